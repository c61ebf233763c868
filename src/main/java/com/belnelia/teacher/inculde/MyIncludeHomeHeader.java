/*
 * Runs the home header's push on/off switch. On construction it binds the checkbox and asks the
 * server for the current push status, then sends a change request when the user toggles the box.
 * The flag mBl_IsFirst gates the checkbox listener, so changes made by code send no request. It is
 * cleared only after a successful status fetch or after a rollback. A checked box means
 * interruptionFree 0 and an unchecked box means 1, and a rejected change is undone by
 * revertSwitch.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiAcquireTurnPushStatusApiAt;
import com.belnelia.teacher.httpserver.MyApiChangeTurnPushStatusApiAt;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyIncludeHomeHeader extends MyBaseInclude {

	// inculde 的上下文
	private Context mContext = null;
	
	// 开关状态
	private int mInt_InterruptionFree = -1;
	
	// 是否是第一次运行
	private boolean mBl_IsFirst = true;
	
	private CheckBox mCb_Kaiguan = null;
	
	
	public MyIncludeHomeHeader(Context context, Activity activity,
			int R_layout) {
		super(activity, R_layout);
		
		mContext = context;
		
		// Views must be bound before myInitData, because its callback calls setChecked on
		// mCb_Kaiguan.
		myFindView();
		
		myInitData();
		
	}

	@Override
	public void myFindView() {
		if ( mView != null ) {
			mCb_Kaiguan = (CheckBox)mView.findViewById(R.id.listview_header_cb_1);
			
			mCb_Kaiguan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Also true while myInitData and revertSwitch set the box from code, so those
					// calls do not trigger a request.
					if ( mBl_IsFirst ) { // 如果是第一次加载就阻断更改
						
					} else {
						if ( isChecked ) { // 选中是数据是0
							mInt_InterruptionFree = 0;
						} else { // 没有选中是1
							mInt_InterruptionFree = 1;
						}
						
						changeTurnPushStatus();
					}
					
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * 设置数据
	 */
	private void myInitData() {
		mBl_IsFirst = true;
		new MyApiAcquireTurnPushStatusApiAt(mContext) {
			
			@Override
			protected void result(String result) {
				MyLog.d(this, "推送状态:" + result);
				
				if ( !MyString.isEmptyStr(result) ) {
					try {
						JSONObject resultJson = new JSONObject(result);
						
						int code = -1;
						
						if ( resultJson.has("code") ) {
							code = resultJson.getInt("code");
						}
						
						switch (code) {
						case 1:
							
							int interruptionFree = -1;
							
							if ( resultJson.has("interruptionFree") ) {
								interruptionFree = resultJson.getInt("interruptionFree");
							}
							
							// Any other value, including a missing field left at -1, shows the box
							// checked.
							if ( interruptionFree == 1 ) { // 免扰模式
								mCb_Kaiguan.setChecked(false);
							} else {
								mCb_Kaiguan.setChecked(true);
							}
							
							// User toggles send requests only from here on; the setChecked above
							// ran while the flag was still true.
							mBl_IsFirst = false;
							
							break;

						default:
							
							// On a code other than 1, or no code, the raw response is shown and
							// the flag stays true.
							MyToast.showToast(result); 
							MyLog.d(this, "code值为" + code); 
							
							break;
						}
						
					} catch (JSONException e) {
						// A malformed response is only logged; the box keeps its layout state and
						// toggles stay blocked.
						e.printStackTrace();
					}
				}
			}
		}.execute("");
	}
	
	
	/**
	 * 恢复开关状态
	 */
	private void revertSwitch() {
		// Flips the value back. For example, the user unchecks (1), the server rejects it, the
		// value becomes 0 and the box is checked again.
		mInt_InterruptionFree = (mInt_InterruptionFree == 0) ? 1 : 0;
		// Blocks the listener so resetting the box does not send another change request.
		mBl_IsFirst = true;
		mCb_Kaiguan.setChecked(mInt_InterruptionFree == 0);
		mBl_IsFirst = false;
	}
	
	/**
	 * 改变开关状态
	 */
	private void changeTurnPushStatus() {
		new MyApiChangeTurnPushStatusApiAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				
				params.put("uuid", MyAppLication.getUuId());
				
				params.put("token", MyAppLication.getToKen());
				
				// Read from the field when the parameters are built, so it carries the state set
				// by the last toggle.
				params.put("interruptionFree", mInt_InterruptionFree);
				
				return params;
			}

			@Override
			protected void result(String result) {
				MyLog.d(this, "推送状态:" + result);
				
				if ( !MyString.isEmptyStr(result) ) {
					try {
						JSONObject resultJson = new JSONObject(result);
						
						int code = -1;
						
						if ( resultJson.has("code") ) {
							code = resultJson.getInt("code");
						}
						
						switch (code) {
						case 1:	
							MyToast.showToast("设置成功"); 
							
							break;

						default:
							
							MyToast.showToast(result); 
							MyLog.d(this, "code值为" + code); 
							// Any code other than 1 rolls the box back to its previous state, and
							// so does an unparsable response below.
							revertSwitch();
							
							break;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						MyToast.showToast(result);
						revertSwitch();
					}
				}
			}
		}.execute("");
	}
	
}
