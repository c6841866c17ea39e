/*
 * Lists the doctors of a department passed in as the "KsInfo" extra, sorted by a letter taken from
 * each name's characterParser spelling. A side bar of letters jumps within the list, and a search
 * box filters it. initDate posts operation type "2017" with the department's first-level name.
 * When a non-empty list arrives, filledData tags each entry, the list is sorted with
 * PinyinComparator and bound to a SortAdapter, and only then is the search box wired up. Tapping a
 * row opens ContactDetailActivity with that entry.
 */
package com.selmeria.mimc.shsy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.DeptInfo;
import com.selmeria.mimc.shsy.bean.QueryDoctorInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.QueryDoctorReq;
import com.selmeria.mimc.shsy.response.QueryDoctorListRes;
import com.selmeria.mimc.zimu.listview.CharacterParser;
import com.selmeria.mimc.shsy.view.ClearEditText;
import com.selmeria.mimc.zimu.listview.PinyinComparator;
import com.selmeria.mimc.zimu.listview.SideBar;
import com.selmeria.mimc.zimu.listview.SortAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CharacterParser characterParser;
    /**
     * The full sorted server list; filterData always builds its results from this list, never from
     * the subset currently shown.
     */
    private List<QueryDoctorInfo> SourceDateList;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Holds the raw result list; filledData returns the same list it receives, so this and
     * SourceDateList refer to one object.
     */
    List<QueryDoctorInfo> info_list;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;
    private List<QueryDoctorInfo> persion;
    private ListView sortListView;
    private DeptInfo ksinfo;

    @Override
    protected void loadLayout(Bundle savedInstanceState) {
        setContentView(R.layout.ksname_activity);
        // The extra must be present, because both the title here and the request in initDate read
        // from it.
        ksinfo = (DeptInfo) getIntent().getSerializableExtra("KsInfo");
        initCommonTitleBar(R.drawable.selector_btn_back, "", "", "", 0);
        com_title_center_text.setText(ksinfo.getFirstLevelDepartmentName());

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        characterParser=CharacterParser.getInstance();
        pinyinComparator=new PinyinComparator();
        sideBar= (SideBar) findViewById(R.id.sidrbar);
        dialog= (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used. A position of -1 is
                // treated as no matching row and leaves the list where it is.
                int position=adapter.getPositionForSection(s.charAt(0));
                if(position!=-1){
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView= (ListView) findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from the adapter, because the clicked position refers to
                // whatever list the adapter currently holds, which after filtering is not
                // SourceDateList.
                QueryDoctorInfo info= (QueryDoctorInfo) adapter.getItem(position);
                Intent intent=new Intent(mContext, ContactDetailActivity.class);
                intent.putExtra("info",info);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Both the error and the response callbacks dismiss this dialog, including when the result
        // is null.
        loading_dialog.show();
        QueryDoctorReq req = new QueryDoctorReq();
        req.setDeptName(ksinfo.getFirstLevelDepartmentName());
        req.setOperType("2017");
        mHttpUtil.CommPost(req, QueryDoctorListRes.class, new ResultCallback<QueryDoctorListRes>() {
            @Override
            public void onError(Request request, Exception e) {
                loading_dialog.dismiss();
                Toast.makeText(mContext, e.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(QueryDoctorListRes result) {
                // An empty list hides the side bar and shows a message.
                if (result != null && result.getList().size() == 0) {
                    sideBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, "无联系人列表", Toast.LENGTH_LONG).show();
                }
                // Only a non-empty result creates the adapter and the filter listener; a null
                // result just closes the dialog.
                if (result != null && result.getList().size() > 0) {
                    info_list = result.getList();
                    SourceDateList = filledData(info_list);

                    //根据a-z进行排序源数据
                    Collections.sort(SourceDateList, pinyinComparator);
                    adapter = new SortAdapter(mContext, SourceDateList);
                    // 将SourceDateList和SideBar表和SorAdapter绑定
                    sortListView.setAdapter(adapter);
                    // The filter box is connected only after data has arrived, so typing before
                    // then changes nothing.
                    mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
                    mClearEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            filterData(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });


                }
                loading_dialog.dismiss();
            }
        });


    }

    @Override
    protected void initLinstener(Bundle savedInstanceState) {
        setCommonTitleBarListen(this);

    }

    @Override
    protected void onSuccess(Object result) {

    }

    @Override
    protected void onFailure(Request request, Exception e) {

    }

    /**
     * For each entry, takes the first character of characterParser.getSelling(name), upper-cases
     * it and stores it as the sort letter if it is A to Z, otherwise "#". For example, a spelling
     * "zhang" gives "Z", while one starting with a digit gives "#". A null spelling leaves that
     * entry's letter unset. The list is changed in place and returned.
     */
    private List<QueryDoctorInfo> filledData(List<QueryDoctorInfo> persion) {

        for (int i = 0; i < persion.size(); i++) {
            String pinyin = characterParser.getSelling(persion.get(i).getName());
            if (pinyin != null) {
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    persion.get(i).setSortLetters(sortString.toUpperCase());
                } else {
                    persion.get(i).setSortLetters("#");
                }
            }
        }
        return persion;

    }

    /**
     * Empty text restores the whole list. Any other text keeps entries whose name contains it or
     * whose spelling starts with it, case-sensitively, so "zh" matches the spelling "zhangsan" but
     * "ZH" does not. The result is re-sorted and pushed to the adapter. With empty text, the sort
     * runs on SourceDateList itself.
     */
    private void filterData(String filterStr) {
        List<QueryDoctorInfo> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (QueryDoctorInfo sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Only the title bar's back button is handled; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
