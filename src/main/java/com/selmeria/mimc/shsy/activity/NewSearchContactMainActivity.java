/*
 * Searches contacts by a typed query and lists the results grouped under headers. A tap on
 * tv_search or the keyboard's search action calls getdate, which checks the network and a
 * non-empty trimmed query, shows the loading dialog and posts a DeptFloorReq; the response then
 * replaces list. CategoryAdapter flattens list into one run of rows: each FloorInfo gives a header
 * row followed by DeptFloorInfo rows that show a name and a phone number. Header rows are
 * disabled, so only contact rows respond to clicks.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.DeptFloorInfo;
import com.selmeria.mimc.shsy.bean.FloorInfo;
import com.selmeria.mimc.shsy.dialog.Loading_Dialog;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptFloorReq;
import com.selmeria.mimc.shsy.response.DeptFloorRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版：搜索联系人
 */
public class NewSearchContactMainActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv;
    private CategoryAdapter maAdapter;
    /**
     * Null until the first response arrives; the adapter counts a null list as zero rows.
     */
    private List<FloorInfo> list;
    private TextView tv_search;
    private EditText et_search;
    private String serach;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {

        setContentView(R.layout.activity_new_search_contact_main);
        initCommonTitleBar(R.drawable.selector_btn_back, "", "搜索联系人", "",0);
        // Created here because getdate shows it and both request callbacks dismiss it.
        loading_dialog = new Loading_Dialog(mContext, R.style.MyDialogStyle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lv = (ListView) findViewById(R.id.lv);
        et_search= (EditText) findViewById(R.id.et_search);
        tv_search= (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        maAdapter = new CategoryAdapter(mContext);
        lv.setAdapter(maAdapter);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getdate();
                }
                // Returning false leaves the event to the editor's default handling after the
                // search has started.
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

    @Override
    protected void onSuccess(Object response) {

    }

    @Override
    protected void onFailure(Request request, Exception e) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                getdate();
                break;
            case R.id.com_title_left:
                finish();
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getdate() {
        // Without a connection nothing happens and no message is shown.
        if (CheckNetUtils.isConnect(mContext)) {
            serach=et_search.getText().toString().trim();
            // A blank or all-space query only shows a prompt; no request is sent.
            if(serach.equals("")){
                ToastUtil.Infotoast(mContext,"请输入内容");
            }else {
                loading_dialog.show();
                DeptFloorReq req = new DeptFloorReq();
                req.setOperType("2021");
                req.setQuery(serach);
                mHttpUtil.CommPost(req, DeptFloorRes.class, new ResultCallback<DeptFloorRes>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Shows the exception text through the application context, then hides the
                        // dialog.
                        ToastUtil.Infotoast(mApplication, e.toString());
                        loading_dialog.dismiss();
                    }

                    @Override
                    public void onResponse(DeptFloorRes response) {
                        loading_dialog.dismiss();
                        // A null response only hides the dialog and leaves the current list and
                        // rows as they were.
                        if (response != null) {
                            if (response.getList().size()==0) {
                                ToastUtil.Infotoast(mContext, "查无数据");
                                // An empty result replaces list with a new empty list and
                                // invalidates the adapter, so the old rows disappear.
                                list = new ArrayList<>();
                                maAdapter.notifyDataSetInvalidated();
                            } else {
                                if(response.getList().size()==0){
                                    ToastUtil.Infotoast(mContext, "查无数据");
                                    list.clear();
                                }else{
                                    // The response list is kept by reference, and the adapter
                                    // rebuilds its rows from it through notifyDataSetChanged.
                                    list= response.getList();
                                }
                                maAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
            }

        }

    }

    class CategoryAdapter extends BaseAdapter {
        private LayoutInflater imInflater;
        private Context context;
        /**
         * Both type values must stay within 0 to getViewTypeCount() - 1, which holds with a count
         * of 2.
         */
        private static final int TYPE_ITEM = 1;//条目项
        private static final int TYPE_CATEGORY_ITEM = 0;//分类项

        /**
         * 构造函数，传入Context对象
         */
        public CategoryAdapter(Context context) {
            this.context = context;
            imInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Sums getItemCount over all categories, and that count includes each category's
            // header row. Example: categories with counts 3 and 2 give 5 rows.
            int count = 0;

            if (list != null) {
                for(FloorInfo category : list){
                    count += category.getItemCount();
                }
            }

            return count;
        }

        @Override
        public Object getItem(int position) {
            Object object = null;

            if(list != null && position >= 0 && position <= getCount()){
                // Walks the categories while tracking the flat index where the current one starts.
                // Example with counts 3 and 2: for position 4, the first category is skipped
                // because 4 - 0 is not below 3; then 4 - 3 = 1 is below 2, so item 1 of the second
                // category is returned.
                int categroyFirstIndex = 0;

                for(FloorInfo category : list){
                    int size = category.getItemCount();
                    int categoryIndex = position - categroyFirstIndex; // 在分类中的位置

                    if(categoryIndex < size){
                        // 返回该位置
                        object = category.getItem(categoryIndex);
                        break;
                    }
                    categroyFirstIndex += size;
                }
            }

            return object;
        }

        //一共有多少种类型
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        //返回该位置的类型
        @Override
        public int getItemViewType(int position) {
            int itemViewType = TYPE_ITEM;

            if(list != null && position >= 0 && position <= getCount()){
                int categroyFirstIndex = 0;

                for(FloorInfo category : list){
                    int size = category.getItemCount();
                    int categoryIndex = position - categroyFirstIndex; // 在分类中的位置

                    // A row is a header when it sits at a category's starting index: with counts 3
                    // and 2, positions 0 and 3 are headers and the rest are items.
                    if (categoryIndex == 0) {
                        itemViewType = TYPE_CATEGORY_ITEM;
                        break;
                    }
                    categroyFirstIndex += size;
                }
            }

            return itemViewType;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows cannot be clicked or selected.
            return getItemViewType(position) != TYPE_CATEGORY_ITEM;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Must be false because isEnabled differs from row to row.
            return false;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder holder;
            switch (type) {
                case TYPE_CATEGORY_ITEM:
                    // ListView only passes back a view of the same type that getItemViewType
                    // returned, so a recycled header view can be used as it is.
                    if (convertView == null){
                        convertView = imInflater.inflate(R.layout.listview_item_header, null);
                    }
                    TextView itemView = (TextView)convertView.findViewById(R.id.header);
                    // The category's item at index 0 is cast to String and used as the header
                    // text.
                    String item = (String) getItem(position);
                    itemView.setText(item);

                    break;
                case TYPE_ITEM:
                    if (convertView == null) {
                        convertView = imInflater.inflate(R.layout.item_contactinformation, null);
                        holder= new ViewHolder();
                        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        holder.tv_phone= (TextView) convertView.findViewById(R.id.tv_phone);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder) convertView.getTag();
                    }
                    // Every other position must hold a DeptFloorInfo; its name and phone fill the
                    // cached views.
                    DeptFloorInfo deptFloorInfo = (DeptFloorInfo) getItem(position);
                    holder.tv_name.setText(deptFloorInfo.getDeptName());
                    holder.tv_phone.setText(deptFloorInfo.getPhone());
                    break;
            }
            return convertView;
        }

    }
    /**
     * Caches the two text views of a contact row in the row's tag, so recycled rows skip the
     * lookups.
     */
    private class ViewHolder {
        TextView tv_name;
        TextView tv_phone;
    }

}
