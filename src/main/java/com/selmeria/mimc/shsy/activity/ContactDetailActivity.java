/*
 * Shows one contact's name, job title, phone number and staff number from the QueryDoctorInfo
 * passed as the "info" intent extra. Two icons act on that phone number: one opens a text message
 * to it and one places a call. loadLayout reads the extra and initView fills the text views from
 * it, so the extra must be present. The title bar's back button finishes the activity.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.QueryDoctorInfo;
import com.squareup.okhttp.Request;

public class ContactDetailActivity extends BaseActivity implements View.OnClickListener {

    private QueryDoctorInfo info;
    private TextView tv_name;
    private TextView tv_job;
    private TextView tv_phone;
    private TextView tv_gonghao;
    private ImageView iv_msg;
    private ImageView iv_phone;

    @Override
    protected void loadLayout(Bundle arg0) {
        setContentView(R.layout.activity_contactdetail);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "联系人详情", "", 0);
        // Every text view and both click actions read this object, so it must be set before
        // initView fills the fields.
        info = (QueryDoctorInfo) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initView(Bundle arg0) {
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(info.getName());
        tv_job = (TextView) findViewById(R.id.tv_job);
        tv_job.setText(info.getJob_title());
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(info.getPhone());
        tv_gonghao = (TextView) findViewById(R.id.tv_gonghao);
        tv_gonghao.setText(info.getDoctorId());
        iv_msg = (ImageView) findViewById(R.id.iv_msg);
        iv_msg.setOnClickListener(this);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
    }

    @Override
    protected void initDate(Bundle arg0) {
    }

    @Override
    protected void initLinstener(Bundle arg0) {
        setCommonTitleBarListen(this);
    }

    @Override
    protected void onSuccess(Object response) {
    }

    @Override
    protected void onFailure(Request request, Exception error) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_msg:
                // ACTION_SENDTO with an "smsto:" URI opens a messaging app addressed to the
                // contact's number.
                Uri smsToUri = Uri.parse("smsto:" + info.getPhone());
                Intent intent2 = new Intent(Intent.ACTION_SENDTO, smsToUri);
                startActivity(intent2);
                break;
            case R.id.iv_phone:
                // ACTION_CALL dials immediately rather than opening the dialer. On Android this
                // needs the CALL_PHONE permission, or startActivity throws a SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+info.getPhone()));
                startActivity(intent);
                break;
            case R.id.com_title_left:
                finish();
                break;
        }

    }
}
