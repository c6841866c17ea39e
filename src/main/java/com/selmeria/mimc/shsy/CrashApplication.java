/*
 * Application subclass that holds state shared by the whole process. onCreate stores the instance
 * for getInstance, clears the download flag, sets up the image loader and installs the crash
 * handler. Screens register with addActivity and removeActivity so that allFinish can close them
 * together, and setUserInfo and setKeShiInfos also fill the derived public fields departments and
 * NowKeShi.
 */
package com.selmeria.mimc.shsy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.bean.NewListInfo;
import com.selmeria.mimc.shsy.bean.PhDeptInfo;
import com.selmeria.mimc.shsy.request.LoginUser;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class CrashApplication extends Application {

	/**
	 * Holds null until onCreate runs, so getInstance returns null before then.
	 */
	private static CrashApplication mInstance;

	private LoginUser userInfo;
	/** 科室 */
	public KeShiInfo NowKeShi;
	public List<PhDeptInfo> departments;

	private List<KeShiInfo> keShiInfos;

	private List<NewListInfo> newlistinfo;

	public boolean PermissionPublishNotice = false;
	
	
	public ContactsContract.CommonDataKinds.Note note;
	/**
	 * Activities in the order they were added; allFinish finishes each one but leaves it in the
	 * list, so entries go away only through removeActivity.
	 */
	private LinkedList<BaseActivity> mBaseActivityList = new LinkedList<BaseActivity>();
	public static boolean flag;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		isDownload = false;
		File cacheDir = StorageUtils.getOwnCacheDirectory(this,
				"RMYY/Cache");

		initImageLoader(this, cacheDir);

		// The handler is set as the default for all threads, so uncaught exceptions on any thread
		// are routed to it. init runs first, so it reads and chains to the previous default.
		MyCrashHandler crashHandler = MyCrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());
		// 设置自定义CrashHandler
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
	}

	public void initImageLoader(Context context, File cacheDir) {

		// The memory cache is 2 * 1024 * 1024 * 10 = 20 MB. The disk size limit is 50 * 1024 *
		// 1024 = 50 MB, in cacheDir, or in the loader's own folder when cacheDir can't be opened.
		DiskCache diskCache = null;
		try {
			// A failure to open the folder leaves diskCache null instead of stopping startup.
			diskCache = new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// LIFO makes the most recently queued loads run first, threadPriority is NORM_PRIORITY - 2
		// = 3, images saved to disk are capped at 480 by 320 pixels, and only one decoded size per
		// image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCache(diskCache)
				.diskCacheSize(50 * 1024 * 1024)
				.memoryCacheSize(2 * 1024 * 1024 * 10)
				.diskCacheExtraOptions(480, 320, null)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();

		ImageLoader.getInstance().init(config);
	}

	/**
	 * Read and written by other code through isDownload and setDownload; onCreate resets it to
	 * false.
	 */
	private boolean isDownload;
	
	
	
	public boolean isDownload() {
		return isDownload;
	}

	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	@Override
	public void onLowMemory() {
		// 内存不足时广播通知关闭界面
		super.onLowMemory();
		Intent intent = new Intent();
		intent.setAction("kill_activity_action");
		sendBroadcast(intent);
	}

	public static CrashApplication getInstance() {
		return mInstance;
	}

	public void addActivity(BaseActivity activity) {
		mBaseActivityList.add(activity);
	}

	public void removeActivity(BaseActivity activity) {
		mBaseActivityList.remove(activity);
	}


	public void allFinish() {
		for (Activity fa : mBaseActivityList) {
			if (null != fa) {
				fa.finish();
			}
		}
	}

	int backPressCount ;
	long front;
	long later;
	/**
	 * Two presses within 2000 ms finish every tracked activity. Example: a press at t=0 sets the
	 * count to 1, shows the toast and sets front=0. A press at t=1500 gives 1500 ≤ 2000, so
	 * allFinish runs and the count returns to 0. A press at t=2500 instead shows the toast again,
	 * sets front=2500 and sets the count back to 1.
	 */
	public void shutDown() {
		backPressCount++;
		if (backPressCount < 2) {
			Toast.makeText(this, "再点一次退出程序", Toast.LENGTH_SHORT).show();
			front = System.currentTimeMillis();
		} else if (backPressCount >= 2) {
			later = System.currentTimeMillis();
			if(later - front > 2000){//两次点击时间大于2秒
				Toast.makeText(this, "再点一次退出程序", Toast.LENGTH_SHORT).show();
				front = System.currentTimeMillis();
				backPressCount = 1;
			}else{
				allFinish();
				backPressCount = 0;
			}
		}
	}

	public LoginUser getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(LoginUser userInfo) {
		this.userInfo = userInfo;
		// userInfo must not be null, since its departments are read into the public field at once.
		departments = userInfo.getDepartments();
	}


	public List<KeShiInfo> getKeShiInfos() {
		return keShiInfos;
	}

	public void setKeShiInfos(List<KeShiInfo> keShiInfos) {
		this.keShiInfos = keShiInfos;
		// The list must hold at least one entry, because its first item becomes NowKeShi and
		// get(0) throws on an empty list.
		NowKeShi = keShiInfos.get(0);
	}

	public boolean isPermissionPublishNotice() {
		return PermissionPublishNotice;
	}

	public void setPermissionPublishNotice(boolean permissionPublishNotice) {
		PermissionPublishNotice = permissionPublishNotice;
	}
}
