/*
 * Opens the detail screen for a dream tapped among the search results in Page_DreamResult. It
 * looks up the item's ID in zgdream, takes the context column of the first match and passes it
 * with the title to Page_DreamInfo.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class DreamResultItemClickListener implements AdapterView.OnItemClickListener
{
	final Page_DreamResult	result;

	DreamResultItemClickListener(Page_DreamResult page)
	{
		this.result = page;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		DreamItem selectedItem = result.items.get(position);
		int itemId = selectedItem.getId();
		String title = selectedItem.getTitle();
		String sql = "select * from zgdream where ID=" + itemId;
		Cursor cursor = null;
		// The detail page shows this text if the query returns no rows; it receives the extras
		// under the keys titles and result.
		String meaning = "未找到该单词";
		try
		{
			cursor = AboutPopup.database.rawQuery(sql, null);
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				meaning = cursor.getString(cursor.getColumnIndex("context"));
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
		Intent mintent = new Intent();
		Bundle mbundle = new Bundle();
		mbundle.putString("titles", title);
		mbundle.putString("result", meaning);
		mintent.putExtras(mbundle);
		mintent.setClass(result, Page_DreamInfo.class);
		result.startActivity(mintent);
	}
}
