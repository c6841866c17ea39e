/*
 * Holds a single OnArticleSelectedListener that one party sets and another reads to deliver
 * selection callbacks; it stays null until set.
 */
package com.selmeria.mimc.shsy.interfaces;

public class InfoListener {
	private OnArticleSelectedListener mArticleSelectedListener;
	
	public OnArticleSelectedListener getmArticleSelectedListener() {
		return mArticleSelectedListener;
	}

	public void setmArticleSelectedListener(OnArticleSelectedListener mArticleSelectedListener) {
		this.mArticleSelectedListener = mArticleSelectedListener;
	}
	
	
}
