/*
 * Searches BBS posts by subject and lists the matches. Pressing Send or Enter in the search field
 * posts a query for results 1 to 15 with the signed-in user's account. onSuccess then stores the
 * returned list in bbs and binds a fresh SearchAdapter over it. Tapping a row marks it read and
 * opens BBSInfoActivity with request code 100, and onActivityResult then redraws the list so that
 * row's title takes the clicked color. The cancel text clears the query and empties the shared
 * list.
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
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.BBsInfo;
import com.selmeria.mimc.shsy.request.QueryBBsreq;
import com.selmeria.mimc.shsy.response.QueryBBsRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * BBS 搜索界面
 */
public class SearchNewsActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_search;
    private ListView lv_search;
    private TextView tv_quxiao;
    private String  str_search;
    /**
     * Created afresh in onSuccess whenever a non-null list arrives, so it is non-null whenever bbs
     * is non-null; the cancel handler and onActivityResult rely on this.
     */
    private SearchAdapter mAdapter;
    /**
     * Current results, taken directly from the response; the adapter reads this field on every
     * call, so clearing or replacing it changes what the list shows after a redraw.
     */
    List<BBsInfo> bbs;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "BBS搜索", "", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        et_search = (EditText) findViewById(R.id.et_search);
        lv_search = (ListView) findViewById(R.id.lv_search);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_quxiao.setOnClickListener(this);
        getDate();
    }

    /**
     * Only installs the editor listener; no request is sent until the user submits the field.
     */
    private void getDate() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // A hardware Enter key reaches here with a non-null KeyEvent, so both its key down
                // (not its key up) and the IME Send action start a search.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {// 监听Enter键
                    // Trimming means input of spaces alone counts as empty and shows a toast
                    // instead of sending a query.
                    str_search = et_search.getText().toString().trim();
                    if (TextUtils.isEmpty(str_search)) {
                        Toast.makeText(mContext, "请输入内容", Toast.LENGTH_LONG).show();
                    } else {
                        QueryBBsreq req = new QueryBBsreq();
                        req.setDoctorCode(mApplication.getUserInfo().getAccount());
                        // Asks for results 1 through 15 only; this screen never requests later
                        // results.
                        req.setStartIndex("1");
                        req.setEndIndex("15");
                        req.setOperType("2002");
                        req.setBodSubj(str_search);
                        mHttpUtil.CommPost(req,
                                QueryBBsRes.class,
                                mResultCallback);
                        loading_dialog.show();
                        // The event is consumed only when a query was sent; an empty query falls
                        // through to false after the toast.
                        return true;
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
        setCommonTitleBarListen(this);

    }

    /**
     * Both the empty-result toast and the list refresh need a non-null bbs list; an empty list
     * replaces the previous results with an empty one.
     */
    @Override
    protected void onSuccess(Object response) {
        // Dismissed first so the dialog closes even when the response is null or carries no list.
        loading_dialog.dismiss();
        if (response != null) {
            QueryBBsRes bBsRes = (QueryBBsRes) response;
            if (bBsRes.getBbs() != null) {
                if (bBsRes.getBbs().size() == 0) {
                    ToastUtil.Infotoast(mContext, "查无结果");
                }
            }
            if (bBsRes.getBbs() != null) {
                bbs = bBsRes.getBbs();
                mAdapter = new SearchAdapter();
                lv_search.setAdapter(mAdapter);
            }
        }

    }

    @Override
    protected void onFailure(Request request, Exception e) {
        loading_dialog.dismiss();
        // Shows the exception's own text as the message.
        ToastUtil.Infotoast(mContext, e.toString());

    }

    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return bbs.size();
        }

        @Override
        public Object getItem(int position) {
            return bbs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reads bbs at draw time, so the clear in onClick and the readType change made on tap
            // both appear on the next redraw.
            final BBsInfo item = bbs.get(position);
            Holder holder;
            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_fragment_bbs, null);
                holder = new Holder();
                holder.bbs_title = (TextView) convertView
                        .findViewById(R.id.bbs_title);
                holder.bbs_time = (TextView) convertView
                        .findViewById(R.id.bbs_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Any positive readType, such as the "50" set on tap, draws the title in the clicked
            // color; zero or less uses the normal color.
            int i = Integer.valueOf(item.getReadType());
            if (i > 0) {
                holder.bbs_title.setTextColor(getResources().getColor(
                        R.color.text_click));
            } else {
                holder.bbs_title.setTextColor(getResources().getColor(
                        R.color.text_normal));
            }
            holder.bbs_title.setText(item.getBodSubj());
            // Keeps the text before the first space of the start and end timestamps and joins them
            // with a slash, so "X Y" and "Z W" display as "X/Z".
            holder.bbs_time.setText(item.getBodDttm().substring(0,
                    item.getBodDttm().indexOf(" "))
                    + "/"
                    + item.getBodEddt().substring(0,
                    item.getBodEddt().indexOf(" ")));

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Set on the shared item before opening the detail, so the row shows as read
                    // once onActivityResult redraws the list.
                    item.setReadType("50");
                    Intent intent = new Intent(mContext, BBSInfoActivity.class);
                    intent.putExtra("BBsInfo", item);
                    // Request code 100 is the only code onActivityResult acts on.
                    startActivityForResult(intent, 100);

                }
            });

            return convertView;
        }
    }

    class Holder {
        TextView bbs_title, bbs_time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_title_left:
                finish();
                break;
            case R.id.tv_quxiao:
                et_search.setText("");
                // bbs stays null until the first successful search, and mAdapter is created
                // alongside it, so this check also guards mAdapter.
                if(bbs != null) {
                    // Clearing in place empties the list the existing adapter reads; reattaching
                    // the adapter makes the ListView rebuild its rows.
                    bbs.clear();
                    mAdapter.notifyDataSetInvalidated();
                    lv_search.setAdapter(mAdapter);

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Any result code, including a cancel, triggers a redraw so the read color set on tap
            // appears; mAdapter exists because only its rows start this request.
            mAdapter.notifyDataSetChanged();
        }
    }
}
