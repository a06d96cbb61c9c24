/*
 * Downloads the file at a URL on a background thread into IndexPage.dataApkDir, naming it after
 * the URL's last path segment. It reports through IndexPage.sendMessage: code 1 with bytes so far
 * and total after each chunk, code 2 with the file name when done, and code -1 with the exception
 * text on failure.
 */
package com.solnerel.zgdream.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class DownloadThread extends Thread {
	final IndexPage indexPage;
	private final String url;

	DownloadThread(IndexPage indexpage, String url) {
		indexPage = indexpage;
		this.url = url;
	}

	public void run() {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		FileOutputStream out = null;
		byte[] buffer = null;
		String trimmed = url.trim();
		// The name is everything after the last slash, e.g. "x/y/app.apk" gives "app.apk".
		String fileName = trimmed.substring(1 + trimmed.lastIndexOf("/"));
		try {
			HttpEntity httpentity = httpclient.execute(httpget).getEntity();
			// getContentLength is negative when the server sends no length, so total can be
			// negative in progress messages.
			int total = (int) httpentity.getContentLength();
			InputStream inputstream = httpentity.getContent();
			if (inputstream != null) {
				File file = new File(indexPage.dataApkDir);
				if (!file.exists())
					file.mkdirs();
				buffer = new byte[1024];
				File file1 = new File(indexPage.dataApkDir, fileName);
				out = new FileOutputStream(file1);
				int downloaded = 0;
				while (true) {
					int count = inputstream.read(buffer);
					if (count == -1)
						break;
					out.write(buffer, 0, count);
					downloaded += count;
					// 报告下载进度
					indexPage.sendMessage(1, downloaded, total, null);
				}
			}
			out.flush();
			if (out != null)
				out.close();
			indexPage.sendMessage(2, 0, 0, fileName);
		} catch (Exception exception) {
			indexPage.sendMessage(-1, 0, 0, exception.toString());
		}
	}
}
