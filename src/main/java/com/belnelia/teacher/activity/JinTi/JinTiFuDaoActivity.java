/*
 * Shows a paged, pull-to-refresh list of coaching entries for the class id passed in the launching
 * intent, and offers a button to add a new entry. onCreate loads offset 0. Pulling down reloads
 * offset 0, and scrolling to the end asks for the offset after the last accepted page. onResume
 * reloads when the shared EditJinTiJavaBean refresh flag is set. Every request goes through
 * myGetData, whose callback checks and updates mIntHadRow and mListData, then hands the whole list
 * to JinTiFuDaoAdapter.
 */
package com.belnelia.teacher.activity.JinTi;

import android.content.Intent;
import android.os.Bundle;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.EditJinTi.EditJinTiJavaBean;
import com.belnelia.teacher.activity.EditJinTi.EditQuestionActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiJinTiFuDaoListAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MyJinTiFuDaoCoachsJavaBean;
import com.belnelia.teacher.javabean.MyJinTiFuDaoJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 金题辅导
public class JinTiFuDaoActivity extends MyBaseActivity {
	
	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv = null;
	private PullToRefreshListView mListView ;
	
	private JinTiFuDaoAdapter myJinTiFuDaoAdapter ;
	
	private List<MyJinTiFuDaoCoachsJavaBean> mListData ;
	/**
	 * Used both as the requested page size and as the end-of-data threshold, since a page
	 * reporting fewer than 20 rows turns load-more off.
	 */
	private int mSize = 20 ;
	/**
	 * Defaults to 0 when the intent has no "classId" extra; it is sent with every list request and
	 * passed on to the editor.
	 */
	private int mIntClassId ;

	/**
	 * This is the row offset (hadRow) of the most recent loaded page, not a page index. With mSize 20
	 * it goes 0, 20, 40.
	 */
	private int mIntHadRow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jin_ti_fu_dao);
		myInitData();
		myFindView();
		myOnClick();
		
		myGetData(0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so later resumes do not refetch until the flag is
		// set again.
		if (EditJinTiJavaBean.getInstance().isRefresh()){
			EditJinTiJavaBean.getInstance().setRefresh(false);
			myGetData(0);
		}
	}
	@Override
	protected void myInitData() {
		mIntClassId = getIntent().getIntExtra("classId",0);
		MyLog.d(this, mIntClassId+"");
		mListData = new ArrayList<MyJinTiFuDaoCoachsJavaBean>() ;
	}

	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity , R.id.activity_jin_ti_du_dao_include_title){

			@Override
			protected String setTitle() {
				return "金题辅导";
			}
			
			@Override
			protected void onClickRight() {
				
				// The class id goes both into the shared EditJinTiJavaBean singleton and into the
				// intent extra.
				EditJinTiJavaBean.getInstance().setmIntClassId(mIntClassId);
				Intent intent = new Intent(JinTiFuDaoActivity.this.mContext ,EditQuestionActivity.class  );
				intent.putExtra("classId"  , mIntClassId);
				startActivity(intent);
				
			}
			
		};
		myIncludeTitle2Btn1Tv.myFindView();
		// With the background removed, the right button shows only its text, in the opaque ARGB
		// colour 0xff66eac4.
		myIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		myIncludeTitle2Btn1Tv.getRightBtn().setText("添加金题");
		myIncludeTitle2Btn1Tv.getRightBtn().setTextColor(0xff66eac4);
		
		mListView = (PullToRefreshListView) findViewById(R.id.activity_jin_ti_du_dao_list);
		
		myJinTiFuDaoAdapter = new JinTiFuDaoAdapter(mContext, mActivity);
		mListView.setAdapter(myJinTiFuDaoAdapter);
		
	}
	
	@Override
	protected void myOnClick() {
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Load-more is turned back on here because a short last page may have turned it
				// off; the accepted offset-0 reply turns it on again as well.
				mListView.setCanLoadMore(true);
				myGetData(0);
			}
		});
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// Example: after pages at offsets 0 and 20 are accepted, mIntHadRow is 20, so this
				// asks for 40. A failed or dropped reply does not advance mIntHadRow, so the next
				// attempt asks for the same offset.
				myGetData(mIntHadRow + mSize);
			}
		});
	}
	
	private void myGetData( final int hadRow){
		new MyApiJinTiFuDaoListAt(mContext){

			@Override
			protected void result(String result) {
				// Both spinners stop before anything is parsed, whatever the outcome. An empty
				// result leaves the list unchanged and shows no message.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyJinTiFuDaoJavaBean>() {

						@Override
						public void onSuccess(MyJinTiFuDaoJavaBean data) {
							MyLog.i(this, "data"+data+data.toString());
							if (data != null) {
								switch (data.code) {
								case 1:
									// Offset 0 replaces the list and any other offset appends to
									// it. A reply that does not follow the last loaded page is
									// dropped.
									if (hadRow != 0 && hadRow != mIntHadRow + mSize) {
										break;
									}
									// Example: with mIntHadRow at 20, a reply for offset 40 is
									// accepted and recorded here, while a late reply for 20 or 60
									// is dropped.
									mIntHadRow = hadRow;
									if (hadRow == 0) {
										// A fresh first page clears the old rows and resets
										// load-more before the new rows are added.
										mListView.setCanLoadMore(true);
										mListData.clear();
									}
									if (data.coachs != null) {
										MyLog.d(this, "data.coachs.size() = " + data.coachs.size());
										for (MyJinTiFuDaoCoachsJavaBean itemJavaBean : data.coachs) {
											mListData.add(itemJavaBean);
										}
									}
									if (data.page != null) {
										// Example: a page size of 7 is below 20 and stops
										// load-more, while a size of exactly 20 leaves it on.
										myJinTiFuDaoAdapter.setDataPageSize(data.page.size);
										if (data.page.size < mSize) {
											mListView.setCanLoadMore(false);
										}
									}
									MyLog.d(this, "mListData.size() = " + mListData.size());
									// The whole accumulated list, not only the new page, is given
									// to the adapter.
									myJinTiFuDaoAdapter.mySetList(mListData);
									break;
								// Any code other than 1 only shows the server message, and the
								// list and offset stay as they were.
								default:
									// 错误信息显示
									MyToast.showToast(data.message);
									break;
								}
							}
							
							
						}

						@Override
						public void onFailure(int errorCode, String errorString) {
							// Failures are told to the user, and the list keeps its current rows.
							MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
							MyToast.showToast(errorString);
						}
					});
				}
			}

			@Override
			protected Map<String, Object> getMapRequest() {
				// Builds the request from the application's uuid and token, the class id, the
				// hadRow offset captured from myGetData, and the page size.
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uuid", MyAppLication.getUuId());
				map.put("token", MyAppLication.getToKen());
				map.put("classId", mIntClassId);
				map.put("hadRow", hadRow);
				map.put("size", mSize);
				return map;
			}
		}.execute("");
	}

}
