/*
 * Builds the home screen: two rows of shortcut tiles and a rotating banner of news items.
 * onCreateView finds the tiles, routes all their clicks to onClick, sizes the two tile rows, sets
 * up the shared ImageLoader and then calls initialize. initialize fills the embedded
 * CycleViewPager from the news list already held by MainActivity. Tapping a banner image opens
 * NewsInfoActivity, while tiles open in-app screens or hand off to another installed app. No
 * network request is made here, so the data-loading hooks stay empty.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.AntibioticsInformationActivity;
import com.selmeria.mimc.shsy.activity.GongJiKuaiXunActivity;
import com.selmeria.mimc.shsy.activity.KeShiXinxiActivity;
import com.selmeria.mimc.shsy.activity.MainActivity;
import com.selmeria.mimc.shsy.activity.MyPatientActivity;
import com.selmeria.mimc.shsy.activity.NewsInfoActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.NewListInfo;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.squareup.okhttp.Request;
import com.stevenhu.android.phone.utils.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class ShouYeFragment extends BaseFragment implements View.OnClickListener {
	private View inflate;
	private LinearLayout layout_function;
	private LinearLayout gongjikuaixun, keshixinxi, wodebingren;
	private LinearLayout layout_function_1;
	private LinearLayout jixiaochaxun, jinrishoushu;
	private LinearLayout ll_more;
	private TextView tv_context;
	private CycleViewPager cycleViewPager;
	/**
	 * Banner images, padded with wrap-around copies so the list holds two more entries than infos.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	/**
	 * Up to three news items behind the banner, indexed from 0 in banner order.
	 */
	private List<NewListInfo> infos = new ArrayList<NewListInfo>();
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		inflate = inflater.inflate(R.layout.fragment_shouye, null);
		tv_context = (TextView) inflate.findViewById(R.id.tv_context);
		layout_function = (LinearLayout) inflate
				.findViewById(R.id.layout_function);
		gongjikuaixun = (LinearLayout) inflate
				.findViewById(R.id.gongjikuaixun);
		keshixinxi = (LinearLayout) inflate.findViewById(R.id.keshixinxi);
		wodebingren = (LinearLayout) inflate.findViewById(R.id.wodebingren);
		layout_function_1 = (LinearLayout) inflate
				.findViewById(R.id.layout_function_1);
		jixiaochaxun = (LinearLayout) inflate.findViewById(R.id.jixiaochaxun);
		jinrishoushu = (LinearLayout) inflate.findViewById(R.id.jinrishoushu);
		ll_more = (LinearLayout) inflate.findViewById(R.id.ll_more);
		gongjikuaixun.setOnClickListener(this);
		keshixinxi.setOnClickListener(this);
		wodebingren.setOnClickListener(this);
		jixiaochaxun.setOnClickListener(this);
		jinrishoushu.setOnClickListener(this);
		ll_more.setOnClickListener(this);
		// Each tile row is a third of the screen width tall; on a 1080-pixel-wide screen that is
		// 360 pixels.
		layout_function.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(mActivity.mScreenWidth) / 3));
		layout_function_1.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				(mActivity.mScreenWidth) / 3));
		// Runs before initialize, so the shared loader is configured before the banner images are
		// created.
		configImageLoader();
		initialize();
		return inflate;
	}

	private void initialize() {
		// The banner is a fragment declared in the layout and looked up through
		// getFragmentManager; the layout must contain it under this id.
		cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);
		cycleViewPager.setTv_context(tv_context);
		// The host must be a MainActivity that already holds the banner list.
		List<NewListInfo> list2 = ((MainActivity) mActivity).getViewPagerList()
				.getList();
		// Takes the first three items at most; with none the banner stays empty.
		infos.clear();
		// Both lists are cleared so a recreated view does not stack a second copy of the items.
		views.clear();
		for (int i = 0; i < 3 && i < list2.size(); i++) {
			NewListInfo newListInfo = list2.get(i);
			infos.add(newListInfo);
		}
		if (infos.isEmpty()) {
			return;
		}
		// Adds a copy of the last item first, then every item, then a copy of the first. For items
		// A, B, C the pages are C, A, B, C, A, which lets the pager wrap from either end.
		views.add(ViewFactory.getImageView(getActivity(), infos.get(
				infos.size() - 1).getTitleImg()));
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(getActivity(), infos.get(i)
					.getTitleImg()));
		}
		views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getTitleImg()));
		// The caption starts on the first real item, which sits on page 1.
		tv_context.setText(infos.get(0).getTitle());
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		cycleViewPager.setWheel(true);
		// 设置轮播时间
		cycleViewPager.setTime(2000);
	}

	private void configImageLoader() {
		// 初始化ImageLoader
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Images load on a lower-priority thread, newest requests first, with MD5-named disk cache
		// files and only one cached size per image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getActivity()).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * 轮播图
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

		@Override
		public void onImageClick(NewListInfo info, int postion, View imageView) {
			// Clicks are handled only in cycle mode, which initialize turns on.
			if (cycleViewPager.isCycle()) {
				// Shifts past the leading copy: page 1 maps to infos index 0, and page 3 maps to
				// index 2.
				postion = postion - 1;
				Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
				intent.putExtra("ID", infos.get(postion).getID());
				intent.putExtra("news_title", infos.get(postion).getTitle());
				intent.putExtra("news_time", infos.get(postion)
						.getAddTime());
				getActivity().startActivity(intent);
			}

		}

	};

	/**
	 * Nothing to load on first display; the banner is built from data the activity already has.
	 */
	@Override
	public void firstVisibleInitData() {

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

	@Override
	public void onClick(View v) {
		// Each tile is told apart by its view id; ids not listed fall through to the default case
		// and are ignored.
		switch (v.getId()) {
		case R.id.gongjikuaixun:
			startActivity(new Intent(mActivity, GongJiKuaiXunActivity.class));
			break;
		case R.id.keshixinxi:
			startActivity(new Intent(mActivity, KeShiXinxiActivity.class));
			break;
		case R.id.wodebingren:
			startActivity(new Intent(mActivity, MyPatientActivity.class));
			break;
		case R.id.jixiaochaxun: {
			// Hands off to another installed app through its launch intent, which is null when
			// that app is absent. The extras pass a report id, the logged-in account and this app
			// as the source.
			Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.weibaobiao");
			if(intent!=null){
				intent.putExtra("reportId", "b11df490d6094181b0835f6e879e1bb3");
				// Requires the application to hold a non-null user record.
				intent.putExtra("username",  mApplication.getUserInfo().getAccount());
				intent.putExtra("sourcePackage","com.selmeria.mimc");
				intent.putExtra("sourceActivity","com.selmeria.mimc.activity.WelcomActivity");
				startActivity(intent);
			}else{
				ToastUtil.Infotoast(mActivity, "没安装此APP");
			}
		}
			break;
		case R.id.jinrishoushu:{
			// Same hand-off as the previous case, differing only in the report id.
			Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.weibaobiao");
			if(intent!=null){
				intent.putExtra("reportId", "f73f42a36c1847c198176865b5fa4c32");
				intent.putExtra("username",  mApplication.getUserInfo().getAccount());
				intent.putExtra("sourcePackage","com.selmeria.mimc");
				intent.putExtra("sourceActivity","com.selmeria.mimc.activity.WelcomActivity");
				startActivity(intent);
			}else{
				ToastUtil.Infotoast(mActivity, "没安装此APP");
			}
		}
			break;
		case R.id.ll_more:
			Intent intent = new Intent(mActivity,AntibioticsInformationActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
