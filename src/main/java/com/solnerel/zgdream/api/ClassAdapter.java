/*
 * Adapts the ClassItem categories to rows of the main screen's list. getView inflates item_class
 * once per position and fills in the name, the description and an icon chosen by position. It
 * stores each row in a map keyed by position, so later calls return that same view and convertView
 * is never reused. saveBitmap writes a bitmap as a PNG file in app-private storage and reports
 * whether it got that far.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.geye.zgdap.api.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// ----------------------------------这是主窗口的类的适配器开始-------------------------------------------
public class ClassAdapter extends ArrayAdapter<ClassItem>
{
	/**
	 * Icons are chosen by row position, not by ClassItem id; there are 20 entries, so only
	 * positions 0 to 19 have an icon.
	 */
	private int[]								icons	= { R.drawable.ico_f0, R.drawable.ico_f1,	R.drawable.ico_f2,
			R.drawable.ico_f3, R.drawable.ico_f4, R.drawable.ico_f5, R.drawable.ico_f6,
			R.drawable.ico_f7, R.drawable.ico_f8, R.drawable.ico_f9, R.drawable.ico_f10,
			R.drawable.ico_f11, R.drawable.ico_f12, R.drawable.ico_f13, R.drawable.ico_f14,
			R.drawable.ico_f15, R.drawable.ico_f16, R.drawable.ico_f17, R.drawable.ico_f18,
			R.drawable.ico_f19, };

	/**
	 * Row views keyed by list position; each view is built once and held for the adapter's whole
	 * lifetime.
	 */
	private Map<Integer, View>	viewCache;

	LayoutInflater							inflater;

	Context									context;


	public ClassAdapter(Context context, List<ClassItem> items)
	{
		super(context, 0, items);
		viewCache = new HashMap<Integer, View>();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		System.gc();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// 如果缓存中有直接使用
		View view = viewCache.get(position);
		if (view == null)
		{
			view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_class,
					null);
			ImageView mimages = (ImageView) view.findViewById(R.id.imgs);
			TextView nameView = (TextView) view.findViewById(R.id.txt);
			TextView contentView = (TextView) view.findViewById(R.id.info);
			ClassItem mclass = getItem(position);
			nameView.setText(mclass.getName());
			contentView.setText(mclass.getContent());
			// Position 0 is the built-in original category that MainFragment adds first, so it
			// gets ico_f0, and rows from the class table start at ico_f1.
			mimages.setImageResource(icons[position]);
			viewCache.put(position, view);
		}
		return view;
	}


	public boolean saveBitmap(Bitmap b, String strFileName)
	{
		boolean saved = false;
		FileOutputStream out = null;
		if (b != null)
		{
			try
			{
				// MODE_PRIVATE creates or overwrites the file in the app's own files directory.
				out = context.openFileOutput(strFileName, Activity.MODE_PRIVATE);
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
				return saved;
			}
			finally
			{
				try
				{
					if (out != null)
					{
						out.flush();
						out.close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// Reached only when opening the file succeeded; a FileNotFoundException returns false
			// from the catch, after the finally block has run.
			saved = true;
		}
		return saved;
	}
}
