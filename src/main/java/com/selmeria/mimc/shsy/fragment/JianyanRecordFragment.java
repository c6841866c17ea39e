/*
 * Shows the lab test records linked to one antibiotic approval form as a list. onCreate takes an
 * AntibioInfo from the fragment arguments, and onCreateView then calls getdata. getdata posts a
 * GetJYInfoRes request keyed by that form's number and builds a new adapter from the returned
 * JYInfo list. The inner adapter formats each record into a row through a ViewHolder and marks the
 * abnormal value by its abnormal code. The BaseFragment hooks are all left empty because this
 * fragment does its own loading through the inline callback in getdata.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.bean.JYInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetJYInfoReq;
import com.selmeria.mimc.shsy.response.GetJYInfoRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.SpannableUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class JianyanRecordFragment extends BaseFragment {
	private View view;
	private ListView listview;
	private AntibioticJianYanHistoryAdapter madapter;
	private AntibioInfo antibioInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments must carry an AntibioInfo under "antibioInfo". getdata reads its approve
		// form number, so this has to run before onCreateView, which the fragment lifecycle
		// ensures.
		antibioInfo = (AntibioInfo) getArguments().getSerializable("antibioInfo");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.jianyan_record_fragment, null);
		listview = (ListView) view.findViewById(R.id.listview);
		// The request is sent each time the view is created, so recreating the view fetches the
		// records again.
		getdata();
		return view;
	}

	private void getdata() {
		// With no connection nothing is requested, no adapter is set, and only a toast is shown.
		if (CheckNetUtils.isConnect(mActivity)) {
			loading_dialog.show();
			GetJYInfoReq req = new GetJYInfoReq();
			req.setApproveFormNo(antibioInfo.getApproveFormNo());
			// The request carries the fixed operation code "20002" alongside the form number.
			req.setOperType("20002");

			mHttpUtil.CommPost(req, GetJYInfoRes.class,
					new ResultCallback<GetJYInfoRes>() {

						@Override
						public void onError(Request request, Exception e) {
							// The dialog is dismissed before the toast so an error never leaves
							// the loading dialog up; the toast shows the exception text.
							loading_dialog.dismiss();
							ToastUtil.Infotoast(mActivity, e.toString());

						}

						@Override
						public void onResponse(GetJYInfoRes response) {
							if (null != response) {
								// A result counts only when the data set is non-null and has at
								// least one item. Otherwise the list keeps whatever adapter it
								// had, if any, and a toast appears.
								if (null != response.getNewDataSet()
										&& response.getNewDataSet().size() > 0) {
									List<JYInfo> NewDateSet = response
											.getNewDataSet();
									// Each successful response gets a fresh adapter instead of an
									// update to an existing one.
									madapter = new AntibioticJianYanHistoryAdapter(
											mActivity, NewDateSet);
									listview.setAdapter(madapter);
								} else {
									ToastUtil.Infotoast(mActivity, "无更多数据");
								}
							} else {
								ToastUtil.Infotoast(mActivity, "无更多数据");
							}
							// Runs for every onResponse branch, including the null and empty
							// cases.
							loading_dialog.dismiss();

						}
					});
		} else {
			ToastUtil.Infotoast(mActivity, "无网络连接");
		}

	}

	@Override
	protected boolean initLocalDate() {
		return false;
	}

	@Override
	protected void saveLocalDate() {
	}

	@Override
	protected void refreshNetDate() {
	}

	@Override
	protected void loadMoreNetDate() {
	}

	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	@Override
	public void firstVisibleInitData() {
	}

	/**
	 * Holds a reference to the list it is given and reads it directly for the count, items and
	 * rows.
	 */
	class AntibioticJianYanHistoryAdapter extends BaseAdapter {

		private Context context;
		private List<JYInfo> NewDateSet;
		private LayoutInflater imInflater;

		public AntibioticJianYanHistoryAdapter(Context context,
				List<JYInfo> NewDateSet) {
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
			// The row position doubles as the item id because records carry no id of their own
			// here.
			return position;
		}

		@SuppressWarnings("unused")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			// Rows are inflated and their views looked up only when there is no recycled view. A
			// recycled row brings its ViewHolder back through its tag.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = imInflater.inflate(
						R.layout.antibioticjianyanhistory_listview_item, null);
				mHolder.tv_SendDate = (TextView) convertView
						.findViewById(R.id.tv_SendDate);
				mHolder.tv_SpecimanCode = (TextView) convertView
						.findViewById(R.id.tv_SpecimanCode);
				mHolder.tv_Name = (TextView) convertView
						.findViewById(R.id.tv_Name);
				mHolder.tv_Value = (TextView) convertView
						.findViewById(R.id.tv_Value);
				mHolder.tv_Unit = (TextView) convertView
						.findViewById(R.id.tv_Unit);
				mHolder.tv_UpperLimit = (TextView) convertView
						.findViewById(R.id.tv_UpperLimit);
				mHolder.tv_Abnormal = (TextView) convertView
						.findViewById(R.id.tv_Abnormal);
				mHolder.tv_AbnormalValue = (TextView) convertView
						.findViewById(R.id.tv_AbnormalValue);
				mHolder.tv_jieguozhi = (TextView) convertView
						.findViewById(R.id.tv_jieguozhi);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			JYInfo bean = NewDateSet.get(position);
			String sene_spl = bean.getSendDate();
			// The send date must contain a space: everything from the last space onward is
			// dropped, so "D T" becomes "D". With no space, lastIndexOf gives -1 and substring(0,
			// -1) throws.
			int inum = sene_spl.lastIndexOf(" ");
			sene_spl = sene_spl.substring(0, inum);// 截取字符串，去掉字符串后面的时间
			mHolder.tv_SendDate.setText(sene_spl);
			mHolder.tv_SpecimanCode.setText(bean.getSpecimanCode());
			mHolder.tv_Name.setText(bean.getName());
			// The value is shown with its unit appended and a trailing space, while tv_Unit also
			// shows the unit on its own.
			mHolder.tv_Value.setText(String.valueOf(bean.getValue()) + bean.getUnit() + " ");
			mHolder.tv_Unit.setText(bean.getUnit());
			mHolder.tv_UpperLimit.setText(bean.getUpperLimit());
			mHolder.tv_Abnormal.setText(bean.getAbnormal());
			mHolder.tv_AbnormalValue.setText(bean.getAbnormalValue());

			// The three checks run in order on the same row; at most one matches because each
			// compares against a different code, and any other code leaves tv_jieguozhi empty.
			mHolder.tv_jieguozhi.setText("");
			// getAbnormal must be non-null because trim is called on it before each comparison.
			if (bean.getAbnormal().trim().equals("3")) {
				// For an abnormal value V the text is "(V)". Positions 1 and 2 passed to
				// SpannableUtils bracket the first character after the opening parenthesis.
				String qt = "(" + bean.getAbnormalValue() + ")";
				SpannableString style = SpannableUtils
						.setTextForeground(qt, 1,
								2, Color.parseColor("#3A5FCD"));
				mHolder.tv_jieguozhi.setText(style);
			}
			if (bean.getAbnormal().trim().equals("2")) {
				String qt = "(" + bean.getAbnormalValue() + ")";
				SpannableString style = SpannableUtils
						.setTextForeground(qt, 1,
								2, Color.parseColor("#FF4500"));
				mHolder.tv_jieguozhi.setText(style);
			}
			if (bean.getAbnormal().trim().equals("1")) {
				String qt = "(" + bean.getAbnormalValue() + ")";
				// Code "1" gets plain, unspanned text and a gray colour set on the whole view
				// rather than a span.
				mHolder.tv_jieguozhi.setText(qt);
				mHolder.tv_jieguozhi.setTextColor(Color.parseColor("#494949"));
			}

			return convertView;
		}

	}

	/**
	 * Caches the nine row TextViews so getView can skip findViewById on recycled rows.
	 */
	public final class ViewHolder {
		TextView tv_SendDate;
		TextView tv_SpecimanCode;
		TextView tv_Name;
		TextView tv_Value;
		TextView tv_Unit;
		TextView tv_UpperLimit;
		TextView tv_Abnormal;
		TextView tv_AbnormalValue;
		TextView tv_jieguozhi;
	}
}
