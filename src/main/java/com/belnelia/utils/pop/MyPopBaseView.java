package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.belnelia.teacher.utils.color.MyColor;

/**
 * 
 * PopupWindow 封装基类
 * 
 * 子类需要实现：1.onPopShow-show结束时回调
 * 2.onPopDismiss-dismiss结束时回调
 * @note 需要setOnDismissListener监听器
 * **/

public abstract class MyPopBaseView {
	protected Context mContext = null;
	protected Activity mActivity = null;
	protected View mParentLayout = null;
	protected ImageView mIvBigBg = null;
	protected PopupWindow mPopupWindow = null;
	protected LayoutInflater mLayoutInflater = null;
	protected View mView = null;

	protected abstract void onPopShow(boolean isShowPop);
	protected abstract void onPopDismiss(boolean isShowPop);

	/**
	 * The full-screen overlay is added to the activity here, before show is ever called.
	 */
	public MyPopBaseView(Context context, Activity activity, View parentLayou) {
		mContext = context;
		mActivity = activity;
		mParentLayout = parentLayou;
		mIvBigBg = new ImageView(context);
		// C70 is alpha 0xb2, 178 of 255, which is about 70% opaque black.
		mIvBigBg.setBackgroundColor(MyColor.C70);
		activity.getWindow().addContentView(mIvBigBg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * Clears the overlay's background and removes it from the activity, then reports the dismissal
	 * with false.
	 */
	protected void myDismiss(){
		if (mIvBigBg != null) {
			mIvBigBg.setBackgroundDrawable(null);
			if (mIvBigBg.getParent() instanceof ViewGroup) {
				((ViewGroup) mIvBigBg.getParent()).removeView(mIvBigBg);
			}
			mIvBigBg = null;
		}
		
		onPopDismiss(false);
	}
}
