/*
 * Stand-in for the tab indicator library that the app was built with (no registry serves it):
 * the bar drawn under the selected tab of a ScrollIndicatorView. Only the members the app calls.
 */
package com.shizhefei.view.indicator;

import android.content.Context;

public class ColorBar {

	final int color;
	final int height;

	public ColorBar(Context context, int color, int height) {
		this.color = color;
		this.height = height;
	}
}
