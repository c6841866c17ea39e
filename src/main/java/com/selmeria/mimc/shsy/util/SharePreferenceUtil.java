/*
 * Wraps the private preferences file named user, holding a first-visit flag and the saved user
 * name.
 */
package com.selmeria.mimc.shsy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存是否首次进入与登录的工号
 */
public class SharePreferenceUtil {

	private SharedPreferences sp;

	public SharePreferenceUtil(Context context) {
		sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public boolean isFristComing() {
		// Defaults to true, so a fresh install counts as a first visit until false is stored.
		return sp.getBoolean("isFristComing", true);
	}

	public void setFristComing(boolean isFristComing) {
		// commit writes synchronously and returns only after the value is saved.
		sp.edit().putBoolean("isFristComing", isFristComing).commit();
	}

	public String getUserName() {
		// Empty text until a user name has been saved.
		return sp.getString("userName", "");
	}

	public void setUserName(String userName) {
		sp.edit().putString("userName", userName).commit();
	}
}
