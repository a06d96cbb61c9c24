/*
 * Handles a tap on a result row: looks up the item's text in the olddream table by ID and opens
 * Page_DreamInfo with the title and text.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class OldDreamItemClickListener implements AdapterView.OnItemClickListener {

	final OldDreamResult resultPage;

	OldDreamItemClickListener(OldDreamResult page) {
		resultPage = page;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DreamItem item = resultPage.results.get(position);
		int itemId = item.getId();
		String title = item.getTitle();
		// Fallback shown when no row matches the ID.
		String result = "未找到该数据";
		
		String sql = "select * from olddream where ID=" + itemId;
		Cursor cursor1 = null;
		try{
			cursor1 = AboutPopup.database.rawQuery(sql, null);
			// With several matches, only the first row's context column is used.
			if( cursor1.getCount()>0 ){
				cursor1.moveToFirst();
				result = cursor1.getString(cursor1.getColumnIndex("context"));
			}
		}
		finally {
			if (cursor1 != null) {
				try {
					cursor1.close();
				} catch (Exception exception) {
				}
			}
		}
		Intent intent=new Intent();
		Bundle bundle = new Bundle();
		// The keys titles and result are the ones Page_DreamInfo reads.
		bundle.putString("titles", title);
       	bundle.putString("result", result);
        intent.putExtras(bundle);
        intent.setClass(resultPage, Page_DreamInfo.class);
        resultPage.startActivity(intent);
	}
}
