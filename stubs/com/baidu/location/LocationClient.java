package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK client (com.baidu.location.LocationClient), standing in for
 * the location device: it reports the location it was given through setLocation(...) (none until
 * then) to every started client, on the main thread.
 */
public class LocationClient {
	private static BDLocation sLocation = null;
	private static final List<LocationClient> sStarted = new ArrayList<LocationClient>();

	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context) {
	}

	/**
	 * 设置设备当前位置（启动程序与测试用）：已启动的客户端都会收到
	 */
	public static void setLocation(double latitude, double longitude, String city) {
		BDLocation location = new BDLocation(latitude, longitude, city);
		List<LocationClient> clients;
		synchronized (sStarted) {
			sLocation = location;
			clients = new ArrayList<LocationClient>(sStarted);
		}
		for (LocationClient client : clients) {
			client.report(location);
		}
	}

	public void registerLocationListener(BDLocationListener listener) {
		synchronized (mListeners) {
			mListeners.add(listener);
		}
	}

	/** 开始定位：已有位置则马上报告，否则等 setLocation */
	public void start() {
		BDLocation location;
		synchronized (sStarted) {
			if (!sStarted.contains(this)) {
				sStarted.add(this);
			}
			location = sLocation;
		}
		if (location != null) {
			report(location);
		}
	}

	public void stop() {
		synchronized (sStarted) {
			sStarted.remove(this);
		}
	}

	private void report(final BDLocation location) {
		mHandler.post(new Runnable() {
			public void run() {
				synchronized (sStarted) {
					// 期间已 stop 的客户端不再报告
					if (!sStarted.contains(LocationClient.this)) {
						return;
					}
				}
				List<BDLocationListener> listeners;
				synchronized (mListeners) {
					listeners = new ArrayList<BDLocationListener>(mListeners);
				}
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}
}
