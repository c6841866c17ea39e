/*
 * Reads the version name of the installed app from the package manager.
 */
package com.selmeria.mimc.shsy.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class AppUpdate {

	private Context context;

	public AppUpdate(Context context) {
		this.context = context;
	}

	public String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns empty text when the app's own package cannot be found.
			return "";
		}
	}
}
