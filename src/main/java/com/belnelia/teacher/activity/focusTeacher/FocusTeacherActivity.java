/*
 * Shows the signed-in user's followed teachers in a paged list, fetched from a server API ten rows
 * at a time. onCreate runs the base-activity steps in order: find views, build the adapter and
 * start the first request, then attach the adapter. Each request stores its row offset in
 * mIntHadRow before it is sent. The result handler reads that same field: offset 0 replaces the
 * shared mListData, and any other offset appends to it. When the adapter asks for another page, it
 * passes the server's page size back into getSelectTeacher. Tapping a row opens the teacher's
 * detail page, and tapping the question button opens the question screen.
 */
package com.belnelia.teacher.activity.focusTeacher;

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
import com.belnelia.teacher.httpserver.MyApiSelectTeacherMineByConcernApiAt;
import com.belnelia.teacher.javabean.FocusTeacherItemJavaBean;
import com.belnelia.teacher.javabean.FocusTeacherJavaBean;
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
 * 我已关注的老师列表
 * 
 */
public class FocusTeacherActivity extends MyBaseActivity {

	private ListView mListView;
	private ImageView mIvNoData;
	private FocusTeacherAdapterTT mTeacherAdapter;
	private List<FocusTeacherItemJavaBean> mListData = null;
	
	// 上次请求的总数
	private int mIntHadRow=-1;
	private MyUserDbInfo mMyUserDbInfo = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_focus_teacher);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mListView = (ListView) findViewById(R.id.activity_focus_teacher_listView);
		mIvNoData = (ImageView) findViewById(R.id.activity_focus_teacher_imv_noData);
	}

	@Override
	protected void myInitData() {
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		// The anonymous adapter is where row clicks and paging are wired, because both need this
		// activity's state and its startActivity.
		mTeacherAdapter = new FocusTeacherAdapterTT(mContext, mActivity) {

			@Override
			public void mySetOnClick(FocusTeacherItemJavaBean itemData,
					FocusTeacherAdapterItem myBaseAdapterItem, int position) {
				// 直接进入老师详情
				myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//点击老师头像
						Intent intent = new Intent(mContext, TeacherDetailActivity.class);
						//点击的老师id
						intent.putExtra("tid", itemData.tid);
						intent.putExtra("name", itemData.nickName);
						// The flag is fixed at 0 for teachers reached from this list.
						intent.putExtra("IsVip", 0);
						FocusTeacherActivity.this.startActivity(intent);
					}
				});
				// 提问该老师
				myBaseAdapterItem.mTvTiWen.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, QuestionActivity.class);
						//点击的老师id
						intent.putExtra("intent_key_for_teacher_id", itemData.tid);
						//老师类型 (1：月订阅老师,2：问题关注老师)
						intent.putExtra("intent_key_for_teacher_type", 2);
						//老师教学的科目id
						intent.putExtra("intent_key_for_subject_id", itemData.subjectId);
						FocusTeacherActivity.this.startActivity(intent);
					}
				});
			}

			@Override
			public void myAddPageData(int dataPageSize) {
				// This test holds for any non-zero page size, so a size of 0 stops paging. For
				// example, an offset of 10 and a size of 10 request the next page with hadRow 20.
				if (mIntHadRow != mIntHadRow + dataPageSize) {
					getSelectTeacher(mIntHadRow + dataPageSize);
				}
			}
		};
		mListData = new ArrayList<FocusTeacherItemJavaBean>();
		// The first load uses offset 0, which makes the result handler clear the list before
		// filling it.
		getSelectTeacher(0);
	}

	private void getSelectTeacher(int hadRow) {
		// Store the offset before the request is built, because getMapRequest reads mIntHadRow
		// as hadRow. The result handler also reads it to choose between replacing and appending.
		mIntHadRow = hadRow;
		// 获取老师列表
		new MyApiSelectTeacherMineByConcernApiAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				//monthly为0：查询所有老师 monthly为1：查询绑定老师
				params.put("isMonthly", 0);
				//上次数据总数
				params.put("hadRow", mIntHadRow);
				//数据每页多少条
				params.put("size", 10);
				return params;
			}

			@Override
			protected void result(String result) {
				// An empty response body is dropped without any toast or view change.
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<FocusTeacherJavaBean>() {
						@Override
						public void onSuccess(FocusTeacherJavaBean data) {
							MyLog.i(this, "data" + data + String.valueOf(data));
							// 接口返回1请求成功
							if (data != null) {
								switch (data.code) {
								case 1:
									// Only the first page replaces the old contents. Any later
									// page is appended after the rows already shown.
									if (mIntHadRow == 0) {
										mListData.clear();
									}
									// 老师列表
									if (data.models != null) {
										MyLog.d(this, "data.models.size() = " + data.models.size());
										for (FocusTeacherItemJavaBean teacherItemJavaBean : data.models) {
											mListData.add(teacherItemJavaBean);
										}
									}
									// 请求成功,获取数据有效
									if (mListData.size() < 1) {
										//没有你需要的数据！
										MyToast.showToast("没有你需要的数据！");
										mIvNoData.setVisibility(View.VISIBLE);
									} else {
										mIvNoData.setVisibility(View.GONE);
									}
									// 页面大小
									if(data.page != null){
										// This size is what myAddPageData later adds to the
										// current offset.
										mTeacherAdapter.setDataPageSize(data.page.size);
									}
									MyLog.d(this, "mListData.size() = " + mListData.size());
									// The same list instance is passed on each time, and mySetList
									// refreshes the ListView from it.
									mTeacherAdapter.mySetList(mListData);
									break;
								default:
									// Any code other than 1 only shows the server's message and
									// leaves the list unchanged.
									MyToast.showToast(data.message);
									break;
								}
							}

						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							MyLog.i(this, "onFailure" + "————" + "errorCode:"+ errorCode + ",errorString:" + errorString);
						}
					});
				}
			}
		}.execute("");
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mTeacherAdapter);
	}

	@Override
	protected void myOnClick() {
		
	}

	@Override
	public void onClick(View view) {

	}
}
