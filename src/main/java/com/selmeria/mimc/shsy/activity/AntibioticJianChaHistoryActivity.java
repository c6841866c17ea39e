/*
 * Lists the examination records for the application passed in under "info", titled with the
 * "history" extra from the opening menu. initDate posts an operType "20003" request keyed by the
 * approve form number straight away, with no network check. The reply's NewDataSet is bound to the
 * list through NtibioticJianChaHistoryAdapter and its ViewHolder. The loading dialog opened before
 * the post is closed in both callbacks.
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
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.bean.JCInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetJCInfoReq;
import com.selmeria.mimc.shsy.response.GetJCInfoRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/** 
 * 说明: 抗菌药物检查历史
 */
public class AntibioticJianChaHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	private NtibioticJianChaHistoryAdapter madapter;
	private ListView lv;
	private AntibioInfo info;


	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_antibiotic_jian_cha_history);
		// Read here because AntibioticJianChaHistoryData, called from initDate, needs its approve
		// form number.
		info = (AntibioInfo) getIntent().getSerializableExtra("info");
		initCommonTitleBar(R.drawable.selector_btn_back, "",
				getIntent().getStringExtra("history"), "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		AntibioticJianChaHistoryData();

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		setCommonTitleBarListen(this);
	}

	@Override
	protected void onSuccess(Object dataRes) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	/*经检查接口-20003*/
	private void AntibioticJianChaHistoryData() {
		// Shown before the post and dismissed in onError and at the end of onResponse.
		loading_dialog.show();
		GetJCInfoReq req = new GetJCInfoReq();
		req.setOperType("20003");
		req.setApproveFormNo(info.getApproveFormNo());
		mHttpUtil.CommPost(req, GetJCInfoRes.class,
				new ResultCallback<GetJCInfoRes>() {
					@Override
					public void onError(Request request, Exception e) {
						loading_dialog.dismiss();
						ToastUtil.Infotoast(mContext, e.toString());
					}

					@Override
					public void onResponse(GetJCInfoRes response) {
						// Null replies and empty data sets both just toast "no more data", and the
						// list gets no adapter in that case.
						if (response != null) {
							if (response.getNewDataSet() != null
									&& response.getNewDataSet().size() > 0) {
								List<JCInfo> newDataSet = response
										.getNewDataSet();
								madapter = new NtibioticJianChaHistoryAdapter(
										mContext, newDataSet);
								// The adapter is replaced, not appended to, so the list shows
								// exactly this reply's records.
								lv.setAdapter(madapter);
							} else {
								ToastUtil.Infotoast(mContext, "无更多数据");
							}
						} else {
							ToastUtil.Infotoast(mContext, "无更多数据");
						}
						loading_dialog.dismiss();
					}

				});

	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's back button is the only handled click.
		case R.id.com_title_left:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Adapter over one reply's records; item ids equal positions.
	 */
	class NtibioticJianChaHistoryAdapter extends BaseAdapter {
		private LayoutInflater imInflater;
		private Context context;
		private List<JCInfo> NewDateSet;

		public NtibioticJianChaHistoryAdapter(Context context,
				List<JCInfo> NewDateSet) {
			this.context = context;
			this.NewDateSet = NewDateSet;
			imInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return NewDateSet.size();
		}

		@Override
		public Object getItem(int position) {
			return NewDateSet.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A new row is inflated once and keeps its six views in a ViewHolder tag. Recycled
			// rows reuse that tag, and all six fields are set on every bind.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = imInflater.inflate(
						R.layout.antibioticjianchahistory_listview_item, null);
				mHolder.tv_MeasuringDate = (TextView) convertView
						.findViewById(R.id.tv_MeasuringDate);
				mHolder.tv_Purpose = (TextView) convertView
						.findViewById(R.id.tv_Purpose);
				mHolder.tv_DiagnoseCode = (TextView) convertView
						.findViewById(R.id.tv_DiagnoseCode);
				mHolder.tv_RADDescription = (TextView) convertView
						.findViewById(R.id.tv_RADDescription);
				mHolder.tv_Equipment = (TextView) convertView
						.findViewById(R.id.tv_Equipment);
				mHolder.tv_KeyFlag = (TextView) convertView
						.findViewById(R.id.tv_KeyFlag);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			JCInfo jcInfo = NewDateSet.get(position);
			// Keeps everything before the last space, dropping the final space-separated part such
			// as a time of day; "a b c" would show as "a b".
			String measuringDate = jcInfo.getMeasuringDate();
			String date = measuringDate.substring(0,
					measuringDate.lastIndexOf(" "));
			mHolder.tv_MeasuringDate.setText(date);
			mHolder.tv_Purpose.setText(jcInfo.getPurpose());
			mHolder.tv_DiagnoseCode.setText(jcInfo.getDiagnoseCode());
			mHolder.tv_RADDescription.setText(jcInfo.getRADDescription());
			mHolder.tv_Equipment.setText(jcInfo.getEquipment());
			mHolder.tv_KeyFlag.setText(jcInfo.getKeyFlag());
			return convertView;
		}

	}

	/**
	 * Per-row view cache, separate from the history screen's class of the same name.
	 */
	public final class ViewHolder {
		TextView tv_MeasuringDate;
		TextView tv_Purpose;
		TextView tv_DiagnoseCode;
		TextView tv_RADDescription;
		TextView tv_Equipment;
		TextView tv_KeyFlag;
	}
}
