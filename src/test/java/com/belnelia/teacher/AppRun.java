package com.belnelia.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.utils.CacheUtils;
import com.belnelia.teacher.utils.MyNotificationUtil;
import com.belnelia.teacher.utils.chat.HandleCMDAction;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.weather.WeatherApi;
import com.easemob.chat.EMChatManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The host's part in tests and in the start: brings up the stand-in server, points the app's address settings
 * at it, launches the launcher Activity and hands on the Activities the app starts, as Android would.
 */
public class AppRun {
	public final BackendServer server = BackendServer.start();

	public AppRun() {
		// a new process: no app singleton, setting or throttle left from an earlier run; the phone's storage mounted
		ReflectionHelpers.setStaticField(MySPLastLoginAccount.class, "myNotifyPreference", null);
		ReflectionHelpers.setStaticField(MyPreference.class, "myNotifyPreference", null);
		ReflectionHelpers.setStaticField(CacheUtils.class, "mSharedPreferences", null);
		HandleCMDAction.time = 0;
		MyNotificationUtil.mFirstTime = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyServletUrls.UrlAddress = server.getBaseUrl();
		UpYunStrings.UrlAddress = server.getBaseUrl();
		WeatherApi.UrlAddress = server.getBaseUrl();
		MyServletUrls.UrlMyHtml = server.getBaseUrl().replaceAll("/$", "");// the app's web host, named without the slash
	}

	public void stop() {
		EMChatManager.getInstance().logout(null);
		server.stop();
	}

	/** Runs the main thread (its clock 50 ms a step), and the app's background work, until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	public static LoginActivity launch() {
		return Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
	}

	/** A later start (the guide seen before): logs in through the login form and returns the main tabs. */
	public static MainTabActivity login(String phone, String password) throws Exception {
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		final LoginActivity login = launch();
		waitFor(() -> login.findViewById(R.id.activity_login_bt_login) != null);
		type(login, R.id.activity_login_user_name, phone);
		type(login, R.id.activity_login_user_password, password);
		click(login, R.id.activity_login_bt_login);
		return next(login, MainTabActivity.class);
	}

	/** The Activity shown in the main tabs' current tab. */
	public static Activity tab(MainTabActivity main) {
		return main.getLocalActivityManager().getActivity(main.getTabHost().getCurrentTabTag());
	}

	/** Waits until {@code from} starts an Activity, then pauses {@code from} (with its tab screen) and creates and shows that one as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		if (!expected.getName().equals(started[0].getComponent().getClassName())) {
			throw new AssertionError("started " + started[0].getComponent().getClassName());
		}
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(root(from));
		return (T) Robolectric.buildActivity(expected, started[0]).setup().get();
	}

	/** A screen comes back to the front once the one it started closes: Android resumes it, or its tab screen, which passes that on to its current tab. */
	public static void back(Activity a) {
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(root(a));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity root(Activity a) {
		return a.getParent() == null ? a : root(a.getParent());
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static boolean shown(View v) {
		return v != null && v.isShown();
	}
}
