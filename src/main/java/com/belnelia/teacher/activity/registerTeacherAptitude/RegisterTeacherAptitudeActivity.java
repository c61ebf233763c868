/*
 * Lets a teacher upload a certification image and then moves to RegisterJointActivity with the
 * phone number and the image URL. mLoadUtilResult is the shared state: null means nothing is
 * uploaded or the last upload failed, non-null with an empty Url means an upload has started but
 * has not reported a URL yet, and non-null with a Url means it finished. Tapping the image starts
 * an upload through UploadUtilImage only while that field is null, and its myResultUrl callback
 * fills or resets the field. The next button reads the same field to decide whether to wait or
 * move on.
 */
package com.belnelia.teacher.activity.registerTeacherAptitude;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.registerJoint.RegisterJointActivity;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.upload.image.UploadUtilImage;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;

/**
 * 《上传：老师资质》
 */
public class RegisterTeacherAptitudeActivity extends MyBaseActivity
{

	private UpLoadUtilResult mLoadUtilResult = null;

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private ImageView mIv_ZiZhi;
	private TextView mTv_ZiZhiInfo;
	private Button mBtn_next;

	private String mStrPhone = null;// 传递过来的数据 手机号码

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_teacher_aptitude);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_register_teacher_aptitude_include_title) {
			@Override
			protected String setTitle()
			{
				return "老师注册";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mIv_ZiZhi = (ImageView) findViewById(R.id.activity_register_teacher_aptitude_iv_extra_code);
		mTv_ZiZhiInfo = (TextView) findViewById(R.id.activity_register_teacher_aptitude_et_extra_code);
		mBtn_next = (Button) findViewById(R.id.activity_register_teacher_aptitude_btn_next);
	}

	@Override
	protected void myInitData()
	{
		Intent i = getIntent();
		if (i != null)
		{
			if (i.hasExtra("phone"))
			{
				mStrPhone = i.getStringExtra("phone");
			}
		}
	}

	@Override
	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick()
	{
		mIv_ZiZhi.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.activity_register_teacher_aptitude_iv_extra_code:
			MyToast.showToast("上传资质");
			// A non-null field covers both an upload in progress and a finished one, so either
			// case blocks starting another upload.
			if (mLoadUtilResult != null)
			{
				MyToast.showToast("已经上传过了");
			}
			else
			{
				// Assigning the field before startUp means later taps and the next button already
				// see an upload in progress before the callback arrives.
				mLoadUtilResult = new UpLoadUtilResult( "/storage/emulated/0/DCIM/MyTestJpg.jpg" , "");
				new UploadUtilImage( mLoadUtilResult  ) {
					@Override
					protected void myResultUrl(
							UpLoadUtilResult upLoadUtilResult)
					{
						mLoadUtilResult = upLoadUtilResult;
						MyLog.d(this, "mLoadUtilResult = " + mLoadUtilResult.toString());
						// A non-empty Url shows the image in mIv_ZiZhi and hides the hint text;
						// otherwise the field is reset to null so tapping the image again starts a
						// new upload.
						if (mLoadUtilResult != null && ! MyString.isEmptyStr(mLoadUtilResult.Url))
						{
							MyImageDownLoader.displayImage(mLoadUtilResult.Url, mIv_ZiZhi, true, false, 1);
							mTv_ZiZhiInfo.setVisibility(View.GONE);
						}
						else
						{
							mLoadUtilResult = null;
						}
					}
				}.startUp( mStrPhone , 3 );
			}
			break;
		case R.id.activity_register_teacher_aptitude_btn_next:
			toNextActivity();

			break;
		default:
			break;
		}
	}

	private void toNextActivity()
	{
		// Only the in-progress state blocks. For example, after a tap but before the callback the
		// Url is empty and a toast appears; after a failed upload the field is null and the user
		// moves on with an empty certification.
		if (mLoadUtilResult != null && MyString.isEmptyStr(mLoadUtilResult.Url))
		{
			MyToast.showToast("图片正在上传中，请稍候...");
		}
		else
		{
			Intent intent = new Intent( mContext, RegisterJointActivity.class );    //Intent启动的activity 
			intent.putExtra("phone", mStrPhone);
			// With no upload an empty string is sent, so the next screen's hasExtra check succeeds
			// and its field holds "" instead of null.
			if (mLoadUtilResult == null)
			{
				intent.putExtra("teacherCertification", "");
			}
			else
			{
				intent.putExtra("teacherCertification", mLoadUtilResult.Url);
			}
			startActivity(intent);
		}
	}

	// 点空白处隐藏键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (imm.isActive())
			{
				View v = getCurrentFocus();
				if (v != null)
				{
					imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		// The touch still goes to the normal dispatch after the keyboard is hidden.
		return super.dispatchTouchEvent(ev);
	}

}
