/*
 * Shows one department announcement, whose text and id arrive as the "content" and "id" intent
 * extras, together with its numbered replies, and lets the user post a reply. getDate sends
 * operation "2007" for that id through mHttpUtil with the shared mResultCallback. onSuccess
 * rebuilds the reply list from a PhDeptNoctionInfoRes and shows the count in the title bar.
 * Posting sends operation "2009" with the user's account and the notice id. Only an error number
 * of 0 clears the input, hides the keyboard and repeats the "2007" fetch.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.bean.PhDeptNoticeAswer;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptNoticeAswerReq;
import com.selmeria.mimc.shsy.request.DeptNoticeReq;
import com.selmeria.mimc.shsy.response.PhDeptNoctionInfoRes;
import com.selmeria.mimc.shsy.util.Options;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class KsAnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The announcement id from the intent; both the reply fetch and each posted reply use it.
     */
    private String id;
    private String content;
    private ListView lv_ks_detail;
    private TextView tv_content;
    /**
     * Replaced on every successful fetch, together with the adapter that wraps it.
     */
    private List<PhDeptNoticeAswer> aswer;
    private KsDetailAdapter maAdapter;
    private EditText et_pinglun;
    private String str_pinglun;
    private Button btn_fabiao;
    private Long nowTime;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ks_announcement_detail);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "公告详情", "", 0);
        // The announcement text is shown exactly as passed in; it is not fetched from the server
        // here.
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lv_ks_detail = (ListView) findViewById(R.id.lv_ks_detail);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_fabiao = (Button) findViewById(R.id.btn_fabiao);
        btn_fabiao.setOnClickListener(this);
        et_pinglun = (EditText) findViewById(R.id.et_pinglun);

        tv_content.setText(content);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        getDate();
    }

    /**
     * Opens the loading dialog before posting; onSuccess and onFailure both dismiss it.
     */
    private void getDate() {
        loading_dialog.show();
        DeptNoticeReq req = new DeptNoticeReq();
        req.setId(id);
        req.setOperType("2007");
        mHttpUtil.CommPost(req, PhDeptNoctionInfoRes.class, mResultCallback);
    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        setCommonTitleBarListen(this);
    }

    /**
     * Each success builds a new adapter over the returned reply list, replacing any earlier one.
     * The title's right text shows the count, so 3 replies give "3评论". A null result only closes
     * the dialog and leaves the old list in place.
     */
    @Override
    protected void onSuccess(Object result) {
        loading_dialog.dismiss();
        if (result != null) {
            PhDeptNoctionInfoRes res = (PhDeptNoctionInfoRes) result;
            aswer = res.getAswer();
            maAdapter = new KsDetailAdapter(aswer, mContext);
            lv_ks_detail.setAdapter(maAdapter);
            com_title_right_text.setText(aswer.size() + "评论");
            com_title_right_text.setBackgroundResource(R.drawable.pinglun_bg);
            com_title_right_text.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }

    @Override
    protected void onFailure(Request request, Exception e) {
        loading_dialog.dismiss();
        ToastUtil.Infotoast(mContext, e.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fabiao:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected without sending.
                str_pinglun = et_pinglun.getText().toString().trim();
                if (TextUtils.isEmpty(str_pinglun)) {
                    ToastUtil.Infotoast(mContext, "评论不能为空！！");
                } else {
                    nowTime = TimeUtil.now();
                    sendPingLunMsg(str_pinglun, id);
                }
                break;
            case R.id.com_title_left:
                finish();
                break;
        }

    }

    /**
     * Unlike getDate, this shows no loading dialog. A non-null result with a non-zero error number
     * produces no message at all.
     */
    private void sendPingLunMsg(String msg, final String id) {
        DeptNoticeAswerReq req = new DeptNoticeAswerReq();
        req.setAswerContent(msg);
        // The poster is identified by the logged-in user's account, so mApplication.getUserInfo()
        // must be set before a reply is sent.
        req.setDoctorId(mApplication.getUserInfo().getAccount());//用户Id
        req.setNoticeId(id);
        req.setOperType("2009");

        mHttpUtil.CommPost(req, CommonRes.class, new ResultCallback<CommonRes>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.Infotoast(mContext, e.toString());
            }

            @Override
            public void onResponse(CommonRes result) {
                if (result != null && result.getErrMsgNo() == 0) {
                    ToastUtil.Infotoast(mContext, "评论成功");
                    et_pinglun.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//显示、隐藏输入法
                    // toggleSoftInput switches the keyboard's current state rather than forcing it
                    // closed; it runs right after the user has typed in et_pinglun.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    DeptNoticeReq req = new DeptNoticeReq();
                    req.setId(id);
                    req.setOperType("2007");
                    mHttpUtil.CommPost(req, PhDeptNoctionInfoRes.class, mResultCallback);
                    // This runs before the refetch returns, so it redraws the old data (if the
                    // first fetch gave any); the new replies appear once onSuccess swaps in a
                    // fresh adapter.
                    if (maAdapter != null) {
                        maAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });
    }

    /**
     * Keeps the reference to the reply list it is given; onSuccess makes a new adapter instead of
     * changing this list.
     */
    class KsDetailAdapter extends BaseAdapter {

        private Context context;
        private List<PhDeptNoticeAswer> aswer;
        private LayoutInflater mInflater;

        public KsDetailAdapter(List<PhDeptNoticeAswer> aswer, Context context) {
            this.aswer = aswer;
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public int getCount() {
            return aswer.size();
        }

        @Override
        public Object getItem(int position) {
            return aswer.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Uses the ViewHolder kept in each row's tag, so the child views are looked up only when a
         * row is first inflated. The floor label is position + 1, so the first reply reads "1楼".
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder = null;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_ksdetail_aswer, null);
                mHolder.iv_head= (ImageView) convertView.findViewById(R.id.iv_head);
                mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                mHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                mHolder.tv_louceng = (TextView) convertView.findViewById(R.id.tv_louceng);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            PhDeptNoticeAswer info = aswer.get(position);
            // The avatar is loaded from the reply's photo value through the shared imageLoader
            // with the small-image options.
            imageLoader.displayImage(info.getPhoto(),mHolder.iv_head,Options.getSmallImageOptions(true));
            mHolder.tv_name.setText(info.getDoctorName());
            try {
                // Any parse failure in the time fields is caught and logged, and the time text is
                // cleared so a recycled row does not keep the previous reply's time.
                mHolder.tv_time.setText(TimeUtil.twoDateDistance(TimeUtil.ConverToDate(info.getCreateTime()), TimeUtil.ConverToDate(TimeUtil.getcurrentTime())));
            } catch (Exception e) {
                e.printStackTrace();
                mHolder.tv_time.setText("");
            }
            mHolder.tv_content.setText(info.getAnswerContent());
            mHolder.tv_louceng.setText((position + 1) + "楼");

            return convertView;
        }

    }

    /**
     * Static, so a holder keeps no reference to the activity. There is one per inflated row,
     * stored as that row's tag.
     */
    public static class ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        TextView tv_louceng;
        ImageView iv_head;
    }
}
