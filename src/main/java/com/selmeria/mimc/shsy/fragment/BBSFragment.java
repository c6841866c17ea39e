/*
 * Shows a paged, pull-to-refresh list of entries fetched for the signed-in doctor account with
 * operation 2002, and opens a detail screen for a tapped entry. The first time the fragment
 * becomes visible it shows the loading dialog and requests page one. Pulling down repeats that
 * request and pulling up asks for the next page. Both requests report to the shared base callback,
 * which lands in onSuccess or onFailure. The fields page and isLoadMore carry the request kind
 * into that callback, which then either replaces or extends bBsInfos, the list the inner adapter
 * reads.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.BBSInfoActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.BBsInfo;
import com.selmeria.mimc.shsy.request.QueryBBsreq;
import com.selmeria.mimc.shsy.response.QueryBBsRes;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 待读消息
 * 
 */
public class BBSFragment extends BaseFragment {

	/**
	 * Current page, 1-based; a refresh resets it to 1 and each load-more advances it.
	 */
	private int page = 1;
	/**
	 * Items per page; together with page it sets the inclusive index range sent to the server.
	 */
	private int pageSize = 15;
	private MyAdapter adapter;
	/**
	 * Rows shown by the adapter; a refresh replaces them and a load-more appends to them.
	 */
	private List<BBsInfo> bBsInfos = new ArrayList<BBsInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("BBSFragment===============");
		inflate = inflater.inflate(R.layout.fragment_bbs, null);
		listview = (PullToRefreshListView) inflate.findViewById(R.id.listview);
		
		// BOTH enables pull-down refresh as well as pull-up load-more.
		initListView(PullToRefreshBase.Mode.BOTH);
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
		adapter = new MyAdapter();
		listview.setAdapter(adapter);
		return inflate;
	}

	@Override
	public void firstVisibleInitData() {
		// The dialog is only shown here; onSuccess and onFailure both dismiss it.
		loading_dialog.show();
		refreshNetDate();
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
		// Reset before the range is built, so a refresh always asks for items 1 to 15 and the next
		// load-more starts at page 2.
		page = 1;
		// onSuccess reads this flag to choose between replacing and appending.
		isLoadMore = false;

		QueryBBsreq req = new QueryBBsreq();
		req.setDoctorCode(mApplication.getUserInfo().getAccount());
		req.setStartIndex("1");
		req.setEndIndex((page * pageSize) + "");
		req.setOperType("2002");
		mHttpUtil.CommPost(req, QueryBBsRes.class, mResultCallback);
	}

	@Override
	protected void loadMoreNetDate() {
		page++;
		isLoadMore = true;

		QueryBBsreq req = new QueryBBsreq();
		req.setDoctorCode(mApplication.getUserInfo().getAccount());
		// The range is 1-based and inclusive: page 2 gives 16 to 30, page 3 gives 31 to 45.
		req.setStartIndex((page - 1) * pageSize + 1 + "");
		req.setEndIndex(page * pageSize + "");
		req.setOperType("2002");
		mHttpUtil.CommPost(req, QueryBBsRes.class, mResultCallback);
	}

	@Override
	protected void onSuccess(Object response) {
		if (response != null) {
			QueryBBsRes bBsRes = (QueryBBsRes) response;
			if (bBsRes.getBbs() != null && bBsRes.getBbs().size() > 0) {
				// A load-more page is appended after the rows already shown.
				if (isLoadMore) {
					bBsInfos.addAll(bBsRes.getBbs());
				}else{
					bBsInfos.clear();
					// A refresh makes the response list itself the adapter's data.
					bBsInfos = bBsRes.getBbs();
				}
				adapter.notifyDataSetChanged();
			} else {
				// An empty page leaves the current list unchanged and only reports that there is
				// no more data; an empty load-more page moves the counter back.
				if (isLoadMore) page--;
				ToastUtil.InfoToastNoMoreData(mActivity);
			}
		} else {
			// With no response at all, a refresh empties the list while a load-more keeps it.
			if (!isLoadMore) {
				bBsInfos.clear();
				adapter.notifyDataSetChanged();
			}
			ToastUtil.InfoToastNoMoreData(mActivity);
		}
		// Both stop calls run after every branch, so neither the pull indicator nor the dialog
		// stays up.
		listview.onRefreshComplete();
		loading_dialog.dismiss();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Infotoast(mActivity, e.getMessage());
		listview.onRefreshComplete();
		loading_dialog.dismiss();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 matches the detail screen started from a row; redrawing shows the
		// readType that the click already changed on that row's item.
		if (requestCode==100) {
			adapter.notifyDataSetChanged();
		}
	}
	
	
	class Holder {
		TextView bbs_title, bbs_time, tv_bodType;
	}

	class MyAdapter extends BaseAdapter {
		/**
		 * One holder is shared by the adapter and reassigned on each getView call, so it only
		 * describes the row currently being bound.
		 */
		Holder holder;

		@Override
		public int getCount() {
			return bBsInfos != null && bBsInfos.size() > 0 ? bBsInfos.size()
					: 0;
		}

		@Override
		public Object getItem(int position) {
			return bBsInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convView, ViewGroup parent) {
			final BBsInfo item = bBsInfos.get(position);
			if (convView == null) {
				convView = LayoutInflater.from(mActivity).inflate(
						R.layout.item_fragment_bbs, null);
				holder = new Holder();
				holder.bbs_title = (TextView) convView
						.findViewById(R.id.bbs_title);
				holder.bbs_time = (TextView) convView
						.findViewById(R.id.bbs_time);
				holder.tv_bodType = (TextView) convView
						.findViewById(R.id.tv_bodType);
				convView.setTag(holder);
			} else {
				holder = (Holder) convView.getTag();
			}
			// readType is parsed as a number. Any value above zero, such as 50 set by the click
			// handler, gives the clicked title color, while 0 keeps the normal color.
			int readType = Integer.valueOf(item.getReadType());	
			if (readType>0) {
				holder.bbs_title.setTextColor(getResources().getColor(R.color.text_click));
			}else {
				holder.bbs_title.setTextColor(getResources().getColor(R.color.text_normal));
			}
			holder.bbs_title.setText(item.getBodSubj());
			holder.tv_bodType.setText(item.getBodType());
			// Shows the part before the first space of the start and end time values, joined by a
			// slash.
			holder.bbs_time.setText(item.getBodDttm().substring(0, item.getBodDttm().indexOf(" ")) + "/"
					+ item.getBodEddt().substring(0, item.getBodEddt().indexOf(" ")));
			
			convView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
			// Marks the item before it is put in the Intent, so both the list row and the detail
			// screen see 50.
			item.setReadType("50");
			Intent intent = new Intent(mActivity, BBSInfoActivity.class);
			intent.putExtra("BBsInfo", item);
			startActivityForResult(intent, 100);
				}
			});
			return convView;
		}

	}
}
