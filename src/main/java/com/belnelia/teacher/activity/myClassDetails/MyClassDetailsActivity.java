/*
 * Shows one class's details for a teacher. The class id arrives as the "tid" intent extra, then
 * the title bar, text views and student list are bound, and a single request fetches the class.
 * The server reply is parsed into MyClassDetailStuJavaBean. On code 1, its classes summary fills
 * three labelled text views and its list becomes the rows of MyClassDetailsAdapter; any other code
 * shows the server message as a toast.
 */
package com.belnelia.teacher.activity.myClassDetails;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiMyClassDetailStuAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MyClassDetailStuJavaBean;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.textview.MyTextViewSetSpan;
import com.belnelia.utils.times.MyTimes;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

public class MyClassDetailsActivity extends MyBaseActivity
{
	/** 标题 */
	private	MyIncludeTitle2Btn1Tv	myIncludeTitle2Btn1Tv;
	private TextView mTvClassName,mTvClassSub,mTvClassCounts,mTvClassTime;
	private	ListView mListView;
	
	private	MyClassDetailsAdapter myClassDetailsAdapter;
	/**
	 * Class id from the "tid" extra, or 0 when the extra is missing; it is sent as-is in the
	 * request.
	 */
	private int mIntTid;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myclass_details);
		// myInitData runs first because getMapRequest reads mIntTid, and myGetData runs last so
		// the text views and adapter that the callback writes to already exist.
		myInitData();
		myFindView();
		myGetData();
	}

	@Override
	protected void myFindView()
	{
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_myclass_details_include_title)
		{
			@Override
			protected String setTitle()
			{
				return "班级详情";
			}
			@Override
			protected void onClickRight()
			{

			}
		};
		myIncludeTitle2Btn1Tv.myFindView();
		// The right-hand title button has no action here, so it is hidden.
		myIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

		mTvClassName = (TextView) findViewById(R.id.activity_myclass_details_tv_class_name);
		mTvClassSub = (TextView) findViewById(R.id.activity_myclass_details_tv_class_subject);
		mTvClassCounts = (TextView) findViewById(R.id.activity_myclass_details_tv_class_count);
		mTvClassTime = (TextView) findViewById(R.id.activity_myclass_details_tv_class_time);
		
		mListView = (ListView) findViewById(R.id.activity_myclass_details_list);
		
		myClassDetailsAdapter = new MyClassDetailsAdapter(mContext,mActivity);
		mListView.setAdapter(myClassDetailsAdapter);
	}

	@Override
	protected void myInitData() {
		mIntTid = getIntent().getIntExtra("tid", 0);
		MyLog.d(this,mIntTid+"");
	}


	/**
	 * Sends uuid, token, tid and the teacher flag, then parses the reply; an empty reply or a
	 * parse failure leaves the screen unchanged and shows no message.
	 */
	private void myGetData()
	{
		new MyApiMyClassDetailStuAt(mContext)
		{
			@Override
			protected void result(String result) {
				if(!MyString.isEmptyStr(result))
				{
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyClassDetailStuJavaBean>()
					{
						@Override
						public void onSuccess(MyClassDetailStuJavaBean data)
						{
							if(data != null)
							{
								switch (data.code)
								{
									case 1:
										if(data != null)
										{
											if (data.classes != null)
											{
												String str1 = "班级描述    "+data.classes.className;
												// For example, stuNum 25 and most 30 give "班级人数
												// 25/30 人".
												String str2 = "班级人数    "+data.classes.stuNum+"/"+data.classes.most+" 人";
												// createTime is treated as epoch millis and
												// formatted as yyyy-MM-dd.
												String str3 = "创办时间    "+MyTimes.getCalendarFromMillis(data.classes.createTime,"yyyy-MM-dd");

												MyTextViewSetSpan myTvSetSpan1 = new MyTextViewSetSpan(mTvClassName, str1);
												// The span runs from 0 to the string's length, so
												// the label and the value are both drawn black.
												myTvSetSpan1.setForegroundColorSpan(0, str1.length(), MyColor.black).show();
												MyTextViewSetSpan myTvSetSpan2 = new MyTextViewSetSpan(mTvClassCounts, str2);
												myTvSetSpan2.setForegroundColorSpan(0, str2.length(), MyColor.black).show();
												MyTextViewSetSpan myTvSetSpan3 = new MyTextViewSetSpan(mTvClassTime, str3);
												myTvSetSpan3.setForegroundColorSpan(0, str3.length(), MyColor.black).show();
											}

											if (data.list != null)
											{
												// Rows are only replaced when the list is present; a
												// null list keeps whatever the adapter already held.
												myClassDetailsAdapter.mySetList(data.list);
											}
										}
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
			}
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("tid", mIntTid);
				map.put("isTeacher", MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
				return map;
			}

		}.execute("");
	}

}
