/*
 * Dialog that shows the ks_date_dialog layout and looks up its list view. Every constructor passes
 * its arguments to Dialog and then runs init.
 */
package com.selmeria.mimc.shsy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.bean.PhDeptInfo;

import java.util.List;

public class KsDate_Dialog extends Dialog {
	private Context context;	
	private ListView lv_ks_date;
	private List<PhDeptInfo> departments;

	public KsDate_Dialog(Context context) {
		super(context);
		init();
	}

	public KsDate_Dialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	public KsDate_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	/**
	 * setContentView must run before initView, because findViewById only finds views once the
	 * layout is set; otherwise lv_ks_date would stay null.
	 */
	private void init() {
		this.setContentView(R.layout.ks_date_dialog);
		initView();
		initData();
		setListener(lv_ks_date);
	}

	private void setListener(ListView lv_ks_date2) {
		
	}

	private void initData() {
		
	}

	private void initView() {
		lv_ks_date = (ListView) findViewById(R.id.lv_ks_date);
	}

}
