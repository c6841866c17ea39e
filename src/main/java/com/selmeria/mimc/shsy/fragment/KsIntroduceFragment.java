/*
 * Shows the current department's picture scaled to the screen width with its aspect ratio kept.
 * onCreateView and firstVisibleInitData can run in either order: isInit records that the ImageView
 * exists, and picUrl records the URL. Whichever of the two finds both ready calls showPic. showPic
 * loads the image through imageLoader, keeps the loading dialog up while it loads, and resizes the
 * ImageView once the bitmap arrives.
 */
package com.selmeria.mimc.shsy.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.util.Options;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.okhttp.Request;

public class KsIntroduceFragment extends BaseFragment {
	private View view;
	private ImageView iv_ks_imge;
	/**
	 * Guards firstVisibleInitData from touching iv_ks_imge before onCreateView has created it.
	 */
	private boolean isInit = false;
	private String picUrl;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ksjianjie, null);
		iv_ks_imge = (ImageView) view.findViewById(R.id.iv_ks_imge);
		isInit = true;
		// Covers the case where firstVisibleInitData has already stored a URL before the view
		// existed.
		if (picUrl != null && !"".equals(picUrl)) {
			showPic();
		}
		return view;

	}

	@Override
	public void firstVisibleInitData() {
		// The URL is read again on each call, so the picture follows the department selected at
		// that time.
		picUrl = mApplication.NowKeShi.getKeShiPic();
		if (isInit) {
			if (picUrl != null && !"".equals(picUrl)) {
				showPic();
			} else {
				// A missing or empty URL clears any picture shown for an earlier department.
				iv_ks_imge.setImageBitmap(null);
			}
		}

	}

	@Override
	protected boolean initLocalDate() {
		return false;
	}

	@Override
	protected void saveLocalDate() {

	}

	@Override
	protected void refreshNetDate() {
	}

	@Override
	protected void loadMoreNetDate() {
	}

	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	private void showPic() {
		imageLoader.displayImage(picUrl, iv_ks_imge,
				Options.getBigImageOptions(null),
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String arg0, View arg1) {
						loading_dialog.show();
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {
						loading_dialog.dismiss();
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap bitmap) {
						// For example, a 400-wide, 200-high bitmap gives HW 0.5, and on a screen
						// 1080 wide mHeight is 540. The width is set to fill the parent, which
						// needs a LinearLayout parent for these LayoutParams.
						double HW = (double) bitmap.getHeight()
								/ bitmap.getWidth();
						int mHeight = (int) Math.round((mActivity.mScreenWidth * HW));
						iv_ks_imge.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, mHeight));
						// Every listener callback dismisses the dialog, so it closes whether the
						// load succeeds, fails or is cancelled.
						loading_dialog.dismiss();
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
						loading_dialog.dismiss();
					}
				});
	}
}
