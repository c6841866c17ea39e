/*
 * Robolectric tests for the patient screens: the 我的病人 tabs with their department popup, patient
 * search, the patient detail tabs and the EMR screen. Its static helpers are reused by other
 * tests. myPatients() logs in and selects a tab, page() reads a tab fragment's view, and inner()
 * reaches the ListView in a pull-to-refresh view. column() reads one text per data row, and open()
 * clicks a row and returns the started activity. Pull-to-refresh lists have a header, so their
 * first patient is position 1, while the lists on the detail screens start at 0. Several tests go
 * offline to check that a failed load shows the OFFLINE toast and closes the loading dialog.
 */
package com.selmeria.mimc.shsy;

import static com.selmeria.mimc.shsy.NewsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.selmeria.mimc.shsy.activity.EMRActivity;
import com.selmeria.mimc.shsy.activity.JcbgDetailActivity;
import com.selmeria.mimc.shsy.activity.JybgDetailActivity;
import com.selmeria.mimc.shsy.activity.MyPatientActivity;
import com.selmeria.mimc.shsy.activity.PatientInformationActivity;
import com.selmeria.mimc.shsy.activity.PatientSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 我的病人: the ward lists, the department switch, search, patient detail and EMR. */
public class PatientsTest extends AppTest {

	/** 我的病人 on the given tab, for 1001 on 心内科. */
	static MyPatientActivity myPatients(int tab) {
		loginOnCardiology();
		MyPatientActivity my = start(MyPatientActivity.class);
		// Tabs are switched by clicking the indicator's child view, as a user would.
		click(((ViewGroup) my.findViewById(R.id.tab_indicator)).getChildAt(tab));
		return my;
	}

