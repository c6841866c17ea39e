/*
 * Shows a doctor's booked patients for the next fourteen days, one list row per visit date, each
 * with a morning and an afternoon slot. getYuYuePatient posts a query for the logged-in account.
 * Its callback replaces or appends to yybr_list depending on isLoadMore. getNewDate then folds
 * those orders into dates, one NewDate per distinct visitDate, with a total for each half-day.
 * YyYuePatientAdapter counts rows from dates and reaches back into yybr_list through each
 * NewDate's position, so dates must be rebuilt whenever yybr_list changes and before
 * notifyDataSetChanged.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.DoctorOrder;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DoctorOrderReq;
import com.selmeria.mimc.shsy.response.QueryDoctorOrderRes;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 预约病人
 */
public class YuYuePatientActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Orders from the last refresh response, extended by load-more responses; getNewDate reads it
     * in order and NewDate.position indexes into it.
     */
    private ArrayList<DoctorOrder> yybr_list = new ArrayList<DoctorOrder>();
    /**
     * 预约病人adapter
     */
    private YyYuePatientAdapter yybrAdapter;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuyuepatient);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "预约病人",
                "", 0);
        // Loads data as soon as the layout is set, through the same replace-mode path that
        // pull-down uses.
        refreshNetDate();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // PULL_FROM_START enables only pull-down from the top of the list.
        initListView(PullToRefreshBase.Mode.PULL_FROM_START);

        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down goes through refreshNetDate, so the response replaces yybr_list rather
                // than extending it.
                refreshNetDate();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            }
        });
        // The adapter keeps no copy of the data; it reads the activity's dates and yybr_list
        // directly, so later updates only need notifyDataSetChanged.
        yybrAdapter = new YyYuePatientAdapter(mContext);
        listview.setAdapter(yybrAdapter);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        com_title_left_image.setOnClickListener(this);
        com_title_right_image.setOnClickListener(this);
    }

    @Override
    protected void onSuccess(Object response) {

    }

    @Override
    protected void onFailure(Request request, Exception e) {

    }

    @Override
    public void onClick(View view) {
        // Only the left title image is matched; it closes this screen.
        switch (view.getId()) {
            case R.id.com_title_left_image:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    protected void refreshNetDate() {
        // With isLoadMore false, the response callback replaces yybr_list instead of appending to
        // it.
        isLoadMore = false;
        getYuYuePatient();

    }

    protected void loadMoreNetDate() {
        // Sets the flag that makes the next response callback append to yybr_list; no request is
        // started here.
        isLoadMore = true;
    }

    /**
     * 医生预约病人记录
     */
    private void getYuYuePatient() {
        // The dialog shown here is dismissed in both onError and onResponse.
        loading_dialog.show();
        DoctorOrderReq request = new DoctorOrderReq();

        request.setOperType("2014");
        String doctorId = mApplication.getUserInfo().getAccount();
        request.setDoctorId(doctorId);
        // The query covers the logged-in account, passed as doctorId, over a window from the
        // current time to fourteen days later, both computed by TimeUtil.
        request.setStartDate(TimeUtil.getcurrentTime2());
        request.setEndDate(TimeUtil.afterNDay(14));
        // The response is parsed as QueryDoctorOrderRes before either callback method runs; both
        // methods close the dialog and the refresh spinner.
        mHttpUtil.CommPost(request, QueryDoctorOrderRes.class,
                new ResultCallback<QueryDoctorOrderRes>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loading_dialog.dismiss();
                        listview.onRefreshComplete();
                        // The toast shows the exception's toString text; yybr_list and dates keep
                        // their previous contents.
                        ToastUtil.Infotoast(mContext, e.toString());
                    }

                    @Override
                    public void onResponse(QueryDoctorOrderRes response) {
                        // An empty refresh empties yybr_list and dates; an empty load-more keeps
                        // them. Both show a toast.
                        if (response != null && response.getList().size() > 0) {
                            if (!isLoadMore) {
                                // clear empties the previous list object. The field then refers to
                                // the response's own list, which later load-more responses append
                                // to.
                                yybr_list.clear();
                                yybr_list = (ArrayList<DoctorOrder>) response
                                        .getList();
                            } else {
                                yybr_list.addAll(response.getList());
                            }
                            //重新组装日期列表
                            getNewDate();

                            // Notifying only after getNewDate lets getCount and getView see the
                            // rebuilt dates and never index yybr_list with stale positions.
                            yybrAdapter.notifyDataSetChanged();
                        } else {
                            if (!isLoadMore) {
                                yybr_list.clear();
                                getNewDate();
                                yybrAdapter.notifyDataSetChanged();
                            }
                            ToastUtil
                                    .InfoToastNoMoreData(YuYuePatientActivity.this.mContext);
                        }
                        // Reached after either branch, so the dialog and refresh spinner close on
                        // both data and empty responses.
                        loading_dialog.dismiss();
                        listview.onRefreshComplete();
                    }
                }

        );

    }

    /**
     * 预约病人Adapter
     */
    class YyYuePatientAdapter extends BaseAdapter {
        private Context context;// 运行上下文
        private LayoutInflater miInflater;// 界面生成器

        /**
         * Keeps an inflater built from the given context; each row is inflated from
         * item_yuyuepatient.
         */
        public YyYuePatientAdapter(Context context) {
            this.context = context;
            this.miInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts grouped dates, not orders; a null or empty dates list yields zero rows.
            if (dates != null && dates.size() > 0) {
                return dates.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the NewDate aggregate for the row, not a DoctorOrder.
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder mHolder;
            // Each row's views are looked up once and stored as the tag. Recycled rows reuse that
            // holder, so getView below resets every field and visibility.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = miInflater.inflate(R.layout.item_yuyuepatient, null);
                mHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                mHolder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
                mHolder.tv_nan = (TextView) convertView.findViewById(R.id.tv_nan);
                mHolder.tv_bei = (TextView) convertView.findViewById(R.id.tv_bei);
                mHolder.tv_nan_shang = (TextView) convertView.findViewById(R.id.tv_nan_shang);
                mHolder.tv_nan_shang_kafei = (ImageView) convertView
                        .findViewById(R.id.tv_nan_shang_kafei);
                mHolder.tv_bei_xia = (TextView) convertView.findViewById(R.id.tv_bei_xia);
                mHolder.tv_bei_xia_kafei = (ImageView) convertView
                        .findViewById(R.id.tv_bei_xia_kafei);

                mHolder.tv_number_bei = (TextView) convertView
                        .findViewById(R.id.tv_number_bei);
                mHolder.tv_number_nan = (TextView) convertView
                        .findViewById(R.id.tv_number_nan);
                mHolder.ll_gone_bei = (LinearLayout) convertView.findViewById(R.id.ll_gone_bei);
                mHolder.ll_gone_nan = (LinearLayout) convertView.findViewById(R.id.ll_gone_nan);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            //当前条目信息
            DoctorOrder info = yybr_list.get(dates.get(position).getPosition());
            // info was fetched through date.position and is the first order in yybr_list for this
            // date; only its visitDate is used, while the slot data come from the aggregated
            // NewDate.
            NewDate date = dates.get(position);
            // visitDate must contain a space. For a value shaped like "yyyy-MM-dd HH:mm", only the
            // part before the space is kept and parsed for the weekday; without a space, indexOf
            // returns -1 and substring throws.
            String day = info.getVisitDate().substring(0, info.getVisitDate().indexOf(" "));
            mHolder.tv_day.setText(day);
            mHolder.tv_week.setText(TimeUtil.getWeekOfDate(day, "yyyy-MM-dd"));
            //当日上午
            if (date.isAm()) {
                // tv_nan holds the morning slot's tag: "S" gives the 南 text and colours, while any
                // other value, null included, gives 北.
                if ("S".equals(date.getAmNorthOrSouth())) {
                    mHolder.tv_nan.setText("南");
                    mHolder.tv_nan.setTextColor(getResources().getColor(R.color.nan));
                    mHolder.tv_nan.setBackgroundResource(R.drawable.nan);
                } else {
                    mHolder.tv_nan.setText("北");
                    mHolder.tv_nan.setTextColor(getResources().getColor(R.color.bei));
                    mHolder.tv_nan.setBackgroundResource(R.drawable.bei);
                }
                mHolder.tv_nan_shang.setText("上午");
                // The count shown is the sum of totals that getNewDate added up over all morning
                // orders for this date.
                mHolder.tv_number_nan.setText(date.getAmTotal()+"");
                // Visibility is set in both branches because a recycled row may still show the
                // other state.
                mHolder.tv_nan_shang.setVisibility(View.VISIBLE);
                mHolder.tv_nan.setVisibility(View.VISIBLE);
                mHolder.tv_number_nan.setVisibility(View.VISIBLE);
                mHolder.tv_nan_shang_kafei.setVisibility(View.GONE);
            } else {
                // Without morning orders, the label collapses (GONE), the tag and count keep their
                // space (INVISIBLE), and the image is shown.
                mHolder.tv_nan_shang.setVisibility(View.GONE);
                mHolder.tv_nan.setVisibility(View.INVISIBLE);
                mHolder.tv_number_nan.setVisibility(View.INVISIBLE);
                mHolder.tv_nan_shang_kafei.setVisibility(View.VISIBLE);
            }
            // The afternoon slot mirrors the morning one, using the tv_bei views and the Pm
            // fields.
            if (date.isPm()) {
                if ("S".equals(date.getPmNorthOrSouth())) {
                    mHolder.tv_bei.setText("南");
                    mHolder.tv_bei.setTextColor(getResources().getColor(R.color.nan));
                    mHolder.tv_bei.setBackgroundResource(R.drawable.nan);
                } else {
                    mHolder.tv_bei.setText("北");
                    mHolder.tv_bei.setTextColor(getResources().getColor(R.color.bei));
                    mHolder.tv_bei.setBackgroundResource(R.drawable.bei);
                }
                mHolder.tv_bei_xia.setText("下午");
                mHolder.tv_number_bei.setText(date.getPmTotal()+"");
                mHolder.tv_bei_xia.setVisibility(View.VISIBLE);
                mHolder.tv_bei.setVisibility(View.VISIBLE);
                mHolder.tv_number_bei.setVisibility(View.VISIBLE);
                mHolder.tv_bei_xia_kafei.setVisibility(View.GONE);
            } else {
                mHolder.tv_bei_xia.setVisibility(View.GONE);
                mHolder.tv_bei.setVisibility(View.INVISIBLE);
                mHolder.tv_number_bei.setVisibility(View.INVISIBLE);
                mHolder.tv_bei_xia_kafei.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Holds one row's views so getView can skip findViewById on recycled rows.
     */
    public static class ViewHolder {
        TextView tv_day;
        TextView tv_week;
        TextView tv_nan;
        TextView tv_bei;
        TextView tv_nan_shang;
        TextView tv_bei_xia;
        TextView tv_number_nan;
        TextView tv_number_bei;
        ImageView tv_nan_shang_kafei;
        ImageView tv_bei_xia_kafei;
        LinearLayout ll_gone_bei;
        LinearLayout ll_gone_nan;
    }

    //重新组装日期列表
    ArrayList<NewDate> dates = new ArrayList<NewDate>();

    /**
     * Aggregate for one row. position is the yybr_list index of the date's first order. Each
     * half-day has a flag, the deptSource of the last order seen, and a summed total.
     */
    class NewDate {
        int position;
        boolean isAm = false;//上午
        String AmNorthOrSouth;
        int AmTotal = 0;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isAm() {
            return isAm;
        }

        public void setAm(boolean isAm) {
            this.isAm = isAm;
        }

        public String getAmNorthOrSouth() {
            return AmNorthOrSouth;
        }

        public void setAmNorthOrSouth(String amNorthOrSouth) {
            AmNorthOrSouth = amNorthOrSouth;
        }

        public int getAmTotal() {
            return AmTotal;
        }

        public void setAmTotal(int amTotal) {
            AmTotal = amTotal;
        }

        public boolean isPm() {
            return isPm;
        }

        public void setPm(boolean isPm) {
            this.isPm = isPm;
        }

        public String getPmNorthOrSouth() {
            return PmNorthOrSouth;
        }

        public void setPmNorthOrSouth(String pmNorthOrSouth) {
            PmNorthOrSouth = pmNorthOrSouth;
        }

        public int getPmTotal() {
            return PmTotal;
        }

        public void setPmTotal(int pmTotal) {
            PmTotal = pmTotal;
        }

        boolean isPm = false;//下午
        String PmNorthOrSouth;
        int PmTotal = 0;
    }

    /**
     * Rebuilds dates from yybr_list by grouping orders on their exact visitDate string, in order
     * of first appearance. Example: orders (d1, am, 3), (d2, pm, 2), (d1, pm, 4), (d1, am, 1) give
     * dates[0] with position 0, am total 4 and pm total 4, and dates[1] with position 1 and pm
     * total 2.
     */
    public void getNewDate() {
        dates.clear();
        NewDate date;
        // visitDate holds the distinct dates in first-seen order and stays parallel to dates, so
        // index j here is also that date's index in dates.
        ArrayList<String> visitDate = new ArrayList<String>();

        for (int i = 0; i < yybr_list.size(); i++) {
            date = new NewDate();
            DoctorOrder doctorOrder = yybr_list.get(i);
            //该日期尚未出现时为true，已出现时为false
            boolean isFirst = true;
            //已出现的相同日期所在的位置
            int isFirstPosition = 0;

            // Seeding the list with the first order's date makes the loop below match at i == 0,
            // which is why isFirst is forced back to true afterwards.
            if (i == 0) {
                visitDate.add(doctorOrder.getVisitDate());
            }

            // Finds the first earlier entry equal to this order's visitDate. The whole string is
            // compared, so values that differ after the space become separate rows.
            for (int j = 0; j < visitDate.size(); j++) {

                if (doctorOrder.getVisitDate().equals(visitDate.get(j))) {
                    if (isFirst) {
                        isFirst = false;
                        isFirstPosition=j;
                    }
                }
            }
            if (i == 0) {
                isFirst = true;
            }
            if (isFirst) {
                if (i != 0) {
                    visitDate.add(doctorOrder.getVisitDate());
                }
                date.setPosition(i);
                // Any noon value other than exactly "am" counts as afternoon. Integer.valueOf
                // throws NumberFormatException if total is not a decimal integer.
                if ("am".equals(doctorOrder.getNoon())) {
                    date.setAm(true);
                    date.setAmNorthOrSouth(doctorOrder.getDeptSource());
                    date.setAmTotal(Integer.valueOf(doctorOrder.getTotal()));
                } else {
                    date.setPm(true);
                    date.setPmNorthOrSouth(doctorOrder.getDeptSource());
                    date.setPmTotal(Integer.valueOf(doctorOrder.getTotal()));
                }
                dates.add(date);
            } else {
                // For a date already seen, the order's total is added to that slot and its
                // deptSource overwrites the slot's value, so the last order of the date decides 南
                // or 北.
                date=dates.get(isFirstPosition);
                if ("am".equals(doctorOrder.getNoon())) {
                    date.setAm(true);
                    date.setAmNorthOrSouth(doctorOrder.getDeptSource());
                    date.setAmTotal(Integer.valueOf(doctorOrder.getTotal())+date.getAmTotal());
                } else {
                    date.setPm(true);
                    date.setPmNorthOrSouth(doctorOrder.getDeptSource());
                    date.setPmTotal(Integer.valueOf(doctorOrder.getTotal())+date.getPmTotal());
                }
            }
        }
        // Writes the list to standard output; NewDate does not override toString, so entries print
        // as default object identities.
        System.out.println(dates.toString());
    }
}
