/*
 * Shows the non-drug orders for the patient held by the hosting PatientInformationActivity.
 * onCreateView fills a header with that patient's name, sex, bed number and admission number. The
 * order list is fetched only when firstVisibleInitData runs: getFeiYaozZhuDate posts a request
 * keyed by the patient id and stores the returned UnYzLt list in unYzLts. The inner
 * FeiYiyaoZhuAdapter reads that shared field directly. The adapter outlives the view, so a rebuilt
 * ListView gets it back.
 */
package com.selmeria.mimc.shsy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.PatientInformationActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.Brjyxx;
import com.selmeria.mimc.shsy.bean.UnYzLt;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.YzLtReq;
import com.selmeria.mimc.shsy.response.YzLtRes;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 非药品医嘱
 */
public class FeiYaoYiZhuFragment extends BaseFragment {
	private FeiYiyaoZhuAdapter mAdapter;
	private View view;
	private ListView lv_feiyiyaoyizhu;
	/**
	 * Rows for the adapter; assigned from a non-empty reply before the adapter is first created,
	 * so the adapter never reads it while it is null.
	 */
	List<UnYzLt> unYzLts;
	private TextView tv_name;
	private TextView tv_chuanghao;
	private TextView tv_zhuyuanhao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_feiyiyaoyizhu, null);
		lv_feiyiyaoyizhu = (ListView) view.findViewById(R.id.lv_feiyiyaoyizhu);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_chuanghao = (TextView) view.findViewById(R.id.tv_chuanghao);
		tv_zhuyuanhao = (TextView) view.findViewById(R.id.tv_zhuyuanhao);

		// The cast requires the fragment to be hosted by PatientInformationActivity; any other
		// host makes this line throw ClassCastException.
		Brjyxx brjyxx = ((PatientInformationActivity) mActivity).getBrInfo();
		tv_name.setText(brjyxx.getPatientName() + " " + brjyxx.getPatientSex());
		tv_chuanghao.setText("床位号：" + brjyxx.getBedNumber());
		tv_zhuyuanhao.setText("住院号：" + brjyxx.getHospitalizationNumber());

		// When the view is rebuilt after data has loaded, the existing adapter is reattached
		// instead of fetching again.
		if (mAdapter != null) {
			lv_feiyiyaoyizhu.setAdapter(mAdapter);
		}

		return view;
	}

	/**
	 * 获取非药品医嘱数据
	 */
	private void getFeiYaozZhuDate() {
		loading_dialog.show();
		Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
		YzLtReq req = new YzLtReq();
		// The request is keyed by the id of the same patient whose details the header shows.
		req.setBrID(brInfo.getPatientId());
		req.setOperType("11066");
		mHttpUtil.CommPost(req, YzLtRes.class, new ResultCallback<YzLtRes>() {

			@Override
			public void onError(Request request, Exception exception) {
				loading_dialog.dismiss();
			}

			@Override
			public void onResponse(YzLtRes response) {
				// Dismissed first so the dialog closes on both the data branch and the empty
				// branch.
				loading_dialog.dismiss();
				if (response != null && response.getUnYzLts().size() > 0) {
					unYzLts = response.getUnYzLts();
					// The adapter is created once; a later reply only replaces unYzLts, which the
					// existing adapter reads from on its next getCount or getView.
					if (mAdapter == null) {
						mAdapter = new FeiYiyaoZhuAdapter(mActivity);
						lv_feiyiyaoyizhu.setAdapter(mAdapter);
					}
				} else {
					// A null reply and an empty list both end here with a "no data" toast.
					Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	@Override
	public void firstVisibleInitData() {
		getFeiYaozZhuDate();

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

	/**
	 * getCount, getItem and getView all index into the fragment's unYzLts field rather than a list
	 * of their own.
	 */
	class FeiYiyaoZhuAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater miInflater;

		public FeiYiyaoZhuAdapter(Context context) {
			this.context = context;
			this.miInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return unYzLts.size();
		}

		@Override
		public Object getItem(int position) {
			return unYzLts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A new row inflates the layout and caches its two TextViews in a ViewHolder tag; a
			// recycled row takes them back from the tag.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = miInflater.inflate(R.layout.item_feiyaoyizhu, null);
				mHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				mHolder.tv_yizhu = (TextView) convertView.findViewById(R.id.tv_yizhu);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			UnYzLt unYzlt = unYzLts.get(position);
			// Start date followed by the ordering doctor in parentheses, e.g. start "S" and doctor
			// "D" give "S(D)".
			mHolder.tv_time.setText(unYzlt.getMedicalAdviceStartDate() + "(" + unYzlt.getMedicalAdviceDoctor() + ")");
			mHolder.tv_yizhu.setText(unYzlt.getMedicalAdviceGroup());
			return convertView;
		}
	}

	public static class ViewHolder {
		TextView tv_time;
		TextView tv_yizhu;
	}
}
