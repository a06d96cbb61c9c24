/*
 * Forwards a click to IndexPage's handler, so the reaction happens in that handler's message loop.
 */
package com.solnerel.zgdream.api;

import android.os.Message;
import android.view.View;

/**
 * Posts message 1 to the index page's indexHandler.
 */
class IndexSendMessageListener implements View.OnClickListener {
	final IndexPage indexPage;

	IndexSendMessageListener(IndexPage indexpage) {
		indexPage = indexpage;
	}

	public void onClick(View view) {
		// Only what is set; arg1, arg2 and obj keep their defaults.
		Message message = new Message();
		message.what = 1;
		indexPage.indexHandler.sendMessage(message);
	}
}
