/*
 * Drives the Me and Box tabs through the app's own screens after logging in with AppRun's helpers,
 * and asserts what the screens show and which screens they start. The values the tests expect come
 * from the data that AppRun's server holds: a Lv3 level, 5000 points, a gift list, a prepaid card
 * added by a test, system messages and the command messages it pushes. Tests move between screens
 * with AppRun's next and with giveBack, which hands a finished child's result to its parent as the
 * system would. The helpers at the end wrap the lookups of list rows, dialog pickers and tab
 * contents that Robolectric needs. Each test gets a new AppRun, which tearDown stops.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.teacher.activity.CutPicture.CropImageActivity;
import com.belnelia.teacher.activity.SelectPhoto.SelectPhotoActivity;
import com.belnelia.teacher.activity.about.AboutActivity;
import com.belnelia.teacher.activity.box.BoxActivity;
import com.belnelia.teacher.activity.chongzhi.ChongZhiActivity;
import com.belnelia.teacher.activity.cleanCache.CleanCacheActivity;
import com.belnelia.teacher.activity.duiHuan.DuiHuanTabActivity;
import com.belnelia.teacher.activity.history.HistoryQuestionsActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.activity.monthlyQuestion.MonthlyQuestionTabActivity;
import com.belnelia.teacher.activity.monthlyQuestion.MyDoingQuestionActivity;
import com.belnelia.teacher.activity.monthlyQuestion.MyOverQuestionActivity;
import com.belnelia.teacher.activity.myMessage.MyMessageTabActivity;
import com.belnelia.teacher.activity.mystudent.MyStudentActivity;
import com.belnelia.teacher.activity.personalData.PersonalDataActivity;
import com.belnelia.teacher.activity.problemAgreement.ProblemAgreementActivity;
import com.belnelia.teacher.activity.set.setActivity;
import com.belnelia.teacher.activity.translate.TranslateActivit;
import com.belnelia.teacher.activity.version.VersionActivity;
import com.belnelia.teacher.activity.yinHangZhangHu.YinHangZhangHuActivity;
import com.belnelia.teacher.activity.zhangHuMingXi.ZhangHuMingXiTabActivity;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.utils.log.MySPLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Me tab and Box tab jobs, through the app's own screens from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MeBoxJobsTest {
	/**
	 * A new AppRun for each test, because JUnit makes a new instance per test; tests reach its
	 * server through app.server.
	 */
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		app.stop();
	}

	// ---- the jobs ----

	@Test
	public void meHeaderShowsTheServerLevelAndEntriesOpenTheirScreens() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		// a stale local level: the Me tab asks intoMineViewApi for the current one
		new MyUserDbInfo().mySetUserInfoLastMeTitleInfo(new JSONObject("{level:1,name:'Lv1',empirical:5,nextLevel:'100'}"));
		click(main, R.id.activity_maintab_radio_btn_me);
		// tab() gives the Activity hosted in MainTabActivity's current tab, which here is the Me
		// screen.
		Activity me = tab(main);
		// The header first shows the stale Lv1 stored locally, so this waits until the server's
		// level replaces it.
		waitFor(() -> "等级：Lv3".equals(text(me, R.id.include_personal_title_tv_level)));
		assertEquals("260/300", text(me, R.id.include_personal_title_tv_experience));
		assertEquals("学分：5000", text(me, R.id.include_personal_title_xuefen));
		// Listed in the grid's order; entry() below relies on these positions: 1 exchange, 2
		// statements, 3 messages, 6 settings.
		Class<?>[] entries = {PersonalDataActivity.class, DuiHuanTabActivity.class, ZhangHuMingXiTabActivity.class, MyMessageTabActivity.class,
				MyStudentActivity.class, HistoryQuestionsActivity.class, setActivity.class};
		AdapterView<?> grid = me.findViewById(R.id.activity_me_gridview);
		for (int i = 0; i < entries.length; i++) {
			// No view is passed, only the position and an id equal to it, which is all the grid's
			// click handling gets here.
			grid.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen opened by its own tap.
			assertEquals(entries[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void editProfile() throws Exception {
		PersonalDataActivity p = profile(me());
		// The region and the empty birthday come from the profile that the server holds for
		// account 1001.
		assertEquals("北京", field(p, R.id.activity_personal_data_new_include_diqu).getText().toString());
		assertEquals("", field(p, R.id.activity_personal_data_new_include_birthday).getText().toString());
		// rows and values run in parallel: the first five rows are typed in directly, and rows 5
		// to 8 are set through pickers.
		int[] rows = {R.id.activity_personal_data_new_include_name, R.id.activity_personal_data_new_include_nickname,
				R.id.activity_personal_data_new_include_introduce, R.id.activity_personal_data_new_include_xiaoming,
				R.id.activity_personal_data_new_include_email, R.id.activity_personal_data_new_include_birthday,
				R.id.activity_personal_data_new_include_jieduan, R.id.activity_personal_data_new_include_kemu, R.id.activity_personal_data_new_include_diqu};
		String[] values = {"张伟明", "张明老师", "擅长几何", "北京五中", "zw@school.cn", "1985-05-09", "高中", "物理", "上海"};
		for (int i = 0; i < 5; i++) {
			field(p, rows[i]).setText(values[i]);
		}
		click(p, R.id.include_layout_select_sex_btn_nv);
		// The birthday row opens an AlertDialog with a DatePicker as the first child of its custom
		// area; months count from 0, so 4 gives "1985-05-09".
		tapRow(p, rows[5]);
		((DatePicker) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0)).updateDate(1985, 4, 9);
		// -1 picks no list row and just confirms the date that has been set.
		pick(-1);
		tapRow(p, rows[6]);
		// Picks 2, 3 and 2 in the stage, subject and region pickers, which give the values at
		// indices 6 to 8.
		pick(2);
		tapRow(p, rows[7]);
		pick(3);
		tapRow(p, rows[8]);
		pick(2);
		click(p, R.id.include_title_2btn_1tv_btn_right);
		waitFor(p::isFinishing);
		// A save that succeeds finishes the screen with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
		PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		// A new profile screen loads again, so this waits until the school field is filled before
		// comparing every row.
		waitFor(() -> "北京五中".equals(field(again, rows[3]).getText().toString()));
		for (int i = 0; i < rows.length; i++) {
			assertEquals(values[i], field(again, rows[i]).getText().toString());
		}
		// The test takes white text on the female button as the sign that it is the selected sex.
		assertEquals(0xffffffff, ((TextView) again.findViewById(R.id.include_layout_select_sex_btn_nv)).getCurrentTextColor());
	}

	@Test
	public void changeAvatar() throws Exception {
		PersonalDataActivity p = profile(me());
		click(p, R.id.activity_personal_data_new_iv_head);
		// The head image opens a popup window, and its pick-an-image button starts a gallery pick.
		shadowOf(p.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();
		Intent gallery = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Answers the gallery pick with a PNG file in the directory above FILE_PIC_CUT.
		shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(new File(MySDCard.FILE_PIC_CUT.getParentFile(), "photo.png")))));
		CropImageActivity crop = next(p, CropImageActivity.class);
		click(crop, R.id.gl_modify_avatar_rotate_left);
		click(crop, R.id.gl_modify_avatar_save);
		// Hands the crop screen's result back to the profile, which then uploads the cropped
		// image.
		giveBack(p, crop);
		waitFor(() -> "头像修改成功".equals(toast()));
		MyUserDbInfo user = new MyUserDbInfo();
		user.myGetUserInfoLast();
		// The stored icon is a URL on the test server whose name starts with the user id followed
		// by "_".
		assertTrue(user.mStr_icon, user.mStr_icon.startsWith(app.server.getBaseUrl() + "upyun/image/1/1001_"));
	}

	@Test
	public void addTeacherCertificate() throws Exception {
		// a photo in the device's gallery
		Robolectric.buildContentProvider(FakeMediaProvider.class).create("media");
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "cert.png");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Inserts a gallery entry and reads back its DATA column, the file path, so that a real
		// PNG can be written there.
		Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[] {MediaStore.Images.Media.DATA}, null, null, null);
		c.moveToFirst();
		// Without an actual file at that path, the photo picker would have no image to show.
		photo(new File(c.getString(0)));
		c.close();
		PersonalDataActivity p = profile(me());
		ImageView thumb = p.findViewById(R.id.include_layout_select_photo_iv_pic);
		thumb.performClick();
		SelectPhotoActivity select = next(p, SelectPhotoActivity.class);
		((ListView) select.findViewById(R.id.fragment_photofolder_listView)).performItemClick(null, 0, 0);
		((AdapterView<?>) select.findViewById(R.id.fragment_photoselect_gridview)).performItemClick(null, 0, 0);
		// The button counts one chosen photo out of a limit of one.
		assertEquals("确定(1/1)", text(select, R.id.activity_selectphoto_btnright));
		click(select, R.id.activity_selectphoto_btnright);
		giveBack(p, select);
		// The thumbnail holds a BitmapDrawable only once the chosen photo has loaded into it.
		waitFor(() -> thumb.getDrawable() instanceof BitmapDrawable);
		click(p, R.id.include_title_2btn_1tv_btn_right);
		waitFor(p::isFinishing);
		PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		// After the save, a fresh profile screen loads the certificate image into the same view.
		waitFor(() -> ((ImageView) again.findViewById(R.id.include_layout_select_photo_iv_pic)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void settingsOpenAboutFaqAndShareTheApp() throws Exception {
		setActivity set = entry(me(), 6, setActivity.class);
		setRow(set, R.id.activity_set_include_about);
		// page() reads the last URL loaded into the screen's WebView, which here is a bundled
		// asset page.
		assertEquals("file:///android_asset/Agreement/AboutBelneLia.html", page(next(set, AboutActivity.class), R.id.activity_about_webview));
		setRow(set, R.id.activity_set_include_problem);
		assertEquals("file:///android_asset/Agreement/ProblemAgreement.html", page(next(set, ProblemAgreementActivity.class), R.id.activity_problem_agreement_webview));
		setRow(set, R.id.activity_set_include_share);
		Intent chooser = shadowOf(set).getNextStartedActivity();
		// The share action starts a chooser, and the real send intent is carried in its
		// EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("推荐你使用" + set.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void versionScreenChecksForAnUpdate() throws Exception {
		setActivity set = entry(me(), 6, setActivity.class);
		// The version row's hint shows the installed version name, "1.0".
		assertEquals("1.0", text(set.findViewById(R.id.activity_set_include_version), R.id.include_tv_tv_iv_layout_tv_hint));
		setRow(set, R.id.activity_set_include_version);
		VersionActivity v = next(set, VersionActivity.class);
		assertEquals("V 1.0", text(v, R.id.activity_version_tv_number));
		click(v, R.id.activity_version_btn_updata);
		// The server's newest version is not above 1.0, so the check only reports that the app is
		// up to date.
		waitFor(() -> "当前已经是最新版本！".equals(toast()));
	}

	@Test
	public void redeemPointsForAGift() throws Exception {
		DuiHuanTabActivity exchange = entry(me(), 1, DuiHuanTabActivity.class);
		// The title shows the account's 5000 points before anything is redeemed.
		assertEquals("我的学分：5000", text(exchange, R.id.include_layout_duihuantab_title_item_tv_info));
		ListView gifts = current(exchange).findViewById(R.id.activity_duihuan_listView);
		// More than two adapter items are needed, because the tests use gift rows 0, 1 and 2.
		waitFor(() -> gifts.getAdapter().getCount() > 2);
		assertEquals("笔记本", text(row(gifts, 0), R.id.item_listview_duihuanchanpin_tv_name));
		row(gifts, 0).findViewById(R.id.item_listview_duihuanchanpin_tv_duihuan).performClick();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		fill(d, R.id.dialog_item_set_gift_info_edit_name_info, "张伟");
		fill(d, R.id.dialog_item_set_gift_info_edit_phone_info, "13800000001");
		fill(d, R.id.dialog_item_set_gift_info_edit_address_info, "北京市朝阳区1号");
		d.findViewById(R.id.dialog_item_set_gift_info_btn_ok).performClick();
		// Redeeming gift 0 brings the balance from 5000 down to 4500.
		waitFor(() -> "我的学分：4500".equals(text(exchange, R.id.include_layout_duihuantab_title_item_tv_info)));
		assertEquals("兑换提交成功，请等待工作人员与您联系", toast());
	}

	@Test
	public void bindTheBankCardThenCashOutPoints() throws Exception {
		DuiHuanTabActivity exchange = entry(me(), 1, DuiHuanTabActivity.class);
		click(exchange, R.id.include_layout_duihuantab_title_item_btn_select);
		YinHangZhangHuActivity card = next(exchange, YinHangZhangHuActivity.class);
		// The card number goes into the edit box inside the card-number include row.
		fill(card.findViewById(R.id.activity_yinhangzhanghu_include_kahao), R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle, "6222020200001234");
		type(card, R.id.activity_yinhangzhanghu_edit_info, "朝阳支行");
		card.findViewById(R.id.activity_yinhangzhanghu_include_yinhang).findViewById(R.id.include_left_1tv_middle_1edit_right_1btn_ib_right).performClick();
		// Chooses bank 1 from the picker that the bank row's right button opens.
		choose(1);
		int[] region = {R.id.activity_yinhangzhanghu_tv_address_sehng, R.id.activity_yinhangzhanghu_tv_address_shi, R.id.activity_yinhangzhanghu_tv_address_qu};
		for (int id : region) {
			click(card, id);
			// Each region picker takes its first row, and the city and area lists depend on the
			// province chosen before them.
			choose(0);
		}
		assertEquals("北京市北京市朝阳区", text(card, region[0]) + text(card, region[1]) + text(card, region[2]));
		click(card, R.id.activity_yinhangzhanghu_btn_next);
		waitFor(card::isFinishing);
		assertEquals("银行卡信息已保存", toast());
		click(exchange, R.id.include_layout_duihuantab_title_item_btn_select);
		YinHangZhangHuActivity change = next(exchange, YinHangZhangHuActivity.class);
		assertEquals("中国建设银行朝阳区", text(change.findViewById(R.id.activity_yinhangzhanghu_include_yinhang),
				R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle) + text(change, region[2]));
		click(exchange, R.id.include_layout_duihuantab_title_item_tv_vip);
		Activity cash = current(exchange);
		// 3000 passes every cash-out rule: it is at least 3000, a multiple of 1000 and no more
		// than the 5000 balance.
		type(cash, R.id.dialog_item_set_gift_info_edit_count, "3000");
		click(cash, R.id.dialog_item_set_gift_info_btn_ok);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		// After the confirmation dialog, the balance drops from 5000 to 5000 − 3000 = 2000.
		waitFor(() -> "我的学分：2000".equals(text(exchange, R.id.include_layout_duihuantab_title_item_tv_info)));
		assertEquals("兑换成功！兑换后学分：2000", toast());
	}

	@Test
	public void topUpWithAPrepaidCardThenTheStatementsListIt() throws Exception {
		Activity me = me();
		// The server gets a prepaid card worth 800 points, which topUp then redeems.
		app.server.addPrepaidCard("8888-0001", 800);
		ChongZhiActivity topUp = Robolectric.buildActivity(ChongZhiActivity.class).setup().get();
		// A valid card adds 800 to 5000, and the screen finishes.
		assertEquals("充值后学分：5800", topUp(topUp, "8888-0001"));
		assertTrue(topUp.isFinishing());
		ZhangHuMingXiTabActivity bills = entry(me, 2, ZhangHuMingXiTabActivity.class);
		ListView income = current(bills).findViewById(R.id.activity_focus_teacher_listView);
		waitFor(() -> income.getAdapter().getCount() > 2);
		// The income tab's newest row is the top-up that was just made.
		assertEquals("充值卡充值 +800学分", text(row(income, 0), R.id.item_listview_focus_teacher_tv_xuefen));
		click(bills, R.id.include_layout_my_teachertab_title_item_tv_vip);
		Activity spent = current(bills);
		// No points were spent, so the spending tab shows its no-data image.
		waitFor(() -> shown(spent.findViewById(R.id.activity_focus_teacher_imv_noData)));
	}

	@Test
	public void systemMessagesListed() throws Exception {
		MyMessageTabActivity messages = entry(me(), 3, MyMessageTabActivity.class);
		ListView list = current(messages).findViewById(R.id.activity_my_answer_refesh_listview);
		waitFor(() -> list.getAdapter().getCount() > 2);
		assertEquals("欢迎加入，抢题解答即可获得学分。", text(row(list, 0), R.id.listview_system_message_item_tv_text));
		// The server's two system messages appear in order, the welcome message first.
		assertEquals("您的老师资格审核已通过，可以创建班级了。", text(row(list, 1), R.id.listview_system_message_item_tv_text));
	}

	@Test
	public void clearTheCache() throws Exception {
		// Puts a file in the crop cache so that the reported size is above zero.
		photo(new File(MySDCard.FILE_PIC_CUT, "cut.png"));
		CleanCacheActivity clean = Robolectric.buildActivity(CleanCacheActivity.class).setup().get();
		String size = text(clean, R.id.activity_clean_cache_tv_cache);
		assertTrue(size, size.endsWith("KB") && !"0 KB".equals(size));
		click(clean, R.id.activity_clean_cache_ib_cache);
		// The first toast appears at once, and the done toast replaces it later.
		assertEquals("缓存清理中...", toast());
		waitFor(() -> "缓存已清理！".equals(toast()));
		// The cache directory is emptied but kept, so list() returns an empty array rather than
		// null.
		assertEquals(0, MySDCard.FILE_PIC_CUT.list().length);
		assertEquals("0 KB", text(clean, R.id.activity_clean_cache_tv_cache));
	}

	@Test
	public void monthlyQuestionTabs() throws Exception {
		MonthlyQuestionTabActivity monthly = Robolectric.buildActivity(MonthlyQuestionTabActivity.class).setup().get();
		// The first tab is the waiting-question screen; its class is checked by simple name only.
		assertEquals("MyWaitQuestionActivity", current(monthly).getClass().getSimpleName());
		click(monthly, R.id.include_layout_my_teachertab_three_title_item_tv_tab2);
		assertTrue(current(monthly) instanceof MyDoingQuestionActivity);
		click(monthly, R.id.include_layout_my_teachertab_three_title_item_tv_tab3);
		assertTrue(current(monthly) instanceof MyOverQuestionActivity);
	}

	@Test
	public void boxOpensTheCalculatorAndTheTranslator() throws Exception {
		BoxActivity box = box();
		// Registers a calculator component so the package manager can resolve the box's calculator
		// intent.
		shadowOf(box.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"));
		tool(box, 0);
		assertEquals("com.android.calculator2.Calculator", shadowOf(box).getNextStartedActivity().getComponent().getClassName());
		tool(box, 1);
		// Tool 1 opens the translator screen, whose WebView loads a fixed translation page.
		assertEquals("https://fanyi.baidu.com/#auto/zh/", page(next(box, TranslateActivit.class), R.id.activity_translate_web));
	}

	// ---- rules and error paths ----

	@Test
	public void olderVersionIsOfferedTheUpdateAndTheLogoHidesTheLogSwitch() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// A version name of 0.9, below the server's newest version, makes the check offer an
		// update.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "0.9";
		VersionActivity v = Robolectric.buildActivity(VersionActivity.class).setup().get();
		click(v, R.id.activity_version_btn_updata);
		// The update offer is an AlertDialog that is not the progress dialog shown while checking.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		// Accepting the offer opens the app's store page by package name.
		assertEquals("market://details?id=" + pkg, shadowOf(v).getNextStartedActivity().getDataString());
		// five quick taps on the logo switch the log on; taps a second apart count from one again
		for (int i = 0; i < 5; i++) {
			click(v, R.id.activity_version_iv_logo);
		}
		assertTrue(MySPLog.getInstance().getIsLogShow());
		for (int i = 0; i < 5; i++) {
			click(v, R.id.activity_version_iv_logo);
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		}
		assertTrue(MySPLog.getInstance().getIsLogShow());
	}

	@Test
	public void giftNeedsEnoughPointsAndAFullAddress() throws Exception {
		DuiHuanTabActivity exchange = entry(me(), 1, DuiHuanTabActivity.class);
		ListView gifts = current(exchange).findViewById(R.id.activity_duihuan_listView);
		waitFor(() -> gifts.getAdapter().getCount() > 2);
		Dialog before = ShadowDialog.getLatestDialog();
		// Gift 2 costs more than the 5000 points held, so a toast refuses it and no new dialog
		// appears.
		row(gifts, 2).findViewById(R.id.item_listview_duihuanchanpin_tv_duihuan).performClick();
		assertEquals("您的学分不足，请多多答题~", toast());
		assertSame(before, ShadowDialog.getLatestDialog());
		row(gifts, 1).findViewById(R.id.item_listview_duihuanchanpin_tv_duihuan).performClick();
		View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		fill(d, R.id.dialog_item_set_gift_info_edit_name_info, "张伟");
		fill(d, R.id.dialog_item_set_gift_info_edit_address_info, "北京市朝阳区1号");
		// The phone field is left empty, so the form is refused and its dialog stays open.
		d.findViewById(R.id.dialog_item_set_gift_info_btn_ok).performClick();
		assertEquals("信息不能为空！", toast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cashOutRulesAndTheServerWantsACard() throws Exception {
		DuiHuanTabActivity exchange = entry(me(), 1, DuiHuanTabActivity.class);
		click(exchange, R.id.include_layout_duihuantab_title_item_tv_vip);
		Activity cash = current(exchange);
		// One case for each refusal rule: below 3000, not a multiple of 1000, above the balance,
		// and text that is not a number.
		String[][] refused = {{"2000", "兑换学分最低3000学分起兑！"}, {"3500", "请输入1000的倍数！"}, {"6000", "您的学分不足，马上去答题赚学分吧！"},
				{"三千", "请输入正确的数据！"}};
		Dialog before = ShadowDialog.getLatestDialog();
		for (String[] r : refused) {
			type(cash, R.id.dialog_item_set_gift_info_edit_count, r[0]);
			click(cash, R.id.dialog_item_set_gift_info_btn_ok);
			assertEquals(r[1], toast());
			// No refused amount gets as far as the confirmation dialog.
			assertSame(before, ShadowDialog.getLatestDialog());
		}
		type(cash, R.id.dialog_item_set_gift_info_edit_count, "5000");
		click(cash, R.id.dialog_item_set_gift_info_btn_ok);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		// 5000 passes the local rules, but the server refuses the cash-out while no bank card is
		// bound.
		waitFor(() -> "请先绑定银行卡".equals(toast()));
		// The refused request leaves the balance unchanged.
		assertEquals("我的学分：5000", text(exchange, R.id.include_layout_duihuantab_title_item_tv_info));
	}

	@Test
	public void bankCardFormNeedsEveryFieldAndANewProvinceClearsCityAndArea() throws Exception {
		DuiHuanTabActivity exchange = entry(me(), 1, DuiHuanTabActivity.class);
		click(exchange, R.id.include_layout_duihuantab_title_item_btn_select);
		YinHangZhangHuActivity card = next(exchange, YinHangZhangHuActivity.class);
		Dialog before = ShadowDialog.getLatestDialog();
		click(card, R.id.activity_yinhangzhanghu_tv_address_shi);
		waitFor(() -> true);
		// Tapping the city before a province is chosen opens no picker.
		assertSame(before, ShadowDialog.getLatestDialog());
		int[] region = {R.id.activity_yinhangzhanghu_tv_address_sehng, R.id.activity_yinhangzhanghu_tv_address_shi, R.id.activity_yinhangzhanghu_tv_address_qu};
		for (int id : region) {
			click(card, id);
			choose(0);
		}
		click(card, region[0]);
		choose(2);
		// Choosing a different province clears the city and area, which leaves two empty parts.
		assertEquals("广东省||", text(card, region[0]) + "|" + text(card, region[1]) + "|" + text(card, region[2]));
		click(card, R.id.activity_yinhangzhanghu_btn_next);
		// With the city and area empty, the form refuses to save and stays open.
		assertEquals("信息不能为空！", toast());
		assertFalse(card.isFinishing());
	}

	@Test
	public void topUpRefusesAnUnknownCard() throws Exception {
		me();
		ChongZhiActivity topUp = Robolectric.buildActivity(ChongZhiActivity.class).setup().get();
		// A card number that the server does not know is refused, and the screen stays open.
		assertEquals("充值卡无效或已使用", topUp(topUp, "1234-5678"));
		assertFalse(topUp.isFinishing());
	}

	@Test
	public void systemMessagesComeInPagesAndANewOneRefreshesTheList() throws Exception {
		// With 19 more approval messages, the list holds 21 rows: a first page of 20, then one
		// more.
		for (int i = 0; i < 19; i++) {
			app.server.approveTeacher(1001, true);
		}
		MyMessageTabActivity messages = entry(me(), 3, MyMessageTabActivity.class);
		ListView list = current(messages).findViewById(R.id.activity_my_answer_refesh_listview);
		waitFor(() -> rows(list) == 20);
		// The last adapter item is the load-more footer, so its view is made and tapped.
		View more = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		more.performClick();
		waitFor(() -> rows(list) == 21);
		assertEquals(messages.getString(R.string.p2refresh_no_more_data), text(more, R.id.load_more));
		// Turns each command the server pushes into a received CMD message from "admin", with the
		// command's fields as attributes, and delivers it to the chat manager.
		app.server.cmdSink = (to, cmd) -> {
			EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
			m.setFrom("admin");
			m.addBody(new CmdMessageBody(cmd.get("action")));
			cmd.forEach(m::setAttribute);
			EMChatManager.getInstance().deliver(m);
		};
		app.server.approveTeacher(1001, false);
		// The new refusal message reloads the list to its first page of 20, with the refusal as
		// the newest row.
		waitFor(() -> rows(list) == 20 && text(row(list, 0), R.id.listview_system_message_item_tv_text).contains("未通过"));
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// The refusal makes 22 messages, so loading more after the first 20 brings the list to 22
		// rows.
		waitFor(() -> rows(list) == 22);
	}

	@Test
	public void boxSaysSoWhenThereIsNoCalculator() throws Exception {
		BoxActivity box = box();
		// With activity checking on and no calculator registered, the calculator intent cannot be
		// resolved and the box shows its toast instead.
		shadowOf(box.getApplication()).checkActivities(true);
		tool(box, 0);
		assertEquals("你的手机没有计算器功能", toast());
	}

	// ---- helpers ----

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static void fill(View v, int id, String s) {
		((TextView) v.findViewById(id)).setText(s);
	}

	/** Hands the result {@code child} finished with back to {@code parent}, as Android does. */
	private static void giveBack(Activity parent, Activity child) {
		// Uses the child's starting intent as the request, and the child's own result code and
		// data as the result.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Writes a photo to f. */
	private static File photo(File f) throws Exception {
		// Makes the parent directories first, then writes a 60×40 ARGB PNG at quality 100.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	private static BoxActivity box() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		click(main, R.id.activity_maintab_radio_btn_box);
		return (BoxActivity) tab(main);
	}

	/** Taps the Box tool i's icon. */
	private static void tool(BoxActivity box, int i) {
		AdapterView<?> grid = box.findViewById(R.id.activity_box_gridview);
		// Taps the icon inside an item view made by the adapter, not an item click on the grid.
		grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_gridview_setup_iv_icon).performClick();
	}

	/** The Activity shown in a tab screen's current tab. */
	private static Activity current(Activity tabs) {
		// Works only for screens that are TabActivity; the cast fails on anything else.
		return ((TabActivity) tabs).getLocalActivityManager().getCurrentActivity();
	}

	/** Row i of a list, as the list shows it. */
	private static View row(ListView list, int i) {
		// Adapter positions count header views first, so row i of the data is shifted past them.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	private static void setRow(Activity set, int row) {
		// Clicks the clickable area inside a settings row's include.
		set.findViewById(row).findViewById(R.id.include_tv_tv_iv_layout_rl_all).performClick();
	}

	private static String page(Activity a, int webView) {
		return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
	}

	/** Taps row i of the latest list dialog (the bank and region pickers). */
	private static void choose(int i) throws Exception {
		// The list dialog may still be opening, so this waits until it is showing and holds its
		// list view.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_listview_lv) != null);
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_listview_lv);
		row(list, i).findViewById(R.id.listview_item_text_tv).performClick();
	}

	private static int rows(ListView list) {
		// Counts only data rows, without the headers and the load-more footer.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Enters a prepaid card on the top-up screen; returns what it then says. */
	private static String topUp(Activity a, String card) throws Exception {
		// Clears earlier toasts, so the wait below sees only the toast this top-up produces.
		ShadowToast.reset();
		type(a, R.id.activity_chongzhi_edit_chongzhikamima, card);
		click(a, R.id.activity_chongzhi_tv_chongzhi);
		waitFor(() -> toast() != null);
		return toast();
	}

	/** Taps the Me grid's entry i and returns the screen it opens. */
	private static <T extends Activity> T entry(Activity me, int i, Class<T> cls) throws Exception {
		((AdapterView<?>) me.findViewById(R.id.activity_me_gridview)).performItemClick(null, i, i);
		// The tapped entry's screen is taken from the intents that the Me screen started.
		return next(me, cls);
	}

	private static Activity me() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		click(main, R.id.activity_maintab_radio_btn_me);
		return tab(main);
	}

	/** Me → the header's info area → the profile screen, loaded. */
	private static PersonalDataActivity profile(Activity me) throws Exception {
		click(me, R.id.include_personal_title_view_info);
		PersonalDataActivity p = next(me, PersonalDataActivity.class);
		// The phone field is filled only when the profile has loaded, which makes it the sign to
		// wait for.
		waitFor(() -> field(p, R.id.activity_personal_data_new_include_phone).length() > 0);
		return p;
	}

	private static TextView field(Activity a, int row) {
		// The value TextView inside a profile row's include.
		return a.findViewById(row).findViewById(R.id.include_layout_tv_tv_iv_text2);
	}

	private static void tapRow(Activity a, int row) {
		// The button inside a profile row's include, which opens that row's picker.
		a.findViewById(row).findViewById(R.id.include_layout_tv_tv_iv_btn_click).performClick();
	}

	/** The latest picker dialog: choose row i (none when -1), then its left button ("完成"). */
	private static void pick(int i) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (i >= 0) {
			d.getListView().performItemClick(null, i, i);
		}
		// The positive button is the dialog's "完成" button, which confirms the choice.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
	}
}
