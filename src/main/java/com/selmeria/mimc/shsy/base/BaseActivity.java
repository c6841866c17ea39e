/*
 * Base for the app's activities: onCreate opens the "user" preferences, reads the screen size,
 * builds the loading dialog and registers the activity with CrashApplication. It then calls the
 * subclass hooks loadLayout, initView, initLinstener and initDate in that fixed order. Network
 * results come back through mResultCallback, which sends errors to onFailure and responses to
 * onSuccess. Helper methods set up the pull-to-refresh list labels and a shared title bar. Both
 * helpers need their views to exist first. onDestroy undoes the registration made in onCreate.
 */
package com.selmeria.mimc.shsy.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.mimc.shsy.CrashApplication;
import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.dialog.Loading_Dialog;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.util.LogUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Request;

public abstract class BaseActivity extends FragmentActivity {

	/**
	 * Pixel size of the default display, read once in onCreate and not refreshed by this class
	 * afterwards.
	 */
	public int mScreenWidth;
	public int mScreenHeight;

	protected SharedPreferences msp;
	protected CrashApplication mApplication;
	protected Activity mContext;
	protected HttpUtil mHttpUtil;
	private LogUtil logUtil;
	// 通用的loading数据
	protected Loading_Dialog loading_dialog;
	// 加载网络图片
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	// 第三方刷新列表控件
	protected PullToRefreshListView listview;
	// 加载更多为true
	protected boolean isLoadMore;

	// 通用标题栏
	protected LinearLayout com_title_left;
	protected ImageView com_title_left_image;
	protected TextView com_title_left_text;
	protected TextView com_title_center_text;
	protected LinearLayout com_title_right;
	protected TextView com_title_right_text;
	protected ImageView com_title_right_image;

	/**
	 * One callback object for every request that a subclass starts with it, so all results reach
	 * the same onSuccess and onFailure. The subclass must tell responses apart by their content.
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

	protected abstract void onFailure(Request request, Exception e);

	protected abstract void onSuccess(Object response);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A private preferences file named "user"; every subclass reads and writes the same store
		// through msp.
		msp = getSharedPreferences("user", MODE_PRIVATE);

		mApplication = CrashApplication.getInstance();

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mScreenWidth = metric.widthPixels; // 屏幕宽度（像素）
		mScreenHeight = metric.heightPixels; // 屏幕高度（像素）

		mContext = this;
		logUtil = LogUtil.yLog();// 获取日志工具类的单例
		loading_dialog = new Loading_Dialog(mContext, R.style.MyDialogStyle);
		// Paired with the removeActivity call in onDestroy.
		mApplication.addActivity(this);
		mHttpUtil = HttpUtil.getInstance();
		// Everything above is ready before the hooks run, so subclasses can use msp, mHttpUtil,
		// loading_dialog and the screen size inside them. loadLayout must set the content view
		// before initView looks views up.
		loadLayout(savedInstanceState);
		initView(savedInstanceState);
		initLinstener(savedInstanceState);
		initDate(savedInstanceState);
	}

	/** support-v4 r7 只重写了三参数的 onCreateView，布局中的 fragment 标签交给它处理 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		// Only tags named exactly "fragment" go to the three-argument overload; every other tag
		// takes the default four-argument path.
		if ("fragment".equals(name)) {
			return onCreateView(name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}

	protected abstract void loadLayout(Bundle savedInstanceState);

	protected abstract void initView(Bundle savedInstanceState);

	protected abstract void initLinstener(Bundle savedInstanceState);

	protected abstract void initDate(Bundle savedInstanceState);

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy and mirrors the addActivity call in onCreate.
		mApplication.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 
	 * @param mMode
	 *            设置是否可以上拉加载、下拉刷新、还是下拉和上拉都可以的，包括对拉动时候的显示例如正在加载
	 * 
	 */
	protected void initListView(PullToRefreshBase.Mode mMode) {
		// The subclass must assign listview first. The (false, true) proxy sets the labels for
		// pulling up at the bottom and (true, false) those for pulling down at the top, so each
		// direction gets its own three labels.
		listview.setMode(mMode);
		listview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
		listview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载请稍后…");// 刷新时
		listview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

		listview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		listview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新请稍后...");// 刷新时
		listview.getLoadingLayoutProxy(true, false).setReleaseLabel("松开刷新...");// 下拉达到一定距离时，显示的提示
	}

	/**
	 * Called only from initCommonTitleBar. The ids must exist in the layout set by loadLayout, or
	 * findViewById returns null and the setters that follow throw.
	 */
	private void initCommonView() {
		com_title_left = (LinearLayout) findViewById(R.id.com_title_left);
		com_title_left_image = (ImageView) findViewById(R.id.com_title_left_image);
		com_title_left_text = (TextView) findViewById(R.id.com_title_left_text);
		com_title_center_text = (TextView) findViewById(R.id.com_title_center_text);
		com_title_right = (LinearLayout) findViewById(R.id.com_title_right);
		com_title_right_text = (TextView) findViewById(R.id.com_title_right_text);
		com_title_right_image = (ImageView) findViewById(R.id.com_title_right_image);
	}

	protected void initCommonTitleBar(int left_image, String left_text, String center_text,
			String right_text, int right_image) {
		initCommonView();
		com_title_left_image.setImageResource(left_image);
		com_title_left_text.setText(left_text);
		com_title_center_text.setText(center_text);
		com_title_right_text.setText(right_text);
		com_title_right_image.setImageResource(right_image);

	}

	/**
	 * Relies on the containers that initCommonTitleBar looks up, so call it after that method. One
	 * listener serves both sides and must check the id of the clicked view.
	 */
	protected void setCommonTitleBarListen(View.OnClickListener listen) {

		com_title_left.setOnClickListener(listen);
		com_title_right.setOnClickListener(listen);
	}

	/**
	 * Forwards to the LogUtil singleton fetched in onCreate, so it works only after onCreate has
	 * run.
	 */
	public void ShowLog(String msg) {
		logUtil.i(msg);
	}
}
