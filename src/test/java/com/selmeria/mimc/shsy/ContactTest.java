/*
 * Tests the contact screens behind the main screen's second and third tabs: buildings and floors
 * with department phones, the phone search, departments and doctors indexed by letter, a doctor's
 * detail with call and SMS, and the search over all doctors. Each test drives the screens through
 * AppTest helpers (loginToMain, click, type, next, settle, toast) and follows each activity a
 * click starts. Lists are checked as the visible text that each adapter row draws, so a heading
 * row or a hidden letter shows up in the expected strings.
 */
package com.selmeria.mimc.shsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.activity.ContactDetailActivity;
import com.selmeria.mimc.shsy.activity.ContactInformation;
import com.selmeria.mimc.shsy.activity.KsActivity;
import com.selmeria.mimc.shsy.activity.MainActivity;
import com.selmeria.mimc.shsy.activity.NewSearchContactMainActivity;
import com.selmeria.mimc.shsy.activity.SearchContactActivity;
import com.selmeria.mimc.shsy.bean.DeptInfo;
import com.selmeria.mimc.shsy.bean.QueryDoctorInfo;
import com.selmeria.mimc.zimu.listview.CharacterParser;
import com.selmeria.mimc.zimu.listview.PinyinComparator;
import com.selmeria.mimc.zimu.listview.SideBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 通讯录: by building and floor, by department and doctor, the contact detail and both searches. */
public class ContactTest extends AppTest {

	/**
	 * Logs account 1001 in and taps the given tab, so each call returns a newly built
	 * MainActivity.
	 */
	private static MainActivity tab(int tab) {
		MainActivity main = loginToMain("1001");
		click(main, tab);
		return main;
	}

