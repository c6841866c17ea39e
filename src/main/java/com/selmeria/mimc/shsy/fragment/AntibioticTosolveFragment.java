/*
 * Lists antibiotic applications for the logged-in doctor's account with status "1" in a
 * pull-to-refresh list, using the same request, response and adapter flow as
 * AntibioticSuntreatedFragment. refreshNetDate posts a GetAntibioReq with the shared
 * mResultCallback. onSuccess replaces newList with the returned data set and redraws, and
 * onFailure shows the error and stops the refresh. Rows open AntibioticDetailsViewActivity with
 * flag false, and no result is awaited.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import java.util.List;

public class AntibioticTosolveFragment extends BaseFragment {
	private AntibioticTosolveAdapter madapter;
	protected boolean isLoadMore;
	View view;
	/**
	 * Backing list for the adapter. onSuccess swaps this reference, and the adapter reads the
	 * field on each call, so it follows the swap.
	 */
	private List<AntibioInfo> newList = new ArrayList<>();
	private Boolean falg= true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.antibiotictosolve_ragment, null);

		listview = (PullToRefreshListView) view
				.findViewById(R.id.lv_AntibioticTosolve);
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

		// Must exist before firstVisibleInitData or onSuccess run, since both notify it.
		madapter = new AntibioticTosolveAdapter();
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
			// When offline, any earlier rows are dropped and the list redraws as empty.
			ToastUtil.Infotoast(mActivity, "无网络连接");
			newList.clear();
			madapter.notifyDataSetChanged();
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
		// getUserInfo() must be non-null here, or a NullPointerException is thrown before the
		// request is built.
		String doctorId=mApplication.getUserInfo().getAccount();
		req.setDocId(doctorId); 
		req.setOperType("20001");
		// Status "1" separates this list from the untreated one, which sends "0" with the same
		// operation type "20001".
		req.setStatus("1");
		HttpUtil.getInstance()
				.CommPost(req, GetAntibioRes.class, mResultCallback);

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
			// A non-empty data set replaces the list. A null or empty one empties the list and
			// toasts no more data. A null response keeps the current rows and only toasts.
			if (mgGetAntibioRes.getNewDataSet() != null
					&& mgGetAntibioRes.getNewDataSet().size() > 0) {
				newList.clear();
				// The old list object is emptied first, then the field is pointed at the
				// response's list.
				newList = mgGetAntibioRes.getNewDataSet();
			} else {
				newList.clear();
				ToastUtil.InfoToastNoMoreData(mActivity);
			}

		} else {
			ToastUtil.Infotoast(mActivity, "无更多数据！");
		}
		// Ends the pull animation whichever branch ran, then redraws the rows from newList.
		listview.onRefreshComplete();
		madapter.notifyDataSetChanged();
		
		loading_dialog.dismiss();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Errortoast(mActivity, e.getMessage());// 显示错误提示
		// Stops the pull animation and the loading dialog just as onSuccess does, leaving newList
		// untouched.
		listview.onRefreshComplete();
		loading_dialog.dismiss();

	}

	class AntibioticTosolveAdapter extends BaseAdapter {

		private LayoutInflater imInflater;

		public AntibioticTosolveAdapter() {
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

			// A new row is inflated and its views are cached in a ViewHolder tag; a recycled row
			// reuses the cached holder.
			if (convertView == null) {
				mHolder = new ViewHolder();
				// Shares its row layout with AntibioticSuntreatedFragment, but this holder does
				// not look up the three sections that fragment hides.
				convertView = imInflater
						.inflate(R.layout.antibioticsuntreated_listview_item, null);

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

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			final AntibioInfo antibioInfo = newList.get(position);

			mHolder.name.setText(antibioInfo.getName());
			// For age 45 and sex 男 this reads "年龄：45岁     性别：男".
			mHolder.AgeandSex.setText("年龄："+antibioInfo.getAge()+"岁     性别："+antibioInfo.getSex());
			mHolder.EncounterDepartmentName.setText(antibioInfo.getEncounterDepartmentName());
			mHolder.SpecialDrugName.setText(antibioInfo.getSpecialDrugName());
			mHolder.ClinicalDiagnosisName.setText(antibioInfo.getClinicalDiagnosisName());
			mHolder.OriginalDrugName.setText(antibioInfo.getOriginalDrugName());
			mHolder.InfectionDiagnosisName.setText(antibioInfo.getInfectionDiagnosisName());
			mHolder.ApplicationTime.setText(antibioInfo.getApplicationTime());
			mHolder.ReviewTime.setText(antibioInfo.getReviewTime());
			String ReviewStatus = antibioInfo.getReviewStatus();
			// Cleared first, so a recycled row whose status is neither "1" nor "2" shows an empty
			// label instead of the previous row's text.
			mHolder.ReviewStatus.setText("");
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
					Intent intent = new Intent(mActivity,AntibioticDetailsViewActivity.class);
					// flag false marks a launch from this list. startActivity is used, so nothing
					// comes back to trigger a reload.
					intent.putExtra("flag", false);
					intent.putExtra("antibioInfo", antibioInfo);
					startActivity(intent);
				}
			});

			return convertView;
		}

	}

	/**
	 * Holds one row's text views so recycled rows skip findViewById.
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
	}
	
	
	
}
