/*
 * Reads two grade data sets stored as JSON text. MyJsonStrData.StrGradePartAll holds grade parts,
 * each with a list of grades; StrGradePartOne holds a flat list of parts. getGradeName and
 * getGradePartName parse one of these strings and search it by id, returning the matching name.
 * getGrade and getGradeOne instead open a picker dialog over the parsed list. On the dialog's left
 * button they copy its selection into an info object for the caller's callback. Every onFailure
 * handler is empty, so parse errors produce no result and no callback.
 */
package com.belnelia.utils.json;

import android.content.Context;

import com.belnelia.teacher.javabean.GradeJavaBean;
import com.belnelia.teacher.javabean.GradePartJavaBean;
import com.belnelia.teacher.utils.GradeSeltorUtil;
import com.belnelia.teacher.utils.dialog.gradpartone.GradPartOneSeltorUtil;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.json.myLoadJavaBean.MyLoadGradePartJavaBean;
import com.belnelia.utils.json.myLoadJavaBean.MyLoadGradePartOneItemJavaBean;
import com.belnelia.utils.json.myLoadJavaBean.MyLoadGradePartOneJavaBean;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

/**
 * 获取梯段和年级的工具类
 * 
 * 
 */
public class MyGradeUtils {

	/**
	 * 外部接口(获取梯段和年级回调数据)
	 */
	public interface SetGradeCallBack {
		void callBackInfo(MySelectGradeInfo mSelectGradeInfo);
	}

	/**
	 * 回调信息
	 * 
	 * 
	 */
	public static class MySelectGradeInfo {
		/**
		 * These ids are Strings, as returned by GradeSeltorUtil, unlike the int ids in the other
		 * info classes.
		 */
		public String mStrGradePartId;
		public String mStrGradePartName;
		public String mStrGradeId;
		public String mStrGradeName;
		/**
		 * Set from the same getName() call as mStrGradeName, so both fields hold the same text.
		 */
		public String mStrName;
	}

	/**
	 * 返回指定年级的名字
	 * 
	 * 
	 */
	public static String getGradeName(
			final long myGradePartId, final long myGradeId) {
		// The item bean serves only as a writable holder for the callback; just its id and name
		// are written.
		final MyLoadGradePartOneItemJavaBean myItemData = new MyLoadGradePartOneItemJavaBean();
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrGradePartAll,new MyBaseJavaBeanCallBack<MyLoadGradePartJavaBean>() {

					@Override
					public void onSuccess(MyLoadGradePartJavaBean data) {
						for (final GradePartJavaBean itemData : data.models) {
							// Part ids are compared as text: the long becomes its decimal string,
							// so 12 matches "12" but not "012" or " 12".
							if (("" + myGradePartId).equals(itemData.id)) {
								// Only grades under a matching part are searched, so the same
								// grade id under a different part is not picked.
								for (final GradeJavaBean gradeJavaBeanItem : itemData.list) {
									if (("" + myGradeId)
											.equals(gradeJavaBeanItem.id)) {
										// If the grade id is not a valid int, the error is printed
										// and id keeps its default, but the name below is still
										// copied.
										try {
											myItemData.id = Integer
													.parseInt(gradeJavaBeanItem.id);
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										myItemData.name = gradeJavaBeanItem.name;
									}
								}
							}
						}
					}

					@Override
					public void onFailure(int errorCode, String errorString) {

					}
				});

		// Holds only what onSuccess wrote before the parse call returned. It keeps the default
		// when the part or grade is not found, and a later match overwrites an earlier one.
		return myItemData.name;
	}

	/**
	 * 返回指定梯段的名字
	 * 
	 * 
	 */
	public static String getGradePartName(final long myGradePartId) {
		final MyLoadGradePartOneItemJavaBean myItemData = new MyLoadGradePartOneItemJavaBean();
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrGradePartOne,new MyBaseJavaBeanCallBack<MyLoadGradePartOneJavaBean>() {

					@Override
					public void onSuccess(
							MyLoadGradePartOneJavaBean data) {
						for (final MyLoadGradePartOneItemJavaBean itemData : data.models) {
							// Here the long is compared numerically with the item's int id, which
							// widens to long. With duplicate ids the last match wins.
							if (myGradePartId == itemData.id) {
								myItemData.id = itemData.id;
								myItemData.name = itemData.name;
							}
						}
					}

					@Override
					public void onFailure(int errorCode, String errorString) {

					}
				});

