/*
 * A patient search screen. When the user submits the search field, it posts a query together with
 * the user's first department name and the "zc" value from the launching Intent. It then lists the
 * returned records, and tapping a row opens PatientInformationActivity with that record. The
 * editor listener, the response callback and PatientSearchAdapter share the brjyxxs field, which
 * is replaced on each non-empty response. The cancel label empties the field and the list, and the
 * title bar's left button closes the screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.InpatientReq;
import com.selmeria.mimc.shsy.response.BrxxLtRes;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * The search callback writes the fields below and the adapter and click handlers read them, all on
 * the UI thread.
 */
public class PatientSearchActivity extends BaseActivity implements View.OnClickListener {
    private PatientSearchAdapter mAdapter;
    private EditText et_search;
    private String str_search;
    private ListView lv_search;
    /**
     * Holds the rows from the last non-empty response and is null until then. mAdapter is created
     * in the same step, so a non-null list means an adapter exists.
     */
    List<Brjyxx> brjyxxs;
    private TextView tv_quxiao;
    /**
     * Read from the launching Intent's "zc" extra and sent unchanged as the patient type on every
     * search. If the extra is missing it stays null.
     */
    String zc;
    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_patientsearch);
        // Read here so the value is ready before the user can submit a search.
        zc=getIntent().getStringExtra("zc");
        initCommonTitleBar(R.drawable.selector_btn_back, "", "搜索 ", "", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_search = (EditText) findViewById(R.id.et_search);
        lv_search = (ListView) findViewById(R.id.lv_search);
        tv_quxiao = ((TextView)findViewById(R.id.tv_quxiao));
        tv_quxiao.setOnClickListener(this);
        // This only registers the editor listener. No request is sent until the user submits.
        getDate();
    }

    private void getDate() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's Send action or a hardware Enter key press (key down only).
                // Returning false in every branch leaves the event to the EditText's default
                // handling too.
                if (actionId == EditorInfo.IME_ACTION_SEND||(event!=null && event.getKeyCode()== KeyEvent.KEYCODE_ENTER && event.getAction()== KeyEvent.ACTION_DOWN)){
                     // Trimming makes whitespace-only input count as empty. For example, "  "
                     // becomes "", so the "请输入内容" toast shows and nothing is sent.
                     str_search = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(str_search)){
                        Toast.makeText(mContext,"请输入内容",Toast.LENGTH_LONG).show();
                            return false;
                    }else{
                        InpatientReq req=new InpatientReq();
                        // The department comes from the first entry of the user's department list,
                        // so the user must have at least one department.
                        String deptname=mApplication.getUserInfo().getDepartments().get(0).getFirstLevelDepartmentName();
                        String areaType=mApplication.getUserInfo().getDepartments().get(0).getAreaType();
                        req.setDeptName(deptname);
                        req.setAreaType("");
                        req.setQuery(str_search);
                        req.setPatientType(zc);
                        req.setOperType("2010");
                        // CommPost sends req, parses the reply into BrxxLtRes and then calls
                        // exactly one of the two callbacks below.
                        mHttpUtil.CommPost(req, BrxxLtRes.class, new ResultCallback<BrxxLtRes>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // On error only the exception text is shown. Any earlier results
                                // stay in the list.
                                ToastUtil.Infotoast(mContext, e.toString());
                            }

                            @Override
                            public void onResponse(BrxxLtRes response) {
                                // A null response or an empty list shows "查无结果" and leaves the
                                // previous results on screen.
                                if (response==null || response.getBrjyxxs().size() == 0){
                                    Toast.makeText(mContext,"查无结果",Toast.LENGTH_LONG).show();
                                }else{
                                    brjyxxs = response.getBrjyxxs();
                                    // Each successful search builds a new adapter over the new
                                    // list and replaces the row click listener.
                                    mAdapter = new PatientSearchAdapter();
                                    lv_search.setAdapter(mAdapter);
                                    lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The row position indexes straight into brjyxxs,
                                            // because getItem returns brjyxxs.get(position).
                                            Brjyxx brInfo = (Brjyxx) mAdapter.getItem(position);
                                            Intent intent = new Intent(mContext, PatientInformationActivity.class);
                                            // The record travels as an Intent extra, which
                                            // putExtra accepts only for Serializable or Parcelable
                                            // values.
                                            intent.putExtra("brInfo", brInfo);
                                            startActivity(intent);
                                        }
                                    });
                                }



                            }
                        });

                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        // Registers this activity as the title bar's click handler, which lets onClick catch
        // com_title_left.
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
            case R.id.tv_quxiao:
                // Clearing the text does not send a new search.
                et_search.setText("");
                if(brjyxxs!=null){
                    // This empties the list the adapter reads in place, so getCount becomes 0.
                    // Setting the adapter again makes the ListView rebuild with no rows.
                    brjyxxs.clear();
                    mAdapter.notifyDataSetInvalidated();
                    lv_search.setAdapter(mAdapter);
                }
                break;
            // This is the title bar's back button, wired up in initLinstener.
            case R.id.com_title_left:
                finish();
                break;

        }

    }
    /**
     * 病患信息的Adapter
     */
    class PatientSearchAdapter extends BaseAdapter {

        /**
         * One holder field is shared across calls, and each getView overwrites it before using it.
         */
        private Holder mHolder;

        @Override
        public int getCount() {
            // The count is read live from the outer list. Clearing or replacing that list changes
            // what the adapter reports.
            return brjyxxs.size();
        }

        @Override
        public Object getItem(int position) {
            return brjyxxs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, because records have no separate id here.
            return position;
        }

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            Brjyxx item =brjyxxs.get(position);
            // A row's views are looked up only when it is first inflated and are cached in its
            // tag. Recycled rows reuse the cached views through getTag.
            if (converView == null) {
                converView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_zhuyuan, null);
                mHolder = new Holder();
                mHolder.brxm = (TextView) converView.findViewById(R.id.brxm);//病人姓名
                mHolder.brxb = (ImageView) converView.findViewById(R.id.brxb);//病人性别
                mHolder.pat_birth= (TextView) converView.findViewById(R.id.pat_birth);//病人年龄
                mHolder.zyh = (TextView) converView.findViewById(R.id.zyh);//住院号
                mHolder.rysj = (TextView) converView.findViewById(R.id.rysj);//入院时间
                mHolder.ward = (TextView) converView.findViewById(R.id.ward);//病区
                mHolder.cwh = (TextView) converView.findViewById(R.id.cwh);//床位号
                mHolder.adm_diag = (TextView) converView.findViewById(R.id.adm_diag);//诊断
                converView.setTag(mHolder);
            } else {
                mHolder = (Holder) converView.getTag();
            }
            //data
            mHolder.brxm.setText(item.getPatientName());
            // Only the exact string "男" shows sax_1. Any other value, including null, shows sax_0.
            if ("男".equals(item.getPatientSex())) {
                mHolder.brxb.setImageResource(R.drawable.sax_1);
            } else {
                mHolder.brxb.setImageResource(R.drawable.sax_0);
            }
            // The age text comes from TimeUtil.getAge applied to the patient's birth value.
            mHolder.pat_birth.setText(TimeUtil.getAge(item.getPatientBirth()));
            mHolder.zyh.setText("住院号："+item.getHospitalizationNumber());
            mHolder.rysj.setText("入院时间："+item.getHospitalizedDate());
            mHolder.ward.setText("病区："+ item.getInpatientArea());
            mHolder.cwh.setText("床号：" +item.getBedNumber());
            mHolder.adm_diag.setText("诊断："+item.getDiagnose());
            return converView;
        }
    }
    /**
     * 住院里面的item布局的Holder
     */

    class Holder {
        TextView brxm;//病人姓名
        ImageView brxb;//病人性别
        TextView pat_birth;//病人年龄
        TextView zyh;//住院号
        TextView rysj;//入院时间
        TextView ward;//病区
        TextView cwh;//床位号
        TextView adm_diag;//诊断
    }

}
