/*
 * Lists the buildings of one of two areas and lets the user switch area, search, or open a
 * building's contacts. The shared state is areaType, "N" or "S". The title-center dialog and the
 * itemsOnClick popup handler both set it, together with the matching area name, and then call
 * queryDate. queryDate posts areaType; on a current, non-null reply it replaces buildInfos and
 * installs a new DiQuContactAdpater that reads that field. Tapping a row opens ContactInformation
 * with that BuildInfo. The right title button opens NewSearchContactMainActivity.
 */
package com.selmeria.mimc.shsy.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.activity.ContactInformation;
import com.selmeria.mimc.shsy.activity.NewSearchContactMainActivity;
import com.selmeria.mimc.shsy.base.BaseFragment;
import com.selmeria.mimc.shsy.bean.BuildInfo;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptFloorReq;
import com.selmeria.mimc.shsy.response.BuildRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.selmeria.mimc.shsy.view.SelectPicPopupWindow;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class NewContactFragmet extends BaseFragment implements View.OnClickListener{

	/**
	 * Starts as "N" to match area[0], which onCreateView puts in the title. Both choosers keep
	 * index 0 paired with "N" and index 1 with "S", so the order of area matters.
	 */
	private String areaType ="N";
	private String[] area={"虹口北院","松江南院"}; 
	private LinearLayout com_title_left;
	private ImageView com_title_left_image;
	private LinearLayout com_title_center;
	private TextView com_title_center_text;
	private ImageView com_title_center_img;
	private LinearLayout com_title_right;
	private ImageView com_title_right_image;
	private ListView listView;
	private DiQuContactAdpater madapter;
	/**
	 * Null until the first accepted reply, which is why the adapter's getCount returns 0 for null.
	 * Each accepted reply swaps in the reply's list.
	 */
	private ArrayList<BuildInfo> buildInfos;//获取所有楼信息
	SelectPicPopupWindow menuWindow;//选择虹口 松江
	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		inflate=inflater.inflate(R.layout.fragment_contact_new, null);
		com_title_left=(LinearLayout)inflate.findViewById(R.id.com_title_left);
		com_title_left_image=(ImageView)inflate.findViewById(R.id.com_title_left_image);
		com_title_center=(LinearLayout)inflate.findViewById(R.id.com_title_center);
		com_title_center_text=(TextView)inflate.findViewById(R.id.com_title_center_text);
		com_title_center_img=(ImageView)inflate.findViewById(R.id.com_title_center_img);
		com_title_right=(LinearLayout)inflate.findViewById(R.id.com_title_right);
		com_title_right_image=(ImageView)inflate.findViewById(R.id.com_title_right_image);
		listView=(ListView)inflate.findViewById(R.id.listview);
		com_title_center_text.setText(area[0]);
		com_title_right_image.setImageResource(R.drawable.shousuo);
		// The popup is built with itemsOnClick, whose two button ids switch area the same way the
		// title dialog does.
		menuWindow = new SelectPicPopupWindow(mActivity, itemsOnClick);
		com_title_left.setOnClickListener(this);
		com_title_center.setOnClickListener(this);
		com_title_right.setOnClickListener(this);
		// With no connection, only a toast is shown. The list stays empty until another queryDate
		// call, such as from firstVisibleInitData or an area change.
		if (!CheckNetUtils.isConnect(mActivity)) {
			ToastUtil.Infotoast(mApplication, "无网络连接");
		}else{
			queryDate();
		}
		
		return inflate;		
	}
	
	//选择虹口 松江
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed before the id check, so any button closes it.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo://虹口
				areaType ="N";
				com_title_center_text.setText(area[0]);
				queryDate();
				break;
			case R.id.btn_pick_photo://松江
				areaType="S";
				com_title_center_text.setText(area[1]);
				queryDate();
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	public void firstVisibleInitData() {
		queryDate();
	}

	//按区域查询楼信息
	private void queryDate() {
		// The loading dialog opened here is dismissed on error and after every reply, including
		// null and stale ones, because the dismiss in onResponse sits outside the freshness check.
		loading_dialog.show();
		DeptFloorReq req=new DeptFloorReq();
		req.setOperType("2020");
		req.setAreaType(areaType);
		// Snapshot of the area at send time. Example: a request goes out with "N", then the user
		// picks area[1], so areaType becomes "S". The "N" reply then fails the equals check and
		// the list is left as it was.
		final String reqAreaType = areaType;
		mHttpUtil.CommPost(req, BuildRes.class,new ResultCallback<BuildRes>() {

			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.Errortoast(mActivity, e.toString());
				loading_dialog.dismiss();
			}

			@Override
			public void onResponse(BuildRes response) {
				// A reply for an area the user has since switched away from is not shown.
				if(response!=null && reqAreaType.equals(areaType)){
					// The reply's list must be a non-null ArrayList, or the cast or size() throws.
					// An empty list still installs a new adapter, which clears the rows after the
					// no-data toast.
					buildInfos=(ArrayList<BuildInfo>) response.getList();
					if (buildInfos.size() == 0) {
						ToastUtil.Infotoast(mActivity, "查无数据");
					}
					madapter = new DiQuContactAdpater(mActivity);
					listView.setAdapter(madapter);
					madapter.notifyDataSetChanged();
					// Reads areaType at tap time, not reqAreaType, so the extra carries the area
					// selected at that moment.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) 
						{
							BuildInfo info=(BuildInfo)madapter.getItem(arg2);
							Intent intent=new Intent(mActivity, ContactInformation.class);
							intent.putExtra("info", info);
							intent.putExtra("areaType", areaType);
							startActivity(intent);
							
						}
					});
				}
				loading_dialog.dismiss();
			}
		});
	}
	
	  /**
	   * Reads the outer buildInfos field on every call, so it shows whatever list was stored there
	   * last.
	   */
	  class DiQuContactAdpater extends BaseAdapter {

		private LayoutInflater imInflater;
		private Context context;

		public DiQuContactAdpater(Context context) {
			super();
			this.context = context;
			imInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return buildInfos == null ? 0 : buildInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return buildInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent)
		{
			// A newly inflated row caches its tv_name TextView in a ViewHolder tag. Recycled rows
			// fetch it back instead of searching the view again.
			NewContactFragmet.ViewHolder mHolder;
			if (converView == null) {
				mHolder = new NewContactFragmet.ViewHolder();
				converView = imInflater.inflate(R.layout.newcontatc_fragment,null);
				mHolder.tv_contact = (TextView) converView.findViewById(R.id.tv_name);
				converView.setTag(mHolder);
			} else {
				mHolder = (NewContactFragmet.ViewHolder) converView.getTag();
			}
		
			BuildInfo info = buildInfos.get(position);
			mHolder.tv_contact.setText(info.getBuildName());//楼名
			return converView;
	     }
	  }
	public final class ViewHolder {
		TextView tv_contact;
	}
	
	/**
	 * These base-class hooks are empty here; loading goes through queryDate and its own callback.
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
	protected void onSuccess(Object response) {
		
	}
	@Override
	protected void onFailure(Request request, Exception e) {
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_title_center:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// setItems reports the tapped index as which, so cases 0 and 1 follow the order of
			// area.
			builder.setItems(area, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog,int which) {
				switch (which) {	
				case 0://虹口
					areaType ="N";
					com_title_center_text.setText(area[0]);
					queryDate();
					break;
				case 1://松江
					areaType="S";
					com_title_center_text.setText(area[1]);
					queryDate();
					break;
				default:
					break;
				   }
				  }
			    });
			 builder.show();
			break;
		case R.id.com_title_right://搜索
			startActivity(new Intent(mActivity,NewSearchContactMainActivity.class));
			break;
		default:
			break;
		}
	}

}