		return myItemData.name;
	}

	/**
	 * 完成获取梯段和年级Json代码
	 * 
	 * 
	 * @param context
	 *            上下文
	 * @param callBack
	 *            回调函数
	 */
	public static void getGrade(final Context context, final SetGradeCallBack callBack) {
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrGradePartAll,new MyBaseJavaBeanCallBack<MyLoadGradePartJavaBean>() {

					@Override
					public void onSuccess(MyLoadGradePartJavaBean data) {
						// The cast assumes the parsed models list is an ArrayList; any other List
						// type throws ClassCastException.
						final ArrayList<GradePartJavaBean> resolveGrade = (ArrayList<GradePartJavaBean>) data.models;
						final GradeSeltorUtil systemDialog = new GradeSeltorUtil(context, resolveGrade);
						systemDialog.setLeftButtonText("完成");
						systemDialog.show();
						systemDialog.setSystemDialogButtonOnclickListening(new GradeSeltorUtil.SystemDialogButtonOnclickListening() {

									@Override
									public void onClickRight() {
									}

									@Override
									public void onClickLeft() {
										final MySelectGradeInfo mySelectGradeInfo = new MySelectGradeInfo();
										mySelectGradeInfo.mStrGradePartId = systemDialog.getGradePartId();
										mySelectGradeInfo.mStrGradePartName = systemDialog.getGradePartName();
										mySelectGradeInfo.mStrGradeId = systemDialog.getGradeId();
										mySelectGradeInfo.mStrGradeName = systemDialog.getName();
										mySelectGradeInfo.mStrName = systemDialog.getName();
										MyLog.d(this, "Name:" + mySelectGradeInfo.mStrName + ",GradePartId :" + mySelectGradeInfo.mStrGradePartId+ ",GradePartName :" + mySelectGradeInfo.mStrGradePartName
												+",GradeId :" + mySelectGradeInfo.mStrGradeId+ ",GradeName :" + mySelectGradeInfo.mStrGradeName);
										// callBack may be null; the selection is then only logged.
										if (callBack != null) {
											callBack.callBackInfo(mySelectGradeInfo);
										}
									}
								});
					}

					// A parse failure opens no dialog and never calls callBack.
					@Override
					public void onFailure(int errorCode, String errorString) {

					}
				});
	}

	/**
	 * 回调数据(校龄)
	 * 
	 * 
	 */
	public interface SetGradeOneCallBack {
		void callBackInfo(MySelectGradeOneInfo mySelectGradeOneInfo);
	}

	/**
	 * 回调校龄信息
	 * 
	 * 
	 */
	public static class MySelectGradeOneInfo {
		public String name;
		public int id;
	}

	/**
	 * Shows a GradPartOneSeltorUtil picker over the flat StrGradePartOne list. On the left button
	 * it passes the chosen id and name to callBack when it is non-null. A parse failure or the
	 * right button leads to no callback.
	 */
	public static void getGradeOne(final Context context,final SetGradeOneCallBack callBack) {
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrGradePartOne,new MyBaseJavaBeanCallBack<MyLoadGradePartOneJavaBean>() {
					@Override
					public void onSuccess(MyLoadGradePartOneJavaBean data) {

						// The same ArrayList cast rule applies to this flat list.
						final ArrayList<MyLoadGradePartOneItemJavaBean> resolveArea = (ArrayList<MyLoadGradePartOneItemJavaBean>) data.models;
						final GradPartOneSeltorUtil systemDialog = new GradPartOneSeltorUtil(context, resolveArea);
						systemDialog.setLeftButtonText("完成");
						systemDialog.show();
						systemDialog.setAreaSeltorUtilButtonOnclickListening(new GradPartOneSeltorUtil.XiaoLingDuanUtilButtonOnclickListening() {

									// The right button produces no callback.
									@Override
									public void onClickRight() {

									}

									@Override
									public void onClickLeft() {
										MyLog.d(this, "获取校龄"+ systemDialog.getName() + ":"+ systemDialog.getId());
										final MySelectGradeOneInfo mySelectGradeOneInfo = new MySelectGradeOneInfo();
										mySelectGradeOneInfo.id = systemDialog.getId();
										mySelectGradeOneInfo.name = systemDialog.getName();
										MyLog.d(this, "Name:" + mySelectGradeOneInfo.name + ",id :" + mySelectGradeOneInfo.id);
										if (callBack != null) {
											callBack.callBackInfo(mySelectGradeOneInfo);
										}
									}
								});
					}

					// A parse failure opens no dialog and never calls callBack.
					@Override
					public void onFailure(int errorCode, String errorString) {

					}
				});
	}
}
