/*
 * Tests the main screen as account 1001 sees it: the home banner turning on a timer and opening
 * its article, the home tiles opening their screens or an external app, and the 我的 tab with its
 * rows, profile, cache clearing and logout. Looper time is advanced by hand to turn the banner,
 * and Robolectric's package manager is given a package so the external tile can resolve it. Other
 * accounts are logged in inside a test to compare which 我的 rows show.
 */
package com.selmeria.mimc.shsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selmeria.mimc.shsy.activity.AboutWeActivity;
import com.selmeria.mimc.shsy.activity.AntibioticsInformationActivity;
import com.selmeria.mimc.shsy.activity.GongJiKuaiXunActivity;
import com.selmeria.mimc.shsy.activity.KeShiXinxiActivity;
import com.selmeria.mimc.shsy.activity.LoginActivity;
import com.selmeria.mimc.shsy.activity.MainActivity;
import com.selmeria.mimc.shsy.activity.MoneyActivity;
import com.selmeria.mimc.shsy.activity.MyPatientActivity;
import com.selmeria.mimc.shsy.activity.NewsInfoActivity;
import com.selmeria.mimc.shsy.activity.ServiceItemActivity;
import com.selmeria.mimc.shsy.activity.WeiHuActivity;
import com.selmeria.mimc.shsy.activity.WoDeZiLiaoActivity;
import com.selmeria.mimc.shsy.bean.NewListInfo;
import com.selmeria.mimc.shsy.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import cn.androiddevelop.cycleviewpager.lib.CycleViewPager;

/** The main screen: the home banner and tiles, and 我的. */
public class MainTest extends AppTest {

	@Test
	public void bannerTurnsThroughThreeNewsAndOpensTheArticle() {
		MainActivity main = loginToMain("1001");
		// The news items that the banner shows, in banner order.
		List<NewListInfo> news = main.getViewPagerList().getList();
		CycleViewPager banner = (CycleViewPager) main.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);
		ViewPager pager = (ViewPager) ((ViewGroup) banner.getView()).getChildAt(0);
		// For the three news items the pager's adapter holds five pages.
		assertEquals(5, pager.getAdapter().getCount());
		// Each 2000 ms of looper time turns the banner one item. Trace: it shows news 0, 1, 2, 0
		// before each step, so after the fourth step it shows news 1.
		for (int i = 0; i < 4; i++) {
			assertEquals(news.get(i % 3).getTitle(), text(main, R.id.tv_context));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		}
		assertEquals(news.get(1).getTitle(), text(main, R.id.tv_context));

