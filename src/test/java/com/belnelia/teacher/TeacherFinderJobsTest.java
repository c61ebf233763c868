/*
 * Each test signs in a teacher through AppRun, starts one screen directly with Robolectric and the
 * extras its callers pass, then drives it by clicks and typing and reads back view text, toasts,
 * the latest dialog and the server log. The private post method acts as a second device, calling
 * the server over HTTP to register teachers, fetch another teacher's token, create discount codes
 * or grab and close questions, so the screen under test meets data it did not create. JUnit builds
 * a new instance per test, so each test has its own AppRun, stopped after it. The view helpers
 * search shown views only, so hidden rows never match.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnelia.teacher.activity.VipDingDan.VipDingDanActivity;
import com.belnelia.teacher.activity.comment.CommentActivity;
import com.belnelia.teacher.activity.commentStudent.CommentStudentActivity;
import com.belnelia.teacher.activity.myTeacher.MyTeacherTabActivity;
import com.belnelia.teacher.activity.question.QuestionActivity;
import com.belnelia.teacher.activity.searchTeacher.SearchTeacherActivity;
import com.belnelia.teacher.activity.teacher.TeacherTabActivity;
import com.belnelia.teacher.activity.teacherClass.TeacherClassActivity;
import com.belnelia.teacher.activity.teacherDetail.TeacherDetailActivity;
import com.belnelia.teacher.activity.youHuiMiLi.YouHuiMiLiActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Student-side teacher-finder screens left in the app (no tab leads to them), each started with the Intent its
 * callers build, against the stand-ins. The app only signs in teacher accounts: teacher 1001 (5000 points) does
 * the finding; 1003 has a class (300 a month, 270 a month for four, 270/240 with a code).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherFinderJobsTest {
	/**
	 * Sent as the pwd of loginApi by token(); the seed teachers' accounts accept it.
	 */
	private static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		app.stop();
	}

	// ---- one test per job ----

	@Test
	public void onlineListAndSearchPageThroughAllTeachers() throws Exception {
		// Registers 8 new teachers with mobiles 13700000000 to 13700000007, each by the same three
		// calls as a sign-up: request an SMS code, check it, then register with a nickname.
		for (int i = 0; i < 8; i++) { // 12 teachers: more than one page of 10
			String mob = "1370000000" + i;
			post("registerIdentifyingApi", "mob=" + mob);
			// The code is read back from the server's last SMS to that mobile, so the check passes
			// without a phone.
			post("checkIdentifyingApi", "isForgetPwd=0&mob=" + mob + "&identifying=" + app.server.lastSms(mob));
			post("registerTeacherApi", "pwd=x&nickName=T" + i + "%E8%80%81%E5%B8%88&mob=" + mob);
		}
		login("13800000001", "123456");
		TeacherTabActivity tabs = start(TeacherTabActivity.class, new Intent());
		// The tab host's current Activity is the one holding the online grid; the count of 12 only
		// passes if paging loads past the first page of 10.
		scrollsTo(12, tabs.getLocalActivityManager().getCurrentActivity(), R.id.activity_online_teacher_grid_view_online);
		click(tabs, R.id.include_layout_teachertab_title_item_btn_search);
		SearchTeacherActivity search = next(tabs, SearchTeacherActivity.class);
		// The same word typed here must be in every teacher's nickname for the search to reach all
		// 12 again.
		type(search, R.id.include_title_2btn_1edit_tv_title, "老师");
		click(search, R.id.include_title_2btn_1edit_btn_right);
		scrollsTo(12, search, R.id.activity_search_teacher_grid_view_online);
	}

	@Test
	public void detailFollowsUnfollowsAndAsksThatTeacher() throws Exception {
		login("13800000001", "123456");
		Activity online = start(TeacherTabActivity.class, new Intent()).getLocalActivityManager().getCurrentActivity();
		// Rows load asynchronously, so clickRow would fail before the first nickname appears.
		waitFor(() -> !names(online, R.id.item_staggered_gridview_teacher_tv_nickName).isEmpty());
		clickRow(online, R.id.item_staggered_gridview_teacher_rl_all, "王老师");
		final TeacherDetailActivity detail = next(online, TeacherDetailActivity.class);
		final TextView focus = detail.findViewById(R.id.include_teacher_detail_title_tv_focus);
		waitFor(() -> shown(detail.findViewById(R.id.activity_teacher_detail_ll_content)));
		click(detail, R.id.include_teacher_detail_title_tv_focus);
		// The focus label flips only after the server answers, so the toast is read after that
		// wait.
		waitFor(() -> "取消关注".equals(focus.getText().toString()));
		assertEquals("关注成功", toast());
		// Opening the my-teacher tabs here proves the follow reached the server, not just the
		// label.
		assertEquals("[王老师]", listed(start(MyTeacherTabActivity.class, new Intent())));
		click(detail, R.id.include_teacher_detail_title_tv_focus);
		waitFor(() -> "点击关注".equals(focus.getText().toString()));
		assertEquals("已取消关注", toast());

		click(detail, R.id.include_title_2btn_1tv_btn_right);
		QuestionActivity ask = next(detail, QuestionActivity.class);
		type(ask, R.id.dt_question, "作文开头怎么写？");
		click(ask, R.id.include_title_2btn_1tv_btn_right);
		waitFor(ask::isFinishing);
		assertEquals("提问成功", toast());
	}

	@Test
	public void monthlyVipFromDetailThroughClassToPaidOrder() throws Exception {
		login("13800000001", "123456");
		// Extras as a caller sends them: teacher 1003, flagged as VIP, with its display name.
		TeacherDetailActivity detail = start(TeacherDetailActivity.class, new Intent().putExtra("tid", 1003).putExtra("IsVip", 1).putExtra("name", "王老师"));
		waitFor(() -> shown(detail.findViewById(R.id.activity_teacher_detail_tv_open_vip)));
		click(detail, R.id.activity_teacher_detail_tv_open_vip);
		// Row 0 of the offer dialog is the one-month offer, so the order below prices 300.
		pickOffer(0);
		VipDingDanActivity order = order(next(detail, TeacherClassActivity.class));
		assertEquals("请在 30 分钟内付款，过时订单会自动关闭哟！", text(order, R.id.activity_vipdingdan_tv_guoshi));
		waitFor(() -> text(order, R.id.activity_vipdingdan_tv_jiage).equals("300 学分/月"));
		click(order, R.id.activity_vipdingdan_next_btn);
		// 5000 points minus the 300 monthly price leaves 4700.
		waitFor(() -> "扣费后剩余学分：4700".equals(toast()));
		MyTeacherTabActivity mine = start(MyTeacherTabActivity.class, new Intent());
		click(mine, R.id.include_layout_my_teachertab_title_item_tv_vip);
		assertEquals("[王老师]", listed(mine));
	}

	@Test
	public void discountCodeOpensTheCodeTeachersClassAtTheCodePrice() throws Exception {
		login("13800000001", "123456");
		// Teacher 1003, signed in on another device, creates a code; the code is what ties the
		// order below to 1003's class.
		String code = (String) post("tryCreateStudyDiscountApi", "uuid=1003&token=" + token("13800000003")).get("studyDiscount");
		YouHuiMiLiActivity mili = start(YouHuiMiLiActivity.class, new Intent());
		type(mili, R.id.activity_youhuimili_edit_mili, code);
		click(mili, R.id.activity_youhuimili_btn_ok);
		pickOffer(0);
		TeacherClassActivity klass = next(mili, TeacherClassActivity.class);
		// The class screen takes its teacher from the code, not from anything typed, so tid must
		// be 1003.
		assertEquals(1003, klass.getIntent().getIntExtra("tid", -1));
		VipDingDanActivity order = order(klass);
		assertEquals("Vip老师：王老师", text(order, R.id.activity_vipdingdan_tv_name));
		waitFor(() -> text(order, R.id.activity_vipdingdan_tv_milingjia).equals("密令价：270 学分/月"));
		click(order, R.id.activity_vipdingdan_next_btn);
		// 5000 minus the 270 code price leaves 4730.
		waitFor(() -> "扣费后剩余学分：4730".equals(toast()));
	}

	@Test
	public void ratingAfterAnAnsweredQuestionReachesTheTeacher() throws Exception {
		login("13800000001", "123456");
		// The returned question id is what the rating screen below is opened for.
		int qid = app.server.addQuestion(1001, 0, 1, "作文开头怎么写？");
		String t = "uuid=1003&qid=" + qid + "&token=" + token("13800000003"); // 1003 grabs and answers it
		post("pickUpQuestionApi", t);
		post("closeQuestionApi", t);
		CommentActivity rate = start(CommentActivity.class, new Intent()
				.putExtra("intent_key_for_teacher_id", "1003").putExtra("intent_key_for_question_id", "" + qid));
		((RatingBar) rate.findViewById(R.id.activity_comment_zan)).setRating(4);
		((RatingBar) rate.findViewById(R.id.activity_comment_credit)).setRating(3);
		// The credit label follows the credit bar at once, with no server call, so no wait is
		// needed.
		assertEquals("+30", text(rate, R.id.activity_comment_tv_credit));
		type(rate, R.id.et_comment_teacher, "讲得清楚");
		click(rate, R.id.btn_comment_ok);
		waitFor(rate::isFinishing);
		assertEquals("评论老师成功！", toast());
		// Only the prefix is matched, so fields after teaPoints may change without breaking the
		// check.
		assertTrue(app.server.getLog().stream().anyMatch(l -> l.startsWith("CMD 1003 {action=commentTeacher, teaPoints=1230,")));
	}

	@Test
	public void commentStudentScreenOpens() throws Exception {
		CommentStudentActivity a = start(CommentStudentActivity.class, new Intent());
		assertTrue(shown(a.findViewById(R.id.activity_comment_student_include_input)));
	}

	// ---- rules and error paths ----

	@Test
	public void vipOrderNeedsTheAgreementAndEnoughPoints() throws Exception {
		login("13800000002", "123456"); // no points
		VipDingDanActivity order = start(VipDingDanActivity.class, new Intent().putExtra("tid", 1003).putExtra("name", "王老师")
				.putExtra("time", 4).putExtra("code", "").putExtra("createTime", System.currentTimeMillis()));
		// time 4 is the four-month price, 270; the empty code keeps the code-price line hidden.
		waitFor(() -> text(order, R.id.activity_vipdingdan_tv_jiage).equals("270 学分/月"));
		assertFalse(shown(order.findViewById(R.id.activity_vipdingdan_tv_milingjia)));
		((CheckBox) order.findViewById(R.id.activity_vipdingdan_checkbox)).setChecked(false);
		// With the box unchecked the button refuses locally, so the toast is there without
		// waiting.
		click(order, R.id.activity_vipdingdan_next_btn);
		assertEquals("请确认用户协议!", toast());
		((CheckBox) order.findViewById(R.id.activity_vipdingdan_checkbox)).setChecked(true);
		click(order, R.id.activity_vipdingdan_next_btn);
		// This refusal comes from the server, hence the wait.
		waitFor(() -> "学分不足".equals(toast()));
	}

	@Test
	public void emptyQuestionOrCodeIsNotSentAndAWrongCodeOffersNothing() throws Exception {
		login("13800000001", "123456");
		QuestionActivity ask = start(QuestionActivity.class, new Intent().putExtra("intent_key_for_teacher_id", 1003));
		click(ask, R.id.include_title_2btn_1tv_btn_right);
		assertEquals("请输入问题内容", toast());
		YouHuiMiLiActivity mili = start(YouHuiMiLiActivity.class, new Intent());
		// Clears any earlier dialog, so the null check below sees only what this click shows.
		ShadowDialog.reset();
		click(mili, R.id.activity_youhuimili_btn_ok);
		assertNull(ShadowDialog.getLatestDialog()); // a request would show its progress dialog
		type(mili, R.id.activity_youhuimili_edit_mili, "000000");
		click(mili, R.id.activity_youhuimili_btn_ok);
		waitFor(() -> "优惠密令无效".equals(toast()));
		// After a rejected code no offer dialog is the latest, so offers() returns null.
		assertNull(offers());
	}

	@Test
	public void detailWithoutTeacherAndClassOfTeacherWithoutClassClose() throws Exception {
		login("13800000001", "123456");
		// Without a tid the screen finishes during setup, before any request.
		assertTrue(start(TeacherDetailActivity.class, new Intent()).isFinishing());
		assertEquals("数据异常", toast());
		// Teacher 1004 has no class, so the screen closes once the server's empty answer arrives.
		TeacherClassActivity klass = start(TeacherClassActivity.class, new Intent().putExtra("time", 1).putExtra("tid", 1004).putExtra("name", "陈老师"));
		waitFor(klass::isFinishing);
		assertEquals("该老师还没有班级", toast());
	}

	@Test
	public void refusedRatingShowsTheReasonAndCloses() throws Exception {
		login("13800000001", "123456");
		CommentActivity rate = start(CommentActivity.class, new Intent() // 106 was asked by another student
				.putExtra("intent_key_for_teacher_id", "1001").putExtra("intent_key_for_question_id", "106"));
		click(rate, R.id.btn_comment_ok);
		waitFor(rate::isFinishing);
		assertEquals("问题不存在", toast());
	}

	// ---- helpers ----

	private static <T extends Activity> T start(Class<T> c, Intent i) {
		// setup() runs the full launch to a resumed, visible Activity, so views can be clicked at
		// once.
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The teachers the shown tab of my-teacher tabs lists, once loaded. */
	private static String listed(ActivityGroup tabs) throws Exception {
		// The list lives in the tab Activity, not in the group, so names are read there.
		final Activity t = tabs.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> !names(t, R.id.item_listview_focus_teacher_tv_name).isEmpty());
		return names(t, R.id.item_listview_focus_teacher_tv_name).toString();
	}

	/** From the class screen, once loaded, to its order. */
	private static VipDingDanActivity order(TeacherClassActivity klass) throws Exception {
		// The order button shows only once the class has loaded; clicking earlier would not open
		// the order.
		waitFor(() -> shown(klass.findViewById(R.id.activity_teacherclass_tv_shengchengdingdan)));
		click(klass, R.id.activity_teacherclass_tv_shengchengdingdan);
		return next(klass, VipDingDanActivity.class);
	}

	/** Takes a row of the open-VIP dialog (0: one month, 1: four). */
	private static void pickOffer(int row) throws Exception {
		// Waits for the dialog and enough rows: row 1 needs at least 2 children. The button is
		// inside the row, so the row's own click is not used.
		waitFor(() -> offers() != null && offers().getChildCount() > row);
		offers().getChildAt(row).findViewById(R.id.listview_item_open_vip_btn).performClick();
	}

	private static ListView offers() {
		// Null both when no dialog was ever shown and when the latest dialog has no offer list.
		return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_open_vip_lv);
	}

	/** Scrolls a teacher grid to its end, page by page, until it shows n teachers, each once. */
	private static void scrollsTo(int n, Activity a, int grid) throws Exception {
		final View g = a.findViewById(grid);
		waitFor(() -> {
			// 1 << 20 is 1048576 pixels, far past any end, so every poll pulls the grid to its
			// bottom and asks for the next page until n names are shown.
			g.scrollTo(0, 1 << 20);
			return names(g, R.id.item_staggered_gridview_teacher_tv_nickName).size() >= n;
		});
		// One more wait pass lets rows that arrive after the threshold land, so an extra page or
		// repeated rows still break the exact checks below.
		waitFor(() -> true);
		List<String> l = names(g, R.id.item_staggered_gridview_teacher_tv_nickName);
		assertEquals(n, l.size());
		// Equal sizes of list and set mean no nickname came twice, e.g. a page loaded twice.
		assertEquals(n, new HashSet<>(l).size());
	}

	private static void clickRow(Activity a, int row, String name) {
		// The first shown row whose texts include the name exactly is clicked; later matches are
		// ignored.
		for (View r : views(a.getWindow().getDecorView(), row)) {
			if (texts(r).contains(name)) {
				r.performClick();
				return;
			}
		}
		// Reached only when no shown row carries the name.
		fail("no row " + name);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static List<String> names(Activity a, int id) {
		return names(a.getWindow().getDecorView(), id);
	}

	private static List<String> names(View root, int id) {
		List<String> l = new ArrayList<>();
		// Every match is cast to TextView, so the id must belong to a text view.
		for (View v : views(root, id)) l.add(((TextView) v).getText().toString());
		return l;
	}

	private static List<String> texts(View root) {
		List<String> l = new ArrayList<>();
		// id 0 takes all shown views; only TextViews add text, in tree order.
		for (View v : views(root, 0)) if (v instanceof TextView) l.add(((TextView) v).getText().toString());
		return l;
	}

	/** Shown views under root with this id (0: all). */
	private static List<View> views(View v, int id) {
		List<View> l = new ArrayList<>();
		// A view that is not shown prunes its whole subtree, as its descendants are not shown
		// either.
		if (!v.isShown()) return l;
		// Views match by id, while the walk still descends into every shown group, so nested
		// matches are kept.
		if (id == 0 || v.getId() == id) l.add(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(views(((ViewGroup) v).getChildAt(i), id));
		return l;
	}

	/** A seed teacher's token, signed in on another device. */
	private String token(String mob) throws Exception {
		// isTeacher=1 signs in as a teacher; the token lets calls act as that teacher.
		return (String) post("loginApi", "isTeacher=1&mob=" + mob + "&pwd=" + MD5).get("token");
	}

	/** Another device's call to the server stand-in (form-encoded, as the app sends). */
	@SuppressWarnings("unchecked")
	private Map<String, Object> post(String api, String form) throws Exception {
		// e.g. "loginApi" becomes the server base URL plus "loginApi.api".
		HttpURLConnection c = (HttpURLConnection) new URL(app.server.getBaseUrl() + api + ".api").openConnection();
		// Turning on output makes HttpURLConnection send a POST, which the form body needs.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		// Gson parses into a Map whose numbers come back as Double, so callers only cast string
		// fields such as token or studyDiscount.
		return new Gson().fromJson(new InputStreamReader(c.getInputStream(), "UTF-8"), Map.class);
	}
}
