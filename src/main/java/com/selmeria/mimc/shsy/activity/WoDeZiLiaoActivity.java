/*
 * Read-only profile screen that fills the avatar, name, sex and position from the application's
 * user info and the department name from mApplication.NowKeShi. The back button in the title bar
 * finishes it, and no network request is made.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.util.Options;
import com.squareup.okhttp.Request;

public class WoDeZiLiaoActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_name, tv_sex, tv_age, tv_zhicheng, tv_ksname;
	private ImageView iv_head;

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wodeziliao);
		initCommonTitleBar(
				R.drawable.selector_btn_back, "", "我的资料", "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {

		iv_head = (ImageView) findViewById(R.id.iv_head);
		// The avatar is loaded by imageLoader with the small-image options.
		imageLoader.displayImage(mApplication.getUserInfo().getHeaderImageUrl(),
				iv_head, Options.getSmallImageOptions(true));

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(mApplication.getUserInfo().getName());

		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_sex.setText(mApplication.getUserInfo().getSex());

		tv_age = (TextView) findViewById(R.id.tv_age);
		// The age view is looked up, but no text is set on it.
		tv_zhicheng = (TextView) findViewById(R.id.tv_zhicheng);
		tv_zhicheng.setText(mApplication.getUserInfo().getPosition());
		tv_ksname = (TextView) findViewById(R.id.tv_ksname);
		tv_ksname.setText(mApplication.NowKeShi.getKeShiName());

	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		// Registers this activity for the title bar clicks; onClick handles only the left button,
		// which finishes the screen.
		setCommonTitleBarListen(this);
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

	@Override
	protected void onSuccess(Object response) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

}
