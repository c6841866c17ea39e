/*
 * Hosts four bottom tabs, each tied by array index to one fragment, and switches between them by
 * hiding the shown fragment and showing or adding the chosen one. Fragments are created once in
 * initDate, which opens tab 0. Clicks are mapped back to a tab index by comparing the clicked view
 * with the tabs array. showTab needs both arrays filled, and current records which index is
 * visible.
 */
package com.selmeria.mimc.shsy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.fragment.ContactFragmet;
import com.selmeria.mimc.shsy.fragment.MyCenterFragment;
import com.selmeria.mimc.shsy.fragment.NewContactFragmet;
import com.selmeria.mimc.shsy.fragment.ShouYeFragment;
import com.selmeria.mimc.shsy.response.NewListRes;
import com.squareup.okhttp.Request;

/**
 * 主界面：底部四个标签（首页、通讯录、科室电话、我的），切换时隐藏、显示而不重建页面
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private TextView[] tabs;
	private BaseFragment[] fragments;
	/**
	 * Index of the visible tab; -1 until the first showTab, so nothing is hidden on that first
	 * call.
	 */
	private int current = -1;

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		tabs = new TextView[] { (TextView) findViewById(R.id.tab_one), (TextView) findViewById(R.id.tab_two),
				(TextView) findViewById(R.id.tab_three), (TextView) findViewById(R.id.tab_four) };
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		fragments = new BaseFragment[] { new ShouYeFragment(), new NewContactFragmet(), new ContactFragmet(),
				new MyCenterFragment() };
		showTab(0);
	}

	/** 登录时取得的首页轮播新闻 */
	public NewListRes getViewPagerList() {
		// Null when the launching intent carried no such extra.
		return (NewListRes) getIntent().getSerializableExtra("viewPagerList");
	}

	@Override
	public void onClick(View v) {
		// Every tab is compared, but only the one whose view is v switches pages.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		// Tapping the tab that is already shown does nothing.
		if (index == current) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			transaction.hide(fragments[current]);
		}
		// A fragment is added the first time its tab opens and only shown after that, so its view
		// and state survive tab switches.
		if (fragments[index].isAdded()) {
			transaction.show(fragments[index]);
		} else {
			transaction.add(R.id.main_fragment_content, fragments[index]);
		}
		transaction.commit();
		// Runs the commit at once, so the fragment is attached before setUserVisibleHint is called
		// below.
		getSupportFragmentManager().executePendingTransactions();
		fragments[index].setUserVisibleHint(true);
		// Only the chosen tab is selected. For example, index 2 selects the third tab and clears
		// the other three.
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		current = index;
	}

	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception e) {
	}

	@Override
	public void onBackPressed() {
		// Back does not step back through the tabs; it calls the application's shutDown instead.
		mApplication.shutDown();
	}
}
