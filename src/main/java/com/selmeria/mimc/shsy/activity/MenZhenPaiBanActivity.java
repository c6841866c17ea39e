/*
 * Shows the logged-in doctor's clinic schedule, one row per visit date, with a morning and an
 * afternoon cell each marked north or south. getPaiBanDate posts the user's account, then replaces
 * newDataSet with the returned records, or appends to it when isLoadMore is set. getNewDate folds
 * neighbouring records of the same date into NewDate rows in dates. MenZhenPaiBanAdapter draws
 * those rows, reaching back into newDataSet through each row's stored index. Both the first load
 * and a pull-down refresh go through refreshNetDate, which clears isLoadMore.
 */
package com.selmeria.mimc.shsy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.DoctorService;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetDoctorSeriveReq;
import com.selmeria.mimc.shsy.response.QueryDoctorServiceRes;
import com.selmeria.mimc.shsy.util.TimeUtil;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.iss.view.pulltorefresh.PullToRefreshBase;
import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 门诊排班
 */

public class MenZhenPaiBanActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set from the first record's department name each time a row is bound.
	 */
	private TextView tv_ks_name;
	private MenZhenPaiBanAdapter mzAdapter;

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_menzhenpaiban);
		initCommonTitleBar(R.drawable.selector_btn_back, "", "门诊排班", "", 0);
		refreshNetDate();
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		tv_ks_name = (TextView) findViewById(R.id.ks_name);
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		// Only pull-down is enabled, so onPullUpToRefresh below stays empty.
		initListView(PullToRefreshBase.Mode.PULL_FROM_START);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				refreshNetDate();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			}
		});
		mzAdapter = new MenZhenPaiBanAdapter(mContext);
		listview.setAdapter(mzAdapter);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {

	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
		com_title_left_image.setOnClickListener(this);
		com_title_right_image.setOnClickListener(this);
	}

	@Override
	protected void onSuccess(Object response) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	/**
	 * Sets the append flag but sends no request.
	 */
	protected void loadMoreNetDate() {
		isLoadMore = true;
	}

	protected void refreshNetDate() {
		isLoadMore = false;
		getPaiBanDate();
	}

	/**
	 * Raw records in server order; getNewDate relies on records of one date arriving next to each
	 * other.
	 */
	private List<DoctorService> newDataSet=new ArrayList<DoctorService>();
	private void getPaiBanDate() {
		loading_dialog.show();
		GetDoctorSeriveReq req =new GetDoctorSeriveReq();
		req.setOperType("2015");
		// Needs the user info that login stored in mApplication.
		String doctorId = mApplication.getUserInfo().getAccount();
		req.setDocId(doctorId);
		req.setNorthOrSourth("NS");
		mHttpUtil.CommPost(req, QueryDoctorServiceRes.class, new ResultCallback<QueryDoctorServiceRes>() {
			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				listview.onRefreshComplete();
				ToastUtil.Infotoast(mContext, e.toString());
			}
			@Override
			public void onResponse(QueryDoctorServiceRes response) {
				// An empty result shows the no-more-data toast and leaves the current rows as they
				// were.
				if(response!=null&&response.getNewDataSet().size()>0){
					if (isLoadMore) {
						newDataSet.addAll(response.getNewDataSet());
					} else {
						// The old list is emptied, then the field switches to the response's own
						// list, which later appends would extend.
						newDataSet.clear();
						newDataSet = response.getNewDataSet();
					}
					//在接收数据前去除重复的日期并找出上下午的设置类型Nan/Bei
					getNewDate();
					// dates is rebuilt from the whole of newDataSet before the adapter is told to
					// redraw.
					mzAdapter.notifyDataSetChanged();
				}else{
					ToastUtil.InfoToastNoMoreData(mContext);
				}
				// The error message is checked on its own, so it can follow the no-more-data
				// toast.
				if(null!=response){
					if(response.getErrMsgNo()==1){
						ToastUtil.Infotoast(mContext, response.getErrMsg());
					}
				}
				// Every response, empty or not, ends the dialog and the refresh spinner.
				loading_dialog.dismiss();
				listview.onRefreshComplete();
			}
		});



	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The right title image also routes here but matches no case.
		case R.id.com_title_left_image:
			this.finish();
			break;

		default:
			break;
		}

	}

	//数据结构
	class NewDate {
		//类型1：上午 2：下午 3：全天
		int type;
		//列表数据的索引值
		int position;
		//上午值:北 南
		String amNoon;
		//下午值:北 南
		String pmNoon;
		public int getType() {
			return type;
		}
		public void setType(int type) {
			this.type = type;
		}
		public int getPosition() {
			return position;
		}
		public void setPosition(int position) {
			this.position = position;
		}
		public String getAmNoon() {
			return amNoon;
		}
		public void setAmNoon(String amNoon) {
			this.amNoon = amNoon;
		}
		public String getPmNoon() {
			return pmNoon;
		}
		public void setPmNoon(String pmNoon) {
			this.pmNoon = pmNoon;
		}
	}


	/**
	 * One entry per visit date in first-seen order; a LinkedList, so the entry for the previous
	 * record can be dropped with removeLast.
	 */
	private LinkedList<NewDate> dates=new LinkedList<NewDate>();//去除重复日期的新集合
	/**
	 * Scratch field overwritten on every getView call.
	 */
	private DoctorService info;
	/**
	 * Worked example with records D1 上午 N, D1 下午 S, D2 下午 N. i=0 adds {type 1, pos 0, am N, pm
	 * ""}. i=1 matches D1, takes am N from i-1 and pm S from i, and replaces that entry with {type
	 * 3, pos 1}. i=2 is a new date and adds {type 2, pos 2, am "", pm N}, giving two rows.
	 */
	public void getNewDate() {
		dates.clear();
		for (int i = 0; i < newDataSet.size(); i++) {
			DoctorService doctorService = newDataSet.get(i);
			NewDate data = new NewDate();
			// Only the immediately preceding record is compared, so one date split by another
			// date's record yields two rows.
			if(i>0&&newDataSet.get(i).getVisitDate().equals(newDataSet.get(i-1).getVisitDate())){
				data.setPosition(i);
				data.setType(3);
				if("上午".equals(doctorService.getNoonName())){
					data.setAmNoon(doctorService.getNorthorSourth());
				}else if("上午".equals(newDataSet.get(i-1).getNoonName())){
					data.setAmNoon(newDataSet.get(i-1).getNorthorSourth());
				}
				if("下午".equals(doctorService.getNoonName())){
					data.setPmNoon(doctorService.getNorthorSourth());
				}else if("下午".equals(newDataSet.get(i-1).getNoonName())){
					data.setPmNoon(newDataSet.get(i-1).getNorthorSourth());
				}
				// Two clinics in the same half-day leave the other half empty.
				if (data.getAmNoon() == null || data.getPmNoon() == null) {
					// Two 下午 records give am null, so type 2; two 上午 records give pm null, so type
					// 1.
					data.setType(data.getAmNoon() == null ? 2 : 1);
				}
				// Drops the row made for the earlier record of this date; the merged row's
				// position points at the later record.
				dates.removeLast();
				dates.add(data);
			}else{
				// A record whose noon name is neither 上午 nor 下午 starts no row.
				if ("上午".equals(doctorService.getNoonName())){
					data.setPosition(i);
					data.setType(1);
					data.setAmNoon(doctorService.getNorthorSourth());
					data.setPmNoon("");
					dates.add(data);
				}else if("下午".equals(doctorService.getNoonName())){
					data.setPosition(i);
					data.setType(2);
					data.setAmNoon("");
					data.setPmNoon(doctorService.getNorthorSourth());
					dates.add(data);
				}
				
			}
		}
	}

	class MenZhenPaiBanAdapter extends BaseAdapter{
		private LayoutInflater miInflater;  
		private Context context;
		public MenZhenPaiBanAdapter(Context context) {
			this.context=context;
			miInflater=LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// One list item per entry in dates.
			return dates !=null&& dates.size()>0? dates.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return dates.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			if(convertView==null){
				mHolder=new ViewHolder();
				// Inflated without a parent; the holder set as tag lets recycled views skip the
				// findViewById calls.
				convertView=miInflater.inflate(R.layout.item_paiban, null);
				mHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
				mHolder.tv_week = (TextView) convertView.findViewById(R.id.tv_week);
				mHolder.tv_am = (TextView) convertView.findViewById(R.id.tv_am);
				mHolder.tv_pm = (TextView) convertView.findViewById(R.id.tv_pm);
				convertView.setTag(mHolder);
			}else{
				mHolder=(ViewHolder) convertView.getTag();
			}
			// For a merged row the index is the later record, which carries the same visit date.
			info = newDataSet.get(dates.get(position).getPosition());
			tv_ks_name.setText(newDataSet.get(0).getDeptName());
			String day = info.getVisitDate();
			mHolder.tv_day.setText(day);
			// The weekday is computed from the date string parsed as yyyy-MM-dd.
			mHolder.tv_week.setText(TimeUtil.getWeekOfDate(day, "yyyy-MM-dd"));
			//日期下仅去除重复日期仅剩单个日期时，需分别标识上下午
			//上午
			if(dates.get(position).getType()==1){
				// Type 1 reads only amNoon: "N" gives 北 and any other value gives 南; the afternoon
				// cell is blanked with the kafei background.
				if (dates.get(position).getAmNoon().equals("N")){
					mHolder.tv_am.setText("北");
					mHolder.tv_am.setBackgroundResource(R.drawable.bei);
					mHolder.tv_am.setTextColor(getResources().getColor(R.color.bei));
				} else {
					mHolder.tv_am.setText("南");
					mHolder.tv_am.setBackgroundResource(R.drawable.nan);
					mHolder.tv_am.setTextColor(getResources().getColor(R.color.nan));
				}
				mHolder.tv_pm.setText(" ");
				mHolder.tv_pm.setBackground(getResources().getDrawable(R.drawable.kafei));
			//下午
			}else if(dates.get(position).getType()==2){
				// Type 2 mirrors type 1, blanking the morning cell and reading only pmNoon.
				mHolder.tv_am.setText(" ");
				mHolder.tv_am.setBackground(getResources().getDrawable(R.drawable.kafei));
				if (dates.get(position).getPmNoon().equals("N")){
					mHolder.tv_pm.setText("北");
					mHolder.tv_pm.setBackgroundResource(R.drawable.bei);
					mHolder.tv_pm.setTextColor(getResources().getColor(R.color.bei));
				}else{
					mHolder.tv_pm.setText("南");
					mHolder.tv_pm.setBackgroundResource(R.drawable.nan);
					mHolder.tv_pm.setTextColor(getResources().getColor(R.color.nan));
				}
			//全天
			}else if(dates.get(position).getType()==3){
				// Type 3 styles both cells, each by the same N-or-other rule.
				if (dates.get(position).getAmNoon().equals("N")){
					mHolder.tv_am.setText("北");
					mHolder.tv_am.setBackgroundResource(R.drawable.bei);
					mHolder.tv_am.setTextColor(getResources().getColor(R.color.bei));
				} else {
					mHolder.tv_am.setText("南");
					mHolder.tv_am.setBackgroundResource(R.drawable.nan);
					mHolder.tv_am.setTextColor(getResources().getColor(R.color.nan));
				}
				if (dates.get(position).getPmNoon().equals("N")){
					mHolder.tv_pm.setText("北");
					mHolder.tv_pm.setBackgroundResource(R.drawable.bei);
					mHolder.tv_pm.setTextColor(getResources().getColor(R.color.bei));
				}else{
					mHolder.tv_pm.setText("南");
					mHolder.tv_pm.setBackgroundResource(R.drawable.nan);
					mHolder.tv_pm.setTextColor(getResources().getColor(R.color.nan));
				}
			}
			return convertView;
		}

		/**
		 * Returns the raw record list, not department names.
		 */
		public List<DoctorService> getKsName() {
			return newDataSet;
		}
	}
	/**
	 * Holds the four TextViews of one row, attached to its view with setTag.
	 */
	public static class ViewHolder {
		TextView tv_day;
		TextView tv_week;
		TextView tv_am;
		TextView tv_pm;
	}


}
