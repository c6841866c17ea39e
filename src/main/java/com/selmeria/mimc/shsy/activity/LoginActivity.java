/*
 * Logs a user in with an account number and a six-digit code. Tapping the code view builds the
 * code on the device, posts it with the account through mHttpUtil, and starts a countdown on that
 * view. Tapping login checks the typed code against the stored one and only then posts the
 * account. A response carrying user info fills mApplication with the user, a notice-publishing
 * flag and a department list, and saves the account name; it then triggers getretuDate, which
 * opens MainActivity with the carousel list and closes this screen. The username, userpad and
 * content fields carry state between the two click branches.
 */
package com.selmeria.mimc.shsy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.bean.NewListInfo;
import com.selmeria.mimc.shsy.bean.PhDeptInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.LoginUser;
import com.selmeria.mimc.shsy.request.MobileSendMsgReq;
import com.selmeria.mimc.shsy.request.NewListReq;
import com.selmeria.mimc.shsy.response.MobileLoginRes;
import com.selmeria.mimc.shsy.response.NewListRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.MyCountTimer;
import com.selmeria.mimc.shsy.util.SharePreferenceUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.selmeria.mimc.shsy.view.ClearEditText;
import com.squareup.okhttp.Request;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


	private ClearEditText et_username;
	private ClearEditText et_userpwd;
	private List<ImageView> images;
	/**
	 * Rebuilt from empty on every code request, so it only ever holds the six digits drawn last.
	 */
	private String codeStr = "";//验证码字符串

	private Button btn_login;
	private TextView tv_yanzhengma;
	private SharePreferenceUtil sharePreferenceUtil;
	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		// Read in initView to prefill the account field with the name saved by the last successful
		// login, and written again after the next one.
		sharePreferenceUtil = new SharePreferenceUtil(mContext);
		// 检查网络链接
		if(!CheckNetUtils.isConnect(LoginActivity.this)){
			new AlertDialog.Builder(LoginActivity.this)
			.setTitle("网络错误")
			.setMessage("网络连接失败，请确认网络连接")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					android.os.Process.killProcess(android.os.Process.myPid());   //获取PID
					System.exit(0);
				}
			}).show();
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		et_username = (ClearEditText) findViewById(R.id.et_username);
		et_userpwd = (ClearEditText) findViewById(R.id.et_userpwd);

		tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);

		btn_login = (Button) findViewById(R.id.btn_login);
		et_username.setText(sharePreferenceUtil.getUserName());
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		btn_login.setOnClickListener(this);
		tv_yanzhengma.setOnClickListener(this);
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
		case R.id.tv_yanzhengma:
			// Both fields are trimmed, so input of only spaces counts as empty.
			username = et_username.getText().toString().trim();
			userpad = et_userpwd.getText().toString().trim();

			if (TextUtils.isEmpty(username)) {

				ToastUtil.Infotoast(LoginActivity.this, "工号不能为空！！");
				return;
			}
			loading_dialog.show();
			//发送手机验证码
			MobileSendMsgReq req = new MobileSendMsgReq();
			req.setAccount(username);
			// Each of the six digits is drawn separately from 0 to 9 and appended as text, so
			// leading zeros survive: draws 0,7,3,0,9,1 give "073091", which as a number would lose
			// its first digit.
			Random rand = new SecureRandom();
			int[] code = new int[6];
			for (int i = 0; i < code.length; i++) {
				code[i] = rand.nextInt(10);
			}
			codeStr = "";
			for (int i = 0; i < code.length; i++) {
				codeStr=codeStr+code[i];
			}
			// content is what the login branch compares against; it is set before the post
			// returns, so it holds the code whatever the server answers.
			content=codeStr;
			req.setCode(content);
			req.setOperType("2004");
			mHttpUtil.CommPost(req, CommonRes.class,new ResultCallback<CommonRes>() {

				@Override
				public void onError(Request request, Exception e) {
					ToastUtil.Errortoast(mContext, e.toString());
					loading_dialog.dismiss();
				}

				@Override
				public void onResponse(CommonRes response) {
					loading_dialog.dismiss();
					// Only ErrMsgNo 1 shows the server's message; any other number, or a null
					// response, shows the sent notice.
					if(response!=null&&response.getErrMsgNo()==1){
						ToastUtil.Infotoast(mContext, response.getErrMsg());
					}else{
						Toast.makeText(mContext, "验证发送成功，请注意查收！！", Toast.LENGTH_LONG).show();
					}
					// Countdown of 60 000 ms in 1 000 ms steps on the code view; it starts after
					// any response but not from onError.
					MyCountTimer time=new MyCountTimer(60*1000,1*1000,tv_yanzhengma,R.string.txt_getMsgCode_validate);
					time.start();
				}
			});
			break;
		case R.id.btn_login:
			username = et_username.getText().toString().trim();
			userpad = et_userpwd.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				et_username.setShakeAnimation();
				ToastUtil.Infotoast(LoginActivity.this, "工号不能为空！！");
				return;
			}
			// The second field takes the verification code, not a password, as its message says.
			if (TextUtils.isEmpty(userpad)) {
				et_userpwd.setShakeAnimation();
				ToastUtil.Infotoast(LoginActivity.this, "验证码不能为空！！");
				return;
			}
			// content is null until a code has been requested, and equals(null) is false, so login
			// is refused before the first request; only the account goes to the server, and the
			// code is checked here.
			if(userpad.equals(content)){
			loading_dialog.show();
			LoginUser user=new LoginUser();
			user.setAccount(username);
			user.setOperType("2005");
			mHttpUtil.CommPost(user, MobileLoginRes.class,new ResultCallback<MobileLoginRes>() {
				private LoginUser userInfo;
				@Override
				public void onError(Request request, Exception e) {
					loading_dialog.dismiss();
					ToastUtil.Errortoast(mContext, e.toString());
				}

				@Override
				public void onResponse(MobileLoginRes response) {
					// Login counts as accepted only when user info comes back; the permission flag
					// is set to true when any entry's English function name matches, and is not
					// cleared here otherwise.
					if(response!=null&&response.getUserInfo()!=null){
						userInfo  = response.getUserInfo();
						mApplication.setUserInfo(userInfo);
						if(userInfo.getPermission()!=null&&userInfo.getPermission().size()>0){
							for(int i=0;i<userInfo.getPermission().size();i++){
								if("PermissionPublishNotice".equals(userInfo.getPermission().get(i).getFunctionNameEn())){
									mApplication.setPermissionPublishNotice(true);
								}
							}
						}
						sharePreferenceUtil.setUserName(username);
						sharePreferenceUtil.setFristComing(false);
						List<PhDeptInfo> keshis=response.getUserInfo().getDepartments();
						// A HashSet keeps one entry for departments that KeShiInfo's equals treats
						// as the same, and the resulting list follows the set's iteration order,
						// not the server's.
						HashSet<KeShiInfo> ks=new HashSet<>();
						for (int i = 0; i < keshis.size(); i++) {
							String ksname=keshis.get(i).getFirstLevelDepartmentName();
							String kspic=keshis.get(i).getPic();
							KeShiInfo keShiInfo = new KeShiInfo();
							keShiInfo.setKeShiName(ksname);
							keShiInfo.setKeShiPic(kspic);
							ks.add(keShiInfo);
						}
						List<KeShiInfo> keshiname=new ArrayList<>();
						keshiname.addAll(ks);
						mApplication.setKeShiInfos(keshiname);
						//获取首页轮播的数据
						getretuDate();
					}
					// Checked independently of the user-info branch; this is the only place in
					// this callback that dismisses the dialog, so after user info arrives it stays
					// up until getretuDate's callback.
					if(response!=null&&response.getErrMsgNo()==1){
						ToastUtil.Infotoast(mContext, response.getErrMsg());
						loading_dialog.dismiss();
					}
				}
			});
			}else{
				ToastUtil.Infotoast(LoginActivity.this, "验证码错误");
			}
			break;
			default:
				break;
		}
	}
	private int time = 120;
	TimerTask task;
	private Timer timer = new Timer();
	/**
	 * The code last generated; null until the first request.
	 */
	private String content;
	private String username;
	private String userpad;
	List<NewListInfo> retu_list;
	//获取首页轮播的数据
	private void getretuDate() {
		// Fixed paging, type and operation values; the whole NewListRes, not just retu_list, goes
		// into the "viewPagerList" extra.
		NewListReq req = new NewListReq();
		req.setPageNum("15");
		req.setPageSize("1");
		req.setType("178");
		req.setOperType("2000");
		mHttpUtil.CommPost(req, NewListRes.class, new ResultCallback<NewListRes>() {

			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				// Shows the request's text, not the exception's.
				Toast.makeText(mContext, request.toString(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(NewListRes response) {
				// A null response leaves the dialog up and the user on this screen.
				if (response != null) {
					loading_dialog.dismiss();
					retu_list=response.getList();
					Intent intent=new Intent(LoginActivity.this, MainActivity.class);
					intent.putExtra("viewPagerList", response);
					// Finishing after startActivity removes the login screen from the back stack.
					startActivity(intent);
					//关闭之前页面
					LoginActivity.this.finish();
				}
			}
		});
	}
	@Override
	public void onBackPressed() {
		// Back is routed to mApplication.shutDown instead of the default finish.
		mApplication.shutDown();
	}
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
