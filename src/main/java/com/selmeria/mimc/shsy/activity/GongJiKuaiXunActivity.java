/*
 * Hosts a three-tab screen: a pager of a news list, a second list and a BBS list under a scrolling
 * tab strip. The search icon in the title bar starts hidden and is shown only while the third tab
 * (index 2, BBS) is current. Tapping the icon opens SearchNewsActivity with request code 1000, and
 * when that screen returns, the BBS fragment reloads its data. The fragment list is kept as a
 * field because onActivityResult reaches the BBS fragment through it.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.adapter.ViewPagerIndicatorAdapter;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.fragment.BBSFragment;
import com.selmeria.mimc.shsy.fragment.NewsFragment;
import com.selmeria.mimc.shsy.fragment.NewsNoPicFragment;
import com.shizhefei.view.indicator.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.OnTransitionTextListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class GongJiKuaiXunActivity extends BaseActivity implements View.OnClickListener {

	private ScrollIndicatorView indicator;
	private ViewPager viewPager;
	private IndicatorViewPager indicatorViewPager;
	private LayoutInflater inflate;
	private String[] names = {"新闻", "要闻", "BBS"};	//顶部导航title

	private ArrayList<BaseFragment> fragments;	//切换的fragment

	@Override
	protected void loadLayout(Bundle savedInstanceState) {

		setContentView(R.layout.activity_gongjikuaixun);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "公济快讯", "", R.drawable.shousuo);
		// Hidden here because the pager opens on tab 0; the page-change listener turns the icon on
		// for tab 2 only.
		com_title_right_image.setVisibility(View.GONE);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		viewPager = (ViewPager) findViewById(R.id.tab_viewPager);	//切换页面
		indicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);	//顶部风格
		indicator.setScrollBar(new ColorBar(this, Color.parseColor("#932C18"), 5));
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		int selectColorId = R.color.tab_top_text_2;
        int unSelectColorId = R.color.tab_top_text_1;
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
        
		// With three tabs, every page is within two of the current one, so all three fragments
		// stay alive while switching.
		viewPager.setOffscreenPageLimit(2);

		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		inflate = LayoutInflater.from(getApplicationContext());
		// 设置切换页面
		fragments = new ArrayList<BaseFragment>();
		fragments.add(new NewsFragment());
		fragments.add(new NewsNoPicFragment());
		fragments.add(new BBSFragment());
		
		indicatorViewPager.setAdapter(new ViewPagerIndicatorAdapter(getSupportFragmentManager(), names, inflate, fragments));
        indicator.isSplitAuto();
		setCommonTitleBarListen(this);
		//切换页面时，右上角按钮的隐藏显示
		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
				// Index 2 is the third entry in names and fragments, the BBS tab. For example,
				// moving from tab 2 to tab 0 hides the icon again.
				if (currentItem == 2) {
					com_title_right_image.setVisibility(View.VISIBLE);
				} else {
					com_title_right_image.setVisibility(View.GONE);
				}
				
			}
		});
	}

	@Override
	protected void onSuccess(Object response) {
		
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回
		case R.id.com_title_left:
			finish();
			break;
		//新闻搜索
		case R.id.com_title_right:
			Intent intent = new Intent(mContext, SearchNewsActivity.class);
		    startActivityForResult(intent,1000);
		    
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code and data are ignored, so the BBS list reloads whenever the search screen
		// returns, even after a back press.
		if(requestCode==1000){
				//BBS界面搜索，刷新BBS列表
				fragments.get(2).firstVisibleInitData();
			}
	}
}
