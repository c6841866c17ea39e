/*
 * Feeds a top tab indicator and its pager from two parallel sources: names gives the tab labels
 * and fragments gives the pages, matched by position. The page count comes from fragments, so
 * names must have at least as many entries.
 */
package com.selmeria.mimc.shsy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

/**
 * 顶部标签页：标签文字为 names，页面为 fragments，两者按下标对应
 */
public class ViewPagerIndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	private String[] names;
	private LayoutInflater inflater;
	private ArrayList<BaseFragment> fragments;

	public ViewPagerIndicatorAdapter(FragmentManager fm, String[] names, LayoutInflater inflater,
			ArrayList<BaseFragment> fragments) {
		super(fm);
		this.names = names;
		this.inflater = inflater;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// The count follows the fragment list alone. For example, three fragments need names[0] to
		// names[2].
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			// A recycled tab view is reused when one is passed in. The root of the tab layout must
			// be a TextView for the cast below.
			convertView = inflater.inflate(R.layout.tab_top, container, false);
		}
		((TextView) convertView).setText(names[position]);
		return convertView;
	}
}
