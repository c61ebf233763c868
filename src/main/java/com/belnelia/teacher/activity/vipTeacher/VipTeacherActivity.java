/*
 * Lists the teachers the user holds on a monthly plan, loading them from the server ten rows at a
 * time. myInitData builds the adapter, whose callbacks open a teacher's detail or question screen
 * and ask for more rows, and then requests the first page. mySetView attaches the adapter
 * afterwards, so the adapter must already exist. Each request stores its row offset in mIntHadRow,
 * and the response handler reads that field to decide whether to restart or extend the list.
 * mListData accumulates every loaded row and is passed whole to the adapter after each successful
 * page.
 */
package com.belnelia.teacher.activity.vipTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.question.QuestionActivity;
import com.belnelia.teacher.activity.teacherDetail.TeacherDetailActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiSelectTeacherMineByMonthlyApiAt;
import com.belnelia.teacher.javabean.VipTeacherItemJavaBean;
import com.belnelia.teacher.javabean.VipTeacherJavaBean;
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
 * 包月老师列表
 */
public class VipTeacherActivity extends MyBaseActivity
{

	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
		default:
			break;
		}
	}

	private List<VipTeacherItemJavaBean> mListData = null;
	private VipTeacherAdapterTT mTeacherAdapter;
	private ListView mListView;
	private ImageView mIvNoData;
	/**
	 * Row offset of the latest page request; it stays -1 only until the first request sets it to
	 * 0.
	 */
	private int mIntHadRow = -1;
	private MyUserDbInfo mMyUserDbInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_teacher);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView()
	{
		mListView = (ListView) findViewById(R.id.activity_vip_teacher_listView);
		mIvNoData = (ImageView) findViewById(R.id.activity_vip_teacher_imv_noData);
	}

	@Override
	protected void myInitData()
	{
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		mTeacherAdapter = new VipTeacherAdapterTT(mContext, mActivity)
		{
			@Override
			public void mySetOnClick(final VipTeacherItemJavaBean itemData, VipTeacherAdapterItem myBaseAdapterItem,
					int position)
			{
				// Tapping anywhere on the row opens TeacherDetailActivity with the teacher id, the
				// monthly value under "IsVip" and the nickname.
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(mContext, TeacherDetailActivity.class);
						intent.putExtra("tid", itemData.tid);
						intent.putExtra("IsVip", itemData.monthly);
						intent.putExtra("name", itemData.nickName);
						VipTeacherActivity.this.startActivity(intent);
					}
				});

				myBaseAdapterItem.mTvTiWen.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent i = new Intent(mContext, QuestionActivity.class);
						i.putExtra("intent_key_for_teacher_id", itemData.tid);
						// The ask button instead opens QuestionActivity with the teacher id,
						// teacher type 2 and the subject id.
						i.putExtra("intent_key_for_teacher_type", 2);
						i.putExtra("intent_key_for_subject_id", itemData.subjectId);
						VipTeacherActivity.this.startActivity(i);
					}
				});
			}

			@Override
			public void myAddPageData(int dataPageSize)
			{
				// The test is true whenever dataPageSize is non-zero, so a size of 0 stops further
				// requests. For example, with mIntHadRow 10 and size 10, rows from offset 20 are
				// requested.
				if (mIntHadRow != (mIntHadRow + dataPageSize))
				{
					getSelectTeacher((mIntHadRow + dataPageSize));
				}
			}
		};
		mListData = new ArrayList<VipTeacherItemJavaBean>();
		getSelectTeacher(0);
	}

	/**
	 * 分页查询包月老师
	 */
	private void getSelectTeacher(final int hadRow)
	{
		// The offset is stored before the request runs, because getMapRequest and the response
		// handler both read this field rather than the parameter.
		mIntHadRow = hadRow;
		new MyApiSelectTeacherMineByMonthlyApiAt(mContext)
		{
			@Override
			protected Map<String, Object> getMapRequest()
			{
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("hadRow", mIntHadRow);
				params.put("size", 10);
				return params;
			}

			@Override
			protected void result(String str)
			{
				// An empty response body returns without a toast and without touching the no-data
				// image.
				if (MyString.isEmptyStr(str))
				{
					return;
				}
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(str, new MyBaseJavaBeanCallBack<VipTeacherJavaBean>()
				{

					@Override
					public void onSuccess(VipTeacherJavaBean returnData)
					{
						MyLog.i(this, "data" + returnData + String.valueOf(returnData));
						if (returnData == null)
						{
							return;
						}
						switch (returnData.code)
						{
						case 1:
							// Offset 0 means a fresh load, so earlier rows are dropped. Any other
							// offset appends the new models after the rows already held.
							if (mIntHadRow == 0)
							{
								mListData.clear();
							}
							if (returnData.models != null)
							{
								MyLog.d(this, "data.models.size() = " + returnData.models.size());
								for (VipTeacherItemJavaBean teacherItemJavaBean : returnData.models)
								{
									mListData.add(teacherItemJavaBean);
								}
							}
							// The no-data image depends on the total held, not on this page alone,
							// so an empty later page keeps the existing rows visible.
							if (mListData.size() < 1)
							{
								MyToast.showToast("没有你需要的数据！");
								mIvNoData.setVisibility(View.VISIBLE);
							} else
							{
								mIvNoData.setVisibility(View.GONE);
							}
							if (returnData.page != null)
							{
								// The adapter's page size is updated only when the response
								// carries a page object; otherwise the previous value stays.
								mTeacherAdapter.setDataPageSize(returnData.page.size);
							}
							MyLog.d(this, "mListData.size() = " + mListData.size());
							mTeacherAdapter.mySetList(mListData);
							break;
						default:
							// Any code other than 1 shows the server's message and leaves the list
							// unchanged.
							MyToast.showToast(returnData.message);
							break;
						}
					}

					@Override
					public void onFailure(int code, String errorMsg)
					{
						MyLog.i(this, "onFailure————errorCode:" + code + ",errorString:" + errorMsg);
						MyToast.showToast(errorMsg);
						// After a failure, the no-data image appears only if no rows were loaded
						// earlier.
						if (mListData.size() < 1)
						{
							mIvNoData.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		}.execute("");
	}

	@Override
	protected void mySetView()
	{
		mListView.setAdapter(mTeacherAdapter);
	}

	@Override
	protected void myOnClick()
	{
	}

}
