package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belnelia.teacher.activity.guidePage.GuidePageActivity;
import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Account jobs, through the app's own screens from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void firstStartShowsGuideThenLoginLandsOnMainTabs() throws Exception {
		final LoginActivity login = launch();
		GuidePageActivity guide = next(login, GuidePageActivity.class);
		click(guide, R.id.include_banner_login_page_item_btn_0);
		assertTrue(guide.isFinishing());
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		type(login, R.id.activity_login_user_name, "13800000001");
		type(login, R.id.activity_login_user_password, "123456");
		click(login, R.id.activity_login_bt_login);
		MainTabActivity main = next(login, MainTabActivity.class);
		assertNotNull(main);
	}

	@Test
	public void laterStartLogsInToTheHomeTab() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		assertEquals("HomeActivity", tab(main).getClass().getSimpleName());
	}
}
