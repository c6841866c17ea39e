/*
 * Lists the announcements of the current department in a pull-to-refresh list and lets permitted
 * users publish new ones. The first load waits until firstVisibleInitData, when getDate posts a
 * DeptNoticeReq for the department held in mApplication.NowKeShi. onSuccess then either replaces
 * or extends the shared notice list, depending on isLoadMore, and notifies the adapter, which
 * reads notice on every call. Tapping an item opens its detail screen. The publish button opens
 * FbAnnouncementActivity, and a result code of 1 from any launched activity triggers a reload.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.FbAnnouncementActivity;
import com.selmeria.mimc.shsy.activity.KsAnnouncementDetailActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.PhDeptNoticeInfo;
import com.selmeria.mimc.shsy.request.DeptNoticeReq;
import com.selmeria.mimc.shsy.response.PhDeptNoticeRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class KsAnnouncementFragment extends BaseFragment implements
		View.OnClickListener {
	private View view;
	private KsAnnouncementAdapter maAdapter;
	private ImageView iv_fabiao;
	/**
	 * Shared by onSuccess, which fills it, and the adapter, which reads it for the count and the
	 * rows.
	 */
	private List<PhDeptNoticeInfo> notice = new ArrayList<PhDeptNoticeInfo>();
	/**
	 * Set by getDate. The publish click passes whatever value it holds at that moment.
	 */
	private String ksname;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ksgonggao, null);
		listview = (PullToRefreshListView) view
				.findViewById(R.id.lv_ks_gonggao);
		// Only pull-from-start is enabled. loadMoreNetDate just sets isLoadMore and sends no
		// request.
		initListView(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				refreshNetDate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				loadMoreNetDate();

			}
		});
		// The adapter starts out empty. Because it reads the notice field on each call, later
		// replacements of that field are picked up after notifyDataSetChanged.
		maAdapter = new KsAnnouncementAdapter(getActivity());
		listview.setAdapter(maAdapter);

		// 科室发表
		iv_fabiao = (ImageView) view.findViewById(R.id.iv_fabiao);
		iv_fabiao.setOnClickListener(this);

		// The button becomes visible if any permission has function code "01", and getFunctionCode
		// must be non-null for every entry checked. When permissions exist but none has that code,
		// the visibility from the layout is left unchanged.
		if (mApplication.getUserInfo().getPermission() != null
				&& mApplication.getUserInfo().getPermission().size() != 0) {
			for (int i = 0; i < mApplication.getUserInfo().getPermission()
					.size(); i++) {
				if (mApplication.getUserInfo().getPermission().get(i)
						.getFunctionCode().equals("01")) {
					iv_fabiao.setVisibility(View.VISIBLE);
				}
			}
		} else {
			iv_fabiao.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public void firstVisibleInitData() {
		// The network load is deferred until the fragment is first shown, not done in
		// onCreateView.
		getDate();

	}

	private void getDate() {
		loading_dialog.show();
		DeptNoticeReq req = new DeptNoticeReq();
		ksname = mApplication.NowKeShi.getKeShiName();
		req.setDeptName(ksname);
		// The department name goes out with the fixed operation code "2006". The response is
		// parsed as PhDeptNoticeRes, the type onSuccess casts to.
		req.setOperType("2006");
		mHttpUtil.CommPost(req, PhDeptNoticeRes.class, mResultCallback);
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
		// Clearing the flag makes onSuccess replace the list instead of appending to it.
		isLoadMore = false;
		getDate();
	}

	@Override
	protected void loadMoreNetDate() {
		isLoadMore = true;

	}

	@Override
	protected void onSuccess(Object response) {
		loading_dialog.dismiss();
		PhDeptNoticeRes res = (PhDeptNoticeRes) response;
		// When res is non-null, getNotice must also be non-null, since size() is called on it
		// directly.
		if (res != null && res.getNotice().size() > 0) {
			if (isLoadMore) {
				notice.addAll(res.getNotice());
			} else {
				notice.clear();
				// This replaces the list object, not its contents; the adapter reads the field
				// notice on each call, so it sees the new list.
				notice = res.getNotice();
			}
			maAdapter.notifyDataSetChanged();
			// The PullToRefreshListView overload is chosen here. It installs the item click
			// listener after each non-empty load, replacing the previous one.
			setListenter(listview);

		} else {
			// An empty answer to a refresh empties the list on screen. An empty answer while
			// loading more keeps the existing items.
			if (!isLoadMore) {
				notice.clear();
				maAdapter.notifyDataSetChanged();
			}
			ToastUtil.InfoToastNoMoreData(mActivity);
		}

		loading_dialog.dismiss();
		// Ends the pull indicator on both the data and the no-data paths.
		listview.onRefreshComplete();

	}

	@Override
	protected void onFailure(Request request, Exception e) {
		loading_dialog.dismiss();
		// Failure also ends the refresh indicator so the list does not stay stuck in its
		// refreshing state.
		listview.onRefreshComplete();
		ToastUtil.Infotoast(mActivity, e.toString());
	}

	class KsAnnouncementAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;

		public KsAnnouncementAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return notice.size();
		}

		@Override
		public Object getItem(int position) {
			return notice.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.item_ksannouncement,
						null);
				mHolder.ksannouncement_title = (TextView) convertView
						.findViewById(R.id.ksannouncement_title);
				mHolder.ksannouncement_time = (TextView) convertView
						.findViewById(R.id.ksannouncement_time);

				convertView.setTag(mHolder);

			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			PhDeptNoticeInfo phDeptNoticeInfo = notice.get(position);

			mHolder.ksannouncement_title.setText(phDeptNoticeInfo
					.getNoticeTital()); // 标题
			mHolder.ksannouncement_time.setText(phDeptNoticeInfo
					.getCreateTime()); // 日期

			return convertView;
		}

	}

	public static class ViewHolder {
		TextView ksannouncement_title;
		TextView ksannouncement_time;
	}

	/**
	 * Gives the publish button a listener that does the same as the iv_fabiao case in onClick,
	 * replacing the fragment listener set in onCreateView.
	 */
	private void setListenter(ImageView iv_fabiao) {
		iv_fabiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						FbAnnouncementActivity.class);
				intent.putExtra("ksname", ksname);
				startActivityForResult(intent, 100);

			}
		});
	}

	/**
	 * @param requestCode
	 *            启动Activity时传入的请求码
	 * @param resultCode
	 *            被启动的Activity返回的结果码，用于判断返回的情况
	 * @param data
	 *            返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the result code is tested, not requestCode 100, so any launched activity that
		// returns code 1 causes getDate to reload.
		switch (resultCode) {
		case 1:
			getDate();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data); // 调用父类的

	}

	private void setListenter(final PullToRefreshListView lv_ks) {
		lv_ks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code treats the first list position as a non-data row, so position 1 maps to
				// notice index 0.
				PhDeptNoticeInfo noticeInfo = ((PhDeptNoticeInfo) maAdapter
						.getItem(position - 1));

				Intent intent = new Intent(mActivity,
						KsAnnouncementDetailActivity.class);

				// The detail screen receives the notice content and id as extras, not the whole
				// object.
				intent.putExtra("content", noticeInfo.getNoticeContent());
				intent.putExtra("id", noticeInfo.getId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Shared by every view that uses the fragment as its click listener. Here only iv_fabiao
		// does so, and it starts the publish screen with request code 100.
		switch (v.getId()) {
		case R.id.iv_fabiao:
			Intent intent = new Intent(getActivity(),
					FbAnnouncementActivity.class);
			intent.putExtra("ksname", ksname);
			startActivityForResult(intent, 100);
			break;

		default:
			break;
		}
	}

}
