/*
 * Shows the details of one approval record passed in the fragment arguments and lets the signed-in
 * user approve or reject it. onCreate reads the record and a flag from the arguments, and
 * onCreateView fills the text views and shows the approve/reject bar only when the flag is true.
 * Rejecting first opens a dialog that needs a non-empty comment. Both paths then post an
 * operation-20004 request built from the record's form numbers and the user's account and name,
 * differing only in approval status and comment. The base class loading hooks stay empty because
 * nothing is fetched when the page appears.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.AntibioReq;
import com.selmeria.mimc.shsy.response.AntibioRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.selmeria.mimc.shsy.view.AgreeDialog;
import com.squareup.okhttp.Request;

/**
 * 
 * 基本信息
 * 
 */
public class BasicInformationFragment extends BaseFragment implements
		View.OnClickListener {
	private View view;
	private TextView tv_name;
	private TextView tv_sex;
	private TextView tv_EncounterDepartmentName;
	private TextView tv_BedNo;
	private TextView tv_SpecialDrugName;
	private TextView tv_ClinicalDiagnosisName;
	private TextView tv_InfectionDiagnosisName;
	private TextView tv_VisitId;
	// 提交
	private LinearLayout ll_isVisibility;
	private TextView tv_disagree;
	private TextView tv_agree;
	private AntibioInfo antibioInfo;
	/**
	 * True shows the approve/reject bar; false hides it with GONE, so it takes no space.
	 */
	private boolean flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 接受数据
		Bundle bundle = getArguments();
		// getArguments must return a bundle here. If the key is missing the record stays null and
		// the text views are left empty.
		antibioInfo = (AntibioInfo) bundle.getSerializable("antibioInfo");
		// getBoolean yields false when the key is absent, so the bar is hidden by default.
		flag = bundle.getBoolean("flag");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.basic_information_fragment, null);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_sex = (TextView) view.findViewById(R.id.tv_sex);
		tv_EncounterDepartmentName = (TextView) view
				.findViewById(R.id.tv_EncounterDepartmentName);
		tv_BedNo = (TextView) view.findViewById(R.id.tv_BedNo);
		tv_SpecialDrugName = (TextView) view
				.findViewById(R.id.tv_SpecialDrugName);
		tv_ClinicalDiagnosisName = (TextView) view
				.findViewById(R.id.tv_ClinicalDiagnosisName);
		tv_InfectionDiagnosisName = (TextView) view
				.findViewById(R.id.tv_InfectionDiagnosisName);
		tv_VisitId = (TextView) view.findViewById(R.id.tv_VisitId);
		// 提交
		ll_isVisibility = (LinearLayout) view
				.findViewById(R.id.ll_isVisibility);
		tv_disagree = (TextView) view.findViewById(R.id.tv_disagree);
		tv_disagree.setOnClickListener(this);
		tv_agree = (TextView) view.findViewById(R.id.tv_agree);
		tv_agree.setOnClickListener(this);
		if (flag) {
			// 显示
			ll_isVisibility.setVisibility(View.VISIBLE);
		} else {
			ll_isVisibility.setVisibility(View.GONE);
		}
		if (antibioInfo != null) {
			tv_name.setText(antibioInfo.getName());
			tv_sex.setText(antibioInfo.getSex());
			tv_EncounterDepartmentName.setText(antibioInfo
					.getEncounterDepartmentName());
			tv_BedNo.setText(antibioInfo.getBedNo());
			tv_SpecialDrugName.setText(antibioInfo.getSpecialDrugName());
			tv_ClinicalDiagnosisName.setText(antibioInfo
					.getClinicalDiagnosisName());
			tv_InfectionDiagnosisName.setText(antibioInfo
					.getInfectionDiagnosisName());
			tv_VisitId.setText(antibioInfo.getVisitId());
		}
		return view;
	}

	/**
	 * Left empty because all data comes from the arguments, so nothing is loaded on first display.
	 */
	@Override
	public void firstVisibleInitData() {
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
	public void onClick(View v) {
		switch (v.getId()) {
		// 不同意
		case R.id.tv_disagree:
			// A fresh dialog is built on each reject tap; its cancel button only dismisses it.
			final AgreeDialog mAgreeDialog = new AgreeDialog(mActivity,
					R.style.MyDialogStyle_agree);
			mAgreeDialog.setCancelListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mAgreeDialog.dismiss();
				}
			});
			mAgreeDialog.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 请求网络
					EditText et_context = mAgreeDialog.getEt_context();
					// The trimmed text must be non-empty. A blank or whitespace-only comment shows
					// a toast, keeps the dialog open and sends nothing.
					String context = et_context.getText().toString().trim();
					if (!TextUtils.isEmpty(context)) {
						DisagreeData(mAgreeDialog, context);
					} else {
						ToastUtil
								.Infotoast(mActivity, "审批内容不能为空");
					}
				}
			});
			mAgreeDialog.show();
			break;
		// 同意
		case R.id.tv_agree:
			AgreeData();
			break;
		default:
			break;
		}
	}

	/**
	 * 不同意的操作
	 * 
	 * @param dialog
	 * 
	 * @param approveComments
	 */
	private void DisagreeData(final AgreeDialog dialog, String approveComments) {
		// The long toast is only a progress notice; no loading dialog is shown for this request.
		Toast.makeText(mActivity, "正在处理中，请稍后...", Toast.LENGTH_LONG).show();
		AntibioReq req = new AntibioReq();
		req.setOperType("20004");
		req.setApplicationFormNo(antibioInfo.getApplicationFormNo());
		req.setApproveFormNo(antibioInfo.getApproveFormNo());
		req.setDocId(mApplication.getUserInfo().getAccount());
		req.setDocName(mApplication.getUserInfo().getName());
		// Status 2 marks rejection and carries the typed comment, whereas AgreeData sends 1 with
		// an empty comment.
		req.setApproveStatus("2");
		req.setApproveComments(approveComments);
		req.setApproveSource("1");
		mHttpUtil.CommPost(req, AntibioRes.class, new ResultCallback<AntibioRes>() {
			// On failure the dialog stays open with the comment, under the error.
			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.Infotoast(mActivity, e.toString());
			}

			@Override
			public void onResponse(AntibioRes response) {
				// The dialog is dismissed before the host activity finishes. A local broadcast
				// with this action then notifies receivers registered with LocalBroadcastManager.
				dialog.dismiss();
				getActivity().finish();
				Intent intent = new Intent("android.intent.action.CART_BROADCAST");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
						intent);
			}
		});
	}

	/**
	 * 同意的操作
	 */
	private void AgreeData() {
		Toast.makeText(mActivity, "正在处理中，请稍后...", Toast.LENGTH_LONG).show();
		AntibioReq req = new AntibioReq();
		req.setOperType("20004");
		req.setApplicationFormNo(antibioInfo.getApplicationFormNo());
		req.setApproveFormNo(antibioInfo.getApproveFormNo());
		req.setDocId(mApplication.getUserInfo().getAccount());
		req.setDocName(mApplication.getUserInfo().getName());
		req.setApproveStatus("1");
		req.setApproveSource("1");
		req.setApproveComments("");
		mHttpUtil.CommPost(req, AntibioRes.class,
				new ResultCallback<AntibioRes>() {

					@Override
					public void onError(Request request, Exception e) {
						// An error only shows a toast; the screen stays open so the user can tap
						// again.
						ToastUtil.Infotoast(mActivity, e.toString());
					}

					@Override
					public void onResponse(AntibioRes response) {
						ToastUtil.Infotoast(mActivity, "执行成功");
						// Hands AntibioticSuntreatedFragment.ResCode back to the activity that
						// started this screen before finishing. Approval reports its outcome this
						// way, while rejection sends the broadcast instead.
						getActivity().setResult(
								AntibioticSuntreatedFragment.ResCode);
						getActivity().finish();
					}
				});
	}

}
