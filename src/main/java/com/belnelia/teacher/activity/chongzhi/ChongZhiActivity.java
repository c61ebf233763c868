/*
 * Account top-up screen that sends a recharge card password to the server, either from the inline
 * field or from an edit dialog. onCreate calls myFindView, myInitData, mySetView and myOnClick in
 * order, because mySetView uses the views and the adapter that the first two create. A reply with
 * code 1 writes the new point balance through MyUserDbInfo and closes the screen once that write
 * succeeds. Other codes show the server's message. The title bar's right button opens
 * ZhangHuMingXiTabActivity.
 */
package com.belnelia.teacher.activity.chongzhi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.zhangHuMingXi.ZhangHuMingXiTabActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiChongZhiKaApiAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.ChongZhiJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.dialog.MyBuilderTextEdit;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChongZhiActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private LinearLayout mLl_zaiXianChongZhi = null;
	private GridView mGridView = null;
	private EditText mEt_ChongZhiKaMiMa = null;
	private TextView mTv_ChongZhiKaMiMa = null;
	private TextView mTv_chongzhi = null;
	private ArrayList<Map<String, Object>> mListData = null;
	private ChongZhiAdapter mChongZhiAdapter = null;
	private MyUserDbInfo mMyUserDbInfo = null;
	
	private Animation mAnimationShake;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_chongzhi_include_tittle) {

			@Override
			protected String setTitle() {

				return "账户充值";
			}

			@Override
			protected void onClickRight() {
				// Opens the account statement tabs. The button's label is set just below, once
				// myFindView has run.
				ChongZhiActivity.this.startActivity(new Intent(ChongZhiActivity.this.mContext,
						ZhangHuMingXiTabActivity.class));

			};
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("账单");// 设置right getright

		mLl_zaiXianChongZhi = (LinearLayout) findViewById(R.id.activity_chongzhi_ll_zaixianchongzhi);
		mEt_ChongZhiKaMiMa = (EditText) findViewById(R.id.activity_chongzhi_edit_chongzhikamima);
		mTv_ChongZhiKaMiMa = (TextView) findViewById(R.id.activity_chongzhi_tv_chongzhikamima);
		mTv_chongzhi = (TextView) findViewById(R.id.activity_chongzhi_tv_chongzhi);
		mGridView = (GridView) findViewById(R.id.activity_chongzhi_gridview);
	}

	/**
	 * Same map shape as in BoxActivity: "type" drives the click switch, "icon" the cell image, and
	 * "name" the log line.
	 */
	protected Map<String, Object> getItemData(int type, int imageIdOn,
			String name) {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("type", type);
		tempMap.put("icon", imageIdOn);
		tempMap.put("name", name);
		return tempMap;
	}

	/******************************************
	 * Initialize the data
	 ****************************************/
	@Override
	protected void myInitData() {

		/*** 从数据库 读取Uuid Token *****/
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		
		// 加载动画
		mAnimationShake = AnimationUtils.loadAnimation(this, R.anim.shake);

		mListData = new ArrayList<Map<String, Object>>();

		mChongZhiAdapter = new ChongZhiAdapter(mContext, mActivity) {

			// 每一项点击
			@Override
			public void mySetOnClick(final Map<String, Object> mapItem, ChongZhiAdapterItem myBaseAdapterItem, final int position) {

				// Only taps on the icon are handled, not on the rest of the cell.
				myBaseAdapterItem.mIvIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						int type = -1;
						String name = "";
						if (mapItem.containsKey("type")) {
							// If "type" is missing, type stays -1 and only the name is logged.
							// Each credit case only shows a toast.
							type = (Integer) mapItem.get("type");
						}

						if (mapItem.containsKey("name")) {
							name = mapItem.get("name").toString();
						}

						switch (type) {

						case ChongZhiItemType.credit_80:

							MyToast.showToast("账户充值 \t80 学分");

							break;

						case ChongZhiItemType.credit_500:

							MyToast.showToast("账户充值 \t500 学分");

							break;

						case ChongZhiItemType.credit_1000:
							MyToast.showToast("账户充值 \t1000 学分");
							break;

						case ChongZhiItemType.credit_2000:
							MyToast.showToast("账户充值 \t2000 学分");
							break;
							
						case ChongZhiItemType.credit_5000:
							MyToast.showToast("账户充值 \t5000 学分");
							break;
						default:
							break;
						}

						MyLog.d(this, "name = " + name);
					}
				});

			}
		};

	}

	@Override
	protected void mySetView() {

		// Both the online top-up section and the card-password label are hidden.
		mLl_zaiXianChongZhi.setVisibility(View.GONE);
		mTv_ChongZhiKaMiMa.setVisibility(View.GONE);

		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 取消GridView中Item选中时候的黄色背景
		mGridView.setHorizontalSpacing(20);// 间距
		mGridView.setVerticalSpacing(20);// 间距
		mGridView.setAdapter(mChongZhiAdapter);
		mChongZhiAdapter.mySetList(mListData);
	}

	@Override
	protected void myOnClick() {
		// The activity itself is the listener, and onClick dispatches on the view id.
		mTv_chongzhi.setOnClickListener(this);
		mTv_ChongZhiKaMiMa.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.activity_chongzhi_tv_chongzhi:

			// Spaces are trimmed first, so an entry of only spaces is treated like no entry. That
			// case shakes the field and sends no request.
			String strEditContent = mEt_ChongZhiKaMiMa.getText().toString()
					.trim();

			if (!MyString.isEmptyStr(strEditContent)) {

				myChongZhi(strEditContent);
			}else{
				mEt_ChongZhiKaMiMa.startAnimation(mAnimationShake);
			}

			break;

		case R.id.activity_chongzhi_tv_chongzhikamima:

			// The dialog takes its texts from setItemDataMyBuilderText and hands back the entered
			// text with a code in setEdittext. Only code 1 can send a request; any other code does
			// nothing.
			new MyBuilderTextEdit(mContext) {

				// ==============Override 父类==============
				@Override
				public ItemDataMyBuilderText setItemDataMyBuilderText() {

					MyBuilderTextEdit.ItemDataMyBuilderText v = new MyBuilderTextEdit.ItemDataMyBuilderText();

					v.myTitle = "师客_充值卡充值";// 标题

					v.myMsg = "请输入充值卡密码";// 信息

					v.myOk = "确定";// 确定

					v.myCancel = "取消";// 取消

					return v;
				}

				@Override
				public void setEdittext(String strEditContent, int code) {

					switch (code) {

					case 1: // 确定

						if (!MyString.isEmptyStr(strEditContent)) {
							ChongZhiActivity.this.myChongZhi(strEditContent);
						}else{
							ChongZhiActivity.this.mTv_ChongZhiKaMiMa.startAnimation(ChongZhiActivity.this.mAnimationShake);
						}

						break;

					default:
						break;
					}
				}

			}.create().show();

			break;

		default:
			break;
		}
	}

	/**
	 * strPwd is final so that the anonymous getMapRequest can read it when the request is built.
	 */
	private void myChongZhi(final String strPwd) {

		new MyApiChongZhiKaApiAt(mContext) {

			@Override
			protected void result(String result) {

				// An empty reply is dropped without any message. Otherwise MyBaseJavaBeanUtils
				// turns it into a ChongZhiJavaBean.
				if (!MyString.isEmptyStr(result)) {

					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
							new MyBaseJavaBeanCallBack<ChongZhiJavaBean>() {

								@Override
								public void onSuccess(ChongZhiJavaBean info) {// javabean成功的回调

									if (info != null) {

										// Code 1 shows and logs info.points, writes them to the
										// last stored user record, and finishes the activity only
										// if that write returns true. Any other code toasts
										// info.message and keeps the screen open.
										switch (info.code) {

										case 1:

											MyLog.d(this, "充值后学分："
													+ info.points);
											MyToast.showToast("充值后学分："
													+ info.points);
											MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
											boolean flag = myUserDbInfo
													.mySetUserInfoLastXueFen(info.points);

											if (flag) {
												ChongZhiActivity.this.finish();
											}

											break;

										default:
											MyToast.showToast(info.message);
											break;
										}

									}
								}

								@Override
								public void onFailure(int code, String msg) {// javabean失败的回调

								}
							});
				}

			}

			@Override
			protected Map<String, Object> getMapRequest() {

				Map<String, Object> params = new HashMap<String, Object>();

				// The uuid and token come from MyAppLication, not from mMyUserDbInfo; pwd is the
				// card password the user entered.
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("pwd", strPwd);

				return params;
			}
		}.execute("");
	}

}