	/** The visible texts of each row as the list's adapter draws it. */
	private static List<String> rows(Activity activity, int id) {
		// Builds each row with a null convertView, so every adapter position is drawn fresh,
		// whether or not it is on screen.
		ListView list = (ListView) activity.findViewById(id);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Floor headings count as rows of their own, and the leading space that texts adds is
			// trimmed away.
			rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
		}
		return rows;
	}

	/**
	 * Walks the row depth first: an INVISIBLE or GONE view adds nothing, even if it holds text,
	 * and each visible TextView adds a space and its text. Any other visible view must be a
	 * ViewGroup, because it is cast. For example, a row with letter "X" and name "心内科" gives " X
	 * 心内科", but with the letter hidden it gives " 消化内科".
	 */
	private static String texts(View view) {
		String texts = "";
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		} else if (view instanceof TextView) {
			return " " + text(view);
		}
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}

	/**
	 * The shadow's performItemClick runs the list's item click listener for that position; next
	 * then returns the activity that click started, as the given type.
	 */
	private static <T extends Activity> T open(Activity from, int list, int position, Class<T> type) {
		shadowOf((ListView) from.findViewById(list)).performItemClick(position);
		return next(from, type);
	}

	@Test
	public void buildingsOfACampusThenFloorsWithPhones() {
		MainActivity main = tab(R.id.tab_two);
		assertEquals("虹口北院", text(main, R.id.com_title_center_text));
		// The first campus loads when the tab opens.
		assertEquals(Arrays.asList("门诊楼", "住院楼"), rows(main, R.id.listview));

		click(main, R.id.com_title_center);
		// Item 1 of the campus dialog is the second campus; settle lets its buildings load before
		// the list is read.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		assertEquals("松江南院", text(main, R.id.com_title_center_text));
		assertEquals(Arrays.asList("门急诊楼", "医技楼"), rows(main, R.id.listview));

		ContactInformation floors = open(main, R.id.listview, 1, ContactInformation.class);
		assertEquals("医技楼", text(floors, R.id.com_title_center_text));
		// Floor headings are mixed in with the department rows that follow them.
		assertEquals(Arrays.asList("1楼", "放射科 021-57832101", "3楼", "内镜中心 021-57832301", "超声科 021-57832302"),
				rows(floors, R.id.lv));
		ListView list = (ListView) floors.findViewById(R.id.lv);
		// Row 2 is the "3楼" heading, which the adapter marks disabled, so it cannot be tapped.
		assertFalse(list.getAdapter().isEnabled(2));
	}

	@Test
	public void departmentPhoneSearch() {
		MainActivity main = tab(R.id.tab_two);
		click(main, R.id.com_title_right);
		NewSearchContactMainActivity search = next(main, NewSearchContactMainActivity.class);
		assertEquals("搜索联系人", text(search, R.id.com_title_center_text));
		// Whitespace alone counts as empty input and sends no search.
		type(search, R.id.et_search, "  ");
		click(search, R.id.tv_search);
		assertEquals("请输入内容", toast());

		type(search, R.id.et_search, "内科");
		((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		// Results are grouped under building-and-floor headings, across both campuses.
		assertEquals(Arrays.asList("门诊楼2楼", "心内科门诊 021-65861201", "呼吸内科门诊 021-65861202", "住院楼5楼",
				"心内科一病区 021-65862501", "门急诊楼2楼", "消化内科门诊 021-57831201"), rows(search, R.id.lv));

		type(search, R.id.et_search, "牙科");
		click(search, R.id.tv_search);
		assertEquals("查无数据", toast());
		// A search that finds nothing also empties the earlier results.
		assertEquals(0, rows(search, R.id.lv).size());
	}

	@Test
	public void departmentsByLetterThenDoctorsThenCallAndMessage() {
		MainActivity main = tab(R.id.tab_three);
		// Only the first department of each letter shows the letter: 消化内科 shares X with 心内科, so it
		// shows none.
		assertEquals(Arrays.asList("E 儿科", "G 骨科", "H 呼吸内科", "P 普外科", "X 心内科", "消化内科"),
				rows(main, R.id.country_lvcountry));

		SideBar bar = (SideBar) main.findViewById(R.id.sidrbar);
		// Puts the touch in the middle of the 24th of 27 equal bands of the bar's height; the
		// assertions expect that band to be X.
		float y = bar.getHeight() * 23.5f / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals("X", text(main, R.id.dialog));
		assertEquals(View.VISIBLE, main.findViewById(R.id.dialog).getVisibility());
		// The list jumps to the first row with that letter: 心内科, at position 4.
		assertEquals(4, ((ListView) main.findViewById(R.id.country_lvcountry)).getSelectedItemPosition());
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
		// Lifting the finger hides the letter overlay again.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.dialog).getVisibility());

		// Typing a Chinese substring matches it anywhere in the name.
		type(main, R.id.filter_edit, "内科");
		assertEquals(Arrays.asList("H 呼吸内科", "X 心内科", "消化内科"), rows(main, R.id.country_lvcountry));
		// Pinyin input matches by spelling: "xin" keeps 心内科 but not 消化内科.
		type(main, R.id.filter_edit, "xin");
		assertEquals(Arrays.asList("X 心内科"), rows(main, R.id.country_lvcountry));

		// After the filter, position 0 is 心内科.
		KsActivity doctors = open(main, R.id.country_lvcountry, 0, KsActivity.class);
		assertEquals("心内科", text(doctors, R.id.com_title_center_text));
		assertEquals(Arrays.asList("L 李晓梅", "W 王建国", "Z 周婷"), rows(doctors, R.id.country_lvcountry));
		type(doctors, R.id.filter_edit, "zhou");
		assertEquals(Arrays.asList("Z 周婷"), rows(doctors, R.id.country_lvcountry));

		ContactDetailActivity detail = open(doctors, R.id.country_lvcountry, 0, ContactDetailActivity.class);
		assertEquals("周婷 护士长 13800001008 1008", text(detail, R.id.tv_name) + " " + text(detail, R.id.tv_job) + " "
				+ text(detail, R.id.tv_phone) + " " + text(detail, R.id.tv_gonghao));
		// The permission is granted before the tap, so the detail screen starts the call instead
		// of asking for it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		click(detail, R.id.iv_phone);
		Intent call = shadowOf(detail).getNextStartedActivity();
		// ACTION_CALL dials the tel: number straight away, without showing the dialer.
		assertEquals(Intent.ACTION_CALL + " tel:13800001008", call.getAction() + " " + call.getData());
		click(detail, R.id.iv_msg);
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " smsto:13800001008", sms.getAction() + " " + sms.getData());
	}

	@Test
	public void departmentWithoutDoctorsHidesTheSideBar() {
		DeptInfo dept = new DeptInfo();
		dept.setFirstLevelDepartmentName("放射科");
		// Opens the doctors screen directly, with the department passed under the "KsInfo" extra.
		KsActivity doctors = start(KsActivity.class, new Intent().putExtra("KsInfo", dept));
		assertEquals("无联系人列表", toast());
		// With no doctors, the letter bar is removed from the layout entirely.
		assertEquals(View.GONE, doctors.findViewById(R.id.sidrbar).getVisibility());
	}

	@Test
	public void failedDoctorListIsShown() {
		DeptInfo dept = new DeptInfo();
		dept.setFirstLevelDepartmentName("心内科");
		// With the server offline, the screen shows the error toast and closes its loading dialog.
		offline();
		start(KsActivity.class, new Intent().putExtra("KsInfo", dept));
		assertEquals(OFFLINE, toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void contactSearchFindsDoctorsOfEveryDepartment() {
		MainActivity main = tab(R.id.tab_three);
		click(main, R.id.com_title_right_image);
		SearchContactActivity search = next(main, SearchContactActivity.class);
		assertEquals("搜索联系人", text(search, R.id.com_title_center_text));
		// All 12 doctors of every department are listed before any filter is applied.
		assertEquals(12, rows(search, R.id.country_lvcountry).size());
		type(search, R.id.filter_edit, "zh");
		// "zh" matches the pinyin of each surname and name, and only the first of the Z rows shows
		// the letter.
		assertEquals(Arrays.asList("Z 张伟", "赵敏", "周婷", "郑丽"), rows(search, R.id.country_lvcountry));
		// A single character filters by name; 黄海 is then the only row left, at position 0.
		type(search, R.id.filter_edit, "海");
		ContactDetailActivity detail = open(search, R.id.country_lvcountry, 0, ContactDetailActivity.class);
		assertEquals("黄海", text(detail, R.id.tv_name));
	}

	@Test
	public void pinyinIsLowerCaseWithoutTonesAndHashSortsLast() {
		// Each character becomes toneless lowercase pinyin, while spaces, Latin letters and digits
		// stay as they are.
		assertEquals("lvse zhongxin B2", CharacterParser.getInstance().getSelling("绿色 中心 B2"));
		List<String> letters = new ArrayList<>();
		List<QueryDoctorInfo> doctors = new ArrayList<>();
		// The list starts in the order "#", "Z", "A", so the sort has to move "#" from first place
		// to last.
		for (String letter : new String[] { "#", "Z", "A" }) {
			QueryDoctorInfo doctor = new QueryDoctorInfo();
			doctor.setSortLetters(letter);
			doctors.add(doctor);
		}
		Collections.sort(doctors, new PinyinComparator());
		for (QueryDoctorInfo doctor : doctors) {
			letters.add(doctor.getSortLetters());
		}
		assertEquals(Arrays.asList("A", "Z", "#"), letters);
	}
}
