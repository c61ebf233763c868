package com.easemob;

/**
 * Stand-in for the Easemob chat SDK 2.x callback interface (com.easemob.EMCallBack).
 * The stand-in chat service calls it on a worker thread, as the SDK does.
 */
public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
