/*
 * Lists the result rows of one lab sample. The sample arrives as a serialized JybgLt under
 * "jybg_info". initDate posts a JybgxqReq with its sample number, handling the reply in a callback
 * of its own rather than the base onSuccess and onFailure. That callback stores the returned rows
 * in jybgxqLt and attaches a JybaDetailAdapter, which draws each row's item name, result,
 * reference value and unit. The adapter reads jybgxqLt directly, so the list must be set before
 * the adapter is attached.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.JybgLt;
import com.selmeria.mimc.shsy.bean.Jybgxq;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.JybgxqReq;
import com.selmeria.mimc.shsy.response.JybgxqRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class JybgDetailActivity extends BaseActivity implements View.OnClickListener{

	private JybgLt jybg_info;
	private ListView lv_jybg_detail;
	private JybaDetailAdapter jybgAdapter;
	/**
	 * Filled only from a non-empty server response; the adapter takes its count and rows straight
	 * from it.
	 */
	List<Jybgxq> jybgxqLt;

	class JybaDetailAdapter extends BaseAdapter{

		private Context context;
		private LayoutInflater mInflater;
		public JybaDetailAdapter(Context context){
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return jybgxqLt.size();
		}

		@Override
		public Object getItem(int position) {
			return jybgxqLt.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// A new row inflates item_jybgdetail once and stores its four text views in a
			// ViewHolder tag. Recycled rows reuse that holder and skip the lookups.
			if(convertView == null){
				mHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_jybgdetail, null);
				mHolder.tv_xiangmu = (TextView)convertView.findViewById(R.id.tv_xiangmu);
				mHolder.tv_jieguo = (TextView)convertView.findViewById(R.id.tv_jieguo);
				mHolder.tv_fanwei = (TextView)convertView.findViewById(R.id.tv_fanwei);
				mHolder.tv_danwei = (TextView)convertView.findViewById(R.id.tv_danwei);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ViewHolder)convertView.getTag();
			}
			Jybgxq jybgxq = jybgxqLt.get(position);
			// Appending "" turns each value into text, so a null field appears as the word null.
			mHolder.tv_xiangmu.setText(jybgxq.getTestItemName()+"");
			mHolder.tv_jieguo.setText(jybgxq.getResult()+"");
			mHolder.tv_fanwei.setText(jybgxq.getReferenceValue()+"");
			mHolder.tv_danwei.setText(jybgxq.getResultUnit()+"");
			return convertView;
		}

	}

	public static class ViewHolder{
		TextView tv_xiangmu,tv_jieguo,tv_fanwei,tv_danwei;
	}

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_jybgdetail);
		jybg_info = (JybgLt)getIntent().getSerializableExtra("jybg_info");
		initCommonTitleBar(R.drawable.selector_btn_back, "", "检验报告详情", "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		lv_jybg_detail = (ListView)findViewById(R.id.lv_jybg_detail);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// An existing adapter already holds the rows, so it is reattached without a new request.
		// Only a pass with no adapter shows the dialog and posts.
		if(jybgAdapter != null){
			lv_jybg_detail.setAdapter(jybgAdapter);
		}else{
			loading_dialog.show();
			JybgxqReq jybgxqReq = new JybgxqReq();
			jybgxqReq.setOperType("1105");
			jybgxqReq.setSampleNo(jybg_info.getSampleNo());
			mHttpUtil.CommPost(jybgxqReq, JybgxqRes.class, new ResultCallback<JybgxqRes>() {

				@Override
				public void onResponse(JybgxqRes response) {
					loading_dialog.dismiss();
					if(response != null) {
						// An empty result creates no adapter, so the list stays blank.
						if(response.getJybgxqLt().size()>0) {
							jybgxqLt = response.getJybgxqLt();
							// Stops a second adapter from being created if a response arrives
							// after one exists; in that case only the list field is replaced.
							if(jybgAdapter == null){
								jybgAdapter = new JybaDetailAdapter(mContext);
								lv_jybg_detail.setAdapter(jybgAdapter);
							}
						}
					}
				}

				@Override
				public void onError(Request request, Exception e) {
					// The dialog is dismissed on both outcomes, and the exception text is shown as
					// it is.
					loading_dialog.dismiss();
					ToastUtil.Infotoast(mContext, e.toString());
				}
			});
		}
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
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
