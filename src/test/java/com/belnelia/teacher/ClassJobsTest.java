/*
 * Drives the Class tab's jobs from login through MyClassActivity into each sub-screen under
 * Robolectric, using AppRun's next, back and waitFor to move between Activities. Test-local
 * helpers add the shared steps: pickPhoto answers a photo slot's gallery pick, record fakes a held
 * voice recording, returned delivers a finished screen's result to its caller, and choose confirms
 * a picker dialog. The accounts differ by phone number: the tests expect 13800000001 to own a
 * class with two students, 13800000002 to be an unapproved applicant and 13800000004 to be
 * approved with no class. Tests seed the server through app.server or by posting to the app's API
 * with the signed-in uuid and token, and check the outcome in the server's log.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnelia.teacher.activity.EditJinTi.EditAnswerActivity;
import com.belnelia.teacher.activity.EditJinTi.EditExamActivity;
import com.belnelia.teacher.activity.EditJinTi.EditQuestionActivity;
import com.belnelia.teacher.activity.JinTi.JinTiFuDaoActivity;
import com.belnelia.teacher.activity.JinTiDetails.JinTiDetailsActivity;
import com.belnelia.teacher.activity.applyTeacher.ApplyTeacherActivity;
import com.belnelia.teacher.activity.createClass.CreateClassActivity;
import com.belnelia.teacher.activity.history.HistoryChatActivity;
import com.belnelia.teacher.activity.history.HistoryQuestionsActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.activity.myClass.MyClassActivity;
import com.belnelia.teacher.activity.myClassDetails.MyClassDetailsActivity;
import com.belnelia.teacher.activity.myGroupSend.MyGroupSendActivity;
import com.belnelia.teacher.activity.mychat.ChatActivity;
import com.belnelia.teacher.activity.mystudent.MyStudentActivity;
import com.belnelia.teacher.activity.sendTask.SendTaskActivity;
import com.belnelia.teacher.activity.studentDetail.StudentDetailActivity;
import com.belnelia.teacher.activity.web.MyWebViewActivity;
import com.belnelia.teacher.activity.weekcomments.WeekCommentsActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.upyun.UpYunStrings;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Scanner;

/** Class tab jobs, through the app's own screens from the launcher; then the rules and error paths they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest {
	/**
	 * A new AppRun per test method, so each test starts with a fresh server and reset app statics.
	 */
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		// Logs chat out and stops the server before the next test's AppRun starts.
		app.stop();
	}

	/** Logs in, opens the Class tab with its RadioButton and waits for its panel (a loaded class, or the apply or open-class panel). */
	private static MyClassActivity classTab(String phone) throws Exception {
		// Every account in these tests uses the password 123456.
		MainTabActivity main = login(phone, "123456");
		click(main, R.id.activity_maintab_radio_btn_teacherclass);
		final MyClassActivity c = (MyClassActivity) tab(main);
		// The tab shows one of three panels once its data arrives: the apply panel, the open-class
		// panel, or a class whose quota text is filled in.
		waitFor(() -> shown(c.findViewById(R.id.activity_myclass_ll_sheng_he)) || shown(c.findViewById(R.id.activity_myclass_ll_create_class))
				|| text(c, R.id.activity_myclass_tv_minge).length() > 0);
		return c;
	}

	/**
	 * Returns the view, not its text, unlike the String overload that reads inside an include.
	 */
	private static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	/** A view inside an include. */
	private static View in(Activity a, int include, int id) {
		return a.findViewById(include).findViewById(id);
	}

	private static String text(Activity a, int include, int id) {
		return ((TextView) in(a, include, id)).getText().toString();
	}

	/** A list row's text (a pull-to-refresh list's header is row 0). */
	private static String row(ListView list, int position, int id) {
		// Builds a new row from the adapter with no convertView, so rows off screen or not yet
		// laid out can be read; positions count header rows, so 1 is the first data row.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static int rows(ListView list) {
		// Only data rows count: a pull-to-refresh list with a header and a load-more footer
		// reports two more than this.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View redDot(Activity tab) {
		// The red dot sits on the parent MainTabActivity's tab bar, so it is looked up there
		// rather than in the tab.
		return tab.getParent().findViewById(R.id.activity_maintab_radio_tv_teacherclass_red_point);
	}

	/** Taps a photo slot, picks "选图" in the pop-up and answers the gallery with a picture file. */
	private static void pickPhoto(Activity a, View slot) throws Exception {
		slot.performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		pop.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();
		File png = File.createTempFile("pic", ".png");
		// Writes the decoded bytes to a temporary .png that the gallery answer below points at.
		Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		// Answers the pick started for a result, so the screen receives it through
		// onActivityResult with its own request code.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}

	private static void uploaded() throws Exception {
		waitFor(() -> "图片上传成功".equals(toast()));
		// Clearing toasts makes the next uploaded() wait for a new success toast instead of
		// matching this one.
		ShadowToast.reset();
	}

	/** Taps the microphone and holds the record button over a second while the microphone fills the file. */
	private static void record(View mic) throws Exception {
		mic.performClick();
		View button = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.record_start);
		// ACTION_DOWN on the record button starts recording; the file is then filled by hand,
		// since no microphone writes it here.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Files.write(new File(AudioRecorder.getPath()).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2});
		// Real time passes here while the looper does not move, so the hold is measured in
		// wall-clock time.
		Thread.sleep(1100);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** A closed screen's result goes back to its caller as Android delivers it: only to a start made for a result. */
	private static void returned(Activity done, Activity caller) {
		assertTrue(done.isFinishing());
		// Takes the next start recorded for this caller; a plain startActivity carries a request
		// code below zero and gets no result, as on Android.
		ShadowActivity.IntentForResult start = shadowOf(caller).getNextStartedActivityForResult();
		if (start.requestCode >= 0) {
			shadowOf(caller).receiveResult(start.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		}
	}

	/** Picks item {@code index} in the picker dialog just shown and confirms with "完成". */
	private static void choose(int index) {
		// The latest dialog must be the AlertDialog the tap just opened; the positive button
		// confirms the clicked item.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(d).clickOnItem(index);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Goes through the three gold-question steps, typing each step's text (null keeps it), and sends from the last. */
	private static void wizard(EditQuestionActivity q, String... texts) throws Exception {
		Activity step = q;
		// Only two classes: the third step sends instead of opening another screen.
		Class<?>[] next = {EditExamActivity.class, EditAnswerActivity.class};
		for (int i = 0; i < 3; i++) {
			// A null keeps the step's prefilled text, which the edit path relies on to change only
			// the answer.
			if (texts[i] != null) {
				type(step, R.id.include_layout_photo_voice_edit_edit, texts[i]);
			}
			click(step, R.id.activity_jin_ti_edit_btn_next);
			if (i < 2) {
				step = next(step, next[i].asSubclass(Activity.class));
			}
		}
	}

	// ---- one test per job ----

	@Test
	public void applyToTeachThenPanelShowsUnderReview() throws Exception {
		// 13800000002 has no qualification yet, so the apply panel shows.
		MyClassActivity c = classTab("13800000002");
		TextView panel = text(c, R.id.include_apply_teacher_tv_apply);
		assertEquals("申请成为\n课题老师", panel.getText().toString());
		click(c, R.id.include_apply_teacher_tv_about);
		MyWebViewActivity web = next(c, MyWebViewActivity.class);
		WebView faq = (WebView) web.findViewById(R.id.activity_mywebview_webview);
		// The FAQ page comes from the app's web host with a query string appended.
		assertTrue(shadowOf(faq).getLastLoadedUrl().startsWith(MyServletUrls.UrlMyHtml + "/approve_faq.html?"));
		// the WebView's part: the page's title to the app, and its back link's call through the app's bridge, which
		// at the app's target SDK reaches only methods marked @JavascriptInterface
		String page = new Scanner(new URL(shadowOf(faq).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		// Delivers the title through the WebChromeClient as a real WebView would; the screen
		// copies it into its title bar.
		shadowOf(faq).getWebChromeClient().onReceivedTitle(faq, page.replaceAll("(?s).*<title>(.*)</title>.*", "$1"));
		assertEquals("课题老师资格常见问题", text(web, R.id.activity_mywebview_inculde_title, R.id.include_title_2btn_1tv_tv_title));
		Object bridge = shadowOf(faq).getJavascriptInterface("android");
		// The method the back link calls is named in the page's javascript:android. href; it must
		// carry @JavascriptInterface or the page could not reach it.
		Method link = bridge.getClass().getMethod(page.replaceAll("(?s).*href=\"javascript:android\\.(\\w+)\\(\\)\".*", "$1"));
		assertNotNull(link.getAnnotation(JavascriptInterface.class));
		Method open = bridge.getClass().getMethod("openPage", String.class);// a page beside this one opens in a new screen
		// setAccessible lets the reflective call reach the method even if the bridge class is not
		// public.
		open.setAccessible(true);
		open.invoke(bridge, "approve_faq.html");
		shadowOf(Looper.getMainLooper()).idle();
		// A sibling page opens in a new screen whose url extra joins the host and the page name
		// with a slash.
		assertEquals(MyServletUrls.UrlMyHtml + "/approve_faq.html", shadowOf(web).getNextStartedActivity().getStringExtra("url"));
		link.setAccessible(true);
		// The back link closes the web screen.
		link.invoke(bridge);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(web.isFinishing());
		click(c, R.id.include_apply_teacher_rl_apply);
		final ApplyTeacherActivity apply = next(c, ApplyTeacherActivity.class);
		pickPhoto(apply, apply.findViewById(R.id.apply_teacher_iv_idcard));
		uploaded();
		pickPhoto(apply, apply.findViewById(R.id.apply_teacher_iv_teachercard));
		uploaded();
		// The right title button submits once both card photos are uploaded; the screen then
		// closes.
		click(apply, R.id.include_title_2btn_1tv_btn_right);
		waitFor(apply::isFinishing);
		// The server logs the application under uid 1002, this phone's account.
		assertTrue(app.server.getLog().contains("APPLY teacher 1002"));
		// back resumes the class tab, which reloads the panel and shows the under-review state.
		back(c);
		assertTrue(panel.getText().toString().startsWith("申请中...\n重新提交"));
		// While the application is under review the apply row takes no taps.
		assertFalse(c.findViewById(R.id.include_apply_teacher_rl_apply).isClickable());
	}

	@Test
	public void openClassByNameShowsItsDashboard() throws Exception {
		// 13800000004 is approved with no class, so the open-class panel shows first.
		MyClassActivity c = classTab("13800000004");
		assertTrue(shown(c.findViewById(R.id.activity_myclass_ll_create_class)));
		type(c, R.id.include_create_class_et_info, "高一英语班");
		click(c, R.id.include_create_class_btn_ok);
		final TextView name = text(c, R.id.activity_myclass_tv_banjimingcheng);
		waitFor(() -> name.getText().toString().endsWith("高一英语班"));
		assertTrue(shown(c.findViewById(R.id.activity_myclass_ll_my_class)));
		// A new class starts empty out of a quota of 30.
		assertEquals("班级人数    0/30 人", text(c, R.id.activity_myclass_tv_minge).getText().toString());
		// No questions or reviews yet, so the coaching row and the tab's red dot stay hidden.
		assertFalse(shown(c.findViewById(R.id.acitivity_myclass_include_fu_dao)) || shown(redDot(c)));
	}

	@Test
	public void shareSendsTheClassDiscountCode() throws Exception {
		final MyClassActivity c = classTab("13800000001");
		click(c, R.id.include_title_2btn_1tv_btn_right);
		// The share button starts a chooser; peek waits for it without consuming it, and get then
		// reads the wrapped send intent from EXTRA_INTENT.
		waitFor(() -> shadowOf(c).peekNextStartedActivity() != null);
		Intent send = shadowOf(c).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text carries the class's six-digit discount code.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("加入我的班级，学习优惠码：\\d{6}"));
	}

	@Test
	public void classDetailsListStudentsAndOpenAProfile() throws Exception {
		MyClassActivity c = classTab("13800000001");
		click(c, R.id.activity_myclass_rl_class_info);
		MyClassDetailsActivity d = next(c, MyClassDetailsActivity.class);
		final ListView list = (ListView) d.findViewById(R.id.activity_myclass_details_list);
		// The details list has no header, so its two rows are the class's two students.
		waitFor(() -> list.getCount() == 2);
		assertEquals("班级人数    2/30 人", text(d, R.id.activity_myclass_details_tv_class_count).getText().toString());
		assertEquals("小红", row(list, 1, R.id.item_listview_class_details_tv_name));
		// Row 1 is the second student; its whole-row layout opens the profile.
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_listview_class_details_rl_all).performClick();
		StudentDetailActivity s = next(d, StudentDetailActivity.class);
		final TextView nick = text(s, R.id.activity_student_details_tv_name);
		waitFor(() -> "小红".equals(nick.getText().toString()));
		// The grade line joins the student's stage and grade with a hyphen.
		assertEquals("学龄段：初中-二年级", text(s, R.id.activity_student_details_tv_grade).getText().toString());
	}

	@Test
	public void sendANoticeToChosenStudents() throws Exception {
		MyClassActivity c = classTab("13800000001");
		click(c, R.id.activity_myclass_btn_send_notify);
		MyGroupSendActivity g = next(c, MyGroupSendActivity.class);
		final GridView grid = (GridView) g.findViewById(R.id.activity_qunfa_gridview);
		// The grid shows one slot per seat of the 30-seat quota, filled or empty.
		waitFor(() -> grid.getCount() == 30);
		// Slot 2 is an empty seat and counts for nothing; slot 1 is a student, so the count reads
		// 1 of the class's 2.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.item_gridview_teacherclass_rl_all).performClick();
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_gridview_teacherclass_rl_all).performClick();
		assertEquals("1/2", text(g, R.id.activity_qunfa_include_tittle, R.id.include_title_2btn_1tv_btn_right));
		click(g, R.id.activity_qunfa_btn_send);
		final SendTaskActivity t = next(g, SendTaskActivity.class);
		type(t, R.id.include_edit_and_photo_edit, "周末做第三章练习");
		// All three photo slots are filled, each upload awaited before the next pick.
		for (int slot : new int[] {R.id.include_edit_and_photo_iv_pic_1, R.id.include_edit_and_photo_iv_pic_2, R.id.include_edit_and_photo_iv_pic_3}) {
			pickPhoto(t, t.findViewById(slot));
			uploaded();
		}
		record(t.findViewById(R.id.include_edit_and_photo_iv_voice));
		click(t, R.id.include_title_2btn_1tv_btn_right);
		waitFor(t::isFinishing);
		// The logged line gives the recipient count, the text, the number of images and whether
		// audio was attached.
		assertTrue(app.server.getLog().contains("TASK 2 周末做第三章练习 imgs=3 audio=true"));
		// The local recording is deleted once the notice is sent.
		assertFalse(new File(AudioRecorder.getPath()).exists());
		returned(t, g);
		// The group-send screen closes itself when the send screen's result comes back.
		assertTrue(g.isFinishing());
	}

	@Test
	public void readAFinishedTranscriptAndSendTheCoaching() throws Exception {
		MyClassActivity c = classTab("13800000001");
		View fuDao = c.findViewById(R.id.acitivity_myclass_include_fu_dao);
		// One finished question awaits coaching, which also lights the tab's red dot.
		assertEquals("1", text(c, R.id.acitivity_myclass_include_fu_dao, R.id.include_tv_tv_iv_text2));
		assertTrue(shown(redDot(c)));
		fuDao.findViewById(R.id.include_tv_tv_iv_all).performClick();
		HistoryQuestionsActivity h = next(c, HistoryQuestionsActivity.class);
		final ListView list = (ListView) h.findViewById(R.id.activity_history_question_refesh_listview);
		waitFor(() -> rows(list) == 2);
		// Row 2 holds the finished question; its label marks it as waiting for a coaching summary.
		assertEquals("  题后总结辅导", row(list, 2, R.id.listview_my_answer_tv_text));
		// performItemClick with position 2 and id 2 opens that question's transcript.
		list.performItemClick(null, 2, 2);
		HistoryChatActivity chat = next(h, HistoryChatActivity.class);
		final ListView transcript = (ListView) chat.findViewById(R.id.activity_chat_history_list);
		waitFor(() -> transcript.getCount() == 3);
		assertEquals("二次函数顶点怎么求？", text(chat, R.id.panelContent_tv_content).getText().toString());
		assertEquals("明白了，谢谢老师！", row(transcript, 2, R.id.tv_chatcontent));
		// View type 0 is the layout the adapter uses for this line, here a text line.
		assertEquals(0, transcript.getAdapter().getItemViewType(2));
		click(chat, R.id.activity_chat_history_btn_fu_dao);
		final SendTaskActivity t = next(chat, SendTaskActivity.class);
		type(t, R.id.include_edit_and_photo_edit, "顶点公式要记住");
		click(t, R.id.include_title_2btn_1tv_btn_right);
		waitFor(t::isFinishing);
		// Nineteen more questions are added while the list is in the background, so the refresh
		// returns a full first page of 20.
		for (int i = 0; i < 19; i++) {
			app.server.addQuestion(2002, 1001, 2, "第" + i + "问");
		}
		returned(t, chat);
		returned(chat, h);
		// Returning through both screens makes the question list reload.
		waitFor(() -> rows(list) == 20);
		// The last adapter view is the load-more footer; tapping it fetches the next page,
		// bringing the count to 21.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		waitFor(() -> rows(list) == 21);
		// The coached question now carries the resolved-with-coaching label and, being older, sits
		// at the end.
		assertEquals("【已解决-题后辅导】", row(list, 21, R.id.listview_my_answer_tv_text));
		back(c);
		// Once coached, nothing is left to coach, so the row hides after the tab resumes.
		assertFalse(shown(fuDao));
	}

	@Test
	public void weeklyReviewOfAStudentTakesItOffTheList() throws Exception {
		MyClassActivity c = classTab("13800000001");
		// Two students await this week's review.
		assertEquals("2", text(c, R.id.acitivity_myclass_include_dian_pin, R.id.include_tv_tv_iv_text2));
		in(c, R.id.acitivity_myclass_include_dian_pin, R.id.include_tv_tv_iv_all).performClick();
		MyStudentActivity m = next(c, MyStudentActivity.class);
		final ListView list = (ListView) m.findViewById(R.id.activity_my_student_refesh_listview);
		waitFor(() -> rows(list) == 2);
		list.getAdapter().getView(1, null, list).findViewById(R.id.listview_my_student_btn_dian_pin).performClick();
		final WeekCommentsActivity w = next(m, WeekCommentsActivity.class);
		int[] bars = {R.id.activity_week_comments_include_ti_wen, R.id.activity_week_comments_include_si_wei,
				R.id.activity_week_comments_include_si_xiang, R.id.activity_week_comments_include_zhi_shi};
		for (int i = 0; i < 4; i++) {
			((RatingBar) in(w, bars[i], R.id.include_layout_rating_bar_item_rating)).setRating(5 - i);
		}
		type(w, R.id.include_layout_photo_voice_edit_edit, "本周提问积极");
		// The photo is picked without waiting for its upload; sending must still succeed.
		pickPhoto(w, w.findViewById(R.id.include_layout_photo_voice_edit_iv_photo));
		record(w.findViewById(R.id.include_layout_photo_voice_edit_iv_voice));
		click(w, R.id.include_title_2btn_1tv_btn_right);
		waitFor(w::isFinishing);
		assertTrue(app.server.getLog().contains("REVIEW study 1 positive=5 openMind=4 focus=3 mastery=2"));
		returned(w, m);
		// The reviewed student leaves the list once the result comes back, without a reload,
		// leaving only 小红.
		assertEquals(1, rows(list));
		assertEquals("小红", row(list, 1, R.id.listview_my_student_tv_name));
		back(c);
		// The tab's pending-review count drops from 2 to 1 after it resumes.
		assertEquals("1", text(c, R.id.acitivity_myclass_include_dian_pin, R.id.include_tv_tv_iv_text2));
	}

	@Test
	public void goldQuestionsAddOneThenOpenAndEditIt() throws Exception {
		MyClassActivity c = classTab("13800000001");
		c.findViewById(R.id.activity_myclass_layout_questions).performClick();
		JinTiFuDaoActivity lib = next(c, JinTiFuDaoActivity.class);
		final ListView list = (ListView) lib.findViewById(R.id.activity_jin_ti_du_dao_list);
		waitFor(() -> rows(list) == 1);
		// Posts 19 coaching entries straight to sendCoachApi.api, filling the first page with 20
		// so the new question forces paging later.
		for (int i = 0; i < 19; i++) {
			HttpURLConnection post = (HttpURLConnection) new URL(MyServletUrls.UrlAddress + "sendCoachApi.api").openConnection();
			post.setDoOutput(true);
			post.getOutputStream().write(("uuid=" + MyAppLication.getUuId() + "&token=" + MyAppLication.getToKen() + "&classId=1&depictContent=q" + i).getBytes(StandardCharsets.UTF_8));
			// A 200 confirms each entry was accepted.
			assertEquals(200, post.getResponseCode());
		}
		click(lib, R.id.include_title_2btn_1tv_btn_right);
		EditQuestionActivity q = next(lib, EditQuestionActivity.class);
		// next pressed while the photo uploads goes on once it is up; a photo swapped in after coming back waits for next
		View slot = q.findViewById(R.id.include_layout_photo_voice_edit_iv_photo);
		pickPhoto(q, slot);
		// next is pressed while the upload is still running; the step opens only once the upload
		// finishes.
		click(q, R.id.activity_jin_ti_edit_btn_next);
		uploaded();
		// The second step is closed at once, and back brings the first step to the front again.
		next(q, EditExamActivity.class).finish();
		back(q);
		slot.performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();// delete
		pickPhoto(q, slot);
		uploaded();
		// The next plain start recorded is the gallery pick, not another step, so the upload after
		// coming back waited for next.
		assertEquals(Intent.ACTION_PICK, shadowOf(q).getNextStartedActivity().getAction());// the gallery, and no step after it
		wizard(q, "解方程 x²=4", "平方根", "x=±2");
		waitFor(() -> "金题发送成功".equals(toast()));
		assertTrue(q.isFinishing());
		back(lib);
		// The new question is the newest and comes first; with 19 earlier entries the page is full
		// at 20.
		waitFor(() -> rows(list) == 20);
		assertEquals("解方程 x²=4", row(list, 1, R.id.item_listview_jin_ti_tv_content));
		// The footer loads the next page, where the oldest entry falls.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		waitFor(() -> rows(list) == 21);
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_listview_jin_ti_ll_all).performClick();
		JinTiDetailsActivity d = next(lib, JinTiDetailsActivity.class);
		final TextView answer = (TextView) in(d, R.id.activity_jin_ti_details_include_answer, R.id.include_jin_ti_details_tv_content);
		// The details screen loads the question's answer from the server.
		waitFor(() -> "x=±2".equals(answer.getText().toString()));
		click(d, R.id.include_title_2btn_1tv_btn_right);
		q = next(d, EditQuestionActivity.class);
		// The edit path opens the first step prefilled with the stored question text.
		assertEquals("解方程 x²=4", text(q, R.id.activity_jin_ti_edit_include_input, R.id.include_layout_photo_voice_edit_edit));
		// Only the answer changes; the two nulls keep the first two steps' text.
		wizard(q, null, null, "x=2 或 x=-2");
		waitFor(() -> "金题编辑成功".equals(toast()));
		back(d);
		// Coming back to the details screen reloads it with the edited answer.
		waitFor(() -> "x=2 或 x=-2".equals(answer.getText().toString()));
	}

	@Test
	public void olderCreateClassFormOpensAClass() throws Exception {
		// a review count saved earlier shows its row before the class has loaded, here never (no class yet); a tap opens nothing
		MyPreference.getInstance().setDianPingCounts(2);
		MyClassActivity c = classTab("13800000004");
		in(c, R.id.acitivity_myclass_include_dian_pin, R.id.include_tv_tv_iv_all).performClick();
		assertNull(shadowOf(c).getNextStartedActivity());
		// Request code 200051 is non-negative, so returned delivers this screen's result to the
		// class tab.
		c.startActivityForResult(new Intent(c, CreateClassActivity.class), 200051);
		final CreateClassActivity f = next(c, CreateClassActivity.class);
		in(f, R.id.activity_create_class_include_xuelingduan, R.id.include_left_1tv_middle_1edit_right_1btn_ib_right).performClick();
		// Item 10 of the stage picker is 一年级 and item 2 of the subject picker is 英语, as the
		// asserts below check.
		choose(10);
		in(f, R.id.activity_create_class_include_xueke, R.id.include_left_1tv_middle_1edit_right_1btn_ib_right).performClick();
		choose(2);
		assertEquals("一年级", text(f, R.id.activity_create_class_include_xuelingduan, R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle));
		assertEquals("英语", text(f, R.id.activity_create_class_include_xueke, R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle));
		((TextView) in(f, R.id.activity_create_class_include_name, R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle)).setText("高一英语提高班");
		click(f, R.id.activity_create_class_btn_ok);
		waitFor(f::isFinishing);
		// The class tab reloads on the result and shows the new class name.
		returned(f, c);
		final TextView name = text(c, R.id.activity_myclass_tv_banjimingcheng);
		waitFor(() -> name.getText().toString().endsWith("高一英语提高班"));
	}

	// ---- rules and error paths ----

	/** States -1 (rejected: apply again) and 2 via the approval push; code 7 (no class yet); empty fields on the way. */
	@Test
	public void panelFollowsQualificationStateAndApprovalPush() throws Exception {
		// Rejecting the application before login puts the account in the rejected state the panel
		// shows first.
		app.server.approveTeacher(1002, false);
		final MyClassActivity c = classTab("13800000002");
		assertEquals("申请失败\n请重新提交", text(c, R.id.include_apply_teacher_tv_apply).getText().toString());
		// The share button is hidden while there is no class.
		assertFalse(shown(c.findViewById(R.id.include_title_2btn_1tv_btn_right)));
		click(c, R.id.include_apply_teacher_rl_apply);
		ApplyTeacherActivity apply = next(c, ApplyTeacherActivity.class);
		click(apply, R.id.include_title_2btn_1tv_btn_right);
		// The id card is checked first, so the teacher-card toast shows only once the id card is
		// up.
		assertEquals("请上传身份证信息", toast());
		pickPhoto(apply, apply.findViewById(R.id.apply_teacher_iv_idcard));
		uploaded();
		click(apply, R.id.include_title_2btn_1tv_btn_right);
		assertEquals("请上传教师资格证信息", toast());
		apply.finish();
		// cmdSink receives each push the server sends: its action entry becomes the body of a CMD
		// message from admin, the other entries become attributes, and the message is delivered to
		// the chat manager as if it came from the chat service.
		app.server.cmdSink = (uid, a) -> {
			EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
			m.setFrom("admin");
			m.addBody(new CmdMessageBody(a.remove("action")));
			a.forEach(m::setAttribute);
			EMChatManager.getInstance().deliver(m);
		};
		// Approval now reaches the tab through that push alone, with no reload.
		app.server.approveTeacher(1002, true);
		waitFor(() -> shown(c.findViewById(R.id.activity_myclass_ll_create_class)));
		assertFalse(shown(c.findViewById(R.id.activity_myclass_ll_sheng_he)));
		click(c, R.id.include_create_class_btn_ok);
		// Opening a class with an empty name is refused on the panel.
		assertEquals("说点什么吧~", toast());
		c.startActivityForResult(new Intent(c, CreateClassActivity.class), 200051);
		click(next(c, CreateClassActivity.class), R.id.activity_create_class_btn_ok);
		// The full create form refuses an empty name as well.
		assertEquals("班级名称不能为空！", toast());
	}

	/** Nobody chosen sends nothing; tapping a student toggles it and empty seats count for nothing; empty text is refused. */
	@Test
	public void emptyNoticeOrGoldQuestionIsNotSent() throws Exception {
		MyClassActivity c = classTab("13800000001");
		click(c, R.id.activity_myclass_btn_send_notify);
		MyGroupSendActivity g = next(c, MyGroupSendActivity.class);
		final GridView grid = (GridView) g.findViewById(R.id.activity_qunfa_gridview);
		waitFor(() -> grid.getCount() == 30);
		// With nobody chosen the send button starts nothing.
		click(g, R.id.activity_qunfa_btn_send);
		assertNull(shadowOf(g).getNextStartedActivity());
		View first = grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_gridview_teacherclass_rl_all);
		// Three taps on one student toggle it on, off and on again, so one student ends up chosen.
		for (int i = 0; i < 3; i++) {
			first.performClick();
		}
		assertEquals("1/2", text(g, R.id.activity_qunfa_include_tittle, R.id.include_title_2btn_1tv_btn_right));
		click(g, R.id.activity_qunfa_btn_send);
		SendTaskActivity t = next(g, SendTaskActivity.class);
		click(t, R.id.include_title_2btn_1tv_btn_right);
		// A task with no text, photo or voice is refused and the screen stays open.
		assertEquals("至少说点什么吧！", toast());
		assertFalse(t.isFinishing());
		c.findViewById(R.id.activity_myclass_layout_questions).performClick();
		JinTiFuDaoActivity lib = next(c, JinTiFuDaoActivity.class);
		click(lib, R.id.include_title_2btn_1tv_btn_right);
		EditQuestionActivity q = next(lib, EditQuestionActivity.class);
		// Spaces alone count as an empty description.
		type(q, R.id.include_layout_photo_voice_edit_edit, "   ");
		click(q, R.id.activity_jin_ti_edit_btn_next);
		assertEquals("请至少填一项问题描述", toast());
		assertNull(shadowOf(q).getNextStartedActivity());
	}

	/** An open question (status 1) resumes in the chat; a finished one without coaching opens its transcript with no coaching button, from the phone's store the second time. */
	@Test
	public void answeredQuestionsOpenByStatus() throws Exception {
		// The added question is still open (status 1), so it heads the list with the reply-now
		// label.
		int qid = app.server.addQuestion(2002, 1001, 2, "相似三角形怎么判定？");
		MyClassActivity c = classTab("13800000001");
		in(c, R.id.acitivity_myclass_include_fu_dao, R.id.include_tv_tv_iv_all).performClick();
		HistoryQuestionsActivity h = next(c, HistoryQuestionsActivity.class);
		final ListView list = (ListView) h.findViewById(R.id.activity_history_question_refesh_listview);
		waitFor(() -> rows(list) == 3);
		assertEquals("【请及时回复】", row(list, 1, R.id.listview_my_answer_tv_text));
		assertEquals("【已解决】", row(list, 2, R.id.listview_my_answer_tv_text));
		list.performItemClick(null, 1, 1);
		// An open question resumes in ChatActivity with the question id as a string in mQid.
		assertEquals("" + qid, next(h, ChatActivity.class).mQid);
		list.performItemClick(null, 2, 2);
		HistoryChatActivity done = next(h, HistoryChatActivity.class);
		final ListView transcript = (ListView) done.findViewById(R.id.activity_chat_history_list);
		waitFor(() -> transcript.getCount() == 2);
		// A finished question with no coaching owed hides the coaching bar.
		assertFalse(shown(done.findViewById(R.id.activity_chat_history_rl_fu_dao)));
		done.finish();
		list.performItemClick(null, 2, 2);
		ListView t2 = (ListView) next(h, HistoryChatActivity.class).findViewById(R.id.activity_chat_history_list);
		// No wait here: the second open fills the list at once from the store on the phone, and
		// row 0 shows the stored first line.
		assertEquals(2, t2.getCount());
		assertEquals("勾股定理怎么证明？", row(t2, 0, R.id.tv_chatcontent));
	}

	/** Scrolling to the top of a transcript loads the older page above; a voice line downloads on the first tap and plays on the next. */
	@Test
	public void longTranscriptLoadsOlderPagesAndPlaysVoice() throws Exception {
		MyClassActivity c = classTab("13800000001");
		String voice = UpYunStrings.getAudioAddressHead() + "audio/v107.amr";
		// Uploads the voice file to the storage address the app downloads from, so the later tap
		// has something to fetch.
		HttpURLConnection put = (HttpURLConnection) new URL(voice).openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		put.getOutputStream().write(new byte[] {'#', '!', 'A', 'M', 'R'});
		assertEquals(200, put.getResponseCode());
		// the transcript of question 107 as the app uploads it when a question ends: 24 lines, then a voice line
		StringBuilder b = new StringBuilder("{\"list\":[");
		for (int i = 0; i < 24; i++) {
			// isStudent alternates 0 and 1 through i % 2, and sendTime rises by 1000 ms per line,
			// keeping the lines in order.
			b.append("{\"type\":\"txt\",\"content\":\"第" + i + "句\",\"isStudent\":" + i % 2 + ",\"sendTime\":" + (1718100000000L + i * 1000) + "},");
		}
		// The 25th line is the voice line, with a duration of 3.
		b.append("{\"type\":\"audio\",\"content\":\"" + voice + "\",\"isStudent\":1,\"sendTime\":1718100099000,\"duration\":3}]}");
		// Posts the transcript to uploadQuestionresApi.api for question 107 with the signed-in
		// uuid and token.
		HttpURLConnection post = (HttpURLConnection) new URL(MyServletUrls.UrlAddress + "uploadQuestionresApi.api").openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write(("uuid=" + MyAppLication.getUuId() + "&token=" + MyAppLication.getToKen() + "&qid=107&content="
				+ URLEncoder.encode(b.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
		assertEquals(200, post.getResponseCode());
		in(c, R.id.acitivity_myclass_include_fu_dao, R.id.include_tv_tv_iv_all).performClick();
		HistoryQuestionsActivity h = next(c, HistoryQuestionsActivity.class);
		final ListView list = (ListView) h.findViewById(R.id.activity_history_question_refesh_listview);
		waitFor(() -> rows(list) == 2);
		list.performItemClick(null, 1, 1);
		HistoryChatActivity chat = next(h, HistoryChatActivity.class);
		final ListView transcript = (ListView) chat.findViewById(R.id.activity_chat_history_list);
		waitFor(() -> transcript.getCount() == 20);
		assertEquals("第5句", row(transcript, 0, R.id.tv_chatcontent));
		transcript.setSelection(0);
		waitFor(() -> transcript.getFirstVisiblePosition() == 0);
		// Robolectric does not report scroll states on its own, so the list's listener is read by
		// reflection and told the scroll stopped at the top.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(transcript, "mOnScrollListener");
		scroll.onScrollStateChanged(transcript, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The older page holds the remaining 5 lines, now above, with 第0句 first.
		waitFor(() -> transcript.getCount() == 25);
		assertEquals("第0句", row(transcript, 0, R.id.tv_chatcontent));
		final File cached = new File(MySDCard.FILE_CHAT_VOICE, "v107.amr");
		// Registers the cached voice file with ShadowMediaPlayer (3000 ms long, no preparation
		// delay), so the player can open it once it exists.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Position 24 is the voice line after the older page is added.
		ImageView play = (ImageView) transcript.getAdapter().getView(24, null, transcript).findViewById(R.id.iv_voice);
		play.performClick();
		// The first tap only starts the download to the chat-voice folder and says so.
		assertEquals("正在下载语音，稍后点击", toast());
		waitFor(cached::exists);
		play.performClick();
		// The second tap plays from the cached file, and the voice icon switches to its
		// AnimationDrawable.
		assertTrue(play.getDrawable() instanceof AnimationDrawable);
	}
}
