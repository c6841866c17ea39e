/*
 * Shows a paged news list with pull-to-refresh at both ends. Pulling down calls refreshNetDate,
 * which resets page to 1; pulling up calls loadMoreNetDate, which advances it. Both set isLoadMore
 * and post a NewListReq through the HttpUtil singleton with the base class's mResultCallback.
 * onSuccess reads isLoadMore to choose between replacing and appending newList, and onFailure
 * reads it to decide whether to roll page back. MyAdapter renders newList, and each row opens
 * NewsInfoActivity with the item's ID, title and time.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

/**
 * 新闻
 */

public class NewsFragment extends BaseFragment {
	/**
	 * MyAdapter reads this field on each call, so onSuccess can swap the reference and the adapter
	 * follows it.
	 */
	private List<NewListInfo> newList = new ArrayList<>();
	private MyAdapter myAdapter;
	private int page = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		inflate=inflater.inflate(R.layout.fragment_news, null);
		listview = (PullToRefreshListView)inflate
				.findViewById(R.id.listview);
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
		
		myAdapter = new MyAdapter();
		listview.setAdapter(myAdapter);
		return inflate;
	}
	
	@Override
	public void firstVisibleInitData() {
		// The loading dialog is shown only here; onSuccess and onFailure dismiss it.
		loading_dialog.show();
		refreshNetDate();
	}
	
	@Override
	protected boolean initLocalDate() {
		return false;
	}
	
	@Override
	protected void saveLocalDate() {}
	
	@Override
	protected void refreshNetDate() {
		// isLoadMore holds the kind of the most recent request sent, and a reply is handled as
		// that kind when it arrives.
		isLoadMore=false;
		page = 1;
		NewListReq req = new NewListReq();
		req.setPageNum("15");
		// A refresh sends the fixed "1" here, while loadMoreNetDate sends the current page, for
		// example "2" on the first pull-up.
		req.setPageSize("1");
		req.setType("178");
		req.setOperType("2000");
		HttpUtil.getInstance().CommPost(req, NewListRes.class, mResultCallback);
	}
	
	@Override
	protected void loadMoreNetDate() {
		isLoadMore=true;
		// The counter moves forward before the request; onFailure moves it back when a load-more
		// fails, but an empty result leaves it advanced.
		page++;
		NewListReq req = new NewListReq();
		req.setPageNum("15");
		req.setPageSize(page+"");
		req.setType("178");
		req.setOperType("2000");
		HttpUtil.getInstance().CommPost(req, NewListRes.class, mResultCallback);
		
	}
	
	@Override
	protected void onSuccess(Object response) {
		// A null reply and an empty list both leave newList untouched apart from a toast, so an
		// empty refresh keeps the old rows on screen.
		if (response != null) {
			NewListRes newListRes = (NewListRes) response;
			if (newListRes.getList() != null&& newListRes.getList().size() > 0) {
				if (isLoadMore) {
					newList.addAll(newListRes.getList());
				} else {
					// clear() empties the old list object, and then the field takes the reply's
					// own list, so later pages are appended into it. For example, a 10-item
					// refresh followed by a 10-item page gives 20 rows.
					newList.clear();
					newList = newListRes.getList();
				}
				myAdapter.notifyDataSetChanged();
			}else{
				ToastUtil.InfoToastNoMoreData(mActivity);
			}
		} else {
			ToastUtil.Infotoast(mActivity, "无更多数据！");
		}
		listview.onRefreshComplete();
		loading_dialog.dismiss();
	}
	
	@Override
	protected void onFailure(Request request, Exception e) {
		ToastUtil.Errortoast(mActivity, e.getMessage());
		// Only a failed load-more is undone. For example, page 2 falls back to 1, so the next
		// pull-up asks for 2 again.
		if (isLoadMore) page--;
		listview.onRefreshComplete();
		loading_dialog.dismiss();
	}
	
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return newList != null ? newList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return newList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A single holder field is shared by every getView call, and each call reassigns it before
		 * use.
		 */
		Holder holder;
		@Override
		public View getView(int position, View converView, ViewGroup parent) {
			final NewListInfo item = newList.get(position);
			if (converView == null) {
				converView = LayoutInflater.from(mActivity).inflate(R.layout.item_fragment_news, null);
				holder = new Holder();
				holder.news_img = (ImageView) converView.findViewById(R.id.news_img);
				holder.news_title = (TextView)converView.findViewById(R.id.news_title);
				holder.news_time = (TextView)converView.findViewById(R.id.news_time);
				converView.setTag(holder);
			}else{
				holder = (Holder)converView.getTag();
			}
			imageLoader.displayImage(item.getTitleImg(), holder.news_img, Options.getSmallImageOptions(true));
			holder.news_title.setText(item.getTitle());
			holder.news_time.setText(item.getGetTime());
			
			// The listener is set on every bind, so a recycled row opens the item it now shows,
			// captured as the final item.
			converView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, NewsInfoActivity.class);
					intent.putExtra("ID", item.getID());
					intent.putExtra("news_title", item.getTitle());
					intent.putExtra("news_time", item.getGetTime());
					startActivity(intent);		
				}
			});
			
			return converView;
		}

	}
	class Holder{
		ImageView news_img;
		TextView news_title;
		TextView news_time;
	}
}
