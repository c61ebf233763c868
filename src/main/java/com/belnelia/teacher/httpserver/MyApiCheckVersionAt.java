/*
 * Asks checkEditionApi.api whether a newer app build exists, posting only the local version
 * number, and turns the reply into one of three outcomes. result parses the body into a
 * VersionJavaBean and acts only when code is 1. Its status then picks one of three outcomes: no
 * update, which shows a toast only if isShowToast is true; an optional update, which sets update
 * type 0 and calls update(); or a forced update, which sets type 1 and calls updateCompel().
 * update and updateCompel are empty hooks for subclasses, while isShowToast must be supplied.
 */
package com.belnelia.teacher.httpserver;

import android.content.Context;

import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.javabean.VersionJavaBean;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.umeng.MyUmengUpdate;

import java.util.HashMap;
import java.util.Map;

/**
 * @类名 MyApiCheckVersionAt.java
 * @功能描述 2.80检查更新（通用）	checkEditionApi.api
 *
 */
public abstract class MyApiCheckVersionAt extends MyHttpBasePostAsyncTask {
	public MyApiCheckVersionAt(Context context) {
		super(context, "2.80检查更新（通用）");
	}
	
	@Override
	protected String getUrl() {
		String url = MyServletUrls.UrlAddress + MyServletUrls.checkEditionApi_api;
		return setUrlParams(url, null);
	}
	
	@Override
	protected Map<String, Object> getMapRequest() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Unlike the session tasks, no uuid or token is sent; the only parameter is the static
		// version value held in MyPhoneInfo.
		params.put("revision", MyPhoneInfo.mDoubleRuanJianBanBenHao);
		return params;
	}
	
	/**
	 * 需要比对服务器版本是否是强制更新
	 */
	protected void updateCompel(){}
	
	/**
	 * 更新界面
	 */
	protected void update(){}
	
	/**
	 * 是否显示Toast提示框 （如果不是自动检测更新 点击的按钮才显示提示）
	 */
	protected abstract boolean isShowToast();
	
	@Override
	protected void result(String result) {
		// An empty reply skips parsing entirely, so no hook runs and no toast appears.
		if(!MyString.isEmptyStr(result)){
			MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<VersionJavaBean>() {
				@Override
				public void onSuccess(VersionJavaBean data) {
					if(data!=null){
						// Any code other than 1 falls through with no action.
						switch (data.code) {
						case 1:
							MyLog.d(this,"更新状态:"+data.status);
							// A status outside 0, 1 and 2 matches no case and is ignored.
							switch (data.status) {
							case 0:
								// app 没有更新
								myLogShowW("app 没有更新 ");
								if(isShowToast()){
									MyToast.showToast("当前已经是最新版本！");
								}
								break;
							case 1:
								// app 有更新 且 不强制更新
								myLogShowW("app 有更新 且 不强制更新");
								// The update type is set before the hook runs, so update() can
								// already read 0 from MyUmengUpdate.
								MyUmengUpdate.mIntUpdateType=0;
								update();
								break;
							case 2:
								// app 有更新 且 强制更新
								myLogShowW("app 有更新 且 强制更新");
								// Set to 1 before updateCompel() so the forced path sees the new
								// type.
								MyUmengUpdate.mIntUpdateType=1;
								updateCompel();
								break;
							}
							break;
						}
					}
				}
				
				// Parse or server failures are dropped here: no toast, log or hook follows.
				@Override
				public void onFailure(int errorCode, String errorString) {
				}
			});
		}
	}
	
	@Override
	protected boolean getIsShowProgressDialog() {
		return true;
	}
}
