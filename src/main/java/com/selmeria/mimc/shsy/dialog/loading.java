/*
 * Shows an AlertDialog that displays the loding layout, using the context given at construction.
 */
package com.selmeria.mimc.shsy.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.selmeria.mimc.shsy.R;

public class loading {
	
	private Context context;
	
	
	public loading(Context context){
		
		this.context=context;
	}
	
	
	public void showLoading(){
		AlertDialog ad=new AlertDialog.Builder(context).create();
		ad.show();
		// Set after show(), so the content the dialog installs when it is first shown does not
		// replace this layout.
		ad.getWindow().setContentView(R.layout.loding);
	}
	
	

}
