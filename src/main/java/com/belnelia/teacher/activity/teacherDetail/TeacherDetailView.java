/*
 * Binds and fills the widgets of the teacher detail layout for its host activity. The constructor
 * looks up every view and hides the content area, the title bar's right button and the experience
 * text. It also routes the title button, the follow view and the open-VIP text to three abstract
 * hooks that the activity implements. setPersonalData later fills everything from one
 * TeacherJavaBean and reveals the content, and setFocus redraws the follow control so it can be
 * reused after each follow toggle.
 */
package com.belnelia.teacher.activity.teacherDetail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.inculde.MyIncludeTeacherDetailCountZheng;
import com.belnelia.teacher.inculde.MyIncludeTeacherDetailTitle;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.TeacherJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.teacher.utils.level.LevelTeacher;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextView;
import com.belnelia.utils.textview.MyTextViewSetSpan;

public  abstract class TeacherDetailView extends MyActivityUiView
{
	protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	
	protected LinearLayout mLl_content = null;

	protected MyIncludeTeacherDetailTitle mMyIncludePersonalTitle = null;

	protected MyIncludeTeacherDetailCountZheng mMyIncludeTeacherDetailCountZheng = null;


	protected TextView mTv_JieShao = null;

	protected RelativeLayout mRl_Vip = null;
	protected TextView mTv_VipJiChuJia = null;
	protected TextView mTv_VipInfo = null;
	protected TextView mTv_OpenVip = null;
	
	protected TextView mTv_JiaoShiJingLi = null;

	protected RelativeLayout mRl_PingJia = null;
	protected TextView mTv_PingJia = null;
	protected TextView mTv_Zan = null;
	protected TextView mTv_xinYu = null;
	private MyUserDbInfo mMyUserDbInfo = null;
	
