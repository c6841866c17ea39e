/*
 * Lists antibiotic applications for the logged-in doctor's account with status "0" in a
 * pull-to-refresh list. refreshNetDate posts a GetAntibioReq through HttpUtil with the shared
 * mResultCallback. onSuccess swaps the adapter's backing list newList for the returned data set
 * and redraws, while onFailure shows the error. A reload starts on first visibility, on pull-down,
 * on a matching local broadcast, and when a detail screen returns result code 101. Tapping a row
 * opens AntibioticDetailsViewActivity and waits for its result.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.AntibioticDetailsViewActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.request.GetAntibioReq;
import com.selmeria.mimc.shsy.response.GetAntibioRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AntibioticSuntreatedFragment extends BaseFragment {
	private AntibioticSuntreatedAdapter madapter;
	protected boolean isLoadMore;
	View view;
	/**
	 * Backing list for the adapter. onSuccess replaces this reference, and the adapter reads the
	 * field on every call, so it always sees the current list.
	 */
	private List<AntibioInfo> newList = new ArrayList<>();
	private int ReqCode = 100;// 请求码
	/**
	 * Result code 101 makes onActivityResult reload the list; it is public and static, so it can
	 * be read without an instance.
	 */
	public static int ResCode = 101;// 修改之后的返回码
	private BroadcastReceiver mItemViewListClickReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.antibioticsuntreated_fragment, null);

		listview = (PullToRefreshListView) view.findViewById(R.id.lv_AntibioticSuntreated);
		initListView(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				refreshNetDate();// 刷新网络数据
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadMoreNetDate();// 显示更多网络数据
			}
		});

		// firstVisibleInitData and onSuccess call notifyDataSetChanged on madapter, so it has to
		// exist before either of them runs.
		madapter = new AntibioticSuntreatedAdapter();
		listview.setAdapter(madapter);
		return view;
	}

	@Override
	public void firstVisibleInitData() {
		// 判断网络
		// 显示对话框
		// 请求更新网络数据
		if (CheckNetUtils.isConnect(mActivity)) { // 联网状态
			loading_dialog.show();
			refreshNetDate();
		} else {
			// When offline, the list is emptied rather than left showing old rows, and the adapter
			// is told so that it redraws as empty.
			newList.clear();
			madapter.notifyDataSetChanged();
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
		loading_dialog.show();
		isLoadMore = false;
		GetAntibioReq req = new GetAntibioReq();
		// mApplication.getUserInfo() must be non-null here; otherwise a NullPointerException is
		// thrown before any request is sent.
		String doctorId = mApplication.getUserInfo().getAccount();
		req.setDocId(doctorId);
		req.setOperType("20001");
		// Status "0" is what separates this list from AntibioticTosolveFragment, which sends "1"
		// with the same operation type "20001".
		req.setStatus("0");
		// onSuccess below casts the response to GetAntibioRes, which matches the class passed
		// here.
		HttpUtil.getInstance().CommPost(req, GetAntibioRes.class, mResultCallback);

	}

	@Override
	protected void loadMoreNetDate() {
		isLoadMore = true;

	}

	@Override
	protected void onSuccess(Object response) {
		loading_dialog.dismiss();
		// 请求刷新成功
		if (response != null) {
			GetAntibioRes mgGetAntibioRes = (GetAntibioRes) response;
			// There are three outcomes. A non-empty data set replaces the list. A null or empty
			// data set empties the list and toasts no more data. A null response keeps the current
			// rows and toasts.
			if (mgGetAntibioRes.getNewDataSet() != null && mgGetAntibioRes.getNewDataSet().size() > 0) {
				// Clearing first empties the old list object before the field is pointed at the
				// response's list.
				newList.clear();
				newList = mgGetAntibioRes.getNewDataSet();
			} else {
				newList.clear();
				ToastUtil.InfoToastNoMoreData(mActivity);
			}

		} else {
			ToastUtil.Infotoast(mActivity, "无更多数据!!!!");
		}
		// Ends the pull animation whichever branch ran, then redraws the rows from newList.
		listview.onRefreshComplete();
		madapter.notifyDataSetChanged();

		loading_dialog.dismiss();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Errortoast(mActivity, e.getMessage());// 显示错误提示
		listview.onRefreshComplete();
		loading_dialog.dismiss();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
		// with this action reach the receiver.
		LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");

		mItemViewListClickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any broadcast with this action reloads the list from the server; the intent's
				// extras are ignored.
				refreshNetDate();
				return;
			}
		};
		broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		// Removes the receiver registered in onActivityCreated. That method runs after each
		// onCreateView, so each view gets exactly one registration and one removal.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
		super.onDestroyView();
	}

	/*
	 * 点击修改，页面跳转之后返回的方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked. A result of 101 reloads the list whatever the request code
		// was; any other result changes nothing.
		if (resultCode == ResCode) {
			refreshNetDate();
		}
	}

	class AntibioticSuntreatedAdapter extends BaseAdapter {

		private LayoutInflater imInflater;

		public AntibioticSuntreatedAdapter() {
			imInflater = LayoutInflater.from(mActivity);
		}

		@Override
		public int getCount() {
			return newList.size();
		}

		@Override
		public Object getItem(int position) {
			return newList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;

			// A null convertView means a new row: inflate it and cache its views in a ViewHolder
			// tag. Otherwise the cached holder is reused, which skips the lookups.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = imInflater.inflate(R.layout.antibioticsuntreated_listview_item, null);

				mHolder.name = (TextView) convertView.findViewById(R.id.name);
				mHolder.SpecialDrugName = (TextView) convertView.findViewById(R.id.SpecialDrugName);
				mHolder.ClinicalDiagnosisName = (TextView) convertView.findViewById(R.id.ClinicalDiagnosisName);
				mHolder.InfectionDiagnosisName = (TextView) convertView.findViewById(R.id.InfectionDiagnosisName);
				mHolder.EncounterDepartmentName = (TextView) convertView.findViewById(R.id.EncounterDepartmentName);
				mHolder.AgeandSex = (TextView) convertView.findViewById(R.id.AgeandSex);
				mHolder.OriginalDrugName = (TextView) convertView.findViewById(R.id.OriginalDrugName);
				mHolder.ApplicationTime = (TextView) convertView.findViewById(R.id.ApplicationTime);
				mHolder.ReviewTime = (TextView) convertView.findViewById(R.id.ReviewTime);
				mHolder.ReviewStatus = (TextView) convertView.findViewById(R.id.ReviewStatus);
				mHolder.ConsultationComments = (TextView) convertView.findViewById(R.id.ConsultationComments);

				mHolder.ll_chuliriqi = (LinearLayout) convertView.findViewById(R.id.ll_chuliriqi);
				mHolder.ll_chulizhuangtai = (LinearLayout) convertView.findViewById(R.id.ll_chulizhuangtai);
				mHolder.ll_shuoming = (LinearLayout) convertView.findViewById(R.id.ll_shuoming);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			// These sections are hidden on every bind, including recycled rows, so they never show
			// in this list.
			mHolder.ll_chuliriqi.setVisibility(View.GONE);
			mHolder.ll_chulizhuangtai.setVisibility(View.GONE);
			mHolder.ll_shuoming.setVisibility(View.GONE);

			final AntibioInfo antibioInfo = newList.get(position);

			mHolder.name.setText(antibioInfo.getName());
			// For age 45 and sex 男 this reads "年龄：45岁     性别：男".
			mHolder.AgeandSex.setText("年龄：" + antibioInfo.getAge() + "岁     性别：" + antibioInfo.getSex());
			mHolder.EncounterDepartmentName.setText(antibioInfo.getEncounterDepartmentName());
			mHolder.SpecialDrugName.setText(antibioInfo.getSpecialDrugName());
			mHolder.ClinicalDiagnosisName.setText(antibioInfo.getClinicalDiagnosisName());
			mHolder.OriginalDrugName.setText(antibioInfo.getOriginalDrugName());
			mHolder.InfectionDiagnosisName.setText(antibioInfo.getInfectionDiagnosisName());
			mHolder.ApplicationTime.setText(antibioInfo.getApplicationTime());
			mHolder.ReviewTime.setText(antibioInfo.getReviewTime());
			String ReviewStatus = antibioInfo.getReviewStatus();
			// Status "2" shows 不同意 and "1" shows 同意; only these two values set the label.
			if (ReviewStatus != null && ReviewStatus.equals("2")) {
				mHolder.ReviewStatus.setText("不同意");
			}
			if (ReviewStatus != null && ReviewStatus.equals("1")) {
				mHolder.ReviewStatus.setText("同意");
			}
			mHolder.ConsultationComments.setText(antibioInfo.getConsultationComments());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, AntibioticDetailsViewActivity.class);
					// putExtra accepts the object only as Serializable or Parcelable. flag true
					// marks a launch from this list.
					intent.putExtra("antibioInfo", antibioInfo);
					intent.putExtra("flag", true);
					// Started for a result with request code 100, so a result of 101 from the
					// detail screen triggers the reload in onActivityResult.
					startActivityForResult(intent, ReqCode);
				}
			});

			return convertView;
		}

	}

	/**
	 * Holds one row's views, including the three sections that getView hides.
	 */
	public final class ViewHolder {
		TextView name;
		TextView AgeandSex;
		TextView EncounterDepartmentName;
		TextView SpecialDrugName;
		TextView ClinicalDiagnosisName;
		TextView OriginalDrugName;
		TextView InfectionDiagnosisName;
		TextView ApplicationTime;
		TextView ReviewTime;
		TextView ReviewStatus;
		TextView ConsultationComments;
		LinearLayout ll_chuliriqi, ll_chulizhuangtai, ll_shuoming;
	}

	// 比较器,按申请时间升序排列
	class ComparatorUser implements Comparator<AntibioInfo> {
		@Override
		public int compare(AntibioInfo user1, AntibioInfo user2) {
			// Compares the time strings as text, so the order matches time only when both strings
			// use the same fixed-width format. A null time on either side throws
			// NullPointerException.
			return user1.getApplicationTime().compareTo(user2.getApplicationTime());
		}
	}

}
