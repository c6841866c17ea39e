/*
 * Wraps Toast so callers choose the duration by purpose: short for information and the fixed
 * no-more-data notice, long for errors.
 */
package com.selmeria.mimc.shsy.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtil {

	public static void Infotoast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void Errortoast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void InfoToastNoMoreData(Context context) {
		Toast.makeText(context, "无更多数据！", Toast.LENGTH_SHORT).show();
	}
}
