/*
 * Shows the service layout under the common title bar. The left title button closes the screen,
 * and no other click is handled. The view, data and network hooks are all left empty.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.view.View;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.squareup.okhttp.Request;

/**
 * 我的服务：门诊的三项服务（预约病人、入院证、门诊排班）
 */
public class ServiceItemActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_serviceitem);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "我的服务", "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		// Routes title bar clicks to onClick below.
		setCommonTitleBarListen(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void onSuccess(Object response) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	@Override
	public void onClick(View v) {
		// Only the left title button is acted on; every other click is ignored.
		if (v.getId() == R.id.com_title_left) {
			finish();
		}
	}
}
