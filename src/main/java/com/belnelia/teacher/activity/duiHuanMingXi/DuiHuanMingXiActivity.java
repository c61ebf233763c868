/*
 * Shows a paged list of exchange-detail records from the server in a pull-to-refresh list.
 * onCreate finds the views, then myInitData builds the adapter and asks for the first page.
 * myOnClick hooks pull-down refresh (offset 0) and load-more (offset moved on by mSize).
 * getDuiHuanMingXi keeps the row offset in mIntHadRow and adds each page's records to mListData,
 * which is handed whole to the adapter after every successful page. A failed or rejected request
 * puts the offset back, and a short page turns load-more off until the next refresh.
 */
package com.belnelia.teacher.activity.duiHuanMingXi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiJiFenJiLuApiAt;
import com.belnelia.teacher.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.teacher.javabean.JiFenJiLuJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseResultCode;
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

public class DuiHuanMingXiActivity extends MyBaseActivity {

	private PullToRefreshListView mListView;
	private ImageView mIvNoData;
	private DuiHuanMingXiAdapterTT mMingXiAdapter;
	private List<JiFenJiLuItemJavaBean> mListData = null;
	/**
	 * Row offset of the latest request; it is sent as hadRow, and at 0 a response replaces
	 * mListData instead of extending it.
	 */
	private int mIntHadRow = 0;
	/**
	 * Page size reported by the last response; it starts at mSize so load-more stays on until a
	 * reply says otherwise.
	 */
	private int mIntLeftSize = 0;
	/**
	 * Page size sent as size and also the step between offsets, giving requests at 0, 20, 40 and
	 * so on.
	 */
	private int mSize = 20;
	private MyUserDbInfo mMyUserDbInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_focus_teacher);

		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mListView = (PullToRefreshListView) this
				.findViewById(R.id.activity_focus_teacher_listView);
		mIvNoData = (ImageView) this
				.findViewById(R.id.activity_focus_teacher_imv_noData);
	}

	@Override
	protected void myInitData() {
		mIntLeftSize = mSize;
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		mMingXiAdapter = new DuiHuanMingXiAdapterTT(mContext, mActivity) {

			@Override
			public void myAddPageData(final int pages) {
			}
		};
		mListData = new ArrayList<JiFenJiLuItemJavaBean>();
		// Asks for the first page at once; the adapter must already exist because the response
		// hands it mListData.
		getDuiHuanMingXi(0);
	}

	/**
	 * 分页获取兑换明细记录
	 * 
	 * @param hadRow 已加载的条数
	 */
	private void getDuiHuanMingXi(final int hadRow) {

		// Keeps the prior offset so failures can restore it; e.g. at 20 a load-more asks for 40,
		// and on failure mIntHadRow goes back to 20, so the next load-more asks for 40 again.
		final int lastBefore = mIntHadRow;
		// Set before the request because getMapRequest and the response handler read the field,
		// not the parameter.
		mIntHadRow = hadRow;
		new MyApiJiFenJiLuApiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("isAdd", 0);
				params.put("hadRow", mIntHadRow);
				params.put("size", mSize);
				return params;
			}

			@Override
			protected void result(final String result) {
				// Stops both the refresh and load-more indicators first, so they end even when the
				// result is empty or the parse fails.
				onComplete();
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<JiFenJiLuJavaBean>() {
								@Override
								public void onSuccess(JiFenJiLuJavaBean data) {
									MyLog.i(this, "data" + data
											+ String.valueOf(data));
									if (data != null) {
										switch (data.code) {
										case 1:
											// Offset 0 means a refresh, so old rows are dropped
											// before the new page; other offsets append.
											if (mIntHadRow == 0) {
												mListData.clear();// 每次重新加载 必须先清除原始数据
											}
											if (data.models != null) {
												MyLog.d(this,
														"data.models.size() = "
																+ data.models
																		.size());
												for (JiFenJiLuItemJavaBean itemJavaBean : data.models) {
													mListData
															.add(itemJavaBean);
												}
											}
											// The empty image shows only when the first page
											// brings no rows; an empty later page keeps the list
											// visible.
											if (mIntHadRow == 0
													&& mListData.size() < 1) {
												// 没有数据时显示
												mIvNoData
														.setVisibility(View.VISIBLE);
												mListView
														.setVisibility(View.GONE);
											} else {
												mIvNoData
														.setVisibility(View.GONE);
												mListView
														.setVisibility(View.VISIBLE);
											}
											if (data.page != null) {
												mMingXiAdapter
														.setDataPageSize(data.page.size);
												mIntLeftSize = data.page.size;// 存放分页数据大小
											}
											// With mSize 20, a reported page size of 12 disables
											// load-more; onRefresh turns it back on.
											if (mIntLeftSize < mSize) {
												mListView
														.setCanLoadMore(false);// 当数据少于分页控制数据时
																				// 加载更多变不可
											}
											MyLog.d(this, "mListData.size() = "
													+ mListData.size());
											mMingXiAdapter.mySetList(mListData);
											break;
										default:
											// Any code other than 1 restores the offset and shows
											// the message mapped from that code.
											mIntHadRow = lastBefore;
											MyToast.showToast(MyHttpBaseResultCode
													.onCodeToMsg(data.code));
											break;
										}
									}

								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
									mIntHadRow = lastBefore;
									MyLog.i(this, "onFailure————errorCode:"
											+ errorCode + ",errorString:"
											+ errorString);
								}
							});
				} else {
					mIntHadRow = lastBefore;
				}
			}
		}.execute("");
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mMingXiAdapter);
	}

	@Override
	protected void myOnClick() {

		mListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Re-enabled here because a short page may have turned load-more off.
						mListView.setCanLoadMore(true);
						getDuiHuanMingXi(0);
						mIntHadRow = 0;
					}
				});

		mListView
				.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {

					@Override
					public void onLoadMore() {
						// Asks for the page after the current offset; the field moves on only when
						// a request is made and is restored if that request fails.
						getDuiHuanMingXi(mIntHadRow + mSize);
					}
				});
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 刷新完成
	 */
	private void onComplete() {
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();
	}

}
