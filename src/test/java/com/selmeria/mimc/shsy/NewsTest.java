/*
 * Tests 公济快讯: its 新闻, 要闻 and BBS tabs, each a pull-to-refresh list in a fragment pager, with
 * paging by pulling up and reloading by pulling down. It also checks a news article, a BBS post
 * and the BBS search. Read state is read from a title's colour and is checked to last across
 * reloads and across the search screen. The static helpers for pager tabs and pull-to-refresh
 * lists are also used by KeShiTest.
 */
package com.selmeria.mimc.shsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selmeria.mimc.shsy.activity.BBSInfoActivity;
import com.selmeria.mimc.shsy.activity.GongJiKuaiXunActivity;
import com.selmeria.mimc.shsy.activity.NewsInfoActivity;
import com.selmeria.mimc.shsy.activity.SearchNewsActivity;

import org.junit.Test;

import java.time.Duration;

/** 公济快讯: the 新闻, 要闻 and BBS tabs, a news article, a BBS post and the BBS search. */
public class NewsTest extends AppTest {

	private static GongJiKuaiXunActivity open() {
		login("1001");
		return start(GongJiKuaiXunActivity.class);
	}

	/** Taps a tab and returns the list of its page. */
	static PullToRefreshListView tab(FragmentActivity a, int page, int listId) {
		// Taps the indicator's child at the page index, then finds the page's fragment by the tag
		// FragmentPagerAdapter gives it, "android:switcher:<pager id>:<position>". Its view must
		// already be created.
		click(((ViewGroup) a.findViewById(R.id.tab_indicator)).getChildAt(page));
		return (PullToRefreshListView) a.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.tab_viewPager + ":" + page).getView().findViewById(listId);
	}

	static ListView inner(PullToRefreshListView list) {
		// The wrapped ListView is the PullToRefreshListView's first child.
		return (ListView) list.getChildAt(0);
	}

	/** Rows, without the list's loading header and footer. */
	static int rows(PullToRefreshListView list) {
		// The adapter also counts the loading header and footer, so an empty list gives 0.
		return inner(list).getCount() - 2;
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static View row(PullToRefreshListView list, int i) {
		// Adds 1 to skip the header, so row 0 is adapter position 1.
		return row(inner(list), i + 1);
	}

	/** Scrolls to the first or the last row, where a pull starts. */
	static void scroll(PullToRefreshListView list, boolean toEnd) {
		// toEnd selects position rows(list), the last data row once the header is counted: with 15
		// rows, position 15. Idling lets the selection take effect before a pull.
		inner(list).setSelection(toEnd ? rows(list) : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static String title(View row, int id) {
		return text(row.findViewById(id));
	}

	/**
	 * Read state is shown only by the title's colour. Any colour other than the two known ones
	 * fails the check, so it is never counted as unread.
	 */
	private static boolean read(View row) {
		int colour = ((TextView) row.findViewById(R.id.bbs_title)).getCurrentTextColor();
		assertTrue(colour == color(R.color.text_click) || colour == color(R.color.text_normal));
		return colour == color(R.color.text_click);
	}

	private static int color(int id) {
		return CrashApplication.getInstance().getResources().getColor(id);
	}

	private static void send(EditText search, String text) {
		search.setText(text);
		// The keyboard's send action starts the search, and settle waits for the reply.
		search.onEditorAction(EditorInfo.IME_ACTION_SEND);
		settle();
	}

	@Test
	public void newsTabPagesRefreshesAndOpensAnArticle() {
		GongJiKuaiXunActivity a = open();
		PullToRefreshListView list = tab(a, 0, R.id.listview);
		// The first page holds 15 news items.
		assertEquals(15, rows(list));
		View first = row(list, 0);
		assertEquals("我院举办2026年冬季急救技能大赛", title(first, R.id.news_title));
		assertEquals("2026-12-12", title(first, R.id.news_time));
		String picture = ImageLoader.getInstance().getLoadingUriForView((ImageView) first.findViewById(R.id.news_img));
		assertTrue(picture, picture.startsWith("http://127.0.0.1:" + server.getPort() + "/SHRMYY/img/"));

		scroll(list, true);
		// Pulling up at the end loads the next page, which adds 2 for 17 in all. A second pull
		// finds nothing more, and a pull-down goes back to the first 15.
		pullUp(list);
		assertEquals(17, rows(list));
		assertEquals("医院食堂推出职工健康营养套餐", title(row(list, 16), R.id.news_title));
		scroll(list, true);
		pullUp(list);
		assertEquals("无更多数据！", toast());
		scroll(list, false);
		pullDown(list);
		assertEquals(15, rows(list));

		// Row 1 is the second news item.
		click(row(list, 1));
		NewsInfoActivity info = next(a, NewsInfoActivity.class);
		assertEquals("心内科成功开展首例无导线起搏器植入术", text(info, R.id.news_info_title));
		assertEquals("2026-12-11", text(info, R.id.news_info_time));
		String html = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<p>"));
	}

	@Test
	public void headlinesTabPagesOnlyHeadlines() {
		GongJiKuaiXunActivity a = open();
		PullToRefreshListView list = tab(a, 1, R.id.listview);
		assertEquals(15, rows(list));
		assertEquals("关于做好冬季传染病防控工作的通知", title(row(list, 0), R.id.news_title));
		scroll(list, true);
		pullUp(list);
		assertEquals(16, rows(list));
		assertEquals("关于加强危急值报告管理的通知", title(row(list, 15), R.id.news_title));
		scroll(list, false);
		pullDown(list);
		assertEquals(15, rows(list));
		click(row(list, 0));
		assertEquals("关于做好冬季传染病防控工作的通知", text(next(a, NewsInfoActivity.class), R.id.news_info_title));
	}

	@Test
	public void bbsTabShowsReadStateMarksAPostReadAndPages() {
		GongJiKuaiXunActivity a = open();
		// The search icon in the title appears only while the BBS tab is selected.
		assertEquals(View.GONE, a.findViewById(R.id.com_title_right_image).getVisibility());
		PullToRefreshListView list = tab(a, 2, R.id.listview);
		assertEquals(View.VISIBLE, a.findViewById(R.id.com_title_right_image).getVisibility());
		assertEquals(15, rows(list));
		View first = row(list, 0);
		assertEquals("呼吸危重症病例讨论会", title(first, R.id.bbs_title));
		// A post's time is its start and end date, joined by "/".
		assertEquals("2026-12-11/2026-12-18", title(first, R.id.bbs_time));
		// Row 0 starts unread and row 2 starts read.
		assertTrue(!read(first) && read(row(list, 2)));

		click(first);
		BBSInfoActivity post = next(a, BBSInfoActivity.class);
		assertEquals("呼吸危重症病例讨论会", text(post, R.id.news_info_title));
		String html = shadowOf((WebView) post.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.startsWith("<p>"));
		// Coming back from the post, even with RESULT_CANCELED and no data, marks it read. It
		// stays read after a pull-down reload.
		shadowOf(a).receiveResult(new Intent(a, BBSInfoActivity.class), Activity.RESULT_CANCELED, null);
		assertTrue(read(row(list, 0)));
		scroll(list, false);
		pullDown(list);
		assertTrue(read(row(list, 0)));

		// page 2 brings posts 16 to 18, none twice
		scroll(list, true);
		pullUp(list);
		// Page 2 adds posts 16 to 18, for 18 rows in all.
		assertEquals(18, rows(list));
		assertEquals("门诊系统升级停机通知", title(row(list, 15), R.id.bbs_title));
		assertEquals("11月份科室质控例会安排", title(row(list, 17), R.id.bbs_title));
	}

	@Test
	public void bbsSearchFindsClearsAndReloadsTheBbsTab() {
		GongJiKuaiXunActivity a = open();
		PullToRefreshListView bbs = tab(a, 2, R.id.listview);
		assertTrue(!read(row(bbs, 10)));
		click(a, R.id.com_title_right);
		SearchNewsActivity s = next(a, SearchNewsActivity.class);
		EditText search = (EditText) s.findViewById(R.id.et_search);
		ListView found = (ListView) s.findViewById(R.id.lv_search);
		// Whitespace alone counts as empty input and shows a toast.
		send(search, "  ");
		assertEquals("请输入内容", toast());

		send(search, "培训");
		assertEquals(2, found.getCount());
		assertEquals("新版电子病历操作培训", title(row(found, 0), R.id.bbs_title));
		assertEquals("心肺复苏技能培训报名", title(row(found, 1), R.id.bbs_title));
		click(row(found, 0));
		next(s, BBSInfoActivity.class);
		shadowOf(s).receiveResult(new Intent(s, BBSInfoActivity.class), Activity.RESULT_CANCELED, null);
		// Opening a found post marks it read in the search results too.
		assertTrue(read(row(found, 0)));

		send(search, "无此标题");
		assertEquals("查无结果", toast());
		assertEquals(0, found.getCount());
		// 取消 clears the input and the results.
		click(s, R.id.tv_quxiao);
		assertEquals("", text(search));
		assertEquals(0, found.getCount());

		// back on the BBS tab, the post read from the search shows read
		shadowOf(a).receiveResult(new Intent(a, SearchNewsActivity.class), Activity.RESULT_CANCELED, null);
		settle();
		// Row 10 is the same post that the search opened first; after coming back from the search,
		// the tab shows it read.
		assertEquals("新版电子病历操作培训", title(row(bbs, 10), R.id.bbs_title));
		assertTrue(read(row(bbs, 10)));
	}
}
