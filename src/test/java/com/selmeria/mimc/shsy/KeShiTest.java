/*
 * Tests 科室信息 for a logged-in member: the department picture scaled to the screen width, switching
 * department from a popup, the notice list with pull-down reload, a notice's replies and adding a
 * reply, and publishing a notice. The pull-to-refresh helpers come from NewsTest, and another
 * member's notice is posted straight through HttpUtil. Picture checks poll the image loader's
 * memory cache, because the loader works on its own threads while Robolectric runs only the main
 * looper.
 */
package com.selmeria.mimc.shsy;

import static com.selmeria.mimc.shsy.NewsTest.inner;
import static com.selmeria.mimc.shsy.NewsTest.row;
import static com.selmeria.mimc.shsy.NewsTest.rows;
import static com.selmeria.mimc.shsy.NewsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selmeria.mimc.shsy.activity.FbAnnouncementActivity;
import com.selmeria.mimc.shsy.activity.KeShiXinxiActivity;
import com.selmeria.mimc.shsy.activity.KsAnnouncementDetailActivity;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.net.ResultCallback;
import com.selmeria.mimc.shsy.request.DeptNoticeReq;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 科室信息: the department picture, switching department, the notices, replies and publishing. */
public class KeShiTest extends AppTest {

	/** Logs 1001 in (心内科 and 消化内科, may publish) and opens 科室信息 on 心内科. */
	private static KeShiXinxiActivity open() {
		// Logs 1001 in through AppTest's helper, then opens 科室信息.
		loginOnCardiology();
		return start(KeShiXinxiActivity.class);
	}

	/** Runs the main looper until the image loader's threads have loaded that picture. */
	private static boolean loaded(String url) {
		// Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about ten seconds in
		// all. Real sleeping is needed because the loader's threads do not run on the looper. The
		// looper is idled once more after a hit, so the display callback that sets the view's size
		// also runs. Returns false on a timeout or an interrupt.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// findCachedBitmapsForImageUri matches every cached size of that URI, not only one
			// exact cache key.
			if (!MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache()).isEmpty()) {
				shadowOf(Looper.getMainLooper()).idle();
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		return false;
	}

	private static String pictureOf(String dept) {
		// Builds the picture URL on the local server that AppTest runs, at whatever port it has
		// bound.
		return "http://127.0.0.1:" + server.getPort() + "/SHRMYY/img/" + dept + ".png";
	}

	private static String text(View row, int id) {
		// Looks up the id inside a single row view, not in the whole activity.
		return AppTest.text(row.findViewById(id));
	}

	@Test
	public void introShowsThePictureToTheWidthAndASwitchReloadsIt() {
		KeShiXinxiActivity a = open();
		assertEquals("心内科", text(a, R.id.com_title_center_text));
		assertTrue(loaded(pictureOf("dept0101")));
		// the served pictures are 160 x 120
		assertEquals(a.mScreenWidth * 3 / 4, a.findViewById(R.id.iv_ks_imge).getLayoutParams().height);

		click(a, R.id.com_title_right);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup is not part of the activity's view tree, so its list is reached through the
		// popup's content view.
		ListView names = (ListView) popup.getContentView().findViewById(R.id.lv_ks_date);
		assertEquals(2, names.getCount());
		// Picks whichever row of the two shows 消化内科, so the test does not depend on the order of
		// the popup's rows.
		int other = text(row(names, 0), R.id.tv_ksName).equals("消化内科") ? 0 : 1;
		names.performItemClick(row(names, other), other, other);
		settle();
		assertFalse(popup.isShowing());
		assertEquals("消化内科", text(a, R.id.com_title_center_text));
		// The chosen department is also stored in the application's NowKeShi, where other screens
		// read it.
		assertEquals("消化内科", CrashApplication.getInstance().NowKeShi.getKeShiName());
		assertTrue(loaded(pictureOf("dept0102")));
	}

