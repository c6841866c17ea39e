/*
 * Lets the user post a notice for a department. loadLayout reads the department name from the
 * "ksname" extra and sets up a text-only title bar, where the left text cancels and the right text
 * publishes. Publishing trims both inputs and rejects an empty title or body. It then sends a
 * DeptNoticeReq, with the current account as the doctor id, through the shared callback. On
 * success the activity closes with result code 1.
 */
package com.selmeria.mimc.shsy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.request.DeptNoticeReq;
import com.selmeria.mimc.shsy.response.PhDeptNoticeRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

@SuppressLint("ResourceAsColor")
public class FbAnnouncementActivity extends BaseActivity implements View.OnClickListener {

	private String ksname,title,context;//科室名称，标题
	private EditText et_announcement_title,et_announcement_context;//标题，内容

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_fbannouncement);
		ksname=getIntent().getStringExtra("ksname");
		initCommonTitleBar(0, "取消", "发布科室公告", "发布", 0);
		// The title bar uses text buttons instead of icons, so the click listener goes on the text
		// views directly, and onClick matches their ids rather than com_title_left.
		com_title_left_text.setTextColor(getResources().getColor(R.color.item_line));
		com_title_right_text.setTextColor(Color.parseColor("#932C18"));
		com_title_left_text.setOnClickListener(this);
		com_title_right_text.setOnClickListener(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		et_announcement_title=(EditText)findViewById(R.id.et_announcement_title);
		et_announcement_context=(EditText)findViewById(R.id.et_announcement_context);

	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {

	}

	@Override
	protected void onSuccess(Object response) {
		// Runs only after a successful post; a failed one is shown by onFailure.
		loading_dialog.dismiss();
		ToastUtil.Infotoast(mContext, "发布成功");
		Intent intent= new Intent();
		// Result code 1 with an empty intent is what the caller receives after a post. Cancelling
		// calls finish without setResult, so the caller then gets the default canceled result.
		setResult(1, intent);
		finish();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		loading_dialog.dismiss();
		ToastUtil.Infotoast(mContext, e.toString());
	}

	@Override
	public void onClick(View V) {
		switch (V.getId()) {
		// 取消
		case R.id.com_title_left_text:
			finish();
			break;
		// 发布
		case R.id.com_title_right_text:
			// Trimming first means input made only of spaces counts as empty and is rejected
			// below.
			title=et_announcement_title.getText().toString().trim();
			context=et_announcement_context.getText().toString().trim();
			if(TextUtils.isEmpty(title)){
				ToastUtil.Infotoast(mContext, "标题不能为空");
				break;
			}
			if(TextUtils.isEmpty(context)){
				ToastUtil.Infotoast(mContext, "内容不能为空");
				break;
			}
			// Shown only after both checks pass; it is dismissed in onSuccess or onFailure.
			loading_dialog.show();
			DeptNoticeReq deptNoticeReq=new DeptNoticeReq();
			deptNoticeReq.setDeptName(ksname);
			deptNoticeReq.setNoticeTital(title);
			deptNoticeReq.setNoticeContent(context);
			deptNoticeReq.setOperType("2008");
			deptNoticeReq.setDoctorId(mApplication.getUserInfo().getAccount());
			mHttpUtil.CommPost(deptNoticeReq, PhDeptNoticeRes.class, mResultCallback);
			break;
		}
	}


}
