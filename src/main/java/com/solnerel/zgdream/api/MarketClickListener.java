/*
 * Handles the market-download button of the upgrade dialog. It sends a view intent for a market
 * details link with a fixed package id and leaves the handling to whatever app accepts market:
 * links.
 */
package com.solnerel.zgdream.api;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketClickListener implements android.content.DialogInterface.OnClickListener {
	final IndexHandler handler;

	MarketClickListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri
				.parse("market://details?id=com.example.app");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		handler.page.startActivity(intent);
	}
}
