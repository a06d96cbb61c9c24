/*
 * Launch activity that shows a fading logo in fullscreen portrait, reads the app's version and
 * three saved preferences, and starts UpdateCheckRunnable on a background thread. The enter image
 * starts hidden and gets a press listener and a click listener. Both take this activity and can
 * reach its package-private fields. openDatabase copies the bundled dream database to storage on
 * first use and opens it. showDownloadPopup shows a progress window and starts DownloadThread.
 * sendMessage lets a background thread hand messages to downloadHandler, which runs on the main
 * thread.
 */
package com.solnerel.zgdream.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.geye.zgdap.api.R;
import com.umeng.analytics.MobclickAgent;
import com.uvj.uoryrvq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IndexPage extends Activity {

	/**
	 * Built once per instance from the external storage root. openDatabase uses it only while
	 * external media is mounted.
	 */
	private final String dataDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/data/zhougong";
	private final String dbName = "dream.db";
	final String dataApkDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/data/apk";
	private final String updateUrl = "http://coupon.app.example/data/zgdream/updata.xml";
	/**
	 * These hold the preference values "logovertion", "first" and "ver". They default to 0, true
	 * and 0 when the keys are absent.
	 */
	private int logoVersion;
	boolean firstLaunch;
	int savedVersion;
	int versionCode;
	String versionName;
	PopupWindow popupWindow;
	ProgressBar progressBar;
	TextView progressText;
	ImageView logoView;
	ImageView enterView;
	String apkUrl = null;
	String newVersionName = null;
	String updateNotes = null;
	Handler indexHandler;
	private Handler downloadHandler;
	int screenWidth;

	/**
	 * Both handlers are created while the framework constructs the activity on the main thread.
	 * They bind to that thread's looper, so messages posted from other threads are handled on the
	 * UI thread.
	 */
	public IndexPage() {
		versionName = null;
		indexHandler = new IndexHandler(this);
		downloadHandler = new DownloadHandler(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indexs);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		showLogo();
		com.umeng.a.f.d(this);
		// If the lookup fails, versionCode stays 0 and versionName stays null.
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			versionCode = pi.versionCode;
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// screenWidth ends up as the current display width in either orientation.
		// showDownloadPopup sizes its window from it.
		if (dm.heightPixels >= dm.widthPixels) {
			screenWidth = dm.widthPixels;
		} else {
			screenWidth = dm.widthPixels;
		}

		// getPreferences is a file private to this activity, so these keys are not shared with
		// other activities.
		SharedPreferences prefer = getPreferences(Context.MODE_PRIVATE);
		logoVersion = prefer.getInt("logovertion", 0);
		firstLaunch = prefer.getBoolean("first", true);
		savedVersion = prefer.getInt("ver", 0);
		// The update check runs off the main thread. The enter image starts hidden.
		new Thread(new UpdateCheckRunnable(this)).start();
		enterView = (ImageView) findViewById(R.id.enter);
		enterView.setVisibility(View.GONE);
		enterView.setOnTouchListener(new PressAlphaListener(this));
		enterView.setOnClickListener(new IndexSendMessageListener(this));
		uoryrvq.a(this);
	}

	/**
	 * Returns null if anything throws, so callers must handle a null database. With media mounted
	 * the file is "<external root>/data/zhougong/dream.db". Otherwise it goes under the fixed
	 * internal path. The raw resource dream is copied only when the file is missing, so later
	 * launches open the existing copy unchanged.
	 */
	final SQLiteDatabase openDatabase() {
		SQLiteDatabase database = null;
		try {
			String databaseFilename = dataDir;
			boolean sdExist = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
			if (!sdExist)// 如果不存在
			{
				databaseFilename = "/data/data/com.solnerel.zgdream.api/"
						+ "databases";
			}
			databaseFilename = databaseFilename + "/" + dbName;
			// Removing "/dream.db" from the full path gives the parent directory, which is created
			// if absent so that the FileOutputStream can open.
			File dir = new File(databaseFilename.replace("/" + dbName, ""));
			if (!dir.exists())
				dir.mkdirs();
			// 判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
			File dbfile = new File(databaseFilename);
			// 查看数据库文件是否存在
			if (dbfile.exists()) {
				// 存在则直接返回打开的数据库
				database = SQLiteDatabase.openOrCreateDatabase(databaseFilename,
						null);
			} else {
				InputStream is = getResources().openRawResource(
						R.raw.dream);
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count = 0;
				// read returns -1 at end of stream, so the loop stops there. The loop also stops
				// on a read of 0.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				database = SQLiteDatabase.openOrCreateDatabase(databaseFilename,
						null);
			}
		} catch (Exception e) {

		}
		return database;
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Replaces literal text, not a regex, scanning left to right without overlaps. For example,
	 * "aaa" with "aa"→"b" gives "ba": a match at 0 appends "b" and sets from=2, no further match
	 * is found, and the tail "a" is appended. oldStr must be non-empty: an empty one is found at
	 * from every time and from never advances.
	 */
	public static String replaceAll(String baseStr, String oldStr,
			String newStr) {

		StringBuffer sb = new StringBuffer();
		int pos = -1;
		int from = 0;

		while ((pos = baseStr.indexOf(oldStr, from)) != -1) {
			sb.append(baseStr.substring(from, pos)).append(newStr);
			from = pos + oldStr.length();
		}
		if (from < baseStr.length()) {
			sb.append(baseStr.substring(from));
		}
		return sb.toString();
	}

	/**
	 * Must run on the UI thread because it builds views. The window is 90% of screenWidth, for
	 * example 1080 → 972 px. It is focusable and centered on mainindex. Cancel goes to
	 * DismissDialogListener. The download starts only after the popup is shown.
	 */
	public void showDownloadPopup(String apkurl) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.popup_download, null, false);
		int width = screenWidth * 9 / 10;
		int height = ViewGroup.LayoutParams.WRAP_CONTENT;
		popupWindow = new PopupWindow(view, width, height, true);
		progressBar = (ProgressBar) view.findViewById(R.id.down_pb);
		progressText = (TextView) view.findViewById(R.id.tv);
		Button btnCancel = (Button) view.findViewById(R.id.BtnCancel);
		btnCancel.setOnClickListener(new DismissDialogListener(this));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		popupWindow.showAtLocation((View) findViewById(R.id.mainindex), Gravity.CENTER,
				0, 0);
		new DownloadThread(this, apkurl).start();
	}

	/**
	 * Posts through downloadHandler, the DownloadHandler.
	 */
	final void sendMessage(int what, int arg1, int arg2, Object obj) {
		// A fresh Message is built on each call. Handler.sendMessage can be called from any
		// thread, so a worker can report progress through this method.
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = obj;
		downloadHandler.sendMessage(msg);
	}

	/**
	 * Keeps the logo in logoView so other code can reach it after the fade-in starts.
	 */
	private void showLogo() {
		ImageView logo = (ImageView) findViewById(R.id.logos);
		logoView = logo;
		logo.setVisibility(View.VISIBLE);
		logo.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.popup_enter_alpha));
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press opens the exit prompt, so a held key does not stack
		// dialogs. The cancel button has no listener and just dismisses.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("请确认是否完全退出程序！")
					.setPositiveButton("退出",
							new ExitDialogListener(this))
					.setNegativeButton("取消", null).create();
			dialog.show();
		}

		return false;
	}

}
