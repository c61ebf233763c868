package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnelia.teacher.activity.applyTeacher.ApplyTeacherActivity;
import com.belnelia.teacher.activity.history.HistoryChatActivity;
import com.belnelia.teacher.activity.history.HistoryQuestionsActivity;
import com.belnelia.teacher.activity.EditJinTi.EditAnswerActivity;
import com.belnelia.teacher.activity.EditJinTi.EditExamActivity;
import com.belnelia.teacher.activity.EditJinTi.EditQuestionActivity;
import com.belnelia.teacher.activity.JinTi.JinTiFuDaoActivity;
import com.belnelia.teacher.activity.JinTiDetails.JinTiDetailsActivity;
import com.belnelia.teacher.activity.createClass.CreateClassActivity;
import com.belnelia.teacher.activity.myClass.MyClassActivity;
import com.belnelia.teacher.activity.mystudent.MyStudentActivity;
import com.belnelia.teacher.activity.weekcomments.WeekCommentsActivity;
import com.belnelia.teacher.activity.myGroupSend.MyGroupSendActivity;
import com.belnelia.teacher.activity.sendTask.SendTaskActivity;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.teacher.activity.myClassDetails.MyClassDetailsActivity;
import com.belnelia.teacher.activity.studentDetail.StudentDetailActivity;

import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.activity.web.MyWebViewActivity;
import com.belnelia.teacher.entity.servlet.MyServletUrls;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Class tab jobs, through the app's own screens from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClassJobsTest.TabParent.class)
public class ClassJobsTest {
	/** TabHosting sets a tab screen's mParent, but Robolectric's ShadowActivity answers getParent() from its own field. */
	@Implements(Activity.class)
	public static class TabParent extends ShadowActivity {
		@RealObject
		private Activity real;

		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	private final AppRun app = new AppRun();

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private Activity classTab(String phone) throws Exception {
		MainTabActivity main = login(phone, "123456");
		click(main, R.id.activity_maintab_radio_btn_teacherclass);
		return tab(main);
	}

	/** Taps a photo slot, picks "选图" in the pop-up and answers the gallery with a picture file. */
	private static void pickPhoto(Activity a, View slot) throws Exception {
		slot.performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		pop.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();
		File png = File.createTempFile("pic", ".png");
		Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
	}

	/** A closed screen's result goes back to its caller, as Android delivers it: only to a start made for a result. */
	private static void returned(Activity done, Activity caller) {
		assertTrue(done.isFinishing());
		ShadowActivity.IntentForResult start = shadowOf(caller).getNextStartedActivityForResult();
		if (start.requestCode >= 0) {
			shadowOf(caller).receiveResult(start.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		}
	}

	/** The tab screen comes back to the front once a screen it started closes. */
	private static void back(Activity tab) {
		ReflectionHelpers.callInstanceMethod(tab, "onResume");
	}

	private static void uploaded() throws Exception {
		waitFor(() -> "图片上传成功".equals(toast()));
		ShadowToast.reset();
	}

	@Test
	public void applyToTeachThenPanelShowsUnderReview() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000002");
		final TextView panel = (TextView) c.findViewById(R.id.include_apply_teacher_tv_apply);
		waitFor(() -> shown(panel) && panel.getText().toString().startsWith("申请成为"));
		click(c, R.id.include_apply_teacher_tv_about);
		WebView faq = (WebView) next(c, MyWebViewActivity.class).findViewById(R.id.activity_mywebview_webview);
		assertTrue(shadowOf(faq).getLastLoadedUrl().startsWith(MyServletUrls.UrlMyHtml + "/approve_faq.html?"));
		click(c, R.id.include_apply_teacher_rl_apply);
		final ApplyTeacherActivity apply = next(c, ApplyTeacherActivity.class);
		pickPhoto(apply, apply.findViewById(R.id.apply_teacher_iv_idcard));
		uploaded();
		pickPhoto(apply, apply.findViewById(R.id.apply_teacher_iv_teachercard));
		uploaded();
		click(apply, R.id.include_title_2btn_1tv_btn_right);
		waitFor(apply::isFinishing);
		back(c);
		assertTrue(panel.getText().toString().startsWith("申请中"));
		assertFalse(c.findViewById(R.id.include_apply_teacher_rl_apply).isClickable());
		assertTrue(app.server.getLog().contains("APPLY teacher 1002"));
	}

