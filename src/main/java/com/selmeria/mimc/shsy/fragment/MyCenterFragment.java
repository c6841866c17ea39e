/*
 * Builds the personal-center screen from the logged-in user's info in mApplication. onCreateView
 * fills in the name, account and avatar once. It shows or hides the rl_weihu row and its divider
 * from the permission list, and puts the cache size into tv_clean when external storage is
 * mounted. Every row registered here goes to onClick, which tells them apart by view id: most rows
 * start an activity, rl_huancun clears the cache, and the exit row opens a confirm dialog whose OK
 * button runs check_exit_login.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.AboutWeActivity;
import com.selmeria.mimc.shsy.activity.LoginActivity;
import com.selmeria.mimc.shsy.activity.MoneyActivity;
import com.selmeria.mimc.shsy.activity.ServiceItemActivity;
import com.selmeria.mimc.shsy.activity.WeiHuActivity;
import com.selmeria.mimc.shsy.activity.WoDeZiLiaoActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.dialog.InfoMsgHint;
import com.selmeria.mimc.shsy.util.DataCleanManager;
import com.selmeria.mimc.shsy.util.Options;
import com.selmeria.mimc.shsy.util.SharePreferenceUtil;
import com.squareup.okhttp.Request;

/**
 * 我的
 */

