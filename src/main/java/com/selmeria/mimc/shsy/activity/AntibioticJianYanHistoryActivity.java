/*
 * Shows the lab test history for one antibiotic approval form that arrives as the "info" intent
 * extra, with the title text taken from the "history" extra. initDate sends one POST with
 * operation type "20002" and the form number. The callback builds the inner adapter over the
 * returned rows. Each row shows the send date without its last space-separated part, the result
 * fields, and a bracketed abnormal value whose styling depends on the trimmed abnormal flag. The
 * title bar's back button closes the screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.bean.JYInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetJYInfoReq;
import com.selmeria.mimc.shsy.response.GetJYInfoRes;
import com.selmeria.mimc.shsy.util.SpannableUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 抗生素检验
 */
public class AntibioticJianYanHistoryActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv;
    private AntibioticJianYanHistoryAdapter madapter;
    /**
     * Read from the "info" intent extra in loadLayout. The request in AntibioticJianYanHistoryData
     * dereferences it, so the activity must be started with this extra.
     */
    private AntibioInfo info;

    @Override
    protected void loadLayout(Bundle arg0) {
        setContentView(R.layout.activity_antibiotic_jian_yan_history);
        info = (AntibioInfo) getIntent().getSerializableExtra("info");
        initCommonTitleBar(R.drawable.selector_btn_back, "", getIntent().getStringExtra("history"), "", 0);
    }

    @Override
    protected void initView(Bundle arg0) {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initDate(Bundle arg0) {
        AntibioticJianYanHistoryData();
    }

    @Override
    protected void initLinstener(Bundle arg0) {
        setCommonTitleBarListen(this);
    }

    @Override
    protected void onSuccess(Object response) {
    }

    @Override
    protected void onFailure(Request request, Exception error) {
    }

    /**
     * Shows the loading dialog and posts the request. On success it replaces the list's adapter
     * with a new one over the returned rows. The dialog is dismissed on both the error path and
     * the response path.
     */
    private void AntibioticJianYanHistoryData() {

        loading_dialog.show();
        GetJYInfoReq req = new GetJYInfoReq();
        req.setApproveFormNo(info.getApproveFormNo());
        req.setOperType("20002");
        mHttpUtil.CommPost(req, GetJYInfoRes.class, new ResultCallback<GetJYInfoRes>() {

            @Override
            public void onError(Request request, Exception e) {
                loading_dialog.dismiss();
                // The error is shown to the user as the exception's toString text.
                ToastUtil.Infotoast(mContext, e.toString());
            }

            @Override
            public void onResponse(GetJYInfoRes response) {
                // A null response and an empty data set both give the same "no more data" toast.
                // In those cases no adapter is set and the list keeps whatever it showed before.
                if (response != null) {
                    if (response.getNewDataSet() != null && response.getNewDataSet().size() > 0) {
                        List<JYInfo> NewDateSet = response.getNewDataSet();
                        madapter = new AntibioticJianYanHistoryAdapter(mContext, NewDateSet);
                        lv.setAdapter(madapter);
                    } else {
                        ToastUtil.Infotoast(mContext, "无更多数据");
                    }
                } else {
                    ToastUtil.Infotoast(mContext, "无更多数据");
                }
                loading_dialog.dismiss();
            }
        });

    }

    /**
     * Adapter over a fixed list of rows. It is only built with a non-empty list, so getCount and
     * getItem can index it directly; the item id is simply the position.
     */
    class AntibioticJianYanHistoryAdapter extends BaseAdapter {
        private Context context;
        private List<JYInfo> NewDateSet;
        private LayoutInflater imInflater;

        public AntibioticJianYanHistoryAdapter(Context context, List<JYInfo> NewDateSet) {
            this.context = context;
            this.NewDateSet = NewDateSet;
            this.imInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return NewDateSet.size();
        }

        @Override
        public Object getItem(int position) {
            return NewDateSet.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;

            // Inflates the row layout once and caches its nine views in a ViewHolder stored as the
            // view's tag, so a recycled row skips the findViewById lookups.
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = imInflater.inflate(R.layout.antibioticjianyanhistory_listview_item, null);

                mHolder.tv_SendDate = (TextView) convertView.findViewById(R.id.tv_SendDate);
                mHolder.tv_SpecimanCode = (TextView) convertView.findViewById(R.id.tv_SpecimanCode);
                mHolder.tv_Name = (TextView) convertView.findViewById(R.id.tv_Name);
                mHolder.tv_Value = (TextView) convertView.findViewById(R.id.tv_Value);
                mHolder.tv_Unit = (TextView) convertView.findViewById(R.id.tv_Unit);
                mHolder.tv_UpperLimit = (TextView) convertView.findViewById(R.id.tv_UpperLimit);
                mHolder.tv_Abnormal = (TextView) convertView.findViewById(R.id.tv_Abnormal);
                mHolder.tv_AbnormalValue = (TextView) convertView.findViewById(R.id.tv_AbnormalValue);
                mHolder.tv_jieguozhi = (TextView) convertView.findViewById(R.id.tv_jieguozhi);

                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            JYInfo jyI = NewDateSet.get(position);

            // Keeps everything before the last space, so "a b c" becomes "a b". The date must
            // contain a space: with none, index is -1 and substring(0, -1) throws.
            String SendDateStr = jyI.getSendDate();
            int index = SendDateStr.lastIndexOf(" ");
            String SendDate = SendDateStr.substring(0, index);

            mHolder.tv_SendDate.setText(SendDate);
            mHolder.tv_SpecimanCode.setText(jyI.getSpecimanCode());
            mHolder.tv_Name.setText(jyI.getName());
            // Value and unit are joined with a trailing space, while the unit also goes into its
            // own view.
            mHolder.tv_Value.setText(jyI.getValue()+jyI.getUnit()+" ");
            mHolder.tv_Unit.setText(jyI.getUnit());
            mHolder.tv_UpperLimit.setText(jyI.getUpperLimit());
            mHolder.tv_Abnormal.setText(jyI.getAbnormal());
            mHolder.tv_AbnormalValue.setText(jyI.getAbnormalValue());

            // The flag is trimmed so padded codes still match "1", "2" or "3".
            String AbnormalValue = jyI.getAbnormal().trim();
            // Cleared first so a recycled row does not keep the previous row's bracketed value
            // when the flag matches none of the cases below.
            mHolder.tv_jieguozhi.setText("");
            // For flag "3" the bracketed value, e.g. "(x)", goes to SpannableUtils with positions
            // 1 and 2 and one colour. Flag "2" does the same with another colour.
            if (AbnormalValue.equals("3")) {
                String leftValue = "(" + jyI.getAbnormalValue() + ")";
                SpannableString spannable = SpannableUtils.setTextForeground(leftValue, 1, 2, Color.parseColor("#3A5FCD"));
                mHolder.tv_jieguozhi.setText(spannable);
            }
            if (AbnormalValue.equals("2")) {
                String leftValue = "(" + jyI.getAbnormalValue() + ")";
                SpannableString spannable = SpannableUtils.setTextForeground(leftValue, 1, 2, Color.parseColor("#FF4500"));
                mHolder.tv_jieguozhi.setText(spannable);

            }
            // Flag "1" shows the bracketed value as plain text and sets the colour of the whole
            // view rather than a span. That colour stays on the view when it is recycled.
            if (AbnormalValue.equals("1")) {
                String leftValue = "(" + jyI.getAbnormalValue() + ")";
                mHolder.tv_jieguozhi.setText(leftValue);
                mHolder.tv_jieguozhi.setTextColor(Color.parseColor("#494949"));
            }
            return convertView;
        }

    }

    /**
     * Holds the nine views of one list row and is stored as that row view's tag.
     */
    public final class ViewHolder {
        TextView tv_SendDate;
        TextView tv_SpecimanCode;
        TextView tv_Name;
        TextView tv_Value;
        TextView tv_Unit;
        TextView tv_UpperLimit;
        TextView tv_Abnormal;
        TextView tv_AbnormalValue;
        TextView tv_jieguozhi;
    }

    @Override
    public void onClick(View arg0) {
        // Only the title bar's left button is handled; it closes the screen.
        switch (arg0.getId()) {
            case R.id.com_title_left:
                finish();
                break;
        }
    }

}
