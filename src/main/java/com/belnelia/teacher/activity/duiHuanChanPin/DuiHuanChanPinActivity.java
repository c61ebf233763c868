/*
 * Lists exchangeable gifts with pull-to-refresh and load-more paging, and submits an exchange once
 * the user confirms a delivery form. getGiftList requests a page at the offset held in mIntHadRow;
 * its result handler either replaces the list (offset 0) or appends to it, then hands the list to
 * the adapter. A tap on a row's exchange button checks the cached points, opens the form, and
 * passes the entered data with the gift id to getGift. After a successful exchange, getGift stores
 * the new points and refreshes both the host tab title and the cached record.
 */
package com.belnelia.teacher.activity.duiHuanChanPin;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.duiHuan.DuiHuanTabActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiGetGiftApiAt;
import com.belnelia.teacher.httpserver.MyApiGiftListApiAt;
import com.belnelia.teacher.javabean.GetGiftJavaBean;
import com.belnelia.teacher.javabean.GiftItemJavaBean;
import com.belnelia.teacher.javabean.GiftListJavaBean;
import com.belnelia.teacher.utils.dialog.setgiftinfo.MyBuilderSetGiftInfo;
import com.belnelia.teacher.utils.dialog.setgiftinfo.SetGiftInfoItemData;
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

/**
 * 兑换产品的页面
 * 
 * 
 */

public class DuiHuanChanPinActivity extends MyBaseActivity {

	private PullToRefreshListView mListView;
	private DuiHuanChanPinAdapterTT mChanPinAdapter;

	private ImageView mIvNoData;

	/**
	 * Holds every page loaded so far. When the adapter has no row limit, it keeps this same list
	 * object as its own.
	 */
	private List<GiftItemJavaBean> mListData = null;
	/**
	 * Offset of the page last requested. mSize is the page length of 20 and also the step used for
	 * load-more.
	 */
	private int mIntHadRow = 0;
	private int mSize = 20;

