/*
 * Reuses the parent screen, passing an empty DeptInfo as the KsInfo extra and showing its own
 * title.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;

import com.selmeria.mimc.shsy.bean.DeptInfo;

/**
 * 搜索联系人：不带科室名的 2017 取得全院医生，用输入框按姓名或拼音筛选
 */
public class SearchContactActivity extends KsActivity {

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		getIntent().putExtra("KsInfo", new DeptInfo());
		super.loadLayout(savedInstanceState);
		// Set after the parent's loadLayout, so this text replaces any title the parent set.
		com_title_center_text.setText("搜索联系人");
	}
}