		click(pagerPage(pager));
		NewsInfoActivity article = next(main, NewsInfoActivity.class);
		assertEquals(news.get(1).getTitle(), text(article, R.id.news_info_title));
		String html = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains(news.get(1).getTitle()));
	}

	/**
	 * ViewPager lays its pages side by side, each one width apart, so the shown page is the child
	 * whose left edge is currentItem × width. Throws if no child matches.
	 */
	private static View pagerPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return page;
			}
		}
		throw new AssertionError("no page shown");
	}

	@Test
	public void tilesOpenTheirScreensAndTheExternalApp() {
		MainActivity main = loginToMain("1001");
		// Tiles and screens are paired by index.
		int[] tiles = { R.id.gongjikuaixun, R.id.keshixinxi, R.id.wodebingren, R.id.ll_more };
		Class<?>[] screens = { GongJiKuaiXunActivity.class, KeShiXinxiActivity.class, MyPatientActivity.class,
				AntibioticsInformationActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			// getNextStartedActivity takes each started intent off the queue, so each tile is
			// checked against its own intent.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		// With the package not installed, the tile shows a toast and starts nothing.
		click(main, R.id.jixiaochaxun);
		assertEquals("没安装此APP", toast());
		assertNull(shadowOf(main).getNextStartedActivity());

		installApp("com.weibaobiao");
		click(main, R.id.jinrishoushu);
		Intent external = shadowOf(main).getNextStartedActivity();
		assertEquals("com.weibaobiao", external.getComponent().getPackageName());
		// The external app is started with a fixed report id and the user's 工号.
		assertEquals("f73f42a36c1847c198176865b5fa4c32", external.getStringExtra("reportId"));
		assertEquals("1001", external.getStringExtra("username"));
	}

	/**
	 * installPackage makes the package known to the package manager, and the resolve info makes a
	 * MAIN/LAUNCHER intent for that package resolve to an activity named after it.
	 */
	private static void installApp(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(CrashApplication.getInstance().getPackageManager()).installPackage(info);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = packageName;
		activity.name = packageName + ".MainActivity";
		android.content.pm.ResolveInfo resolve = new android.content.pm.ResolveInfo();
		resolve.activityInfo = activity;
		shadowOf(CrashApplication.getInstance().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
	}

	@Test
	public void myCenterShowsTheUserAndMaintenanceOnlyForCode02() {
		MainActivity main = loginToMain("1001");
		click(main, R.id.tab_four);
		assertEquals("1001", text(main, R.id.tv_gonghao));
		assertEquals(CrashApplication.getInstance().getUserInfo().getName(), text(main, R.id.tv_name));
		// For 1001 the maintenance row is shown.
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_weihu).getVisibility());
		int[] rows = { R.id.rl_fuwu, R.id.rl_gongzi, R.id.rl_weihu, R.id.rl_setting };
		Class<?>[] screens = { ServiceItemActivity.class, MoneyActivity.class, WeiHuActivity.class, AboutWeActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		click(main, R.id.rl_wo);
		WoDeZiLiaoActivity profile = next(main, WoDeZiLiaoActivity.class);
		assertEquals(text(main, R.id.tv_name), text(profile, R.id.tv_name));
		assertEquals(CrashApplication.getInstance().getUserInfo().getPosition(), text(profile, R.id.tv_zhicheng));
		assertEquals(CrashApplication.getInstance().NowKeShi.getKeShiName(), text(profile, R.id.tv_ksname));

		// Logs other accounts in within the same test: neither 1002 nor 1003 sees the maintenance
		// row, and for 1003 its separator line is hidden too.
		MainActivity holder = loginToMain("1002");
		click(holder, R.id.tab_four);
		assertEquals(View.GONE, holder.findViewById(R.id.rl_weihu).getVisibility());

		MainActivity none = loginToMain("1003");
		click(none, R.id.tab_four);
		assertEquals(View.GONE, none.findViewById(R.id.rl_weihu).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.rl_weihu_line).getVisibility());
	}

	@Test
	public void clearingTheCacheEmptiesIt() throws Exception {
		MainActivity main = loginToMain("1001");
		// Writes 4096 bytes into the app's cache directory before 我的 is opened and measures the
		// cache.
		FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "page.html"));
		out.write(new byte[4096]);
		out.close();
		// External storage is reported as mounted, so the cache size that 我的 shows is computed
		// with it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(main, R.id.tab_four);
		// the page and the image cache's journal
		assertEquals("4.03KB", text(main, R.id.tv_clean));
		click(main, R.id.rl_huancun);
		// Clearing the cache shows "0K", and a second tap only shows a toast.
		assertEquals("0K", text(main, R.id.tv_clean));
		click(main, R.id.rl_huancun);
		assertEquals("您已经清除过了", toast());
	}

	@Test
	public void logoutAsksThenReturnsToLogin() {
		MainActivity main = loginToMain("1001");
		click(main, R.id.tab_four);
		click(main, R.id.ll_exit_login);
		android.app.Dialog hint = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog and starts no activity.
		click(hint.findViewById(R.id.dialog_info_cancle));
		assertTrue(!hint.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		click(main, R.id.ll_exit_login);
		// OK starts the login screen, finishes the main screen, clears the saved user name and
		// sets the first-start flag again.
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_info_OK));
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		SharePreferenceUtil prefs = new SharePreferenceUtil(main);
		assertEquals("", prefs.getUserName());
		assertTrue(prefs.isFristComing());
	}
}
