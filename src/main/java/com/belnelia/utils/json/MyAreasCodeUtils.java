/*
 * Reads the area list stored as JSON text in MyJsonStrData.StrAreas, parsed by MyBaseJavaBeanUtils
 * into a MyLoadAreasJavaBean, and uses it in two ways. getAreasName scans the parsed list for one
 * id and returns that entry's name. getAreas passes the whole list to an AreaNewSeltorUtil picker
 * dialog. When the dialog's left button is pressed, it packs the chosen id, aid and name into a
 * MySelectAreasInfo for the caller's SetAreasCallBack. Neither method reports a parse failure to
 * its caller.
 */
package com.belnelia.utils.json;

import android.content.Context;

import com.belnelia.teacher.javabean.AreasNewJavaBean;
import com.belnelia.teacher.utils.dialog.areas.AreaNewSeltorUtil;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.json.myLoadJavaBean.MyLoadAreasJavaBean;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

/**
 * 获取地点的工具类
 * 
 * 
 */
public class MyAreasCodeUtils {

	/**
	 * 外部接口(获取求学地点回调数据)
	 */
	public interface SetAreasCallBack {
		void callBackInfo(MySelectAreasInfo mSelectGradeInfo);
	}

	/**
	 * 回调地点信息
	 * 
	 * 
	 */
	public static class MySelectAreasInfo {
		/**
		 * Filled from the dialog's getId, getAid and getName when the left button is pressed.
		 */
		public int id;
		public int aid;
		public String name;
	}

	/**
	 * 返回指定地点的名字
	 * 
	 * 
	 */
	public static String getAreasName(final long myAreasId) {
		// The callback must capture a final local, so results go into this holder object. Its name
		// stays at the bean's default if no id matches or onFailure runs.
		final AreasNewJavaBean myItemData = new AreasNewJavaBean();
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrAreas,new MyBaseJavaBeanCallBack<MyLoadAreasJavaBean>() {

					@Override
					public void onSuccess(MyLoadAreasJavaBean data) {
						for (final AreasNewJavaBean itemData : data.areas) {
							// There is no break, so with duplicate ids the last match wins:
							// entries id 5 "A" then id 5 "B" give "B".
							if (myAreasId == itemData.id) {
								myItemData.aid = itemData.aid;
								myItemData.id = itemData.id;
								myItemData.name = itemData.name;
							}
						}
					}

					@Override
					public void onFailure(int errorCode, String errorString) {
					}
				});

		// Read right after the parse call, so this holds only what onSuccess wrote before
		// toMyBaseJavaBaseBean returned.
		return myItemData.name;
	}

	/**
	 * 完成获取地区Json代码
	 * 
	 * 
	 * @param context
	 *            上下文
	 * @param callBack
	 *            回调函数
	 */
	public static void getAreas(final Context context, final SetAreasCallBack callBack) {
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrAreas,new MyBaseJavaBeanCallBack<MyLoadAreasJavaBean>() {

					@Override
					public void onSuccess(MyLoadAreasJavaBean data) {
						// The cast assumes the parsed list is an ArrayList; any other List type
						// throws ClassCastException here.
						final ArrayList<AreasNewJavaBean> resolveArea = (ArrayList<AreasNewJavaBean>) data.areas;
						final AreaNewSeltorUtil systemDialog = new AreaNewSeltorUtil(context, resolveArea);
						systemDialog.setLeftButtonText("完成");
						systemDialog.show();
						systemDialog.setAreaSeltorUtilButtonOnclickListening(new AreaNewSeltorUtil.AreaNewSeltorUtilButtonOnclickListening() {

									// The right button produces no callback, so the caller is not
									// told of that choice.
									@Override
									public void onClickRight() {
									}

									@Override
									public void onClickLeft() {
										final MySelectAreasInfo mySelectGradeInfo = new MySelectAreasInfo();
										mySelectGradeInfo.id = systemDialog.getId();
										mySelectGradeInfo.aid = systemDialog.getAid();
										mySelectGradeInfo.name = systemDialog.getName();
										MyLog.d(this, "Name:" + mySelectGradeInfo.name + ",Id :" + mySelectGradeInfo.id+ ",aid :" + mySelectGradeInfo.aid);
										// callBack may be null; the choice is then only logged.
										if (callBack != null) {
											callBack.callBackInfo(mySelectGradeInfo);
										}
									}
								});
					}

					// On a parse failure no dialog is shown and callBack is never called.
					@Override
					public void onFailure(int errorCode, String errorString) {
					}
				});
	}
}
