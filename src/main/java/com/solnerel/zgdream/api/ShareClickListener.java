/*
 * Shares a dream's title and interpretation as plain text through the system app chooser, launched
 * from the detail screen.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.view.View;

//-----------------这是分享窗口的类开始---------------------
class ShareClickListener implements View.OnClickListener
{
	private final String			title;

	private final String			meaning;

	final Page_DreamInfo	info;

	/**
	 * meaning is the interpretation text for the body; title goes into the subject after "梦见".
	 */
	ShareClickListener(Page_DreamInfo info, String title, String meaning)
	{
		this.info = info;
		this.title = title;
		this.meaning = meaning;
	}


	@Override
	public void onClick(View v)
	{
		info.overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		Intent mintent = new Intent(Intent.ACTION_SEND);
		mintent.setType("text/plain"); // 纯文本
		// The subject is the prefix followed by the title; the body is a label, then the
		// characters \n\r, then the meaning.
		mintent.putExtra(Intent.EXTRA_SUBJECT, "梦见" + title);
		mintent.putExtra(Intent.EXTRA_TEXT, "解梦：\n\r" + meaning);
		// createChooser makes the system ask for a target app on every share instead of using a
		// saved default.
		info.startActivity(Intent.createChooser(mintent, "请选择发送方式:"));
	}
}
