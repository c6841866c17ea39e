/*
 * Shows the 关于我们 screen with the activity_setting layout. Of the BaseActivity hooks, only
 * loadLayout and initLinstener do anything, and the only click handled is the title bar's left
 * button, which closes the screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.view.View;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.squareup.okhttp.Request;

public class AboutWeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "关于我们", "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		setCommonTitleBarListen(this);
	}

	@Override
	protected void onSuccess(Object object) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clicks from any other view reach default and are ignored.
		case R.id.com_title_left:
			finish();
			break;

		default:
			break;
		}

	}

	private void CleanHuanCun() {

	}

}
