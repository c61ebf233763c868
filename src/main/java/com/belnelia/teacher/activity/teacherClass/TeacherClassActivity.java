/*
 * Shows one teacher's class: its name, grade and subject, the remaining VIP places, and a grid of
 * seats in which the current user can take an empty one. The teacher id, nickname, duration and
 * code arrive as intent extras. myInitData reads them, loads the stored user, builds the seat
 * adapter and sends the class-detail request. The response fills the views, appends empty seats
 * and hands the list to the adapter. mySetView must follow myInitData because it attaches
 * mStudentAdapter to the grid. The order button forwards the extras plus a timestamp to
 * VipDingDanActivity.
 */
package com.belnelia.teacher.activity.teacherClass;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.VipDingDan.VipDingDanActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiTeacherClassDetailAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.TeacherClassDetailJavaBean;
import com.belnelia.teacher.javabean.TeacherClassDetailListItemJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherClassActivity extends MyBaseActivity {
	
	/** title */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	
	/** content  */
	private LinearLayout mLl_Content = null; // 整个部分，初始化默认不可见
	private GridView mGridView = null; // 头像部分
	private TextView mTv_BanJiMingCheng = null; // 班级名称
	private TextView mTv_BanJiShouKe = null; // 班级授课
	private TextView mTv_MingE = null; // 名额部分
	/**
	 * Made visible only when the response has a class whose status is 1.
	 */
	private TextView mTv_ShengChengDingDan = null; // 显示生成订单按钮
	
	/** adapter */
	private TeacherClassStudentAdapterTT mStudentAdapter = null;
	
	/** int 开通时长 */
	private int mIntTime = 1;
	/** int 老师id */
	private int mTeacherId = -1;
	
	/** String 随机验证码 */
	private String mStrCode = "";
	
	/** String 老师昵称 */
	private String mStrNickName = "";
	
	/** int 用户id */
	private int mIntUuid = 0;
	
	/** 用户信息 */
	private MyUserDbInfo mMyUserDbInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/** 1.设置布局 */
		setContentView(R.layout.activity_teacherclass);

		/** 2.findView */
		myFindView();

		/** 3.初始化数据 */
		myInitData();

		/** 4.setView */
		mySetView();

		/** 5.onClick */
		myOnClick();

	}

	@Override
	protected void myFindView() {
		/** 0.title */
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_teacherclass_include_tittle) {
			
			@Override
			protected String setTitle() {
				return "\u8001\u5e08\u73ed\u7ea7";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		/** 1.整个框架 */
		mLl_Content = (LinearLayout) findViewById(R.id.activity_teacherclass_ll_content);
		// The content stays hidden until a response with code 1 shows it, so an error or a missing
		// class never shows empty labels.
		mLl_Content.setVisibility(View.GONE);

		/** 1.1 班级名称 */
		mTv_BanJiMingCheng = (TextView) findViewById(R.id.activity_teacherclass_tv_banjimingcheng);
		
		/** 1.2 班级授课 */
		mTv_BanJiShouKe = (TextView) findViewById(R.id.activity_teacherclass_tv_banjishouke);
		
		/** 1.3  名额*/
		mTv_MingE = (TextView) findViewById(R.id.activity_teacherclass_tv_minge);
		
		/** 2.头像 */
		mGridView = (GridView) findViewById(R.id.activity_teacherclass_gridview);

		/** 3.生成订单按钮 */
		mTv_ShengChengDingDan = (TextView) findViewById(R.id.activity_teacherclass_tv_shengchengdingdan);
	}
	
	
	
	/**
	 * 生成一个item的数据
	 * 
	 * @param type
	 * @param drawableId
	 * @param name
	 * @return
	 */
	protected Map<String, Object> getItemData(int type, int drawableId, String name) {
		// The keys type, icon and name match the "icon" entry that TeacherClassAdapter.mySetView
		// reads.
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("type", type);
		tempMap.put("icon", drawableId);
		tempMap.put("name", name);
		return tempMap;
	}

	@Override
	protected void myInitData() {
		/** 1.获取传递过来的intent */
		Intent intent = getIntent();
		
		// Each extra is read only when present, so missing ones keep the field defaults: time 1,
		// tid -1, and empty name and code.
		if (intent != null) {
			
			/** 获取开通的时长 */
			if (intent.hasExtra("time")) {
				mIntTime = intent.getIntExtra("time", 1);
			}
			
			/** 获取老师id */
			if (intent.hasExtra("tid")) {
				mTeacherId = intent.getIntExtra("tid", -1);
			}
			
			/** 获取老师昵称 */
			if (intent.hasExtra("name")) {
				mStrNickName = intent.getStringExtra("name");
			}
			
			/** 获取随机验证码 */
			if (intent.hasExtra("code")) {
				mStrCode = intent.getStringExtra("code");
			}
		}
		
		/** 2.取出用户uuid */
		mMyUserDbInfo = new MyUserDbInfo();
		// The stored uuid string is parsed to an int because seat uid values are compared with
		// mIntUuid when a seat is picked.
		mMyUserDbInfo.myGetUserInfoLast();
		try {
			mIntUuid = Integer.parseInt(mMyUserDbInfo.mStr_uuId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// A non-numeric uuid shows a toast and closes the screen.
			MyToast.showToast("\u6570\u636e\u5f02\u5e38");
			finish();
		}
		
		
		/** 3.设置班级adapter */
		mStudentAdapter = new TeacherClassStudentAdapterTT(mContext, mActivity) {
			
			@Override
			public void mySetOnClick(final TeacherClassDetailListItemJavaBean itemData, TeacherClassStudentAdapterItem myBaseAdapterItem, final int position) {
				
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Only empty seats (uid -1) react to a tap; seats already taken, including
						// the user's own, ignore it.
						if (itemData.uid == -1) {
							
							/** 重新设置list */
							formatItemData(position);
							
							// The redraw lets mySetView show the chair, avatar and marker for the
							// moved selection.
							notifyDataSetChanged();
							
						}
					}
				});
			}
			
			@Override
			public void myAddPageData(int dataPageSize) {
			}
			
			/** 
			 * 更改指定位置item的状态为选中，原先选中的设为默认 
			 * 
			 **/
			private void formatItemData(int position) {
				
				// Example: the user (uuid 9) sits at index 2 and taps the empty index 4. Index 2
				// is reset to uid -1 with no path and no marker, then index 4 gets uid 9, the
				// user's icon and select true, so the user moves seats instead of holding two.
				for (int i = 0; i < mList.size(); i++) {
					
					TeacherClassDetailListItemJavaBean tempItemData = mList.get(i);
					
					if (tempItemData.uid == mIntUuid) { // 如果有原先选中的项，改为默认项
						tempItemData.uid = -1;
						tempItemData.path = "";
						tempItemData.select = false;
						
						mList.set(i, tempItemData);
						
						// 不反回
					}
					
					if (position == i) { // 找到指定位置
						tempItemData.uid = mIntUuid;
						tempItemData.path = mMyUserDbInfo.mStr_icon;
						tempItemData.select = true;
						
						mList.set(i, tempItemData);
					}
				}
				
			}

			
		};
		
		
		/** 4.获取数据 */
		getTeacherClassDetail();

	}
	
	/**
	 * 获取我的班级详情
	 */

	private void getTeacherClassDetail() {
		// The request runs through execute(""); its result comes back in result(String).
		new MyApiTeacherClassDetailAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				// uuid and token come from MyAppLication rather than from mIntUuid; tid is -1 when
				// no extra was passed.
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("tid", mTeacherId);
				return params;
			}

			@Override
			protected void result(String result) {
				
				// An empty result is ignored, and onFailure does nothing, so the content stays
				// hidden in both cases.
				if (!MyString.isEmptyStr(result)) {

					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<TeacherClassDetailJavaBean>() {

						@Override
						public void onSuccess(TeacherClassDetailJavaBean data) {
							if (data != null) {
								switch (data.code) {
								/** 如果成功 */
								case 1:
									if (data != null) {
										
										/** 显示整个界面 */
										mLl_Content.setVisibility(View.VISIBLE);
										
										/** 设置班级名称和授课 */
										int subStudent = 0;
										if (data.classes != null) {
											mTv_BanJiMingCheng.setText(data.classes.className);
											mTv_BanJiShouKe.setText(data.classes.grade + data.classes.gradePart + " - " + data.classes.subject);
											// The remaining places are most minus stuNum, e.g.
											// most 30 and stuNum 27 give 3.
											subStudent = data.classes.most - data.classes.stuNum;
											mTv_MingE.setText("\u76ee\u524d\u5269\u4f59Vip\u540d\u989d " + subStudent +" \u4eba");
										}
										
										/** 是否显示生成订单按钮 */
										if (data.classes != null && data.classes.status == 1) {
											mTv_ShengChengDingDan.setVisibility(View.VISIBLE);
										} else {
											mTv_ShengChengDingDan.setVisibility(View.GONE);
										}
										
										/** 设置头像 */
										if (data.list != null) {
											// Empty seats are appended after the real students.
											// When classes is null, subStudent stays 0, yet
											// addStudents still adds one seat.
											data.list.addAll(addStudents(subStudent));
											mStudentAdapter.mySetList(data.list);
										}
										
									}
									// The server message is toasted on success as well.
									MyToast.showToast(data.message);
									break;
								/** 如果不存在班级 */
								case 7:
									// Code 7 shows the message and closes the screen.
									MyToast.showToast(data.message);
									finish();
									break;
								/** 显示失败提示 */
								default:
									MyToast.showToast(data.message);
									break;
								}
							}
						}
						
						@Override
						public void onFailure(int errorCode, String errorString) {
							
						}
						
						/**
						 * 增加空位，至少一个
						 * 
						 * @param max
						 * @return
						 */
						private List<TeacherClassDetailListItemJavaBean> addStudents(int max) {
							MyLog.d(this, "max = " + max);
							List<TeacherClassDetailListItemJavaBean> tempList = new ArrayList<TeacherClassDetailListItemJavaBean>();
							// The do-while always adds at least one seat: max 3 runs with i = 1,
							// 2, 3 and adds 3, while max 0 or a negative max adds 1.
							int i = 1;
							do {
								tempList.add(initStudent());
								i++;
							} while (i < max + 1);
							MyLog.d(this, "tempList.size() = " + tempList.size());
							return tempList;
						}

						/**
						 * 初始化学生
						 * 
						 * @return
						 */
						private TeacherClassDetailListItemJavaBean initStudent() {
							TeacherClassDetailListItemJavaBean tempStudent = new TeacherClassDetailListItemJavaBean();
							tempStudent.path = "";
							tempStudent.nickName = "";
							// uid -1 marks an empty seat; the adapter draws it as a chair, and
							// only such seats accept a tap.
							tempStudent.uid = -1;
							return tempStudent;
						}
						
					});
				}
			}
		}.execute("");

	}

	@Override
	protected void mySetView() {
		
		/** 1.title 设置老师昵称 */
		mMyIncludeTitle2Btn1Tv.setName(mStrNickName);
		// The title's right button is hidden on this screen.
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		
		/** 2.gridview */
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Grid spacing is 20 pixels in each direction.
		mGridView.setHorizontalSpacing(20);
		mGridView.setVerticalSpacing(20);
		mGridView.setAdapter(mStudentAdapter);

	}

	@Override
	protected void myOnClick() {
		/** 2.1生生成订单 */
		mTv_ShengChengDingDan.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 2.2 生成订单 */
		case R.id.activity_teacherclass_tv_shengchengdingdan:
			Intent intent = new Intent(mContext, VipDingDanActivity.class);
			// The order screen gets the same teacher id, name, duration and code that this screen
			// received.
			intent.putExtra("tid", mTeacherId);
			intent.putExtra("name", mStrNickName);
			intent.putExtra("time", mIntTime);
			intent.putExtra("code", mStrCode);
			// createTime is the moment the button is tapped, not when the class was loaded.
			intent.putExtra("createTime", System.currentTimeMillis());
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
