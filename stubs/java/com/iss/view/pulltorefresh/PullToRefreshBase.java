/*
 * Stand-in for the pull-to-refresh library that the app was built with (no registry serves it).
 * Only the members the app calls: a vertical container around a refreshable view; a pull down at
 * the top calls onPullDownToRefresh, a pull up at the end calls onPullUpToRefresh (as the Mode
 * allows), and onRefreshComplete ends the refresh.
 */
package com.iss.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface ILoadingLayout {
		void setPullLabel(CharSequence pullLabel);

		void setRefreshingLabel(CharSequence refreshingLabel);

		void setReleaseLabel(CharSequence releaseLabel);
	}

	/** The row shown above or below the list while it is pulled or refreshing. */
	static class LoadingLayout extends FrameLayout implements ILoadingLayout {
		final TextView label;
		CharSequence pullLabel = "", refreshingLabel = "", releaseLabel = "";

		LoadingLayout(Context context) {
			super(context);
			label = new TextView(context);
			label.setGravity(Gravity.CENTER);
			label.setPadding(0, 20, 0, 20);
			label.setVisibility(GONE);
			addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		void show(CharSequence text) {
			label.setText(text);
			label.setVisibility(text == null ? GONE : VISIBLE);
		}

		public void setPullLabel(CharSequence pullLabel) {
			this.pullLabel = pullLabel;
		}

		public void setRefreshingLabel(CharSequence refreshingLabel) {
			this.refreshingLabel = refreshingLabel;
		}

		public void setReleaseLabel(CharSequence releaseLabel) {
			this.releaseLabel = releaseLabel;
		}
	}

	private static final float PULL_DISTANCE = 100f;

	protected final T mRefreshableView;
	protected final LoadingLayout mHeaderLayout;
	protected final LoadingLayout mFooterLayout;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener;
	private boolean mRefreshing;
	private float mDownY;
	private boolean mFromStart, mFromEnd;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderLayout = new LoadingLayout(context);
		mFooterLayout = new LoadingLayout(context);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence label) {
				if (includeStart) mHeaderLayout.setPullLabel(label);
				if (includeEnd) mFooterLayout.setPullLabel(label);
			}

			public void setRefreshingLabel(CharSequence label) {
				if (includeStart) mHeaderLayout.setRefreshingLabel(label);
				if (includeEnd) mFooterLayout.setRefreshingLabel(label);
			}

			public void setReleaseLabel(CharSequence label) {
				if (includeStart) mHeaderLayout.setReleaseLabel(label);
				if (includeEnd) mFooterLayout.setReleaseLabel(label);
			}
		};
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLayout.show(null);
		mFooterLayout.show(null);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!mRefreshing) {
			float dy = event.getY() - mDownY;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				mFromStart = isReadyForPullStart();
				mFromEnd = mMode == Mode.BOTH && isReadyForPullEnd();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mFromStart && dy > 0) {
					mHeaderLayout.show(dy > PULL_DISTANCE ? mHeaderLayout.releaseLabel : mHeaderLayout.pullLabel);
				} else if (mFromEnd && dy < 0) {
					mFooterLayout.show(-dy > PULL_DISTANCE ? mFooterLayout.releaseLabel : mFooterLayout.pullLabel);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mFromStart && dy > PULL_DISTANCE) {
					refresh(mHeaderLayout, true);
				} else if (mFromEnd && -dy > PULL_DISTANCE) {
					refresh(mFooterLayout, false);
				} else {
					onRefreshComplete();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				onRefreshComplete();
				break;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void refresh(LoadingLayout layout, boolean fromStart) {
		mRefreshing = true;
		layout.show(layout.refreshingLabel);
		if (mOnRefreshListener == null) {
			return;
		}
		if (fromStart) {
			mOnRefreshListener.onPullDownToRefresh(this);
		} else {
			mOnRefreshListener.onPullUpToRefresh(this);
		}
	}
}
