/*
 * Shows a web page in a WebView under a heading, taking the address from the url extra and the
 * heading from the name extra. The back button is wired to WebDisBackListener. readStream is a
 * helper that reads a whole stream into a String.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Page_WebDis extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_htmldis); 
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		WebView webView; 
		TextView txtView;
		String url=null;
		String name=null;
		// getExtras must be non-null here, so the starting intent has to carry the extras.
		Bundle extras = getIntent().getExtras(); 
		url = extras.getString("url"); 
		name = extras.getString("name");
		txtView=(TextView)findViewById(R.id.txt_name);
		txtView.setText(name); 
		webView=(WebView)findViewById(R.id.webView); 
		webView.loadUrl(url);
		
		ImageButton BackButton = (ImageButton)findViewById(R.id.ImageButton_back);
		BackButton.setOnClickListener(new WebDisBackListener(this));
}
    	 //获取网页内容
    public String readStream(InputStream inStream) throws IOException {
		    // Reads in 4 KB chunks until read returns -1, collecting all bytes before building the
		    // String.
		    byte[] buffer = new byte[1024*4];
		    int length = -1;
		    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    while ((length = inStream.read(buffer)) != -1) {
		    		// The bytes are decoded once at the end with the platform charset, so a multibyte
		    		// character split across two chunks stays whole.
		    		bytes.write(buffer, 0, length);
		    }
		    return new String(bytes.toByteArray());
		   
	}
    
    public void onPause() {
		super.onPause();
		// Analytics session calls are kept paired with onResume.
		MobclickAgent.onPause(this);
	}

	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