public class MyCenterFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Each row is looked up once in onCreateView and gets this fragment as its click listener, so
	 * adding a row means adding a case to onClick.
	 */
	private RelativeLayout rl_weihu,rl_fuwu,rl_gongzi,rl_huancun,rl_setting,rl_wo;
	private View rl_weihu_line;
	private TextView tv_clean;
	private LinearLayout ll_exit_login;
	private TextView tv_gonghao,tv_name;
	private ImageView iv_head;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflate=inflater.inflate(R.layout.fragment_my, null);
		//退出登录
		ll_exit_login=(LinearLayout)inflate.findViewById(R.id.ll_exit_login);
		ll_exit_login.setOnClickListener(this);
		//清除缓存
		rl_huancun=(RelativeLayout)inflate.findViewById(R.id.rl_huancun);
		rl_huancun.setOnClickListener(this);
		
		//维护
		rl_weihu=(RelativeLayout)inflate.findViewById(R.id.rl_weihu);
		rl_weihu_line=(View)inflate.findViewById(R.id.rl_weihu_line);
		rl_weihu.setOnClickListener(this);
		// An empty permission list hides the rl_weihu row and its divider outright. The user info
		// and its permission list must be non-null here, because size() is called on them
		// directly.
		if(mApplication.getUserInfo().getPermission().size()==0){
			rl_weihu.setVisibility(View.GONE);
			rl_weihu_line.setVisibility(View.GONE);
		}
		// The maintenance row and its divider stay visible only if some permission has function
		// code "02". The loop stops at the first match, so later entries cannot hide them again.
		if (mApplication.getUserInfo().getPermission().size()>0) {
			for (int i = 0; i < mApplication.getUserInfo().getPermission().size(); i++) {
				if(mApplication.getUserInfo().getPermission().get(i).getFunctionCode().equals("02")){
					rl_weihu.setVisibility(View.VISIBLE);
					rl_weihu_line.setVisibility(View.VISIBLE);
					break;
				}else{
					rl_weihu.setVisibility(View.GONE);
					rl_weihu_line.setVisibility(View.GONE);
				}
			}
		}
		
		
		//我的服务
		rl_fuwu=(RelativeLayout)inflate.findViewById(R.id.rl_fuwu);
		rl_fuwu.setOnClickListener(this);
		//我的工资
		rl_gongzi=(RelativeLayout)inflate.findViewById(R.id.rl_gongzi);
		rl_gongzi.setOnClickListener(this);
		//缓存清理
		tv_clean=(TextView)inflate.findViewById(R.id.tv_clean);
		// If external storage is not mounted, or getTotalCacheSize throws, tv_clean keeps the text
		// the layout gave it. A thrown exception is only printed.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			DataCleanManager cacheManager = new DataCleanManager();
			try {
				tv_clean.setText(cacheManager.getTotalCacheSize(mActivity));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//关于我们
		rl_setting=(RelativeLayout)inflate.findViewById(R.id.rl_setting);
		rl_setting.setOnClickListener(this);
		//我的资料
		rl_wo=(RelativeLayout)inflate.findViewById(R.id.rl_wo);
		rl_wo.setOnClickListener(this);
		//我的姓名
		tv_name=(TextView)inflate.findViewById(R.id.tv_name);
		tv_name.setText(mApplication.getUserInfo().getName());
		//我的工号
		tv_gonghao=(TextView)inflate.findViewById(R.id.tv_gonghao);
		tv_gonghao.setText(mApplication.getUserInfo().getAccount());
		//我的头像
		iv_head=(ImageView)inflate.findViewById(R.id.iv_head);
		// The avatar is loaded from the user's header image URL through the base-class
		// imageLoader. Tapping it opens the same screen as rl_wo.
		imageLoader.displayImage(mApplication.getUserInfo().getHeaderImageUrl(), iv_head,Options.getSmallImageOptions(true));
		iv_head.setOnClickListener(this);
		return inflate;
	}
	
	/**
	 * The base-class data hooks below are empty, and initLocalDate returns false. Nothing in this
	 * class posts a request, so onSuccess and onFailure get nothing from it.
	 */
	@Override
	public void firstVisibleInitData() {}
	
	@Override
	protected boolean initLocalDate() {
		return false;
	}

	@Override
	protected void saveLocalDate() {}

	@Override
	protected void refreshNetDate() {}

	@Override
	protected void loadMoreNetDate() {}

	@Override
	protected void onSuccess(Object response) {}

	@Override
	protected void onFailure(Request request, Exception e) {}

	/**
	 * Does anything only when external storage is mounted; otherwise a tap on rl_huancun has no
	 * effect.
	 */
	private void CleanHuanCun(){
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			DataCleanManager cacheManager = new DataCleanManager();
			// When the label already reads "0K", a toast says the cache was already cleared. There
			// is no return, so clearing and the size refresh still run.
			if(tv_clean.getText().equals("0K")){
				Toast.makeText(mActivity, "您已经清除过了", Toast.LENGTH_LONG).show();
			}
			cacheManager.clearAllCache(mActivity);
			try {
				tv_clean.setText(cacheManager.getTotalCacheSize(mActivity));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_exit_login:
			// The OK listener calls check_exit_login without dismissing the dialog; only the
			// cancel listener dismisses it.
			final InfoMsgHint hint=new InfoMsgHint(mActivity, R.style.loading_dialog);
			hint.setContent("您确定要退出", "退出后将清除您的账号和数据", "确定", "取消");
			hint.setOKListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					check_exit_login();
				}
			});
			hint.setCancleListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hint.dismiss();
				}
			});
			hint.show();
			break;
		case R.id.rl_fuwu:
			Intent intent3 = new Intent(getActivity(), ServiceItemActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_weihu:
			Intent intent4 = new Intent(getActivity(), WeiHuActivity.class);
			startActivity(intent4);
			break;
		case R.id.rl_gongzi:
			Intent intent5 = new Intent(getActivity(), MoneyActivity.class);
			startActivity(intent5);
			break;
		case R.id.rl_huancun:
			CleanHuanCun();
			break;
		case R.id.rl_setting:
			Intent intent1 = new Intent(getActivity(), AboutWeActivity.class);
			startActivity(intent1);
			break;
		case R.id.rl_wo:
		case R.id.iv_head:
			Intent intent2 = new Intent(getActivity(), WoDeZiLiaoActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets the stored user name to an empty string and sets the first-coming flag to true. It
	 * then calls mApplication.allFinish() and starts LoginActivity.
	 */
	private void check_exit_login() {
		final SharePreferenceUtil spu = new SharePreferenceUtil(mActivity);
		spu.setUserName("");
		spu.setFristComing(true);
		mApplication.allFinish();
		Intent intentLogin = new Intent(mActivity,LoginActivity.class);
		startActivity(intentLogin);
	}
	
}
