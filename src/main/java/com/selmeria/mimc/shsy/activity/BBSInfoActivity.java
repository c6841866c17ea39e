/*
 * Shows one bulletin-board post passed in as the "BBsInfo" intent extra: its subject, a date
 * range, and its HTML body in a WebView with JavaScript enabled. After filling the views, initDate
 * posts a request with operation type "2003", the signed-in user's account and the post's sequence
 * number. The reply goes to the shared mResultCallback, and this class's onSuccess and onFailure
 * do nothing. The back button finishes the activity.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.BBsInfo;
import com.selmeria.mimc.shsy.request.QueryBBsreq;
import com.selmeria.mimc.shsy.response.NewInfoRes;
import com.squareup.okhttp.Request;

public class BBSInfoActivity extends BaseActivity implements View.OnClickListener {

	private TextView news_info_title;
	private TextView news_info_time;
	private WebView webview;
	private BBsInfo bBsInfo;
	@Override
	protected void loadLayout(Bundle arg0) {
		setContentView(R.layout.activity_news_info);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "BBS", "", 0);
		setCommonTitleBarListen(this);
	}

	@Override
	protected void initView(Bundle arg0) {
		news_info_title = (TextView) findViewById(R.id.news_info_title);
		news_info_time = (TextView) findViewById(R.id.news_info_time);
		webview = (WebView) findViewById(R.id.webview);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
	}

	@Override
	protected void initDate(Bundle arg0) {
		bBsInfo = (BBsInfo) getIntent().getSerializableExtra("BBsInfo");
	
		String news_title = bBsInfo.getBodSubj();

		// Both timestamps must contain a space, because indexOf returns -1 otherwise and substring
		// throws. For example, "a b" and "c d" display as "a/c".
		String NewDate = bBsInfo.getBodDttm();
		String date1 = bBsInfo.getBodEddt();
		// date part of both timestamps, joined by "/"
		String news_time = NewDate.substring(0, NewDate.indexOf(" ")) + "/"
				+ date1.substring(0, date1.indexOf(" "));

		String news_content = bBsInfo.getBodNote();

		news_info_title.setText(news_title);
		news_info_time.setText(news_time);
		// With a null base URL, the body string is rendered directly as UTF-8 HTML.
		webview.loadDataWithBaseURL(null, news_content, "text/html", "utf-8",
				null);

		// Sent after the post is already on screen, so the display does not wait for this request
		// or depend on its result.
		QueryBBsreq  req = new QueryBBsreq();
		req.setOperType("2003");
		req.setDoctorCode(mApplication.getUserInfo().getAccount());
		req.setBodSeqn(bBsInfo.getBodSeqn());
		mHttpUtil.CommPost(req, NewInfoRes.class, mResultCallback);
		
	}

	@Override
	protected void initLinstener(Bundle arg0) {

	}

	@Override
	public void onClick(View view) {
		// Only the left title button is handled; it closes the screen.
		switch (view.getId()) { 

		case R.id.com_title_left:
			finish();
			break;

		}
	}

	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception error) {
	}
	
}
