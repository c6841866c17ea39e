/*
 * Stand-in for the pull-to-refresh library's list (see PullToRefreshBase). Its inner ListView
 * carries the loading row as a header that can't be selected, so item positions start at 1, and
 * the pull-up row as a footer.
 */
package com.iss.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.addHeaderView(mHeaderLayout, null, false);
		list.addFooterView(mFooterLayout, null, false);
		return list;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/** The empty loading rows are not laid out beside a full list: the first or last item counts as the edge. */
	@Override
	protected boolean isReadyForPullStart() {
		ListView list = mRefreshableView;
		View first = list.getChildAt(0);
		return list.getFirstVisiblePosition() <= list.getHeaderViewsCount()
				&& (first == null || first.getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = mRefreshableView;
		View last = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() >= list.getCount() - 1 - list.getFooterViewsCount()
				&& (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
	}
}
