package com.solnerel.zgdream.api;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Suggestions under the search box; the cursor's one column, _id, holds the titles. A picked row
 * converts to its title, so the box fills with it.
 */
public class SuggestCursorAdapter extends CursorAdapter {

	public SuggestCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(
				android.R.layout.simple_dropdown_item_1line, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view).setText(cursor.getString(0));
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		return cursor.getString(0);
	}
}
