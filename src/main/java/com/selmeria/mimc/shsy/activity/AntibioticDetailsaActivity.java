/*
 * Shows one antibiotic approval application, passed in under "antibioInfo", and lets the approver
 * accept or reject it. loadLayout reads the extras into flag and info. initView copies the patient
 * and drug fields from info into the text views, and shows the agree and disagree bar only when
 * flag is true. initLinstener routes the title bar and both buttons to onClick. Both decisions
 * post an operType "20004" request built from info and the logged-in user, then close the screen
 * when a response arrives. The right title button opens a three-entry menu that starts a history
 * screen for the same info.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.AntibioReq;
import com.selmeria.mimc.shsy.response.AntibioRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.selmeria.mimc.shsy.view.AgreeDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 
 * 说明: 抗菌药物详情
 */
public class AntibioticDetailsaActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout ll_isVisibility;// 底部同意不通过按钮
	private TextView tv_name;// 姓名
	private TextView tv_sex;// 性别
	private TextView tv_EncounterDepartmentName;// 申请科室
	private TextView tv_BedNo;// 床号
	private TextView tv_SpecialDrugName;// 申请药品
	private TextView tv_ClinicalDiagnosisName;// 临床诊断
	private TextView tv_InfectionDiagnosisName;// 感染诊断
	private AntibioInfo info;
	private TextView tv_disagree;
	private TextView tv_agree;
	/**
	 * Read from the "flag" extra with a default of false, so a caller that omits it gets a screen
	 * without the decision buttons.
	 */
	private Boolean flag;



	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_antibiotic_detailsa);
		flag = getIntent().getBooleanExtra("flag", false);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "审批详情", "详情信息",
				0);
		com_title_right_image.setBackgroundResource(R.drawable.btn_right);
		// initView reads this object's getters directly, so the intent must carry this extra.
		info = (AntibioInfo) getIntent().getSerializableExtra("antibioInfo");

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		 // Both flag and info come from loadLayout, so that hook has to run before this one.
		 ll_isVisibility=(LinearLayout) findViewById(R.id.ll_isVisibility);
		 if(flag){
			 ll_isVisibility.setVisibility(View.VISIBLE);
		 }else{
			 ll_isVisibility.setVisibility(View.GONE);
		 }
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_EncounterDepartmentName = (TextView) findViewById(R.id.tv_EncounterDepartmentName);
		tv_BedNo = (TextView) findViewById(R.id.tv_BedNo);
		tv_SpecialDrugName = (TextView) findViewById(R.id.tv_SpecialDrugName);
		tv_ClinicalDiagnosisName = (TextView) findViewById(R.id.tv_ClinicalDiagnosisName);
		tv_InfectionDiagnosisName = (TextView) findViewById(R.id.tv_InfectionDiagnosisName);
		tv_disagree = (TextView) findViewById(R.id.tv_disagree);
		tv_agree = (TextView) findViewById(R.id.tv_agree);
		tv_name.setText(info.getName());
		tv_sex.setText(info.getSex());
		tv_EncounterDepartmentName.setText(info.getEncounterDepartmentName());
		tv_BedNo.setText(info.getBedNo());
		tv_SpecialDrugName.setText(info.getSpecialDrugName());
		tv_ClinicalDiagnosisName.setText(info.getClinicalDiagnosisName());
		tv_InfectionDiagnosisName.setText(info.getInfectionDiagnosisName());
		
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		setCommonTitleBarListen(this);
		tv_disagree.setOnClickListener(this);
		tv_agree.setOnClickListener(this);
	}

	@Override
	protected void onSuccess(Object dataRes) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_title_left:
			finish();
			break;
		case R.id.com_title_right:
			// The menu drops down under the right title image rather than under the clicked view.
			showPopupWindow(com_title_right_image);
			break;
		case R.id.tv_disagree:

			// Rejecting needs a reason: the confirm button sends the request only when the trimmed
			// text is non-empty, and otherwise it toasts and leaves the dialog open.
			final AgreeDialog mAgreeDialog = new AgreeDialog(mContext,
					R.style.MyDialogStyle_agree);
			mAgreeDialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mAgreeDialog.dismiss();
				}
			});
			mAgreeDialog.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					EditText et_context = mAgreeDialog.getEt_context();
					String context = et_context.getText().toString().trim();
					if (!TextUtils.isEmpty(context)) {
						// The dialog is handed on so DisagreeData can close it once the server
						// answers; on error it stays open for another try.
						DisagreeData(mAgreeDialog, context);
					} else {
						ToastUtil.Infotoast(mContext, "审批内容不能为空");
					}
				}
			});
			mAgreeDialog.show();
			break;
		case R.id.tv_agree:
			// Approving sends at once, with no confirmation dialog and an empty comment.
			AgreeData();
			break;
		default:
			break;
		}
	}

	

	
	/**
	 * The popup is built on first use and kept for the life of the activity, so the menu labels
	 * are added only once.
	 */
	private PopupWindow popupWindow;
	private View view;
	private ArrayList<String> popupWindowDate = new ArrayList<String>();
	private ListView lv_popupWindow;

	// 弹出窗体
	private void showPopupWindow(final View parent) {
		if (popupWindow == null) {
			// 加载popupWindow的布局文件
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.ks_date_dialog, null);
			lv_popupWindow = (ListView) view.findViewById(R.id.lv_ks_date);
			Collections.reverse(mApplication.departments);
			// The order of these three labels must match positions 0, 1 and 2 in onItemClick.
			popupWindowDate.add("检验记录");
			popupWindowDate.add("检查记录");
			popupWindowDate.add("抗生素药历");
			madapter = new PopupWindowAdapter(mContext, popupWindowDate);
			lv_popupWindow.setAdapter(madapter);
			// Width is fixed at 450 pixels, which the horizontal offset below relies on.
			popupWindow = new PopupWindow(view, 450, 0);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// These settings are applied on every show, not only when the popup is first created.
		popupWindow.setFocusable(true);
		// 点击空白处时，隐藏掉pop窗口
		popupWindow.setOutsideTouchable(true);
		// 设置允许在外点击消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// 设置 PopupWindow 对齐方式
		int right = -popupWindow.getWidth() / 2;
		popupWindow.showAsDropDown(parent, right, 4);
		// 条目点击事件
		lv_popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				// The clicked label goes to the target screen as the "history" extra, which those
				// screens use as their title. info is forwarded under "info" so they can query the
				// same approve form number.
				String infostr = (String) madapter.getItem(position);
				switch (position) {
				case 0:
					intent = new Intent(mContext,
							AntibioticJianYanHistoryActivity.class);
					intent.putExtra("history", infostr);
					intent.putExtra("info", info);
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(mContext,
							AntibioticJianChaHistoryActivity.class);
					intent.putExtra("history", infostr);
					intent.putExtra("info", info);
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(mContext,
							AntibioticHistoryActivity.class);
					intent.putExtra("history", infostr);
					intent.putExtra("info", info);
					startActivity(intent);
					break;

				default:
					break;
				}

				// The menu closes after any pick, including a position outside 0 to 2.
				if (popupWindow != null) {
					popupWindow.dismiss();
				}

			}

		});

	}

	private PopupWindowAdapter madapter;

	/**
	 * Adapter over the menu labels; the list stored here as departments is popupWindowDate. Rows
	 * are recycled through convertView, and each bind looks up the text view again.
	 */
	class PopupWindowAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;// 运行上下文
		private List<String> departments;

		// 实例化Adapter

		public PopupWindowAdapter(Context context, List<String> departments) {
			this.context = context;
			this.departments = departments;
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_ksdate, null);
			}
			TextView tv_ksName = (TextView) convertView
					.findViewById(R.id.tv_ksName);
			String phDeptInfo = departments.get(position);// 显示数据
			tv_ksName.setText(phDeptInfo);
			return convertView;
		}
	}
	
	/**
	 * Sends the rejection. The request matches AgreeData except for status "2" and the typed
	 * comment. The long toast appears before the post and does not depend on its outcome.
	 */
	private void DisagreeData(final AgreeDialog agreeDialog,String approveComments) {
		Toast.makeText(mContext, "正在处理中，请稍后...", Toast.LENGTH_LONG).show();
		AntibioReq req=new AntibioReq();
		req.setOperType("20004");
		req.setApplicationFormNo(info.getApplicationFormNo());
		req.setApproveFormNo(info.getApproveFormNo());
		req.setDocId(mApplication.getUserInfo().getAccount());
		req.setDocName(mApplication.getUserInfo().getName());
		req.setApproveStatus("2");
		req.setApproveComments(approveComments);
		req.setApproveSource("1");
		mHttpUtil.CommPost(req,
				AntibioRes.class, new ResultCallback<AntibioRes>() {
					@Override
					public void onError(Request request, Exception e) {
						// On failure the exception text is shown, and the dialog and the screen
						// stay as they are.
						ToastUtil.Infotoast(mContext, e.toString());
					}

					@Override
					public void onResponse(AntibioRes response) {
						// The response body is not inspected; any delivered response closes the
						// dialog and the screen.
						agreeDialog.dismiss();
						finish();
						
					}
				});
		
	}
	
	/**
	 * Sends the approval with status "1" and an empty comment. It uses the form numbers from info,
	 * and the current user's account and name as the doctor id and name.
	 */
	private void AgreeData(){
		Toast.makeText(mContext, "正在处理中，请稍后...", Toast.LENGTH_LONG).show();
		AntibioReq req=new AntibioReq();
		req.setOperType("20004");
		req.setApplicationFormNo(info.getApplicationFormNo());
		req.setApproveFormNo(info.getApproveFormNo());
		req.setDocId(mApplication.getUserInfo().getAccount());
		req.setDocName(mApplication.getUserInfo().getName());
		req.setApproveStatus("1");
		req.setApproveSource("1");
		req.setApproveComments("");
		mHttpUtil.CommPost(req,
				AntibioRes.class, new ResultCallback<AntibioRes>() {
					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.Infotoast(mContext, e.toString());
					}

					@Override
					public void onResponse(AntibioRes response) {
						// As in DisagreeData, any delivered response counts as success and the
						// screen finishes; on error the screen stays so the user can press again.
						ToastUtil.Infotoast(mContext, "执行成功");
						finish();
					}
				});
	}
}
