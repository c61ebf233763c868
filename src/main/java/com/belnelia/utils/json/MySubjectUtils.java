/*
 * Parses the subject list stored as JSON text in MyJsonStrData.StrSubjects into SubjectsJavaBean
 * entries. getSubjectName searches them by subjectId and returns that name. getSubject opens a
 * SubjectSeltorUtil picker on the list. Its left button copies the selected subjectId and name
 * into a MySelectSubjectInfo and hands it to SetSubjectCallBack when one is given. The right
 * button and parse failures produce no callback.
 */
package com.belnelia.utils.json;

import android.content.Context;

import com.belnelia.teacher.javabean.SubjectsJavaBean;
import com.belnelia.teacher.utils.dialog.subject.SubjectSeltorUtil;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.json.myLoadJavaBean.MyLoadDataSubjectJavaBean;
import com.belnelia.utils.log.MyLog;

import java.util.ArrayList;

/**
 * 获取学科的工具类
 * 
 * 
 */
public class MySubjectUtils {

	/**
	 * 外部接口(获取学科回调数据)
	 */
	public interface SetSubjectCallBack {
		void callBackInfo(MySelectSubjectInfo mSelectGradeInfo);
	}

	/**
	 * 回调学科数据
	 * 
	 * 
	 */
	public static class MySelectSubjectInfo {
		public int subjectId;
		public String name;
	}

	/**
	 * 返回指定学科的名字
	 * 
	 * 
	 */
	public static String getSubjectName(final long mySubjectId) {
		// A holder object the callback can write into. Its name stays at the bean's default when
		// nothing matches or parsing fails.
		final SubjectsJavaBean myItemData = new SubjectsJavaBean();
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrSubjects,new MyBaseJavaBeanCallBack<MyLoadDataSubjectJavaBean>() {

					@Override
					public void onSuccess(MyLoadDataSubjectJavaBean data) {
						for (final SubjectsJavaBean itemData : data.subjects) {
							// There is no break, so with duplicate subject ids the last matching
							// entry's name is returned.
							if (mySubjectId == itemData.subjectId) {
								myItemData.subjectId = itemData.subjectId;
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
	 * 完成获取学科Json代码
	 * 
	 * 
	 * @param context
	 *            上下文
	 * @param callBack
	 *            回调函数
	 */
	public static void getSubject(final Context context, final SetSubjectCallBack callBack) {
		MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(MyJsonStrData.StrSubjects,new MyBaseJavaBeanCallBack<MyLoadDataSubjectJavaBean>() {

					@Override
					public void onSuccess(MyLoadDataSubjectJavaBean data) {
						// The cast assumes the parsed subjects list is an ArrayList; any other
						// List type throws ClassCastException here.
						final ArrayList<SubjectsJavaBean> resolveArea = (ArrayList<SubjectsJavaBean>) data.subjects;
						final SubjectSeltorUtil systemDialog = new SubjectSeltorUtil(context, resolveArea);
						systemDialog.setLeftButtonText("完成");
						systemDialog.show();
						systemDialog.setAreaSeltorUtilButtonOnclickListening(new SubjectSeltorUtil.SubjectSeltorUtilButtonOnclickListening() {

									// The right button produces no callback.
									@Override
									public void onClickRight() {

									}

									@Override
									public void onClickLeft() {
										final MySelectSubjectInfo mySelectGradeInfo = new MySelectSubjectInfo();
										mySelectGradeInfo.subjectId = systemDialog.getSubjectId();
										mySelectGradeInfo.name = systemDialog.getName();
										MyLog.d(this, "Name:" + mySelectGradeInfo.name + ",subjectId :" + mySelectGradeInfo.subjectId);
										// callBack may be null; the choice is then only logged.
										if (callBack != null) {
											callBack.callBackInfo(mySelectGradeInfo);
										}
										// Logged after the callback returns; it reads the dialog
										// again rather than the info object.
										MyLog.d(this, "获取学科"+ systemDialog.getName() + ":"+ systemDialog.getSubjectId());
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
