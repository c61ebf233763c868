/*
 * Covers the local database behind login and logout, the question and chat-record tables, and the
 * forgot-password SMS countdown, all under Robolectric. The login test goes through AppRun's
 * login, launch and settings screen, then reads rows back with MyUserDbInfo. The storage test
 * calls the MySaveChatMessageImpl, MyUpdateMessageImpl and MySearchImpl static methods directly on
 * the application context. The countdown test captures the service intent that the screen starts,
 * runs the service by hand and advances the main looper's clock. Each test gets its own AppRun,
 * which tearDown stops.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.belnelia.teacher.activity.ForgetPassWordActivity.ForgetPassWordActivity;
import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.activity.set.setActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.javabean.chat.ChatMsgJavaBean;
import com.belnelia.teacher.javabean.chat.item.ChatVoiceJavaBean;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.teacher.service.RegisterCodeTimerService;
import com.belnelia.utils.preference.MySPLastLoginAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The local database as login, logout and the chat use it, and the SMS countdown. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
	/**
	 * JUnit makes a new instance for each test, so each test has its own AppRun.
	 */
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * A login is kept as the last login, which the next start logs in by itself, until the settings screen logs out;
	 * each account keeps its own row.
	 */
	@Test
	public void loginIsTheLastLoginUntilLogout() throws Exception {
		login("13800000001", "123456");
		MyUserDbInfo me = new MyUserDbInfo();
		// myGetUserInfoLast returns true when a last-login row exists, and fills this object's
		// fields from that row.
		assertTrue(me.myGetUserInfoLast());
		assertEquals("1001", me.mStr_uuId);
		assertEquals("1001", me.mStr_Identifier);
		assertEquals("张老师", me.mStr_nickname);
		assertEquals("13800000001", me.mStr_mob);
		assertEquals(2, me.mLong_teacher_monthly);
		assertFalse(me.mStr_token.isEmpty());
		// The token saved in the row is the same one the application object holds after login.
		assertEquals(me.mStr_token, MyAppLication.getToKen());
		// With a last login stored, launch() must end on MainTabActivity.
		next(launch(), MainTabActivity.class);

		setActivity set = Robolectric.buildActivity(setActivity.class).setup().get();
		click(set, R.id.activity_set_btn_logout);
		// The logout button asks for confirmation first, and the dialog's OK button is what
		// actually logs out.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_item_text_btn_ok).performClick();
		final LoginActivity again = next(set, LoginActivity.class);
		waitFor(() -> shown(again.findViewById(R.id.activity_login_bt_login)));
		// Logging out removes the last-login mark, so the next start would not log in by itself.
		assertFalse(new MyUserDbInfo().myGetUserInfoLast());

		login("13800000004", "123456");
		// The same object is reused here, and myGetUserInfoLast overwrites its fields with the new
		// account's row.
		assertTrue(me.myGetUserInfoLast());
		assertEquals("1004", me.mStr_uuId);
		MyUserDbInfo old = new MyUserDbInfo();
		old.myGetUserInfo("1001");
		assertEquals("张老师", old.mStr_nickname);
		// The first account's row stays after logout, but its token is cleared to the empty
		// string.
		assertEquals("", old.mStr_token);
	}

	/** A question saved, completed with its people and its coaching, and its chat records in time order with the voice's read flag. */
	@Test
	public void questionAndItsChatRecordsRoundTrip() {
		Context c = RuntimeEnvironment.getApplication();
		// Question rows are looked up by qid together with the user id, so the current user is set
		// before saving.
		MyAppLication.setUuId("1001");
		MySaveChatMessageImpl.saveQuestion2DB(c, 106, "解方程 x+1=2", "q.jpg", "q.amr");
		assertTrue(MySearchImpl.isMessageIdExist(c, "106", "1001"));
		// The same qid under another user id is not found.
		assertFalse(MySearchImpl.isMessageIdExist(c, "106", "1004"));
		// Fills in the people on question 106: the student id 2001, their icons and their
		// nicknames.
		MyUpdateMessageImpl.updataQuestion(c, "2001", "t.png", "张老师", "s.png", "小明", "106");
		MyQuestionInfoBean q = MySearchImpl.getQuestionImageByQid(c, "106", "1001");
		assertEquals(2001, q.stu_id);
		assertEquals("解方程 x+1=2", q.strContent);
		assertEquals("q.jpg", q.strPhoto);
		assertEquals("q.amr", q.strAudio);
		assertEquals("小明", q.strStuNickName);
		// Before any coaching is saved, the lookup gives null rather than an empty bean.
		assertNull(MySearchImpl.getQuestionThfdByQid(c, "106", "1001"));
		MyQuestionThfdInfoBean coach = new MyQuestionThfdInfoBean();
		coach.strContent = "先移项";
		coach.lsendTime = 7L;
		MyUpdateMessageImpl.updataQuestionThfd(c, coach, "106");
		assertEquals("先移项", MySearchImpl.getQuestionThfdByQid(c, "106", "1001").strContent);

		ChatMsgJavaBean voice = new ChatMsgJavaBean();
		voice.id = "v1";
		voice.qid = 106;
		voice.meUuid = 2001;
		// type 2 is the voice kind here, and it is read back below through getMyUrl and
		// getDuration.
		voice.type = 2;
		voice.time = 2000L;
		voice.voice = new ChatVoiceJavaBean();
		voice.voice.voiceUrl = "http://files/v1.amr";
		voice.voice.voiceLength = 4;
		MySaveChatMessageImpl.save2DBChatMsgByBean(c, voice, 0);
		// This text record is saved after the voice record but has the earlier time, 1000 against
		// 2000.
		MySaveChatMessageImpl.save2DBChatMsg(c, "1001", "106", 1, 1, "你好", "", 1000L, "t1", 0);
		List<MsgExData> records = MySearchImpl.getMsgByQid(c, 106);
		assertEquals(2, records.size());
		// getMsgByQid orders records by time, so the text record (1000) comes before the voice
		// record (2000).
		assertEquals("你好", records.get(0).getContent());
		assertEquals("http://files/v1.amr", records.get(1).getMyUrl());
		assertEquals(4, records.get(1).getDuration());
		// A qid with no records gives an empty list, not null.
		assertTrue(MySearchImpl.getMsgByQid(c, 107).isEmpty());
		assertFalse(MySearchImpl.getMsgIsRead(c, "v1"));
		// Setting the listened flag to 1 on record "v1" makes getMsgIsRead return true.
		MyUpdateMessageImpl.updateIsListened(c, 1, "v1");
		assertTrue(MySearchImpl.getMsgIsRead(c, "v1"));
	}

	/** Sending a code starts the countdown on the button, which comes back after 60 s. */
	@Test
	public void smsCountdownEndsAfterItsTime() throws Exception {
		// Marks the guide page as seen before launch(), which this test expects to open the login
		// screen.
		MySPLastLoginAccount.getInstance().setSeenGuidePage(true);
		LoginActivity login = launch();
		waitFor(() -> login.findViewById(R.id.activity_login_login_forget) != null);
		click(login, R.id.activity_login_login_forget);
		ForgetPassWordActivity forget = next(login, ForgetPassWordActivity.class);
		type(forget, R.id.activity_forget_password_edit_phone, "13800000001");
		click(forget, R.id.activity_forget_password_btn_send_auth_code);
		Intent[] started = new Intent[1];
		// Robolectric records started services without running them; the assignment inside the
		// condition keeps the intent that was caught.
		waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
		// Runs the countdown service by hand with that intent, using flags 0 and start id 1.
		Robolectric.buildService(RegisterCodeTimerService.class, started[0]).create().startCommand(0, 1);
		Button button = forget.findViewById(R.id.activity_forget_password_btn_send_auth_code);
		// The main looper's clock moves forward 20 s, so the 60 s count shows 60 − 20 = "40s".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertEquals("40s", button.getText().toString());
		assertFalse(button.isEnabled());
		// 41 more seconds make 61 s in all, one past the 60 s count, so the button is enabled
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
		assertEquals("重新获取", button.getText().toString());
		assertTrue(button.isEnabled());
	}
}
