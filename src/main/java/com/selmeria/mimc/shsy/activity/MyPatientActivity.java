/*
 * Shows three patient-list pages, 门诊, 在院 and 预约出院, in a tabbed ViewPager, each backed by its own
 * fragment. Turning to a page rewrites the title bar: page 0 hides the right-hand controls, while
 * pages 1 and 2 show the current KeShiInfo name, set zc and show the search icon. The right text
 * opens a popup of the application's KeShiInfo list; picking an entry stores it in
 * mApplication.NowKeShi and reloads the fragment on screen. The search icon starts
 * PatientSearchActivity with zc, so zc is the state that the page listener and the click handler
 * share.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.adapter.ViewPagerIndicatorAdapter;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.fragment.ChuYuanFragment;
import com.selmeria.mimc.shsy.fragment.MenZhengFragment;
import com.selmeria.mimc.shsy.fragment.ZhuYuanFragment;
import com.shizhefei.view.indicator.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.OnTransitionTextListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的病人
 */
public class MyPatientActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Tab labels by index: entry i labels fragments.get(i), so this order must match the order the
     * fragments are added in initLinstener.
     */
    private String[] names = {"门诊", "在院", "预约出院"};
    private ArrayList<BaseFragment> fragments;
    private ScrollIndicatorView indicator;
    private PopupWindow popupWindow;
    private View view;
    private ListView ks_lists;
    private KsAdapter maAdapter;
    private List<KeShiInfo> ksInfos;
    /**
     * Set only when page 1 or 2 is selected and never cleared, so after going back to page 0 it
     * still holds the value of the last of those pages.
     */
    String zc = "";

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mypatient);
        // Page 0 is shown first and uses no right-hand controls, so both stay hidden until the
        // page-change listener shows them.
        initCommonTitleBar(R.drawable.selector_btn_back, "", "我的病人", "", R.drawable.shousuo);
        com_title_right_text.setBackgroundResource(R.drawable.btn_right);
        com_title_right_image.setBackgroundResource(R.drawable.shousuo);
        com_title_right_text.setVisibility(View.GONE);
        com_title_right_image.setVisibility(View.GONE);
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
        // With a limit of 2 and only three pages, every page is within range of any other, so all
        // three fragments stay attached while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // Uses viewPager and indicator, so it relies on initView having already run.
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        fragments = new ArrayList<>();
        fragments.add(new MenZhengFragment());
        fragments.add(new ZhuYuanFragment());
        fragments.add(new ChuYuanFragment());
        indicatorViewPager.setAdapter(new ViewPagerIndicatorAdapter(getSupportFragmentManager(),
                names, inflate, fragments));
        indicator.isSplitAuto();
        com_title_left.setOnClickListener(this);
        com_title_right_text.setOnClickListener(this);
        com_title_right_image.setOnClickListener(this);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Positions follow the names array; any other position leaves the title bar
                // unchanged.
                switch (currentItem) {
                    case 0:
                        com_title_center_text.setText("我的病人");
                        com_title_right_text.setVisibility(View.GONE);
                        com_title_right_image.setVisibility(View.GONE);
                        com_title_right.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Calls getKeShiName on mApplication.NowKeShi, so NowKeShi must already be
                        // set when the user reaches this page.
                        com_title_center_text.setText(mApplication.NowKeShi.getKeShiName());
                        zc = "8400000002";
                        // The switcher text is shown only when there is more than one KeShiInfo to
                        // pick from; with one or none it stays hidden.
                        if (mApplication.getKeShiInfos().size() > 1) {
                            com_title_right_text.setVisibility(View.VISIBLE);
                        } else {
                            com_title_right_text.setVisibility(View.GONE);
                        }
                        com_title_right_image.setVisibility(View.VISIBLE);
                        com_title_right.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        zc = "8400000004";
                        com_title_center_text.setText(mApplication.NowKeShi.getKeShiName());
                        if (mApplication.getKeShiInfos().size() > 1) {
                            com_title_right_text.setVisibility(View.VISIBLE);
                        } else {
                            com_title_right_text.setVisibility(View.GONE);
                        }
                        com_title_right_image.setVisibility(View.VISIBLE);
                        com_title_right.setVisibility(View.VISIBLE);
                        break;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_title_left:
                finish();
                break;
            case R.id.com_title_right_text:
                showPopupWindow(com_title_right_text);
                break;
            case R.id.com_title_right_image:
                Intent intent = new Intent(mContext, PatientSearchActivity.class);
                intent.putExtra("zc", zc);
                startActivity(intent);
                break;
        }
    }

    /**
     * The popup, its ListView and the reversed copy are built on the first call only, and later
     * calls reuse them, so entries added to the application list after that never appear in the
     * popup.
     */
    private void showPopupWindow(View parent) {
        if (popupWindow == null) {
            // 一个自定义的布局，作为显示的内容
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.ks_date_dialog, null);
            ks_lists = (ListView) view.findViewById(R.id.lv_ks_date);
            // The popup shows a reversed copy of the shared department list, so the shared list
            // keeps its order. The click handler below reads from the same copy, so a clicked
            // position matches the row shown.
            ksInfos = new ArrayList<KeShiInfo>(mApplication.getKeShiInfos());
            Collections.reverse(ksInfos);
            maAdapter = new KsAdapter(this, ksInfos);
            ks_lists.setAdapter(maAdapter);
            // Width is 450 pixels; the height starts at 0 and is set to wrap content on the next
            // line.
            popupWindow = new PopupWindow(view, 450, 0);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focus, outside touch and a background drawable are set together so that a touch outside
        // the popup closes it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Centres the popup under the anchor and shifts it a further 120 left when the right text
        // is shown: with a width of 450 this gives -225, then -345.
        int xpos = -popupWindow.getWidth() / 2;
        if (com_title_right_text.getVisibility() == View.VISIBLE) {
            xpos -= 120;
        }
        popupWindow.showAsDropDown(parent, xpos, 4);
        // Set again on every show, replacing the previous listener; it reads ksInfos, the same
        // list the adapter shows.
        ks_lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String info = ksInfos.get(position).getKeShiName();
                // This becomes the name that pages 1 and 2 show in the title.
                mApplication.NowKeShi = ksInfos.get(position);
                // Every page is flagged first; then the page on screen loads its data at once and
                // has its flag cleared, so it is the only page left unflagged after the switch.
                for (BaseFragment fragment : fragments) {
                    fragment.setFirstVisible(true);
                }
                fragments.get(viewPager.getCurrentItem()).firstVisibleInitData();
                fragments.get(viewPager.getCurrentItem()).setFirstVisible(false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Sets the title directly, because no page change fires when only the KeShiInfo
                // changes.
                com_title_center_text.setText(info);

            }
        });
    }

    /**
     * Popup list adapter. It shows the list it is given by reference, so any change to that list
     * shows up here.
     */
    class KsAdapter extends BaseAdapter {
        /**
         * Holds the list object passed in; nothing here copies it.
         */
        private List<KeShiInfo> departments;
        private Context context;
        private LayoutInflater mInflater;

        public KsAdapter(Context context, List<KeShiInfo> departments) {
            this.context = context;
            this.departments = departments;
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return departments.size();
        }

        @Override
        public Object getItem(int i) {
            return departments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call, so the view passed in is not reused.
            view = mInflater.inflate(R.layout.item_ksdate, null);
            TextView tv_ksName = (TextView) view.findViewById(R.id.tv_ksName);
            String phDeptInfo = departments.get(i).getKeShiName();
            tv_ksName.setText(phDeptInfo);
            return view;
        }
    }
}
