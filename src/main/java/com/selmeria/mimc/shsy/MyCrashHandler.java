/*
 * Logs any uncaught exception and then passes it on to the handler that was the default when init
 * ran. One shared instance is made lazily under the class lock. init only records the previous
 * default handler; nothing here installs this one.
 */
package com.selmeria.mimc.shsy;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常的处理：记录日志后交给系统默认的处理器
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "MyCrashHandler";
	private static MyCrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private MyCrashHandler() {
	}

	public static synchronized MyCrashHandler getInstance() {
		if (instance == null) {
			instance = new MyCrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "程序异常退出", ex);
		// If init was never called, the exception is only logged and nothing else handles it.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
