/*
 * Loads the chief complaint text for the patient held in EMRActivity.brInfo and shows it in a
 * single TextView. The request is sent only when the base fragment calls firstVisibleInitData. Its
 * reply is handled by a callback created inline in getZhuSuDate, not by the onSuccess and
 * onFailure overrides.
 */
package com.selmeria.mimc.shsy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.EMRActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.PatientInfoReq;
import com.selmeria.mimc.shsy.response.PatientRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

/**
 * 类描述：   科室-临床-主诉
 *
 * Fragment that shows the chief complaint text for the patient currently held by EMRActivity.
 */
public class ZhuSuFragment extends BaseFragment {
	private TextView tv_context;
	private Brjyxx brInfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_zhusu, null);
		tv_context=(TextView)inflate.findViewById(R.id.tv_context);
		return inflate;
	}
	private void getZhuSuDate(){
		loading_dialog.show();
		PatientInfoReq req=new PatientInfoReq();
		req.setOperType("2012");
		req.setFunctionType("IN_PATIENT_CASE");
		// Reads the static patient on EMRActivity, so that activity must have set brInfo before
		// this fragment first becomes visible.
		req.setBeInHospital(EMRActivity.brInfo.getPatientId());
		mHttpUtil.CommPost(req, PatientRes.class, new ResultCallback<PatientRes>() { 
				@Override
				public void onError(Request request, Exception e) {
					loading_dialog.dismiss();
					ToastUtil.Infotoast(mActivity, e.toString());
				}

				@Override
				public void onResponse(PatientRes response) {
					// Only a null reply or empty-string content leads to the toast. A null content
					// passes this check and is handed to setText. The dialog is dismissed on both
					// branches.
					if(response != null && !"".equals(response.getContent())) {
						tv_context.setText(response.getContent());
						loading_dialog.dismiss();
					}else{
						Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
						loading_dialog.dismiss();
					}
					
				}
			});
	}

	@Override
	public void firstVisibleInitData() {
		getZhuSuDate();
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
		// These refresh hooks only set the base-class flag; no request is sent from them.
		isLoadMore = false;
	}

	@Override
	protected void loadMoreNetDate() {
		isLoadMore = true;
		
	}

	@Override
	protected void onSuccess(Object response) {
		// Dismisses the dialog and ends the pull state on the listview inherited from the base
		// fragment.
		loading_dialog.dismiss();
		listview.onRefreshComplete();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Infotoast(mActivity, e.toString());
		loading_dialog.dismiss();
		listview.onRefreshComplete();
		
	}

	class Holder {
		TextView tv_context;
	}
	class ZhuSuAdapter extends BaseAdapter{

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
		public View getView(int position, View converView, ViewGroup parent) {
			return null;
		}
		
	}
}
