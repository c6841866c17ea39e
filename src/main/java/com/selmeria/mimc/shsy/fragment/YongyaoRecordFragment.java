/*
 * Shows the antibiotic usage history fetched from the server for the approval form passed in the
 * fragment arguments. onCreate reads the form from the arguments, and onCreateView inflates the
 * layout and calls getdata right away. A non-empty reply list is wrapped in a fresh
 * AntibioticHistoryAdapter, which renders one row per record. The hooks of the base fragment are
 * left empty here, so loading happens only when the view is created.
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

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.AntibioHistory;
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetAntibioHistoryReq;
import com.selmeria.mimc.shsy.response.GetAntibioHistoryRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 类描述：   抗菌谱页面-用药记录
 *
 * Fragment that shows the antibiotic usage history for one approval form, passed in as the
 * "antibioInfo" argument.
 */
public class YongyaoRecordFragment extends BaseFragment{
	private View view ;
	private AntibioticHistoryAdapter madapter;
	private ListView listview;
	/**
	 * Set in onCreate from the "antibioInfo" argument. getdata reads its approval form number, so
	 * the arguments must carry that key or building the request throws.
	 */
	private AntibioInfo antibioInfo;
	@Override
	public void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );
		antibioInfo =(AntibioInfo)getArguments().getSerializable("antibioInfo");
	}
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		view = inflater.inflate( R.layout.yongyao_record_fragment, null );
		 listview=(ListView)view.findViewById(R.id.listview);
		 // Runs on every view creation, so recreating the view sends the request again and
		 // rebuilds the list from the reply.
		 getdata();
		return view;
	}
	private void getdata(){
		// Without a connection no dialog is shown and only a toast appears. With one, the dialog
		// is shown before the post and both callback paths dismiss it.
		if( CheckNetUtils.isConnect(mActivity)){
			loading_dialog.show();
			 GetAntibioHistoryReq req =new GetAntibioHistoryReq();
			 req.setApproveFormNo(antibioInfo.getApproveFormNo());
			 req.setOperType("20005");
			 mHttpUtil.CommPost( req, GetAntibioHistoryRes.class, new ResultCallback<GetAntibioHistoryRes>(){

				@Override
				public void onError(Request request, Exception e) {
					 loading_dialog.dismiss();
					ToastUtil.Infotoast(mActivity, e.toString()); 
				}

				@Override
				public void onResponse(GetAntibioHistoryRes response) {
					// A null reply, a null list and an empty list all end in the same toast and
					// leave any earlier adapter in place. Only a non-empty list replaces the
					// adapter.
					if( response!=null){
						   if(response.getNewDataSet()!=null&&response.getNewDataSet().size()>0){
							   List<AntibioHistory> newDataSet = response.getNewDataSet();
							 madapter =new AntibioticHistoryAdapter(mActivity, newDataSet);
							 listview.setAdapter(madapter);
						  }else{
							  ToastUtil.Infotoast(mActivity, "无更多数据");
						  }
					}else{
						ToastUtil.Infotoast(mActivity, "无更多数据");
					}
					loading_dialog.dismiss();
				}});
		}else{
			ToastUtil.Infotoast( mActivity, "无网络连接！" );
		}
	}
	@Override
	public void firstVisibleInitData(){
	}

	@Override
	protected boolean initLocalDate(){
		return false;
	}

	@Override
	protected void saveLocalDate(){
	}

	@Override
	protected void refreshNetDate(){

	}

	@Override
	protected void loadMoreNetDate(){
	}

	@Override
	protected void onSuccess( Object response ){

	}

	@Override
	protected void onFailure( Request request, Exception e ){

	}
	/**
	 * Reads straight from the list reference it was given, so getCount and getView follow that
	 * list's current size.
	 */
	class AntibioticHistoryAdapter extends BaseAdapter{
		private List<AntibioHistory> lisdate;
		private Context context;
		private LayoutInflater imInflater;// 动态加载视图

		public AntibioticHistoryAdapter( Context context, List<AntibioHistory> lisdate )
		{
			super( );
			this.context = context;
			this.lisdate = lisdate;
			imInflater = LayoutInflater.from( context );
		}

		@Override
		public int getCount(){

			return lisdate.size();
		}

		@Override
		public Object getItem( int postion ){

			return lisdate.get(postion);
		}

		@Override
		public long getItemId( int position ){
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			// Recycled rows reuse the TextViews stored in the tag, so every field must be set on
			// each call. That is why both date views are cleared before the optional fill.
			ViewHolder mHolder = null;
			if( convertView == null )
			{
				mHolder = new ViewHolder();
				convertView = imInflater.inflate( R.layout.antibiotichistory_listview_item, null );
				mHolder.tv_VisitId=(TextView)convertView.findViewById(R.id.tv_VisitId);
				mHolder.tv_ItemName=(TextView)convertView.findViewById(R.id.tv_ItemName);
				mHolder.tv_StartDate=(TextView)convertView.findViewById(R.id.tv_StartDate);
				mHolder.tv_EndDate=(TextView)convertView.findViewById(R.id.tv_EndDate);
				mHolder.tv_Usage=(TextView)convertView.findViewById(R.id.tv_Usage);
				mHolder.tv_DosageUnit=(TextView)convertView.findViewById(R.id.tv_DosageUnit);
				convertView.setTag( mHolder );
			}
			else
			{
				mHolder = (ViewHolder) convertView.getTag();
			}
			AntibioHistory antibioHistory = lisdate.get(position);
			mHolder.tv_VisitId.setText(antibioHistory.getVisitId());
			mHolder.tv_ItemName.setText(antibioHistory.getItemName());
			String startDate = antibioHistory.getStartDate();
			String endDate = antibioHistory.getEndDate();
			// Keeps only the part before the last space, e.g. "2020-01-02 08:00:00" becomes
			// "2020-01-02"; a value with no space is shown whole, an empty one clears the view.
			mHolder.tv_StartDate.setText("");
			mHolder.tv_EndDate.setText("");
			if(startDate!=null&&!startDate.equals("")){
				mHolder.tv_StartDate.setText(startDate.contains(" ") ? startDate.substring(0, startDate.lastIndexOf(" ")) : startDate);
			}
			if(endDate!=null&&!endDate.equals("")){
				mHolder.tv_EndDate.setText(endDate.contains(" ") ? endDate.substring(0, endDate.lastIndexOf(" ")) : endDate);
			}
			// Joins usage, dosage and unit with no separator, e.g. usage "A", dosage "2" and unit
			// "g" show as "A2g". String concatenation prints a null part as the text "null".
			mHolder.tv_Usage.setText( antibioHistory.getUsage()+antibioHistory.getDosage()+antibioHistory.getDosageUnit() );
			mHolder.tv_DosageUnit.setText( antibioHistory.getDosageUnit() );
			return convertView;
		}
	}
	public final class ViewHolder {
		TextView tv_VisitId,tv_ItemName,tv_StartDate,tv_EndDate,tv_Usage,tv_DosageUnit;
	}
}
