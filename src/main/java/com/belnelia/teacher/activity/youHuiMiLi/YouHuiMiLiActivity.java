/*
 * Lets the user enter a discount code, checks it with the server and, when the server accepts it,
 * offers VIP plans; choosing a plan opens the teacher's class screen. onCreate runs its steps in a
 * fixed order: find views, load the shake animation, hide the title's right button, then wire the
 * OK button. Each later step uses views that the first step found. A click trims the input into
 * mStrCode, which both the request parameters and the next screen's extras read, so the code sent
 * and the code passed on are the same string.
 */
package com.belnelia.teacher.activity.youHuiMiLi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.teacherClass.TeacherClassActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiCheckRecommendedCodeApiAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.YouHuiMiLiJavaBean;
import com.belnelia.teacher.javabean.YouHuiMiLiRecommendedCodeJavaBean;
import com.belnelia.teacher.utils.dialog.openvip.MyBuilderOpenVip;
import com.belnelia.teacher.utils.dialog.openvip.OpenVipItemData;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class YouHuiMiLiActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	
	private EditText mEdit_MiLi = null;
	
	private Button mBtn_ok = null;
	
	private Animation mAnimationShake = null;
	
	/**
	 * Holds the last trimmed input; it stays empty until the first click with text and is
	 * overwritten on every click.
	 */
	private String mStrCode = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhuimili);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_youhuimili_include_tittle) {

			@Override
			protected String setTitle() {
				return "优惠密令";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mEdit_MiLi = (EditText) findViewById(R.id.activity_youhuimili_edit_mili);
		mBtn_ok = (Button) findViewById(R.id.activity_youhuimili_btn_ok);
	}

	@Override
	protected void myInitData() {
		mAnimationShake = AnimationUtils.loadAnimation(this,R.anim.shake);//加载动画资源文件
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
	}

	@Override
	protected void myOnClick() {
		mBtn_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_youhuimili_btn_ok:
			mStrCode = mEdit_MiLi.getText().toString().trim();
			// Empty or whitespace-only input never reaches the server; the field shakes instead.
			if(MyString.isEmptyStr(mStrCode)){
				mEdit_MiLi.startAnimation(mAnimationShake);//开始动画
			}else {
				yanZhengMiLi();
			}
			break;
		}
	}
	
	/**
	 * 验证密令---------------------------------------------------------------------------------
	 */
	private void yanZhengMiLi(){
		// The request runs through execute, and result receives the raw JSON; an empty response is
		// dropped without any message to the user.
		new MyApiCheckRecommendedCodeApiAt(mContext) {
			
			@Override
			protected void result(String strResultJson) {
				if(!MyString.isEmptyStr(strResultJson)){
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(strResultJson, new MyBaseJavaBeanCallBack<YouHuiMiLiJavaBean>() {
						
						@Override
						public void onSuccess(YouHuiMiLiJavaBean myBaseJavaBaseBean) {
							if(myBaseJavaBaseBean!=null){
								// Code 1 means the server accepted the code and sent its owner;
								// any other code shows the server's message, and a null bean shows
								// nothing.
								switch (myBaseJavaBaseBean.code) {
								case 1:
									youHuiMiLing(myBaseJavaBaseBean.recommendedCode);
									break;

								default:
									MyToast.showToast(myBaseJavaBaseBean.message);
									break;
								}
							}
						}
						@Override
						public void onFailure(int code, String errorMsg) {
							// Parse failures reach the user only as a toast of the error text.
							MyToast.showToast(errorMsg);
						}
					});
				}
			}
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String,Object> params=new HashMap<String, Object>();
				// uuid and token come from the application's static cache, which reloads them from
				// the user database when they are empty.
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("code", mStrCode);
				return params;
			}
		}.execute("");
	}
	/**
	 * 优惠密令--------------------------------------------------------------------------------
	 */
	private void youHuiMiLing(final YouHuiMiLiRecommendedCodeJavaBean codeOwner) {
		// The dialog offers two plans built by getOpenVipItemData, with times 1 and 4. codeOwner
		// is final so the anonymous dialog can still read it when an item is clicked later.
		new MyBuilderOpenVip(mContext,mActivity) {
			
			@Override
			public ItemDataOpenVip setItemDataOne() {
				ItemDataOpenVip dataTextBtns=new ItemDataOpenVip();
				dataTextBtns.mArrayList.add(getOpenVipItemData(1, "开通1个月", "2980学分/月", "密令价：2580学分/月"));
				dataTextBtns.mArrayList.add(getOpenVipItemData(4, "开通4个月", "11920学分/月", "密令价：8760学分/月"));
				return dataTextBtns;
			}
			@Override
			public void setOnItemClickBtn(ItemDataOpenVip myItemDataOpenVip,int index) {
				Intent intent=new Intent(mContext, TeacherClassActivity.class);
				// index selects from the same list that setItemDataOne built, so index 1 passes
				// time 4.
				intent.putExtra("time", myItemDataOpenVip.mArrayList.get(index).mIntTime);
				// the code belongs to the teacher whose class it discounts
				intent.putExtra("tid", codeOwner.uid);
				intent.putExtra("name", codeOwner.nickName);
				intent.putExtra("code", mStrCode);
				startActivity(intent);
			}
			private OpenVipItemData getOpenVipItemData(int time,String name,String yuanJia,String miLingJia) {
				OpenVipItemData myOpenVipItemData=new OpenVipItemData();
				myOpenVipItemData.mIntTime=time;
				myOpenVipItemData.mStrOpenName=name;
				myOpenVipItemData.mStrYuanJia=yuanJia;
				myOpenVipItemData.mStrMiLingJia=miLingJia;
				return myOpenVipItemData;
			}
		}.create().show();
	}

}
