/*
 * refreshWeather fetches the JSON for a city and copies two fields into this instance, which
 * getWeather and getTemp1 then return. The values start as "" and keep the last good reading when
 * a request fails.
 */
package com.belnelia.utils.weather;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import com.belnelia.utils.log.MyLog;

/**
 * 天气：GET <UrlAddress>weather?city=<城市> → {"city":"…","weather":"…","temp1":"…"}。
 * refreshWeather 会阻塞，要在后台线程调用。
 */
public class WeatherApi {
	/** 天气服务地址（以 / 结尾，同 MyServletUrls.UrlAddress），启动程序与测试改为本机地址 */
	public static String UrlAddress = "http://m.weather.com.cn/";

	private String mStrWeather = "";
	private String mStrTemp1 = "";

	public void refreshWeather(String city) {
		HttpURLConnection conn = null;
		try {
			// The city is percent-encoded as UTF-8, so non-ASCII names form a valid query.
			URL url = new URL(UrlAddress + "weather?city=" + URLEncoder.encode(city, "UTF-8"));
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[2048];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				in.close();
				// optString gives "" for a missing key, so a reply without "weather" or "temp1"
				// clears that value instead of failing.
				JSONObject json = new JSONObject(out.toString("UTF-8"));
				mStrWeather = json.optString("weather");
				mStrTemp1 = json.optString("temp1");
			} else {
				// On a non-200 status or an exception only a log is written; the old values stay.
				MyLog.e(this, "天气获取失败：" + conn.getResponseCode());
			}
		} catch (Exception e) {
			MyLog.e(this, "天气获取失败：" + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public String getWeather() {
		return mStrWeather;
	}

	public String getTemp1() {
		return mStrTemp1;
	}
}
