/*
 * Builds Universal Image Loader display options. Small images get loading, empty and error
 * placeholders, caching chosen by the caller, and RGB_565 bitmaps. Large images always cache in
 * memory and on disk and use the displayer the caller passes.
 */
package com.selmeria.mimc.shsy.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.selmeria.mimc.shsy.R;

/**
 * 图片加载的显示选项
 */
public class Options {

	/** 头像、列表小图 */
	public static DisplayImageOptions getSmallImageOptions(boolean cache) {
		// RGB_565 takes two bytes per pixel and has no alpha, half the memory of ARGB_8888, which
		// suits thumbnails.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon_stub)
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error)
				.cacheInMemory(cache).cacheOnDisk(cache)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 大图，displayer 为空时原样显示 */
	public static DisplayImageOptions getBigImageOptions(BitmapDisplayer displayer) {
		// No loading placeholder is set here, unlike the small-image options.
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_empty)
				.showImageOnFail(R.drawable.icon_error)
				.cacheInMemory(true).cacheOnDisk(true)
				.displayer(displayer == null ? new SimpleBitmapDisplayer() : displayer).build();
	}
}
