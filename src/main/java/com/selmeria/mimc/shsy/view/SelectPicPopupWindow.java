/*
 * Inflates a layout into a focusable popup as wide as its parent and as tall as its content. All
 * three buttons, two choices and cancel, share one listener from the caller, which tells them
 * apart by view id and must dismiss the popup itself.
 */
package com.selmeria.mimc.shsy.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selmeria.mimc.shsy.R;

/**
 * 底部弹出的院区选择（虹口北院 / 松江南院 / 取消），点击交给调用者处理
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context.getLayoutInflater().inflate(R.layout.alert_dialog, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		getContentView().findViewById(R.id.btn_take_photo).setOnClickListener(itemsOnClick);
		getContentView().findViewById(R.id.btn_pick_photo).setOnClickListener(itemsOnClick);
		getContentView().findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
	}
}
