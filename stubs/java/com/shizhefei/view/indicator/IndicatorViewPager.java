/*
 * Stand-in for the tab indicator library (see ColorBar): binds a ScrollIndicatorView to a
 * ViewPager. The adapter gives the pages and a view for each tab; a swipe or a tap on a tab
 * changes the page, the selected tab and calls the page-change listener.
 */
package com.shizhefei.view.indicator;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewPager {

	public interface OnIndicatorPageChangeListener {
		void onIndicatorPageChange(int preItem, int currentItem);
	}

	/** Pages are fragments; each page also gives the view of its tab. */
	public static abstract class IndicatorFragmentPagerAdapter extends FragmentPagerAdapter {

		public IndicatorFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);
	}

	private final ScrollIndicatorView indicator;
	private final ViewPager viewPager;
	private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
	private int currentItem;

	public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int preItem = currentItem;
				currentItem = position;
				IndicatorViewPager.this.indicator.setCurrentItem(position);
				if (onIndicatorPageChangeListener != null) {
					onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
				}
			}
		});
	}

	public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
		List<View> tabs = new ArrayList<View>();
		for (int i = 0; i < adapter.getCount(); i++) {
			tabs.add(adapter.getViewForTab(i, null, indicator));
		}
		indicator.setTabs(tabs, new ScrollIndicatorView.OnTabClickListener() {
			@Override
			public void onTabClick(int position) {
				viewPager.setCurrentItem(position);
			}
		});
		viewPager.setAdapter(adapter);
	}

	public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
		onIndicatorPageChangeListener = listener;
	}
}
