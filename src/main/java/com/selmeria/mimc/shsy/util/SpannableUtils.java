/*
 * Wraps a string in a SpannableString with one color span over a character range. For example,
 * start 0 and end 2 color the first two characters.
 */
package com.selmeria.mimc.shsy.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {

	/** 给 text 的 [start, end) 字符设置前景色 */
	public static SpannableString setTextForeground(String text, int start, int end, int color) {
		SpannableString span = new SpannableString(text);
		// The exclusive flags mean text inserted later at either edge of the range is not colored.
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
