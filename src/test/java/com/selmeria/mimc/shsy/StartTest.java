/*
 * Robolectric tests for start-up: the splash screen, login by SMS code and the automatic login on
 * later starts. They check results through toasts, the activity started next, the fake server's
 * outbox and stored codes, and the saved user name. The main looper is advanced by explicit
 * durations to cover the splash delay and the code countdown. The last two tests change the
 * server's replies or HTTP status to reach the news and error paths.
 */
package com.selmeria.mimc.shsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.selmeria.mimc.shsy.activity.LoginActivity;
import com.selmeria.mimc.shsy.activity.MainActivity;
import com.selmeria.mimc.shsy.activity.WelcomActivity;
import com.selmeria.mimc.shsy.util.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash, the login by SMS code and the auto-login. */
public class StartTest extends AppTest {

	@Test
	public void firstRunGoesFromSplashToLogin() {
		WelcomActivity welcome = start(WelcomActivity.class);
		assertTrue(text(welcome, R.id.tv_versionName).startsWith("当前版本号为:V1.0"));
		// Idling 2000 ms covers the splash delay, so a first run reaches LoginActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		next(welcome, LoginActivity.class);
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void codeRequestWithEmptyAccountSendsNothing() {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tv_yanzhengma);
		assertEquals("工号不能为空！！", toast());
		// No dialog and an empty outbox show that an empty account is refused before any request
		// is sent.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(server.outbox().isEmpty());
	}

	@Test
	public void codeGoesOutCountsDownAndLogsIn() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_username, "1001");
		click(login, R.id.tv_yanzhengma);
		assertEquals("验证发送成功，请注意查收！！", toast());
		TextView button = (TextView) login.findViewById(R.id.tv_yanzhengma);
		assertFalse(button.isEnabled());
		assertTrue(text(button), text(button).contains("秒"));
		// Sixty-one seconds lets the countdown finish, which re-enables the button and restores
		// its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", text(button));
		assertTrue(button.isEnabled());

		// The code is read back from the fake server for the account it was sent to.
		type(login, R.id.et_userpwd, server.lastCode("1001"));
		click(login, R.id.btn_login);
		MainActivity main = next(login, MainActivity.class);
		assertEquals("1001", CrashApplication.getInstance().getUserInfo().getAccount());
		assertTrue(main.getViewPagerList().getList().size() >= 3);
		// Logging in saves the account name, which later starts use for the automatic login.
		assertEquals("1001", new SharePreferenceUtil(login).getUserName());
	}

	@Test
	public void emptyOrWrongCodeAndUnknownAccountAreRefused() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_username, "1001");
		click(login, R.id.tv_yanzhengma);
		// Logging in with no code typed must be refused with its own toast.
		click(login, R.id.btn_login);
		assertEquals("验证码不能为空！！", toast());
		String code = server.lastCode("1001");
		// The typed code always differs from the real one: 000000, or 111111 when the real code is
		// 000000.
		type(login, R.id.et_userpwd, code.equals("000000") ? "111111" : "000000");
		click(login, R.id.btn_login);
		assertEquals("验证码错误", toast());
		assertNull(shadowOf(login).getNextStartedActivity());

		type(login, R.id.et_username, "9999");
		click(login, R.id.tv_yanzhengma);
		assertEquals("工号9999不存在", toast());
		// The server stores no code for an unknown account.
		assertNull(server.lastCode("9999"));
	}

	@Test
	public void laterStartLogsTheSavedAccountIn() {
		next(login("1002"), MainActivity.class);
		WelcomActivity welcome = start(WelcomActivity.class);
		// Idling 1000 ms and then settle() lets both the splash delay and the login reply
		// complete.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		settle();
		next(welcome, MainActivity.class);
		assertEquals("1002", CrashApplication.getInstance().getUserInfo().getAccount());
	}

	@Test
	public void laterStartGoesToLoginWhenTheAccountIsGoneOrTheNetworkIsDown() {
		next(login("1002"), MainActivity.class);
		// Replacing the saved name with an unknown account makes the automatic login fail. The
		// splash then falls back to LoginActivity and closes its dialog.
		new SharePreferenceUtil(RuntimeEnvironment.getApplication()).setUserName("9999");
		WelcomActivity welcome = start(WelcomActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		settle();
		next(welcome, LoginActivity.class);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Offline, the automatic login fails with the OFFLINE toast and still ends on
		// LoginActivity.
		offline();
		welcome = start(WelcomActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		settle();
		assertEquals(OFFLINE, toast());
		next(welcome, LoginActivity.class);
	}

	@Test
	public void loginOpensTheMainScreenWithFewerThanThreeNewsOrNone() {
		// Key 2000's reply is replaced first with one news item and then with none. The main
		// screen must open in both cases.
		replies.put("2000", "{\"List\":[{\"Title\":\"院内新闻\",\"TitleImg\":\"\"}]}");
		MainActivity main = loginToMain("1001");
		assertEquals("院内新闻", text(main, R.id.tv_context));
		replies.put("2000", "{\"List\":[]}");
		loginToMain("1001");
	}

	@Test
	public void anErrorStatusIsAFailure() {
		// With status 500, the reply body is not used, and the toast shows the IOException's text.
		status = 500;
		replies.put("2004", "{\"errMsgNo\":0}");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_username, "1001");
		click(login, R.id.tv_yanzhengma);
		assertEquals("java.io.IOException: HTTP 500", toast());
	}
}
