/*
 * Sends the profile returned by getPersonalData to the editUserApi_api path. On reply code 1 it
 * stores the same profile in the local database and then calls onFinish; any other code shows the
 * server message as a toast. getMapRequest and result both call getPersonalData, so a subclass
 * should return the same edited object each time.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.activity.personalData.PersonalData;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: MyApiEditUserApiAt
 * @Description: 2.15编辑用户信息（通用）
 * 
 */
public abstract class MyApiEditUserApiAt extends MyHttpBasePostAsyncTask {

	public MyApiEditUserApiAt(Context context) {
		super(context, "2.15编辑用户信息（通用）");
	}

	@Override
	protected String getUrl() {
		String urlString = MyServletUrls.UrlAddress
				+ MyServletUrls.editUserApi_api;
		return setUrlParams(urlString, null);
	}

	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}

	@Override
	protected Map<String, Object> getMapRequest() {
		// Seven keys, uuid through sex, are always put in the map, even when their values are
		// empty. The remaining keys are added only when they have a value.
		PersonalData mPersonalData = getPersonalData();

		Map<String, Object> mapRequest = new HashMap<String, Object>();
		mapRequest.put("uuid", mPersonalData.uuid);
		mapRequest.put("gradePart", mPersonalData.gradePart);
		mapRequest.put("aid", mPersonalData.aid);
		mapRequest.put("token", mPersonalData.token);
		mapRequest.put("nickname", mPersonalData.nickname);
		mapRequest.put("name", mPersonalData.name);
		mapRequest.put("sex", mPersonalData.sex);

		// A text field that MyString.isEmptyStr reports as empty is left out of the map, so a
		// blank birthday or password is never sent as an empty value.
		if (!MyString.isEmptyStr(mPersonalData.birthday)) {
			mapRequest.put("birthday", mPersonalData.birthday);
		}
		if (!MyString.isEmptyStr(mPersonalData.school)) {
			mapRequest.put("school", mPersonalData.school);
		}
		if (!MyString.isEmptyStr(mPersonalData.email)) {
			mapRequest.put("email", mPersonalData.email);
		}
		if (!MyString.isEmptyStr(mPersonalData.info)) {
			mapRequest.put("info", mPersonalData.info);
		}
		if (!MyString.isEmptyStr(mPersonalData.icon)) {
			mapRequest.put("icon", mPersonalData.icon);
		}
		if (!MyString.isEmptyStr(mPersonalData.pwd)) {
			mapRequest.put("pwd", mPersonalData.pwd);
		}
		// A subjectId of -1 means no subject is set. For example, subjectId 3 is sent, while
		// subjectId -1 leaves the key out.
		if (mPersonalData.subjectId != -1) {
			mapRequest.put("subjectId", mPersonalData.subjectId);
		}
		if (!MyString.isEmptyStr(mPersonalData.story)) {
			mapRequest.put("story", mPersonalData.story);
		}
		if (!MyString.isEmptyStr(mPersonalData.teacherCertification)) {
			mapRequest.put("teacherCertification",
					mPersonalData.teacherCertification);
		}

		return mapRequest;
	}

	@Override
	protected void result(String urlString) {
		if (MyString.isEmptyStr(urlString)) {
			return;
		}

		try {
			JSONObject mJsonObject = new JSONObject(urlString);
			// Because code defaults to -1 and message defaults to empty, a reply with neither key
			// reaches the default branch and shows an empty toast.
			int code = -1;
			if (mJsonObject.has("code")) {
				code = mJsonObject.getInt("code");
			}

			String message = "";
			if (mJsonObject.has("message")) {
				message = mJsonObject.getString("message");
			}

			switch (code) {
			case 1:
				MyLog.d(this, "成功！");

				MyPreference.getInstance().setQuestionSX(1L);

				MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
				// onFinish runs only when the server accepted the edit and the local database
				// write also succeeded. A failed write is only logged.
				if (myUserDbInfo.mySetUserInfoLastEditPresonalData(getPersonalData())) {
					MyLog.d(this, "写入数据库——成功！");
					onFinish();
				}else {
					MyLog.d(this, "写入数据库——失败！");
				}

				break;

			default:
				MyToast.showToast(message);
				break;
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	protected abstract PersonalData getPersonalData();

	protected abstract void onFinish();

}