	@Test
	public void noticesListWithTimesAndAPullDownReloads() {
		KeShiXinxiActivity a = open();
		// Page 1 of the tab pager is the notice list.
		PullToRefreshListView list = tab(a, 1, R.id.lv_ks_gonggao);
		assertEquals(3, rows(list));
		assertEquals("病历质控反馈", text(row(list, 0), R.id.ksannouncement_title));
		assertEquals("2026-12-10 11:20:00", text(row(list, 0), R.id.ksannouncement_time));
		assertEquals("12月份科室排班表", text(row(list, 2), R.id.ksannouncement_title));

		// another member of the department publishes
		DeptNoticeReq req = new DeptNoticeReq();
		req.setDeptName("心内科");
		req.setNoticeTital("周五科室聚餐");
		req.setNoticeContent("周五晚六点，食堂二楼。");
		req.setDoctorId("1002");
		req.setOperType("2008");
		// Posts the notice directly, as member 1002 would. The callbacks are empty because only
		// the server's state matters, and settle waits for the reply.
		HttpUtil.getInstance().CommPost(req, Object.class, new ResultCallback<Object>() {
			public void onError(Request request, Exception e) {
			}

			public void onResponse(Object response) {
			}
		});
		settle();
		// The list is scrolled to the top first, because a pull-down only starts from there. The
		// reload then puts the newest notice first.
		NewsTest.scroll(list, false);
		pullDown(list);
		assertEquals(4, rows(list));
		assertEquals("周五科室聚餐", text(row(list, 0), R.id.ksannouncement_title));
	}

	@Test
	public void noticeShowsRepliesAndTakesANewOne() {
		KeShiXinxiActivity a = open();
		PullToRefreshListView list = tab(a, 1, R.id.lv_ks_gonggao);
		// The position is 3 for row 2 because the list's header takes adapter position 0.
		inner(list).performItemClick(row(list, 2), 3, 3);
		KsAnnouncementDetailActivity notice = next(a, KsAnnouncementDetailActivity.class);
		assertTrue(text(notice, R.id.tv_content).startsWith("12月份排班表已发布在护士站"));
		// The title's right-hand text shows the reply count.
		assertEquals("2评论", text(notice, R.id.com_title_right_text));
		ListView replies = (ListView) notice.findViewById(R.id.lv_ks_detail);
		View first = row(replies, 0);
		assertEquals("李晓梅", text(first, R.id.tv_name));
		assertEquals("收到，已核对。", text(first, R.id.tv_content));
		assertFalse(text(first, R.id.tv_time).isEmpty());
		assertEquals("1楼", text(first, R.id.tv_louceng));
		// The loader's URI for a view has "_" and a size appended, so splitting on "_" leaves the
		// picture URL.
		assertEquals(pictureOf("u1002"), ImageLoader.getInstance().getLoadingUriForView((ImageView) first.findViewById(R.id.iv_head)).split("_")[0]);
		assertEquals("2楼", text(row(replies, 1), R.id.tv_louceng));

		// Whitespace alone counts as an empty reply: it only shows a toast and leaves the count at
		// 2.
		type(notice, R.id.et_pinglun, "  ");
		click(notice, R.id.btn_fabiao);
		assertEquals("评论不能为空！！", toast());
		assertEquals(2, replies.getCount());
		type(notice, R.id.et_pinglun, "明白，谢谢。");
		click(notice, R.id.btn_fabiao);
		assertEquals("评论成功", toast());
		// A successful reply clears the input, raises the count to 3, and adds the logged-in
		// user's reply at the end, timed "刚刚".
		assertEquals("", text(notice, R.id.et_pinglun));
		assertEquals("3评论", text(notice, R.id.com_title_right_text));
		View mine = row(replies, 2);
		assertEquals("王建国", text(mine, R.id.tv_name));
		assertEquals("明白，谢谢。", text(mine, R.id.tv_content));
		assertEquals("刚刚", text(mine, R.id.tv_time));
	}

