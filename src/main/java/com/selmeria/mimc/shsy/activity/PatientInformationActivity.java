/*
 * Shows four pages about one patient, 病人资料, 用药医嘱, 非药医嘱 and 医技报告, each backed by a fragment in a
 * tabbed ViewPager. The Brjyxx received in the intent under "brInfo" is kept in brInfo, exposed
 * through getBrInfo and passed on to EMRActivity when the title bar's right control is tapped. The
 * pager setup in initLinstener uses views found in initView, so initView must run first.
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
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.fragment.FeiYaoYiZhuFragment;
import com.selmeria.mimc.shsy.fragment.PatientZiLiaoFragment;
import com.selmeria.mimc.shsy.fragment.YiJiBaoGaoFragment;
import com.selmeria.mimc.shsy.fragment.YongYaoYiZhuFragment;
import com.shizhefei.view.indicator.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.OnTransitionTextListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class PatientInformationActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Entry i labels fragments.get(i), so this order must match the order in which the fragments
     * are added below.
     */
    private String[] names = {"病人资料", "用药医嘱", "非药医嘱", "医技报告"};
    private ScrollIndicatorView indicator;
    private Brjyxx brInfo;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_patientinformation);
        // Read before the title bar is set up; getSerializableExtra returns null when the extra is
        // absent, and brInfo then stays null.
        brInfo = (Brjyxx) getIntent().getSerializableExtra("brInfo");
        initCommonTitleBar(R.drawable.selector_btn_back, "", "病人信息", "", R.drawable.dzbl);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.tab_viewPager);
        indicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);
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
        // With four pages and a limit of 2, a page more than two away from the one shown may be
        // torn down, such as page 3 while page 0 is on screen.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new PatientZiLiaoFragment());
        fragments.add(new YongYaoYiZhuFragment());
        fragments.add(new FeiYaoYiZhuFragment());
        fragments.add(new YiJiBaoGaoFragment());
        indicatorViewPager.setAdapter(new ViewPagerIndicatorAdapter(getSupportFragmentManager(),
                names, inflate, fragments));
        indicator.isSplitAuto();
        // Routes title bar clicks to onClick below.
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
            // Opens EMRActivity with the same Brjyxx under the key "info".
            case R.id.com_title_right:
                Intent intent = new Intent(this, EMRActivity.class);
                intent.putExtra("info", brInfo);
                startActivity(intent);
                break;
        }

    }

    /**
     * Public so that code holding this activity can read the patient record it was opened with.
     */
    public Brjyxx getBrInfo() {
        return brInfo;
    }
}
