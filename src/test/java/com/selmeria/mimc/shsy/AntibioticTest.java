/*
 * Drives the antibiotic review screens through Robolectric against the in-process server that the
 * base class starts, logging in through the login screen before each test. Helpers tap a tab of
 * the list screen and build rows by asking the list's adapter for fresh views. A detail screen is
 * reached by clicking a row and starting the activity that the click requested. Tests cover both
 * lists, the detail record tabs, approval, rejection with a required comment, offline failures,
 * broadcast reloads and row recycling.
 */
package com.selmeria.mimc.shsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.selmeria.mimc.shsy.activity.AntibioticDetailsViewActivity;
import com.selmeria.mimc.shsy.activity.AntibioticDetailsaActivity;
import com.selmeria.mimc.shsy.activity.AntibioticHistoryActivity;
import com.selmeria.mimc.shsy.activity.AntibioticsInformationActivity;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.request.AntibioReq;
import com.selmeria.mimc.shsy.response.AntibioRes;
import com.selmeria.mimc.shsy.view.AgreeDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 抗生素信息: the pending and handled requests, a request's detail tabs, approve and reject. */
public class AntibioticTest extends AppTest {

	private AntibioticsInformationActivity info;

	@Before
	public void open() {
		login("1001");
		// start waits until the screen's first requests have settled, so each test body begins
		// with the lists loaded.
		info = start(AntibioticsInformationActivity.class);
	}

	/** Taps the tab, pending (0) or handled (1), and gives the rows of its list. */
	private View[] rows(int tab) {
		// Tapping first makes that tab's list the one shown and lets its request settle.
		click(((ViewGroup) info.findViewById(R.id.tab_indicator)).getChildAt(tab));
		return rows((ListView) list(tab).getChildAt(0));
	}

	private PullToRefreshListView list(int tab) {
		return (PullToRefreshListView) info.findViewById(tab == 0 ? R.id.lv_AntibioticSuntreated : R.id.lv_AntibioticTosolve);
	}

	private static Adapter adapter(ListView list) {
		// Unwraps the adapter when header or footer views were added, so counts and positions
		// refer to the data alone.
		return list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
	}

	/** Item to as the list draws it in the row view that item from was drawn in. */
	private static View recycled(ListView list, int from, int to) {
		// Draws item from with no view, then passes that view as convertView for item to. This
		// checks that values from the earlier item do not leak into the recycled row.
		return adapter(list).getView(to, adapter(list).getView(from, null, list), list);
	}

	private static View[] rows(ListView list) {
		Adapter adapter = adapter(list);
		View[] rows = new View[adapter.getCount()];
		for (int i = 0; i < rows.length; i++) {
			// Null forces a fresh view for each row, so these rows never share views with the list
			// or with each other.
			rows[i] = adapter.getView(i, null, list);
		}
		return rows;
	}

	private static View row(View[] rows, String name) {
		for (View row : rows) {
			// Matches the name text exactly. Null means no row matches, which tests use to assert
			// that a row is gone.
			if (text(row.findViewById(R.id.name)).equals(name)) {
				return row;
			}
		}
		return null;
	}

	/** The detail screen opened from the request of that patient. */
	private AntibioticDetailsViewActivity detail(int tab, String name) {
		click(row(rows(tab), name));
		// next asserts that the click opened this screen type, then starts it with the click's
		// intent.
		return next(info, AntibioticDetailsViewActivity.class);
	}

	/** The rows of the detail tab now shown. */
	private static View[] shown(AntibioticDetailsViewActivity detail, int tab) {
		return rows(shownList(detail, tab));
	}

