package com.selmeria.mimc.shsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iss.view.pulltorefresh.PullToRefreshListView;
import com.selmeria.mimc.shsy.activity.LoginActivity;
import com.selmeria.mimc.shsy.activity.MainActivity;
import com.selmeria.mimc.shsy.bean.KeShiInfo;
import com.selmeria.mimc.shsy.net.HttpUtil;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

import hospital.stub.HospitalServer;

/**
 * Base of the app's tests: the stand-in hospital server runs in-process on a free loopback port,
 * and mimc.server points the app at it before Config loads. Each test starts from the server's
 * sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final HospitalServer server;

	static {
		try {
			// Port 0 lets the system pick a free port.
			server = HospitalServer.start(0);
		} catch (java.io.IOException e) {
			// A failure here fails every test class built on AppTest.
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("mimc.server", "127.0.0.1:" + server.getPort());
	}

	/** Operations whose reply a test puts in place of the server's: a JSON body, or null for no network. */
	protected static final Map<String, String> replies = new HashMap<>();
	/** The operation and JSON of every request sent, in order. */
	protected static final List<String[]> sent = new ArrayList<>();
	/** What a failed request shows, as the screens print it. */
	protected static final String OFFLINE = "java.io.IOException: network is unreachable";
	/** The HTTP status of the replies put in place. */
	protected static int status;

	@Before
	public void resetServer() {
		// These statics live across tests in one JVM, so each is reset here.
		server.reset();
		replies.clear();
		sent.clear();
		status = 200;
		try {
			// the support library's broadcast manager outlives a test, with the receivers of its screens
			Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
			broadcasts.setAccessible(true);
			// With the static nulled, the next getInstance builds a fresh manager with no
			// receivers.
			broadcasts.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		List<Interceptor> interceptors = client().interceptors();
		// The client is shared across tests, so the interceptor is added only once.
		if (interceptors.isEmpty()) {
			interceptors.add(AppTest::intercept);
		}
	}

	private static Response intercept(Interceptor.Chain chain) throws IOException {
		Buffer body = new Buffer();
		// Every request is read as a form body; each pair must hold "=".
		chain.request().body().writeTo(body);
		Map<String, String> form = new HashMap<>();
		for (String pair : body.readUtf8().split("&")) {
			// Limit 2 keeps any "=" inside a value.
			String[] kv = pair.split("=", 2);
			form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		String type = form.get("type");
		// Recorded before the reply is chosen, so failed requests are counted too.
		sent.add(new String[] { type, form.get("gson") });
		if (!replies.containsKey(type) && !replies.containsKey("*")) {
			return chain.proceed(chain.request());
		}
		// A reply for the exact operation wins over "*".
		String reply = replies.containsKey(type) ? replies.get(type) : replies.get("*");
		// A null reply, as offline() sets, fails the call as a network error.
		if (reply == null) {
			throw new IOException("network is unreachable");
		}
		// Replies put in place carry status, 200 unless a test changes it.
		return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status)
				.body(ResponseBody.create(MediaType.parse("application/json"), reply)).build();
	}

	/** Every request fails as with no network. */
	protected static void offline() {
		replies.put("*", null);
	}

	/** The JSON of the last request of that operation. */
	protected static String last(String type) {
		String json = null;
		for (String[] request : sent) {
			// Keeps overwriting so the last match wins; null when there is none.
			json = request[0].equals(type) ? request[1] : json;
		}
		return json;
	}

	/** Runs the main looper until no request is in flight and every reply has been delivered. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// Idles again because a delivered reply may post more work or start another request.
			if (runningCalls() == 0) {
				shadowOf(Looper.getMainLooper()).idle();
				if (runningCalls() == 0) {
					return;
				}
			}
			try {
				// Gives the network threads time to finish before the next check.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		throw new AssertionError("the server's reply did not arrive");
	}

	private static int runningCalls() {
		return client().getDispatcher().getRunningCallCount();
	}

	private static OkHttpClient client() {
		try {
			// Makes sure HttpUtil's static client exists before its field is read.
			HttpUtil.getInstance();
			Field field = HttpUtil.class.getDeclaredField("okHttpClient");
			field.setAccessible(true);
			return (OkHttpClient) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent());
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs the screen through create, start and resume; settle then waits for the
		// requests it sends on opening.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** The screen that activity opened last, asserted to be of the given type, and started. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was opened", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Logs in through the login screen with the code that the server's SMS carried. */
	protected static LoginActivity login(String account) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_username, account);
		click(login, R.id.tv_yanzhengma);
		// Must follow the code request; click has waited for it, so the server holds the code by
		// now.
		type(login, R.id.et_userpwd, server.lastCode(account));
		click(login, R.id.btn_login);
		return login;
	}

	/** Logs in and opens the main screen. */
	protected static MainActivity loginToMain(String account) {
		return next(login(account), MainActivity.class);
	}

	/** Logs 1001 (心内科 and 消化内科) in, on 心内科. */
	protected static void loginOnCardiology() {
		login("1001");
		select("心内科");
	}

	/** Makes the logged-in user's department of that name the current one. */
	protected static void select(String name) {
		CrashApplication app = CrashApplication.getInstance();
		for (KeShiInfo dept : app.getKeShiInfos()) {
			if (dept.getKeShiName().equals(name)) {
				// An unknown name leaves the current department unchanged.
				app.NowKeShi = dept;
			}
		}
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	protected static void click(View view) {
		view.performClick();
		// Every click waits for its requests, so checks right after it see the replies.
		settle();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.findViewById(id));
	}

	protected static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void pullDown(PullToRefreshListView list) {
		// A drag from y=10 to y=600 moves down the list; pullUp reverses it.
		drag(list, 10, 600);
	}

	protected static void pullUp(PullToRefreshListView list) {
		drag(list, 600, 10);
	}

	private static void drag(View view, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		// Down, move and up, 50 ms apart, form one gesture.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 10, toY, 0));
		settle();
	}
}
