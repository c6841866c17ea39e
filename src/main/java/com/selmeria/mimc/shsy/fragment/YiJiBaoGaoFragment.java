/*
 * Shows one inpatient's header line and two switchable report lists, lab test reports and
 * examination reports, each fetched through mHttpUtil.CommPost and drawn by an inner BaseAdapter.
 * Lab reports are requested from firstVisibleInitData. Examination reports are requested only when
 * their tab is tapped while no adapter for them exists yet. Each callback stores its list in a
 * fragment field that its adapter reads directly, then creates the adapter and the row click
 * listener once. Tapping a row opens a detail activity with that row's object as an extra.
 */
package com.selmeria.mimc.shsy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.JcbgDetailActivity;
import com.selmeria.mimc.shsy.activity.JybgDetailActivity;
import com.selmeria.mimc.shsy.activity.PatientInformationActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.bean.JcReportFsInfo;
import com.selmeria.mimc.shsy.bean.JybgLt;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.JybgLtReq;
import com.selmeria.mimc.shsy.request.QueryJcReq;
import com.selmeria.mimc.shsy.response.JybgLtRes;
import com.selmeria.mimc.shsy.response.QueryJcReportRes;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 医技报告Fragment
 */
public class YiJiBaoGaoFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView tv_jiaoyanbaogao;
    private TextView tv_jianchabaogao;
    private ListView lv_jiaoyanbaogao;
    private ListView lv_jianchabaogao;
    private TextView tv_name;
    private TextView tv_chuanghao;
    private TextView tv_zhuyuanhao;
    /**
     * Lab report rows, replaced on every non-empty response. JiaoYanBaoGaoAdapter reads this field
     * directly, so it is non-null whenever that adapter exists.
     */
    List<JybgLt> jybgLts;
    /**
     * Examination report rows, read directly by JianChaBaoGaoAdapter in the same way.
     */
    List<JcReportFsInfo> jiancha_fsList;
    /**
     * Created only on the first non-empty response and kept after the view is destroyed. While it
     * is null, onCreateView attaches nothing to the list.
     */
    private JiaoYanBaoGaoAdapter maAdapter;
    private JianChaBaoGaoAdapter jcAdapter;
    /**
     * Stored when created so that onCreateView can put them back on new ListView instances.
     */
    private AdapterView.OnItemClickListener jyListener, jcListener;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yijibaogao, null);
        tv_jiaoyanbaogao = (TextView) view.findViewById(R.id.tv_jiaoyanbaogao);
        tv_jianchabaogao = (TextView) view.findViewById(R.id.tv_jianchabaogao);
        lv_jiaoyanbaogao = (ListView) view.findViewById(R.id.lv_jiaoyanbaogao);
        lv_jianchabaogao = (ListView) view.findViewById(R.id.lv_jianchabaogao);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_chuanghao = (TextView) view.findViewById(R.id.tv_chuanghao);
        tv_zhuyuanhao = (TextView) view.findViewById(R.id.tv_zhuyuanhao);
        // The host activity must be a PatientInformationActivity, or this cast throws
        // ClassCastException; the header is rebuilt from its patient record on every view
        // creation.
        Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
        tv_name.setText(brInfo.getPatientName() + " " + brInfo.getPatientSex());
        tv_chuanghao.setText("床位号：" + brInfo.getBedNumber());
        tv_zhuyuanhao.setText("住院号：" + brInfo.getHospitalizationNumber());
        // 检验报告
        if (maAdapter != null) {
            // Reached only when the view is rebuilt after data has arrived: the kept adapter and
            // listener go onto the fresh ListView, so the rows show again without a new request.
            lv_jiaoyanbaogao.setAdapter(maAdapter);
            lv_jiaoyanbaogao.setOnItemClickListener(jyListener);
        }
        // 检查报告
        if (jcAdapter != null) {
            lv_jianchabaogao.setAdapter(jcAdapter);
            lv_jianchabaogao.setOnItemClickListener(jcListener);
        }
        // Both tab labels route to onClick below.
        setListener();
        return view;
    }

    private void getYiJiBaoGaoDate() {
        // Every callback path dismisses this dialog, error or not.
        loading_dialog.show();
        JybgLtReq req = new JybgLtReq();
        Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
        req.setOperType("1104");
        // Lab reports are selected by patient id, unlike the examination request, which uses area
        // type and admission number.
        req.setBrID(brInfo.getPatientId());
        mHttpUtil.CommPost(req, JybgLtRes.class, new ResultCallback<JybgLtRes>() {
            @Override public void onError(Request request, Exception e) {
                // Errors only close the dialog: no message is shown and any list already shown
                // stays.
                loading_dialog.dismiss();
            }

            @Override public void onResponse(JybgLtRes response) {
                loading_dialog.dismiss();
                // A null response or an empty list shows a long "no data found" toast and keeps
                // the previous jybgLts.
                if (response != null && response.getJybgLts().size() > 0) {
                    jybgLts = response.getJybgLts();
                    // Later responses skip this block and only swap jybgLts, which the existing
                    // adapter picks up the next time it is drawn.
                    if (maAdapter == null) {
                        maAdapter = new JiaoYanBaoGaoAdapter(mActivity);
                        lv_jiaoyanbaogao.setAdapter(maAdapter);
                        // The listener is assigned to jyListener inline so that onCreateView can
                        // reattach it.
                        lv_jiaoyanbaogao.setOnItemClickListener(jyListener = new AdapterView.OnItemClickListener() {
                            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // getItem returns jybgLts.get(position), so the whole row object
                                // goes into the extra "jybg_info"; putExtra compiles only because
                                // JybgLt is Serializable or Parcelable.
                                JybgLt jybg_info = (JybgLt) maAdapter.getItem(position);
                                Intent intent = new Intent(mActivity, JybgDetailActivity.class);
                                intent.putExtra("jybg_info", jybg_info);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setListener() {
        tv_jiaoyanbaogao.setOnClickListener(this);
        tv_jianchabaogao.setOnClickListener(this);
    }

    /**
     * Only the lab list is fetched here; the examination list waits for a tap on its tab.
     */
    @Override public void firstVisibleInitData() {
        getYiJiBaoGaoDate();
    }

    /**
     * Returns false, and the local save, refresh, load-more and generic result hooks below are
     * empty, so this class fills its lists only from its own two requests.
     */
    @Override protected boolean initLocalDate() {
        return false;
    }

    @Override protected void saveLocalDate() {}

    @Override protected void refreshNetDate() {}

    @Override protected void loadMoreNetDate() {}

    @Override protected void onSuccess(Object response) {}

    @Override protected void onFailure(Request request, Exception e) {}

    /**
     * NewApi is suppressed because View.setBackground(Drawable) needs API level 16.
     */
    @SuppressLint("NewApi") @Override public void onClick(View v) {
        switch (v.getId()) {
            // The tapped tab gets white text and its own background and its list is shown; the
            // other tab gets an accent text color and a plain background, and its list is hidden.
            case R.id.tv_jiaoyanbaogao:
                tv_jiaoyanbaogao.setTextColor(Color.parseColor("#FFFFFF"));
                tv_jiaoyanbaogao.setBackground(getResources().getDrawable(R.drawable.jiaoyanbaogao_bg));
                lv_jiaoyanbaogao.setVisibility(View.VISIBLE);
                tv_jianchabaogao.setTextColor(Color.parseColor("#932C19"));
                tv_jianchabaogao.setBackgroundResource(R.drawable.quanbu_bg2);
                lv_jianchabaogao.setVisibility(View.GONE);
                break;
            case R.id.tv_jianchabaogao:
                tv_jianchabaogao.setBackground(getResources().getDrawable(R.drawable.jianchabaogao_bg));
                tv_jianchabaogao.setTextColor(Color.parseColor("#FFFFFF"));
                lv_jianchabaogao.setVisibility(View.VISIBLE);
                // A fetch runs on the first tap, and again after a failed or empty response, since
                // both leave jcAdapter null. Once the adapter exists, a tap only switches
                // visibility.
                if (jcAdapter == null) {
                    getJianChanBaoGao();
                }
                tv_jiaoyanbaogao.setTextColor(Color.parseColor("#932C19"));
                // Each unselected tab has its own background resource, so this one differs from
                // the one used in the other branch.
                tv_jiaoyanbaogao.setBackgroundResource(R.drawable.changqi_bg2);
                lv_jiaoyanbaogao.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void getJianChanBaoGao() {
        loading_dialog.show();
        Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
        QueryJcReq req = new QueryJcReq();
        req.setOperType("2018");
        // Area type and admission number select the examination reports for this patient.
        req.setAreaType(brInfo.getAreaType());
        req.setHospitalizationNumber(brInfo.getHospitalizationNumber());
        mHttpUtil.CommPost(req, QueryJcReportRes.class, new ResultCallback<QueryJcReportRes>() {
            @Override public void onError(Request request, Exception e) {
                loading_dialog.dismiss();
            }

            @Override public void onResponse(QueryJcReportRes response) {
                loading_dialog.dismiss();
                // Same rule as the lab request: a null or empty list only shows the "no data
                // found" toast.
                if (response != null && response.getFsList().size() > 0) {
                    jiancha_fsList = response.getFsList();
                    if (jcAdapter == null) {
                        jcAdapter = new JianChaBaoGaoAdapter(mActivity);
                        lv_jianchabaogao.setAdapter(jcAdapter);
                        lv_jianchabaogao.setOnItemClickListener(jcListener = new AdapterView.OnItemClickListener() {
                            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The row object is passed whole as the extra "jcbg_info" to the
                                // examination detail screen.
                                JcReportFsInfo info = (JcReportFsInfo) jcAdapter.getItem(position);
                                Intent intent = new Intent(mActivity, JcbgDetailActivity.class);
                                intent.putExtra("jcbg_info", info);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /*
     * 检验报告Adapter
     */
    class JiaoYanBaoGaoAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater miInflater;

        /**
         * The inflater comes from the fragment's activity passed in at creation.
         */
        public JiaoYanBaoGaoAdapter(Context context) {
            this.context = context;
            miInflater = LayoutInflater.from(context);
        }

        /**
         * Reads the fragment field each time; the adapter is only created after that field is set,
         * so it is never null here.
         */
        @Override public int getCount() {
            return jybgLts.size();
        }

        @Override public Object getItem(int position) {
            return jybgLts.get(position);
        }

        /**
         * The position doubles as the id, so ids carry no meaning across list swaps.
         */
        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            // New rows inflate the item layout and cache its five TextViews in a holder tag;
            // recycled rows reuse that tag and skip the lookups.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = miInflater.inflate(R.layout.item_fragment_jiaoyanbaogao, null);
                mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                mHolder.tv_xiangmu = (TextView) convertView.findViewById(R.id.tv_xiangmu);
                mHolder.tv_jianchan_doctor = (TextView) convertView.findViewById(R.id.tv_jianchan_doctor);
                mHolder.tv_baogao_doctor = (TextView) convertView.findViewById(R.id.tv_baogao_doctor);
                mHolder.tv_shenhe_doctor = (TextView) convertView.findViewById(R.id.tv_shenhe_doctor);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Columns in order: report time, sample type name, checker, requesting doctor,
            // affirmer.
            JybgLt info = jybgLts.get(position);
            mHolder.tv_time.setText(info.getReportTime());
            mHolder.tv_xiangmu.setText(info.getSampleTypeName());
            mHolder.tv_jianchan_doctor.setText(info.getCheckerName());
            mHolder.tv_baogao_doctor.setText(info.getRequestDoctorName());
            mHolder.tv_shenhe_doctor.setText(info.getAffirmerName());
            return convertView;
        }
    }

    /**
     * Used by both adapters, so both item layouts must contain these five view ids; a missing id
     * leaves a null field, and setText on it throws NullPointerException.
     */
    public static class ViewHolder {
        TextView tv_time; // 日期
        TextView tv_xiangmu; // 检验项目
        TextView tv_jianchan_doctor; // 检查医生
        TextView tv_baogao_doctor; // 报告医生
        TextView tv_shenhe_doctor; // 审核医生
    }

    /*
     * 检查报告Adapter
     */
    class JianChaBaoGaoAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public JianChaBaoGaoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override public int getCount() {
            // Same direct field read as the lab adapter, over jiancha_fsList.
            return jiancha_fsList.size();
        }

        @Override public Object getItem(int position) {
            return jiancha_fsList.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mmHolder;
            if (convertView == null) {
                mmHolder = new ViewHolder();
                // Uses the examination item layout but fills the same holder fields as the lab
                // rows.
                convertView = inflater.inflate(R.layout.item_jcbg, null);
                mmHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                mmHolder.tv_xiangmu = (TextView) convertView.findViewById(R.id.tv_xiangmu);
                mmHolder.tv_jianchan_doctor = (TextView) convertView.findViewById(R.id.tv_jianchan_doctor);
                mmHolder.tv_baogao_doctor = (TextView) convertView.findViewById(R.id.tv_baogao_doctor);
                mmHolder.tv_shenhe_doctor = (TextView) convertView.findViewById(R.id.tv_shenhe_doctor);
                convertView.setTag(mmHolder);
            } else {
                mmHolder = (ViewHolder) convertView.getTag();
            }
            // Columns in order: auditing time, exam name, applying doctor, report doctor,
            // verifying doctor; the third column shows the applying doctor here but the checker in
            // the lab list.
            JcReportFsInfo info = jiancha_fsList.get(position);
            mmHolder.tv_time.setText(info.getAuditingtime());
            mmHolder.tv_xiangmu.setText(info.getExamname());
            mmHolder.tv_jianchan_doctor.setText(info.getApplydoctorname());
            mmHolder.tv_baogao_doctor.setText(info.getReportdoctorname());
            mmHolder.tv_shenhe_doctor.setText(info.getVerifydoctorname());
            return convertView;
        }
    }
}
