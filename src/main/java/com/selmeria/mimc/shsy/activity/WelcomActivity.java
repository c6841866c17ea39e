/*
 * Splash screen that shows the app version and then either opens LoginActivity or logs in again
 * with the saved account. A first run waits 2000 ms and goes to login; otherwise it waits 1000 ms
 * and posts operation "2005" with the saved user name. A response with a user stores the user, the
 * publish-notice flag and the deduplicated department list in the application, clears the
 * first-run flag, then requests the news list ("2000") and opens MainActivity with that response.
 * A failed login request or a response without a user posts message 0, which routes to the login
 * screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.bean.NewListInfo;
import com.selmeria.mimc.shsy.bean.PhDeptInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.LoginUser;
import com.selmeria.mimc.shsy.request.NewListReq;
import com.selmeria.mimc.shsy.response.MobileLoginRes;
import com.selmeria.mimc.shsy.response.NewListRes;
import com.selmeria.mimc.shsy.util.AppUpdate;
import com.selmeria.mimc.shsy.util.SharePreferenceUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 软件的引导页
 */
public class WelcomActivity extends BaseActivity {
	private TextView tv_versionName;
	private SharePreferenceUtil sharePreferenceUtil;

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires requestFeature before setContentView, so this call must stay above it.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_welcome);

		sharePreferenceUtil = new SharePreferenceUtil(mContext);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		tv_versionName = (TextView) findViewById(R.id.tv_versionName);
		AppUpdate mUpdate = new AppUpdate(mContext);
		tv_versionName.setText("当前版本号为:V" + mUpdate.getVersionName());

	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Taken from mHandler so it is delivered back to it; what selects the branch in
		// handleMessage.
		Message message = mHandler.obtainMessage();
		if (sharePreferenceUtil.isFristComing()) {
			message.what = 0;
			mHandler.sendMessageDelayed(message, 2000L);
		} else {
			message.what = 1;
			mHandler.sendMessageDelayed(message, 1000L);
		}
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
	}
	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception e) {
	}

	// 0：首次进入，跳转登录页；1：用已保存的账号自动登录
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
				finish();
				break;

			case 1:
				// The loading dialog shown by queryLogin stays up through getretuDate, which
				// dismisses it.
				queryLogin(sharePreferenceUtil.getUserName());
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 登录方法
	 * 
	 * @param userName
	 */
	private void queryLogin(String userName) {
		loading_dialog.show();
		LoginUser user = new LoginUser();
		user.setAccount(userName);
		user.setOperType("2005");
		mHttpUtil.CommPost(user, MobileLoginRes.class,
				new ResultCallback<MobileLoginRes>() {
					private LoginUser userInfo;

					@Override
					public void onError(Request request, Exception e) {
						loading_dialog.dismiss();
						Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
						mHandler.sendEmptyMessage(0);
					}

					@Override
					public void onResponse(MobileLoginRes response) {

						if (response != null && response.getUserInfo() != null) {

								userInfo = response.getUserInfo();
								mApplication.setUserInfo(userInfo);
								// Sets the notice flag when any permission's English function name
								// is "PermissionPublishNotice"; nothing here sets it back to
								// false.
								if (userInfo.getPermission() != null
										&& userInfo.getPermission().size() > 0) {
									for (int i = 0; i < userInfo
											.getPermission().size(); i++) {
										if ("PermissionPublishNotice".equals(userInfo
												.getPermission().get(i)
												.getFunctionNameEn())) {
											mApplication
											.setPermissionPublishNotice(true);
										}
									}
								}

								// Cleared only after a response with a user, so a failed
								// auto-login keeps the next start on the same path.
								sharePreferenceUtil.setFristComing(false);

								List<PhDeptInfo> departments = response
										.getUserInfo().getDepartments();// 返回list集合
								// Duplicates collapse only as far as KeShiInfo's equals and
								// hashCode treat them as equal, and the HashSet's unspecified
								// iteration order, not the server's, sets the order of the stored
								// list.
								HashSet<KeShiInfo> hashSet = new HashSet<KeShiInfo>();
								for (int i = 0; i < departments.size(); i++) {
									String departName = departments.get(i)
											.getFirstLevelDepartmentName();// 获取返回的科室名称
									String departPic = departments.get(i)
											.getPic();// 获取返回的科室图片
									KeShiInfo info = new KeShiInfo();
									info.setKeShiName(departName);
									info.setKeShiPic(departPic);
									hashSet.add(info);
								}

								List<KeShiInfo> ks = new ArrayList<KeShiInfo>();
								ks.addAll(hashSet);
								mApplication.setKeShiInfos(ks);
								getretuDate();
						} else {
							// No user for the saved account: log in again.
							loading_dialog.dismiss();
							mHandler.sendEmptyMessage(0);
						}
					}
				});
	}

	/**
	 * 获取新闻列表数据并进入主页
	 */
	private void getretuDate() {
		NewListReq req = new NewListReq();
		req.setPageNum("15");
		req.setPageSize("1");
		req.setType("178");
		req.setOperType("2000");
		mHttpUtil.CommPost(req, NewListRes.class,
				new ResultCallback<NewListRes>() {
					private List<NewListInfo> retu_list;

					@Override
					public void onError(Request request, Exception e) {
						// On failure the dialog closes and a toast shows, but no screen is opened,
						// so the app stays on the splash.
						loading_dialog.dismiss();
						Toast.makeText(mContext, request.toString(),
								Toast.LENGTH_LONG).show();
					}

					@Override
					public void onResponse(NewListRes response) {
							// Both branches open MainActivity with the whole response, empty or
							// not; only this branch dismisses the loading dialog.
							if (response != null && response.getList() != null
									&& response.getList().size() > 0) {
								loading_dialog.dismiss();
								retu_list = response.getList();
								Intent intent = new Intent(mContext,
										MainActivity.class);
								intent.putExtra("viewPagerList", response);
								startActivity(intent);
								finish();

							} else {

								Intent intent = new Intent(mContext,
										MainActivity.class);
								intent.putExtra("viewPagerList", response);
								startActivity(intent);
								finish();
							}
					}
				});
	}
	@Override
	public void onBackPressed() {
		mApplication.shutDown();
	}
}
