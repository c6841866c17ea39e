/*
 * Confirmation dialog that looks up its four text views once in the constructor; setContent fills
 * them afterwards. Callers attach their own listeners to the OK and cancel buttons. Neither button
 * dismisses the dialog by itself, so any closing must happen inside those listeners.
 */
package com.selmeria.mimc.shsy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;

/**
 * 确认对话框：标题、内容与确定、取消两个按钮
 */
public class InfoMsgHint extends Dialog {

	private TextView dialog_info_content, dialog_info_content_, dialog_info_OK, dialog_info_cancle;

	public InfoMsgHint(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_infomsghint);
		dialog_info_content = (TextView) findViewById(R.id.dialog_info_content);
		dialog_info_content_ = (TextView) findViewById(R.id.dialog_info_content_);
		dialog_info_OK = (TextView) findViewById(R.id.dialog_info_OK);
		dialog_info_cancle = (TextView) findViewById(R.id.dialog_info_cancle);
	}

	/**
	 * Each argument overwrites its view, and a null leaves that view showing no text.
	 */
	public void setContent(String title, String content, String okText, String cancelText) {
		dialog_info_content.setText(title);
		dialog_info_content_.setText(content);
		dialog_info_OK.setText(okText);
		dialog_info_cancle.setText(cancelText);
	}

	public void setOKListener(View.OnClickListener listener) {
		dialog_info_OK.setOnClickListener(listener);
	}

	public void setCancleListener(View.OnClickListener listener) {
		dialog_info_cancle.setOnClickListener(listener);
	}
}
