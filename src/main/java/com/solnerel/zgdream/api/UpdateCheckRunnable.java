/*
 * Does the index page's startup work. It opens the database into AboutPopup.database, downloads an
 * XML file, saves each advertisement into preferences, and compares the online version with the
 * installed one. Results reach the page only as IndexHandler messages: 2 if the database could not
 * be opened, 3 when an upgrade exists, and otherwise 1 after one second, including when any
 * download or parsing step throws. The page's upgrade fields are set before message 3 is sent,
 * because IndexHandler reads them to build its dialog.
 */
package com.solnerel.zgdream.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class UpdateCheckRunnable implements Runnable {
	final IndexPage page;

	UpdateCheckRunnable(IndexPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		AboutPopup.database = page.openDatabase();
		// On database failure it returns at once, so no network request is made and only the exit
		// dialog follows.
		if (AboutPopup.database == null) {
			page.indexHandler.sendMessage(page.indexHandler
					.obtainMessage(2, "初始化数据失败！"));
			return;
		}
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			URL url = new URL("http://data.example/data/zgdream/updata.xml");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();

			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document doc = docBuilder.parse(is);
			Element root = doc.getDocumentElement();
			is.close();

			// 1.获取广告
			NodeList adList = root.getElementsByTagName("aditem");
			// Each aditem supplies ver, adid, picurl and gourl attributes plus a text child. A
			// non-numeric ver makes Integer.valueOf throw, which skips the rest of the file and
			// ends in message 1.
			for (int i = 0; i < adList.getLength(); i++) {
				Element adItem = (Element) adList.item(i);
				int adVersion = Integer.valueOf(adItem.getAttribute("ver"));
				String adid = adItem.getAttribute("adid");
				String adpic = adItem.getAttribute("picurl");
				String goUrl = adItem.getAttribute("gourl");
				String text = adItem.getFirstChild().getNodeValue();

				// 取本地缓存广告数据
				SharedPreferences savedPrefs = page.getSharedPreferences(
						"addata" + adid, Context.MODE_PRIVATE);
				// The saved entry is rewritten whenever the version differs, higher or lower; the
				// same version keeps the existing data.
				if (adVersion != savedPrefs.getInt("ver", 0)) {
					SharedPreferences.Editor editor = savedPrefs.edit();
					editor.putInt("ver", adVersion);
					editor.putString("picurl", adpic);
					// Each "*#68#*" in gourl is turned into "&" before saving.
					editor.putString("gourl", goUrl.replace("*#68#*", "&"));
					editor.putString("adtext", text);
					editor.commit();
				}
			}
			// 2.获取升级数据
			Element item = (Element) root.getElementsByTagName("SYSINFO")
					.item(0);
			// Only the first SYSINFO element is read, and its ad attribute goes to
			// AboutPopup.version.
			int onlineVersion = Integer.valueOf(item.getAttribute("version"));
			AboutPopup.version = Integer.valueOf(item.getAttribute("ad"));
			// For example, an online version of 7 against an installed versionCode of 6 sends
			// message 3 at once, while 6 or lower sends message 1 after 1000 ms.
			if (onlineVersion > page.versionCode) {// 进行升级
				page.apkUrl = item.getAttribute("url");
				page.newVersionName = item.getAttribute("versionname");
				page.updateNotes = item.getAttribute("versionintroduce");
				Message msg = new Message();
				msg.what = 3;
				page.indexHandler.sendMessage(msg);
			} else {// 不升级
				Message msg = new Message();
				msg.what = 1;
				page.indexHandler.sendMessageDelayed(msg, 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 1;
			page.indexHandler.sendMessageDelayed(msg, 1000);
		}
	}
}
