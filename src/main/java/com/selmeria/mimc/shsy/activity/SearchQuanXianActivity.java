/*
 * Finds users by name and grants one of them access to the department whose name arrives in the
 * "info" extra. The search button checks the network, then getdate posts the name with oper type
 * "2023" and lists the returned users. Choosing a row asks for confirmation, and SetQuanXian then
 * posts that user's account, user name, old department and the target department with oper type
 * "2024". Each request passes its own callback to CommPost, which is why the base onSuccess and
 * onFailure hooks stay empty. After a grant succeeds, the screen opens WeiHuActivity for the
 * department and closes.
 */
package com.selmeria.mimc.shsy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.DeptUserInfo;
import com.selmeria.mimc.shsy.dialog.Loading_Dialog;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptGroupReq;
import com.selmeria.mimc.shsy.response.DeptUserRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class SearchQuanXianActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_search;
    private EditText et_search;
    private ListView lv;
    /**
     * Latest non-empty search result; the adapter holds this same list.
     */
    private List<DeptUserInfo> list;
    private QuanXianAdapter mAdapter;
    /**
     * Target department for a grant; it is sent as the new department in SetQuanXian and passed on
     * to WeiHuActivity.
     */
    private String deptName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deptName = getIntent().getStringExtra("info");
    }

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_quan_xian);

        initCommonTitleBar(R.drawable.selector_btn_back, "", "搜索", "", 0);
        // This screen creates its own loading dialog, which getdate shows before searching.
        loading_dialog = new Loading_Dialog(mContext, R.style.MyDialogStyle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        et_search = (EditText) findViewById(R.id.et_search);
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        setCommonTitleBarListen(this);
    }

    /**
     * Left empty because both requests here handle their responses in their own callbacks.
     */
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
            case R.id.tv_search:
                // The search runs only with a network connection; otherwise a toast reports that
                // none is available.
                if (CheckNetUtils.isConnect(mContext)) {
                    getdate();
                } else {
                    ToastUtil.Infotoast(mContext, "无网络连接");
                }
                break;
        }
    }

    private void getdate() {
        String et_context = et_search.getText().toString().trim();
        // The text is trimmed, so whitespace-only input is rejected with a toast and no request is
        // sent.
        if (et_context.equals("")) {
            ToastUtil.Infotoast(mContext, "查询内容不能为空");
        } else {
            // Shown before posting and dismissed in both the error and the response callback.
            loading_dialog.show();
            DeptGroupReq req = new DeptGroupReq();
            req.setOperType("2023");
            req.setUserName(et_context);
            mHttpUtil.CommPost(req, DeptUserRes.class, new ResultCallback<DeptUserRes>() {

                @Override
                public void onError(Request request, Exception e) {
                    loading_dialog.dismiss();
                    ToastUtil.Infotoast(mContext, e.toString());
                }

                @Override
                public void onResponse(DeptUserRes response) {
                    loading_dialog.dismiss();
                    if (response != null) {
                        // An empty list removes both the adapter and the item listener, so rows
                        // from an earlier search disappear and cannot be tapped to grant access.
                        if (response.getList().size() == 0) {
                            ToastUtil.Infotoast(mContext, "查无数据");
                            lv.setAdapter(null);
                            lv.setOnItemClickListener(null);
                        } else {
                            list = response.getList();
                            // A new adapter per search keeps mAdapter.getItem in the click handler
                            // in step with the list now shown.
                            mAdapter = new QuanXianAdapter(mContext, list);
                            lv.setAdapter(mAdapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, int position, long id) {

                                    // Captured as final so the confirm button grants access to the
                                    // row that was tapped, even if a later search replaces the
                                    // adapter while the dialog is open.
                                    final DeptUserInfo info = (DeptUserInfo) mAdapter.getItem(position);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("确定给与" + info.getUserName() + "权限吗？");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The grant is sent only after confirmation; the
                                            // cancel button just closes the dialog.
                                            SetQuanXian(info);
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();

                                }
                            });
                        }
                    }
                }
            });
        }
    }

    private void SetQuanXian(DeptUserInfo info) {
        // The network is checked again at grant time, because the check made for the search does
        // not cover this request.
        if (CheckNetUtils.isConnect(mContext)) {
            DeptGroupReq req = new DeptGroupReq();
            // Sends the user's current department as the old name and the department from the
            // intent as the new one, together with the account and user name.
            req.setAccount(info.getAccount());
            req.setDeptName(deptName);
            req.setOldDeptName(info.getDeptName());
            req.setUserName(info.getUserName());
            req.setOperType("2024");
            //设置权限
            mHttpUtil.CommPost(req, DeptUserRes.class, new ResultCallback<DeptUserRes>() {

                @Override
                public void onError(Request request, Exception e) {
                    // No loading dialog is shown for this request, so a toast is the only sign of
                    // an error.
                    ToastUtil.Infotoast(mContext, e.toString());
                }

                @Override
                public void onResponse(DeptUserRes response) {
                    // Any non-null response counts as success; its contents are not inspected.
                    if (response != null) {
                        ToastUtil.Infotoast(mContext, "添加权限成功");
                        // Opens the maintenance screen for the same department, then finish closes
                        // this screen, so going back from there does not return here.
                        Intent intent = new Intent(mContext, WeiHuActivity.class);
                        intent.putExtra("deptName", deptName);
                        startActivityForResult(intent, 200);
                        finish();
                    }
                }
            });
        } else {
            ToastUtil.Infotoast(mContext, "无网络连接");
        }
    }

    /**
     * Binds each DeptUserInfo to a row showing its department, name and a fixed grant label; it
     * keeps the list it is given rather than a copy.
     */
    class QuanXianAdapter extends BaseAdapter {

        private Context context;
        private List<DeptUserInfo> lists;
        private LayoutInflater imInflater;

        public QuanXianAdapter(Context context, List<DeptUserInfo> lists) {
            super();
            this.context = context;
            this.lists = lists;
            this.imInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            // Rows are inflated and their views looked up only once; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = imInflater.inflate(R.layout.item_quanxian_weihu, null);
                mHolder.tv_ks = (TextView) convertView.findViewById(R.id.tv_ks);
                mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.tv_quanxian = (TextView) convertView.findViewById(R.id.tv_quanxian);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            DeptUserInfo info = lists.get(position);

            mHolder.tv_ks.setText(info.getDeptName());
            mHolder.tv_name.setText(info.getUserName());
            // Every row shows the same label; the grant itself starts from the list's item click,
            // not from this text.
            mHolder.tv_quanxian.setText("给与权限");
            return convertView;
        }

    }

    public final class ViewHolder {
        TextView tv_ks, tv_name, tv_quanxian;
    }
}
