/*
 * Shows one patient's electronic medical record as a two-tab pager under a header with the
 * patient's name, sex, bed number and admission number. The patient arrives as a serialized Brjyxx
 * under the intent extra "info", and loadLayout stores it in the static brInfo. initView reads
 * brInfo to fill the header. initLinstener then wires the tab strip and pager to an adapter built
 * from the names array and two fragments listed in matching order. The title bar's back button
 * closes the screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.adapter.ViewPagerIndicatorAdapter;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.fragment.BingChengLuFragment;
import com.selmeria.mimc.shsy.fragment.ZhuSuFragment;
import com.shizhefei.view.indicator.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.OnTransitionTextListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class EMRActivity extends BaseActivity implements View.OnClickListener{

	private TextView tv_name, tv_chuanghao, tv_zhuyuanhao;
	/**
	 * Static, so it keeps the last patient loaded by any instance. It is set only in loadLayout,
	 * and initView calls its getters with no null check, so the launching intent must carry
	 * "info".
	 */
	public static Brjyxx brInfo;
	/**
	 * Tab titles by position: index 0 labels the first fragment added in initLinstener, and index
	 * 1 labels the second.
	 */
	private String[] names = {"主诉", "病程录"};
	private ScrollIndicatorView indicator;
	private ViewPager viewPager;
	private IndicatorViewPager indicatorViewPager;
	private LayoutInflater inflate;
	

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_emr);
		brInfo = (Brjyxx)getIntent().getSerializableExtra("info");
		initCommonTitleBar(R.drawable.selector_btn_back, "", "电子病历 ", "", 0);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		viewPager = (ViewPager) findViewById(R.id.tab_viewPager);
		indicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);
		indicator.setScrollBar(new ColorBar(this, Color.parseColor("#932C18"), 5));
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_chuanghao = (TextView) findViewById(R.id.tv_chuanghao);
		tv_zhuyuanhao = (TextView) findViewById(R.id.tv_zhuyuanhao);
		tv_name.setText(brInfo.getPatientName()+" "+brInfo.getPatientSex());
		tv_chuanghao.setText("床位号："+brInfo.getBedNumber());
		tv_zhuyuanhao.setText("住院号："+brInfo.getHospitalizationNumber());
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		int selectColorId = R.color.tab_top_text_2;
        int unSelectColorId = R.color.tab_top_text_1;
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
		// Keeps up to two pages on each side of the current one alive, so with only two tabs both
		// fragments stay created while the user swipes.
		viewPager.setOffscreenPageLimit(2);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		inflate = LayoutInflater.from(getApplicationContext());
		ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
		fragments.add(new ZhuSuFragment());
		fragments.add(new BingChengLuFragment());
		indicatorViewPager.setAdapter(new ViewPagerIndicatorAdapter(getSupportFragmentManager(),names,inflate,fragments));
        indicator.isSplitAuto();
		setCommonTitleBarListen(this);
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
		case R.id.com_title_left:
			finish();
			break;
		}
	}

}
