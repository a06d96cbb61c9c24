package com.solnerel.zgdream.api;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens Page_DreamInfo for the tapped row, passing its title and the context text read from
 * zgdream by ID.
 */
class DreamListItemClickListener implements AdapterView.OnItemClickListener
{
	final Page_DreamList	list;

	DreamListItemClickListener(Page_DreamList page)
	{
		this.list = page;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes list.items directly, so that list must be in the same order as the
		// adapter rows.
		DreamItem selectedItem = list.items.get(position);
		int idsc = selectedItem.getId();
		String st_t = selectedItem.getTitle();
		String sql = "select * from zgdream where ID=" + idsc;
		Cursor isf = null;
		// Fallback text sent to the detail page when no row has this ID.
		String at_n = "未找到该单词";
		try
		{
			isf = AboutPopup.database.rawQuery(sql, null);
			if (isf.getCount() > 0)
			{
				isf.moveToFirst();
				at_n = isf.getString(isf.getColumnIndex("context"));
			}
		}
		finally
		{
			if (isf != null)
			{
				try
				{
					isf.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		Intent mintent = new Intent();
		Bundle mbundle = new Bundle();
		mbundle.putString("titles", st_t);
		mbundle.putString("result", at_n);
		mintent.putExtras(mbundle);
		mintent.setClass(list, Page_DreamInfo.class);
		list.startActivity(mintent);
	}
}
