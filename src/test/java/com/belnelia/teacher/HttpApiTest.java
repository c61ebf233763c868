/*
 * Runs the app's request classes against a JDK HttpServer on the loopback address, and feeds JSON
 * replies straight into the app's bean parser. The server's one handler records the path and
 * URL-decoded body of each request into request and answers with whatever reply holds. serve()
 * runs before each test and points MyServletUrls.UrlAddress at the server's free port; stop()
 * shuts it down after. Request tests set reply first, then wait for a flag that an overridden
 * callback sets.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;
import static org.junit.Assert.*;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.httpserver.MyApiCheckVersionAt;
import com.belnelia.teacher.httpserver.MyApiLoginAt;
import com.belnelia.teacher.javabean.LoginJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.umeng.MyUmengUpdate;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Scanner;

/** The app's request classes posting to a small local server, and its reply beans. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiTest {
	private HttpServer server;
	/**
	 * Volatile because the handler's thread writes request and reads reply, while the test thread
	 * does the opposite.
	 */
	private volatile String request, reply;

	@Before
	public void serve() throws Exception {
		InetAddress lo = InetAddress.getLoopbackAddress();
		// Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress(lo, 0), 0);
		server.createContext("/", ex -> {
			// The \A delimiter makes the whole body one token; an empty body has no token, hence
			// the hasNext check below.
			Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
			// The result looks like "/<api>?uuid=1001&token=tk9&…", so the tests can split the
			// path from the form fields on the first "?".
			request = ex.getRequestURI().getPath() + "?" + URLDecoder.decode(body.hasNext() ? body.next() : "", "UTF-8");
			// reply must be set before the request class runs, or this line has nothing to send.
			byte[] out = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		// The trailing slash lets each API name be appended directly to the base address.
		MyServletUrls.UrlAddress = "http://" + lo.getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** The public params and the request's own arrive; the reply reaches result() and is acted on. */
	@Test
	public void checkVersionPostsItsParamsAndActsOnTheReply() throws Exception {
		MyAppLication.setUuId("1001");
		MyAppLication.setToKen("tk9");
		MyPhoneInfo.mDoubleRuanJianBanBenHao = 1.5;
		reply = "{\"code\":1,\"message\":\"成功\",\"status\":2,\"newest\":2.0}";
		// A one-element array so the anonymous subclass can set the flag the test waits on.
		final boolean[] compel = new boolean[1];
		new MyApiCheckVersionAt(RuntimeEnvironment.getApplication()) {
			protected boolean isShowToast() {
				return false;
			}

			protected void updateCompel() {
				compel[0] = true;
			}
		}.execute("");
		// The server's reply decides whether updateCompel is called, so this waits until it has
		// been.
		waitFor(() -> compel[0]);
		assertTrue(request, request.startsWith("/" + MyServletUrls.checkEditionApi_api + "?"));
		for (String p : new String[] { "uuid=1001", "token=tk9", "isTeacher=1", "revision=1.5" }) {
			// Wrapping the field string in "&" makes each parameter match whole, so "uuid=1001"
			// cannot match inside "uuid=10012".
			assertTrue(request, ("&" + request.split("\\?")[1] + "&").contains("&" + p + "&"));
		}
		assertEquals(1, MyUmengUpdate.mIntUpdateType);
	}

	/** A refusal shows the server's message; an unreachable server gives the empty result, which login reports. */
	@Test
	public void loginReportsARefusalAndAnUnreachableServer() throws Exception {
		reply = "{\"code\":3,\"message\":\"密码错误\"}";
		// A refusal from the server with code 3 reaches onErr as type 1.
		assertEquals(1, login());
		assertTrue(request, request.contains("mob=13800000001"));
		assertEquals("密码错误", toast());
		// With the server stopped, the next request cannot connect and takes the empty-result
		// path.
		server.stop(0);
		assertEquals(1, login());
		assertEquals("登陆服务器失败！请重新登陆", toast());
	}

	/** Replies as the app parses them: code 1 with its parts, another code with its message, unreadable JSON to onFailure. */
	@Test
	public void loginReplyParsesIntoItsBean() {
		LoginJavaBean ok = (LoginJavaBean) parse("{\"code\":1,\"token\":\"t1\",\"user\":{\"uid\":1001,\"nickname\":\"张老师\"},\"teacher\":{\"star\":2}}");
		assertEquals(1, ok.code);
		assertEquals("t1", ok.token);
		assertEquals(1001, ok.user.uid);
		assertEquals("张老师", ok.user.nickname);
		assertEquals(2, ok.teacher.star);
		LoginJavaBean no = (LoginJavaBean) parse("{\"code\":2,\"message\":\"该用户不存在\"}");
		assertEquals(2, no.code);
		assertEquals("该用户不存在", no.message);
		assertNull(no.user);
		// A reply that is not JSON reaches onFailure, which parse() reports as the string
		// "failure".
		assertEquals("failure", parse("<html>502 Bad Gateway</html>"));
	}

	/** Logs in as the login screen does; returns the error type given to onErr. */
	private int login() throws Exception {
		// 0 means that onErr has not been called yet, so the wait below ends only on a non-zero
		// type.
		final int[] err = { 0 };
		new MyApiLoginAt(RuntimeEnvironment.getApplication(), null, "13800000001", "e10adc3949ba59abbe56e057f20f883e") {
			protected void onErr(int type) {
				err[0] = type;
			}

			protected java.util.Map<String, Object> getMapRequest() {
				java.util.Map<String, Object> map = new java.util.HashMap<String, Object>();
				map.put("mob", "13800000001");
				map.put("pwd", "e10adc3949ba59abbe56e057f20f883e");
				return map;
			}
		}.execute("");
		waitFor(() -> err[0] != 0);
		return err[0];
	}

	/**
	 * out[0] is read as soon as toMyBaseJavaBaseBean returns, so this depends on the callback
	 * running before that; if neither callback runs, the result is null.
	 */
	private static Object parse(String json) {
		final Object[] out = new Object[1];
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(json, new MyBaseJavaBeanCallBack<LoginJavaBean>() {
			public void onSuccess(LoginJavaBean data) {
				out[0] = data;
			}

			public void onFailure(int errorCode, String errorString) {
				out[0] = "failure";
			}
		});
		return out[0];
	}
}
