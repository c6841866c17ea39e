/*
 * Counts down on a TextView. Each tick disables it and shows the whole seconds left; at the end it
 * restores the given string resource and enables it again.
 */
package com.selmeria.mimc.shsy.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class MyCountTimer extends CountDownTimer {

	private TextView view;
	private int endStrRid;

	public MyCountTimer(long millisInFuture, long countDownInterval, TextView view, int endStrRid) {
		super(millisInFuture, countDownInterval);
		this.view = view;
		this.endStrRid = endStrRid;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		view.setEnabled(false);
		// Integer division truncates. For example, 59800 ms left shows 59.
		view.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		view.setText(endStrRid);
		view.setEnabled(true);
	}
}