	/** 判断用户的学分是否足够，动态刷新用 */
	private MyUserDbInfo mMyUserDbInfo = null;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_duihuan);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mListView = (PullToRefreshListView) findViewById(R.id.activity_duihuan_listView);
		mIvNoData = (ImageView) findViewById(R.id.activity_duihuan_imv_noData);
	}

	@Override
	protected void myInitData() {
		mMyUserDbInfo = new MyUserDbInfo();
		// Loaded here and reloaded after a successful exchange; checkEnough reads only this cached
		// copy and never asks the server.
		mMyUserDbInfo.myGetUserInfoLast();
		mChanPinAdapter = new DuiHuanChanPinAdapterTT(mContext, mActivity) {

			@Override
			public void myAddPageData(int dataPageSize) {
			}

			// 可做item的点击设置

			@Override
			public void mySetOnClick(final GiftItemJavaBean itemData,
					final DuiHuanChanPinAdapterItem myBaseAdapterItem, final int position) {
				// 拉升的控制
				myBaseAdapterItem.mIvLaSheng
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Flips the row's expansion flag and redraws. The adapter's
								// mySetView reads isSelect to choose the arrow and the number of
								// info lines.
								itemData.isSelect = !itemData.isSelect;
								mList.set(position, itemData);
								notifyDataSetChanged();
							}
						});
				
				// 兑换的点击控制
				myBaseAdapterItem.mTvDuiHuan
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (checkEnough(itemData.points)) {
									showGiftInfoBuilder(itemData.giftId);
								} else {
									MyToast.showToast("您的学分不足，请多多答题~");
								}
							}
						});
			}
		};
		mListData = new ArrayList<GiftItemJavaBean>();
		getGiftList(0);
	}

	/**
	 * 检测学分是否足够兑换
	 * 
	 * @param neededScore
	 *            所需学分
	 * 
	 * @return
	 */
	private boolean checkEnough(int neededScore) {
		// A negative balance, such as -1 for no value, always fails. With 50 points, a 30-point
		// gift passes (50-30=20) and a 60-point gift fails (-10).
		if (mMyUserDbInfo.mLong_points >= 0) {
			if ((mMyUserDbInfo.mLong_points - neededScore) >= 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/** 获取礼品兑换列表信息接口 */
	private void getGiftList(int hadRow) {
		// The offset is kept in a field because the request map and the result handler read it
		// later. It is set when the request starts and restored if the request fails.
		final int lastBefore = mIntHadRow;
		mIntHadRow = hadRow;
		new MyApiGiftListApiAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("isAdd", 1);
				params.put("hadRow", mIntHadRow);// 已经加载的记录数
				params.put("size", mSize);// 每页加载记录数
				return params;
			}

			@Override
			protected void result(String result) {
				// Both the refresh and load-more indicators stop first, whatever the outcome.
				onComplete();
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<GiftListJavaBean>() {
								@Override
								public void onSuccess(GiftListJavaBean data) {
									MyLog.i(this, "data" + data + data.toString());
									if (data != null) {
										switch (data.code) {
										case 1: {
											// 如果是刷新列表就清楚数据
											if (mIntHadRow == 0) {
												mListData.clear();
											}
											if (data.models != null) {
												MyLog.d(this,
														"data.models.size() = "
																+ data.models.size());
												for (GiftItemJavaBean gift : data.models) {
													mListData.add(gift);
												}
											}

											// The no-data image appears only when the first page
											// is empty; an empty later page leaves the existing
											// list visible.
											if (mIntHadRow == 0
													&& mListData.size() < 1) {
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
												mChanPinAdapter
														.setDataPageSize(data.page.size);
											    //如果得到的数据小于一页，将上拉更多隐藏
												if(data.page.size<mSize){
													mListView.setCanLoadMore(false);
												}
											}
											MyLog.d(this, "mListData.size() = "
													+ mListData.size());
											mChanPinAdapter.mySetList(mListData);
										}
											break;
										default: {
											mIntHadRow = lastBefore;
											MyToast.showToast(data.message);
										}
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
									MyLog.i(this, "onFailure————errorCode:"
											+ errorCode + ",errorString:"
											+ errorString);
									mIntHadRow = lastBefore;
									MyToast.showToast("加载失败，请稍后重试");
								}
							});
				} else {
					mIntHadRow = lastBefore;
				}
			}
		}.execute("");
	}

	/**
	 * 兑换的提示框，如果确定兑换，会持有所兑换产品的id
	 * 
	 * @param giftId
	 *            所兑换产品的id
	 * */
	private void showGiftInfoBuilder(final int giftId) {
		new MyBuilderSetGiftInfo(mContext, mActivity) {

			@Override
			public void setOnClickBtnOk(SetGiftInfoItemData itemData) {
				// Address, name and phone come from the form, while giftId is the value captured
				// when the dialog was opened.
				getGift(itemData.mStrAddress, itemData.mStrName,
						itemData.mStrPhone, giftId);
			}

			@Override
			public SetGiftInfoItemData setItemDataOne() {
				return new SetGiftInfoItemData();
			}

			@Override
			public boolean setVisibilityOtherBtn() {
				return false;
			}
		}.create().show();
	}

	/**
	 * 提交礼品兑换的信息接口
	 * 
	 * @param address
	 *            收货人地址
	 * @param consignee
	 *            收货人名字
	 * @param mob
	 *            收货人电话
	 * @param giftId
	 *            所兑换产品的id
	 */
	private void getGift(final String address, final String consignee,
			final String mob, final int giftId) {
		new MyApiGetGiftApiAt(mContext) {
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("address", address);
				params.put("consignee", consignee);
				params.put("mob", mob);
				params.put("giftId", giftId);
				return params;
			}

			@Override
			protected void result(String result) {
				if (!MyString.isEmptyStr(result)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<GetGiftJavaBean>() {
								@Override
								public void onSuccess(GetGiftJavaBean data) {
									MyLog.i(this, "data" + data + data.toString());
									if (data != null) {
										switch (data.code) {
										case 1: {
											MyLog.d(this, "兑换后学分："
													+ data.points);
											MyToast.showToast("兑换提交成功，请等待工作人员与您联系");
											// The new balance is written to storage. Only if that
											// write reports success are the host's title and the
											// local cache reloaded, so the next checkEnough uses
											// the lower balance.
											MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
											if (myUserDbInfo
													.mySetUserInfoLastXueFen(data.points)) {
												try {
													// getParent is the tab activity hosting this page.
													// If the page is not hosted there, the cast throws;
													// the exception is printed, and the reload of
													// mMyUserDbInfo is skipped as well.
													DuiHuanTabActivity myParentActivity = (DuiHuanTabActivity) getParent();
													myParentActivity
															.onChangeXueFen();
													mMyUserDbInfo
															.myGetUserInfoLast();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										}
											break;
										default: {
											MyToast.showToast(data.message);
										}
											break;
										}
									}
								}

								@Override
								public void onFailure(int errorCode,
										String errorString) {
									// A failed submission is only logged; the user sees no
									// message.
									MyLog.i(this, "onFailure————errorCode:"
											+ errorCode + ",errorString:"
											+ errorString);
								}
							});
				}
			}
		}.execute("");
	}

	@Override
	protected void mySetView() {
		mListView.setAdapter(mChanPinAdapter);
	}

	@Override
	protected void myOnClick() {

		// 下拉刷新的监听器
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Re-enables load-more, which a short page may have turned off.
				mListView.setCanLoadMore(true);
				getGiftList(0);
				mIntHadRow = 0;
			}
		});
		// 上拉加载的的监听器
		mListView.setOnLoadListener(new PullToRefreshListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Offsets advance by 20: from 20 the next request asks for 40. If that request
				// fails, the offset is restored to 20, so the next pull asks for 40 again.
				getGiftList(mIntHadRow + mSize);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 结束下拉刷新和上拉加载的状态
	 * */
	private void onComplete() {
		// One result handler serves both refresh and load-more, so both states are ended together.
		mListView.onRefreshComplete();
		mListView.onLoadMoreComplete();

	}
}