	public TeacherDetailView(Activity mActivity, Context context)
	{
		super(mActivity, context);
		// Loads the last stored user info when the view is built; the result is kept in
		// mMyUserDbInfo.
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();

		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity, R.id.activity_teacher_detail_include_tittle)
		{
			@Override
			protected String setTitle()
			{
				return "个人信息";
			}
			
			@Override
			protected void  onClickRight(){
				onTiWen();
			}
		};
		// myFindView must run before getRightBtn; the right button stays hidden until
		// setPersonalData shows it labelled 提问, and its click goes to onTiWen.
		mMyIncludeTitle2Btn1Tv.myFindView();
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);

		
		mLl_content = (LinearLayout) mMyActivity.findViewById(R.id.activity_teacher_detail_ll_content);
		// Hidden so nothing shows before the detail request succeeds; setPersonalData makes it
		// visible.
		mLl_content.setVisibility(View.GONE);
		
		mMyIncludePersonalTitle = new MyIncludeTeacherDetailTitle(mMyActivity, R.id.activity_teacher_detail_include_personal_tittle)
		{
			@Override
			protected void onClickView()
			{
				onFocus();
			}
		};
		mMyIncludePersonalTitle.myFindView();
		
		mMyIncludeTeacherDetailCountZheng = new MyIncludeTeacherDetailCountZheng(mMyActivity, R.id.activity_teacher_detail_include_count_zheng);
		mMyIncludeTeacherDetailCountZheng.myFindView();
		
		
		mTv_JieShao = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_jieshao); 

		
		mRl_Vip = (RelativeLayout) mMyActivity.findViewById(R.id.activity_teacher_detail_ll_vip); 
		
		mTv_VipJiChuJia = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_jichujia);
		
		mTv_VipInfo = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_vip_info); 
		mTv_OpenVip = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_open_vip); 
		mTv_OpenVip.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
				onKaiTongVip();
			}});
		
		mTv_JiaoShiJingLi = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_jingli);
		// Shown again only when the loaded story is non-empty.
		mTv_JiaoShiJingLi.setVisibility(View.GONE);
		
		mRl_PingJia = (RelativeLayout) mMyActivity.findViewById(R.id.activity_teacher_detail_rl_pingjia); 
		mTv_PingJia = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_pingjia);
		mTv_Zan = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_zan);
		mTv_xinYu = (TextView) mMyActivity.findViewById(R.id.activity_teacher_detail_tv_xinyu);
		
		// These start empty and are filled only when a comment with a send time is loaded.
		mTv_Zan.setText("");
		mTv_xinYu.setText("");
	}
	
	/**
	 * Expects data.detail to be non-null, which the activity checks before calling.
	 */
	public void setPersonalData(TeacherJavaBean data) {
		mLl_content.setVisibility(View.VISIBLE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.VISIBLE);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("提问");
		mMyIncludeTitle2Btn1Tv.setName(data.detail.nickName);
		
		MyImageDownLoader.displayImage(data.detail.icon, mMyIncludePersonalTitle.mIv_HeadIcon, true, 2);
		
		mMyIncludePersonalTitle.mTv_sex.setText(data.detail.sex +"  教龄：" + data.detail.ofSchoolAge +"年");
		mMyIncludePersonalTitle.mTv_city.setText(data.detail.gradePart +" - " + data.detail.subject + "\t\t| " + data.detail.area);
		
		mMyIncludePersonalTitle.mIv_level.setImageResource(LevelTeacher.getLevelDrawableId(data.detail.level));

		setFocus(data.detail.isMyTeacher);
		
		mMyIncludeTeacherDetailCountZheng.mTv_YiJieJueNanTi.setText(data.detail.answersNum+"");
		mMyIncludeTeacherDetailCountZheng.mTv_GuanZhuXueSheng.setText(data.detail.fansNum+"");
		mMyIncludeTeacherDetailCountZheng.mTv_XueShengZanMei.setText(data.detail.likes+"");
		// The online-time counter defaults to 0 and keeps that value when onlineTime is empty or
		// not a number.
		mMyIncludeTeacherDetailCountZheng.mTv_ZaiXianShiChang.setText("0");
		if(!MyString.isEmptyStr(data.detail.onlineTime)) {
			long time;
			try
			{
				// onlineTime is read as milliseconds and shown as whole hours by integer division
				// by 3,600,000; for example 5,400,000 shows 1 and 3,599,999 shows 0.
				time = Long.parseLong(data.detail.onlineTime);
				final long meixiaoshi = 60*60*1000l;
				mMyIncludeTeacherDetailCountZheng.mTv_ZaiXianShiChang.setText((time/meixiaoshi)+"");
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		
		// Each certificate flag equal to 1 adds the symbolize drawable to its text view; any other
		// value leaves that view unchanged.
		if(data.detail.isHaveIdentityCard == 1) {
			MyTextView.setDrawable(mMyIncludeTeacherDetailCountZheng.mTv_ShenFenZheng, 
					R.drawable.symbolize, 0, mMyActivity);
		}
		if(data.detail.isHaveRecord == 1) {
			MyTextView.setDrawable(mMyIncludeTeacherDetailCountZheng.mTv_XueLiZheng, 
					R.drawable.symbolize, 0, mMyActivity);
		}
		if(data.detail.isHaveTeacherCertification == 1) {
			MyTextView.setDrawable(mMyIncludeTeacherDetailCountZheng.mTv_JiaoShiZiGeZheng, 
					R.drawable.symbolize, 0, mMyActivity);
		}
		// Only teachers with isMonthly equal to 1 show the VIP section; its fixed description gets
		// MyColor.coral on the character range 6 to 8.
		if(data.detail.isMonthly == 1) {
			MyTextView.setDrawable(mMyIncludeTeacherDetailCountZheng.mTv_RenZheng, R.drawable.symbolize, 0,mMyActivity);
			mRl_Vip.setVisibility(View.VISIBLE);
			new MyTextViewSetSpan(mTv_VipInfo, "1.每月解答90题 \n2.每周对Vip学生进行点评\n3.每周布置学生学习任务")
					.setForegroundColorSpan(6, 8, MyColor.coral)
					.show();
		} else {
			mRl_Vip.setVisibility(View.GONE);
		}
		
		
		mTv_JieShao.setText(data.detail.info);
		
		// setZhongHuaXian is applied to mTv_VipJiChuJia on every fill, whether or not the VIP
		// section is visible.
		MyTextView.setZhongHuaXian(mTv_VipJiChuJia);
		
		// The experience text appears only for a non-empty story, so an empty story hides it again
		// on a later fill.
		if(!MyString.isEmptyStr(data.detail.story)) {
			mTv_JiaoShiJingLi.setVisibility(View.VISIBLE);
			mTv_JiaoShiJingLi.setText(data.detail.story);
		} else {
			mTv_JiaoShiJingLi.setVisibility(View.GONE);
		}
		// The comment block is shown only when its sendTime is non-empty; name, time and content
		// are joined into mTv_PingJia, and likes and points go to their own views.
		if(!MyString.isEmptyStr(data.commentTeacher.sendTime)) {
			mRl_PingJia.setVisibility(View.VISIBLE);
			mTv_PingJia.setText(data.commentTeacher.nickName + "\t\t " + data.commentTeacher.sendTime +"\r " + data.commentTeacher.content);
			mTv_Zan.setText(data.commentTeacher.likes + "");
			mTv_xinYu.setText(data.commentTeacher.points + "");
		} else {
			mRl_PingJia.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Any value other than 1 counts as not followed: 1 shows heart_01 with 取消关注, and every other
	 * value shows heart_02 with 点击关注. The activity calls this again after each successful toggle.
	 */
	public void setFocus(int isMyTeacher) {
		if(isMyTeacher == 1) {
			MyTextView.setDrawable(mMyIncludePersonalTitle.mTv_focus, R.drawable.heart_01, 
					1, mMyActivity);
			mMyIncludePersonalTitle.mTv_focus.setText("取消关注");
		} else {
			MyTextView.setDrawable(mMyIncludePersonalTitle.mTv_focus, R.drawable.heart_02, 1,
					mMyActivity);
			mMyIncludePersonalTitle.mTv_focus.setText("点击关注");
		}
	}

	/**
	 * Implemented by the host activity: onFocus fires from the follow view, onKaiTongVip from the
	 * open-VIP text, and onTiWen from the title's right button.
	 */
	protected abstract void onFocus();

	protected abstract void onKaiTongVip();

	protected abstract void onTiWen();
}
