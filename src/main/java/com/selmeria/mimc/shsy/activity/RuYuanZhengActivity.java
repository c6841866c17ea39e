/*
 * A pull-to-refresh list of RyzInfo records for the department held in mApplication.NowKeShi,
 * under the title 入院证. refreshNetDate sets isLoadMore to false and posts the query, and the
 * callback replaces or appends Ryz_list and notifies RuYuanZhengAdapter. When more than one
 * department exists, the right title button opens a popup of departments. Picking one sets
 * NowKeShi and reloads, and both buttons are handled in onClick. The first load starts in
 * loadLayout, and its callback uses listview and RyzAdapter, which initView sets up.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.bean.RyzInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.RyzReq;
import com.selmeria.mimc.shsy.response.QueryRyzRes;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RuYuanZhengActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initView and notified after every response, so rows always reflect Ryz_list.
     */
    private RuYuanZhengAdapter RyzAdapter;
    /**
     * Built on the first tap of the right button and reused on later taps.
     */
    private PopupWindow popupWindow;
    private View view;
    private ListView ks_lists;
    private KsAdapter maAdapter;
    /**
     * Starts empty, so the adapter reports 0 rows before the first response. A refresh may swap in
     * a different list object, which is why the adapter always reads this field.
     */
    private ArrayList<RyzInfo> Ryz_list = new ArrayList<RyzInfo>();
    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ruyuanzheng);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "入院证", "", R.drawable.btn_right);
        // The department switcher appears only with two or more departments. With one or none, the
        // button is hidden and not clickable, so the popup cannot open.
        if (mApplication.getKeShiInfos().size() > 1) {
            com_title_right_image.setBackgroundResource(R.drawable.btn_right);
            com_title_right.setClickable(true);
        } else {
            com_title_right.setVisibility(View.GONE);
            com_title_right_image.setVisibility(View.GONE);
            com_title_right.setClickable(false);
        }
        // Starts the first load. The response arrives later through a callback.
        refreshNetDate();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // PULL_FROM_START allows only pull-down refresh, which is why onPullUpToRefresh is left
        // empty.
        initListView(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                refreshNetDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
        RyzAdapter = new RuYuanZhengAdapter();
        listview.setAdapter(RyzAdapter);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        // Both title images route to onClick, which tells them apart by id.
        com_title_left_image.setOnClickListener(this);
        com_title_right_image.setOnClickListener(this);
    }

    @Override
    protected void onSuccess(Object response) {

    }

    @Override
    protected void onFailure(Request request, Exception e) {

    }

    protected void refreshNetDate() {
        // With isLoadMore false, a non-empty response replaces the list instead of appending to
        // it.
        isLoadMore = false;
        getRuYuanZhengDate();
    }

    private void getRuYuanZhengDate() {
        // The loading dialog is dismissed in both callbacks, so it never stays up after a reply or
        // an error.
        loading_dialog.show();
        final RyzReq req = new RyzReq();
        // The department name is read at call time, so a department picked in the popup takes
        // effect on the next request.
        req.setDeptName(mApplication.NowKeShi.getKeShiName());
        req.setOperType("2019");
        mHttpUtil.CommPost(req, QueryRyzRes.class, new ResultCallback<QueryRyzRes>() {
            @Override
            public void onError(Request request, Exception e) {
                loading_dialog.dismiss();
                // Stops the pull indicator on errors as well. The rows already shown are kept.
                listview.onRefreshComplete();
                ToastUtil.Infotoast(mContext, e.toString());
            }

            @Override
            public void onResponse(QueryRyzRes response) {
                loading_dialog.dismiss();
                // A non-empty reply is appended on load-more and replaces the list otherwise. For
                // example, with 3 rows shown, a refresh returning 5 shows 5, while a load-more
                // would show 8.
                if (response != null && response.getList().size() > 0) {
                    if (isLoadMore) {
                        Ryz_list.addAll(response.getList());
                    } else {
                        Ryz_list.clear();
                        // The cast needs the response's list to be an ArrayList at run time.
                        Ryz_list = (ArrayList<RyzInfo>) response.getList();
                    }
                    RyzAdapter.notifyDataSetChanged();

                } else {
                    // An empty reply on refresh clears the screen, while on load-more it keeps the
                    // current rows. Both cases show the no-more-data toast.
                    if (!isLoadMore) {
                        Ryz_list.clear();
                        RyzAdapter.notifyDataSetChanged();
                    }
                    ToastUtil.InfoToastNoMoreData(mContext);
                }
                loading_dialog.dismiss();
                // Ends the pull-to-refresh animation once the list has been updated.
                listview.onRefreshComplete();

            }
        });

    }

    class RuYuanZhengAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Ryz_list.size();
        }

        @Override
        public Object getItem(int position) {
            return Ryz_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            // A new row is inflated and its 11 views are cached in a ViewHolder tag. A recycled
            // row takes its holder back from the tag.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ruyuanzheng, null);
                mHolder.name = (TextView) convertView.findViewById(R.id.name);
                mHolder.nan = (TextView) convertView.findViewById(R.id.nan);
                mHolder.sex = (ImageView) convertView.findViewById(R.id.sex);
                mHolder.age = (TextView) convertView.findViewById(R.id.age);
                mHolder.adress = (TextView) convertView.findViewById(R.id.adress);
                mHolder.phone = (TextView) convertView.findViewById(R.id.phone);
                mHolder.zhenduan = (TextView) convertView.findViewById(R.id.zhenduan);
                mHolder.ksname = (TextView) convertView.findViewById(R.id.ksname);
                mHolder.doctor = (TextView) convertView.findViewById(R.id.doctor);
                mHolder.yuanhao = (TextView) convertView.findViewById(R.id.yuanhao);
                mHolder.chuanghao = (TextView) convertView.findViewById(R.id.chuanghao);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }

            RyzInfo info = Ryz_list.get(position);
            //data
            mHolder.name.setText(info.getPatientName());
            // Exactly "N" shows the 北 label with the bei background, and every other value shows
            // 南. Calling equals on the value means it must not be null.
            if (info.getNorthorsourth().equals("N")) {
                mHolder.nan.setBackgroundResource(R.drawable.bei);
                mHolder.nan.setText("北");
            }else {
                mHolder.nan.setBackgroundResource(R.drawable.nan);
                mHolder.nan.setText("南");
            }
            //性别字段第9、10位为"01"时显示男性图标
            if ("01".equals(info.getPatientSex().substring(8, 10))) {
                mHolder.sex.setImageResource(R.drawable.sax_1);
            } else {
                mHolder.sex.setImageResource(R.drawable.sax_0);
            }
            // The birth field is parsed with the pattern yyyy-MM-dd, for example "1980-05-01", to
            // produce the age text.
            String age = TimeUtil.getAge(info.getPatientBirth(), "yyyy-MM-dd");
            mHolder.age.setText(age);
            mHolder.adress.setText("地址详情：" + info.getPatientAddr());
            mHolder.phone.setText("联系电话：" + info.getMobile());
            mHolder.zhenduan.setText("诊断：" + info.getOp_diag_desc());
            mHolder.ksname.setText("科室：" + info.getDeptName());
            mHolder.doctor.setText("医生：" + info.getDoctorName());
            mHolder.yuanhao.setText("参考住院号：" + info.getPatientId());
            mHolder.chuanghao.setText("参考床号" + info.getBook_bedno());
            return convertView;
        }
    }

    /**
     * Static holder caching the 11 views of one item_ruyuanzheng row.
     */
    public static class ViewHolder {
        TextView name;
        TextView nan;
        ImageView sex;
        TextView age;
        TextView adress;
        TextView phone;
        TextView zhenduan;
        TextView ksname;
        TextView doctor;
        TextView yuanhao;
        TextView chuanghao;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_title_left_image:
                finish();
                break;
            case R.id.com_title_right_image:
                // The department popup drops down from the right title image.
                showPopupWindow(com_title_right_image);
                break;
        }
    }

    private void showPopupWindow(View parent) {
        // On the first open, the popup view and KsAdapter are built once, and later opens show the
        // same instance.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.ks_date_dialog, null);
            ks_lists = (ListView) view.findViewById(R.id.lv_ks_date);
            // Reverses the application's departments list in place, and only when the popup is
            // first built.
            Collections.reverse(mApplication.departments);
            maAdapter = new KsAdapter(this, mApplication.getKeShiInfos());
            ks_lists.setAdapter(maAdapter);
            // The popup is 450 px wide. It is created with height 0 and then set to wrap its
            // content.
            popupWindow = new PopupWindow(view, 450,
                    0);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A negative x offset of half the width shifts the popup left of the anchor's left edge,
        // for example -225 px for 450 px. It sits 4 px below the anchor.
        int xPos = -popupWindow.getWidth() / 2;
        popupWindow.showAsDropDown(parent, xPos, 4);
        ks_lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String keShiName = mApplication.getKeShiInfos().get(position).getKeShiName();
                // NowKeShi is set before refreshNetDate so that the new request uses the chosen
                // department's name.
                mApplication.NowKeShi = mApplication.getKeShiInfos().get(position);
                refreshNetDate();

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Lists department names in the popup, reading the list it was given and not a copy.
     */
    class KsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<KeShiInfo> departments;
        private Context context;

        public KsAdapter(Context context, List<KeShiInfo> _departments) {
            this.context = context;
            this.departments = _departments;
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, without reusing convertView. Each row shows
            // only the department name.
            convertView = mInflater.inflate(R.layout.item_ksdate, null);
            TextView tv_ksName = (TextView) convertView.findViewById(R.id.tv_ksName);
            String phDeptInfo = departments.get(position).getKeShiName();
            tv_ksName.setText(phDeptInfo);
            return convertView;
        }
    }
}
