package com.belnelia.utils.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main thread; callers override handleMessage.
 */
public class MyHandler extends Handler {

	public MyHandler() {
		super(Looper.getMainLooper());
	}
}
