/*
 * Backs a list whose rows show a name with an optional letter header. Subclasses supply the sort
 * key and the display name for each item. A row shows the header only if it is the first row whose
 * key starts with the same letter, so headers group properly only when the list is sorted by key,
 * as the pinyin comparators do.
 */
package com.selmeria.mimc.zimu.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;

import java.util.List;

/**
 * 按首字母分组的列表：每个字母的第一行显示该字母标题
 */
abstract class LetterAdapter<T> extends BaseAdapter {
	private List<T> list;
	private LayoutInflater inflater;

	LetterAdapter(Context mContext, List<T> list) {
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	abstract String getSortLetters(T item);

	abstract String getName(T item);

	/** 筛选后刷新列表 */
	public void updateListView(List<T> list) {
		// Uses the caller's list as given and redraws; an empty list gives zero rows.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.item, parent, false);
		}
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		TextView title = (TextView) view.findViewById(R.id.title);
		T item = list.get(position);
		String letter = getSortLetters(item);
		// getPositionForSection scans from the top on every call. For example, keys A, A, B put
		// headers on rows 0 and 2.
		if (position == getPositionForSection(letter.charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(letter);
		} else {
			catalog.setVisibility(View.GONE);
		}
		title.setText(getName(item));
		return view;
	}

	/** 首字母为 section 的第一行，没有则 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			if (getSortLetters(list.get(i)).charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
