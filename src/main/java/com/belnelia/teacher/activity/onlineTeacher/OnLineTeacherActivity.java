/*
 * Shows the teachers who are live now in a staggered grid and loads them page by page from the
 * server. onCreate finds the views, builds the adapter and starts the first request at offset 0,
 * then attaches the adapter to the grid. Each successful response adds its rows to mListData and
 * hands that list to the adapter to display. The offset in mIntHadRow is shared by the paging
 * callback, the request parameters and the response handler. Tapping a cell opens
 * TeacherDetailActivity for that teacher.
 */
package com.belnelia.teacher.activity.onlineTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.teacherDetail.TeacherDetailActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiSelectTeacherOnlineApiAt;
import com.belnelia.teacher.javabean.OnLineTeacherItemJavaBean;
import com.belnelia.teacher.javabean.OnLineTeacherJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.views.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 正在直播的老师
 *
 */
public class OnLineTeacherActivity extends MyBaseActivity {

	/**
	 * Row offset of the latest request: -1 until the first request sets it to 0, and sent as the
	 * hadRow parameter.
	 */
	private int mIntHadRow = -1;
	private StaggeredGridView mGridView = null;
	private ImageView mIvNoData = null;


	private OnLineTeacherAdapterTT mTeacherAdapter = null;
	private List<OnLineTeacherItemJavaBean> mListData = null;// 对应在线老师

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_teacher);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {

		mGridView = (StaggeredGridView) findViewById(R.id.activity_online_teacher_grid_view_online);
		mIvNoData = (ImageView) findViewById(R.id.activity_online_teacher_imv_noData);
	}

	@Override
	protected void myInitData() {
		mTeacherAdapter = new OnLineTeacherAdapterTT(mContext,mActivity){

			/**
			 *直播 老师条目点击事件
			 */
			@Override
			public void mySetOnClick(final OnLineTeacherItemJavaBean itemData,OnLineTeacherAdapterItem myBaseAdapterItem, int position) {
				// itemData is captured by this listener, so a click opens the teacher that was
				// bound when the listener was set.
				myBaseAdapterItem.mLlAll.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, TeacherDetailActivity.class);
						// IsVip carries the monthly flag, not a separate VIP field.
						intent.putExtra("tid", itemData.tid);
						intent.putExtra("IsVip", itemData.monthly);
						intent.putExtra("name", itemData.nickName);
						startActivity(intent);
					}
				});

			}

			@Override
			public void myAddPageData(int dataPageSize) {
				MyLog.d(this, "myAddListData __ " + dataPageSize);
				// 加载更多数据
				if (mIntHadRow != mIntHadRow + dataPageSize) {
					getSelectTeacher(mIntHadRow + dataPageSize);
				}
			}
		};
		// The list must exist before the first request, because the response handler clears and
		// fills it.
		mListData = new ArrayList<OnLineTeacherItemJavaBean>();
		getSelectTeacher(0);
	}

	private void getSelectTeacher(int hadRow){
		// The offset is kept in the field rather than passed along, since getMapRequest and the
		// response handler both read mIntHadRow when they run.
		mIntHadRow = hadRow;
		new MyApiSelectTeacherOnlineApiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("isMonthly", 0);
				params.put("hadRow", mIntHadRow);
				// Ten rows are asked for per page, whatever page size the server reports back.
				params.put("size", 10);
				return params;
			}
			
			@Override
			protected void result(String result) {
				// An empty response body is dropped with no message and no change to the list.
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<OnLineTeacherJavaBean>() {

								@Override
								public void onSuccess(OnLineTeacherJavaBean data) {
									MyLog.i(this , "data" + data + (data != null ? data.toString() : ""));
									if (data != null) {
										switch (data.code) {
										case 1:
											// 清空之前点击查询的数据
											if (mIntHadRow == 0) {
												mListData.clear();
											}
											// 查询成功
											if (data.models != null) {
												MyLog.d(this, "data.models.size() = " + data.models.size());
												for (OnLineTeacherItemJavaBean teacherItemJavaBean : data.models) {
													mListData.add(teacherItemJavaBean);
												}
											}
											// 没有筛选出来时，显示无数据
											if (mListData.size() < 1) {
												MyToast.showToast("没有你需要的数据！");
												mIvNoData.setVisibility(View.VISIBLE);
											} else {
												mIvNoData.setVisibility(View.GONE);
											}
											// The page size the server reports is stored in the
											// adapter for paging; without a page object the
											// previous value stays.
											if (data.page != null) {
												mTeacherAdapter.setDataPageSize(data.page.size);
											}
											MyLog.d(this, "mListData.size() = " + mListData.size());
											// The adapter receives the same mListData instance on
											// every response and refreshes the grid.
											mTeacherAdapter.mySetList(mListData);
											break;
										// Any other code shows the server's message and leaves the
										// list and the grid unchanged.
										default:
											MyToast.showToast(data.message);
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode, String errorString) {
									MyLog.i(this , "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
								}
							});

				}
			}
		}.execute("");
	}
	
	
	@Override
	protected void mySetView() {
		mGridView.setAdapter(mTeacherAdapter);
	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View v) {

	}

}
