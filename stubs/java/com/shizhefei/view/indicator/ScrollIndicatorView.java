/*
 * Stand-in for the tab indicator library (see ColorBar): a row of tabs sharing the width, the
 * selected one coloured and underlined with the ColorBar; a tap on a tab selects its page.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class ScrollIndicatorView extends LinearLayout {

	interface OnTabClickListener {
		void onTabClick(int position);
	}

	private ColorBar scrollBar;
	private OnTransitionTextListener transitionListener;
	private final Paint paint = new Paint();
	private int selected;

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
	}

	public void setScrollBar(ColorBar scrollBar) {
		this.scrollBar = scrollBar;
		invalidate();
	}

	public void setOnTransitionListener(OnTransitionTextListener listener) {
		transitionListener = listener;
		setCurrentItem(selected);
	}

	/** The tabs always share the width equally. */
	public boolean isSplitAuto() {
		// This is fixed true here, while in the library it reports what setSplitAuto last set.
		return true;
	}

	void setTabs(List<View> tabs, final OnTabClickListener listener) {
		removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			final int position = i;
			View tab = tabs.get(i);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onTabClick(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		setCurrentItem(selected);
	}

	void setCurrentItem(int position) {
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
			if (transitionListener != null) {
				transitionListener.onTransition(getChildAt(i), i == position);
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View tab = getChildAt(selected);
		if (scrollBar != null && tab != null) {
			paint.setColor(scrollBar.color);
			canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.height, tab.getRight(), getHeight(), paint);
		}
	}
}
