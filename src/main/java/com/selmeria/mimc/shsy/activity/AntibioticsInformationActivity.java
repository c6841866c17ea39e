/*
 * Hosts two tabs of antibiotic information, untreated and treated, each a fragment paged by a
 * ViewPager and driven by a scrolling tab indicator. Almost all setup happens in initLinstener. It
 * sets the selected and unselected tab text colours, joins the indicator and the pager in an
 * IndicatorViewPager, and gives it an adapter built from the tab names, an inflater and the
 * fragment list. The title bar's back button finishes the activity.
 */
package com.selmeria.mimc.shsy.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.adapter.ViewPagerIndicatorAdapter;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.fragment.AntibioticSuntreatedFragment;
import com.selmeria.mimc.shsy.fragment.AntibioticTosolveFragment;
import com.shizhefei.view.indicator.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.OnTransitionTextListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class AntibioticsInformationActivity extends BaseActivity implements View.OnClickListener {

    private ScrollIndicatorView indicator;
    private ViewPager viewPager;
    /**
     * Tab titles, kept in the same order as the fragments added in initLinstener: untreated first,
     * then treated.
     */
    private String[] names = { "未处理", "已处理", };
    private ArrayList<BaseFragment> fragments;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    @Override
    protected void loadLayout(Bundle arg0) {
        setContentView(R.layout.activity_antibiotics_information);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "抗生素信息", "", 0);
    }

    @Override
    protected void initView(Bundle arg0) {
        viewPager = (ViewPager) findViewById(R.id.tab_viewPager);
        indicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);
        // Draws the selected-tab underline bar in a fixed colour with a thickness of 5.
        indicator.setScrollBar(new ColorBar(this, Color.parseColor("#932C18"), 5));
    }

    @Override
    protected void initDate(Bundle arg0) {
    }

    @Override
    protected void initLinstener(Bundle arg0) {
        setCommonTitleBarListen(this);
        int selectColorId = R.color.tab_top_text_2;// 选中的字体颜色
        int unSelectColorId = R.color.tab_top_text_1;// 未选中的字体颜色
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, selectColorId, unSelectColorId));
        // Keeps one page on each side of the current page alive, which with two tabs keeps both
        // fragments in memory.
        viewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        fragments = new ArrayList<BaseFragment>();

        // Added in the same order as names, so tab 0 is untreated and tab 1 is treated.
        fragments.add(new AntibioticSuntreatedFragment());
        fragments.add(new AntibioticTosolveFragment());

        indicatorViewPager.setAdapter(new ViewPagerIndicatorAdapter(getSupportFragmentManager(), names, inflate,
                fragments));
        indicator.isSplitAuto();
        setCommonTitleBarListen(this);
    }

    @Override
    public void onClick(View arg0) {
        // Only the left title button is handled; it closes the screen.
        switch (arg0.getId()) {
            case R.id.com_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onSuccess(Object response) {
    }

    @Override
    protected void onFailure(Request request, Exception error) {
    }
}
