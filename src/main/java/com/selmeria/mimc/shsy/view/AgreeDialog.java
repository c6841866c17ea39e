/*
 * Builds a dialog from a fixed layout with a comment box and confirm and cancel buttons. Callers
 * read the box through the getter and attach their own click handlers; the dialog adds no
 * dismissal of its own.
 */
package com.selmeria.mimc.shsy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.selmeria.mimc.shsy.R;

/**
 * 审批意见对话框：输入框、确定、取消
 */
public class AgreeDialog extends Dialog {
	private EditText et_context;

	public AgreeDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.agreedialog_layout);
		// Must come after setContentView, since findViewById searches the content that was just
		// set.
		et_context = (EditText) findViewById(R.id.et_context);
	}

	public EditText getEt_context() {
		return et_context;
	}

	public void setConfirmListener(View.OnClickListener listener) {
		findViewById(R.id.tv_confirm).setOnClickListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		findViewById(R.id.tv_cancel).setOnClickListener(listener);
	}
}
