/*
 * Robolectric tests for the three outpatient tiles on the service screen: bookings by day,
 * admission certificates with a department popup, and the half-day schedule. Each test enters
 * through service(), which logs in on 心内科, checks the service screen's title, clicks one tile and
 * returns the activity that tile starts. Rows are read through column() and row(). The
 * pull-to-refresh list has a header, so the first data row is position 1. Later steps change the
 * logged-in account or go offline and then pull down, so the same ListView is checked again after
 * a reload.
 */
package com.selmeria.mimc.shsy;

import static com.selmeria.mimc.shsy.PatientsTest.column;
import static com.selmeria.mimc.shsy.PatientsTest.inner;
import static com.selmeria.mimc.shsy.NewsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.selmeria.mimc.shsy.activity.MenZhenPaiBanActivity;
import com.selmeria.mimc.shsy.activity.RuYuanZhengActivity;
import com.selmeria.mimc.shsy.activity.ServiceItemActivity;
import com.selmeria.mimc.shsy.activity.YuYuePatientActivity;
import com.selmeria.mimc.shsy.util.TimeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** 门诊 services from 我的服务: bookings, admission certificates, the outpatient schedule. */
public class OutpatientTest extends AppTest {

	/** Logs 1001 in on 心内科, opens 我的服务 and the tile tile. */
	static <T extends Activity> T service(int tile, Class<T> type) {
		loginOnCardiology();
		ServiceItemActivity service = start(ServiceItemActivity.class);
		assertEquals("我的服务", text(service, R.id.com_title_center_text));
		click(service, tile);
		return next(service, type);
	}

	static ListView list(Activity activity) {
		// Finds the pull-to-refresh view under the activity's content root and returns the
		// ListView inside it. That ListView's adapter holds the header, the data rows and the
		// footer.
		return inner(activity.findViewById(android.R.id.content));
	}

	static void pullDown(Activity activity) {
		pullDown((PullToRefreshListView) activity.findViewById(R.id.listview));
	}

	/** A pull down while offline shows the error and closes the dialog; the network is back after it. */
	static void pullDownOffline(Activity activity) {
		offline();
		pullDown(activity);
		assertEquals(OFFLINE, toast());
		// A failed load must also dismiss the loading dialog, or it would stay over the list.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		replies.clear();
	}

	@Test
	public void bookingsByDayWithCampusCountsAndFreeHalfDays() {
		YuYuePatientActivity booked = service(R.id.rl_yuyue, YuYuePatientActivity.class);
		ListView days = list(booked);
		// Account 1001's bookings fall on five days between one and eleven days ahead. They appear
		// in date order, and days with no booking get no row.
		assertEquals(Arrays.asList(TimeUtil.afterNDay(1), TimeUtil.afterNDay(2), TimeUtil.afterNDay(4),
				TimeUtil.afterNDay(7), TimeUtil.afterNDay(11)), column(days, R.id.tv_day));
		// Positions 1 to 3 are the first three days, because position 0 is the header. They hold
		// both half-days, only a morning and only an afternoon, and a half-day with nothing booked
		// shows its kafei view.
		View both = row(days, 1), amOnly = row(days, 2), pmOnly = row(days, 3);
		assertEquals(TimeUtil.getWeekOfDate(TimeUtil.afterNDay(1), "yyyy-MM-dd"), text(both.findViewById(R.id.tv_week)));
		// The texts are pinned exactly as the screen renders them, including which view id carries
		// which campus name.
		assertEquals("北 上午 12", text(both.findViewById(R.id.tv_nan)) + " " + text(both.findViewById(R.id.tv_nan_shang))
				+ " " + text(both.findViewById(R.id.tv_number_nan)));
		assertEquals("南 下午 8", text(both.findViewById(R.id.tv_bei)) + " " + text(both.findViewById(R.id.tv_bei_xia))
				+ " " + text(both.findViewById(R.id.tv_number_bei)));
		assertEquals(View.GONE, both.findViewById(R.id.tv_nan_shang_kafei).getVisibility());
		assertEquals(View.VISIBLE, amOnly.findViewById(R.id.tv_bei_xia_kafei).getVisibility());
		assertEquals(View.VISIBLE, pmOnly.findViewById(R.id.tv_nan_shang_kafei).getVisibility());
		// INVISIBLE rather than GONE hides the morning count while keeping its space in the row
		// layout.
		assertEquals(View.INVISIBLE, pmOnly.findViewById(R.id.tv_number_nan).getVisibility());

		// Changing the account on the shared user info and pulling down reloads the same ListView
		// for 1002. That account has a single booking three days ahead, so the old rows must be
		// replaced, not appended.
		CrashApplication.getInstance().getUserInfo().setAccount("1002");
		pullDown(booked);
		assertEquals(Arrays.asList(TimeUtil.afterNDay(3)), column(days, R.id.tv_day));
	}

