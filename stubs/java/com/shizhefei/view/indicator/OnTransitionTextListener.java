/*
 * Stand-in for the tab indicator library (see ColorBar): colours a tab's TextView by whether it
 * is selected.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {

	private int selectColor;
	private int unSelectColor;

	public OnTransitionTextListener setColorId(Context context, int selectColorId, int unSelectColorId) {
		selectColor = context.getResources().getColor(selectColorId);
		unSelectColor = context.getResources().getColor(unSelectColorId);
		return this;
	}

	/**
	 * The colour switches at once on selection here, while the library's listener blends the two
	 * colours as the page scrolls.
	 */
	void onTransition(View tab, boolean selected) {
		if (tab instanceof TextView) {
			((TextView) tab).setTextColor(selected ? selectColor : unSelectColor);
		}
	}
}
