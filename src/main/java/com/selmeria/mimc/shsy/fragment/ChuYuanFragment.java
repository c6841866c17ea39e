/*
 * Lists the patients of the department currently selected in the application, fetched with
 * operation 2010 and a fixed patient type code, and opens a patient screen for a tapped row. Only
 * pull-down is enabled, and each refresh goes through the shared base callback to onSuccess or
 * onFailure. onSuccess replaces or extends brjyxxs, the list the inner adapter reads.
 * loadMoreNetDate only sets isLoadMore and sends no request.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.PatientInformationActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.request.InpatientReq;
import com.selmeria.mimc.shsy.response.BrxxLtRes;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class ChuYuanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private View view;
	private ArrayList<Brjyxx> brjyxxs = new ArrayList<Brjyxx>();
	private ChuYuanAdapter myAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_chuyuan, null);
		listview = (PullToRefreshListView) view.findViewById(R.id.listview);
		// In this mode only the pull-down gesture is enabled.
		initListView(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2(){

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				refreshNetDate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadMoreNetDate();
			}});
		myAdapter = new ChuYuanAdapter();
		listview.setAdapter(myAdapter);
		listview.setOnItemClickListener(this);
		return view;
	}


	@Override
	public void firstVisibleInitData() {
		// Both onSuccess and onFailure dismiss the dialog shown here.
		loading_dialog.show();
		refreshNetDate();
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
		isLoadMore = false;
		InpatientReq req = new InpatientReq();
		// The department name comes from NowKeShi on the application object, which must be set
		// before the first refresh. The area type is sent as an empty string.
		String daptname = mApplication.NowKeShi.getKeShiName();
		req.setDeptName(daptname);
		req.setAreaType("");
		req.setPatientType("8400000004");
		req.setOperType("2010");
		mHttpUtil.CommPost(req, BrxxLtRes.class, mResultCallback);
	}


	@Override
	protected void loadMoreNetDate() {
		// Only flips the flag; no request is sent, so nothing new is appended.
		isLoadMore = true;
	}

	@Override
	protected void onSuccess(Object response) {
		BrxxLtRes brxxLtRes = (BrxxLtRes) response;
		// A null response or an empty list counts as no data.
		if (brxxLtRes != null && brxxLtRes.getBrjyxxs().size() > 0) {
			if (isLoadMore) {
				brjyxxs.addAll(brxxLtRes.getBrjyxxs());
			}else {
				brjyxxs.clear();
				// The response list becomes the adapter's data; the cast expects that list to be
				// an ArrayList at runtime.
				brjyxxs = (ArrayList<Brjyxx>) brxxLtRes.getBrjyxxs();
			}
			myAdapter.notifyDataSetChanged();
		}else {
			// On refresh an empty result clears the rows already shown. In either case a
			// no-more-data toast appears.
			if (!isLoadMore) {
				brjyxxs.clear();
				myAdapter.notifyDataSetChanged();
			}
			ToastUtil.InfoToastNoMoreData(mActivity);
		}
		
		loading_dialog.dismiss();
		listview.onRefreshComplete();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Infotoast(mActivity, e.toString());
		loading_dialog.dismiss();
		listview.onRefreshComplete();
		
	}

	class ChuYuanAdapter extends BaseAdapter {
		/**
		 * One holder is shared by the adapter and reassigned on each getView call, so it only
		 * describes the row being bound.
		 */
		private Holder mHolder;
		@Override
		public int getCount() {
			// Reports 0 rows when the list is null or empty.
			return brjyxxs != null && brjyxxs.size() > 0 ? brjyxxs.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return brjyxxs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			Brjyxx item = brjyxxs.get(position);
			if (converView == null) {
				converView = LayoutInflater.from(mActivity).inflate(R.layout.item_fragment_zhuyuan, null);
				mHolder = new Holder();
				mHolder.brxm = (TextView) converView.findViewById(R.id.brxm);
				mHolder.brxb = (ImageView) converView.findViewById(R.id.brxb);
				mHolder.pat_birth = (TextView) converView.findViewById(R.id.pat_birth);
				mHolder.zyh = (TextView) converView.findViewById(R.id.zyh);
				mHolder.rysj = (TextView) converView.findViewById(R.id.rysj);
				mHolder.ward = (TextView) converView.findViewById(R.id.ward);
				mHolder.cwh = (TextView) converView.findViewById(R.id.cwh);
				mHolder.adm_diag = (TextView) converView.findViewById(R.id.adm_diag);
				converView.setTag(mHolder);
			}else {
				mHolder = (Holder) converView.getTag();
			}
			mHolder.brxm.setText(item.getPatientName());
			// Only a sex value equal to 男 picks sax_1; every other value, null included, picks
			// sax_0.
			if ("男".equals(item.getPatientSex())) {
				mHolder.brxb.setImageResource(R.drawable.sax_1);
			}else {
				mHolder.brxb.setImageResource(R.drawable.sax_0);
			}
			mHolder.pat_birth.setText(TimeUtil.getAge(item.getPatientBirth()));
			mHolder.zyh.setText("住院号："+item.getHospitalizationNumber());
			mHolder.rysj.setText("入院时间："+item.getHospitalizedDate());
			mHolder.ward.setText("病区："+item.getInpatientArea());
			mHolder.cwh.setText("床号："+item.getBedNumber());
			mHolder.adm_diag.setText("诊断："+item.getDiagnose());
			return converView;
		}

	}
	
	class Holder {
		TextView brxm,pat_birth,zyh,rysj,ward,cwh,adm_diag;
		ImageView brxb;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is one below the clicked position, so position 1 opens item 0 and
		// position n opens item n-1.
		Brjyxx brInfo = (Brjyxx) myAdapter.getItem(position-1);
		Intent intent = new Intent(getActivity(), PatientInformationActivity.class);
		// The whole patient object is passed to PatientInformationActivity under the brInfo key.
		intent.putExtra("brInfo", brInfo);
		startActivity(intent);
	}
	
}