	static View page(Activity activity, int tab) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.tab_viewPager);
		// Fragment.getView() is null until the fragment's view exists, so tests select a tab
		// before reading it, except the tab that is shown first.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
	}

	static ListView inner(View page) {
		// The ListView is child 0 of the pull-to-refresh wrapper, and its adapter counts the
		// header and footer rows too.
		return (ListView) ((PullToRefreshListView) page.findViewById(R.id.listview)).getChildAt(0);
	}

	/** The text in view id of every item row. */
	static List<String> column(ListView list, int id) {
		List<String> texts = new ArrayList<>();
		// The loop runs from the header count up to the count minus the footer count. With one
		// header, three patients and one footer (count 5), it reads positions 1 to 3. An empty
		// list with no header or footer yields an empty result.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			texts.add(text(row(list, i).findViewById(id)));
		}
		return texts;
	}

	static <T extends Activity> T open(Activity from, ListView list, int i, Class<T> type) {
		// The click passes no view and uses the position as the id.
		list.performItemClick(null, i, i);
		return next(from, type);
	}

	@Test
	public void wardListsSwitchDepartmentAndOpenThePatient() {
		MyPatientActivity my = myPatients(1);
		assertEquals("心内科", text(my, R.id.com_title_center_text));
		// The title shows the current department, and the right-hand text that opens the
		// department popup is visible.
		assertEquals(View.VISIBLE, my.findViewById(R.id.com_title_right_text).getVisibility());
		ListView ward = inner(page(my, 1));
		assertEquals(Arrays.asList("赵德明", "钱秀英", "孙志强"), column(ward, R.id.brxm));
		View first = row(ward, 1);
		assertEquals("住院号：ZY261201", text(first.findViewById(R.id.zyh)));
		assertEquals("床号：12", text(first.findViewById(R.id.cwh)));
		assertEquals("诊断：冠状动脉粥样硬化性心脏病", text(first.findViewById(R.id.adm_diag)));
		// Only the suffix is checked, because the age depends on today's date.
		assertTrue(text(first.findViewById(R.id.pat_birth)).endsWith("岁"));
		assertEquals(R.drawable.sax_1, shadowOf(((ImageView) first.findViewById(R.id.brxb)).getDrawable()).getCreatedFromResId());

		click(my, R.id.com_title_right_text);
		ListView depts = (ListView) shadowOf(my.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_ks_date);
		// The department is looked up by name, because the popup shows a reversed copy of the
		// shared list.
		int other = column(depts, R.id.tv_ksName).indexOf("消化内科");
		depts.performItemClick(null, other, other);
		settle();
		assertEquals("消化内科", text(my, R.id.com_title_center_text));
		// ward is the same ListView as before, reloaded in place for the new department.
		assertEquals(Arrays.asList("周建华"), column(ward, R.id.brxm));

		click(((ViewGroup) my.findViewById(R.id.tab_indicator)).getChildAt(2));
		ListView discharge = inner(page(my, 2));
		assertEquals(Arrays.asList("吴小燕"), column(discharge, R.id.brxm));
		// the shared list keeps its order: the popup shows a reversed copy
		CrashApplication.getInstance().NowKeShi = CrashApplication.getInstance().getKeShiInfos().get(other);
		// Setting NowKeShi directly bypasses the popup. So get(other) takes the entry at the
		// popup's index from the unreversed list, a department other than 消化内科, and the pull down
		// loads that department's discharged patient.
		pullDown((PullToRefreshListView) page(my, 2).findViewById(R.id.listview));
		assertEquals(Arrays.asList("李桂兰"), column(discharge, R.id.brxm));
		// Row 1 is the first discharged patient, because position 0 is the header.
		PatientInformationActivity info = open(my, discharge, 1, PatientInformationActivity.class);
		assertEquals("李桂兰", info.getBrInfo().getPatientName());
	}

	@Test
	public void searchNeedsTextFindsPatientsAndClears() {
		MyPatientActivity my = myPatients(1);
		click(my, R.id.com_title_right_image);
		PatientSearchActivity search = next(my, PatientSearchActivity.class);
		// The search screen receives an extra under "zc" from 我的病人, and its value is pinned as the
		// server gives it.
		assertEquals("8400000002", search.getIntent().getStringExtra("zc"));
		EditText box = (EditText) search.findViewById(R.id.et_search);
		// Sending with an empty box only shows a toast.
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		settle();
		assertEquals("请输入内容", toast());

		// ZY26120 is a prefix of ZY261201, and all three ward patients match it.
		box.setText("ZY26120");
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		settle();
		ListView found = (ListView) search.findViewById(R.id.lv_search);
		assertEquals(Arrays.asList("赵德明", "钱秀英", "孙志强"), column(found, R.id.brxm));

		box.setText("无此人");
		box.onEditorAction(EditorInfo.IME_ACTION_SEND);
		settle();
		// A search with no hits only shows a toast. The next step relies on found still holding
		// the earlier three rows.
		assertEquals("查无结果", toast());

		// found has no header, so position 1 is the second hit, 钱秀英.
		assertEquals("钱秀英", open(search, found, 1, PatientInformationActivity.class).getBrInfo().getPatientName());
		click(search, R.id.tv_quxiao);
		// Cancel clears both the box and the result list.
		assertEquals("", text(search, R.id.et_search));
		assertEquals(0, found.getCount());
	}

	/** The patient detail of the ward list's row i (1 is the first patient). */
	static PatientInformationActivity patient(int i) {
		MyPatientActivity my = myPatients(1);
		return open(my, inner(page(my, 1)), i, PatientInformationActivity.class);
	}

	static void tab(Activity activity, int tab) {
		click(((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildAt(tab));
	}

	@Test
	public void patientRecordOrdersAndReports() {
		PatientInformationActivity info = patient(1);
		View record = page(info, 0);
		assertEquals("赵德明", text(record.findViewById(R.id.tv_name)));
		assertEquals("1956-04-12", text(record.findViewById(R.id.tv_age)));
		assertEquals("心内科", text(record.findViewById(R.id.tv_ksname)));
		assertEquals("王建国", text(record.findViewById(R.id.tv_doctor)));

		tab(info, 1);
		View drugs = page(info, 1);
		assertEquals("床位号：12", text(drugs.findViewById(R.id.tv_chuanghao)));
		ListView longTerm = (ListView) drugs.findViewById(R.id.lv_changqiyouxiao);
		assertEquals(Arrays.asList("阿司匹林肠溶片", "阿托伐他汀钙片"), column(longTerm, R.id.tv_yizhu));
		assertEquals("口服   qd", text(row(longTerm, 0).findViewById(R.id.tv_yongfa)));
		// Clicking 临时 hides the long-term list and fills the temporary list.
		click(drugs.findViewById(R.id.tv_linshi));
		assertEquals(View.GONE, longTerm.getVisibility());
		assertEquals(Arrays.asList("替格瑞洛片(负荷量)"), column((ListView) drugs.findViewById(R.id.lv_linshi), R.id.tv_yizhu));
		click(drugs.findViewById(R.id.tv_quanbu));
		// 全部 shows three orders in a list of its own.
		assertEquals(3, ((ListView) drugs.findViewById(R.id.lv_changqiquanbu)).getCount());

		tab(info, 2);
		ListView other = (ListView) page(info, 2).findViewById(R.id.lv_feiyiyaoyizhu);
		// The time and the ordering doctor are joined in one text.
		assertEquals("2026-12-02 09:00(王建国)", text(row(other, 0).findViewById(R.id.tv_time)));
		assertEquals(3, other.getCount());

		tab(info, 3);
		View reports = page(info, 3);
		ListView labs = (ListView) reports.findViewById(R.id.lv_jiaoyanbaogao);
		assertEquals(Arrays.asList("血常规", "血脂全套"), column(labs, R.id.tv_xiangmu));
		// Position 0 is the first report, because these lists have no header.
		JybgDetailActivity lab = open(info, labs, 0, JybgDetailActivity.class);
		ListView items = (ListView) lab.findViewById(R.id.lv_jybg_detail);
		assertEquals(Arrays.asList("白细胞计数", "血红蛋白", "血小板计数"), column(items, R.id.tv_xiangmu));
		assertEquals("130-175", text(row(items, 1).findViewById(R.id.tv_fanwei)));

		// Clicking the exam label loads the exam list, as the empty-patient test also shows
		// through its toast.
		click(reports.findViewById(R.id.tv_jianchabaogao));
		ListView exams = (ListView) reports.findViewById(R.id.lv_jianchabaogao);
		assertEquals("心脏彩超", text(row(exams, 0).findViewById(R.id.tv_xiangmu)));
		JcbgDetailActivity exam = open(info, exams, 0, JcbgDetailActivity.class);
		assertEquals("心脏彩超", text(exam, R.id.tv_xiangmu));
		assertTrue(text(exam, R.id.tv_jielun).length() > 0);
	}

	@Test
	public void emptyOrdersAndReportsSayNoData() {
		// The third ward patient has no orders, other orders or reports.
		PatientInformationActivity info = patient(3);
		assertEquals("孙志强", info.getBrInfo().getPatientName());
		for (int tab = 1; tab <= 3; tab++) {
			// Toasts are reset before each tab, so each assertion sees that tab's own toast and
			// not a leftover.
			ShadowToast.reset();
			tab(info, tab);
			assertEquals("查无数据", toast());
		}
		ShadowToast.reset();
		click(page(info, 3).findViewById(R.id.tv_jianchabaogao));
		assertEquals("查无数据", toast());
		// The exam list gets no adapter at all when it is empty.
		assertNull(((ListView) page(info, 3).findViewById(R.id.lv_jianchabaogao)).getAdapter());
	}

	@Test
	public void medicalRecordShowsComplaintAndCourse() {
		MyPatientActivity my = myPatients(1);
		PatientInformationActivity info = open(my, inner(page(my, 1)), 1, PatientInformationActivity.class);
		// The title's right-hand view opens the EMR for the patient shown.
		click(info, R.id.com_title_right);
		EMRActivity emr = next(info, EMRActivity.class);
		assertEquals("赵德明 男", text(emr, R.id.tv_name));
		assertEquals("反复胸闷胸痛3年，加重2天。", text(page(emr, 0).findViewById(R.id.tv_context)));
		tab(emr, 1);
		assertTrue(text(page(emr, 1).findViewById(R.id.tv_context)).contains("支架植入术"));

		// The same 我的病人 screen is reused to open the third patient.
		info = open(my, inner(page(my, 1)), 3, PatientInformationActivity.class);
		ShadowToast.reset();
		click(info, R.id.com_title_right);
		EMRActivity none = next(info, EMRActivity.class);
		// With no record, the text stays empty and a toast reports no data.
		assertEquals("", text(page(none, 0).findViewById(R.id.tv_context)));
		assertEquals("查无数据", toast());
	}

	@Test
	public void failedOrdersAndRecordsAreShown() {
		PatientInformationActivity info = patient(1);
		// Going offline after the detail screen has opened makes only the later loads fail.
		offline();
		tab(info, 1);
		assertEquals(OFFLINE, toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Each order button makes a request of its own, and each failure must toast and close the
		// dialog.
		for (int order : new int[] { R.id.tv_linshi, R.id.tv_quanbu }) {
			ShadowToast.reset();
			click(page(info, 1).findViewById(order));
			assertEquals(OFFLINE, toast());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		click(info, R.id.com_title_right);
		EMRActivity emr = next(info, EMRActivity.class);
		// The EMR's first page fails as soon as the screen opens, and switching to tab 1 fails
		// again.
		assertEquals(OFFLINE, toast());
		ShadowToast.reset();
		tab(emr, 1);
		assertEquals(OFFLINE, toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reportsOpenAfterPagingAwayAndBackAndAFailedReportIsShown() {
		PatientInformationActivity info = patient(1);
		// Paging to the reports, away and back again must still leave a list whose rows open
		// details.
		tab(info, 3);
		tab(info, 0);
		tab(info, 3);
		// The network goes down only after the lists have loaded, so only the detail request
		// fails.
		offline();
		open(info, (ListView) page(info, 3).findViewById(R.id.lv_jiaoyanbaogao), 0, JybgDetailActivity.class);
		assertEquals(OFFLINE, toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
