package com.selmeria.mimc.shsy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import com.selmeria.mimc.shsy.activity.LoginActivity;
import com.selmeria.mimc.shsy.activity.WelcomActivity;
import com.selmeria.mimc.shsy.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/**
 * Starts the app the way the launcher does (README: the start command). Not part of the test
 * suite: it launches WelcomActivity against the server named by mimc.server, lets its timers and
 * the server's replies run for mimc.seconds (default 10), follows each screen it opens, prints the
 * screen it reached and saves a PNG of it to target/screen.png. With mimc.account (a 工号) it logs
 * in on the login screen as a user would: types the 工号, taps 获取验证码, reads the code from the
 * stand-in server's SMS (GET /SHRMYY/sms) and taps 登录.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	/**
	 * Reads the SMS line before asking, so an older code is not taken for the new one. It then
	 * polls up to 100 times at 50 ms (about 5 s), idling the looper so the request goes out. If
	 * the line never changes, the old line is typed anyway.
	 */
	private static void logIn(Activity login, String account) throws Exception {
		URL phone = new URL("http://" + Config.IP + "/SHRMYY/sms?account=" + account);
		String before = read(phone), code = before;
		((TextView) login.findViewById(R.id.et_username)).setText(account);
		login.findViewById(R.id.tv_yanzhengma).performClick();
		for (int i = 0; i < 100 && code.equals(before); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			code = read(phone);
		}
		System.out.println("SMS code for " + account + ": " + code);
		((TextView) login.findViewById(R.id.et_userpwd)).setText(code);
		login.findViewById(R.id.btn_login).performClick();
	}

	private static String read(URL url) throws Exception {
		try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
			// An empty reply gives "", which counts as unchanged until a line appears.
			return in.hasNextLine() ? in.nextLine().trim() : "";
		}
	}

	@Test
	public void launch() throws Exception {
		System.out.println("Server: " + Config.URL);
		Activity screen = Robolectric.buildActivity(WelcomActivity.class).setup().get();
		// mimc.seconds is in seconds; the default of 10 gives 10000 ms.
		long end = System.currentTimeMillis() + 1000L * Integer.getInteger("mimc.seconds", 10);
		while (System.currentTimeMillis() < end) {
			// Advancing the looper's clock fires the screens' timers, and the sleep lets server
			// replies arrive on other threads.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			// Only intents started by the current screen are followed; each new screen replaces
			// it.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
				System.out.println("Opened " + type.getSimpleName());
				if (screen instanceof LoginActivity && System.getProperty("mimc.account") != null) {
					logIn(screen, System.getProperty("mimc.account"));
				}
			}
		}
		System.out.println("Screen reached: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so the screen must be set up before
		// this line.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
	}
}
