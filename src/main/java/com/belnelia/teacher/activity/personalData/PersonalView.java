/*
 * Builds the teacher's personal-data screen and connects it to the subclass. The constructor binds
 * each include widget to its layout id, sets its label and hint, and sends its clicks to abstract
 * hooks that a subclass supplies. setPersonalData fills every field from a PersonalDataJavaBean,
 * plus level-progress figures read from the MyUserDbInfo record loaded at construction. onClick
 * runs the grade-part and subject pickers, which store the chosen ids in public fields, and checks
 * the new-password pair before calling onQueDing. mIsShowPopPhoto stops the head-photo popup from
 * opening again while one is already showing.
 */
package com.belnelia.teacher.activity.personalData;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.inculde.MyIncludeBirSex;
import com.belnelia.teacher.inculde.MyIncludeLeft1TvMiddle1EditRight1Btn;
import com.belnelia.teacher.inculde.MyIncludePersonalTitle;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.AreasJavaBean;
import com.belnelia.teacher.javabean.PersonalDataJavaBean;
import com.belnelia.teacher.utils.level.LevelTeacher;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.json.MyGradeUtils;
import com.belnelia.utils.json.MySubjectUtils;
import com.belnelia.utils.pop.MyPopPhotosOrImages;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.verify.verifyPassword;

/**
 * Every view is looked up through mMyActivity.findViewById in the constructor, so the activity's
 * content view must already contain all these ids when a subclass is constructed. Otherwise the
 * lookups return null and the first setText or setOnClickListener call fails.
 */
public abstract class PersonalView extends MyActivityUiView implements View.OnClickListener
{
	protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null; //标题
	protected MyIncludePersonalTitle mMyIncludePersonalTitle = null; //个人头像icon
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeName = null; //名字
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeNickName = null; // 昵称
	protected MyIncludeBirSex mMyIncludeBirSex = null; //性别，出生日期
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeDiqu = null; //地区
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXueXiao = null; //学校

	protected ImageButton mIv_TeacherCertification = null; //教师证书
	protected TextView mTv_Phone = null; //手机号码
	protected TextView mTv_GradePart = null; // 学段
	protected TextView mTv_Subject = null; // 科目

	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeYouXiang = null; // 邮箱
	protected EditText mEdit_JieShao = null; //自我介绍
	protected EditText mEdit_JiaoXueJingLi = null; //教学经历

	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeJiuMiMa = null; // 旧密码
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXinMiMa = null; //新密码
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeXinMiMaQueRen = null; //新密码确认

	protected Button mBtn_QueRen = null; //确定

	/**
	 * This flag is written only by the popup's own show and dismiss callbacks, so it follows the
	 * popup's real state.
	 */
	private boolean mIsShowPopPhoto = false;
	/**
	 * This field stays 0 until setPersonalData finds a usable grade part or the picker returns
	 * one.
	 */
	public int mIntGradePartId;
	/**
	 * This field is set unconditionally by setPersonalData and again whenever the subject picker
	 * returns a choice.
	 */
	public int mIntSubjectId;

	/**
	 * setPersonalData reads the experience figures mStr_nextLevel and mLong_empirical from this
	 * record, not from the bean.
	 */
	private MyUserDbInfo mMyUserDbInfo = null;

	public PersonalView(Activity activity, Context context)
	{
		super(activity, context);

		// The record is loaded before any views are built, so the experience values are ready when
		// setPersonalData runs.
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();

		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity, R.id.activity_personal_data_include_tittle)
		{
			@Override
			protected String setTitle()
			{
				return "个人信息";
			}

			@Override
			protected void onClickLeft()
			{
				onBack();
			}
		};
		// Each include is created first and then myFindView is called before any of its setters.
		// Every include below keeps this same order.
		mMyIncludeTitle2Btn1Tv.myFindView();
		// The right-hand button is hidden, so only the left click, which goes to onBack, is
		// active.
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

