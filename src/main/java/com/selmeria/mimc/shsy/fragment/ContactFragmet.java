/*
 * Shows departments as an alphabetically indexed, filterable list. getksDate posts a department
 * query. On a non-empty reply, filledData tags each DeptInfo with the uppercase first letter of
 * its name's pinyin, or "#". The list is then sorted with PinyinComparatorTwo, bound to a
 * SortAdapterTwo, and only then is the filter box wired to filterData. The side bar, the filter
 * and item clicks all go through that shared adapter. Tapping a row opens KsActivity with the
 * row's DeptInfo, and the title's right icon opens SearchContactActivity.
 */
package com.selmeria.mimc.shsy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.KsActivity;
import com.selmeria.mimc.shsy.activity.SearchContactActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.DeptInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.QueryDoctorReq;
import com.selmeria.mimc.shsy.response.DeptListRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.selmeria.mimc.zimu.listview.CharacterParser;
import com.selmeria.mimc.shsy.view.ClearEditText;
import com.selmeria.mimc.zimu.listview.PinyinComparatorTwo;
import com.selmeria.mimc.zimu.listview.SideBar;
import com.selmeria.mimc.zimu.listview.SortAdapterTwo;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人fagment
 */
public class ContactFragmet extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {
	private ImageView com_title_right_image;
	private TextView com_title_center_text;
	private List<DeptInfo> persion;
	/**
	 * Department list as received from the server; filledData tags it in place, so SourceDateList
	 * refers to this same list object.
	 */
	List<DeptInfo> info_list;
	private ListView sortListView;
	private ClearEditText mClearEditText;
	private TextView dialog;
	private SortAdapterTwo adapter;
	private SideBar sideBar;
	private CharacterParser characterParser;
	/**
	 * Full sorted list that filterData always searches; null until the first non-empty response
	 * arrives.
	 */
	private List<DeptInfo> SourceDateList;

	private PinyinComparatorTwo pinyinComparator;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_contact, null);
		com_title_center_text = (TextView) inflate.findViewById(R.id.com_title_center_text);
		com_title_right_image = (ImageView) inflate.findViewById(R.id.com_title_right_image);
		com_title_center_text.setText("联系人");
		com_title_right_image.setImageResource(R.drawable.shousuo);
		com_title_right_image.setOnClickListener(this);

		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparatorTwo();

		sideBar = (SideBar) inflate.findViewById(R.id.sidrbar);
		dialog = (TextView) inflate.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 数据尚未加载时没有可定位的列表
				if (adapter == null) {
					return;
				}
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no row carries this letter, so the list stays where it is.
				if (position != -1) {
					sortListView.setSelection(position);
				}

			}
		});

		sortListView = (ListView) inflate.findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(this);

		// Loads as soon as the view is created; firstVisibleInitData runs the same request again.
		getksDate();

		return inflate;
	}

	@Override
	public void firstVisibleInitData() {
		getksDate();

	}

	/**
	 * 
	 * 获取科室名称
	 */
	private void getksDate() {
		loading_dialog.show();
		QueryDoctorReq req = new QueryDoctorReq();
		req.setOperType("2016");
		mHttpUtil.CommPost(req, DeptListRes.class, new ResultCallback<DeptListRes>() {

			@Override
			public void onError(Request request, Exception exception) {
				loading_dialog.dismiss();
				ToastUtil.Infotoast(mActivity, exception.toString());
			}

			@Override
			public void onResponse(DeptListRes response) {
				// A null or empty reply leaves the previous list and adapter untouched; the
				// loading dialog is still dismissed below.
				if (response != null && response.getList().size() > 0) {
					info_list = response.getList();
					SourceDateList = filledData(info_list);
					// 根据a-z进行排序源数据
					Collections.sort(SourceDateList, pinyinComparator);
					// A fresh adapter replaces any earlier one, so the side bar, the filter and
					// the click handler all use the newest data.
					adapter = new SortAdapterTwo(mActivity, SourceDateList);
					sortListView.setAdapter(adapter);
					// The filter box gets its watcher only here, so typing before the first
					// non-empty reply triggers nothing, and filterData never runs with a null
					// adapter or source list.
					mClearEditText = (ClearEditText) inflate.findViewById(R.id.filter_edit);

					// 根据输入框输入值的改变来过滤搜索
					mClearEditText.addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Each keystroke refilters from the full SourceDateList, not from the
							// previous filtered result.
							filterData(s.toString());

						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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
	protected boolean initLocalDate() {
		return false;
	}

	@Override
	protected void saveLocalDate() {

	}

	@Override
	protected void refreshNetDate() {

	}

	@Override
	protected void loadMoreNetDate() {

	}

	@Override
	protected void onSuccess(Object response) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param persion
	 * @return 设置好首字母的列表
	 */
	private List<DeptInfo> filledData(List<DeptInfo> persion) {

		// Tags each item in place and returns the same list object. Example: pinyin beginning with
		// "n" gives "N", and pinyin beginning with a digit or symbol gives "#". If getSelling
		// returns null, that item's letter is left unset.
		for (int i = 0; i < persion.size(); i++) {
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(persion.get(i).getFirstLevelDepartmentName());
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
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<DeptInfo> filterDateList = new ArrayList<DeptInfo>();

		// An empty query puts the whole source list back. Either way, the result is re-sorted and
		// handed to the adapter.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (DeptInfo sortModel : SourceDateList) {
				String name = sortModel.getFirstLevelDepartmentName();
				// A row matches if the name contains the text anywhere, or if its pinyin starts
				// with it; the pinyin test ignores case.
				if (name.indexOf(filterStr) != -1 ||

				characterParser.getSelling(name).toLowerCase().startsWith(filterStr.toLowerCase())) {
					// Example: typing "N" keeps rows whose pinyin starts with n or N, plus rows
					// whose name contains "N".
					filterDateList.add(sortModel);
				}

			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's DeptInfo is taken from the adapter and sent to KsActivity under the key
		// "KsInfo".
		DeptInfo info = (DeptInfo) adapter.getItem(position);
		Intent intent = new Intent(mActivity, KsActivity.class);
		intent.putExtra("KsInfo", info);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the title's right icon is registered with this listener; any other id falls through
		// to default.
		case R.id.com_title_right_image:
			startActivity(new Intent(mActivity, SearchContactActivity.class));
			break;
		default:
			break;
		}

	}
}
