/*
 * Lists the departments of one building, grouped by floor, for the BuildInfo passed as the "info"
 * intent extra. initDate checks connectivity and posts operation type "2021" with the building id.
 * It stores the returned floors in the list field and sets a CategoryAdapter, which reads that
 * field directly. The adapter flattens the floors into one run of positions: each floor
 * contributes getItemCount() positions, its first position is a non-clickable header row holding a
 * String, and the rest are department rows holding DeptFloorInfo.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.BuildInfo;
import com.selmeria.mimc.shsy.bean.DeptFloorInfo;
import com.selmeria.mimc.shsy.bean.FloorInfo;
import com.selmeria.mimc.shsy.dialog.Loading_Dialog;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptFloorReq;
import com.selmeria.mimc.shsy.response.DeptFloorRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class ContactInformation extends BaseActivity implements View.OnClickListener {

    private BuildInfo info;
    private ListView lv;
    /**
     * Declaring this field hides the base class's field of the same name, so this activity shows
     * and dismisses the dialog created in loadLayout.
     */
    protected Loading_Dialog loading_dialog;
    /**
     * Stays null until a response arrives. The adapter reads this field, so its count is zero
     * while it is null.
     */
    private List<FloorInfo> list;
    private CategoryAdapter maAdapter;
    private String areaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadLayout(Bundle arg0) {
        info = (BuildInfo) getIntent().getSerializableExtra("info");
        areaType = getIntent().getStringExtra("areaType");
        setContentView(R.layout.contactinformation_activity);
        initCommonTitleBar(R.drawable.selector_btn_back, "", info.getBuildName(), "", 0);
        loading_dialog = new Loading_Dialog(mContext, R.style.MyDialogStyle);
    }

    @Override
    protected void initView(Bundle arg0) {
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initDate(Bundle arg0) {
        // When offline only a toast is shown: no request is sent and no adapter is set.
        if (!CheckNetUtils.isConnect(mContext)) {
            ToastUtil.Infotoast(mContext, "无网络连接，请检查网络");
        } else {
            loading_dialog.show();
            DeptFloorReq req = new DeptFloorReq();
            req.setOperType("2021");
            req.setId(info.getId());
            mHttpUtil.CommPost(req, DeptFloorRes.class, new ResultCallback<DeptFloorRes>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtil.Infotoast(mApplication, e.toString());
                    loading_dialog.dismiss();
                }

                @Override
                public void onResponse(DeptFloorRes response) {
                    // The dialog is dismissed before the null check, so a null response clears the
                    // dialog and leaves the list without an adapter.
                    loading_dialog.dismiss();
                    if (response != null) {
                        list = response.getList();

                        // A new adapter is created on each response. It has no list of its own and
                        // reads the list field assigned just above.
                        maAdapter = new CategoryAdapter(mContext);
                        lv.setAdapter(maAdapter);
                    }
                }
            });
        }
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_title_left:
                finish();
                break;
        }
    }

    class CategoryAdapter extends BaseAdapter {
        /**
         * Both holders are adapter fields that are reassigned on every getView call before they
         * are used, so they carry no state between rows.
         */
        ViewHolder viewHolder;

        ViewHolder2 viewHolder2;
        private static final int TYPE_CATEGORY_ITEM = 0;
        private static final int TYPE_ITEM = 1;
        private Context context;
        private LayoutInflater imInflater;

        public CategoryAdapter(Context context) {
            this.context = context;
            this.imInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The total is the sum of each floor's item count. For example, floors with counts 3
            // and 2 give 5 positions.
            int count = 0;
            if (list != null) {
                for (FloorInfo category : list) {
                    count += category.getItemCount();
                }
                return count;
            } else {
                return count;
            }
        }

        @Override
        public Object getItem(int position) {
            if (list == null || position < 0 || position > getCount()) {
                return null;
            }
            // Walks the floors while tracking the first flat position of each. With counts 3 and
            // 2, position 4 is not below 3 in the first floor; the start moves to 3, and 4 - 3 = 1
            // is below 2, so item 1 of the second floor is returned.
            int categroyFirstIndex = 0;

            for (FloorInfo category : list) {
                int size = category.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex < size) {
                    return category.getItem(categoryIndex);
                }
                categroyFirstIndex += size;
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            if (list == null || position < 0 || position > getCount()) {
                return TYPE_ITEM;
            }
            int categroyFirstIndex = 0;

            for (FloorInfo category : list) {
                int size = category.getItemCount();
                int categoryIndex = position - categroyFirstIndex;
                if (categoryIndex == 0) {
                    return TYPE_CATEGORY_ITEM;
                }
                categroyFirstIndex += size;
            }
            return TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // Two row layouts are used, so the ListView recycles headers and department rows
            // separately and each convertView matches its type.
            return 2;
        }

        @Override
        public boolean areAllItemsEnabled() {

            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows are disabled so they cannot be clicked or selected; areAllItemsEnabled
            // returns false to go with this.
            return getItemViewType(position) != TYPE_CATEGORY_ITEM;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            String itemValue;
            DeptFloorInfo dfi;
            switch (type) {
                case TYPE_CATEGORY_ITEM:
                    if (convertView == null) {
                        convertView = imInflater.inflate(R.layout.listview_item_header, null);
                        viewHolder2 = new ViewHolder2();
                        viewHolder2.itemValue = (TextView) convertView.findViewById(R.id.header);
                        convertView.setTag(viewHolder2);
                    }

                    // The tag is read on both paths, whether the header view was just inflated or
                    // recycled.
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    // At a floor's first position the item is a String used as the header text.
                    itemValue = (String) getItem(position);
                    viewHolder2.itemValue.setText(itemValue);
                    break;
                case TYPE_ITEM:
                    if (convertView == null) {
                        convertView = imInflater.inflate(R.layout.item_contactinformation, null);
                        viewHolder = new ViewHolder();
                        viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                        viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    // At every other position the item is a DeptFloorInfo; its department name is
                    // trimmed before it is shown.
                    dfi = (DeptFloorInfo) getItem(position);
                    viewHolder.tv_name.setText(dfi.getDeptName().trim());
                    viewHolder.tv_phone.setText(dfi.getPhone());
                    break;
            }
            return convertView;
        }
    }

    /**
     * Caches the name and phone views of a department row.
     */
    private class ViewHolder {

        TextView tv_name;
        TextView tv_phone;
    }

    /**
     * Caches the single text view of a floor header row.
     */
    private class ViewHolder2 {
        TextView itemValue;
    }


}
