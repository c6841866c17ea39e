/*
 * Stand-in for the banner library that the app was built with (no registry serves it). Only the
 * members the home screen calls: a support Fragment holding a ViewPager of images that, in cycle
 * mode, is padded as [last, 0..n-1, first] and loops, turns by itself every `time` ms while the
 * wheel is on, shows the current item's title in the given caption TextView, and reports a tap
 * with the ViewPager's own page index.
 */
package cn.androiddevelop.cycleviewpager.lib;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.bean.NewListInfo;

import java.util.List;

public class CycleViewPager extends Fragment {

	public interface ImageCycleViewListener {
		void onImageClick(NewListInfo info, int position, View imageView);
	}

	private ViewPager viewPager;
	private TextView tv_context;
	private List<ImageView> views;
	private List<NewListInfo> infos;
	private ImageCycleViewListener listener;
	private boolean isCycle;
	private boolean isWheel;
	private int time = 5000;
	private final Handler handler = new Handler();
	private final Runnable wheel = new Runnable() {
		@Override
		public void run() {
			if (isWheel && views != null && views.size() > 1) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				handler.postDelayed(this, time);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewPager = new ViewPager(getActivity());
		viewPager.setId(View.generateViewId());
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int last = views.size() - 1;
				if (isCycle && position == 0) {
					viewPager.setCurrentItem(last - 1, false);
				} else if (isCycle && position == last) {
					viewPager.setCurrentItem(1, false);
				} else if (tv_context != null) {
					tv_context.setText(infos.get(isCycle ? position - 1 : position).getTitle());
				}
			}
		});
		return viewPager;
	}

	public void setTv_context(TextView tv_context) {
		this.tv_context = tv_context;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setData(List<ImageView> views, List<NewListInfo> infos, ImageCycleViewListener listener) {
		this.views = views;
		this.infos = infos;
		this.listener = listener;
		for (int i = 0; i < views.size(); i++) {
			final int position = i;
			views.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = CycleViewPager.this.isCycle ? position - 1 : position;
					CycleViewPager.this.listener.onImageClick(CycleViewPager.this.infos.get(index), position, v);
				}
			});
		}
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return CycleViewPager.this.views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = CycleViewPager.this.views.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.setCurrentItem(isCycle ? 1 : 0, false);
	}

	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		handler.removeCallbacks(wheel);
		if (isWheel) {
			handler.postDelayed(wheel, time);
		}
	}

	public void setTime(int time) {
		this.time = time;
		setWheel(isWheel);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(wheel);
		super.onDestroy();
	}
}
