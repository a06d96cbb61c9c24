/*
 * Toggles whether a dream is a favourite from its detail screen. It reads the fav column of the
 * first zgdream row with the given title, then writes 0 if that value was 520 and 520 otherwise.
 * It reports the result through Page_DreamInfo.showMessage and swaps the icon and the favtxt label
 * to match.
 */
package com.solnerel.zgdream.api;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.geye.zgdap.api.R;

class FavoriteToggleListener implements View.OnClickListener
{
	private final String			title;

	final Page_DreamInfo	info;

	private final ImageView	favIcon;

	FavoriteToggleListener(Page_DreamInfo info, String title, ImageView favIcon)
	{
		this.info = info;
		this.title = title;
		this.favIcon = favIcon;
	}


	@Override
	public void onClick(View v)
	{
		Cursor cursor = null;
		String sql = "select * from zgdream where title=?";
		try
		{
			cursor = AboutPopup.database.rawQuery(sql, new String[] { this.title });
			if (cursor.getCount() != 0)
			{
				cursor.moveToFirst();
				int fav = cursor.getInt(cursor.getColumnIndex("fav"));
				// Only the exact value 520 counts as a favourite; any other stored value, 0
				// included, is treated as not a favourite, and the click sets it to 520.
				if (fav == 520)
				{
					ContentValues cv = new ContentValues();
					cv.put("fav", 0);
					// The update matches by title, so every row with that title changes together;
					// a count of 0 means nothing was written.
					if (AboutPopup.database.update("zgdream", cv, "title=?", new String[] { this.title }) > 0)
					{
						info.showMessage("已经取消收藏!");
						favIcon.setImageResource(R.drawable.ico_fav_g);
						TextView favtxt = (TextView) info.findViewById(R.id.favtxt);
						favtxt.setText("收藏");
					}
					else
					{
						info.showMessage("取消收藏失败，未知原因!");
					}
				}
				else
				{
					ContentValues cv = new ContentValues();
					cv.put("fav", 520);
					if (AboutPopup.database.update("zgdream", cv, "title=?", new String[] { this.title }) > 0)
					{
						info.showMessage("已经成功添加收藏!");
						favIcon.setImageResource(R.drawable.ico_fav_s);
						TextView favtxt = (TextView) info.findViewById(R.id.favtxt);
						favtxt.setText("取消收藏");
					}
					else
					{
						info.showMessage("收藏失败，未知原因!");
					}
				}
			}
			else
			{
				// No row has this title, so nothing is changed.
				info.showMessage("操作失败，未知原因2!");
			}
		}
		finally
		{
			if (cursor != null)
			{
				try
				{
					cursor.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
