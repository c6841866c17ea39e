/*
 * Lists JCInfo records tied to one approval form number. The AntibioInfo passed in the fragment's
 * arguments supplies that number. onCreateView calls getdata, which checks connectivity, posts a
 * GetJCInfoReq and, on a non-empty NewDataSet, binds it to the inner
 * NtibioticJianChaHistoryAdapter. Each row shows the measuring date with its time part cut off,
 * plus purpose, diagnose code, RAD description, equipment and key flag. The load runs on every
 * view creation, while firstVisibleInitData does nothing.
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
import com.selmeria.mimc.shsy.bean.AntibioInfo;
import com.selmeria.mimc.shsy.bean.JCInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.GetJCInfoReq;
import com.selmeria.mimc.shsy.response.GetJCInfoRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class JianchaRecordFragment extends BaseFragment {
	private View view;
	private ListView listview;
	private AntibioInfo antibioInfo;
	private NtibioticJianChaHistoryAdapter madapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The fragment must be created with an arguments Bundle holding a Serializable
		 // AntibioInfo under "antibioInfo"; with no arguments, getArguments() returns null and
		 // this line throws.
		 antibioInfo = (AntibioInfo) this.getArguments().getSerializable("antibioInfo");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.jiancha_record_fragment, null);
		listview = (ListView) view.findViewById(R.id.listview);
		// Data is requested each time the view is created, so a recreated view fetches again.
		getdata();
		return view;
	}

	private void getdata() {
		// Without a connection, only a toast is shown and no request is made; the list stays
		// without an adapter.
		if(CheckNetUtils.isConnect(getActivity())){
			 loading_dialog.show();
			GetJCInfoReq req = new GetJCInfoReq();
			req.setOperType("20003");
			// The approval form number is the only query value besides the fixed operation type.
			req.setApproveFormNo(antibioInfo.getApproveFormNo());
			mHttpUtil.CommPost(req, GetJCInfoRes.class, new ResultCallback<GetJCInfoRes>() {

				@Override
				public void onError(Request request, Exception exception) {
					loading_dialog.dismiss();
					ToastUtil.Infotoast(getActivity(), exception.toString());
				}

				@Override
				public void onResponse(GetJCInfoRes response) {

					// A null reply and an empty data set both give the same "no more data" toast;
					// the dialog is dismissed after either branch.
					if (response != null) {
						if (response.getNewDataSet() != null && response.getNewDataSet().size() > 0) {
							List<JCInfo> newDataSet = response.getNewDataSet();
							// A new adapter is built for each reply instead of updating an earlier
							// one.
							madapter = new NtibioticJianChaHistoryAdapter(getActivity(), newDataSet);
							listview.setAdapter(madapter);
						} else {
							ToastUtil.Infotoast(getActivity(), "无更多数据");
						}
					} else {
						ToastUtil.Infotoast(getActivity(), "无更多数据");
					}
					loading_dialog.dismiss();
				}
			});
		}
		else {
			ToastUtil.Infotoast(getActivity(), "无网络连接");
		}
	
		
	}


	/**
	 * Does nothing here; loading is driven from onCreateView.
	 */
	@Override
	public void firstVisibleInitData() {
		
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
	 * Keeps its own reference to the list passed to its constructor, and getCount, getItem and
	 * getView all read from that list.
	 */
	class NtibioticJianChaHistoryAdapter extends BaseAdapter {
		private Context context;
		private List<JCInfo> NewDateSet;
		private LayoutInflater imInflater;

		public NtibioticJianChaHistoryAdapter(Context context, List<JCInfo> NewDateSet) {
			this.context = context;
			this.NewDateSet = NewDateSet;
			this.imInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {

			return NewDateSet.size();
		}

		@Override
		public Object getItem(int position) {
			return NewDateSet.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A new row inflates the layout and caches all six TextViews in a ViewHolder tag; a
			// recycled row reads them back from the tag.
			if (convertView == null) {
				mHolder = new ViewHolder();

				convertView = imInflater.inflate(R.layout.antibioticjianchahistory_listview_item, null);
				mHolder.tv_MeasuringDate = (TextView) convertView.findViewById(R.id.tv_MeasuringDate);
				mHolder.tv_Purpose = (TextView) convertView.findViewById(R.id.tv_Purpose);
				mHolder.tv_DiagnoseCode = (TextView) convertView.findViewById(R.id.tv_DiagnoseCode);
				mHolder.tv_RADDescription = (TextView) convertView.findViewById(R.id.tv_RADDescription);
				mHolder.tv_Equipment = (TextView) convertView.findViewById(R.id.tv_Equipment);
				mHolder.tv_KeyFlag = (TextView) convertView.findViewById(R.id.tv_KeyFlag);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			JCInfo jcInfo = NewDateSet.get(position);
			String MeasuringDate = jcInfo.getMeasuringDate();
			// Keeps everything before the last space, dropping the time: "YYYY-MM-DD hh:mm:ss"
			// becomes "YYYY-MM-DD". The value needs at least one space; with none, lastIndexOf
			// gives -1 and substring throws.
			String DateStr=MeasuringDate.substring(0,MeasuringDate.lastIndexOf(" "));
			mHolder.tv_MeasuringDate.setText(DateStr);
			mHolder.tv_Purpose.setText(jcInfo.getPurpose());
			mHolder.tv_DiagnoseCode.setText( jcInfo.getDiagnoseCode());
			mHolder.tv_RADDescription.setText(jcInfo.getRADDescription());
			mHolder.tv_Equipment.setText(jcInfo.getEquipment());
			mHolder.tv_KeyFlag.setText(jcInfo.getKeyFlag());
			return convertView;
		}
	}

	/**
	 * Caches the six row TextViews so that recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		TextView tv_MeasuringDate;
		TextView tv_Purpose;
		TextView tv_DiagnoseCode;
		TextView tv_RADDescription;
		TextView tv_Equipment;
		TextView tv_KeyFlag;
		
	}
}
