/*
 * Shows the detail screen for the department held in mApplication.NowKeShi: a title bar with its
 * name and a two-tab pager (introduction and announcements) switched through a scroll indicator.
 * initView finds the pager and indicator, and initLinstener builds the fragments and adapter on
 * top of them. When the application holds more than one department, the right title button opens a
 * drop-down list. Picking an entry there replaces the shared NowKeShi, retitles the screen, sets
 * the first-visible flag on both fragments and reloads the tab currently shown.
 */
package com.selmeria.mimc.shsy.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import com.selmeria.mimc.shsy.bean.PhDeptInfo;
import com.selmeria.mimc.shsy.fragment.KsAnnouncementFragment;
import com.selmeria.mimc.shsy.fragment.KsIntroduceFragment;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.shizhefei.view.indicator.ColorBar;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.OnTransitionTextListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 该类实现功能：科室信息内容页
 */


public class KeShiXinxiActivity extends BaseActivity implements View.OnClickListener {

    private ListView ks_lists;
    private KsAdapter maAdapter;
    private PopupWindow popupWindow;
    private View view;
    private ViewPager viewPager;

    private LayoutInflater inflate;
    private ScrollIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Tab titles, handed to the same adapter as the fragments list, so index 0 labels the
     * introduction fragment and index 1 the announcement fragment.
     */
    private String[] names = {"科室简介","科室公告"};

    /**
     * Filled in initLinstener in the same order as names; the drop-down handler indexes it with
     * the pager's current position.
     */
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_keshixinxi);
        // The title comes from mApplication.NowKeShi, so that must already be set when this
        // activity starts.
        initCommonTitleBar(R.drawable.selector_btn_back,"",mApplication.NowKeShi.getKeShiName(),"",0);

        // The switcher is offered only when there is more than one department to choose from; with
        // one or none, both the button and its image are hidden.
        if(mApplication.getKeShiInfos().size()>1){
            com_title_right_image.setBackgroundResource(R.drawable.btn_right);
            com_title_right.setVisibility(View.VISIBLE);
        }else {
            com_title_right.setVisibility(View.GONE);
            com_title_right_image.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.tab_viewPager);
        indicator = (ScrollIndicatorView) findViewById(R.id.tab_indicator);

        //设置滑动条
        indicator.setScrollBar(new ColorBar(this, Color.parseColor("#932C18"), 5));
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {

        //设置滑动指示器的监听,参数颜色的资源Id
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.tab_top_text_2, R.color.tab_top_text_1));
        // A limit of 2 covers both tabs, so moving between them keeps each fragment's page instead
        // of rebuilding it.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new KsIntroduceFragment());
        fragments.add(new KsAnnouncementFragment());

        indicatorViewPager.setAdapter(new ViewPagerIndicatorAdapter(getSupportFragmentManager(), names, inflate, fragments));
        //isSplitAuto：要不要自动分割 true：自动  false：总是平分
        indicator.isSplitAuto();
        setCommonTitleBarListen(this);

    }

    @Override
    protected void onSuccess(Object result) {

    }

    @Override
    protected void onFailure(Request request, Exception e) {

    }class KsAdapter extends BaseAdapter {
        private Context context;
        private List<KeShiInfo> departments;
        private LayoutInflater mInflater;

        /**
         * Stores the list reference it is given, so getCount and getView always read that list's
         * current contents.
         */
        public KsAdapter(Context context, List<KeShiInfo> departments) {
            this.context = context;
            this.departments = departments;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return departments.size();
        }

        @Override
        public Object getItem(int position) {

            return departments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses convertView when one is passed and only refills the name text, so each row shows
         * getKeShiName of the department at that position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_ksdate, null);
            }
            TextView tv_ksName = (TextView) convertView.findViewById(R.id.tv_ksName);
            String phDeptInfo = departments.get(position).getKeShiName();
            tv_ksName.setText(phDeptInfo);

            return convertView;
        }

    }

    @Override
    public void onClick(View v) {
        // The left title button closes the screen; the right one opens the department drop-down
        // anchored under its image.
        switch (v.getId()) {
            case R.id.com_title_left:
                finish();
                break;
            case R.id.com_title_right:
                showPopupWindow(com_title_right_image);
                break;

        }
    }

    private void setListtener(ListView lv_ks, AlertDialog.Builder builder) {
        lv_ks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhDeptInfo info = (PhDeptInfo) maAdapter.getItem(position);
                ToastUtil.Infotoast(mContext, info.toString());

            }
        });
    }

    /**
     * The popup, its list and adapter are built on the first call only and reused afterwards. It
     * is shown half its width to the left of the anchor and 4 px below it: with width 450, xPos is
     * -450 / 2 = -225.
     */
    private void showPopupWindow(View parent) {

        //PopupWindow浮动下拉框布局
        if (popupWindow == null) {
            view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ks_date_dialog, null);
            //设置popwindow的宽高
            ks_lists = (ListView) view.findViewById(R.id.lv_ks_date);
            // This runs only when the popup is first built and reverses the shared application
            // list in place, so the new order outlasts this screen.
            Collections.reverse(mApplication.departments);
            maAdapter = new KsAdapter(this, mApplication.getKeShiInfos());
            ks_lists.setAdapter(maAdapter);
            // The height of 0 is replaced straight away by WRAP_CONTENT, so the popup grows to fit
            // the list; the width stays fixed at 450 px.
            popupWindow = new PopupWindow(view, 450, 0);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setFocusable(true);// 取得焦点
        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        popupWindow.setOutsideTouchable(true);

        //点击外部popupwindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager manager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        //Pop窗口的偏移
        int xPos = - popupWindow.getWidth() / 2;
        //进行显示
        popupWindow.showAsDropDown(parent, xPos, 4);

        // Set on every show, which replaces the previous listener rather than adding another.
        ks_lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes getKeShiInfos(), the same list the adapter displays, so the
                // picked row and the new NowKeShi agree.
                String info = mApplication.getKeShiInfos().get(i).getKeShiName();
                mApplication.NowKeShi = mApplication.getKeShiInfos().get(i);
                com_title_center_text.setText(info);
                // The flag is set on both fragments first. Then only the visible one has
                // firstVisibleInitData called and its flag cleared, so the hidden tab is left
                // flagged.
                for(BaseFragment fragment : fragments){
                    fragment.setFirstVisible(true);
                }

                fragments.get(viewPager.getCurrentItem()).firstVisibleInitData();
                fragments.get(viewPager.getCurrentItem()).setFirstVisible(false);
                // The null check matters because this listener lives on a list owned by the popup;
                // once it is dismissed, the next selection needs showPopupWindow to run again.
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

    }
}
