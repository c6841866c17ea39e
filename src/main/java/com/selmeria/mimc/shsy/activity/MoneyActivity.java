/*
 * Displays one user's monthly salary breakdown and lets them step between months. On start, if a
 * network is available, getdate() requests a record without a month, splits the returned yyyyMM
 * string into the newyear/newmoth counters, and saves that month's label in the "money"
 * preferences file. The left and right arrows and the date picker change newyear/newmoth first and
 * then call querydate(), which zero-pads them into yyyyMM and requests that month. The right arrow
 * stops when the shown label equals the saved one. Both response handlers fill the same set of
 * text views.
 */
package com.selmeria.mimc.shsy.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.base.BaseActivity;
import com.selmeria.mimc.shsy.dialog.Loading_Dialog;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.BbsSalaryReq;
import com.selmeria.mimc.shsy.response.BbsSalaryRes;
import com.selmeria.mimc.shsy.util.CheckNetUtils;
import com.selmeria.mimc.shsy.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.Calendar;

/**
 * 我的工资
 */
public class MoneyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Raw month string from the last response, expected as yyyyMM; both handlers slice it by fixed
	 * positions.
	 */
	private String months;
	private String month;
	private String year;
	/**
	 * Month counter (1 to 12) that all navigation reads and changes; until a response sets it, it
	 * keeps Java's default of 0.
	 */
	private int newmoth;
	/**
	 * Year counter paired with newmoth; also 0 until the first successful response.
	 */
	private int newyear;
	/**
	 * Shows the current month as "yyyy年MM月"; clicking it opens the date picker, and its text is
	 * compared with the saved label to block the right arrow.
	 */
	private TextView tv_money;
	private LinearLayout iv_money_you;
	private LinearLayout iv_money_zuo;
	/**
	 * Each view from here down, apart from sp and datepicker, shows one field of BbsSalaryRes, set
	 * by the matching getter in both response handlers.
	 */
	private TextView tv_gonghao;
	private TextView tv_name;
	private TextView tv_gongwei_money;
	private TextView tv_xinji_money;
	private TextView tv_baoliu_money;
	private TextView tv_jixiao_money;
	private TextView tv_guding_money;
	private TextView tv_jintie_money;
	private TextView tv_chae_money;
	private TextView tv_xiaoyi_money;
	private TextView tv_wujia_money;
	private TextView tv_weisheng_money;
	private TextView theOnlyFee;
	private TextView specialAllowance;
	private TextView nurseAllowance;
	private TextView transportAllowance;
	private TextView mealAllowance;
	private TextView paperAllowance;
	private TextView otherFee;
	private TextView othersFee;
	private TextView highTempFee;
	private TextView overtimePay;
	private TextView pension;
	private TextView healthInsurranceFund;
	private TextView providentFund;
	private TextView workUnionFee;
	private TextView yearFee;
	private TextView otherDiscount;
	private TextView healthDiscount;
	private TextView tax;
	private TextView othersDiscount;
	private TextView carHealthDiscount;
	private TextView actualSalary;
	private TextView sign;
	private TextView healthCareSubsidy;
	private TextView dutyBonus;
	private TextView jieBianJiang;
	private TextView districtSubsidy;
	/**
	 * Preferences file "money"; its "money" key holds the label of the month getdate() loaded,
	 * used as the upper bound for forward navigation.
	 */
	private SharedPreferences sp;
	private DatePicker datepicker;
	private TextView postAllowance;

	@Override
	protected void loadLayout(Bundle data) {
		setContentView(R.layout.activity_money);
		// 初始化标题
		initCommonTitleBar(R.drawable.selector_btn_back, "", "我的工资", "", 0);
		// One loading dialog serves both requests: it is shown before each post and dismissed
		// first in every callback, error or not.
		loading_dialog = new Loading_Dialog(mContext, R.style.MyDialogStyle);
	}

	@Override
	protected void initView(Bundle data) {
		// Opened before the listeners are set because the right-arrow handler reads it on every
		// click.
		sp = getSharedPreferences("money", MODE_PRIVATE);
		iv_money_you = (LinearLayout) findViewById(R.id.iv_money_you);
		// This activity handles both arrow containers and the month label through the single
		// onClick switch.
		iv_money_you.setOnClickListener(this);
		iv_money_zuo = (LinearLayout) findViewById(R.id.iv_money_zuo);
		iv_money_zuo.setOnClickListener(this);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_money.setOnClickListener(this);
		tv_gonghao = (TextView) findViewById(R.id.tv_gonghao);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_gongwei_money = (TextView) findViewById(R.id.tv_gongwei_money);
		tv_xinji_money = (TextView) findViewById(R.id.tv_xinji_money);
		tv_baoliu_money = (TextView) findViewById(R.id.tv_baoliu_money);
		tv_jixiao_money = (TextView) findViewById(R.id.tv_jixiao_money);
		tv_guding_money = (TextView) findViewById(R.id.tv_guding_money);
		tv_jintie_money = (TextView) findViewById(R.id.tv_jintie_money);
		tv_chae_money = (TextView) findViewById(R.id.tv_chae_money);
		tv_xiaoyi_money = (TextView) findViewById(R.id.tv_xiaoyi_money);
		tv_wujia_money = (TextView) findViewById(R.id.tv_wujia_money);
		tv_weisheng_money = (TextView) findViewById(R.id.tv_weisheng_money);
		postAllowance = (TextView) findViewById(R.id.postAllowance);
		theOnlyFee = (TextView) findViewById(R.id.theOnlyFee);
		specialAllowance = (TextView) findViewById(R.id.specialAllowance);
		nurseAllowance = (TextView) findViewById(R.id.nurseAllowance);
		transportAllowance = (TextView) findViewById(R.id.transportAllowance);
		mealAllowance = (TextView) findViewById(R.id.mealAllowance);
		paperAllowance = (TextView) findViewById(R.id.paperAllowance);
		otherFee = (TextView) findViewById(R.id.otherFee);
		othersFee = (TextView) findViewById(R.id.othersFee);
		highTempFee = (TextView) findViewById(R.id.highTempFee);
		overtimePay = (TextView) findViewById(R.id.overtimePay);
		pension = (TextView) findViewById(R.id.pension);
		healthInsurranceFund = (TextView) findViewById(R.id.healthInsurranceFund);
		providentFund = (TextView) findViewById(R.id.providentFund);
		workUnionFee = (TextView) findViewById(R.id.workUnionFee);
		yearFee = (TextView) findViewById(R.id.yearFee);
		otherDiscount = (TextView) findViewById(R.id.otherDiscount);
		healthDiscount = (TextView) findViewById(R.id.healthDiscount);
		tax = (TextView) findViewById(R.id.tax);
		othersDiscount = (TextView) findViewById(R.id.othersDiscount);
		carHealthDiscount = (TextView) findViewById(R.id.carHealthDiscount);
		actualSalary = (TextView) findViewById(R.id.actualSalary);
		sign = (TextView) findViewById(R.id.sign);
		healthCareSubsidy = (TextView) findViewById(R.id.healthCareSubsidy);
		dutyBonus = (TextView) findViewById(R.id.dutyBonus);
		jieBianJiang = (TextView) findViewById(R.id.jieBianJiang);
		districtSubsidy = (TextView) findViewById(R.id.districtSubsidy);
	}

	@Override
	protected void initDate(Bundle data) {

		// The first fetch only happens when a connection exists; without one nothing is requested,
		// so newyear and newmoth stay 0.
		if (CheckNetUtils.isConnect(mContext)) {
			getdate();
		} else {
			ToastUtil.Infotoast(mContext, "无网络连接");
		}
	}

	/**
	 * 获取最新信息
	 */
	private void getdate() {
		loading_dialog.show();
		BbsSalaryReq req = new BbsSalaryReq();
		req.setOperType("2026");
		// No month is set here, unlike querydate(String); the month the response carries becomes
		// the starting point for navigation.
		req.setUserNo(mApplication.getUserInfo().getAccount());

		mHttpUtil.CommPost(req, BbsSalaryRes.class,
				new ResultCallback<BbsSalaryRes>() {

					@Override
					public void onError(Request request, Exception e) {
						// On error the exception text is toasted and every view keeps its previous
						// value.
						loading_dialog.dismiss();
						ToastUtil.Infotoast(mContext, e.toString());
					}

					@Override
					public void onResponse(BbsSalaryRes response) {
						loading_dialog.dismiss();
						if (response != null) {
							months = response.getMonth();
							// A missing month in the first response closes the screen, since there
							// would be no month to navigate from.
							if (months == null) {
								finish();
								ToastUtil.Infotoast(mContext, "查无数据");
							} else {

								// Fixed slicing requires at least six characters in yyyyMM form;
								// for "202403" this gives year "2024", newyear 2024, month "03",
								// newmoth 3 and the label "2024年03月".
								year = months.substring(0, 4);
								newyear = Integer.parseInt(year);
								month = months.substring(4, 6);
								newmoth = Integer.parseInt(month);

								tv_money.setText(year + "年" + month + "月");
								// Only this handler writes the label, so the stored value is the
								// month first loaded, not the latest one viewed; commit() writes
								// synchronously before the views are filled.
								SharedPreferences.Editor editor = sp.edit();
								editor.putString("money", year + "年" + month
										+ "月");
								editor.commit();
								// The same field-to-view assignments are repeated in
								// querydate(String); adding a salary field means editing both
								// lists.
								tv_gonghao.setText(response.getUserNo());
								tv_name.setText(response.getName());
								tv_gongwei_money.setText(response
										.getPostSalary());
								tv_xinji_money.setText(response.getPaySalary());
								tv_baoliu_money.setText(response
										.getReservationSalary());
								tv_jixiao_money.setText(response
										.getMeritSalary());
								tv_guding_money.setText(response
										.getFixedSalary());
								tv_jintie_money
										.setText(response.getAllowance());
								tv_chae_money.setText(response
										.getDifferenceWage());
								tv_xiaoyi_money.setText(response
										.getBenefitSalary());
								tv_wujia_money.setText(response
										.getCommodityPriceAllowance());
								tv_weisheng_money.setText(response
										.getMedicalAllowance());
								theOnlyFee.setText(response.getTheOnlyFee());
								specialAllowance.setText(response
										.getSpecialAllowance());
								nurseAllowance.setText(response
										.getNurseAllowance());
								transportAllowance.setText(response
										.getTransportAllowance());
								mealAllowance.setText(response
										.getMealAllowance());
								paperAllowance.setText(response
										.getPaperAllowance());
								otherFee.setText(response.getOtherFee());
								othersFee.setText(response.getOthersFee());
								highTempFee.setText(response.getHighTempFee());
								overtimePay.setText(response.getOvertimePay());
								pension.setText(response.getPension());
								healthInsurranceFund.setText(response
										.getHealthInsurranceFund());
								providentFund.setText(response
										.getProvidentFund());
								workUnionFee.setText(response.getWorkUnionFee());
								yearFee.setText(response.getYearFee());
								otherDiscount.setText(response
										.getOtherDiscount());
								healthDiscount.setText(response
										.getHealthDiscount());
								tax.setText(response.getTax());
								othersDiscount.setText(response.getOthersDiscount());
								carHealthDiscount.setText(response
										.getCarHealthDiscount());
								actualSalary.setText(response.getActualSalary());
								sign.setText(response.getSign());
								healthCareSubsidy.setText(response
										.getHealthCareSubsidy());
								dutyBonus.setText(response.getDutyBonus());
								jieBianJiang.setText(response.getJieBianJiang());
								districtSubsidy.setText(response
										.getDistrictSubsidy());
								postAllowance
								.setText(response.getPostAllowance());
							}
						}

					}
				});
	}

	@Override
	protected void initLinstener(Bundle data) {
		// Registers this activity on the common title bar, which is why onClick also handles
		// com_title_left.
		setCommonTitleBarListen(this);
	}

	/**
	 * Left empty; the requests in this class report through their own ResultCallback instances
	 * instead.
	 */
	@Override
	protected void onSuccess(Object obj) {

	}

	@Override
	protected void onFailure(Request request, Exception e) {

	}

	/**
	 * 条件查询
	 */
	private void querydate() {
		// Builds the yyyyMM key from the counters, padding single-digit months: 2024 and 3 become
		// "202403", while 2024 and 11 become "202411". Both branches check the network before
		// sending.
		if (newmoth < 10) {
			if (CheckNetUtils.isConnect(mContext)) {
				querydate(newyear + "0" + newmoth);
			} else {
				ToastUtil.Infotoast(mContext, "无网络连接");
			}
		} else {
			if (CheckNetUtils.isConnect(mContext)) {
				querydate(newyear + "" + newmoth);
			} else {
				ToastUtil.Infotoast(mContext, "无网络连接");
			}
		}

	}

	// 按年月（yyyyMM）查询工资
	private void querydate(String dateno) {
		// Same request as getdate() plus an explicit month; dateno must be yyyyMM.
		loading_dialog.show();
		BbsSalaryReq req = new BbsSalaryReq();
		req.setOperType("2026");
		req.setMonth(dateno);
		req.setUserNo(mApplication.getUserInfo().getAccount());

		mHttpUtil.CommPost(req, BbsSalaryRes.class,
				new ResultCallback<BbsSalaryRes>() {

					@Override
					public void onError(Request request, Exception e) {
						loading_dialog.dismiss();
						ToastUtil.Infotoast(mContext, e.toString());
					}

					@Override
					public void onResponse(BbsSalaryRes response) {
						loading_dialog.dismiss();
						if (response != null) {
							months = response.getMonth();
							// When the requested month has no record, a toast is shown and the
							// screen stays open; the salary views keep their old values while
							// tv_money and the counters keep the requested month.
							if (response.getMonth() == null) {
								ToastUtil.Infotoast(mContext, "请查询最近之前的日期");
							} else {
								// On success the counters are reset from the returned month, so
								// later arrow steps start from what the server answered; unlike
								// getdate(), nothing is written to preferences.
								year = months.substring(0, 4);
								newyear = Integer.parseInt(year);
								month = months.substring(4, 6);
								newmoth = Integer.parseInt(month);

								tv_money.setText(year + "年" + month + "月");
								tv_gonghao.setText(response.getUserNo());
								tv_name.setText(response.getName());
								tv_gongwei_money.setText(response
										.getPostSalary());
								tv_xinji_money.setText(response.getPaySalary());
								tv_baoliu_money.setText(response
										.getReservationSalary());
								tv_jixiao_money.setText(response
										.getMeritSalary());
								tv_guding_money.setText(response
										.getFixedSalary());
								tv_jintie_money
										.setText(response.getAllowance());
								tv_chae_money.setText(response
										.getDifferenceWage());
								tv_xiaoyi_money.setText(response
										.getBenefitSalary());
								tv_wujia_money.setText(response
										.getCommodityPriceAllowance());
								tv_weisheng_money.setText(response
										.getMedicalAllowance());
								theOnlyFee.setText(response.getTheOnlyFee());
								specialAllowance.setText(response
										.getSpecialAllowance());
								nurseAllowance.setText(response
										.getNurseAllowance());
								transportAllowance.setText(response
										.getTransportAllowance());
								mealAllowance.setText(response
										.getMealAllowance());
								paperAllowance.setText(response
										.getPaperAllowance());
								otherFee.setText(response.getOtherFee());
								othersFee.setText(response.getOthersFee());
								highTempFee.setText(response.getHighTempFee());
								overtimePay.setText(response.getOvertimePay());
								pension.setText(response.getPension());
								healthInsurranceFund.setText(response
										.getHealthInsurranceFund());
								providentFund.setText(response
										.getProvidentFund());
								workUnionFee.setText(response.getWorkUnionFee());
								yearFee.setText(response.getYearFee());
								otherDiscount.setText(response
										.getOtherDiscount());
								healthDiscount.setText(response
										.getHealthDiscount());
								tax.setText(response.getTax());
								othersDiscount.setText(response.getOthersDiscount());
								carHealthDiscount.setText(response
										.getCarHealthDiscount());
								actualSalary.setText(response.getActualSalary());
								sign.setText(response.getSign());
								healthCareSubsidy.setText(response
										.getHealthCareSubsidy());
								dutyBonus.setText(response.getDutyBonus());
								jieBianJiang.setText(response.getJieBianJiang());
								districtSubsidy.setText(response
										.getDistrictSubsidy());
								postAllowance
										.setText(response.getPostAllowance());
							}
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		// Each navigation branch updates newyear/newmoth and the label before querying, so the
		// label changes even if the request fails.
		switch (v.getId()) {
		case R.id.com_title_left:
			finish();
			break;
		case R.id.iv_money_zuo:
			// Stepping back from January wraps to December of the previous year, e.g. 2024/1
			// becomes 2023/12 and queries "202312"; other months simply decrement.
			if (newmoth == 1) {
				newyear--;
				newmoth = 12;
				if (newmoth < 10) {
					tv_money.setText(newyear + "年" + "0" + newmoth + "月");
					querydate();
				} else {
					tv_money.setText(newyear + "年" + newmoth + "月");
					querydate();
				}
			} else {
				newmoth--;
				if (newmoth < 10) {
					tv_money.setText(newyear + "年" + "0" + newmoth + "月");
					querydate();
				} else {
					tv_money.setText(newyear + "年" + newmoth + "月");
					querydate();
				}
			}
			break;
		case R.id.tv_money:
			Calendar calendar = Calendar.getInstance();
			// Today's day of month is only used as the picker's initial day; the chosen day is
			// ignored.
			String currentDetail = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			// DatePickerDialog uses 0-based months
			final DatePickerDialog dialog=new DatePickerDialog(this, R.style.TimeDialog, new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					// The picker's month is zero-based, so choosing March delivers 2 and newmoth
					// becomes 3 before querydate() builds "yyyy03".
					newyear = year;
					newmoth = monthOfYear + 1;
					querydate();
				}
			}, newyear, newmoth - 1, Integer.parseInt(currentDetail));
			dialog.show();
			break;
		case R.id.iv_money_you:
			// Forward steps are refused when the shown label already equals the saved label from
			// getdate(), so the user cannot move past the month first loaded.
			if (tv_money.getText().toString().trim() != null
					&& tv_money.getText().toString().trim()
							.equals(sp.getString("money", ""))) {
				ToastUtil.Infotoast(mContext, "已是最近工资");
				iv_money_you.setFocusable(false);
			} else {
				// Stepping forward from December wraps to January of the next year, e.g. 2023/12
				// becomes 2024/1 and queries "202401"; other months simply increment.
				if (newmoth == 12) {
					newyear++;
					newmoth = 1;
					if (newmoth < 10) {
						tv_money.setText(newyear + "年" + "0" + newmoth + "月");
						querydate();
					} else {
						tv_money.setText(newyear + "年" + newmoth + "月");
						querydate();
					}
				} else {
					newmoth++;
					if (newmoth < 10) {
						tv_money.setText(newyear + "年" + "0" + newmoth + "月");
						querydate();
					} else {
						tv_money.setText(newyear + "年" + newmoth + "月");
						querydate();
					}
				}
			}

			break;
		}
	}
}
