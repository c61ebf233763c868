package com.belnelia.utils.httpbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.net.MyNetWork;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口请求基类: POSTs the public params plus getMapRequest() (form-encoded, UTF-8) to getUrl()
 * and hands the reply body to result() on the main thread; "" when there is no network, on a
 * time-out (99991 to MyHttpTimeOutHandler), on an error status or any other failure.
 */
public abstract class MyHttpBasePostAsyncTask extends AsyncTask<String, Void, String> {

	private static final int CONNECT_TIME_OUT = 15000;
	private static final int READ_TIME_OUT = 20000;

	protected Context mContextAt;
	/** 接口名称, used as the log tag */
	private String mStrApiName;
	private ProgressDialog mProgressDialog = null;
	private boolean mHasNetWork = true;
	private String mStrUrl;
	private String mStrBody;

	public MyHttpBasePostAsyncTask(Context context, String apiName) {
		mContextAt = context;
		mStrApiName = apiName;
	}

	/** 接口地址 */
	protected abstract String getUrl();

	/** 是否显示 ProgressDialog */
	protected abstract boolean getIsShowProgressDialog();

	/** 请求参数 (besides the public ones) */
	protected Map<String, Object> getMapRequest() {
		return null;
	}

	/** 返回结果 ("" on failure) */
	protected void result(String result) {
	}

	/**
	 * Appends params to url as a query string; null or empty params leave it as it is.
	 */
	protected String setUrlParams(String url, Map<String, Object> params) {
		String query = toFormString(params);
		if (query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	protected void myLogShowW(String msg) {
		MyLog.w(mStrApiName, msg);
	}

	@Override
	protected void onPreExecute() {
		// reports 99992 itself when there is no network
		mHasNetWork = MyNetWork.isNetworkAvailable(mContextAt);
		mStrUrl = getUrl();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put(MyHttpBaseServletPublicParamsKeyValues.Key_UuId, MyAppLication.getUuId());
		params.put(MyHttpBaseServletPublicParamsKeyValues.Key_ToKen, MyAppLication.getToKen());
		params.put(MyHttpBaseServletPublicParamsKeyValues.Key_IsIos, MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
		params.put(MyHttpBaseServletPublicParamsKeyValues.Key_IsTeacher, MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
		Map<String, Object> request = getMapRequest();
		if (request != null) {
			params.putAll(request);
		}
		mStrBody = toFormString(params);
		MyLog.d(mStrApiName, mStrUrl + " " + mStrBody);
		if (mHasNetWork && getIsShowProgressDialog() && mContextAt instanceof Activity
				&& !((Activity) mContextAt).isFinishing()) {
			mProgressDialog = ProgressDialog.show(mContextAt, null, "加载中...", true, false);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		if (!mHasNetWork) {
			return "";
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(mStrUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(CONNECT_TIME_OUT);
			conn.setReadTimeout(READ_TIME_OUT);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = mStrBody.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				MyLog.e(mStrApiName, "HTTP " + conn.getResponseCode());
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return new String(bytes.toByteArray(), "UTF-8");
		} catch (SocketTimeoutException e) {
			MyHttpTimeOutHandler.sendTimeOutType(MyHttpBaseResultCode.CODE_TIME_OUT, mContextAt);
			return "";
		} catch (Exception e) {
			MyLog.e(mStrApiName, "" + e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String s) {
		dismissDialog();
		MyLog.d(mStrApiName, "result: " + s);
		result(s);
	}

	@Override
	protected void onCancelled() {
		dismissDialog();
	}

	private void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			try {
				mProgressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// the activity has already left the window manager
			}
		}
		mProgressDialog = null;
	}

	/**
	 * key=value&... with UTF-8 url encoding; null values are left out.
	 */
	private static String toFormString(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// UTF-8 is always there
		}
		return sb.toString();
	}
}