	private static ListView shownList(AntibioticDetailsViewActivity detail, int tab) {
		// The id passed is a clickable tab title; clicking it changes which child of the content
		// area is visible.
		click(detail, tab);
		ViewGroup content = (ViewGroup) detail.findViewById(R.id.id_content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// The first visible child is taken as the current tab.
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return (ListView) content.getChildAt(i).findViewById(R.id.listview);
			}
		}
		throw new AssertionError("no tab shown");
	}

	@Test
	public void pendingAndHandledListsReloadOnPull() {
		View[] pending = rows(0);
		// The sample data holds four pending and two handled requests for this account.
		assertEquals(4, pending.length);
		View zhao = row(pending, "赵德明");
		assertEquals("年龄：70岁     性别：男", text(zhao.findViewById(R.id.AgeandSex)));
		assertEquals("心内科", text(zhao.findViewById(R.id.EncounterDepartmentName)));
		assertEquals("美罗培南", text(zhao.findViewById(R.id.SpecialDrugName)));
		assertEquals("医院获得性肺炎", text(zhao.findViewById(R.id.InfectionDiagnosisName)));
		assertEquals(View.GONE, zhao.findViewById(R.id.ll_chulizhuangtai).getVisibility());

		View[] handled = rows(1);
		assertEquals(2, handled.length);
		View chu = row(handled, "褚明");
		assertEquals("不同意", text(chu.findViewById(R.id.ReviewStatus)));
		assertEquals("感染指标不高，建议继续原方案治疗", text(chu.findViewById(R.id.ConsultationComments)));
		assertEquals("2026-12-01 17:05:00", text(chu.findViewById(R.id.ReviewTime)));
		assertEquals("同意", text(row(handled, "冯秀兰").findViewById(R.id.ReviewStatus)));

		// another reviewer's device approves 周建华; a pull down on 未处理 shows the list without it
		AntibioReq req = new AntibioReq();
		req.setOperType("20004");
		req.setApproveFormNo("SP26120002");
		req.setApplicationFormNo("SQ26120002");
		req.setDocId("1001");
		req.setApproveStatus("1");
		HttpUtil.getInstance().CommPost(req, AntibioRes.class, null);
		settle();
		// The pending tab is tapped again before the pull so the drag reaches its list.
		click(((ViewGroup) info.findViewById(R.id.tab_indicator)).getChildAt(0));
		pullDown(list(0));
		pending = rows((ListView) list(0).getChildAt(0));
		assertEquals(3, pending.length);
		assertNull(row(pending, "周建华"));
	}

	@Test
	public void detailShowsBasicInfoAndRecords() {
		AntibioticDetailsViewActivity detail = detail(0, "赵德明");
		assertEquals("赵德明", text(detail, R.id.tv_name));
		assertEquals("12", text(detail, R.id.tv_BedNo));
		assertEquals("冠心病 PCI术后", text(detail, R.id.tv_ClinicalDiagnosisName));
		assertEquals("V261201", text(detail, R.id.tv_VisitId));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_isVisibility).getVisibility());

		// shown clicks the record tab's title and reads the list that becomes visible.
		View[] jc = shown(detail, R.id.tv_jiancha_record);
		assertEquals(1, jc.length);
		assertEquals("2026-12-10", text(jc[0].findViewById(R.id.tv_MeasuringDate)));
		assertEquals("右下肺斑片状高密度影，边界模糊", text(jc[0].findViewById(R.id.tv_RADDescription)));

		View[] jy = shown(detail, R.id.tv_jianyan_record);
		assertEquals(4, jy.length);
		assertEquals("C反应蛋白", text(jy[0].findViewById(R.id.tv_Name)));
		// The expected text includes a trailing space, and the comparison is exact.
		assertEquals("86mg/L ", text(jy[0].findViewById(R.id.tv_Value)));
		// Rows 0 and 2 carry marks in two different colours.
		assertEquals(Color.parseColor("#FF4500"), colourOfMark(jy[0]));
		assertEquals(Color.parseColor("#3A5FCD"), colourOfMark(jy[2]));
		assertEquals("(正常)", text(jy[3].findViewById(R.id.tv_jieguozhi)));

		View[] yy = shown(detail, R.id.tv_yongyao_record);
		assertEquals(2, yy.length);
		assertEquals("注射用头孢曲松钠", text(yy[0].findViewById(R.id.tv_ItemName)));
		assertEquals("2026-12-07", text(yy[0].findViewById(R.id.tv_StartDate)));
		assertEquals("静滴2g", text(yy[0].findViewById(R.id.tv_Usage)));
		assertEquals("", text(yy[1].findViewById(R.id.tv_EndDate)));

		// a handled request's detail has no approve bar
		detail = detail(1, "褚明");
		assertEquals(View.GONE, detail.findViewById(R.id.ll_isVisibility).getVisibility());
	}

	private static int colourOfMark(View row) {
		// getSpans(1, 2, …) collects colour spans that overlap the text's second character, and
		// exactly one must be there.
		Spanned mark = (Spanned) ((TextView) row.findViewById(R.id.tv_jieguozhi)).getText();
		ForegroundColorSpan[] spans = mark.getSpans(1, 2, ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		return spans[0].getForegroundColor();
	}

	@Test
	public void approveClosesDetailAndMovesRequestToHandled() {
		click(row(rows(0), "赵德明"));
		// The list opens the detail for a result. The test starts that intent itself so it can
		// hand the result back.
		ShadowActivity.IntentForResult opened = shadowOf(info).getNextStartedActivityForResult();
		AntibioticDetailsViewActivity detail = start(AntibioticDetailsViewActivity.class, opened.intent);
		click(detail, R.id.tv_agree);
		assertEquals("执行成功", toast());
		assertTrue(detail.isFinishing());
		// Hands the detail's result code back to the list screen as the system would, then waits
		// for any reload it starts.
		shadowOf(info).receiveResult(opened.intent, shadowOf(detail).getResultCode(), null);
		settle();
		View[] pending = rows((ListView) list(0).getChildAt(0));
		assertEquals(3, pending.length);
		assertNull(row(pending, "赵德明"));
		assertEquals("同意", text(row(rows(1), "赵德明").findViewById(R.id.ReviewStatus)));
	}

	@Test
	public void rejectNeedsCommentAndMovesRequestToHandled() {
		AntibioticDetailsViewActivity detail = detail(0, "王淑芬");
		click(detail, R.id.tv_disagree);
		AgreeDialog dialog = (AgreeDialog) ShadowDialog.getLatestDialog();
		click(dialog.findViewById(R.id.tv_cancel));
		assertFalse(dialog.isShowing());

		click(detail, R.id.tv_disagree);
		dialog = (AgreeDialog) ShadowDialog.getLatestDialog();
		// Whitespace alone counts as empty: the toast shows, and both the dialog and the detail
		// stay open.
		dialog.getEt_context().setText("  ");
		click(dialog.findViewById(R.id.tv_confirm));
		assertEquals("审批内容不能为空", toast());
		assertTrue(dialog.isShowing());
		assertFalse(detail.isFinishing());

		dialog.getEt_context().setText("请先做血培养");
		click(dialog.findViewById(R.id.tv_confirm));
		assertFalse(dialog.isShowing());
		assertTrue(detail.isFinishing());
		// The pending list is read from its adapter without tapping a tab, so the list must
		// already have reloaded.
		assertNull(row(rows((ListView) list(0).getChildAt(0)), "王淑芬"));
		View wang = row(rows(1), "王淑芬");
		assertEquals("不同意", text(wang.findViewById(R.id.ReviewStatus)));
		assertEquals("请先做血培养", text(wang.findViewById(R.id.ConsultationComments)));
	}

	@Test
	public void closedScreenNoLongerReloadsOnReject() {
		// A second list screen is built, settled and destroyed while the screen from setup stays
		// alive.
		ActivityController<AntibioticsInformationActivity> closed = Robolectric
				.buildActivity(AntibioticsInformationActivity.class).setup();
		settle();
		closed.pause().stop().destroy();
		LocalBroadcastManager.getInstance(info).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST"));
		settle();
		// After the broadcast, the latest dialog's base context must be the live screen, so any
		// dialog shown in reply came from it.
		assertSame(info, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}

	@Test
	public void recordsShowDateOnlyValuesAndRecycledRowsKeepNothing() {
		AntibioticDetailsViewActivity detail = detail(0, "郑卫东");
		ListView jy = shownList(detail, R.id.tv_jianyan_record);
		// Row 1 drawn into row 0's view must show an empty result mark rather than row 0's.
		assertEquals("", text(recycled(jy, 0, 1).findViewById(R.id.tv_jieguozhi)));
		// Row 1 of the drug tab, drawn into row 0's view, keeps its own start date and an empty
		// end date.
		View vancomycin = recycled(shownList(detail, R.id.tv_yongyao_record), 0, 1);
		assertEquals("2026-12-12", text(vancomycin.findViewById(R.id.tv_StartDate)));
		assertEquals("", text(vancomycin.findViewById(R.id.tv_EndDate)));
	}

	@Test
	public void handledRowOfAnotherStatusShowsNoStatus() {
		// Puts a fixed reply in place of the server's for this operation. Row 1, drawn into row
		// 0's view, must then show no status text.
		replies.put("20001", "{\"NewDataSet\":[{\"Name\":\"褚明\",\"ReviewStatus\":\"2\"},{\"Name\":\"冯秀兰\",\"ReviewStatus\":\"0\"}]}");
		// Called only to tap the handled tab so its list loads the fixed reply.
		rows(1);
		assertEquals("", text(recycled((ListView) list(1).getChildAt(0), 0, 1).findViewById(R.id.ReviewStatus)));
	}

	/** Rejects with a comment while offline; the error shows and the dialog is given back. */
	private static AgreeDialog rejectOffline(Activity detail) {
		click(detail, R.id.tv_disagree);
		AgreeDialog dialog = (AgreeDialog) ShadowDialog.getLatestDialog();
		dialog.getEt_context().setText("请先做血培养");
		click(dialog.findViewById(R.id.tv_confirm));
		assertEquals(OFFLINE, toast());
		return dialog;
	}

	@Test
	public void failedReviewIsShownAndTheDetailStays() {
		AntibioticDetailsViewActivity detail = detail(0, "王淑芬");
		offline();
		click(detail, R.id.tv_agree);
		assertEquals(OFFLINE, toast());
		assertFalse(detail.isFinishing());
		ShadowToast.reset();
		assertTrue(rejectOffline(detail).isShowing());
	}

	@Test
	public void reviewScreenSendsTheReviewersNameShowsFailuresAndTheDrugHistory() {
		click(row(rows(0), "郑卫东"));
		Intent opened = shadowOf(info).getNextStartedActivityForResult().intent;
		AntibioticDetailsaActivity detail = start(AntibioticDetailsaActivity.class,
				new Intent().putExtras(opened).putExtra("flag", true));
		click(detail, R.id.com_title_right);
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_ks_date);
		// Picks item 2 of the title-bar popup's menu, which must open the history screen.
		menu.performItemClick(null, 2, 2);
		AntibioticHistoryActivity history = next(detail, AntibioticHistoryActivity.class);
		// The history list must also keep recycled rows from showing the earlier row's dates.
		View vancomycin = recycled((ListView) history.findViewById(R.id.lv), 0, 1);
		assertEquals("2026-12-12", text(vancomycin.findViewById(R.id.tv_StartDate)));
		assertEquals("", text(vancomycin.findViewById(R.id.tv_EndDate)));

		offline();
		AgreeDialog dialog = rejectOffline(detail);
		assertTrue(dialog.isShowing());
		// The dialog is dismissed by hand and the toasts are cleared, so the approve attempt is
		// checked on its own.
		dialog.dismiss();
		ShadowToast.reset();
		click(detail, R.id.tv_agree);
		assertEquals(OFFLINE, toast());
		assertFalse(detail.isFinishing());

		// Clearing the replies lets requests reach the server again, so the approval succeeds.
		replies.clear();
		click(detail, R.id.tv_agree);
		assertEquals("执行成功", toast());
		// The last approval request must carry the reviewer's name under DocName. On failure, the
		// message shows the JSON that was sent.
		assertTrue(last("20004"), last("20004").contains("\"DocName\":\"王建国\""));
	}

	@Test
	public void pendingListReloadsOnceAfterItsViewIsMadeAgain() {
		FragmentManager fm = info.getSupportFragmentManager();
		// This is the tag FragmentPagerAdapter gives its pages: the view pager's id and the
		// position.
		Fragment pending = fm.findFragmentByTag("android:switcher:" + R.id.tab_viewPager + ":0");
		// Detaching and then attaching destroys and recreates the pending page's view, and each
		// step is run at once.
		fm.beginTransaction().detach(pending).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(pending).commit();
		fm.executePendingTransactions();
		settle();
		sent.clear();
		LocalBroadcastManager.getInstance(info).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST"));
		settle();
		// One request means the page reloads once for the broadcast, not once for each time its
		// view was made.
		assertEquals(1, sent.size());
	}
}
