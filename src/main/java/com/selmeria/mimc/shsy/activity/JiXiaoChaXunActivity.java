/*
 * Displays the activity_jixiaochaxun layout under a titled bar. It loads no data, and its only
 * behaviour is closing when the title bar's left button is tapped.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.view.View;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.squareup.okhttp.Request;

public class JiXiaoChaXunActivity extends BaseActivity implements View.OnClickListener{

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jixiaochaxun);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "绩效查询", "", 0);
		
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		// Registers this activity for title bar clicks; onClick finishes on com_title_left and
		// ignores every other id.
		setCommonTitleBarListen(this);
	}

	@Override
	protected void onSuccess(Object response) {
		
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_title_left:
			finish();
			break;

		default:
			break;
		}
		
	}

}
