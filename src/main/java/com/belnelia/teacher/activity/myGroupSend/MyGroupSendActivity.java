/*
 * Lets a teacher pick students from a class in a grid and hand the picks to SendTaskActivity. The
 * roster is fetched with uuid and token, padded with placeholder entries up to the class capacity,
 * and shown through MyClassStudentAdapterTT. Tapping a real student toggles its select flag, its
 * check mark and its presence in sids, and the title's right button shows selected/total. The send
 * button forwards sids, and a RESULT_OK reply closes this screen as well.
 */
package com.belnelia.teacher.activity.myGroupSend;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.myClass.MyClassStudentAdapterItem;
import com.belnelia.teacher.activity.myClass.MyClassStudentAdapterTT;
import com.belnelia.teacher.activity.sendTask.SendTaskActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiMyClassDetailAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MyClassDetailJavaBean;
import com.belnelia.teacher.javabean.MyClassStudentDetailListItemJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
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

/** 
 * @Title 群发通知
 */
public class MyGroupSendActivity extends MyBaseActivity
{
	/** 标题  */
	private	MyIncludeTitle2Btn1Tv	myIncludeTitle2Btn1Tv = null;
	
	private	GridView	mGridView = null;
	
	private	Button		mBtnSend = null;


	protected	MyClassStudentAdapterTT			mStudentAdapter = null;

	private MyClassDetailJavaBean myClassDetailJavaBean = null;

	/**
	 * Student count from classes.stuNum is the denominator shown in the title; mIntSelectCount is
	 * the numerator, kept in step with taps.
	 */
	private int mIntCount = 0;
	private int mIntSelectCount = 0;

