/*
 * Shows a paged, pull-to-refresh list of news items and opens the detail screen when a row is
 * tapped. Pulling down, or the first visible display, calls refreshNetDate; pulling up calls
 * loadMoreNetDate. Both post the same kind of request through HttpUtil with mResultCallback, and
 * the result arrives in onSuccess or onFailure. The inherited isLoadMore flag is set before each
 * request and tells onSuccess whether to replace or append to newList. MyAdapter reads newList
 * directly, so each change to it is followed by notifyDataSetChanged.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.NewsInfoActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.NewListInfo;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.request.NewListReq;
import com.selmeria.mimc.shsy.response.NewListRes;
import com.selmeria.mimc.shsy.util.Options;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsNoPicFragment extends BaseFragment {
	private MyAdapter myAdapter;
	/**
	 * Backing list for MyAdapter; a refresh points this field at the response's own list object
	 * instead of copying rows into the current one.
	 */
	private List<NewListInfo> newList =new ArrayList<NewListInfo>();
	/**
	 * Last page requested: 1 after a refresh, then 2, 3 and so on with each load-more.
	 */
	private int page=1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflate = inflater.inflate(R.layout.fragment_news, null);
		// Mode BOTH enables both the pull-down and the pull-up gestures handled by the listener
		// set below.
		listview = (PullToRefreshListView ) inflate.findViewById(R.id.listview);
		// 初始化ListView
		initListView(PullToRefreshBase.Mode.BOTH);
		// 为ListView设置监听器
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshNetDate();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadMoreNetDate();
			}
		});

		myAdapter = new MyAdapter();
		listview.setAdapter(myAdapter);
		return inflate;
	}
	@Override
	public void firstVisibleInitData() {
		// The dialog is dismissed in both onSuccess and onFailure, so it stays up until the first
		// response comes back.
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
		isLoadMore=false;
		// The page counter goes into setPageSize while setPageNum carries the fixed "15"; a
		// refresh always sends page 1.
		page=1;
		NewListReq req = new NewListReq();
		req.setPageNum("15");
		req.setPageSize("1");
		req.setType("12");
		req.setOperType("2000");
		HttpUtil.getInstance().CommPost(req, NewListRes.class, mResultCallback);		
	}

	/**
	 * The page is advanced before the request goes out; onFailure moves it back when a load-more
	 * fails.
	 */
	@Override
	protected void loadMoreNetDate() {
		isLoadMore=true;
		page++;
		NewListReq req = new NewListReq();
		req.setPageNum("15");
		// For example, after a refresh and two load-mores, page is 3 and this sends "3".
		req.setPageSize(page+"");
		req.setType("12");
		req.setOperType("2000");
		HttpUtil.getInstance().CommPost(req, NewListRes.class, mResultCallback);	
	}

	@Override
	protected void onSuccess(Object response) {
		if (response != null) {
			NewListRes res=(NewListRes)response;
			if(res.getList()!=null&&res.getList().size()>0){
				// Only a non-empty list changes the data: load-more appends after the existing
				// rows, and a refresh replaces them.
				if(isLoadMore){
					newList.addAll(res.getList());
				}else{
					// clear empties the old list object before newList is pointed at the response
					// list.
					newList.clear();
					newList=res.getList();
				}
				myAdapter.notifyDataSetChanged();
			}else{
				// An empty or missing list leaves the shown rows untouched and only shows a toast.
				ToastUtil.InfoToastNoMoreData(mActivity);
			}
		}else{
			ToastUtil.Infotoast(mActivity, "无更多数据！");
		}		
		// Runs on every response, so the pull indicator and the loading dialog are closed whatever
		// the outcome.
		listview.onRefreshComplete();
		loading_dialog.dismiss();
	}

	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Errortoast(mActivity, e.getMessage());
		if (isLoadMore) page--;
		listview.onRefreshComplete();
		loading_dialog.dismiss();		
	}
	
	class MyAdapter extends BaseAdapter{
		Holder holder;
		@Override
		public int getCount() {
			// Reports 0 rows while newList is null instead of throwing.
			return newList!=null?newList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return newList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			final NewListInfo item=newList.get(position);
			// Rows are recycled: a new row is inflated, and its child views are cached in a Holder
			// tag, only when no old row is passed in.
			if(converView==null){
				converView= LayoutInflater.from(mActivity).inflate(R.layout.item_fragment_news_nopic, null);
				holder =new Holder();
				holder.news_img=(ImageView)converView.findViewById(R.id.news_img);
				holder.news_title=(TextView)converView.findViewById(R.id.news_title);
				holder.news_time=(TextView)converView.findViewById(R.id.news_time);
				converView.setTag(holder);
			}else{
				holder =(Holder)converView.getTag();
			}
			imageLoader.displayImage(item.getTitleImg(), holder.news_img,Options.getSmallImageOptions(true));
			holder.news_title.setText(item.getTitle());
			holder.news_time.setText(item.getGetTime());
			// The listener is replaced on every bind, so a recycled row opens the item it now
			// shows, captured through the final local item.
			converView.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(mActivity,NewsInfoActivity.class);
				// The detail screen receives the item id, plus the title and time for display.
				intent.putExtra("ID", item.getID());
				intent.putExtra("news_title",item.getTitle());
				intent.putExtra("news_time",item.getGetTime());
				startActivity(intent);
			}
		});
			return converView;
		}
	}
	class Holder{
		ImageView  news_img;
		TextView  news_title;
		TextView  news_time;
	}
	
		
}
