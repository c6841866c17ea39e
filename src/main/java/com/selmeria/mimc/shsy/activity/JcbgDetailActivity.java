/*
 * Shows the details of one report, read as a serialized JcReportFsInfo from the "jcbg_info" extra
 * in loadLayout. initView copies four of its fields (getExamname, getJcff, getJcjl, getJcsj) into
 * four text views. The title bar's back button closes the screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.JcReportFsInfo;
import com.squareup.okhttp.Request;

public class JcbgDetailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Set in loadLayout and read in initView, so the launching intent must carry "jcbg_info". Its
	 * getters are called with no null check.
	 */
	private JcReportFsInfo jcInfo;
	private TextView tv_xiangmu,tv_fangfa,tv_jielun,tv_suojian;

	class JcbaDetailAdapter extends BaseAdapter{

		private Context context;
		private LayoutInflater mInflater;
		public JcbaDetailAdapter(Context context){
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return null;
		}

	}

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jcbg);
		jcInfo = (JcReportFsInfo)getIntent().getSerializableExtra("jcbg_info");
		initCommonTitleBar(R.drawable.selector_btn_back, "", "检查报告详情", "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		tv_xiangmu = (TextView)findViewById(R.id.tv_xiangmu);
		// Each value goes to setText exactly as returned, with no formatting or fallback text.
		tv_xiangmu.setText(jcInfo.getExamname());
		
		tv_fangfa = (TextView)findViewById(R.id.tv_fangfa);
		tv_fangfa.setText(jcInfo.getJcff());
		
		tv_jielun = (TextView)findViewById(R.id.tv_jielun);
		tv_jielun.setText(jcInfo.getJcjl());
		
		tv_suojian = (TextView)findViewById(R.id.tv_suojian);
		tv_suojian.setText(jcInfo.getJcsj());
		
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		// Routes title bar clicks to onClick, where only com_title_left is handled, finishing the
		// screen.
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
		}
	}

}
