/*
 * Drives the account flows under Robolectric the way a user would, starting from LoginActivity
 * with a MAIN intent and moving screen to screen through AppRun's click, next, waitFor and
 * handBack-style helpers. Each test gets its own AppRun, whose constructor resets the app's static
 * preference holders and points the app at a local server; tearDown logs chat out and stops that
 * server. Helpers at the bottom build the common steps: form reaches the login form, open clicks a
 * view and waits for the Activity it starts, and sendCode asks for a texted code and runs the
 * countdown service. Tests read texted codes and stored password hashes back from app.server to
 * check what the screens did.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.teacher.activity.CutPicture.CropImageActivity;
import com.belnelia.teacher.activity.ForgetPassWordActivity.ForgetPassWordActivity;
import com.belnelia.teacher.activity.guidePage.GuidePageActivity;
import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.activity.registerAgreement.RegisterAgreementActivity;
import com.belnelia.teacher.activity.registerData.ChooseDataActivity;
import com.belnelia.teacher.activity.registerData.RegisterDataActivity;
import com.belnelia.teacher.activity.registerData.TempletActivity;
import com.belnelia.teacher.activity.registerJoint.RegisterJointActivity;
import com.belnelia.teacher.activity.registerTeacherAptitude.RegisterTeacherAptitudeActivity;
import com.belnelia.teacher.activity.registerVerify.RegisterVerifyActivity;
import com.belnelia.teacher.activity.resetpw.ResetPassWordActivity;
import com.belnelia.teacher.activity.set.setActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.service.RegisterCodeTimerService;
import com.belnelia.teacher.utils.Md5Utils;
import com.belnelia.utils.preference.MySPLastLoginAccount;
import com.easemob.chat.EMChatManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Account jobs, through the app's own screens from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * JUnit creates a new instance for every test method, so each test gets a new server and
	 * freshly reset statics.
	 */
	private final AppRun app = new AppRun();

	/** As on a phone: each test a new process (the app's preference singleton not kept from the last one), storage mounted. */
	@After
	public void tearDown() {
		// Logging chat out here keeps the chat manager's current user from leaking into the next
		// test's AppRun.
		app.stop();
	}

	/**
	 * Also covers the back-during-splash case first, so the launch that follows must still reach
	 * the guide.
	 */
	@Test
	public void firstStartShowsGuideThenLoginLandsOnMainTabs() throws Exception {
		// back during the splash: nothing opens after it
		ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
		// The splash screen is backed out of, then fully destroyed before the looper runs.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		// Runs every main-looper task due in the next two seconds, so any delayed start the splash
		// had queued would fire now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(left.get()).getNextStartedActivity());
		// No seen-guide flag is stored yet (AppRun cleared the preference singletons), so this
		// launch goes to the guide.
		final LoginActivity login = launch();
		GuidePageActivity guide = next(login, GuidePageActivity.class);
		// The enter button stays hidden until the pager reaches index 3, the fourth page; the
		// asserts on both sides check that switch.
		assertFalse(shown(guide.findViewById(R.id.include_banner_login_page_item_btn_0)));
		((ViewPager) guide.findViewById(R.id.include_banner_login_page_item_ViewPager)).setCurrentItem(3);
		assertTrue(shown(guide.findViewById(R.id.include_banner_login_page_item_btn_0)));
		click(guide, R.id.include_banner_login_page_item_btn_0);
		// handBack asserts the guide finished and delivers its result to login, which then shows
		// its form.
		handBack(login, guide);
		type(login, R.id.activity_login_user_name, "13800000001");
		type(login, R.id.activity_login_user_password, "123456");
		click(login, R.id.activity_login_bt_login);
		MainTabActivity main = next(login, MainTabActivity.class);
		// Compared by simple name because the tab's class is not imported here; tab reads the
		// Activity of the current tab from the LocalActivityManager.
		assertEquals("HomeActivity", tab(main).getClass().getSimpleName());
		// the launcher brings the running app to the front: the signed-in screens stay
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
		assertTrue(again.isFinishing());
		assertFalse(main.isFinishing());
		// The token survives the relaunch, which is what the next automatic sign-in relies on.
		assertNotNull(MyAppLication.getToKen());
		// a later start: the stored login signs in by itself, no guide and no form
		next(launch(), MainTabActivity.class);
	}

	@Test
	public void registerVerifiesPhoneFillsDataAndLogsInToMainTabs() throws Exception {
		// A number the server does not yet know; the refusal test shows 13800000001 is taken.
		String phone = "13700000009";
		LoginActivity login = form();
		RegisterVerifyActivity verify = open(login, R.id.activity_login_bt_register, RegisterVerifyActivity.class);
		RegisterAgreementActivity agreement = open(verify, R.id.activity_register_verify_text_agrement, RegisterAgreementActivity.class);
		String page = shadowOf((WebView) agreement.findViewById(R.id.activity_register_agreement_webview)).getLastLoadedUrl();
		agreement.getAssets().open(page.replace("file:///android_asset/", "")).close();
		// Returns the code the server texted, read back through app.server.lastSms.
		String code = sendCode(verify, R.id.activity_register_verify_edit_phone, R.id.activity_register_verify_btn_send_auth_code, phone);
		type(verify, R.id.activity_register_verify_edit_auth_code, code);
		RegisterDataActivity data = open(verify, R.id.activity_register_verify_next_btn, RegisterDataActivity.class);
		// avatar: from the gallery, cropped, uploaded
		click(data, R.id.activity_register_data_iv_head);
		// Tapping the avatar shows a PopupWindow whose 选图 button starts the gallery pick recorded
		// next.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();
		Intent pick = shadowOf(data).getNextStartedActivity();
		// Answers that same pick intent with RESULT_OK and a file Uri, as the gallery would.
		shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		// A gallery result opens the cropper; its save button finishes it, and handBack passes the
		// crop to data, which uploads it.
		CropImageActivity crop = next(data, CropImageActivity.class);
		click(crop, R.id.gl_modify_avatar_save);
		handBack(data, crop);
		waitFor(() -> "图片上传成功".equals(toast()));
		field(data, R.id.activity_register_data_include_pw).setText("abc123");
		field(data, R.id.activity_register_data_include_name).setText("赵老师");
		// Picker items by index: stage item 1, subject item 0.
		pick(data, R.id.activity_register_data_include_jieduan, 1);
		pick(data, R.id.activity_register_data_include_kemu, 0);
		ChooseDataActivity choose = open(data, R.id.activity_register_data_btn_next, ChooseDataActivity.class);
		// Passing -1 confirms the date picker without choosing, so the default date is written;
		// the regex checks the yyyy-MM-dd shape, not a value.
		pick(choose, R.id.activity_choose_data_include_jiao_ling, -1);
		assertTrue(field(choose, R.id.activity_choose_data_include_jiao_ling).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
		TempletActivity templet = open(choose, R.id.activity_choose_data_edit_tv_look, TempletActivity.class);
		ListView list = (ListView) templet.findViewById(R.id.activity_templet_listView);
		// getChildAt needs laid-out rows; row 1's 引用 button copies that template into the intro
		// field once handBack returns the result.
		list.getChildAt(1).findViewById(R.id.item_listview_mu_ban_btn_yin_yong).performClick();
		handBack(choose, templet);
		assertTrue(text(choose, R.id.activity_choose_data_edit_jie_sao).startsWith("教学生动"));
		click(choose, R.id.activity_choose_data_btn_next);
		next(choose, MainTabActivity.class);
		MyUserDbInfo me = new MyUserDbInfo();
		// myGetUserInfoLast returns true and fills the fields only if a user was stored by the
		// sign-in that follows registration.
		assertTrue(me.myGetUserInfoLast());
		assertEquals("赵老师", me.mStr_nickname);
	}

	@Test
	public void olderQualificationPathReachesRegisterDataWithThePhone() throws Exception {
		// Started directly with the phone extra the earlier screens would pass; the test checks
		// the extra survives two hops.
		RegisterTeacherAptitudeActivity aptitude = Robolectric.buildActivity(RegisterTeacherAptitudeActivity.class,
				new Intent().putExtra("phone", "13700000008")).setup().get();
		RegisterJointActivity joint = open(aptitude, R.id.activity_register_teacher_aptitude_btn_next, RegisterJointActivity.class);
		RegisterDataActivity data = open(joint, R.id.activity_register_joint_btn_next, RegisterDataActivity.class);
		assertEquals("13700000008", data.getIntent().getStringExtra("phone"));
	}

	@Test
	public void forgottenPasswordTextsANewOneToLogInWith() throws Exception {
		String phone = "13800000002";
		LoginActivity login = form();
		ForgetPassWordActivity forget = open(login, R.id.activity_login_login_forget, ForgetPassWordActivity.class);
		String code = sendCode(forget, R.id.activity_forget_password_edit_phone, R.id.activity_forget_password_btn_send_auth_code, phone);
		type(forget, R.id.activity_forget_password_edit_auth_code, code);
		click(forget, R.id.activity_forget_password_next_btn);
		// After a reset the server texts the new password, so lastSms now returns that password
		// rather than the code.
		waitFor(() -> "重置密码成功！".equals(toast()));
		// A successful reset closes the screen by itself, leaving login in front.
		assertTrue(forget.isFinishing());
		type(login, R.id.activity_login_user_name, phone);
		type(login, R.id.activity_login_user_password, app.server.lastSms(phone));
		click(login, R.id.activity_login_bt_login);
		next(login, MainTabActivity.class);
	}

	@Test
	public void changePasswordFromSettings() throws Exception {
		setActivity set = settings(login("13800000001", "123456"));
		ResetPassWordActivity reset = changePassword(set);
		type(reset, R.id.activity_reset_pw_edit_old_pw, "123456");
		type(reset, R.id.activity_reset_pw_edit_new_pw, "abc123");
		type(reset, R.id.activity_reset_pw_edit_new_pw_again, "abc123");
		click(reset, R.id.activity_reset_pw_next_btn);
		waitFor(reset::isFinishing);
		assertEquals("密码修改成功", toast());
		// The server stores the password as Md5Utils.encode of the plain text under uid 1001, the
		// id this phone's account is given.
		assertTrue(app.server.checkPassword("1001", Md5Utils.encode("abc123")));
		// A later start signs in by itself with the stored login, so the changed password must
		// have been stored too.
		next(launch(), MainTabActivity.class);
	}

	@Test
	public void logOutFromSettingsReturnsToTheLoginForm() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		setActivity set = settings(main);
		click(set, R.id.activity_set_btn_logout);
		// The logout asks for confirmation; its OK button is in the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		LoginActivity login = next(set, LoginActivity.class);
		// Logging out finishes both the settings screen and the main tabs, so the back stack holds
		// no signed-in screen.
		assertTrue(main.isFinishing() && set.isFinishing());
		assertNull(EMChatManager.getInstance().getCurrentUser());
		// false means no stored user is left for the next start to sign in with.
		assertFalse(new MyUserDbInfo().myGetUserInfoLast());
		waitFor(() -> shown(login.findViewById(R.id.activity_login_bt_login)));
		// The last account's phone stays in the form even though the login is gone.
		assertEquals("13800000001", text(login, R.id.activity_login_user_name));
		// The form shows directly; neither the guide nor the main tabs are started.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	// ---- rules and error paths ----

	@Test
	public void loginWithAWrongPasswordShowsTheServersMessageAndStays() throws Exception {
		LoginActivity login = form();
		type(login, R.id.activity_login_user_name, "13800000001");
		type(login, R.id.activity_login_user_password, "654321");
		EditText pw = login.findViewById(R.id.activity_login_user_password);
		// The eye button toggles between a PasswordTransformationMethod and plain text; two taps
		// must return to hidden.
		click(login, R.id.activity_login_login_password_change);
		assertFalse(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(login, R.id.activity_login_login_password_change);
		assertTrue(pw.getTransformationMethod() instanceof PasswordTransformationMethod);
		// The message comes from the server's reply, not from a check on the phone.
		assertEquals("密码错误", clickForToast(login, R.id.activity_login_bt_login));
		assertEquals("13800000001", text(login, R.id.activity_login_user_name));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void registerVerifyRefusesBadPhoneEmptyAndWrongCode() throws Exception {
		RegisterVerifyActivity verify = open(form(), R.id.activity_login_bt_register, RegisterVerifyActivity.class);
		// The steps below run in order on one screen, each one fixing the single fault the
		// previous step left.
		int phone = R.id.activity_register_verify_edit_phone, send = R.id.activity_register_verify_btn_send_auth_code,
				next = R.id.activity_register_verify_next_btn;
		// Ten digits fail the phone's own format check before any request.
		type(verify, phone, "1380000000");
		assertEquals("请正确输入手机号!", clickForToast(verify, send));
		type(verify, phone, "13800000001");
		assertEquals("该手机号已注册", clickForToast(verify, send));
		// A valid new number gets a code, so the later checks are about the code, not the phone.
		sendCode(verify, phone, send, "13700000007");
		assertEquals("验证码不能为空!", clickForToast(verify, next));
		type(verify, R.id.activity_register_verify_edit_auth_code, "1");
		assertEquals("验证码不对！", clickForToast(verify, next));
		// The agreement box starts checked; this click clears it.
		click(verify, R.id.activity_register_verify_agrement_checkbox);
		assertEquals("请确认用户协议!", clickForToast(verify, next));
		// Changing the phone after the code was sent is refused even with the right code.
		type(verify, phone, "13700000005");
		assertEquals("两次号码不一致！", clickForToast(verify, next));
		assertNull(shadowOf(verify).getNextStartedActivity());
		// the 60-second countdown, then the button comes back
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(verify.findViewById(send).isEnabled());
		assertEquals("重新获取", text(verify, send));
	}

	@Test
	public void registerFormsRefuseAJointCodeAndAMissingAvatar() throws Exception {
		RegisterJointActivity joint = Robolectric.buildActivity(RegisterJointActivity.class, new Intent().putExtra("phone", "13700000006")).setup().get();
		type(joint, R.id.activity_register_joint_et_extra_code, "A1");
		// A joint code is refused with this message and nothing is started.
		assertEquals("接头码接口未知，是否有效", clickForToast(joint, R.id.activity_register_joint_btn_next));
		assertNull(shadowOf(joint).getNextStartedActivity());
		RegisterDataActivity data = Robolectric.buildActivity(RegisterDataActivity.class, new Intent().putExtra("phone", "13700000006")).setup().get();
		assertEquals("请上传头像！", clickForToast(data, R.id.activity_register_data_btn_next));
		assertNull(shadowOf(data).getNextStartedActivity());
		// with no SD card the avatar picker says so and leaves the screen undimmed
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ViewGroup content = (ViewGroup) data.findViewById(android.R.id.content);
		int views = content.getChildCount();
		assertEquals("您的SD卡没有安装或是不可用!", clickForToast(data, R.id.activity_register_data_iv_head));
		// An unchanged child count under android.R.id.content means no dimming layer was added.
		assertEquals(views, content.getChildCount());
	}

	@Test
	public void forgottenPasswordKeepsToThreeResetsADayAndWantsTheRightCode() throws Exception {
		LoginActivity login = form();
		// Four resets of one number: rounds 0, 1 and 2 succeed and close the screen; round 3 gets
		// the daily-limit toast instead.
		for (int i = 0; i < 4; i++) {
			ForgetPassWordActivity forget = open(login, R.id.activity_login_login_forget, ForgetPassWordActivity.class);
			String code = sendCode(forget, R.id.activity_forget_password_edit_phone, R.id.activity_forget_password_btn_send_auth_code, "13800000003");
			// Only the first round also checks that a wrong code is refused before the right one.
			if (i == 0) {
				type(forget, R.id.activity_forget_password_edit_auth_code, "1");
				assertEquals("验证码不对！", clickForToast(forget, R.id.activity_forget_password_next_btn));
			}
			type(forget, R.id.activity_forget_password_edit_auth_code, code);
			click(forget, R.id.activity_forget_password_next_btn);
			waitFor(i < 3 ? forget::isFinishing : () -> "今天重置密码已满3次了期！".equals(toast()));
		}
	}

	@Test
	public void changePasswordWantsMatchingNewPasswordsAndTheRightOldOne() throws Exception {
		ResetPassWordActivity reset = changePassword(settings(login("13800000001", "123456")));
		type(reset, R.id.activity_reset_pw_edit_old_pw, "123456");
		type(reset, R.id.activity_reset_pw_edit_new_pw, "abc123");
		type(reset, R.id.activity_reset_pw_edit_new_pw_again, "abc124");
		// Mismatched new passwords are refused first, so the old password is not checked in this
		// step.
		assertEquals("两次输入的新密码不一致", clickForToast(reset, R.id.activity_reset_pw_next_btn));
		type(reset, R.id.activity_reset_pw_edit_old_pw, "000000");
		type(reset, R.id.activity_reset_pw_edit_new_pw_again, "abc123");
		assertEquals("原密码错误", clickForToast(reset, R.id.activity_reset_pw_next_btn));
		assertFalse(reset.isFinishing());
		// Neither refusal reached the server: the stored hash is still that of the old password.
		assertTrue(app.server.checkPassword("1001", Md5Utils.encode("123456")));
	}

	// ---- helpers ----

	/** A later start with no stored login: the login form. */
	private static LoginActivity form() throws Exception {
		// Marks the guide as seen so launch skips it, and waits until the login button is visible,
		// past the splash.
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = launch();
		waitFor(() -> shown(login.findViewById(R.id.activity_login_bt_login)));
		return login;
	}

	private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
		click(from, id);
		return next(from, cls);
	}

	/** Hands a finished Activity's result back to the one that started it. */
	private static void handBack(Activity caller, Activity done) {
		// handBack uses done's own intent as the request intent and reads the result code and data
		// done set before finishing.
		assertTrue(done.isFinishing());
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	private static String clickForToast(Activity a, int id) throws Exception {
		// Counting toasts before the click lets the wait ignore an older toast with the same text;
		// toast then returns the newest one.
		int n = ShadowToast.shownToastCount();
		click(a, id);
		waitFor(() -> ShadowToast.shownToastCount() > n);
		return toast();
	}

	/** Types the phone, asks for a code, runs the countdown service the screen starts, returns the texted code. */
	private String sendCode(Activity a, int phoneId, int sendId, String phone) throws Exception {
		type(a, phoneId, phone);
		assertEquals("验证码已发送，请注意查收！", clickForToast(a, sendId));
		// The send button is disabled while the countdown runs.
		assertFalse(a.findViewById(sendId).isEnabled());
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(service);
		// Robolectric records the service start without running it, so the test builds
		// RegisterCodeTimerService from the recorded intent and calls onStartCommand with flags 0
		// and start id 1.
		Robolectric.buildService(RegisterCodeTimerService.class, service).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// After 1.5 s of looper time the label reads 59s or 58s, depending on when the first tick
		// lands.
		assertTrue(text(a, sendId).matches("5[89]s"));
		return app.server.lastSms(phone);
	}

	private static setActivity settings(MainTabActivity main) throws Exception {
		click(main, R.id.activity_maintab_radio_btn_me);
		Activity me = tab(main);
		// Item 6 of the Me tab's grid opens settings.
		shadowOf((GridView) me.findViewById(R.id.activity_me_gridview)).performItemClick(6);
		return next(me, setActivity.class);
	}

	private static ResetPassWordActivity changePassword(setActivity set) throws Exception {
		// The password row is an include; its whole-row layout carries the click handler.
		set.findViewById(R.id.activity_set_include_pw).findViewById(R.id.include_tv_tv_iv_layout_rl_all).performClick();
		return next(set, ResetPassWordActivity.class);
	}

	private static EditText field(Activity a, int include) {
		// Each data-form include holds its EditText under the same shared id.
		return (EditText) a.findViewById(include).findViewById(R.id.include_tv_edit_edit);
	}

	/** Opens an include's picker and chooses the item (-1: as it comes). */
	private static void pick(Activity a, int include, int item) {
		a.findViewById(include).findViewById(R.id.include_tv_edit_rl_all).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// With -1 no item is clicked, so the picker's current value is confirmed.
		if (item >= 0) {
			shadowOf(d).clickOnItem(item);
		}
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling delivers the dialog's dismissal and the field update before the caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A small picture in the gallery. */
	private static File picture() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 40 by 30 ARGB bitmap written as PNG to the app cache; the file Uri goes back as
			// the gallery's result.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}
}
