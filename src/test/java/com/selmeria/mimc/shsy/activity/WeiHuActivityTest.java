/*
 * Robolectric tests for the permission maintenance screen and its search screen. Each test logs in
 * as 1001, picks a department from the title-bar popup and checks the holders listed for it. A
 * revoke taps a holder, confirms the AlertDialog matched by its title and checks the reloaded
 * list. A grant goes through SearchQuanXianActivity, which finishes and opens a new WeiHuActivity.
 * One test posts a revoke straight through HttpUtil so that the server refuses the screen's later
 * revoke. Another edits the user's permission list to show which entry allows revoking.
 */
package com.selmeria.mimc.shsy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.mimc.shsy.AppTest;
import com.selmeria.mimc.shsy.CrashApplication;
import com.selmeria.mimc.shsy.R;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.bean.UserPermission;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.selmeria.mimc.shsy.request.DeptGroupReq;
import com.selmeria.mimc.shsy.response.DeptUserRes;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** 维护: the department's holders, revoking, switching department; 搜索: granting. */
public class WeiHuActivityTest extends AppTest {

	private static ListView list(WeiHuActivity weihu) {
		return (ListView) weihu.findViewById(R.id.lv);
	}

	private static String names(ListView lv) {
		StringBuilder names = new StringBuilder();
		// Positions start at 0 because this list has no header, and each row view is built fresh
		// with getView.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			names.append(text(lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name))).append(' ');
		}
		return names.toString().trim();
	}

	private static void tap(ListView lv, int position) {
		// A real row view is passed to the click, and settle() lets the resulting request
		// complete.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		settle();
	}

	private static void confirm(String title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title check makes sure the confirmation dialog is the right one before accepting it.
		assertEquals(title, shadowOf(dialog).getTitle());
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/** Picks the department from the title bar's drop-down. */
	private static void pick(WeiHuActivity weihu, String dept) {
		click(weihu, R.id.com_title_right_text);
		ListView ks = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.lv_ks_date);
		List<KeShiInfo> infos = CrashApplication.getInstance().getKeShiInfos();
		// The popup is tapped at the department's index in the shared list, which requires this
		// popup to keep that order. A name that is not found taps nothing, and the title assertion
		// then fails.
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).getKeShiName().equals(dept)) {
				tap(ks, i);
			}
		}
		assertEquals(dept, text(weihu, R.id.com_title_center_text));
	}

	@Test
	public void holdersSwitchDepartmentAndRevoke() {
		login("1001");
		WeiHuActivity weihu = start(WeiHuActivity.class);
		pick(weihu, "心内科");
		ListView lv = list(weihu);
		assertEquals("王建国 李晓梅 周婷", names(lv));
		ListAdapter adapter = lv.getAdapter();
		// Row 0 shows 取消权限 in #EE6A50 and is disabled, while row 1 can be tapped.
		TextView fixed = (TextView) adapter.getView(0, null, lv).findViewById(R.id.tv_quanxian);
		assertEquals("取消权限", text(fixed));
		assertEquals(Color.parseColor("#EE6A50"), fixed.getCurrentTextColor());
		assertFalse(adapter.isEnabled(0));
		assertTrue(adapter.isEnabled(1));

		pick(weihu, "消化内科");
		assertEquals("王建国 陈静", names(list(weihu)));
		tap(list(weihu), 1);
		confirm("确定要取消权限吗？");
		assertEquals("王建国", names(list(weihu)));
		// A new screen shows the same single holder, so the revoke persists in the fake server and
		// not only in the old adapter.
		assertEquals("王建国", names(list(start(WeiHuActivity.class))));
	}

	@Test
	public void revokeRefusedByTheServerKeepsTheHolder() {
		login("1001");
		WeiHuActivity weihu = start(WeiHuActivity.class);
		pick(weihu, "心内科");
		// another maintainer revokes 李晓梅 first
		DeptGroupReq req = new DeptGroupReq();
		req.setOperType("2025");
		req.setAccount("1002");
		req.setDeptName("心内科");
		// The post uses the same HttpUtil with no callback, so it changes only the server's state,
		// and settle() lets it complete.
		HttpUtil.getInstance().CommPost(req, DeptUserRes.class, null);
		settle();
		// The screen's list is not reloaded, so row 1 is still the revoked holder. The server
		// refuses the revoke, and the list stays as it was.
		tap(list(weihu), 1);
		confirm("确定要取消权限吗？");
		assertEquals("该工号没有本科室的权限", toast());
		assertEquals("王建国 李晓梅 周婷", names(list(weihu)));
	}

	@Test
	public void revokeNeedsPermission02AtAnyPlace() {
		login("1001");
		List<UserPermission> permission = CrashApplication.getInstance().getUserInfo().getPermission();
		// Removing entry 0 shifts the former second entry to index 0, and revoking still works.
		UserPermission publish = permission.remove(0);
		WeiHuActivity weihu = start(WeiHuActivity.class);
		pick(weihu, "心内科");
		tap(list(weihu), 1);
		confirm("确定要取消权限吗？");
		assertEquals("王建国 周婷", names(list(weihu)));

		// set(0, publish) overwrites that shifted entry, so the user loses it and the next revoke
		// is refused.
		permission.set(0, publish);
		tap(list(weihu), 1);
		assertEquals("您无操作取消权限功能", toast());
	}

	@Test
	public void searchGrantsTheDepartmentsPermission() {
		login("1001");
		WeiHuActivity weihu = start(WeiHuActivity.class);
		pick(weihu, "心内科");
		click(weihu, R.id.com_title_right_image);
		// The right-hand image finishes the maintenance screen and opens the search screen.
		assertTrue(weihu.isFinishing());
		SearchQuanXianActivity search = next(weihu, SearchQuanXianActivity.class);
		click(search, R.id.tv_search);
		assertEquals("查询内容不能为空", toast());

		type(search, R.id.et_search, "张");
		click(search, R.id.tv_search);
		ListView lv = (ListView) search.findViewById(R.id.lv);
		// Searching for 张 finds one user, listed under 骨科.
		assertEquals(1, lv.getAdapter().getCount());
		TextView row = (TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_ks);
		assertEquals("骨科", text(row));
		tap(lv, 0);
		confirm("确定给与张伟权限吗？");
		assertEquals("添加权限成功", toast());
		assertTrue(search.isFinishing());
		// The maintenance screen started after the grant lists the new holder after the three
		// existing ones.
		assertEquals("王建国 李晓梅 周婷 张伟", names(list(next(search, WeiHuActivity.class))));
	}
}