	@Test
	public void publishingNeedsTitleAndContentAndTheNoticeJoinsTheList() {
		KeShiXinxiActivity a = open();
		PullToRefreshListView list = tab(a, 1, R.id.lv_ks_gonggao);
		click(a, R.id.iv_fabiao);
		FbAnnouncementActivity publish = next(a, FbAnnouncementActivity.class);
		// Validation checks the title first, then the content, and each failure only shows a
		// toast.
		click(publish, R.id.com_title_right_text);
		assertEquals("标题不能为空", toast());
		type(publish, R.id.et_announcement_title, "元旦值班安排");
		click(publish, R.id.com_title_right_text);
		assertEquals("内容不能为空", toast());
		type(publish, R.id.et_announcement_context, "请于12月25日前报科室。");
		click(publish, R.id.com_title_right_text);
		assertEquals("发布成功", toast());
		assertTrue(publish.isFinishing());

		// Robolectric does not deliver an activity result by itself, so the publish screen's
		// result is handed to the 科室信息 screen, which reloads the notices.
		shadowOf(a).receiveResult(new Intent(a, FbAnnouncementActivity.class), shadowOf(publish).getResultCode(),
				shadowOf(publish).getResultIntent());
		settle();
		assertEquals(4, rows(list));
		assertEquals("元旦值班安排", text(row(list, 0), R.id.ksannouncement_title));
	}

	@Test
	public void oneDepartmentWithoutPermissionHasNoSwitchNorPublishing() {
		// 1003 belongs to one department (骨科) and may not publish, so the switch button and the
		// publish button are both GONE.
		login("1003");
		KeShiXinxiActivity a = start(KeShiXinxiActivity.class);
		assertEquals("骨科", text(a, R.id.com_title_center_text));
		assertEquals(View.GONE, a.findViewById(R.id.com_title_right).getVisibility());
		PullToRefreshListView list = tab(a, 1, R.id.lv_ks_gonggao);
		assertEquals(View.GONE, a.findViewById(R.id.iv_fabiao).getVisibility());
		assertEquals(0, rows(list));
		// An empty notice list shows the no-more-data toast.
		assertEquals("无更多数据！", toast());
	}

	@Test
	public void failuresAreShownAndTheScreensWorkAgainOnline() {
		KeShiXinxiActivity a = open();
		PullToRefreshListView list = tab(a, 1, R.id.lv_ks_gonggao);
		offline();
		NewsTest.scroll(list, false);
		pullDown(list);
		assertEquals(OFFLINE, toast());

		click(a, R.id.iv_fabiao);
		FbAnnouncementActivity publish = next(a, FbAnnouncementActivity.class);
		type(publish, R.id.et_announcement_title, "元旦值班安排");
		type(publish, R.id.et_announcement_context, "请于12月25日前报科室。");
		// Clears the earlier toast, so the next assertion sees only the toast from this click.
		ShadowToast.reset();
		click(publish, R.id.com_title_right_text);
		assertEquals(OFFLINE, toast());
		// A failed publish closes the loading dialog and keeps the screen open with its text,
		// ready to try again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(publish.isFinishing());

		ShadowToast.reset();
		// The detail screen still opens offline; only loading its replies fails.
		inner(list).performItemClick(row(list, 2), 3, 3);
		KsAnnouncementDetailActivity notice = next(a, KsAnnouncementDetailActivity.class);
		assertEquals(OFFLINE, toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		replies.clear();
		// The same screen, still holding the typed title and content, publishes on this second
		// try.
		click(publish, R.id.com_title_right_text);
		assertEquals("发布成功", toast());
		NewsTest.scroll(list, false);
		pullDown(list);
		assertEquals(4, rows(list));
		type(notice, R.id.et_pinglun, "收到。");
		click(notice, R.id.btn_fabiao);
		// The reply goes through on the detail screen opened while offline, and the count moves
		// from 2 to 3.
		assertEquals("3评论", text(notice, R.id.com_title_right_text));
	}
}