	@Test
	public void certificatesOfTheDepartmentAndSwitch() {
		RuYuanZhengActivity certs = service(R.id.rl_ruyuanzheng, RuYuanZhengActivity.class);
		ListView rows = list(certs);
		// Certificates for 心内科 in the server's order; row 1 is 冯国平 because position 0 is the
		// header.
		assertEquals(Arrays.asList("冯国平", "陈美华", "褚大伟"), column(rows, R.id.name));
		View first = row(rows, 1);
		assertEquals("北", text(first.findViewById(R.id.nan)));
		// The sex icon is checked by the resource id its drawable was created from.
		assertEquals(R.drawable.sax_1, shadowOf(((ImageView) first.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
		// The expected age uses the app's own TimeUtil.getAge, so the check keeps passing as the
		// current date moves.
		assertEquals(TimeUtil.getAge("1959-07-21"), text(first.findViewById(R.id.age)));
		assertEquals("参考床号16", text(first.findViewById(R.id.chuanghao)));

		click(certs, R.id.com_title_right_image);
		ListView depts = (ListView) shadowOf(certs.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_ks_date);
		// The department is looked up by name because the popup does not list departments in the
		// shared list's order.
		int other = column(depts, R.id.tv_ksName).indexOf("消化内科");
		depts.performItemClick(null, other, other);
		// settle() lets the reload for the chosen department finish before the rows are read.
		settle();
		assertEquals(Arrays.asList("卫丽娟"), column(rows, R.id.name));
	}

	@Test
	public void scheduleByHalfDaysAndTheServersError() {
		MenZhenPaiBanActivity schedule = service(R.id.rl_paiban, MenZhenPaiBanActivity.class);
		assertEquals("心内科", text(schedule, R.id.ks_name));
		ListView days = list(schedule);
		assertEquals(Arrays.asList(TimeUtil.afterNDay(0), TimeUtil.afterNDay(2), TimeUtil.afterNDay(3),
				TimeUtil.afterNDay(7), TimeUtil.afterNDay(9)), column(days, R.id.tv_day));
		// A free half-day shows a single space, not an empty string, and the expected lists must
		// match that exactly.
		assertEquals(Arrays.asList("北", "北", " ", "北", "南"), column(days, R.id.tv_am));
		assertEquals(Arrays.asList("南", " ", "南", "北", " "), column(days, R.id.tv_pm));
		// Row 2 is the second day, whose afternoon column holds the space and carries the kafei
		// background.
		assertEquals(R.drawable.kafei, shadowOf(row(days, 2).findViewById(R.id.tv_pm).getBackground()).getCreatedFromResId());

		// An unknown account makes the server answer with a message shown as a toast. The five
		// rows from 1001 stay, because the failed reload does not clear the list.
		CrashApplication.getInstance().getUserInfo().setAccount("9999");
		pullDown(schedule);
		assertEquals("工号9999不存在", toast());
		assertEquals(5, column(days, R.id.tv_day).size());
	}

	@Test
	public void bookingsFailureIsShownAndAnEmptyRefreshClearsThem() {
		YuYuePatientActivity booked = service(R.id.rl_yuyue, YuYuePatientActivity.class);
		pullDownOffline(booked);
		CrashApplication.getInstance().getUserInfo().setAccount("1003");
		pullDown(booked);
		// Subtracting 2 removes the header and footer from the count, so 1003's empty answer must
		// leave no data rows.
		assertEquals(0, list(booked).getAdapter().getCount() - 2);
	}

	@Test
	public void certificatesFailureIsShownAndAPullWorksAgain() {
		RuYuanZhengActivity certs = service(R.id.rl_ruyuanzheng, RuYuanZhengActivity.class);
		pullDownOffline(certs);
		// After the failed pull, choosing 消化内科 and pulling down again must load normally.
		select("消化内科");
		pullDown(certs);
		assertEquals(Arrays.asList("卫丽娟"), column(list(certs), R.id.name));
	}

	@Test
	public void scheduleFailureIsShownAndTwoClinicsInOneHalfDay() {
		MenZhenPaiBanActivity schedule = service(R.id.rl_paiban, MenZhenPaiBanActivity.class);
		pullDownOffline(schedule);
		CrashApplication.getInstance().getUserInfo().setAccount("1002");
		pullDown(schedule);
		ListView days = list(schedule);
		// Account 1002's schedule yields exactly one row, for tomorrow, with a campus only in the
		// morning column.
		assertEquals(Arrays.asList(TimeUtil.afterNDay(1)), column(days, R.id.tv_day));
		assertEquals(Arrays.asList("南"), column(days, R.id.tv_am));
		assertEquals(Arrays.asList(" "), column(days, R.id.tv_pm));
	}
}
