package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.teacher.activity.main.MainTabActivity;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.upyun.upload.image.UploadUtilImage;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Issue 7: the chat, push and file-storage services as the app's own code uses them. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {
	private final AppRun app = new AppRun();

	@After
	public void tearDown() {
		app.stop();
	}

	/** Answering a question from home sends the greeting to the student through the chat and stores it under the question. */
	@Test
	public void pickingUpAQuestionSendsAndStoresTheGreeting() throws Exception {
		int qid = app.server.addQuestion(2001, 0, 2, "三角形内角和是多少？");
		final Activity home = tab(login("13800000001", "123456"));
		final ListView list = home.findViewById(R.id.activity_home_listView);
		waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// the first question's row, as the list shows it (newest first)
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("三角形内角和是多少？", ((TextView) row.findViewById(R.id.tv_home_text)).getText().toString());
		row.findViewById(R.id.ib_home_jieda).performClick();
		final Context c = RuntimeEnvironment.getApplication();
		waitFor(() -> EMChatManager.getInstance().getConversation("2001").getMsgCount() == 1 && !MySearchImpl.getMsgByQid(c, qid).isEmpty());
		EMMessage sent = EMChatManager.getInstance().getConversation("2001").getMessage(0);
		String greeting = home.getString(R.string.the_begin_chat);
		assertTrue(((TextMessageBody) sent.getBody()).getMessage().contains(greeting));
		List<MsgExData> stored = MySearchImpl.getMsgByQid(c, qid);
		assertEquals(greeting, stored.get(0).getContent());
		assertEquals(sent.getMsgId(), stored.get(0).getmMsgId());
	}

	/**
	 * CMD pushes reach the home screen's receiver: the admin's approval (unread count, notification, stored status), then
	 * a student's comment (points and level stored; the level's "name" must not land in the user's name).
	 */
	@Test
	public void pushedCommandsAreActedOn() throws Exception {
		MainTabActivity main = login("13800000002", "123456");
		int unread = MyPreference.getInstance().getUnReadTask();
		app.server.cmdSink = (to, attrs) -> push(attrs);
		app.server.approveTeacher(1002, true);
		waitFor(() -> MyPreference.getInstance().getUnReadTask() == unread + 1);
		final MyUserDbInfo me = new MyUserDbInfo();
		me.myGetUserInfoLast();
		assertEquals(2, me.mLong_teacher_monthly);
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		String name = me.mStr_name;
		Map<String, String> comment = new HashMap<>();
		for (String[] kv : new String[][] { { "action", "commentTeacher" }, { "teaPoints", "5030" }, { "level", "3" },
				{ "name", "Lv3" }, { "empirical", "230" }, { "nextLevel", "300" } }) {
			comment.put(kv[0], kv[1]);
		}
		push(comment);
		waitFor(() -> me.myGetUserInfoLast() && me.mLong_points == 5030);
		assertEquals("Lv3", me.mStr_levelName);
		assertEquals(230, me.mLong_empirical);
		assertEquals(name, me.mStr_name);
	}

	/** The chat service delivers a CMD message to the signed-in teacher, as the push server does. */
	private static void push(Map<String, String> attrs) {
		EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
		m.setFrom("admin");
		m.addBody(new CmdMessageBody(attrs.get("action")));
		attrs.forEach(m::setAttribute);
		EMChatManager.getInstance().deliver(m);
	}

	/** An uploaded image's URL serves the same bytes; with the storage down the URL is empty. */
	@Test
	public void uploadedImageIsServedBackAtItsUrl() throws Exception {
		File f = File.createTempFile("pic", ".jpg");
		byte[] bytes = "not really a jpeg \u0000\u00ff".getBytes("ISO-8859-1");
		Files.write(f.toPath(), bytes);
		assertArrayEquals(bytes, download(upload(f.getPath())));
		app.server.stop();
		assertEquals("", upload(f.getPath()));
	}

	private static String upload(String path) throws Exception {
		final String[] url = new String[1];
		new UploadUtilImage(new UpLoadUtilResult(path, "")) {
			protected void myRresultUrl(UpLoadUtilResult result) {
				url[0] = result.Url;
			}
		}.startUp("1001", 1);
		waitFor(() -> url[0] != null);
		return url[0];
	}

	private static byte[] download(String url) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new URL(url).openStream()) {
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; ) {
				out.write(b, 0, n);
			}
		}
		return out.toByteArray();
	}
}
