/*
 * Dialog that shows the loading layout in the given theme. A touch outside does not close it, but
 * back can still cancel it by default.
 */
package com.selmeria.mimc.shsy.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selmeria.mimc.shsy.R;

/**
 * 通用的加载对话框
 */
public class Loading_Dialog extends Dialog {

	public Loading_Dialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_loading);
		setCanceledOnTouchOutside(false);
	}
}