	/**
	 * studyId values of the selected students in tap order; this is the list the send button
	 * forwards.
	 */
	private ArrayList<Integer> sids = null;//学生id

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns RESULT_OK finishes this screen, so a completed send also closes
		// the student picker.
		if(resultCode == RESULT_OK)
		{
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qunfa);
		// myFindView must come before mySetView, which binds mGridView, and myInitData must also
		// come before it because it creates the adapter; myGetData runs last so mStudentAdapter exists
		// when data arrives.
		myFindView();
		myInitData();
		mySetView();
		myGetData();
	}
	
	/**
	 * @Description TODO(得到页面上的控件实例)
	 */
	@Override
	protected void myFindView()
	{
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_qunfa_include_tittle)
		{
			@Override
			protected String setTitle()
			{
				return "发送通知";
			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		
		mGridView			=	(GridView)findViewById(R.id.activity_qunfa_gridview);

		mBtnSend			=	(Button)findViewById(R.id.activity_qunfa_btn_send);

		// The right title button is styled as plain gray text; it later shows the selected/total
		// count.
		myIncludeTitle2Btn1Tv.getRightBtn().setTextColor(MyColor.gray);
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);

		// 唯一的点击事件
		mBtnSend.setOnClickListener(this);
	}
	
	
	@Override
	protected void myInitData()
	{

		sids = new ArrayList<Integer>();
		 // The adapter is created here with its click handling, because the handler needs sids,
		 // the counters and the title bar of this activity.
		 mStudentAdapter = new MyClassStudentAdapterTT(mContext,mActivity)
		{
			@Override
			public void myAddPageData(int dataPageSize)
			{

			}

			@Override
			public void mySetOnClick(final MyClassStudentDetailListItemJavaBean itemData, final MyClassStudentAdapterItem myBaseAdapterItem, final int position)
			{
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The entry is read from myClassDetailJavaBean.list, the same list handed
						// to the adapter, so position matches the tapped cell.
						MyClassStudentDetailListItemJavaBean myClassStudentDetailListItemJavaBean = myClassDetailJavaBean.list.get(position);
						MyLog.d(this,"click:position = "+position+" "+myClassStudentDetailListItemJavaBean.uid);
						// Placeholders carry uid -1, so tapping an empty seat changes nothing.
						if(myClassStudentDetailListItemJavaBean.uid > 0) {
							if(myClassStudentDetailListItemJavaBean.select) {
								mIntSelectCount--;
								myClassStudentDetailListItemJavaBean.select = false;
								myBaseAdapterItem.mIvSelect.setVisibility(View.GONE);
								for (int i = 0; i < sids.size(); i++) {
									if(sids.get(i) == myClassStudentDetailListItemJavaBean.studyId) {
										sids.remove(i);
									}
								}
							}
							else
							{
								mIntSelectCount++;
								myClassStudentDetailListItemJavaBean.select = true;
								myBaseAdapterItem.mIvSelect.setVisibility(View.VISIBLE);
								sids.add(myClassStudentDetailListItemJavaBean.studyId);
							}
							// For example, 3 picks in a class of 25 read "3/25".
							myIncludeTitle2Btn1Tv.getRightBtn().setText(mIntSelectCount + "/" + mIntCount);
							MyLog.d(this,"选择的学生："+sids.toString());
						}
					}
				});
			}

		};
	}

	
	/**
	 * @Description TODO(给控件设置监听)
	 */
	@Override
	protected void myOnClick()
	{
		
	}
	
	
	/**
	 * @Description TODO(点击事件)
	 * @param v
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.activity_qunfa_btn_send:
				// With no student selected, the tap does nothing.
				if (sids != null && !sids.isEmpty()) {
					Intent intent = new Intent(mContext, SendTaskActivity.class);
					intent.putIntegerArrayListExtra("sids",sids);
					intent.putExtra("type",SendTaskActivity.InputState.JINTI);
					// Request code 1 is used here; onActivityResult checks only the result code.
					startActivityForResult(intent,1);
				}
				break;
			default:
				break;
		}
	}
	
	
	/**
	 * @Description TODO(控件显示,与数据控制)
	 */
	@Override
	protected void mySetView()
	{
		// A transparent selector means tapping a cell shows no selector highlight.
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 20 pixels between cells in both directions.
		mGridView.setHorizontalSpacing(20);
		mGridView.setVerticalSpacing(20);
		mGridView.setAdapter(mStudentAdapter);
	}
	
	
	/**
	 * @Description TODO(获取班级学生数据)
	 */
	private void myGetData()
	{
		new MyApiMyClassDetailAt(mContext)
		{
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params = new HashMap<>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				return params;
			}

			@Override
			protected void result(String result)
			{
				if(!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyClassDetailJavaBean>() {
						@Override
						public void onSuccess(MyClassDetailJavaBean data) {
							if(data != null)
							{
								switch (data.code)
								{
									case 1:
										if(data != null)
										{
											//说明要补齐未使用的头像
											myClassDetailJavaBean = data;
											// mIntCount and the title are set before the null
											// check on list, so the counter shows 0/stuNum even
											// when no roster arrives.
											mIntCount = myClassDetailJavaBean.classes.stuNum;
											myIncludeTitle2Btn1Tv.getRightBtn().setText(0 + "/" + mIntCount);
											// Free seats: for example, most 30 and stuNum 25 give
											// 5 placeholders, appended after the real students.
											int max = data.classes.most - data.classes.stuNum;
											if(data.list != null)
											{
												data.list.addAll(addStudents(max));
												mStudentAdapter.mySetList(data.list);
											}
										}
										break;

									default:
										MyToast.showToast(data.message);
										break;
								}
							}
						}

						private List<MyClassStudentDetailListItemJavaBean> addStudents(int max) {
							MyLog.d(this,"max = "+max);
							List<MyClassStudentDetailListItemJavaBean> tempList = new ArrayList<>();
							// Runs for i = 1..max, adding max entries; a max of 0 or below adds
							// nothing.
							for (int i = 1; i < (max + 1); i++) {
								tempList.add(initStudent());
							}
							MyLog.d(this,"tempList.size() = "+tempList.size());
							return tempList;
						}

						// A placeholder has an empty path, a studyId and uid of -1 and is
						// unselected; the click handler's uid check uses this to ignore it.
						private MyClassStudentDetailListItemJavaBean initStudent() {
							MyClassStudentDetailListItemJavaBean myClassStudentDetailListItemJavaBean = new MyClassStudentDetailListItemJavaBean();
							myClassStudentDetailListItemJavaBean.path = "";
							myClassStudentDetailListItemJavaBean.studyId = -1;
							myClassStudentDetailListItemJavaBean.uid = -1;
							myClassStudentDetailListItemJavaBean.select = false;
							return myClassStudentDetailListItemJavaBean;
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							// Unlike the success path, a failed parse shows its error text as a
							// toast.
							MyToast.showToast(errorString);
						}
					});
				}
			}
		}.execute("");
	}


}