		mMyIncludePersonalTitle = new MyIncludePersonalTitle(mMyActivity, R.id.activity_personal_data_include_personal_tittle)
		{
			@Override
			protected void onClickView()
			{
				// The subclass hook runs first, and the photo popup then opens no matter what the
				// hook did.
				onHeadView();
				myPopHeadView();
			}
		};
		mMyIncludePersonalTitle.myFindView();

		mMyIncludeName = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_name)
		{
			@Override
			protected String setTvLeft()
			{
				return "姓      名";
			}

			@Override
			protected String setEditHint()
			{
				return "请输入真实姓名";
			}
		};
		mMyIncludeName.myFindView();
		// The real name is capped at 8 characters.
		mMyIncludeName.setEditMiddleMaxLength(8);
		mMyIncludeName.setVisibilityRightIb(View.GONE);

		mMyIncludeNickName = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_nickname)
		{
			@Override
			protected String setTvLeft()
			{
				return "昵      称";
			}

			@Override
			protected String setEditHint()
			{
				return "昵称";
			}
		};
		mMyIncludeNickName.myFindView();
		mMyIncludeNickName.setVisibilityRightIb(View.GONE);

		mMyIncludeBirSex = new MyIncludeBirSex(mMyActivity, R.id.activity_personal_data_include_bir_sex)
		{
			@Override
			protected String setTvInfo()
			{
				return "生      日";
			}

			@Override
			protected String setTvDay()
			{
				// This placeholder is shown until setPersonalData writes a formatted date.
				return "***-**-**";
			}

			@Override
			protected void onClickDay()
			{
				onBir();
			}

			@Override
			protected void onClickSex(boolean isNv)
			{
				onSex(isNv);
			}
		};
		mMyIncludeBirSex.myFindView();

		mMyIncludeDiqu = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_diqu)
		{
			@Override
			protected String setTvLeft()
			{
				return "地      区";
			}

			@Override
			protected String setEditHint()
			{
				return "请选择你的学校所在地区";
			}

			@Override
			protected void onClickRight()
			{
				onDiQu();
			}
		};
		mMyIncludeDiqu.myFindView();
		// The area text cannot be typed, so it changes only through onDiQu. This row's right
		// button stays visible, unlike the other rows.
		mMyIncludeDiqu.getMiddleEdit().setEnabled(false);

		// 学校
		mMyIncludeXueXiao = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_xuexiao)
		{
			@Override
			protected String setTvLeft()
			{
				return "学      校";
			}

			@Override
			protected String setEditHint()
			{
				return "请填写你的学校";
			}
		};
		mMyIncludeXueXiao.myFindView();
		mMyIncludeXueXiao.setVisibilityRightIb(View.GONE);

		// 邮箱
		mMyIncludeYouXiang = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_youxiang)
		{
			@Override
			protected String setTvLeft()
			{
				return "邮      箱";
			}

			@Override
			protected String setEditHint()
			{
				return "请输入你的邮箱";
			}
		};
		mMyIncludeYouXiang.myFindView();
		mMyIncludeYouXiang.setVisibilityRightIb(View.GONE);

		// 修改密码-旧密码
		mMyIncludeJiuMiMa = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_jiumima)
		{
			@Override
			protected String setTvLeft()
			{
				return "修改密码";
			}

			@Override
			protected String setEditHint()
			{
				return "请输入旧密码";
			}
		};
		mMyIncludeJiuMiMa.myFindView();
		mMyIncludeJiuMiMa.setVisibilityRightIb(View.GONE);

		// 修改密码-新密码
		mMyIncludeXinMiMa = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_xinmima)
		{
			@Override
			protected String setEditHint()
			{
				return "请输入新密码";
			}
		};
		mMyIncludeXinMiMa.myFindView();
		// INVISIBLE rather than GONE keeps the label's space, so this edit lines up under the
		// "修改密码" row above it.
		mMyIncludeXinMiMa.setVisibilityLeftTv(View.INVISIBLE);
		mMyIncludeXinMiMa.setVisibilityRightIb(View.GONE);
		// The new and confirm fields are set to masked password input.
		mMyIncludeXinMiMa.getMiddleEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// 修改密码-确认新密码
		mMyIncludeXinMiMaQueRen = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_personal_data_include_xinmimaqueren)
		{
			@Override
			protected String setEditHint()
			{
				return "确认新密码";
			}
		};
		mMyIncludeXinMiMaQueRen.myFindView();
		mMyIncludeXinMiMaQueRen.setVisibilityLeftTv(View.INVISIBLE);
		mMyIncludeXinMiMaQueRen.setVisibilityRightIb(View.GONE);
		mMyIncludeXinMiMaQueRen.getMiddleEdit().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		mTv_Phone = (TextView) mMyActivity.findViewById(R.id.activity_personal_data_tv_phone);
		// The phone number stays blank until setPersonalData supplies data.user.mob.
		mTv_Phone.setText("");

		mIv_TeacherCertification = (ImageButton) mMyActivity.findViewById(R.id.activity_personal_data_iv_zhengshu);

		// These two ids use the register-screen prefix, so the personal layout must still declare
		// them.
		mTv_GradePart = (TextView) mMyActivity.findViewById(R.id.activity_register_data_tv_gradePart);
		mTv_Subject = (TextView) mMyActivity.findViewById(R.id.activity_register_data_tv_subject);
		mTv_GradePart.setText("");
		mTv_Subject.setText("");

		mEdit_JieShao = (EditText) mMyActivity.findViewById(R.id.activity_personal_data_edit_base_jieshao);
		mEdit_JiaoXueJingLi = (EditText) mMyActivity.findViewById(R.id.activity_personal_data_edit_base_jiaoxuejingli);

		mBtn_QueRen = (Button) mMyActivity.findViewById(R.id.activity_personal_data_btn_confirm_btn);
		// One listener handles all four views and dispatches on the view id in onClick.
		mBtn_QueRen.setOnClickListener(this);
		mTv_GradePart.setOnClickListener(this);
		mTv_Subject.setOnClickListener(this);
		mIv_TeacherCertification.setOnClickListener(this);
	}

	/**
	 * 头像
	 */
	private void myPopHeadView()
	{
		// If a popup is already showing, a second tap does nothing.
		if (!mIsShowPopPhoto)
		{
			// The popup is given the head icon view, which is the image it targets.
			new MyPopPhotosOrImages(mMyContext, mMyActivity, mMyIncludePersonalTitle.mIv_HeadIcon)
			{
				@Override
				protected void onPopShow(boolean isShowPop)
				{
					mIsShowPopPhoto = isShowPop;
				}

				@Override
				protected void onPopDismiss(boolean isShowPop)
				{
					mIsShowPopPhoto = isShowPop;
				}
			}.show();
		}
	}

	/**
	 * 设置
	 * @param data
	 */
	public void setPersonalData(PersonalDataJavaBean data)
	{
		// When the icon URL is empty, the placeholder text over the head icon stays visible.
		if (!MyString.isEmptyStr(data.user.icon)) //得到头像的链接
		{
			mMyIncludePersonalTitle.mTv_HeadIcon.setVisibility(View.INVISIBLE);
			MyImageDownLoader.displayImage(data.user.icon, mMyIncludePersonalTitle.mIv_HeadIcon, true, 2);
		}

		mMyIncludePersonalTitle.mTv_Name.setText(data.user.nickname);
		mMyIncludePersonalTitle.mTv_level.setText("等级：" + data.user.levelName);
		// data.user.level must be a numeric string, because Integer.parseInt here is not guarded.
		mMyIncludePersonalTitle.mIv_level.setImageResource(LevelTeacher.getLevelDrawableId(Integer.parseInt(data.user.level)));

		// When the next-level value is empty or "无", the bar shows full at 100. A non-numeric
		// value is caught below and leaves the bar as it was.
		if(!MyString.isEmptyStr(mMyUserDbInfo.mStr_nextLevel) && !"无".equals(mMyUserDbInfo.mStr_nextLevel))
		{
			try
			{
				long next_exr = Long.parseLong(mMyUserDbInfo.mStr_nextLevel);
				// Multiplying by 100 before dividing keeps integer precision. For example, 350 *
				// 100 / 500 gives 70, while 350 / 500 would give 0.
				int inexp = (int) (mMyUserDbInfo.mLong_empirical * 100 / next_exr);
				mMyIncludePersonalTitle.mPb_exp.setProgress(inexp);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			mMyIncludePersonalTitle.mPb_exp.setProgress(100);
		}
		// The label shows the raw values, for example "350/500", or "350/无" at the top level.
		mMyIncludePersonalTitle.mTv_exp.setText(mMyUserDbInfo.mLong_empirical + "/" + mMyUserDbInfo.mStr_nextLevel);
		mMyIncludePersonalTitle.mTv_TiTi.setText("接题次数：" + data.teacher.answersNum);
		mMyIncludePersonalTitle.mTv_XueFen.setText("学分：" + data.user.points);

		// 名字和昵称
		mMyIncludeName.getMiddleEdit().setText(data.user.name);
		mMyIncludeNickName.getMiddleEdit().setText(data.user.nickname);
		// The date is cleared first, so an empty birthday never leaves an earlier date on screen.
		mMyIncludeBirSex.getTv_Day().setText("");
		if (!MyString.isEmptyStr(data.user.birthday)) //判断生日是否为空
		{
			// The birthday arrives as a millisecond timestamp string and is shown in yyyy-MM-dd
			// form.
			String bir = MyTimes.getCalendarFromMillis(Long.parseLong(data.user.birthday), "yyyy-MM-dd");
			mMyIncludeBirSex.getTv_Day().setText(bir);
		}
		// An empty sex value leaves both buttons unchecked. "1" checks 男, and any other non-empty
		// value checks 女.
		if (MyString.isEmptyStr(data.user.sex)) //判断是否选了性别
		{
			mMyIncludeBirSex.getRb_Nv().setChecked(false);
			mMyIncludeBirSex.getRb_Nan().setChecked(false);
		}
		else
		{
			if ("1".equals(data.user.sex))
				mMyIncludeBirSex.getRb_Nan().setChecked(true);
			else
				mMyIncludeBirSex.getRb_Nv().setChecked(true);
		}

		// The area is shown by name, looked up from data.areas using the user's aid.
		mMyIncludeDiqu.getMiddleEdit().setText(getDiQu(data));
		mMyIncludeXueXiao.getMiddleEdit().setText(data.user.school);

		mTv_Phone.setText(data.user.mob);

		// A grade part of "-1" or empty leaves both the label and mIntGradePartId unchanged.
		if(!"-1".equals(data.user.gradePart) && !MyString.isEmptyStr(data.user.gradePart))
		{
			int gradePart = Integer.parseInt(data.user.gradePart);

			mTv_GradePart.setText(MyGradeUtils.getGradePartName(gradePart));
			mIntGradePartId = gradePart;
		}
		// Unlike the grade part, the subject is written with no check for a missing value.
		mTv_Subject.setText(MySubjectUtils.getSubjectName(data.teacher.subjectId));
		mIntSubjectId = data.teacher.subjectId;
		MyImageDownLoader.displayImage(data.teacher.teacherCertification, mIv_TeacherCertification, true, false, 2);

		mMyIncludeYouXiang.getMiddleEdit().setText(data.user.email);
		mEdit_JieShao.setText(data.user.info);

		mEdit_JiaoXueJingLi.setText(data.teacher.story);
	}

	/**
	 * getDiQu scans the whole list, so the last area whose id equals aid wins. With no match or an
	 * empty list it returns "".
	 */
	private String getDiQu(PersonalDataJavaBean data)
	{
		String diqu = "";
		for (AreasJavaBean areasJavaBean : data.areas)
		{
			if (data.user.aid == areasJavaBean.id)
			{
				diqu = areasJavaBean.name;
			}
		}
		return diqu;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.activity_register_data_tv_gradePart://学段
			// The picker callback sets the id and the label together, so the value sent on confirm
			// matches what is shown.
			MyGradeUtils.getGradeOne(mMyContext, new MyGradeUtils.SetGradeOneCallBack()
			{
				@Override
				public void callBackInfo(MyGradeUtils.MySelectGradeOneInfo mySelectGradeOneInfo)
				{
					mIntGradePartId = mySelectGradeOneInfo.id;
					mTv_GradePart.setText(mySelectGradeOneInfo.name);
				}
			});
			break;
		case R.id.activity_register_data_tv_subject://科目
			MySubjectUtils.getSubject(mMyContext, new MySubjectUtils.SetSubjectCallBack()
			{
				@Override
				public void callBackInfo(MySubjectUtils.MySelectSubjectInfo myMySelectSubjectInfo)
				{
					mIntSubjectId = myMySelectSubjectInfo.subjectId;
					mTv_Subject.setText(myMySelectSubjectInfo.name);
				}
			});
			break;
		case R.id.activity_personal_data_iv_zhengshu: //教师证书
			onTeacherCertification();
			break;
		case R.id.activity_personal_data_btn_confirm_btn:
			// Both entries are trimmed, so spaces alone count as empty and do not change the
			// length check.
			String mima = mMyIncludeXinMiMa.getMiddleEdit().getText().toString().trim(); //新密码
			String mimaQueRen = mMyIncludeXinMiMaQueRen.getMiddleEdit().getText().toString().trim(); //新密码确认

			// All password checks run only when at least one field has text. With both empty the
			// code goes straight to onQueDing, and the old-password field is never checked here.
			if (!MyString.isEmptyStr(mima) || !MyString.isEmptyStr(mimaQueRen)) //判断密码是否为空
			{
				if (!verifyPassword.isPassword(mima) || !verifyPassword.isPassword(mimaQueRen))
				{
					MyToast.showToast("密码必须由数字和英文字母构成");
					// Each failed check calls break, which leaves the switch without reaching
					// onQueDing.
					break;
				}

				// A non-empty field that differs from the other field is rejected. For example,
				// "abc123" against "abc124" shows the mismatch toast.
				if ((!MyString.isEmptyStr(mima) && !mima.equals(mimaQueRen)) || (!MyString.isEmptyStr(mimaQueRen) && !mimaQueRen.equals(mima)))
				{
					MyToast.showToast("两次的密码不一致");
					break;
				}

				// The trimmed new password must be 6 to 14 characters long, inclusive. For
				// example, "abc12", at 5 characters, is rejected.
				if (mima.length() < 6 || mima.length() > 14)
				{
					MyToast.showToast("密码长度不对");
					break;
				}
			}
			onQueDing();
			break;
		default:
			break;
		}
	}

	/**
	 * These hooks are the subclass's part. onSex receives the flag passed by MyIncludeBirSex's
	 * onClickSex.
	 */
	protected abstract void onSex(boolean isNv); //性别

	protected abstract void onBir(); //生日

	protected abstract void onDiQu(); //地区

	protected abstract void onBack(); //返回

	protected abstract void onHeadView(); //头像

	/**
	 * This hook is reached only from the confirm button, after the password rules pass or when
	 * both new-password fields are empty.
	 */
	protected abstract void onQueDing(); //确定

	protected abstract void onXueLingDuan(); //学龄段

	/**
	 * This hook is called when the certificate image is tapped. setPersonalData loads that image
	 * from data.teacher.teacherCertification.
	 */
	protected abstract void onTeacherCertification(); //教师证书

}
