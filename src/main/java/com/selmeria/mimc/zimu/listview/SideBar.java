/*
 * Draws a vertical letter index, A to Z then "#", in equal-height slots, and maps a touch to a
 * slot by its Y position. Each change of slot while touching highlights that letter, shows it in
 * the attached TextView and notifies the listener. Releasing or cancelling clears the highlight
 * and hides the TextView. Both must be set before the first touch.
 */
package com.selmeria.mimc.zimu.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;

/**
 * 右侧字母索引：按住或滑动到某个字母时回调，并在 TextView 中显示该字母
 */
public class SideBar extends View {
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/**
	 * Index of the highlighted letter, or -1 for none.
	 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// For example, a height of 540 gives 20 px per slot. The text size is 70% of the smaller
		// of slot height and width, and each baseline sits 0.8 of the way down its slot.
		float singleHeight = (float) getHeight() / letters.length;
		paint.setTextSize(Math.min(singleHeight, getWidth()) * 0.7f);
		for (int i = 0; i < letters.length; i++) {
			// 选中的字母用标题栏颜色
			paint.setColor(getResources().getColor(i == choose ? R.color.daohang : R.color.text_gry));
			canvas.drawText(letters[i], (getWidth() - paint.measureText(letters[i])) / 2, singleHeight * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Y maps linearly to a slot: with height 540, y=100 gives 100/540*27 = 5, which is "F".
		// Slots outside 0..26 are ignored.
		int c = (int) (event.getY() / getHeight() * letters.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			mTextDialog.setVisibility(View.INVISIBLE);
		} else if (c != choose && c >= 0 && c < letters.length) {
			choose = c;
			mTextDialog.setText(letters[c]);
			mTextDialog.setVisibility(View.VISIBLE);
			onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
		}
		invalidate();
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}
}
