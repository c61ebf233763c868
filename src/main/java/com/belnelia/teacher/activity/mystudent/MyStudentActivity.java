/*
 * Shows the students of one class who still await a weekly review. They are loaded a page at a
 * time from MyApiDisplayStudyWeeklyReviewUndoAt into a pull-to-refresh list. getData sends the
 * class id from the launching intent, the page size mSize and an offset hadRow. The callback
 * clears the list when hadRow is 0, appends the returned models, and stores page.size in
 * mLeftListSize, which decides whether load-more stays enabled. Each row's button opens
 * WeekCommentsActivity for that student, and an OK result carrying a studyId removes that student
 * from the list. myFindView must run before myInitData, because the adapter is set on the list
 * view that myFindView finds.
 */
package com.belnelia.teacher.activity.mystudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.weekcomments.WeekCommentsActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiDisplayStudyWeeklyReviewUndoAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.domain.MyStudentListJavaBean;
import com.belnelia.teacher.javabean.domain.MyStudentListJavaBean.user;
import com.belnelia.teacher.utils.ViewHolder;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.baseadapter.CommonAdapter;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述 ：我的学生
 */
public class MyStudentActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private PullToRefreshListView mListView = null;
	private MyStudentAdapter myStudentAdapter = null;
	/**
	 * Backing list shared with MyStudentAdapter. onActivityResult and the load callback change it
	 * in place and then notify the adapter.
	 */
	private List<user> mList = null;
	/**
	 * 班级id
	 */
	private int mIntClassId = -1;
    /**
     * Offset of the rows already loaded, sent as hadRow; on each load-more it is the number of rows
     * still listed, e.g. 0, 20, 39.
     */
    private int mHadRow = 0;
    /**
     * Rows requested per page. A reply whose page.size is below this is treated as the last page.
     */
    private int mSize = 20; // 接口条数
    /**
     * 点评完学生后，剩余列表中数量
     */
    private int mLeftListSize; 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result with data is handled, whatever the request code. studyId falls back to -1
		// when the extra is missing.
		if(resultCode == RESULT_OK && data != null){
			int studyId = data.getIntExtra("studyId", -1);
			MyLog.d(this, "Result() : studyId = " + studyId);
			// Drops the reviewed student's row by studyId, so the pending list shrinks without
			// another request.
			for (int i = 0; i < mList.size(); i++) {
				user mUser = mList.get(i);
				if(mUser.studyId == studyId){
					mList.remove(i);
					myStudentAdapter.notifyDataSetChanged();
				}
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_student);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_my_student_include_tittle) {

			@Override
			protected String setTitle() {
				return "我的学生";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mMyIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);
		mListView = (PullToRefreshListView) findViewById(R.id.activity_my_student_refesh_listview);

	}

	@Override
	protected void myInitData() {
		// Class id from the launching intent, -1 when absent. It is sent as classId in every
		// request.
		mIntClassId =  getIntent().getIntExtra("classid", -1);
		mList = new ArrayList<MyStudentListJavaBean.user>();
		myStudentAdapter = new MyStudentAdapter(mContext, mList);
		mListView.setAdapter(myStudentAdapter);
		mListView.setCanLoadMore(true);
		// The first page uses offset 0, which makes the callback clear the list before filling it.
		getData(0);

	}

	@Override
	protected void mySetView() {

	}

	@Override
	protected void myOnClick() {
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Re-enables load-more, which a short last page may have turned off, then reloads
				// from offset 0. mHadRow is reset after the request starts, and the callback
				// resets it again on success.
				mListView.setCanLoadMore(true);
				getData(0);
				mHadRow = 0;
			}
		});

		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// mLeftListSize holds page.size from the last reply. With 12 against an mSize of
				// 20, no further page is requested and load-more is switched off.
				if (mLeftListSize < mSize) {
					mListView.setCanLoadMore(false);
					mListView.onLoadMoreComplete();
					MyToast.showToast("没有更多的问题了！");
				} else {
					// The next offset is the number of rows now held, so reviewed rows lower it.
					// With 20 loaded and one reviewed, the request uses hadRow 19.
					mHadRow = mList.size();
					getData(mHadRow);
				}
			}
		});

	}

	/**
	 * hadRow is final, so the anonymous request and its callback keep the offset of this call
	 * rather than a later mHadRow.
	 */
	private void getData(final int hadRow) {
		new MyApiDisplayStudyWeeklyReviewUndoAt(mContext) {


            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("uuid", MyAppLication.getUuId());
                map.put("token", MyAppLication.getToKen());
                map.put("classId", mIntClassId);
                map.put("size", mSize);
                map.put("hadRow", hadRow);
                return map;
            }

            @Override protected void result(String result) {
                // Both list indicators are stopped on every reply, before parsing, so a refresh or
                // load-more never stays pending when the result is empty.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();

                if (!MyString.isEmptyStr(result)) {

                    // A new callback carries this request's hadRow, which decides between
                    // replacing and appending rows.
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyObjectCallback( hadRow));

                }

            }

			/**
			 * 解析返回的学生列表，hadRow为0时刷新整个列表
			 */
			class MyObjectCallback extends MyBaseJavaBeanCallBack<MyStudentListJavaBean> {
                
                private final int hadRow;

                MyObjectCallback(int hadRow) {
                    this.hadRow = hadRow;
                }

                @Override
                public void onSuccess(MyStudentListJavaBean data) {
                   
                    // A reply with any other code changes nothing, and onFailure only logs, so the
                    // list keeps its old rows.
                    if(data.code == 1) {
                        
	                        if (hadRow == 0) {
	                            mHadRow = 0;
	                            mList.clear();
	                        }
	
	                        if(data.models != null){
	                        	mList.addAll(data.models);
	                        }
	                        // 剩余列表的数量
	                        mLeftListSize = data.page.size;
	
	                        myStudentAdapter.notifyDataSetChanged();
	
	                        // Load-more is turned off for a short last page and is turned back on
	                        // only by pull-to-refresh.
	                        if (mLeftListSize < mSize) {
	                            mListView.setCanLoadMore(false);
	                        }
                    	}
                }
                @Override
                public void onFailure(int errorCode, String errorString) {
                   MyLog.d(this, "访问失败" + errorCode + errorString);
                }
			}
		}.execute("");
	}

	private class MyStudentAdapter extends CommonAdapter<MyStudentListJavaBean.user> {

		public MyStudentAdapter(Context mContext, List<user> mDatas) {
			super(mContext, mDatas, R.layout.listview_my_student);
		}

		@Override
		public void convert(ViewHolder holder, final user bean) {
			ImageView iv_icon = holder.getView(R.id.listview_my_student_iv_icon);
			MyImageDownLoader.displayImage(bean.icon, iv_icon, 2, true, true);

			holder.setText(R.id.listview_my_student_tv_name, bean.nickName);
			Button button = holder.getView(R.id.listview_my_student_btn_dian_pin);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, WeekCommentsActivity.class);
					intent.putExtra("studyId", bean.studyId);
					// Request code 10 is not checked when the result comes back. The returned
					// studyId alone picks the row to remove.
					startActivityForResult(intent, 10);
				}
			});
		}

	}

}
