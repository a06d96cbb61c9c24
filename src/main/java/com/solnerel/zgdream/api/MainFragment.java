/*
 * Runs the main screen. onCreateView starts a slow sliding background and wires the search button,
 * the suggestion box and the header fade toggle. It then lists a built-in category followed by
 * every row of the class table. Each keystroke re-queries zgdream titles for suggestions, and the
 * options menu opens the about popup, the favourites list or the original text screen, or finishes
 * the activity.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.geye.zgdap.api.R;
import com.solnerel.recommend.recommend;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements TextWatcher {

	private View							rootView;

	private ImageButton						searchButton;

	AutoCompleteTextView					searchBox;

	/**
	 * Categories in display order; onCreateView always puts the built-in original category at
	 * index 0.
	 */
	List<ClassItem>							classes;

	/**
	 * Menu item ids matched in onOptionsItemSelected; each must be different from the others.
	 */
	final int								menuAbout		= 256;

	final int								menuReserved	= 257;

	final int								menuExit		= 258;

	final int								menuRecommend	= 259;

	final int								menuFavorites	= 260;

	final int								menuOriginal	= 261;

	// 是否大图标展开，默认展开
	boolean									expanded		= true;

	/**
	 * Created in the constructor, before any view exists, and attached to the search button in
	 * onCreateView.
	 */
	View.OnClickListener					searchClickListener;

	public MainFragment() {
		searchClickListener = new SearchClickListener(this);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.main, null);
		ImageView imgView = (ImageView) rootView.findViewById(R.id.imgs);
		// Slides the image 1500 pixels to the left over 80 seconds; setFillAfter keeps it at the
		// end position once the animation stops.
		TranslateAnimation m_Animation = new TranslateAnimation(0, -1500,
				0, 0);
		m_Animation.setFillAfter(true);
		m_Animation.setDuration(80000);
		imgView.startAnimation(m_Animation);
		ImageView img2 = (ImageView) rootView.findViewById(R.id.img2);
		searchButton = (ImageButton) rootView.findViewById(R.id.btnSelectWord);
		searchBox = (AutoCompleteTextView) rootView
				.findViewById(R.id.actvWord);
		LinearLayout lay2 = (LinearLayout) rootView.findViewById(R.id.lay2);
		searchButton.setOnClickListener(searchClickListener);
		// 搜索框添加文字监听
		searchBox.addTextChangedListener(this);
		RelativeLayout tops = (RelativeLayout) rootView
				.findViewById(R.id.tops);
		tops
				.setOnClickListener(new AnimationToggleListener(this, img2, lay2));

		// 生成主窗口各分类列表
		classes = new ArrayList<ClassItem>();
		// 加一个原版周公解梦的分类
		ClassItem mclass = new ClassItem();
		// This id is set in code rather than read from the class table.
		mclass.setId(20);
		mclass.setName("原版周公解梦");
		mclass.setContent("周公解梦原文诗句");
		classes.add(mclass);
		// 读入分类列表
		Cursor icl = null;
		try
		{
			// Columns are read by position: 0 is the id, 1 the name and 2 the description, so the
			// class table's column order must match.
			icl = AboutPopup.database.rawQuery("select * from class", null);
			if (icl.moveToFirst())
			{
				do
				{
					ClassItem tclass = new ClassItem();
					tclass.setId(icl.getInt(0));
					tclass.setName(icl.getString(1));
					tclass.setContent(icl.getString(2));
					classes.add(tclass);
				}
				while (icl.moveToNext());
			}
		}
		finally
		{
			// The cursor is closed even if reading a row throws; any exception from close is
			// ignored.
			if (icl != null)
			{
				try
				{
					icl.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		// The hosting activity is passed because ClassAdapter casts its context to Activity to
		// inflate rows.
		ClassAdapter cAdapter = new ClassAdapter(this.getActivity(), classes);
		ListView listView = (ListView) rootView.findViewById(R.id.gridview);
		listView.setAdapter(cAdapter);
		listView.setOnItemClickListener(new ItemClickListener(this));

		return rootView;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * 监听文字框的变化.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs a new query on every keystroke. Aliasing title as _id gives the cursor the _id
		// column that a CursorAdapter needs. The input is wrapped in % to match anywhere in the
		// title and is passed as a bound argument. The replaced adapter's cursor is closed.
		Cursor tempCursor = AboutPopup.database.rawQuery(
				"select title as _id from zgdream where title like  ?",
				new String[] { "%" + s.toString() + "%" });
		SuggestCursorAdapter suggestCursorAdapter = new SuggestCursorAdapter(
				this.getActivity(), tempCursor, true);
		CursorAdapter oldAdapter = (CursorAdapter) searchBox.getAdapter();
		searchBox.setAdapter(suggestCursorAdapter);
		// On the first keystroke the box has no adapter yet, so there is no older cursor to close.
		if (oldAdapter != null)
			oldAdapter.getCursor().close();
	}

	public void openFavorites() {
		Intent msintent = new Intent();
		Bundle msbundle = new Bundle();
		String mtitle = "收藏夹";
		msbundle.putString("name", mtitle);
		msbundle.putString("title", mtitle);
		// The id -520 marks this request as the favourites list, as opposed to the -1 that
		// SearchClickListener sends; name and title carry the same label.
		msbundle.putInt("id", -520);
		msintent.putExtras(msbundle);
		msintent.setClass(this.getActivity(), Page_DreamList.class);
		this.startActivity(msintent);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		createMenu(menu);
	}

	/**
	 * Adds the about, favourites, original-text and exit items, all in group 0 with order 0, and
	 * returns true so the menu is shown.
	 */
	public boolean createMenu(Menu menu) {
		// ---下面是中文菜单项
		menu.add(0, menuAbout, 0, "关于").setIcon(
				android.R.drawable.ic_menu_info_details);
		menu.add(0, menuFavorites, 0, "收藏夹").setIcon(
				android.R.drawable.btn_star_big_on);
		menu.add(0, menuOriginal, 0, "原版解梦").setIcon(
				android.R.drawable.ic_menu_delete);
		menu.add(0, menuExit, 0, "退出").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The method returns true after every branch, even for an id no case matches, so every
		// selection counts as handled.
		switch (item.getItemId()) {
			case menuAbout:
				AboutPopup ap = new AboutPopup();
				// The popup is centred on the screen, with the header view tops supplying the
				// window token.
				ap.show(this.getActivity(), this.getActivity().findViewById(
						R.id.tops));
				break;

			case menuExit:
				// 不是杀后台，只是退出界面
				exitApp();
				break;

			case menuRecommend:

				Intent intent = new Intent();
				// Starts the recommend activity, then applies the popup_enter and popup_exit
				// animations to that transition.
				intent.setClass(this.getActivity(), recommend.class);
				this.startActivity(intent);
				// 动画效果
				this.getActivity().overridePendingTransition(R.anim.popup_enter,
						R.anim.popup_exit);

				break;

			case menuFavorites:

				openFavorites();

				break;

			case menuOriginal:
				Intent originalintent = new Intent();
				originalintent.setClass(this.getActivity(), OldDreamResult.class);
				this.startActivity(originalintent);
				// 动画效果
				this.getActivity().overridePendingTransition(R.anim.popup_enter,
						R.anim.popup_exit);

				break;

		}
		return true;
	}

	void exitApp() {
		this.getActivity().finish();
		android.os.Process.myPid();
	}

	/**
	 * 替换字符串中的所有指定字符，通用静态函数 (不用正则表达式)
	 * 
	 * @param str
	 *            要操作的字符串
	 * @param old
	 *            老的字符
	 * @param rep
	 *            替换为
	 * @return 更改后的字符串
	 */
	public static String replaceAll(String str, String old, String rep) {
		StringBuffer str_New = new StringBuffer();
		int i = 0;
		// Example: replaceAll("a-b-c", "-", "+") finds index 1 and appends "a+", moves i to 2,
		// finds 3 and appends "b+", moves i to 4, then gets -1 and appends the tail "c", giving
		// "a+b+c".
		int y = str.indexOf(old);
		while (y != -1) {
			str_New.append(str.substring(i, y)).append(rep);
			// Jumping past the match makes matches non-overlapping; old must not be empty, because
			// i moves forward by old's length.
			i = y + old.length();
			y = str.indexOf(old, i);
		}
		// When str ends with old, i equals the length and there is no tail to copy.
		if (i < str.length()) {
			str_New.append(str.substring(i));
		}
		return str_New.toString();
	}

	// 提示框
	public void showToast(String hint) {
		Toast.makeText(getActivity(), hint, Toast.LENGTH_LONG).show();
	}

}
