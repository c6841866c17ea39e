package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.response.NewListRes;
import com.squareup.okhttp.Request;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
	}

	/** 登录时取得的首页轮播新闻 */
	public NewListRes getViewPagerList() {
		return (NewListRes) getIntent().getSerializableExtra("viewPagerList");
	}

	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception e) {
	}

	@Override
	public void onBackPressed() {
		mApplication.shutDown();
	}
}
