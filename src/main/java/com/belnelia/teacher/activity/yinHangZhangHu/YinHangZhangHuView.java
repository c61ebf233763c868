/*
 * Drives the bank-account form: it loads the last saved account from the local user record into
 * the fields, lets the user pick a bank and a province, city and district from server-fetched
 * lists, and submits the entry. Each picker follows one path: a get method runs an API task, a
 * code of 1 hands the parsed bean to showBuilder, and the chosen item updates the selection
 * fields. Regions cascade, so a city list needs a province id and a district list needs a city id.
 * A saved submission is written back locally before the activity finishes.
 */
package com.belnelia.teacher.activity.yinHangZhangHu;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiGetQuJiAt;
import com.belnelia.teacher.httpserver.MyApiGetShengJiAt;
import com.belnelia.teacher.httpserver.MyApiGetShiJiAt;
import com.belnelia.teacher.httpserver.MyApiGetYinHangAt;
import com.belnelia.teacher.httpserver.MyApiSetYinHangAt;
import com.belnelia.teacher.inculde.MyIncludeLeft1TvMiddle1EditRight1Btn;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.QuJiItemJavaBean;
import com.belnelia.teacher.javabean.QuJiJavaBean;
import com.belnelia.teacher.javabean.ShengJiItemJavaBean;
import com.belnelia.teacher.javabean.ShengJiJavaBean;
import com.belnelia.teacher.javabean.ShiJiItemJavaBean;
import com.belnelia.teacher.javabean.ShiJiJavaBean;
import com.belnelia.teacher.javabean.YinHangItemJavaBean;
import com.belnelia.teacher.javabean.YinHangJavaBean;
import com.belnelia.teacher.utils.dialog.listview.MyBuilderListView;
import com.belnelia.teacher.utils.dialog.listview.MyListViewData;
import com.belnelia.teacher.utils.dialog.listview.MyListViewItemData;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.includebase.MyActivityUiView;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class YinHangZhangHuView extends MyActivityUiView implements View.OnClickListener{

	protected MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	/**
	 * Three label-edit-button rows; only the bank row keeps its right button, which opens the bank
	 * picker.
	 */
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeName = null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeYinHang = null;
	protected MyIncludeLeft1TvMiddle1EditRight1Btn mMyIncludeKaHao = null;
	/**
	 * Region labels act as buttons for the three pickers; their text is for display only, and the
	 * ids below are what gets checked and sent.
	 */
	protected TextView mTv_Sheng = null;
	protected TextView mTv_Shi = null;
	protected TextView mTv_Qu = null;
	protected EditText mEdit_address = null;
	protected Button mBtn_QueRen = null;
	
	/**
	 * Last stored user record, read once in the constructor and used only by setView to prefill
	 * the form.
	 */
	private MyUserDbInfo mMyUserDbInfo = null;
	
	/**
	 * Current selections, where -1 and the empty string mean nothing is chosen yet. The confirm
	 * check uses these ids rather than the label texts, and the pickers overwrite them.
	 */
	private long mLongYinHangId = -1;
	private String mStrShengJiId = "";
	private String mStrShiJiId = "";
	private String mStrQuJiId = "";
	
	/**
	 * Context given to the API tasks; showBuilder passes the base class's mMyContext to the dialog
	 * instead.
	 */
	private Context mContext = null;
	/**
	 * Loads the stored user record first because setView reads it; findView must run before
	 * setView and myOnClick because both use the widgets it looks up.
	 */
	public YinHangZhangHuView(Activity myActivity, Context mContext) {
		super(myActivity, mContext);
		mMyUserDbInfo = new MyUserDbInfo();
		mMyUserDbInfo.myGetUserInfoLast();
		
		this.mContext = mContext;
		findView();
		setView();
		myOnClick();
	}
	
	/**
	 * Binds the widgets inside the activity's already-set layout and fixes each row's label, hint
	 * and right-button visibility.
	 */
	private void findView(){
			
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mMyActivity, R.id.activity_yinhangzhanghu_include_title){
			@Override
			protected String setTitle() {
				return "银行账户";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		
		mMyIncludeName = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_yinhangzhanghu_include_name) {
			@Override
			protected String setTvLeft() {
				return "姓      名";
			}
			
			@Override
			protected String setEditHint() {
				return "请输入真实姓名";
			}
		};
		mMyIncludeName.myFindView();
		mMyIncludeName.setVisibilityRightIb(View.GONE);
		
		// The bank row's edit is disabled and its right button opens the server list, so apart
		// from the prefill in setView the bank name only changes through the picker, which sets
		// mLongYinHangId in the same step.
		mMyIncludeYinHang = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_yinhangzhanghu_include_yinhang) {
			@Override
			protected String setTvLeft() {
				return "银      行";
			}
			
			@Override
			protected String setEditHint() {
				return "请选择绑定的银行";
			}
			@Override
			protected void onClickRight() {
				getYinHang();
			}
		};
		mMyIncludeYinHang.myFindView();
		mMyIncludeYinHang.getMiddleEdit().setEnabled(false);//设置不可编辑
		
		mMyIncludeKaHao = new MyIncludeLeft1TvMiddle1EditRight1Btn(mMyActivity, R.id.activity_yinhangzhanghu_include_kahao) {
			@Override
			protected String setTvLeft() {
				return "卡      号";
			}
			
			@Override
			protected String setEditHint() {
				return "请输入银行卡号";
			}
		};
		mMyIncludeKaHao.myFindView();
		mMyIncludeKaHao.setVisibilityRightIb(View.GONE);
		
		mTv_Sheng = (TextView) mMyActivity.findViewById(R.id.activity_yinhangzhanghu_tv_address_sehng);
		// Empty text with a hint lets setView leave a label blank so the prompt shows when no
		// stored region name applies.
		mTv_Sheng.setHint("省份");
		mTv_Sheng.setText("");
		
		mTv_Shi = (TextView) mMyActivity.findViewById(R.id.activity_yinhangzhanghu_tv_address_shi);
		mTv_Shi.setHint("城市");
		mTv_Shi.setText("");
		
		mTv_Qu = (TextView) mMyActivity.findViewById(R.id.activity_yinhangzhanghu_tv_address_qu);
		mTv_Qu.setHint("区域");
		mTv_Qu.setText("");
		
		mEdit_address = (EditText) mMyActivity.findViewById(R.id.activity_yinhangzhanghu_edit_info);
		
		mBtn_QueRen = (Button) mMyActivity.findViewById(R.id.activity_yinhangzhanghu_btn_next);
	}
	
	private void setView(){
		
		// Stored ids of "-1" or "0" count as unset, like the names below, so they become the
		// empty selection and must be picked again.
		mLongYinHangId = mMyUserDbInfo.mLong_teacher_card_bankId == 0 ? -1 : mMyUserDbInfo.mLong_teacher_card_bankId;
		mStrShengJiId = isUnsetId(mMyUserDbInfo.mStr_teacher_card_provinceId) ? "" : mMyUserDbInfo.mStr_teacher_card_provinceId;
		mStrShiJiId = isUnsetId(mMyUserDbInfo.mStr_teacher_card_cityId) ? "" : mMyUserDbInfo.mStr_teacher_card_cityId;
		mStrQuJiId = isUnsetId(mMyUserDbInfo.mStr_teacher_card_areaId) ? "" : mMyUserDbInfo.mStr_teacher_card_areaId;
		
		// The real name is copied as stored, without the unset-value checks used for the fields
		// below; those fields keep their hint when the stored value is empty, "-1" or "0".
		mMyIncludeName.getMiddleEdit().setText(mMyUserDbInfo.mStr_name);
		if (
				(!MyString.isEmptyStr(mMyUserDbInfo.mStr_teacher_card_bankName)) && 
				(!("-1").equals(mMyUserDbInfo.mStr_teacher_card_bankName)) && 
				(!("0").equals(mMyUserDbInfo.mStr_teacher_card_bankName))
				
				) {
			mMyIncludeYinHang.getMiddleEdit().setText(mMyUserDbInfo.mStr_teacher_card_bankName);
			
		}
		if (
				(!MyString.isEmptyStr(mMyUserDbInfo.mStr_teacher_card_cardNumber)) && 
				(!("-1").equals(mMyUserDbInfo.mStr_teacher_card_cardNumber)) && 
				(!("0").equals(mMyUserDbInfo.mStr_teacher_card_cardNumber))
				
				) {
			mMyIncludeKaHao.getMiddleEdit().setText(mMyUserDbInfo.mStr_teacher_card_cardNumber);
			
		}
		if (
				(!MyString.isEmptyStr(mMyUserDbInfo.mStr_teacher_card_provinceName)) && 
				(!("-1").equals(mMyUserDbInfo.mStr_teacher_card_provinceName)) && 
				(!("0").equals(mMyUserDbInfo.mStr_teacher_card_provinceName))
				
				) {
			mTv_Sheng.setText(mMyUserDbInfo.mStr_teacher_card_provinceName);
			
		}
		if (
				(!MyString.isEmptyStr(mMyUserDbInfo.mStr_teacher_card_cityName)) && 
				(!("-1").equals(mMyUserDbInfo.mStr_teacher_card_cityName)) && 
				(!("0").equals(mMyUserDbInfo.mStr_teacher_card_cityName))
				
				) {
			mTv_Shi.setText(mMyUserDbInfo.mStr_teacher_card_cityName);
		}
		if (
				(!MyString.isEmptyStr(mMyUserDbInfo.mStr_teacher_card_areaName)) && 
				(!("-1").equals(mMyUserDbInfo.mStr_teacher_card_areaName)) && 
				(!("0").equals(mMyUserDbInfo.mStr_teacher_card_areaName))
				
				) {
			mTv_Qu.setText(mMyUserDbInfo.mStr_teacher_card_areaName);
			
		}
		if (
				(!MyString.isEmptyStr(mMyUserDbInfo.mStr_teacher_card_address)) && 
				(!("-1").equals(mMyUserDbInfo.mStr_teacher_card_address)) && 
				(!("0").equals(mMyUserDbInfo.mStr_teacher_card_address))
				
				) {
			mEdit_address.setText(mMyUserDbInfo.mStr_teacher_card_address);
			
		}
	}
	
	/**
	 * True when MyString.isEmptyStr says so or when the id is "-1" or "0"; for example, a stored
	 * "0" makes setView keep an empty id.
	 */
	private boolean isUnsetId(String id) {
		return MyString.isEmptyStr(id) || ("-1").equals(id) || ("0").equals(id);
	}
	
	/**
	 * The bank row's tap goes to its own onClickRight, so only the three region labels and the
	 * confirm button are routed through onClick here.
	 */
	private void myOnClick() {
		mTv_Sheng.setOnClickListener(this);
		mTv_Shi.setOnClickListener(this);
		mTv_Qu.setOnClickListener(this);
		mBtn_QueRen.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_yinhangzhanghu_tv_address_sehng:
			getShengJi();
			break;
		case R.id.activity_yinhangzhanghu_tv_address_shi:
			// Needs a chosen province id, which is sent as the number parameter; with none, the
			// tap does nothing, which keeps the picks in province, city, district order.
			if(!MyString.isEmptyStr(mStrShengJiId)){
				getShiJi(mStrShengJiId);
			}
			break;
		case R.id.activity_yinhangzhanghu_tv_address_qu:
			// The same rule one level down: a district list needs a city id.
			if(!MyString.isEmptyStr(mStrShiJiId)){
				getQuJi(mStrShiJiId);
			}
			break;
		case R.id.activity_yinhangzhanghu_btn_next:
			// Collects the form into a record: bank and region ids come from the selection fields,
			// and names and free text come from the widgets, all trimmed.
			MyBankInfoData myBankInfoData = new MyBankInfoData();
			myBankInfoData.bankId = mLongYinHangId;
			myBankInfoData.bankName = mMyIncludeYinHang.getMiddleEdit().getText().toString().trim();
			myBankInfoData.address = mEdit_address.getText().toString().trim();
			myBankInfoData.provinceId = mStrShengJiId;
			myBankInfoData.provinceName = mTv_Sheng.getText().toString().trim();
			myBankInfoData.cityId = mStrShiJiId;
			myBankInfoData.cityName = mTv_Shi.getText().toString().trim();
			myBankInfoData.areaId = mStrQuJiId;
			myBankInfoData.areaName  = mTv_Qu.getText().toString().trim();
			myBankInfoData.realName = mMyIncludeName.getMiddleEdit().getText().toString().trim();
			myBankInfoData.cardNumber  = mMyIncludeKaHao.getMiddleEdit().getText().toString().trim();
			
			if (myBankInfoData != null) {
				// A missing bank or region id, or an empty address, real name or card number,
				// blocks the request with a toast; the bank and region names are not checked.
				// Example: after a new province pick, cityId and areaId are empty, so the toast
				// shows until both are picked again.
				if (
						(myBankInfoData.bankId == -1) ||
						(MyString.isEmptyStr(myBankInfoData.address)) ||
						(MyString.isEmptyStr(myBankInfoData.provinceId)) ||
						(MyString.isEmptyStr(myBankInfoData.cityId)) ||
						(MyString.isEmptyStr(myBankInfoData.areaId)) ||
						(MyString.isEmptyStr(myBankInfoData.realName)) ||
						(MyString.isEmptyStr(myBankInfoData.cardNumber))
						) {
					MyToast.showToast("信息不能为空！");
				} else {
					setYinHang(myBankInfoData);
				}
			}
			
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Tags telling showBuilder which bean to read and which selection to update; the values 0 to 3
	 * are only used in this class's switch statements.
	 */
	private class MyContentType{
		public static final int YinHang = 0;
		public static final int ShengJi = 1;
		public static final int ShiJi = 2;
		public static final int QuJi = 3;
	}
		
	
	/**
	 * Fetches the bank list and overrides no request parameters. An empty response is ignored; a
	 * parsed code of 1 opens the picker, any other code toasts the server message, and onFailure
	 * takes no action.
	 */
	private void getYinHang(){
		new MyApiGetYinHangAt(mContext) {

			@Override
			protected void result(String string) {
				if (!MyString.isEmptyStr(string)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(string, new MyBaseJavaBeanCallBack<YinHangJavaBean>() {

						@Override
						public void onSuccess(YinHangJavaBean myYinHangJavaBean) {
							if (myYinHangJavaBean != null) {
								switch (myYinHangJavaBean.code) {
								case 1:
									showBuilder(MyContentType.YinHang, myYinHangJavaBean, null, null, null);
									break;
								default:
									MyToast.showToast(myYinHangJavaBean.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int code, String msg) {
							
						}
					});
				}
			}
		}.execute("");
	}
	
	/**
	 * Same flow as getYinHang, but for the province list, feeding the ShengJi picker.
	 */
	private void getShengJi(){
		new MyApiGetShengJiAt(mContext) {

			@Override
			protected void result(String string) {
				if (!MyString.isEmptyStr(string)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(string, new MyBaseJavaBeanCallBack<ShengJiJavaBean>() {

						@Override
						public void onSuccess(ShengJiJavaBean myShengJiJavaBean) {
							if (myShengJiJavaBean != null) {
								switch (myShengJiJavaBean.code) {
								case 1:
									showBuilder(MyContentType.ShengJi, null, myShengJiJavaBean, null, null);
									break;
								default:
									MyToast.showToast(myShengJiJavaBean.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int code, String msg) {
							
						}
					});
				}
			}
		}.execute("");
	}
	
	/**
	 * Requests the cities under one province: number carries the province id, next to the uuid and
	 * token from the application. The result flow matches getYinHang.
	 */
	private void getShiJi(final String number){
		new MyApiGetShiJiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String ,Object> params = new HashMap<String,Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("number", number);
				return params;
			}
			
			@Override
			protected void result(String string) {
				if (!MyString.isEmptyStr(string)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(string, new MyBaseJavaBeanCallBack<ShiJiJavaBean>() {

						@Override
						public void onSuccess(ShiJiJavaBean myShiJiJavaBean) {
							if (myShiJiJavaBean != null) {
								switch (myShiJiJavaBean.code) {
								case 1:
									showBuilder(MyContentType.ShiJi, null, null, myShiJiJavaBean, null);
									break;
								default:
									MyToast.showToast(myShiJiJavaBean.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int code, String msg) {
							
						}
					});
				}
			}
		}.execute("");
	}
	
	/**
	 * Requests the districts under one city, with the city id as number; otherwise this works the
	 * same as getShiJi.
	 */
	private void getQuJi(final String number){
		new MyApiGetQuJiAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String ,Object> params = new HashMap<String,Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("number", number);
				return params;
			}
			
			@Override
			protected void result(String string) {
				if (!MyString.isEmptyStr(string)) {
					MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(string, new MyBaseJavaBeanCallBack<QuJiJavaBean>() {

						@Override
						public void onSuccess(QuJiJavaBean myQuJiJavaBean) {
							if (myQuJiJavaBean != null) {
								switch (myQuJiJavaBean.code) {
								case 1:
									showBuilder(MyContentType.QuJi, null, null, null, myQuJiJavaBean);
									break;
								default:
									MyToast.showToast(myQuJiJavaBean.message);
									break;
								}
							}
						}

						@Override
						public void onFailure(int code, String msg) {
							
						}
					});
				}
			}
		}.execute("");
	}
	
	/**
	 * Each caller passes only the bean that matches type and null for the rest; the title and list
	 * builders below choose by type, and a null bean yields an empty list.
	 */
	private void showBuilder(final int type,final YinHangJavaBean myYinHangJavaBean,final ShengJiJavaBean myShengJiJavaBean,final ShiJiJavaBean myShiJiJavaBean,final QuJiJavaBean myQuJiJavaBean){
		new MyBuilderListView(mMyContext, mMyActivity){
			
			@Override
			public void setOnItemClick(int position, MyListViewItemData itemData) {
				// Here strTitle only feeds the debug log line; the dialog title comes from
				// getTypeTitle.
				String strTitle = "请选择";
				switch (type) {
				case MyContentType.YinHang:
					strTitle = "请选择银行";
					mLongYinHangId = itemData.id;
					mMyIncludeYinHang.getMiddleEdit().setText(itemData.name);
					break;
				case MyContentType.ShengJi:
					// Picking a province resets the city and district ids and labels, because they
					// belonged to the old province; a city pick likewise resets the district. The
					// value is turned into a string with + "", so a value of 11 gives
					// mStrShengJiId "11" and empty city and district selections.
					strTitle = "请选择省";
					mStrShengJiId = itemData.value + "";
					mStrShiJiId = "";
					mStrQuJiId = "";
					mTv_Sheng.setText(itemData.name);
					mTv_Shi.setText("");
					mTv_Qu.setText("");
					break;
				case MyContentType.ShiJi:
					strTitle = "请选择市";
					mStrShiJiId = itemData.value + "";
					mStrQuJiId = "";
					mTv_Shi.setText(itemData.name);
					mTv_Qu.setText("");
					break;
				case MyContentType.QuJi:
					strTitle = "请选择区/县";
					mStrQuJiId = itemData.value + "";
					mTv_Qu.setText(itemData.name);
					break;

				default:
					break;
				}
				MyLog.d(this, strTitle + ", "+ itemData.toString());
			}

			@Override
			public MyListViewData setMyListViewData() {
				// Called by the builder to fill the dialog: the title comes from getTypeTitle and
				// the rows from getListDatas, both keyed on the captured type.
				MyListViewData data = new MyListViewData();
				data.myTitle = getTypeTitle(type);
				data.mArrayList = getListDatas(type, myYinHangJavaBean, myShengJiJavaBean, myShiJiJavaBean, myQuJiJavaBean);
				return data;
			}
			
			private String getTypeTitle(int type){
				String strTitle = "请选择";
				switch (type) {
				case MyContentType.YinHang:
					strTitle = "请选择银行";
					break;
				case MyContentType.ShengJi:
					strTitle = "请选择省";
					break;
				case MyContentType.ShiJi:
					strTitle = "请选择市";
					break;
				case MyContentType.QuJi:
					strTitle = "请选择区/县";
					break;
					
				default:
					break;
				}
				return strTitle;
			}
			
			// Maps the server items to rows with the name, the bank id or region value, a false
			// flag and the item's status; a null bean or an unknown type gives an empty list.
			private ArrayList<MyListViewItemData> getListDatas(int type,final YinHangJavaBean myYinHangJavaBean,final ShengJiJavaBean myShengJiJavaBean,final ShiJiJavaBean myShiJiJavaBean,final QuJiJavaBean myQuJiJavaBean) {
				ArrayList<MyListViewItemData> arrayList = new ArrayList<MyListViewItemData>();
	        	switch (type) {
				case MyContentType.YinHang:
					if (myYinHangJavaBean != null) {
						for (YinHangItemJavaBean itemJavaBean : myYinHangJavaBean.banks) {
							arrayList.add(new MyListViewItemData(
									itemJavaBean.name, 
									itemJavaBean.id, 
									false, 
									itemJavaBean.status));
						}						
					}
					break;
				case MyContentType.ShengJi:
					if (myShengJiJavaBean != null) {
						for (ShengJiItemJavaBean itemJavaBean : myShengJiJavaBean.options) {
							arrayList.add(new MyListViewItemData(
									itemJavaBean.name, 
									itemJavaBean.value, 
									false, 
									itemJavaBean.status));
						}						
					}
					break;
				case MyContentType.ShiJi:
					if (myShiJiJavaBean != null) {
						for (ShiJiItemJavaBean itemJavaBean : myShiJiJavaBean.options) {
							arrayList.add(new MyListViewItemData(
									itemJavaBean.name, 
									itemJavaBean.value, 
									false, 
									itemJavaBean.status));
						}						
					}
					break;
				case MyContentType.QuJi:
					if (myQuJiJavaBean != null) {
						for (QuJiItemJavaBean itemJavaBean : myQuJiJavaBean.options) {
							arrayList.add(new MyListViewItemData(
									itemJavaBean.name, 
									itemJavaBean.value, 
									false, 
									itemJavaBean.status));
						}						
					}
					break;

				default:
					break;
				}
				
				return arrayList;
			}
			
		}.create().show();
	}
	
	/**
	 * Posts the validated record, with bankId as a number and the region ids as strings, under the
	 * app's uuid and token.
	 */
	private void setYinHang(final MyBankInfoData myBankInfoData){
		new MyApiSetYinHangAt(mContext) {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String ,Object> params = new HashMap<String,Object>();
				params.put("uuid", MyAppLication.getUuId());
				params.put("token", MyAppLication.getToKen());
				params.put("bankId", myBankInfoData.bankId);
				params.put("address", myBankInfoData.address);
				params.put("provinceId", myBankInfoData.provinceId);
				params.put("cityId", myBankInfoData.cityId);
				params.put("areaId", myBankInfoData.areaId);
				params.put("realName", myBankInfoData.realName);
				params.put("cardNumber", myBankInfoData.cardNumber);
				return params;
			}
			
			// Unlike the list fetches, the raw string goes to the parser without an empty check.
			// Codes other than 1 toast the server message; onFailure logs the code and message and
			// toasts a retry prompt.
			@Override
			protected void result(String string) {
				
				MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(string, new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {

					@Override
					public void onSuccess(MyBaseJavaBean data) {
						if (data != null) {
							switch (data.code) {
							case 1:
								MyToast.showToast(data.message);
								MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
								// The server has accepted the entry at this point. The record also
								// goes into the local user data, and the screen closes only if
								// that write reports success; otherwise the message is logged as
								// an error and the form stays open.
								if(myUserDbInfo.mySetUserInfoLastBankInfo(myBankInfoData)){
									MyLog.d(this, data.message);
									mMyActivity.finish();
								} else {
									MyLog.e(this, data.message + "但是写入数据库异常");
								}
								break;
								
							default:
								MyToast.showToast(data.message);
								break;
							}
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						MyLog.e(this, code + ", " + msg);
						MyToast.showToast("保存失败，请重试");
					}
				});
			}
		}.execute("");
		
	}
	
}
