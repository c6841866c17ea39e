/*
 * Base for the app's fragments. onCreate takes the host as a BaseActivity and sets up a Handler, a
 * loading dialog and the HTTP helper; onCreateView only stores the inflater. Subclasses supply
 * hooks for local data and network data, plus onSuccess and onFailure, which receive every result
 * through mResultCallback. Each time the fragment becomes visible to the user,
 * firstVisibleInitData runs, and the firstVisible flag records whether that has happened yet.
 */
package com.selmeria.mimc.shsy.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.mimc.shsy.CrashApplication;
import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.dialog.Loading_Dialog;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

public abstract class BaseFragment extends Fragment {
	protected long lastThreadTimeMillis;
	private View com_title_bar_bottom_line;
	private RelativeLayout com_title_bar_bg;
	private ImageView com_title_bar_right_bt, com_title_bar_left_bt,
			com_title_bar_content_img;
	private TextView com_title_bar_content, com_title_bar_left_tv,
			com_title_bar_right_tv;
	protected HttpUtil mHttpUtil;
	public BaseActivity mActivity;
	protected CrashApplication mApplication;
	protected View inflate;
	protected LayoutInflater inflater;
	protected Handler handler;
	private boolean firstVisible = true;
	// 通用的loading数据
	protected Loading_Dialog loading_dialog;
	// 加载网络图片
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// 第三方刷新列表控件
	protected PullToRefreshListView listview;
	// 加载更多为true
	protected boolean isLoadMore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast requires the host to be a BaseActivity; any other host throws
		// ClassCastException here.
		mActivity = (BaseActivity) getActivity();
		mApplication = CrashApplication.getInstance();
		// Bound to the Looper of the thread running onCreate, which is the main thread, so work
		// posted to it can touch views.
		handler = new Handler();
		// Uses mActivity, so it has to come after the cast above.
		loading_dialog = new Loading_Dialog(mActivity, R.style.MyDialogStyle);
		mHttpUtil = HttpUtil.getInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the inflater for subclasses and returns null. A subclass that shows a view must
		// override this method and return that view.
		this.inflater = inflater;
		return null;
	}

	protected abstract boolean initLocalDate();

	protected abstract void refreshNetDate();

	protected abstract void loadMoreNetDate();

	public abstract void firstVisibleInitData();

	protected abstract void saveLocalDate();

	protected abstract void onFailure(Request request, Exception e);

	protected abstract void onSuccess(Object response);

	/**
	 * Every request using this object reports to the same onSuccess and onFailure, so subclasses
	 * must tell responses apart by their content.
	 */
	protected ResultCallback<Object> mResultCallback = new ResultCallback<Object>() {

		@Override
		public void onError(Request request, Exception e) {
			onFailure(request, e);
		}

		@Override
		public void onResponse(Object response) {
			onSuccess(response);
		}

	};

	
	/**
	 * 
	 * @param mMode
	 *            设置是否可以上拉加载、下拉刷新、还是下拉和上拉都可以的，包括对拉动时候的显示例如正在加载
	 * 
	 */
	protected void initListView(PullToRefreshBase.Mode mMode) {
		listview.setMode(mMode);
		listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载请稍后…");// 刷新时
		listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

		listview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		listview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新请稍后...");// 刷新时
		listview.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示
	}

	public boolean isFirstVisible() {
		return firstVisible;
	}

	/**
	 * Setting the flag back to true lets the next switch to visible take the first-visit branch
	 * again.
	 */
	public void setFirstVisible(boolean firstVisible) {
		this.firstVisible = firstVisible;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Both branches call firstVisibleInitData, so it runs on every switch to visible, and the
		// first switch also clears firstVisible. Nothing happens when the fragment becomes hidden.
		if (isVisibleToUser) {
			// 可见
			if (firstVisible) {
				firstVisibleInitData();
				firstVisible = false;
			} else {
				firstVisibleInitData();
			}
		}
	}
}
