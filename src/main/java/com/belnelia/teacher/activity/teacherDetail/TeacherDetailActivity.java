/*
 * Shows one teacher's detail screen. The activity reads the teacher id and name from the intent
 * that launched it, builds a TeacherDetailView and fills in its abstract click hooks, then
 * requests the teacher's detail from the server and hands the parsed TeacherJavaBean to the view.
 * The bean kept in mTeacherJavaBean is shared by the hooks: asking a question, toggling follow
 * state through a second request, and opening a dialog of two VIP options that launches
 * TeacherClassActivity. The isFocusing flag keeps a new follow request from starting while one is
 * still waiting for its result.
 */
package com.belnelia.teacher.activity.teacherDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.question.QuestionActivity;
import com.belnelia.teacher.activity.teacherClass.TeacherClassActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiFocusTeacherApiAt;
import com.belnelia.teacher.httpserver.MyApiTeacherDetailAt;
import com.belnelia.teacher.javabean.TeacherJavaBean;
import com.belnelia.teacher.utils.dialog.openvip.MyBuilderOpenVip;
import com.belnelia.teacher.utils.dialog.openvip.OpenVipItemData;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class TeacherDetailActivity extends MyBaseActivity
{
	private TeacherDetailView mTeacherDetailView = null;

	/**
	 * -1 marks a missing id; myInitData closes the screen when the id is still -1 after reading
	 * the intent.
	 */
	private int mTeacherId = -1;
	private String mStrNickName = "";
	/**
	 * Set before a follow request is sent and cleared when its result arrives; while it is set,
	 * further taps only show a toast.
	 */
	private boolean isFocusing = false;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_teacher_detail);
		
		// myFindView must run before myInitData, since the detail request's callback writes into
		// mTeacherDetailView; myInitData may call finish() when no id was passed.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}
	
	@Override
	protected void myFindView()
	{
		// The anonymous subclass supplies the view's three click hooks; each reads
		// mTeacherJavaBean, which only the detail request's callback fills.
		mTeacherDetailView = new TeacherDetailView(mActivity, mContext)
		{
			@Override
			protected void onTiWen()
			{
				Intent i = new Intent(TeacherDetailActivity.this.mContext, QuestionActivity.class);
				// Teacher id and subject id come from the loaded detail; the teacher type is
				// always sent as 2.
				i.putExtra("intent_key_for_teacher_id", mTeacherJavaBean.detail.tid);
				i.putExtra("intent_key_for_teacher_type", 2);
				i.putExtra("intent_key_for_subject_id", mTeacherJavaBean.detail.subjectId);
				TeacherDetailActivity.this.startActivity(i);
			}

			@Override
			protected void onFocus()
			{
				myFocusTeacher(mTeacherJavaBean.detail.isMyTeacher);
			}

			@Override
			protected void onKaiTongVip()
			{
				// Builds a dialog with two options whose mIntTime values are 1 and 4; the price
				// texts are fixed strings, not loaded data.
				new MyBuilderOpenVip(TeacherDetailActivity.this.mContext, TeacherDetailActivity.this.mActivity){
					@Override
					public MyBuilderOpenVip.ItemDataOpenVip setItemDataOne()
					{
						MyBuilderOpenVip.ItemDataOpenVip dataTextBtns = new MyBuilderOpenVip.ItemDataOpenVip();
						dataTextBtns.mArrayList.add(getOpenVipItemData(1, "开通1个月", "2980学分/月", "密令价：2580学分/月"));
						dataTextBtns.mArrayList.add(getOpenVipItemData(4, "开通4个月", "11920学分/月", "密令价：8760学分/月"));
						return dataTextBtns;
					}
					
					private OpenVipItemData getOpenVipItemData(int time, String name, String yuanJia, String miLingJia) {
						OpenVipItemData myOpenVipItemData = new OpenVipItemData();
						myOpenVipItemData.mIntTime = time;
						myOpenVipItemData.mStrOpenName = name;
						myOpenVipItemData.mStrYuanJia = yuanJia;
						myOpenVipItemData.mStrMiLingJia = miLingJia;
						return myOpenVipItemData;
					}
					
					@Override
					public void setOnItemClickBtn(ItemDataOpenVip itemData,   int position)
					{
						// position indexes the list built in setItemDataOne, so tapping the second
						// option sends time 4 along with the id and name this activity was
						// launched with.
						Intent intent = new Intent(mContext, TeacherClassActivity.class);
						intent.putExtra("time", itemData.mArrayList.get(position).mIntTime);// 开通Vip时间
						intent.putExtra("tid", mTeacherId);
						intent.putExtra("name", mStrNickName);
						TeacherDetailActivity.this.startActivity(intent);
					}
				}.create().show();
			}
			
		};
	}

	/**
	 * 关注、取消关注
	 * @param isMyTeacher
	 */
	private void myFocusTeacher(final int isMyTeacher)
	{
		// isMyTeacher is the state before the tap, where 0 means not followed; a second tap while
		// a request is pending is refused here.
		if(isFocusing) {
			MyToast.showToast("操作中...");
			return;
		}
		isFocusing = true;
		new MyApiFocusTeacherApiAt(mContext){

			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("tid", mTeacherJavaBean.detail.tid);
				// Only a follow request carries isAddConcern=1; when isMyTeacher is any nonzero
				// value the key is omitted, which is the only difference between the follow and
				// unfollow request.
				if(isMyTeacher == 0) {	
					params.put("isAddConcern", 1);
				} 
				return params;
			}

			@Override
			protected void result(String result)
			{
				// The flag is cleared before parsing, so an empty or unparsable response still
				// allows another tap.
				isFocusing = false;
				if(!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, 
								new MyBaseJavaBeanCallBack<MyBaseJavaBean>(){

						@Override
						public void onSuccess(MyBaseJavaBean data)
						{
							if(data != null) {
								switch (data.code)
								{
									// Code 1 flips the local state: starting from 0, the bean
									// becomes 1 and setFocus shows the unfollow label. Any other
									// code leaves the state as it is and only shows the server
									// message.
									case 1:
										if(isMyTeacher == 0) {
											mTeacherJavaBean.detail.isMyTeacher = 1;
										} else {
											mTeacherJavaBean.detail.isMyTeacher = 0;
										}
										mTeacherDetailView.setFocus(mTeacherJavaBean.detail.isMyTeacher);
										MyToast.showToast(data.message);
										break;
									default:
										MyToast.showToast(data.message);
										break;
								}
							}
						}

						@Override
						public void onFailure(int errorCode, String errorString)
						{
						}
					});
				}
			}}.execute("");
	}

	@Override
	protected void myInitData()
	{
		Intent intent = getIntent();
		if(intent != null) {
			// Both extras are optional; without tid the id stays -1.
			if(intent.hasExtra("tid")) {
				mTeacherId = intent.getIntExtra("tid", -1);
			}
			if(intent.hasExtra("name")) {
				mStrNickName = intent.getStringExtra("name");
			}
		}
		// A missing or -1 id stops here with a toast, before any request is sent.
		if(mTeacherId == -1) {
			MyToast.showToast("数据异常");
			finish();
			return;
		}
		new MyApiTeacherDetailAt(mContext){

			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("tid", mTeacherId);
				return params;
			}

			@Override
			protected void result(String result)
			{
				if(!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, 
								new MyBaseJavaBeanCallBack<TeacherJavaBean>(){

						@Override
						public void onSuccess(TeacherJavaBean data)
						{
							// The bean is stored even when it is null, but the view is filled only
							// when both the bean and its detail are present; until then the
							// content area stays hidden.
							mTeacherJavaBean = data;
							MyLog.i(this, "data"+data+data);
							if(data != null && data.detail != null) {
								
								mTeacherDetailView.setPersonalData(data);
							}
						}

						@Override
						public void onFailure(int errorCode, String errorString)
						{
							MyLog.i(this, "onFailure————errorCode:" + errorCode +",errorString:" + errorString);
						}
					});
					
				}
				
			}}.execute("");
	}

	private TeacherJavaBean mTeacherJavaBean;
	@Override
	protected void mySetView()
	{
	}

	@Override
	protected void myOnClick()
	{
		
	}
	@Override
	public void onClick(View view)
	{
		
	}
}
