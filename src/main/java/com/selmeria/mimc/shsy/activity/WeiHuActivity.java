/*
 * Shows the users of the current department, loaded with operation type "2022", and lets a user
 * holding any permission with function code "02" revoke a row with operation type "2025" after a
 * confirmation dialog. The field info carries the current department name through loading,
 * revoking and the search screen. The title bar's right text opens a popup of the application's
 * departments; picking one updates mApplication.NowKeShi, the title and info, then reloads the
 * list. After a successful revoke, list, mhAdapter and pos tie the clicked row to its removal. The
 * right image opens SearchQuanXianActivity with info and closes this screen.
 */
package com.selmeria.mimc.shsy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.bean.DeptUserInfo;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.bean.UserPermission;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptGroupReq;
import com.selmeria.mimc.shsy.response.DeptUserRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiHuActivity extends BaseActivity implements View.OnClickListener {

	private ListView ks_lists;
	private ListView lv;

	private KsAdapter maAdapter;
	private QuanXianAdapter mhAdapter;
	/**
	 * Backing list of the adapter currently set on lv; SetQuanXian removes from it by pos, so it
	 * must be the same object mhAdapter holds, which getdate ensures by building both together.
	 */
	private List<DeptUserInfo> list;
	/**
	 * Index of the last clicked row, set before the confirm dialog and read only when the revoke
	 * response arrives.
	 */
	private int pos;

	// 弹窗
	private View view;
	private PopupWindow popupWindow;
	/**
	 * Current department name, sent with both the load and revoke requests and replaced when a
	 * department is picked in the popup.
	 */
	private String info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_wei_hu);
		initCommonTitleBar(
				R.drawable.selector_btn_back,
				"",
				mApplication.NowKeShi.getKeShiName(),
				"",
				R.drawable.shousuo);

		// Starts from the application's current department; initDate passes it to getdate.
		info = mApplication.NowKeShi.getKeShiName();

		com_title_right_text
		.setBackgroundResource(R.drawable.btn_right);
		com_title_right_image
		.setBackgroundResource(R.drawable.shousuo);

		// With zero or one department there is nothing to switch to, so the button that opens the
		// department popup is hidden.
		if (mApplication.getKeShiInfos().size() > 1) {
			com_title_right_text.setVisibility(View.VISIBLE);
		} else {
			com_title_right_text.setVisibility(View.GONE);
		}

		setCommonTitleBarListen(this);
		com_title_left.setOnClickListener(this);
		com_title_right_text.setOnClickListener(this);
		com_title_right_image.setOnClickListener(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		lv = (ListView) findViewById(R.id.lv);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Without a connection no request is made and lv keeps no adapter.
		if (CheckNetUtils.isConnect(mContext)) {
			getdate(info);
		} else {
			ToastUtil.Infotoast(mContext, "无网络连接");
		}
	}

	@Override
	protected void initLinstener(Bundle savedInstanceState) {
	}

	/**
	 * Shows the loading dialog until the callback runs; each parsed response installs a new
	 * adapter over a new list, so a reload fully replaces the old rows.
	 */
	private void getdate(String info) {
		loading_dialog.show();
		DeptGroupReq req = new DeptGroupReq();
		req.setOperType("2022");
		req.setDeptName(info);
		mHttpUtil.CommPost(req, DeptUserRes.class,
				new ResultCallback<DeptUserRes>() {

			@Override
			public void onError(Request request, Exception e) {
				loading_dialog.dismiss();
				ToastUtil.Infotoast(mContext, e.toString());
			}

			@Override
			public void onResponse(DeptUserRes response) {
				loading_dialog.dismiss();
				// A null response only dismisses the dialog and leaves the previous rows in place.
				if (response != null) {
					// errMsgNo 1 with an error message is shown as a toast and clears the list to
					// an empty adapter.
					if (response.isErrMsg()
							&& response.getErrMsgNo() == 1) {
						ToastUtil.Infotoast(mContext, response.getErrMsg());
						list = new ArrayList<DeptUserInfo>();
						mhAdapter = new QuanXianAdapter(mContext, list);
						lv.setAdapter(mhAdapter);
						mhAdapter.notifyDataSetChanged();
					} else if (response.getList().size() == 0) {
						ToastUtil.Infotoast(mContext, "查无数据");
						list = response.getList();
						mhAdapter = new QuanXianAdapter(mContext, list);
						lv.setAdapter(mhAdapter);
						mhAdapter.notifyDataSetChanged();
					} else {
						list = response.getList();
						mhAdapter = new QuanXianAdapter(mContext,
								list);
						lv.setAdapter(mhAdapter);
						mhAdapter.notifyDataSetChanged();
						// The row click listener is attached only when rows exist; rows whose
						// isDelete is "0" are disabled by QuanXianAdapter.isEnabled, so the list
						// does not deliver clicks for them.
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View itemView, int position, long id) {
								pos = position;
								// 与我的页面一致：任一权限为 "02" 即可维护
								boolean weihu = false;
								for (UserPermission permission : mApplication.getUserInfo().getPermission()) {
									weihu = weihu || permission.getFunctionCode().equals("02");
								}
								if (weihu) {
									// Captured as final so the positive button can pass this row
									// to SetQuanXian after the dialog closes.
									final DeptUserInfo info = (DeptUserInfo) mhAdapter
											.getItem(position);
									AlertDialog.Builder builder = new AlertDialog.Builder(
											mContext);
									builder.setTitle("确定要取消权限吗？");
									builder.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											SetQuanXian(info);
										}
									});
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									});
									builder.show();
								} else {
									ToastUtil.Infotoast(mContext, "您无操作取消权限功能");
								}
							}
						});

					}
				}
			}
		});
	}

	/**
	 * Revokes the account of the given row for the department in info, with no loading dialog.
	 * errMsgNo 1 shows the server message and keeps the row; any other non-null response removes
	 * row pos from list and refreshes; a null response changes nothing.
	 */
	private void SetQuanXian(DeptUserInfo infos) {
		DeptGroupReq req = new DeptGroupReq();
		req.setOperType("2025");
		req.setAccount(infos.getAccount());
		req.setDeptName(info);

		mHttpUtil.CommPost(req, DeptUserRes.class,
				new ResultCallback<DeptUserRes>() {

			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.Infotoast(mContext, e.toString());
			}

			@Override
			public void onResponse(DeptUserRes response) {
				if (response != null && response.getErrMsgNo() == 1) {
					ToastUtil.Infotoast(mContext, response.getErrMsg());
				} else if (response != null) {
					list.remove(pos);
					mhAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void onSuccess(Object response) {
	}

	@Override
	protected void onFailure(Request request, Exception e) {
	}

	/**
	 * Holds the three text views of one row, stored as the row view's tag so recycled rows skip
	 * findViewById.
	 */
	public final class ViewHolder {
		TextView tv_ks, tv_name, tv_quanxian;
	}

	/**
	 * 权限列表适配器
	 */
	class QuanXianAdapter extends BaseAdapter {

		private Context context;
		private List<DeptUserInfo> lists;
		private LayoutInflater imInflater;

		public QuanXianAdapter(Context context, List<DeptUserInfo> lists) {
			super();
			this.context = context;
			this.lists = lists;
			imInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Binds department name and user name, and colours the action text by the isDelete flag.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = imInflater.inflate(
						R.layout.item_quanxian_weihu, null);
				mHolder.tv_ks = (TextView) convertView
						.findViewById(R.id.tv_ks);

				mHolder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);

				mHolder.tv_quanxian = (TextView) convertView
						.findViewById(R.id.tv_quanxian);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			DeptUserInfo info = lists.get(position);
			mHolder.tv_ks.setText(info.getDeptName());

			mHolder.tv_name.setText(info.getUserName());

			// Both branches show the same text; only the colour differs: isDelete "0" gets
			// #EE6A50, any other value the normal text colour.
			if (info.getIsDelete().equals("0")) {
				mHolder.tv_quanxian.setText("取消权限");
				mHolder.tv_quanxian.setTextColor(Color.parseColor("#EE6A50"));
			}
			else{
				mHolder.tv_quanxian.setText("取消权限");
				mHolder.tv_quanxian.setTextColor(getResources().getColor(R.color.text_normal));
			}
			return convertView;
		}

		@Override
		public boolean isEnabled(int position) {
			DeptUserInfo info = lists.get(position);
			if (info.getIsDelete().equals("0")) {
				return false;
			}
			else
				return true;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_title_left:
			finish();
			break;
		case R.id.com_title_right_text:
			showPopupWindow();
			break;
		case R.id.com_title_right_image:
			// Hands over the current department name; this screen finishes, so the search screen
			// does not return here.
			Intent intent=new Intent(mContext, SearchQuanXianActivity.class);
			intent.putExtra("info", info);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示科室选择窗口
	 */

	private void showPopupWindow() {

		// The popup, its list and its adapter are built on the first call only; later calls reuse
		// them.
		if (popupWindow == null) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.ks_date_dialog, null);

			ks_lists = (ListView) view.findViewById(R.id.lv_ks_date);
			// Reverses mApplication.departments in place, once, when the popup is first built.
			Collections.reverse(mApplication.departments);

			maAdapter = new KsAdapter(mContext, mApplication.getKeShiInfos());
			ks_lists.setAdapter(maAdapter);

			// Fixed width of 450 px; the height starts at 0 and is immediately switched to wrap
			// the list.
			popupWindow = new PopupWindow(view, 450, 0);
			popupWindow
			.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable so a touch outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// Shifts the popup left of the anchor by half its width and, while the right text is
		// visible, 120 px more: width 450 gives -225, then -345.
		int xPos = -popupWindow.getWidth() / 2;
		if (com_title_right_text.getVisibility() == View.VISIBLE) {
			xPos -= 120;
		}

		popupWindow.showAsDropDown(com_title_right_text, xPos,
				4);
		// Reattached on each show; the handler reads the same getKeShiInfos() list the adapter
		// displays, so position maps directly to a department.
		ks_lists.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				info = mApplication.getKeShiInfos().get(position).getKeShiName();
				// Changes the department for the whole application, not just this screen.
				mApplication.NowKeShi=mApplication.getKeShiInfos().get(position);
				com_title_center_text.setText(info);
				getdate(info);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * 科室信息适配器
	 */
	class KsAdapter extends BaseAdapter {

		/**
		 * Holds the list passed in, not a copy, so it shows the list's contents at the time rows
		 * are drawn.
		 */
		private Context context;
		private List<KeShiInfo> departments;
		private LayoutInflater mInflater;

		public KsAdapter(Context context, List<KeShiInfo> departments) {
			super();
			this.context = context;
			this.departments = departments;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView but looks up the text view on every call, since no holder is kept.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.item_ksdate, null);
			}
			TextView tv_ksName;
			tv_ksName = (TextView) convertView.findViewById(R.id.tv_ksName);

			String phDeptInfo = departments.get(position).getKeShiName();

			tv_ksName.setText(phDeptInfo);

			return convertView;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only resultCode 200 is handled and requestCode is not checked: the list is reloaded with
		// the returned deptName, then this screen finishes.
		if (resultCode == 200) {
			String deptname = intent.getStringExtra("deptName");
			getdate(deptname);
			finish();
		}
	}
}