	private static View in(Activity a, int include, int id) {
		return a.findViewById(include).findViewById(id);
	}

	private static TextView text(Activity a, int include, int id) {
		return (TextView) in(a, include, id);
	}

	@Test
	public void openClassByNameShowsItsDashboard() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000004");
		waitFor(() -> shown(c.findViewById(R.id.activity_myclass_ll_create_class)));
		type(c, R.id.include_create_class_et_info, "高一英语班");
		click(c, R.id.include_create_class_btn_ok);
		final TextView name = (TextView) c.findViewById(R.id.activity_myclass_tv_banjimingcheng);
		waitFor(() -> name.getText().toString().endsWith("高一英语班"));
		assertTrue(shown(c.findViewById(R.id.activity_myclass_ll_my_class)));
		assertEquals("班级人数    0/30 人", ((TextView) c.findViewById(R.id.activity_myclass_tv_minge)).getText().toString());
	}

	@Test
	public void shareSendsTheClassDiscountCode() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000001");
		waitFor(() -> shown(c.findViewById(R.id.activity_myclass_ll_my_class)));
		click(c, R.id.include_title_2btn_1tv_btn_right);
		final Intent[] chooser = new Intent[1];
		waitFor(() -> (chooser[0] = shadowOf(c).getNextStartedActivity()) != null);
		Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("加入我的班级，学习优惠码：\\d{6}"));
	}

	@Test
	public void classDetailsListStudentsAndOpenAProfile() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000001");
		waitFor(() -> ((TextView) c.findViewById(R.id.activity_myclass_tv_minge)).length() > 0);
		click(c, R.id.activity_myclass_rl_class_info);
		final MyClassDetailsActivity d = next(c, MyClassDetailsActivity.class);
		final ListView list = (ListView) d.findViewById(R.id.activity_myclass_details_list);
		waitFor(() -> list.getCount() == 2);
		assertEquals("班级人数    2/30 人", ((TextView) d.findViewById(R.id.activity_myclass_details_tv_class_count)).getText().toString());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("小红", ((TextView) row.findViewById(R.id.item_listview_class_details_tv_name)).getText().toString());
		row.findViewById(R.id.item_listview_class_details_rl_all).performClick();
		final StudentDetailActivity s = next(d, StudentDetailActivity.class);
		final TextView nick = (TextView) s.findViewById(R.id.activity_student_details_tv_name);
		waitFor(() -> "小红".equals(nick.getText().toString()));
		assertEquals("学龄段：初中-二年级", ((TextView) s.findViewById(R.id.activity_student_details_tv_grade)).getText().toString());
	}

	/** Taps the microphone, holds the record button for over a second while the microphone fills the file, then lets go. */
	private static void record(View mic) throws Exception {
		mic.performClick();
		View button = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.record_start);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Files.write(new File(AudioRecorder.getPath()).toPath(), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2});
		Thread.sleep(1100);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	@Test
	public void sendANoticeToChosenStudents() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000001");
		waitFor(() -> ((TextView) c.findViewById(R.id.activity_myclass_tv_minge)).length() > 0);
		click(c, R.id.activity_myclass_btn_send_notify);
		final MyGroupSendActivity g = next(c, MyGroupSendActivity.class);
		final GridView grid = (GridView) g.findViewById(R.id.activity_qunfa_gridview);
		waitFor(() -> grid.getCount() == 30);
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.item_gridview_teacherclass_rl_all).performClick();
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_gridview_teacherclass_rl_all).performClick();
		assertEquals("1/2", text(g, R.id.activity_qunfa_include_tittle, R.id.include_title_2btn_1tv_btn_right).getText().toString());
		click(g, R.id.activity_qunfa_btn_send);
		final SendTaskActivity t = next(g, SendTaskActivity.class);
		type(t, R.id.include_edit_and_photo_edit, "周末做第三章练习");
		pickPhoto(t, t.findViewById(R.id.include_edit_and_photo_iv_pic_1));
		uploaded();
		record(t.findViewById(R.id.include_edit_and_photo_iv_voice));
		click(t, R.id.include_title_2btn_1tv_btn_right);
		waitFor(t::isFinishing);
		assertTrue(app.server.getLog().contains("TASK 2 周末做第三章练习 imgs=1 audio=true"));
		returned(t, g);
		assertTrue(g.isFinishing());
	}

	/** The list row's text for a question (the header is row 0). */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void readAFinishedTranscriptAndSendTheCoaching() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000001");
		final View fuDao = c.findViewById(R.id.acitivity_myclass_include_fu_dao);
		waitFor(() -> shown(fuDao));
		assertEquals("1", text(c, R.id.acitivity_myclass_include_fu_dao, R.id.include_tv_tv_iv_text2).getText().toString());
		fuDao.findViewById(R.id.include_tv_tv_iv_all).performClick();
		final HistoryQuestionsActivity h = next(c, HistoryQuestionsActivity.class);
		final ListView list = (ListView) h.findViewById(R.id.activity_history_question_refesh_listview);
		waitFor(() -> list.getCount() >= 3);
		assertEquals("  题后总结辅导", row(list, 2, R.id.listview_my_answer_tv_text));
		list.performItemClick(null, 2, 2);
		final HistoryChatActivity chat = next(h, HistoryChatActivity.class);
		final ListView transcript = (ListView) chat.findViewById(R.id.activity_chat_history_list);
		waitFor(() -> transcript.getCount() == 3);
		assertEquals("二次函数顶点怎么求？", ((TextView) chat.findViewById(R.id.panelContent_tv_content)).getText().toString());
		assertEquals("明白了，谢谢老师！", row(transcript, 2, R.id.tv_chatcontent));
		assertEquals(0, transcript.getAdapter().getItemViewType(2));
		click(chat, R.id.activity_chat_history_btn_fu_dao);
		final SendTaskActivity t = next(chat, SendTaskActivity.class);
		type(t, R.id.include_edit_and_photo_edit, "顶点公式 (-b/2a, (4ac-b²)/4a) 要记住");
		click(t, R.id.include_title_2btn_1tv_btn_right);
		waitFor(t::isFinishing);
		returned(t, chat);
		returned(chat, h);
		waitFor(() -> "【已解决-题后辅导】".equals(row(list, 2, R.id.listview_my_answer_tv_text)));
	}

	private static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void weeklyReviewOfAStudentTakesItOffTheList() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000001");
		final View dianPin = c.findViewById(R.id.acitivity_myclass_include_dian_pin);
		waitFor(() -> shown(dianPin));
		assertEquals("2", text(c, R.id.acitivity_myclass_include_dian_pin, R.id.include_tv_tv_iv_text2).getText().toString());
		dianPin.findViewById(R.id.include_tv_tv_iv_all).performClick();
		final MyStudentActivity m = next(c, MyStudentActivity.class);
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
		pickPhoto(w, w.findViewById(R.id.include_layout_photo_voice_edit_iv_photo));
		record(w.findViewById(R.id.include_layout_photo_voice_edit_iv_voice));
		click(w, R.id.include_title_2btn_1tv_btn_right);
		waitFor(w::isFinishing);
		assertTrue(app.server.getLog().contains("REVIEW study 1 positive=5 openMind=4 focus=3 mastery=2"));
		returned(w, m);
		assertEquals(1, rows(list));
		assertEquals("小红", row(list, 1, R.id.listview_my_student_tv_name));
	}

	/** Goes through the three wizard steps, typing each step's text (null keeps it), and sends from the last. */
	private static void wizard(EditQuestionActivity q, String... texts) throws Exception {
		Activity step = q;
		Class<?>[] next = {EditExamActivity.class, EditAnswerActivity.class};
		for (int i = 0; i < 3; i++) {
			if (texts[i] != null) {
				type(step, R.id.include_layout_photo_voice_edit_edit, texts[i]);
			}
			click(step, R.id.activity_jin_ti_edit_btn_next);
			if (i < 2) {
				step = next(step, next[i].asSubclass(Activity.class));
			}
		}
	}

	@Test
	public void goldQuestionsAddOneThenOpenAndEditIt() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000001");
		waitFor(() -> ((TextView) c.findViewById(R.id.activity_myclass_tv_minge)).length() > 0);
		c.findViewById(R.id.activity_myclass_layout_questions).performClick();
		final JinTiFuDaoActivity lib = next(c, JinTiFuDaoActivity.class);
		final ListView list = (ListView) lib.findViewById(R.id.activity_jin_ti_du_dao_list);
		waitFor(() -> rows(list) == 1);
		click(lib, R.id.include_title_2btn_1tv_btn_right);
		EditQuestionActivity q = next(lib, EditQuestionActivity.class);
		pickPhoto(q, q.findViewById(R.id.include_layout_photo_voice_edit_iv_photo));
		uploaded();
		wizard(q, "解方程 x²=4", "平方根", "x=±2");
		waitFor(() -> "金题发送成功".equals(toast()));
		assertTrue(q.isFinishing());
		ReflectionHelpers.callInstanceMethod(lib, "onResume");
		waitFor(() -> rows(list) == 2);
		assertEquals("解方程 x²=4", row(list, 1, R.id.item_listview_jin_ti_tv_content));
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_listview_jin_ti_ll_all).performClick();
		final JinTiDetailsActivity d = next(lib, JinTiDetailsActivity.class);
		final TextView answer = text(d, R.id.activity_jin_ti_details_include_answer, R.id.include_jin_ti_details_tv_content);
		waitFor(() -> "x=±2".equals(answer.getText().toString()));
		click(d, R.id.include_title_2btn_1tv_btn_right);
		q = next(d, EditQuestionActivity.class);
		assertEquals("解方程 x²=4", text(q, R.id.activity_jin_ti_edit_include_input, R.id.include_layout_photo_voice_edit_edit).getText().toString());
		wizard(q, null, null, "x=2 或 x=-2");
		waitFor(() -> "金题编辑成功".equals(toast()));
		ReflectionHelpers.callInstanceMethod(d, "onResume");
		waitFor(() -> "x=2 或 x=-2".equals(answer.getText().toString()));
	}

	/** Picks item {@code index} in the picker dialog just shown and confirms with its "完成" button. */
	private static void choose(int index) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(d).clickOnItem(index);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void olderCreateClassFormOpensAClass() throws Exception {
		final MyClassActivity c = (MyClassActivity) classTab("13800000004");
		waitFor(() -> shown(c.findViewById(R.id.activity_myclass_ll_create_class)));
		c.startActivityForResult(new Intent(c, CreateClassActivity.class), 200051);
		final CreateClassActivity f = next(c, CreateClassActivity.class);
		in(f, R.id.activity_create_class_include_xuelingduan, R.id.include_left_1tv_middle_1edit_right_1btn_ib_right).performClick();
		choose(10);
		in(f, R.id.activity_create_class_include_xueke, R.id.include_left_1tv_middle_1edit_right_1btn_ib_right).performClick();
		choose(2);
		assertEquals("一年级", text(f, R.id.activity_create_class_include_xuelingduan, R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle).getText().toString());
		assertEquals("英语", text(f, R.id.activity_create_class_include_xueke, R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle).getText().toString());
		((TextView) in(f, R.id.activity_create_class_include_name, R.id.include_left_1tv_middle_1edit_right_1btn_edit_middle)).setText("高一英语提高班");
		click(f, R.id.activity_create_class_btn_ok);
		waitFor(f::isFinishing);
		returned(f, c);
		final TextView name = (TextView) c.findViewById(R.id.activity_myclass_tv_banjimingcheng);
		waitFor(() -> name.getText().toString().endsWith("高一英语提高班"));
	}
}
