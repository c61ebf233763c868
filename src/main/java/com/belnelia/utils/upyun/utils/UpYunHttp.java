/*
 * upload builds a unique key from a prefix, PUTs the file's bytes to the storage address plus that
 * key, and returns the key only on HTTP 200, otherwise null. runInBackground and runOnMainThread
 * are the thread hops the upload classes wrap around it: upload on a new thread, then callback on
 * the main looper.
 */
package com.belnelia.utils.upyun.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import android.os.Handler;
import android.os.Looper;

import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.upyun.UpYunStrings;

/**
 * 又拍云上传：PUT <UrlAddress>upyun/<key>，请求体为文件内容；以及上传用的线程切换
 */
public class UpYunHttp {
	/**
	 * A process-wide counter, so two uploads in the same millisecond still get different keys.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	/**
	 * 上传本地文件（阻塞，在后台线程调用）。key = prefix_时间_序号.扩展名，每次上传都不同。
	 *
	 * @return 成功返回 key，失败返回 null
	 */
	public static String upload(String localPath, String prefix) {
		File file = new File(localPath);
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// Example: "/x/a.jpg" with prefix "image/1/u" gives "image/1/u_<millis>_7.jpg"; a name
		// without a dot gets no extension.
		String key = prefix + "_" + System.currentTimeMillis() + "_" + SEQ.incrementAndGet()
				+ (dot >= 0 ? name.substring(dot) : "");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(UpYunStrings.getImageAddressHead() + key).openConnection();
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			// Fixed-length mode sends the file size as Content-Length instead of buffering the
			// body; the size is cast to int.
			conn.setFixedLengthStreamingMode((int) file.length());
			InputStream in = new FileInputStream(file);
			try {
				OutputStream out = conn.getOutputStream();
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				out.close();
			} finally {
				in.close();
			}
			// Only 200 counts as success; other codes are logged and fall through to null.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return key;
			}
			MyLog.e("UpYunHttp", "上传失败：" + conn.getResponseCode() + " " + key);
		} catch (Exception e) {
			MyLog.e("UpYunHttp", "上传失败：" + e + " " + localPath);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	public static void runInBackground(Runnable runnable) {
		// Each call starts its own thread; nothing limits how many run at once.
		new Thread(runnable, "UpYunHttp").start();
	}

	public static void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
