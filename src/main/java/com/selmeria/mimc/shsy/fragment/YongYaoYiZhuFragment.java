/*
 * Shows a patient header (name and sex, bed number, admission number) above three switchable lists
 * of YzLt order records, each fetched with an operation "1106" post for the patient's ID. The
 * three requests differ only in the yzdl and zt values they send. onCreateView binds the views and
 * header, firstVisibleInitData fetches the list behind tv_changqi, and taps on the three tab
 * labels switch the visible list and fetch the other two on first use. Each request method stores
 * its result in one shared list field, which the matching inner adapter then reads directly. A
 * null adapter field marks a tab whose data has not loaded yet.
 */
package com.selmeria.mimc.shsy.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.selmeria.mimc.shsy.bean.YzLt;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.YzLtReq;
import com.selmeria.mimc.shsy.response.YzLtRes;
import com.squareup.okhttp.Request;

import java.util.List;

public class YongYaoYiZhuFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; onCreateView keeps it here and returns it.
	 */
	private View view;
	/**
	 * 长期指针
	 */
	private TextView tv_changqi;
	/**
	 * 全部指针
	 */
	private TextView tv_quanbu;
	/**
	 * 临时指针
	 */
	private TextView tv_linshi;
	/**
	 * 长期有效
	 */
	private ListView lv_changqiyouxiao;
	/**
	 * 临时
	 */
	private ListView lv_linshi;
	/**
	 * 全部
	 */
	private ListView lv_changqiquanbu;
	/**
	 * 病人姓名
	 */
	private TextView tv_name;
	/**
	 * 床号
	 */
	private TextView tv_chuanghao;
	/**
	 * 住院号
	 */
	private TextView tv_zhuyuanhao;
	/**
	 * Rows behind lv_changqiyouxiao, set by getYiZhuDate and read directly by
	 * ChangQiYouXiaoAdapter.
	 */
	List<YzLt> yzLts;
	/**
	 * Rows behind lv_linshi, set by getLinshiDate and read by LinShiAdapter.
	 */
	List<YzLt> yzLts_ls;
	/**
	 * Rows behind lv_changqiquanbu, set by getQuanBuDate and read by QuanBuAdapter.
	 */
	List<YzLt> yzLts_qb;
	/**
	 * Each adapter field stays null until its first non-empty response arrives. onClick checks for
	 * null to choose between a network request and reattaching the cached adapter.
	 */
	private ChangQiYouXiaoAdapter cqmadapter;
	private LinShiAdapter lsmadapter;
	private QuanBuAdapter qbmadapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_yongyaoyizhu, null);
		tv_changqi = (TextView) view.findViewById(R.id.tv_changqi);
		tv_quanbu = (TextView) view.findViewById(R.id.tv_quanbu);
		tv_linshi = (TextView) view.findViewById(R.id.tv_linshi);
		lv_changqiyouxiao = (ListView) view.findViewById(R.id.lv_changqiyouxiao);
		lv_linshi = (ListView) view.findViewById(R.id.lv_linshi);
		lv_changqiquanbu = (ListView) view.findViewById(R.id.lv_changqiquanbu);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_chuanghao = (TextView) view.findViewById(R.id.tv_chuanghao);
		tv_zhuyuanhao = (TextView) view.findViewById(R.id.tv_zhuyuanhao);
		// The host must be a PatientInformationActivity with patient info already set, or this
		// cast or the getters below fail before the view is returned.
		Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
		tv_name.setText(brInfo.getPatientName() + " " + brInfo.getPatientSex());
		tv_chuanghao.setText("床位号：" + brInfo.getBedNumber());
		tv_zhuyuanhao.setText("住院号：" + brInfo.getHospitalizationNumber());
		setListener();
		return view;
	}

	/**
	 * Only the three tab labels get click handling, and all of them route to onClick.
	 */
	private void setListener() {
		tv_changqi.setOnClickListener(this);
		tv_quanbu.setOnClickListener(this);
		tv_linshi.setOnClickListener(this);
	}

	/**
	 * Only the tv_changqi list is loaded up front. The other two tabs wait for their first tap.
	 */
	@Override
	public void firstVisibleInitData() {
		getYiZhuDate();
	}

	/**
	 * Loads the tv_linshi list by sending yzdl 1 and zt 0. The loading dialog is dismissed in both
	 * callbacks, so it never stays on screen after a reply or an error.
	 */
	private void getLinshiDate() {
		loading_dialog.show();
		YzLtReq req = new YzLtReq();
		Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
		req.setBrID(brInfo.getPatientId());
		req.setOperType("1106");
		req.setYzdl(1);
		req.setZt(0);
		// A failed request leaves lsmadapter null, which makes the next tap on the temporary tab
		// request again.
		mHttpUtil.CommPost(req, YzLtRes.class, new ResultCallback<YzLtRes>() {
			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				Toast.makeText(mActivity, e.toString(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(YzLtRes response) {
				loading_dialog.dismiss();
				// An empty list shows the same "no data" toast as a null response and leaves the
				// adapter null, so a later tap retries the request.
				if (response != null && response.getYzLts().size() > 0) {
					yzLts_ls = response.getYzLts();
					// The adapter is created only once. It reads yzLts_ls at draw time, so the
					// field has to be set before setAdapter.
					if (lsmadapter == null) {
						lsmadapter = new LinShiAdapter(mActivity);
						lv_linshi.setAdapter(lsmadapter);
					}
				} else {
					Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Loads the tv_quanbu list by sending yzdl 2 and zt 0. It has the same shape as getLinshiDate,
	 * but it writes yzLts_qb and qbmadapter.
	 */
	private void getQuanBuDate() {
		loading_dialog.show();
		YzLtReq req = new YzLtReq();
		Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
		req.setBrID(brInfo.getPatientId());
		req.setOperType("1106");
		req.setYzdl(2);
		req.setZt(0);
		mHttpUtil.CommPost(req, YzLtRes.class, new ResultCallback<YzLtRes>() {
			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				Toast.makeText(mActivity, e.toString(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(YzLtRes response) {
				loading_dialog.dismiss();
				if (response != null && response.getYzLts().size() > 0) {
					// QuanBuAdapter sizes itself from this field, so it must be non-null before
					// the adapter below is attached.
					yzLts_qb = response.getYzLts();
					if (qbmadapter == null) {
						qbmadapter = new QuanBuAdapter(mActivity);
						lv_changqiquanbu.setAdapter(qbmadapter);
					}
				} else {
					Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Loads the tv_changqi list by sending yzdl 2 and zt 1. It differs from getQuanBuDate only in
	 * zt, and it is called both from firstVisibleInitData and from a tab tap while cqmadapter is
	 * null.
	 */
	private void getYiZhuDate() {
		loading_dialog.show();
		YzLtReq req = new YzLtReq();
		Brjyxx brInfo = ((PatientInformationActivity) mActivity).getBrInfo();
		req.setBrID(brInfo.getPatientId());
		req.setOperType("1106");
		req.setYzdl(2);
		req.setZt(1);
		mHttpUtil.CommPost(req, YzLtRes.class, new ResultCallback<YzLtRes>() {
			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				Toast.makeText(mActivity, e.toString(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onResponse(YzLtRes response) {
				loading_dialog.dismiss();
				// A null response matches neither branch, so it only dismisses the dialog. Unlike
				// the other two loaders, no toast is shown in that case.
				if (response != null && response.getYzLts().size() == 0) {
					Toast.makeText(mActivity, "查无数据", Toast.LENGTH_LONG).show();
				} else if (response != null && response.getYzLts().size() > 0) {
					yzLts = response.getYzLts();
					if (cqmadapter == null) {
						cqmadapter = new ChangQiYouXiaoAdapter(mActivity);
						lv_changqiyouxiao.setAdapter(cqmadapter);
					}
				}
			}
		});
	}

	/**
	 * These hooks are left empty and initLocalDate returns false. All loading in this fragment
	 * goes through the three request methods above.
	 */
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
	protected void onSuccess(Object result) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}
	/**
	 * View.setBackground needs API 16, so the lint check for newer APIs is suppressed here.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Each case gives the tapped label white text and its selected drawable, and sets the
		// other two labels to #932C19 with their unselected drawables. It then shows only the
		// matching ListView, so exactly one list is visible after any tap.
		switch (v.getId()) {
		case R.id.tv_changqi:
			tv_changqi.setBackground(getResources().getDrawable(R.drawable.jiaoyanbaogao_bg));
			tv_changqi.setTextColor(Color.parseColor("#FFFFFF"));
			lv_changqiyouxiao.setVisibility(View.VISIBLE);
			tv_linshi.setTextColor(Color.parseColor("#932C19"));
			tv_linshi.setBackground(getResources().getDrawable(R.drawable.linshi_bg3));
			lv_linshi.setVisibility(View.GONE);
			tv_quanbu.setBackground(getResources().getDrawable(R.drawable.quanbu_bg2));
			tv_quanbu.setTextColor(Color.parseColor("#932C19"));
			lv_changqiquanbu.setVisibility(View.GONE);
			// A null adapter means no successful load yet, so the data is requested. Otherwise the
			// cached adapter is reattached and no network call is made.
			if (cqmadapter == null) {
				getYiZhuDate();
			} else {
				lv_changqiyouxiao.setAdapter(cqmadapter);
			}
			break;

		case R.id.tv_linshi:
			tv_linshi.setTextColor(Color.parseColor("#FFFFFF"));
			tv_linshi.setBackground(getResources().getDrawable(R.drawable.linshi_bg2));
			lv_linshi.setVisibility(View.VISIBLE);
			tv_changqi.setBackground(getResources().getDrawable(R.drawable.changqi_bg2));
			tv_changqi.setTextColor(Color.parseColor("#932C19"));
			lv_changqiyouxiao.setVisibility(View.GONE);
			tv_quanbu.setBackground(getResources().getDrawable(R.drawable.quanbu_bg2));
			tv_quanbu.setTextColor(Color.parseColor("#932C19"));
			lv_changqiquanbu.setVisibility(View.GONE);
			// The same lazy rule applies to the tv_linshi tab.
			if (lsmadapter == null) {
				getLinshiDate();
			} else {
				lv_linshi.setAdapter(lsmadapter);
			}
			break;
		case R.id.tv_quanbu:
			tv_quanbu.setBackground(getResources().getDrawable(R.drawable.jianchabaogao_bg));
			tv_quanbu.setTextColor(Color.parseColor("#FFFFFF"));
			lv_changqiquanbu.setVisibility(View.VISIBLE);
			tv_changqi.setBackground(getResources().getDrawable(R.drawable.changqi_bg2));
			tv_changqi.setTextColor(Color.parseColor("#932C19"));
			lv_changqiyouxiao.setVisibility(View.GONE);
			tv_linshi.setTextColor(Color.parseColor("#932C19"));
			tv_linshi.setBackground(getResources().getDrawable(R.drawable.linshi_bg3));
			lv_linshi.setVisibility(View.GONE);
			// The same lazy rule applies to the tv_quanbu tab.
			if (qbmadapter == null) {
				getQuanBuDate();
			} else {
				lv_changqiquanbu.setAdapter(qbmadapter);
			}
			break;
		}
	}

	/**
	 * Adapter for the tv_changqi list. getCount and getView read the outer yzLts field directly,
	 * so it relies on that field being set before the adapter is attached.
	 */
	class ChangQiYouXiaoAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater mInflater;

		public ChangQiYouXiaoAdapter(Context context) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return yzLts.size();
		}

		@Override
		public Object getItem(int position) {
			return yzLts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item ID, because the records carry no ID used here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows carry their ViewHolder as the view tag, so findViewById runs only when
			// a row is first inflated.
			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_fragment_yongyaoyizhu, null);
				mHolder.tv_start_time = (TextView) convertView
						.findViewById(R.id.tv_start_time);
				mHolder.tv_end_time = (TextView) convertView
						.findViewById(R.id.tv_end_time);
				mHolder.tv_yizhu = (TextView) convertView
						.findViewById(R.id.tv_yizhu);
				mHolder.tv_yongfa = (TextView) convertView
						.findViewById(R.id.tv_yongfa);
				mHolder.tv_guige = (TextView) convertView
						.findViewById(R.id.tv_guige);
				mHolder.tv_yongliang = (TextView) convertView
						.findViewById(R.id.tv_yongliang);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			// Every field is rewritten on each call, because a recycled row still shows the values
			// of the record it held before.
			YzLt info = yzLts.get(position);
			mHolder.tv_start_time.setText(""
					+ info.getMedicalAdviceStartDate());
			mHolder.tv_end_time.setText("" + info.getMedicalAdviceEndDate());
			mHolder.tv_yizhu.setText(info.getMedicalAdviceGroup());
			// Usage and rate are joined with three spaces; for example, usage "po" and rate "qd"
			// display as "po   qd".
			mHolder.tv_yongfa.setText(info.getMedicalAdviceUserage() + "   "
					+ info.getRate());
			mHolder.tv_guige.setText("" + info.getMedicalAdviceSpec());
			// Dose and unit are concatenated with no separator; for example, dose 0.5 and unit "g"
			// display as "0.5g". The leading "" forces string concatenation rather than numeric
			// addition.
			mHolder.tv_yongliang.setText("" + info.getMedicalAdviceDose()
					+ info.getMedicalAdviceUnit());
			return convertView;
		}
	}

	/**
	 * Adapter for the tv_linshi list. It uses the same row layout and binding as
	 * ChangQiYouXiaoAdapter, but reads from yzLts_ls.
	 */
	class LinShiAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater2;

		public LinShiAdapter(Context context) {
			this.context = context;
			inflater2 = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return yzLts_ls.size();
		}

		@Override
		public Object getItem(int position) {
			return yzLts_ls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = inflater2.inflate(
						R.layout.item_fragment_yongyaoyizhu, null);
				mHolder.tv_start_time = (TextView) convertView
						.findViewById(R.id.tv_start_time);
				mHolder.tv_end_time = (TextView) convertView
						.findViewById(R.id.tv_end_time);
				mHolder.tv_yizhu = (TextView) convertView
						.findViewById(R.id.tv_yizhu);
				mHolder.tv_yongfa = (TextView) convertView
						.findViewById(R.id.tv_yongfa);
				mHolder.tv_guige = (TextView) convertView
						.findViewById(R.id.tv_guige);
				mHolder.tv_yongliang = (TextView) convertView
						.findViewById(R.id.tv_yongliang);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			// Here every value goes through "" + before display, so a null group prints as the
			// text "null".
			YzLt info = yzLts_ls.get(position);
			mHolder.tv_start_time.setText("" + info.getMedicalAdviceStartDate());
			mHolder.tv_end_time.setText("" + info.getMedicalAdviceEndDate());
			mHolder.tv_yizhu.setText("" + info.getMedicalAdviceGroup());
			mHolder.tv_yongfa.setText(info.getMedicalAdviceUserage() + "   "
					+ info.getRate());
			mHolder.tv_guige.setText("" + info.getMedicalAdviceSpec());
			mHolder.tv_yongliang.setText("" + info.getMedicalAdviceDose()
					+ info.getMedicalAdviceUnit());
			return convertView;
		}
	}

	/**
	 * Adapter for the tv_quanbu list. It uses the same row layout and binding as the other two
	 * adapters, but reads from yzLts_qb.
	 */
	class QuanBuAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater layoutInflater;

		public QuanBuAdapter(Context context) {
			this.context = context;
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return yzLts_qb.size();
		}

		@Override
		public Object getItem(int position) {
			return yzLts_qb.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.item_fragment_yongyaoyizhu, null);
				mHolder.tv_start_time = (TextView) convertView
						.findViewById(R.id.tv_start_time);
				mHolder.tv_end_time = (TextView) convertView
						.findViewById(R.id.tv_end_time);
				mHolder.tv_yizhu = (TextView) convertView
						.findViewById(R.id.tv_yizhu);
				mHolder.tv_yongfa = (TextView) convertView
						.findViewById(R.id.tv_yongfa);
				mHolder.tv_guige = (TextView) convertView
						.findViewById(R.id.tv_guige);
				mHolder.tv_yongliang = (TextView) convertView
						.findViewById(R.id.tv_yongliang);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			YzLt info = yzLts_qb.get(position);
			// A trailing + "" does the same string conversion as the leading "" used in the other
			// adapters.
			mHolder.tv_start_time.setText(info.getMedicalAdviceStartDate() + "");
			mHolder.tv_end_time.setText(info.getMedicalAdviceEndDate() + "");
			mHolder.tv_yizhu.setText(info.getMedicalAdviceGroup() + "");
			mHolder.tv_yongfa.setText(info.getMedicalAdviceUserage() + "   "
					+ info.getRate());
			mHolder.tv_guige.setText(info.getMedicalAdviceSpec() + "");
			mHolder.tv_yongliang.setText("" + info.getMedicalAdviceDose()
					+ info.getMedicalAdviceUnit());
			return convertView;
		}
	}

	/**
	 * Shared by all three adapters. It works because they all inflate the same
	 * item_fragment_yongyaoyizhu layout.
	 */
	public static class ViewHolder {
		TextView tv_guige;// 规格
		TextView tv_yizhu;// 医嘱
		TextView tv_yongfa;// 用法
		TextView tv_yongliang;// 用量
		TextView tv_end_time;// 停止时间
		TextView tv_start_time;// 开始时间
	}
}
