/*
 * Shows the outpatient menu: three rows that each open their own screen. onCreateView inflates the
 * layout into the inherited inflate field and registers the fragment as the click listener for
 * each row, and onClick dispatches on the view id. The BaseFragment data hooks are all empty
 * because this screen loads and saves no data of its own.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.MenZhenPaiBanActivity;
import com.selmeria.mimc.shsy.activity.RuYuanZhengActivity;
import com.selmeria.mimc.shsy.activity.YuYuePatientActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.squareup.okhttp.Request;

/**
* 类描述:门诊
*/
public class MenZhengFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * These three rows are the only views wired to onClick, so the switch below needs one case per
	 * row.
	 */
	private RelativeLayout rl_yuyue, rl_ruyuanzheng, rl_paiban;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout goes into the inherited inflate field, which is what onCreateView returns.
		inflate = inflater.inflate(R.layout.fragment_menzheng, null);

		rl_yuyue = (RelativeLayout) inflate.findViewById(R.id.rl_yuyue);
		rl_ruyuanzheng = (RelativeLayout) inflate.findViewById(R.id.rl_ruyuanzheng);
		rl_paiban = (RelativeLayout) inflate.findViewById(R.id.rl_paiban);

		rl_yuyue.setOnClickListener(this);
		rl_ruyuanzheng.setOnClickListener(this);
		rl_paiban.setOnClickListener(this);

		return inflate;
	}

	/**
	 * 第一次可见时候调用该方法
	 */
	@Override
	public void firstVisibleInitData() {

	}

	/**
	 * 初始化本地数据
	 */
	@Override
	protected boolean initLocalDate() {
		return false;
	}

	/**
	 * 保存本地数据
	 */
	@Override
	protected void saveLocalDate() {
	}

	/**
	 * 刷新时网络请求
	 */
	@Override
	protected void refreshNetDate() {
	}

	/**
	 * 加载更多的网络请求
	 */
	@Override
	protected void loadMoreNetDate() {
	}

	/**
	 * 成功的回调
	 */
	@Override
	protected void onSuccess(Object response) {
	}

	/**
	 * 错误的回调
	 */
	@Override
	protected void onFailure(Request request, Exception e) {

	}

	@Override
	public void onClick(View v) {
		// Each case starts its activity with no extras, and any other id falls through to default
		// without doing anything.
		switch (v.getId()) {
		case R.id.rl_yuyue:
			Intent intent = new Intent(getActivity(),YuYuePatientActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_ruyuanzheng:
			Intent intent3 = new Intent(getActivity(),RuYuanZhengActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_paiban:
			Intent intent2 = new Intent(getActivity(),MenZhenPaiBanActivity.class);
			startActivity(intent2); 
			break;
		default:
			break;
		}
	}

}
