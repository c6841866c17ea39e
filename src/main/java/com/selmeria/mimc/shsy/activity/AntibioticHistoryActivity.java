/*
 * Lists the antibiotic medication history for the application passed in under "info", titled with
 * the "history" extra from the menu that opened it. initDate checks the network and, if connected,
 * posts an operType "20005" request keyed by the approve form number. The reply's NewDataSet is
 * bound to the list through AntibioticHistoryAdapter, whose rows cache their views in ViewHolder.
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
import com.selmeria.mimc.shsy.bean.AntibioHistory;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetAntibioHistoryReq;
import com.selmeria.mimc.shsy.response.GetAntibioHistoryRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/** 
 * 说明: 抗菌药物药历
 */

public class AntibioticHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView lv;
	private AntibioInfo info;


	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_antibiotic_history);
		// info must be set before initDate runs, since getdate reads its approve form number.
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
		// Without a connection no request is made and the list stays empty; only reopening the
		// screen tries again.
		if (CheckNetUtils.isConnect(mContext)) {
			getdate();
		} else {
			ToastUtil.Infotoast(mContext, "无网络连接");
		}

	}

	private void getdate() {
		// The loading dialog is dismissed in both callbacks, so it closes on every path after the
		// post.
		loading_dialog.show();
		GetAntibioHistoryReq req = new GetAntibioHistoryReq();
		req.setApproveFormNo(info.getApproveFormNo());
		req.setOperType("20005");
		mHttpUtil.CommPost(req, GetAntibioHistoryRes.class,
				new ResultCallback<GetAntibioHistoryRes>() {
					@Override
					public void onError(Request request, Exception e) {
						loading_dialog.dismiss();
						ToastUtil.Infotoast(mContext, e.toString());
					}

					@Override
					public void onResponse(GetAntibioHistoryRes response) {
						// A null reply and an empty or missing data set both end in the same "no
						// more data" toast, and the adapter is left unset.
						if (response != null) {
							if (response.getNewDataSet() != null
									&& response.getNewDataSet().size() > 0) {
								List<AntibioHistory> newDataSet = response
										.getNewDataSet();
								madapter = new AntibioticHistoryAdapter(
										mContext, newDataSet);
								lv.setAdapter(madapter);
							} else {
								ToastUtil.Infotoast(mContext, "无更多数据");
							}
						} else {
							ToastUtil.Infotoast(mContext, "无更多数据");
						}
						// Dismissed after handling either branch, so the dialog closes even when
						// nothing was bound.
						loading_dialog.dismiss();
					}

				});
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

	@Override
	public void onClick(View v) {
		// Only the title bar's back button is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.com_title_left:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Created only when a reply carries rows, and null otherwise.
	 */
	private AntibioticHistoryAdapter madapter;
	/**
	 * Read-only adapter over the reply's list; item ids are just the positions.
	 */
	class AntibioticHistoryAdapter extends BaseAdapter {
		private LayoutInflater imInflater;
		private Context context;
		private List<AntibioHistory> lisdate;

		public AntibioticHistoryAdapter(
				Context context,
				List<AntibioHistory> lisdate) {
			this.context = context;
			this.lisdate = lisdate;
			imInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return lisdate.size();
		}

		@Override
		public Object getItem(int position) {
			return lisdate.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// On first use a row is inflated and its six looked-up views are stored as its tag. A
			// recycled row gets them back from the tag, so every field must be rewritten below or
			// it would show another record's values.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = imInflater.inflate(
						R.layout.antibiotichistory_listview_item, null);
				mHolder.tv_VisitId = (TextView) convertView
						.findViewById(R.id.tv_VisitId);
				mHolder.tv_ItemName = (TextView) convertView
						.findViewById(R.id.tv_ItemName);
				mHolder.tv_StartDate = (TextView) convertView
						.findViewById(R.id.tv_StartDate);
				mHolder.tv_EndDate = (TextView) convertView
						.findViewById(R.id.tv_EndDate);
				mHolder.tv_Usage = (TextView) convertView
						.findViewById(R.id.tv_Usage);
				mHolder.tv_DosageUnit = (TextView) convertView
						.findViewById(R.id.tv_DosageUnit);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			AntibioHistory antibioHistory = lisdate.get(position);
			mHolder.tv_VisitId.setText(antibioHistory.getVisitId());
			mHolder.tv_ItemName.setText(antibioHistory.getItemName());
			String startDate = antibioHistory.getStartDate();
			String endDate = antibioHistory.getEndDate();
			// Drops the time part by cutting at the last space, for example "2020-01-01 08:00"
			// becomes "2020-01-01"; a value with no space is shown whole, an empty one clears the
			// view.
			mHolder.tv_StartDate.setText("");
			mHolder.tv_EndDate.setText("");
			if (startDate != null && !startDate.equals("")) {
				mHolder.tv_StartDate.setText(startDate.contains(" ") ? startDate.substring(0,
						startDate.lastIndexOf(" ")) : startDate);
			}
			if (endDate != null && !endDate.equals("")) {
				mHolder.tv_EndDate.setText(endDate.contains(" ") ? endDate.substring(0,
						endDate.lastIndexOf(" ")) : endDate);
			}
			mHolder.tv_Usage.setText(antibioHistory.getUsage());
			mHolder.tv_DosageUnit.setText(antibioHistory.getDosageUnit());
			return convertView;
		}

	}
	/**
	 * Holds one row's six text views, so findViewById runs once per inflated row instead of on
	 * every bind.
	 */
	public final class ViewHolder {
		TextView tv_VisitId;
		TextView tv_ItemName;
		TextView tv_StartDate;
		TextView tv_EndDate;
		TextView tv_Usage;
		TextView tv_DosageUnit;
	}
}
