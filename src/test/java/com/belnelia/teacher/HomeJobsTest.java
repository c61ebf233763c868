/*
 * Runs the teacher app end to end under Robolectric, reaching every screen through the statically
 * imported AppRun helpers (login, tab, next, back, launch, waitFor, toast, click, type, shown)
 * against app.server, then checking the home feed, chat, notices, weather, notifications and push
 * handling as a user sees them. The local helpers find feed rows by question text, fake touches,
 * and inject chat-service messages: push builds a CMD message from an action plus name/value
 * pairs, and fromStudent builds student 2001's JSON text message. pushes() routes the server's
 * outgoing commands for teacher 1001 back in as pushes, so a test that expects a server push must
 * call it before the action that triggers one.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.teacher.activity.home.HomeActivity;
import com.belnelia.teacher.activity.home.MyBannerActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.utils.AudioRecorder;
import com.belnelia.teacher.activity.myMessage.MyMessageTabActivity;
import com.belnelia.teacher.activity.mychat.ChatActivity;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.activity.web.MyWebViewActivity;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.weather.WeatherApi;
import com.baidu.location.LocationClient;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Home tab and chat jobs, through the app's own screens from the launcher (on a tall screen, so all feed rows
 * show). Teacher 1001 teaches 初中数学: seed questions 101 (with a voice) and 102 (with a picture) are in the feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HomeJobsTest {
	/**
	 * Both texts must match the feed's tv_home_text exactly, since row() compares with equals.
	 */
	private static final String Q101 = "x²-5x+6=0 怎么解？", Q102 = "三角形内角和为什么是180度？";
	/**
	 * Decoded with the basic Base64 decoder and written to the cache directory as the picture the
	 * gallery returns in the live chat test.
	 */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";
	/**
	 * JUnit makes a new instance for each test, so each test gets its own AppRun and server state,
	 * such as added questions.
	 */
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		// Runs after every test, failed ones included, so no app run carries into the next test.
		app.stop();
	}

	// ---- the jobs ----

	@Test
	public void feedRefreshesLoadsMoreAndOpensPictureAndVoice() throws Exception {
		// Logs in as the math teacher and takes the home tab from the main screen.
		HomeActivity home = home("13800000001");
		final ListView list = feed(home);
		// The feed fills asynchronously, so rows are only checked once the last seed question is
		// drawn.
		waitFor(() -> row(list, Q102) != null);
		assertNull(row(list, "《背影》的中心思想是什么？"));// another subject
		// 990 minutes is 16.5 hours, so the label must round it up to 17 rather than truncate to
		// 16.
		assertEquals("17小时前", text(row(list, Q101), R.id.tv_home_time));// asked 990 minutes ago
		app.server.addQuestion(2001, 0, 2, "新问题一");
		// A press near the top, a drag to y=900 and a release, in this order, pull the list's
		// refresh header down far enough to reload.
		touch(list, MotionEvent.ACTION_DOWN, 5);
		touch(list, MotionEvent.ACTION_MOVE, 900);
		touch(list, MotionEvent.ACTION_UP, 900);
		waitFor(() -> row(list, "新问题一") != null);
		assertEquals("刚刚", text(row(list, "新问题一"), R.id.tv_home_time));
		// The click goes to the load-more row's parent, the view that holds the click handling,
		// and must bring in the question added after the last refresh.
		app.server.addQuestion(2002, 0, 2, "新问题二");
		((View) list.findViewById(R.id.load_more).getParent()).performClick();
		waitFor(() -> row(list, "新问题二") != null);

		row(list, Q102).findViewById(R.id.ib_home_question).performClick();
		// Tapping a question's picture opens the big-image viewer, whose page indicator reads
		// "1/1" for one image.
		ShowBigImageActivity big = next(home, ShowBigImageActivity.class);
		assertEquals("1/1", text(big.getWindow().getDecorView(), R.id.activity_show_bigimg_view_pager_point));

		final File voice = new File(MySDCard.FILE_CHAT_VOICE, "q101.amr");
		// Drawing Q101's row starts the voice download; the test waits for the file rather than
		// the click.
		waitFor(() -> voice.isFile());// downloaded when the row shows
		// Robolectric's ShadowMediaPlayer needs MediaInfo for a data source before the app can
		// play it; here it is a 3000 ms clip.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		View tape = row(list, Q101).findViewById(R.id.ib_home_recoder);
		tape.performClick();
		// The tape turns grey while playing, and a second click stops it and turns it green again.
		assertEquals(R.drawable.tape_grey, shadowOf(tape.getBackground()).getCreatedFromResId());// playing
		tape.performClick();
		assertEquals(R.drawable.tape_green, shadowOf(tape.getBackground()).getCreatedFromResId());
		// Nine more questions, 新问题3 to 新问题11, so the next load-more returns a larger page.
		for (int i = 3; i <= 11; i++) {
			app.server.addQuestion(2002, 0, 2, "新问题" + i);
		}
		((View) list.findViewById(R.id.load_more).getParent()).performClick();
		// Worked count: 2 seed questions, 2 new ones and 9 more make 13, plus the header and the
		// load-more footer make 15.
		waitFor(() -> list.getAdapter().getCount() == 15);// all 13 questions, between the pull header and the load-more row
		// With the header at position 0 and questions at 1 to 13, position 15-2=13 is the last and
		// oldest question, Q101.
		list.setSelection(list.getAdapter().getCount() - 2);// the oldest question, above the load-more row
		waitFor(() -> row(list, Q101) != null);
		row(list, Q101).findViewById(R.id.ib_home_recoder).performClick();
		// The home screen's player is read by reflection so its state can be checked after the
		// screen is destroyed.
		MediaPlayer playing = ReflectionHelpers.getField(home, "mMediaPlayer");
		// a voice that can't be downloaded (the server gone) is fetched once when its row is drawn, not over and over
		app.server.stop();
		voice.delete();
		final int[] redraws = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				redraws[0]++;
			}
		});
		((BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		// A full second of waiting lets any retry loop show up before the count is checked.
		final long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(1, redraws[0]);
		// closing the home screen stops the clip that plays and the feed's push handling
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(home);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		// No receiver may remain for the chat service's CMD broadcast action once the home screen
		// is gone.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(EMChatManager.getInstance().getCmdMessageBroadcastAction())).isEmpty());
	}

	/** Also a picked question reaching its chat. */
	@Test
	public void grabbingOpensTheChatWithTheGreetingAndATakenQuestionShowsTheServerMessage() throws Exception {
		HomeActivity home = home("13800000001");
		// grab waits for the row, taps its answer button and returns the opened chat.
		ChatActivity chat = grab(home, Q101);
		assertEquals("小明", text(chat.getWindow().getDecorView(), R.id.name));
		assertEquals(Q101, text(chat.getWindow().getDecorView(), R.id.chat_panelContent_tv_content));
		// The chat opens with exactly one message, the greeting.
		assertEquals(1, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
		// The greeting is also stored locally under question 101, written asynchronously.
		waitFor(() -> MySearchImpl.getMsgByQid(chat, 101).size() == 1);
		assertEquals(chat.getString(R.string.the_begin_chat), MySearchImpl.getMsgByQid(chat, 101).get(0).mContent);
		// Answering the same question again after it is grabbed must show the server's
		// already-taken toast.
		View answer = row(feed(home), Q101).findViewById(R.id.ib_home_jieda);
		answer.performClick();
		waitFor(() -> "该问题已被其他老师抢走".equals(toast()));
		chat.onBackPressed();
		assertTrue(chat.isFinishing());
		// Returning to home reloads the feed without a pull, and the grabbed question drops out of
		// it.
		back(home);// the feed reloads by itself
		waitFor(() -> row(feed(home), Q101) == null);
	}

	@Test
	public void liveChatBothWaysIsStoredAndClosingUploadsTheTranscript() throws Exception {
		final ChatActivity chat = grab(home("13800000001"), Q101);
		final ListView msgs = (ListView) chat.findViewById(R.id.list);
		// The teacher sends a text, a picked picture and a voice; with the greeting and the
		// student's three messages, that is seven.
		type(chat, R.id.et_sendmessage, "先因式分解");
		click(chat, R.id.btn_send);
		click(chat, R.id.btn_more);
		// Taps the picture-picking button in the latest popup window that the more button opened.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu).performClick();
		File png = new File(chat.getCacheDir(), "p.png");// the gallery's picture
		Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
		// Answers the picker intent the chat started with RESULT_OK and the PNG's file URI, as the
		// gallery would.
		shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		View speak = speak(chat);
		// Releasing after speak() held the button for a second sends the recording.
		touch(speak, MotionEvent.ACTION_UP, 5);
		// The student's picture and voice point at the seed files on the test server.
		String seed = app.server.getBaseUrl() + "upyun/seed/";
		fromStudent(101, "\"type\":1,\"text\":{\"content\":\"懂了\"}");
		fromStudent(101, "\"type\":3,\"image\":{\"imageUrl\":\"" + seed + "q102.png\"}");
		fromStudent(101, "\"type\":2,\"voice\":{\"voiceUrl\":\"" + seed + "q101.amr\",\"voiceLength\":3}");
		// Both the chat list and the local store must reach seven messages.
		waitFor(() -> msgs.getAdapter().getCount() == 7 && MySearchImpl.getMsgByQid(chat, 101).size() == 7);
		// The student's voice was delivered last, so it is the list's last child and still marked
		// unheard.
		View voice = msgs.getChildAt(msgs.getChildCount() - 1);// the student's, not heard yet
		assertTrue(shown(voice.findViewById(R.id.iv_unread_voice)));
		voice.findViewById(R.id.iv_voice).performClick();
		assertFalse(shown(voice.findViewById(R.id.iv_unread_voice)));

		// The upload step arrives as a server push, so pushes() must be wired before closing the
		// chat.
		pushes();
		click(chat, R.id.chatActivity_finish);
		// Closing asks for confirmation; OK in the latest dialog goes on.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		waitFor(() -> app.server.records(101).size() == 7);// the server's "upload" push
		List<Map<String, Object>> recs = app.server.records(101);
		assertEquals(3, recs.stream().filter(r -> ((Number) r.get("isStudent")).intValue() == 1).count());
		// The teacher's picture is uploaded: its stored URL has "image" where the seed URL has
		// "seed".
		assertTrue(recs.stream().anyMatch(r -> "img".equals(r.get("type")) && ((String) r.get("content")).startsWith(seed.replace("seed", "image"))));
		assertTrue(chat.isFinishing());
		MyUserDbInfo me = new MyUserDbInfo();
		// Waits until the local user record reads back 5010 points after the chat closes.
		waitFor(() -> me.myGetUserInfoLast() && me.mLong_points == 5010);
	}

	@Test
	public void systemMessagePushBadgesTheMeTabAndItsNotificationOpensMyMessages() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		push("system");
		TextView badge = (TextView) main.findViewById(R.id.activity_maintab_radio_tv_me_msg);
		assertTrue(shown(badge));
		assertEquals("1", badge.getText().toString());
		// The system message notification uses id 1.
		Notification n = notifications().getNotification(1);
		assertEquals("您有一条新的系统消息", n.extras.getString(Notification.EXTRA_TEXT));
		// Building the screen from the pending intent's saved intent is what tapping the
		// notification does.
		MyMessageTabActivity messages = Robolectric.buildActivity(MyMessageTabActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
		final ListView list = (ListView) messages.getLocalActivityManager().getActivity(messages.getTabHost().getCurrentTabTag())
				.findViewById(R.id.activity_my_answer_refesh_listview);
		// Worked count: 2 messages plus the pull header and the load-more row make 4.
		waitFor(() -> list.getAdapter().getCount() == 4);// the 2 messages between the pull header and the load-more row
		// Returning to the main screen clears the Me tab badge.
		back(main);// back from the messages
		assertFalse(shown(badge));
		click(messages, R.id.include_layout_my_teachertab_title_item_tv_vip);// 问答消息
		final ListView answers = (ListView) messages.getLocalActivityManager().getActivity(messages.getTabHost().getCurrentTabTag())
				.findViewById(R.id.activity_history_question_refesh_listview);
		// Questions 106 and 107 plus header and footer make 4.
		waitFor(() -> answers.getAdapter().getCount() == 4);// questions 106 and 107
		pushes();
		// A question from a class student makes the server push byAskingQuestions, which the
		// answers list must pick up as a fifth row.
		app.server.addQuestion(2001, 1001, 2, "VIP：一元二次方程求根公式？");// from a student of the class: a byAskingQuestions push
		waitFor(() -> answers.getAdapter().getCount() == 5);
	}

	@Test
	public void noticesCarouselTurnsAndOpensTheNotice() throws Exception {
		HomeActivity home = home("13800000001");
		final ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		// Two notices come from the server.
		waitFor(() -> pager.getAdapter().getCount() == 2);
		assertTrue(shown(home.findViewById(R.id.activity_home_viewPager_home)));
		pager.getChildAt(0).performClick();// notice 1 has no url: the app's own page
		MyBannerActivity banner = next(home, MyBannerActivity.class);
		assertEquals("file:///android_asset/Agreement/banner_02.html",
				shadowOf((WebView) banner.findViewById(R.id.activity_banner_webview)).getLastLoadedUrl());
		// Advancing the main looper's clock by four seconds lets the carousel turn by itself to
		// item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, pager.getCurrentItem());
		pager.getChildAt(1).performClick();// notice 2 has a url
		// The second notice's url is handed to the web view screen as the "url" extra.
		assertEquals("file:///android_asset/Agreement/banner_02.html", next(home, MyWebViewActivity.class).getIntent().getStringExtra("url"));
	}

	@Test
	public void weatherOfTheLocatedCityShowsOnTheHomeHeader() throws Exception {
		// Set before the home screen exists, so its first location fix names 北京.
		LocationClient.setLocation(39.9, 116.4, "北京");
		HomeActivity home = home("13800000001");
		final View header = home.getWindow().getDecorView();
		waitFor(() -> !text(header, R.id.activity_home_tv_home_state).isEmpty());
		// A separate WeatherApi fetch for the same city gives the expected texts.
		WeatherApi beijing = new WeatherApi();
		beijing.refreshWeather("北京");
		// The temp view must show getWeather and the state view getTemp1, in this pairing.
		assertEquals(beijing.getWeather(), text(header, R.id.activity_home_tv_home_temp));
		assertEquals(beijing.getTemp1(), text(header, R.id.activity_home_tv_home_state));
	}

	@Test
	public void doNotDisturbIsKeptOnTheServerAndStopsQuestionAlerts() throws Exception {
		final CheckBox alerts = (CheckBox) home("13800000001").findViewById(R.id.listview_header_cb_1);
		// The switch starts checked once the server's setting is loaded.
		waitFor(() -> alerts.isChecked());// alerts on, as the server says
		alerts.performClick();
		waitFor(() -> "设置成功".equals(toast()));
		app.server.addQuestion(2001, 0, 2, "新问题");
		// With alerts off, the server sends no allPush command to teacher 1001 for the new
		// question.
		assertFalse(app.server.getLog().contains("CMD 1001 {action=allPush}"));
		// Launching again gives a fresh main screen whose first tab is home.
		final HomeActivity again = (HomeActivity) tab(next(launch(), MainTabActivity.class));// the app started again
		// Once the new question shows, the switch's state has been read.
		waitFor(() -> row(feed(again), "新问题") != null);// the switch's state is read before the feed
		CheckBox off = (CheckBox) again.findViewById(R.id.listview_header_cb_1);
		assertFalse(off.isChecked());
		// Toast count is taken first so the wait sees a new toast even though its text equals the
		// earlier one.
		final int toasts = ShadowToast.shownToastCount();
		off.performClick();// once loaded, a switch is sent
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("设置成功", toast());
	}

	// ---- the rules and error paths they rest on ----

	@Test
	public void anEmptyFeedShowsThePlaceholderWhichRetries() throws Exception {
		// This teacher's subject has no questions yet, so the list hides and the placeholder
		// shows.
		HomeActivity home = home("13800000004");// 高中英语: nothing asked yet
		final View placeholder = home.findViewById(R.id.activity_home_iv_meiti);
		final ListView list = feed(home);
		waitFor(() -> !shown(list));
		assertTrue(shown(placeholder));
		assertNotNull(((ImageView) placeholder).getDrawable());// its art
		// Sharing the list's parent puts the placeholder where the list is.
		assertSame(list.getParent(), placeholder.getParent());// where the list is
		// Student 2003 asks in subject 3, this teacher's, so a tap on the placeholder must find
		// it.
		app.server.addQuestion(2003, 0, 3, "现在完成时怎么用？");
		placeholder.performClick();
		waitFor(() -> row(list, "现在完成时怎么用？") != null);
		assertFalse(shown(placeholder));
	}

	@Test
	public void repeatPushVoidsOnlyItsOwnChatAndDeletesTheRecords() throws Exception {
		ChatActivity chat = grab(home("13800000001"), Q101);
		fromStudent(101, "\"type\":1,\"text\":{\"content\":\"老师好\"}");
		waitFor(() -> MySearchImpl.getMsgByQid(chat, 101).size() == 2);
		// A repeat push for another student and question must leave this chat and its records
		// alone.
		push("repeat", "sid", "2002", "qid", "102");
		assertFalse(chat.isFinishing());
		assertEquals(2, MySearchImpl.getMsgByQid(chat, 101).size());
		// The matching push finishes the chat and deletes both the local records and the
		// chat-service conversation.
		push("repeat", "sid", "2001", "qid", "101");
		assertEquals("时间超过15分钟未回应，抢题无效！", toast());
		assertTrue(chat.isFinishing());
		assertEquals(0, MySearchImpl.getMsgByQid(chat, 101).size());
		assertEquals(0, EMChatManager.getInstance().getConversation("2001").getMsgCount());
	}

	@Test
	public void aTooShortOrCancelledRecordingIsNotSent() throws Exception {
		ChatActivity chat = grab(home("13800000001"), Q101);
		click(chat, R.id.btn_set_mode_voice);
		View speak = chat.findViewById(R.id.btn_press_to_speak);
		// A press released at once is below the minimum length.
		touch(speak, MotionEvent.ACTION_DOWN, 5);
		touch(speak, MotionEvent.ACTION_UP, 5);
		assertEquals("录音时间太短", toast());
		speak(chat);
		// Dragging to y=-50, above the button, switches the hint to cancel, and releasing there
		// drops the recording.
		touch(speak, MotionEvent.ACTION_MOVE, -50);
		assertEquals("松开手指，取消发送", text(chat.getWindow().getDecorView(), R.id.recording_hint));
		touch(speak, MotionEvent.ACTION_UP, -50);
		// A real half second gives a background upload time to finish before the main looper is
		// idled.
		Thread.sleep(500);// an upload would be done by now
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, EMChatManager.getInstance().getConversation("2001").getMsgCount());// the greeting only
	}

	@Test
	public void pushesKeepTheLocalAccountAndQuestionsInStep() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		// Wired first so the approval result comes back as a push.
		pushes();
		push("remindCoach");
		app.server.approveTeacher(1001, false);
		shadowOf(Looper.getMainLooper()).idle();
		// A question from a class student makes the server push it, so it must be synced into the
		// local store.
		int qid = app.server.addQuestion(2001, 1001, 2, "VIP：一元二次方程求根公式？");// from a student of the class
		shadowOf(Looper.getMainLooper()).idle();
		MyUserDbInfo me = new MyUserDbInfo();
		// The name is read before commentTeacher, whose own "name" attribute is a level name, so
		// it must not overwrite it.
		me.myGetUserInfoLast();
		String name = me.mStr_name;
		push("commentTeacher", "teaPoints", "5100", "level", "4", "name", "讲师", "empirical", "320", "nextLevel", "400");
		waitFor(() -> me.myGetUserInfoLast() && me.mLong_teacher_monthly == -1);// the approval result
		waitFor(() -> MySearchImpl.isMessageIdExist(main, "" + qid, "1001"));// the question synced
		assertEquals(2001, MySearchImpl.getQuestionImageByQid(main, "" + qid, "1001").stu_id);
		assertEquals(5100, me.mLong_points);
		assertEquals(4, me.mLong_level);
		assertEquals("讲师", me.mStr_levelName);
		assertEquals(name, me.mStr_name);// the level's "name" is not the user's
		long refreshes = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "shuaxinclassinfo".equals(i.getAction())).count();
		// Both the reminder and the approval ask for a class refresh; only one broadcast of
		// "shuaxinclassinfo" may be sent, since the second comes within 2 s.
		assertEquals(1, refreshes);// the reminder's; the approval's within 2 s is dropped
	}

	@Test
	public void questionsWaitingAlertOpensTheApp() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		pushes();
		app.server.addQuestion(2002, 0, 2, "等腰三角形的底角相等吗？");
		// A new question makes the server push an alert, shown as notification id 1.
		waitFor(() -> notifications().getNotification(1) != null);
		Notification n = notifications().getNotification(1);
		assertEquals(main.getString(R.string.notification_qiangti), n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MainTabActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aStudentMessageOnAnotherTabIsStoredAndBadgesTheHomeTab() throws Exception {
		MainTabActivity main = login("13800000001", "123456");
		// Moving to another tab first means the student's message can't be shown in an open chat.
		click(main, R.id.activity_maintab_radio_btn_box);
		fromStudent(106, "\"type\":1,\"text\":{\"content\":\"老师，顶点求出来了\"}");
		View badge = main.findViewById(R.id.activity_maintab_radio_tv_home_msg);
		assertTrue(shown(badge));
		assertEquals("老师，顶点求出来了", MySearchImpl.getMsgByQid(main, 106).get(0).mContent);
		// Returning to home clears the badge.
		click(main, R.id.activity_maintab_radio_btn_home);
		assertFalse(shown(badge));
	}

	// ---- helpers ----

	private static HomeActivity home(String phone) throws Exception {
		// Logs in with the shared test password; the cast needs home to be the tab shown after
		// login.
		return (HomeActivity) tab(login(phone, "123456"));
	}

	private static ListView feed(HomeActivity home) {
		return (ListView) home.findViewById(R.id.activity_home_listView);
	}

	/** The feed row showing this question, or null. */
	private static View row(ListView list, String question) {
		// Only attached children are scanned, so rows scrolled off screen are not found, which is
		// why the tall screen and setSelection are used.
		for (int i = 0; i < list.getChildCount(); i++) {
			// Header and footer rows have no tv_home_text, so the null check skips them.
			View tv = list.getChildAt(i).findViewById(R.id.tv_home_text);
			if (tv != null && question.equals(((TextView) tv).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private static String text(View v, int id) {
		// A missing id or a view that isn't a TextView throws and fails the test.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static ChatActivity grab(HomeActivity home, String question) throws Exception {
		final ListView list = feed(home);
		// The feed fills asynchronously, so the row is waited for before its answer button is
		// tapped.
		waitFor(() -> row(list, question) != null);
		row(list, question).findViewById(R.id.ib_home_jieda).performClick();
		return next(home, ChatActivity.class);
	}

	/** Holds the speak button down for a second of speech (the recording the microphone makes); returns the button. */
	private static View speak(ChatActivity chat) throws Exception {
		// Switches to voice mode only when the speak button is hidden, so a second call in the
		// same chat leaves the mode alone.
		if (!shown(chat.findViewById(R.id.btn_press_to_speak))) {
			click(chat, R.id.btn_set_mode_voice);
		}
		View speak = chat.findViewById(R.id.btn_press_to_speak);
		touch(speak, MotionEvent.ACTION_DOWN, 5);
		// Writes three bytes at AudioRecorder.getPath() so a recording file exists when the button
		// is released.
		Files.write(new File(AudioRecorder.getPath()).toPath(), new byte[] { 1, 2, 3 });
		// One real second passes between press and release, enough to pass the too-short check
		// that a quick release trips.
		Thread.sleep(1000);
		return speak;
	}

	private static void touch(View v, int action, float y) {
		// Down time and event time are both now; x is always 50 and only y varies.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, y, 0));
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The chat service hands the server's pushes to this teacher on, as Easemob does. */
	private void pushes() {
		// The sink gets the target id and the command's attribute map, flattened here into name,
		// value, name, value.
		app.server.cmdSink = (to, a) -> {
			List<String> kv = new ArrayList<>();
			a.forEach((k, v) -> kv.addAll(Arrays.asList(k, v)));
			if (to == 1001) {
				// Only commands to 1001 are delivered, posted to the main looper; dropping the
				// first name makes the first entry's value the action for push.
				new Handler(Looper.getMainLooper()).post(() -> push(kv.subList(1, kv.size()).toArray(new String[0])));
			}
		};
	}

	/** A CMD push: the action, then attribute names and values. */
	private static void push(String... kv) {
		// The message comes from "admin"; kv[0] is the action and the rest are name/value pairs,
		// so an odd trailing name throws.
		EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
		m.setFrom("admin");
		m.addBody(new CmdMessageBody(kv[0]));
		for (int i = 1; i < kv.length; i += 2) {
			m.setAttribute(kv[i], kv[i + 1]);
		}
		EMChatManager.getInstance().deliver(m);
		// Idling runs the delivered broadcast's receivers before push returns.
		shadowOf(Looper.getMainLooper()).idle();// Android hands ordered broadcasts on one at a time
	}

	/** Student 2001's app sends a chat message (its JSON fields) about question qid. */
	private static void fromStudent(int qid, String fields) {
		EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		m.setFrom("2001");
		// Builds the student app's JSON: sender 2001, receiver 1001, the question id and the
		// current time, then the caller's fields.
		m.addBody(new TextMessageBody("{\"meUuid\":2001,\"heUuid\":1001,\"qid\":" + qid + ",\"time\":" + System.currentTimeMillis() + "," + fields + "}"));
		EMChatManager.getInstance().deliver(m);
		// Idling runs the receivers so callers can check the result at once.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
