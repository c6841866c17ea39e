/*
 * Single shared logger that writes info messages under one tag, and only in debug builds.
 */
package com.selmeria.mimc.shsy.util;

import android.util.Log;

import com.selmeria.mimc.shsy.BuildConfig;

/**
 * 日志工具（单例），只在 DEBUG 时输出
 */
public class LogUtil {

	private static final String TAG = "shsy";
	private static final LogUtil logUtil = new LogUtil();

	private LogUtil() {
	}

	public static LogUtil yLog() {
		return logUtil;
	}

	public void i(String msg) {
		if (BuildConfig.DEBUG) {
			// String.valueOf turns a null message into the text null, so logging does not fail on
			// it.
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
