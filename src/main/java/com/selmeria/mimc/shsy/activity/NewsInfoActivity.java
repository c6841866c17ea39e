/*
 * Shows one news item. The title and time passed in the starting intent go straight into text
 * views, while the body is fetched with a NewListReq carrying the intent's ID and rendered as HTML
 * in a WebView with JavaScript enabled. The loading dialog shown after the request is dismissed by
 * both onSuccess and onFailure.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.request.NewListReq;
import com.selmeria.mimc.shsy.response.NewInfoRes;
import com.squareup.okhttp.Request;

public class NewsInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView news_info_title;
    private TextView news_info_time;
    private WebView webview;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_info);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "新闻","", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        news_info_title = (TextView) findViewById(R.id.news_info_title);
        news_info_time = (TextView) findViewById(R.id.news_info_time);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        String ID = getIntent().getStringExtra("ID");
        String news_title = getIntent().getStringExtra("news_title");
        String news_time = getIntent().getStringExtra("news_time");
        news_info_title.setText(news_title);
        news_info_time.setText(news_time);

        NewListReq req = new NewListReq();
        req.setOperType("2001");
        req.setId(ID);
        mHttpUtil.CommPost(req, NewInfoRes.class, mResultCallback);
        loading_dialog.show();
    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        setCommonTitleBarListen(this);
    }

    @Override
    protected void onSuccess(Object response) {
        loading_dialog.dismiss();
        NewInfoRes infoRes = (NewInfoRes) response;
        // The response content is loaded as UTF-8 HTML with no base URL.
        webview.loadDataWithBaseURL(null , infoRes.getContent(), "text/html", "utf-8",null);
    }

    @Override
    protected void onFailure(Request request, Exception e) {
        loading_dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.com_title_left:
                finish();
                break;
        }
    }
}
