/*
 * Builds and shows the app's information popup, and holds the database handle used across the
 * package. show inflates popup_info and fills its title and text views with fixed strings. It
 * gives the cancel image two listeners: one swaps its image while pressed, the other dismisses the
 * window. The static database field is the single SQLiteDatabase that MainFragment and the list,
 * detail and favourite listeners query.
 */
package com.solnerel.zgdream.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.geye.zgdap.api.R;

public class AboutPopup
{
	public static int						version		= 1;

	// 操作数据库的句柄，欲操作本数据库应使用此句柄
	static SQLiteDatabase	database	= null;


	// ---------------------这是关于对话框的代码开始--------------------------------
	public void show(Context context, View anchor)
	{
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popwindows = layoutInflater.inflate(R.layout.popup_info, null, false);
		// The window matches the parent's width and wraps its height to the text; the final true
		// makes it focusable, so it receives touches and the back key.
		PopupWindow pw = new PopupWindow(popwindows, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		TextView mtext = (TextView) popwindows.findViewById(R.id.textinfo);
		TextView mtitle = (TextView) popwindows.findViewById(R.id.titles);
		mtitle.setText("软件信息");
		String info = "【软件名称】：周公解梦" + "\n" + "【软件版本】：1.8 " + "\n" + "【软件介绍】：" + "\n"
				+ "《周公解梦》即流传在民间的解梦之书。为后人借周公姬旦之名而著。书中列举种种梦境，并对梦预测吉凶。梦文化是中国古代文化中不可缺少的重要组成部分，虽难登大雅之堂，但在民间却流传甚广。但在人类文化中，无论古今中外，对梦的了解，始终是一个谜。在未开发的部落社会里，往往把梦看成是神的指示或魔鬼作祟，固不足为奇。"
				+ "\n\n" + "本周公解梦软件是目前安卓平台上数据最全最精准的。" + "\n"
				+ "本软件为自带数据库版本，无网络时亦可使用。";
		mtext.setText(info);
		ImageView BtnCancel = (ImageView) popwindows.findViewById(R.id.BtnCancel);
		BtnCancel.setOnTouchListener(new CancelTouchListener(this, BtnCancel));
		BtnCancel.setOnClickListener(new CancelClickListener(this, pw));
		// 设置popupwindow出现和消失的动画
		pw.setAnimationStyle(R.style.PopupAnimation);
		// Giving the window a non-null background is what lets a touch outside it or the back key
		// close it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}
	// ---------------------这是关于对话框的代码结束--------------------------------------------------------

}
