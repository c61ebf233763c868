/*
 * Logs the user out by posting to the logout endpoint and reading its JSON reply. On code 1 it
 * clears the application session and marks the saved user record as logged out; if that marking
 * succeeds, it opens LoginActivity from mContextAt.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;
import android.content.Intent;

import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyApiLogoutAt extends MyHttpBasePostAsyncTask {

	public MyApiLogoutAt(Context context) {
		super(context, " 2.30 用户登出");
	}

	@Override
	protected String getUrl() {
		String strUrl = MyServletUrls.UrlAddress + MyServletUrls.logoutApi_api;

		strUrl = setUrlParams(strUrl, null);

		return strUrl;
	}

	/**
	 * 这里返回代码是否显示 ProgressDialog
	 * 
	 * @return 是否显示ProgressDialog
	 */
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected void result(String result) {
		// An empty reply does nothing, not even a toast.
		if (!MyString.isEmptyStr(result)) {

			try {
				JSONObject resultJson = new JSONObject(result);

				// A missing "code" leaves -1, which falls through to the failure toast; a
				// non-integer code throws JSONException and ends in the same toast.
				int intCode = -1;
				if (resultJson.has("code")) {
					intCode = resultJson.getInt("code");
				}

				switch (intCode) {
				case 1:
					MyToast.showToast("退出成功！");
					MyAppLication.getInstance().logout(null);

					MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
					// LoginActivity starts only when mySetUserInfoLastLogout returns true;
					// otherwise the session is cleared but the current screen stays.
					if (myUserDbInfo.mySetUserInfoLastLogout()) {
						Intent intent = new Intent(mContextAt,
								LoginActivity.class);
						mContextAt.startActivity(intent);
					}
					break;

				default:
					MyToast.showToast("退出失败！");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				MyToast.showToast("退出失败！");
			}
		}
	}
}
