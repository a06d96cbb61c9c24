/*
 * Starts a search from the main screen's box. Empty text only shows a toast; otherwise
 * Page_DreamResult opens with the bare keyword as name, a prefixed title, and id -1.
 */
package com.solnerel.zgdream.api;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final MainFragment	fragment;

	SearchClickListener(MainFragment mainFragment)
	{
		this.fragment = mainFragment;
	}


	@Override
	public void onClick(View v)
	{
		String keyword = fragment.searchBox.getText().toString();
		if (TextUtils.isEmpty(keyword))
		{
			fragment.showToast("请输入梦境关键字！");
		}
		else
		{
			// 没有打开详情页而直接进入列表的情况，分类名称为搜索框文字
			// 利用特殊的id=-1来传递之。
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// title is the prefixed header text, while name holds only the keyword.
			bundle.putString("title", "搜索： " + keyword);
			bundle.putString("name", keyword);
			bundle.putInt("id", -1);
			intent.putExtras(bundle);
			intent.setClass(fragment.getActivity(), Page_DreamResult.class);
			fragment.startActivity(intent);
		}
	}
}
