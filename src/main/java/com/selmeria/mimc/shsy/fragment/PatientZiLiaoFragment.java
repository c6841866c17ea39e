/*
 * Loads one patient's record from the server on first display and fills eleven labelled text views
 * with it. getPatientZiLiaoDate builds the request from the id held by the hosting
 * PatientInformationActivity. Its inline callback stores the result in Info and binds it through
 * initDate. If the view is recreated later, onCreateView rebinds the cached Info without sending a
 * new request.
 */
package com.selmeria.mimc.shsy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.PatientInformationActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.bean.Brxx;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.InpatientReq;
import com.selmeria.mimc.shsy.response.BrxxRes;
import com.squareup.okhttp.Request;

/**
 * 病人资料
 *
 * Shows one patient's details, fetched by the patient id from the hosting activity.
 */
public class PatientZiLiaoFragment extends BaseFragment  {
	private View view;	
	private TextView tv_name, tv_sex, tv_age, tv_adss, tv_phone, tv_ksname,
			tv_quhao, tv_chuanghao, tv_doctor, tv_yuanhao, tv_day;
	/**
	 * Last record received; null until the first successful response.
	 */
	private Brxx Info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_patientziliao, null);
		tv_name=(TextView) view.findViewById(R.id.tv_name);
		tv_sex=(TextView) view.findViewById(R.id.tv_sex);
		tv_age=(TextView) view.findViewById(R.id.tv_age);
		tv_adss=(TextView) view.findViewById(R.id.tv_adss);
		tv_phone=(TextView) view.findViewById(R.id.tv_phone);
		tv_ksname=(TextView) view.findViewById(R.id.tv_ksname);
		tv_quhao=(TextView) view.findViewById(R.id.tv_quhao);
		tv_chuanghao=(TextView) view.findViewById(R.id.tv_chuanghao);
		tv_doctor=(TextView) view.findViewById(R.id.tv_doctor);
		tv_yuanhao=(TextView) view.findViewById(R.id.tv_yuanhao);		
		tv_day=(TextView) view.findViewById(R.id.tv_day);
		// Rebinds only after a response has arrived; before that, the labels keep their layout
		// defaults.
		if(null!=Info){
			initDate(Info);
		}
		return view;
	}

	/**
	 * Requires onCreateView to have run, since it writes straight into the found views; the age
	 * label receives the birth value exactly as returned.
	 */
	private void initDate(Brxx info) {
		tv_name.setText(info.getPatientName());		
		tv_sex.setText(info.getPatientSex());		
		tv_age.setText(info.getPatientBirth());		
		tv_adss.setText(info.getPatientAddress());		
		tv_phone.setText(info.getPatientPhone());		
		tv_ksname.setText(info.getDepartment());		
		tv_day.setText(info.getHospitalizedDate());		
		tv_quhao.setText(info.getInpatientArea());		
		tv_chuanghao.setText(info.getBedNumber());		
		tv_doctor.setText(info.getDoctor());		
		tv_yuanhao.setText(info.getHospitalizationNumber());		
	}
	/**
	 * 获取数据
	 */
	private void getPatientZiLiaoDate() {
		loading_dialog.show();
		InpatientReq req=new InpatientReq();
		// The hosting activity must be a PatientInformationActivity; otherwise this cast throws.
		Brjyxx brInfo = ((PatientInformationActivity)mActivity).getBrInfo();
		req.setBrID(brInfo.getPatientId());
		req.setOperType("2011");
		// This request uses its own callback rather than mResultCallback, so the onSuccess and
		// onFailure hooks below are not reached by it.
		mHttpUtil.CommPost(req,BrxxRes.class, new ResultCallback<BrxxRes>() {
		@Override
		public void onError(Request request, Exception e) {
			// On error only the dialog is closed; the labels keep whatever they showed before.
			loading_dialog.dismiss();
		}
		@Override
		public void onResponse(BrxxRes response) {
			loading_dialog.dismiss();
			// A null response, or one without a record, changes nothing on screen.
			if(null!=response&&response.getBrxx()!=null){
				Info = response.getBrxx();
				initDate(Info);
				}
			}			
		});		
	}
	
	@Override
	public void firstVisibleInitData() {
		getPatientZiLiaoDate();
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
