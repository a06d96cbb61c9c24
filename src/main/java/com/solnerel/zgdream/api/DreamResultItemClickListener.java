package com.solnerel.zgdream.api;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens Page_DreamInfo for the tapped search result, passing its title and the context text read
 * from zgdream by ID.
 */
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
		// position indexes result.items directly, so that list must be in the same order as the
		// adapter rows.
		DreamItem selectedItem = result.items.get(position);
		int idsc = selectedItem.getId();
		String st_t = selectedItem.getTitle();
		String sql = "select * from zgdream where ID=" + idsc;
		Cursor isf = null;
		// Fallback text sent when no row has this ID.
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
		mintent.setClass(result, Page_DreamInfo.class);
		result.startActivity(mintent);
	}
}
