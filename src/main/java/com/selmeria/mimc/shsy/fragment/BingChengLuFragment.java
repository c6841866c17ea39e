/*
 * Loads one block of text for the patient held in EMRActivity.brInfo and shows it in a single text
 * view. The request runs the first time the fragment becomes visible. Its own callback handles the
 * result, so the base class onSuccess and onFailure stay empty.
 */
package com.selmeria.mimc.shsy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.EMRActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.PatientInfoReq;
import com.selmeria.mimc.shsy.response.PatientRes;
import com.squareup.okhttp.Request;

/**
 * 
 * 病程录
 * 
 */
public class BingChengLuFragment extends BaseFragment {

	private Brjyxx brInfo;
	private TextView tv_context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_bingchenglu, null);
		tv_context = (TextView) inflate.findViewById(R.id.tv_context);
		return inflate;
	}

	
	/**
	 * Shows the loading dialog, asks for function IN_COURSE_RC under operation 2013 keyed by the
	 * patient id, and dismisses the dialog in every callback branch.
	 */
	private void getBingChengLuDate(){
		loading_dialog.show();
		PatientInfoReq req = new PatientInfoReq();
		req.setOperType("2013");
		req.setFunctionType("IN_COURSE_RC");
		// Reads the static patient held by EMRActivity, so that activity must have set it before
		// this fragment becomes visible.
		req.setBeInHospital(EMRActivity.brInfo.getPatientId());
		mHttpUtil.CommPost(req, PatientRes.class, new ResultCallback<PatientRes>() {

			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				Toast.makeText(mActivity, e.toString(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(PatientRes response) {
				// A null response or an empty content string leaves the earlier text in place and
				// shows a no-data toast.
				if (response!=null && !"".equals(response.getContent())) {
					tv_context.setText(response.getContent());
					loading_dialog.dismiss();
				}else {
					loading_dialog.dismiss();
					Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	
	@Override
	public void firstVisibleInitData() {
		getBingChengLuDate();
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

}
