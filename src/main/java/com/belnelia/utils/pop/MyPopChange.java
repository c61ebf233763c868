/*
 * Shows a drop-down PopupWindow under the parent layout with two option buttons. show() inflates
 * the layout, displays it, wires the listeners and then calls onPopShow(true). Either button
 * dismisses the window and then runs clickOne or clickTwo. The dismiss listener removes the base
 * overlay through myDismiss, which reports onPopDismiss(false), and drops the window. The text
 * setters work only after show(), because the buttons are found there.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belnelia.teacher.R;
import com.belnelia.utils.log.MyLog;

/**
 * 
 * 自定义转换POP
 * 
 */
public abstract class MyPopChange extends MyPopBaseView {
	private final String PAGETAG = "MyPopChange";
	
	private Button mBtnSelectOne = null;
	private Button mBtnSelectTwo = null;

	public MyPopChange(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		// The base constructor has already added the full-screen overlay; it stays in place but is
		// made transparent, so the screen is not dimmed.
		mIvBigBg.setBackgroundColor(Color.TRANSPARENT);
	}
	
	protected abstract void clickOne();
	protected abstract void clickTwo();
	
	public MyPopChange show() {
		photoDialog();
		onPopShow(true);
		return this;
	}

	/**
	 * 显示弹窗
	 */
	private void photoDialog() {
		// The order matters: the views must exist before the window is shown, and the listeners
		// are attached after it is on screen.
		myFindView();
		myInitData();
		myOnClick();
	}

	/**
	 * find View
	 */
	private void myFindView() {
		mLayoutInflater = LayoutInflater.from(mContext);
		mView = mLayoutInflater.inflate(R.layout.pop_layout_change_item, null);
		mBtnSelectTwo = (Button) mView.findViewById(R.id.pop_layout_change_item_btn_two);
		mBtnSelectOne = (Button) mView.findViewById(R.id.pop_layout_change_item_btn_one);
		// A focusable window takes key and touch focus while open.
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}
	
	/**
	 * Calling this before show() fails, since mBtnSelectOne is still null.
	 */
	public void setPopSelectOne(String strOne){
		mBtnSelectOne.setText(strOne);
	}
	
	public void setPopSelectTwo(String strTwo){
		mBtnSelectTwo.setText(strTwo);
	}

	/**
	 * 初始化和显示数据
	 */
	private void myInitData() {
		// The window was just created, so this is always true on the show() path.
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromTopToBelowTwo);
			// A non-null background lets the focusable window be dismissed by outside touches or
			// the back key on older platform versions.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.showAsDropDown(mParentLayout);
		}
	}

	/**
	 * 点击事件
	 */
	private void myOnClick() {
		mBtnSelectTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【选项二】");
				// The pop is dismissed before the subclass action runs, so the overlay cleanup
				// happens no matter what clickTwo does.
				mPopupWindow.dismiss();
				clickTwo();
			}
		});

		mBtnSelectOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【选项一】");
				mPopupWindow.dismiss();
				clickOne();
			}
		});

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				myDismiss();
				// The window is cleared so that a later show() builds a new one; the overlay
				// itself was already removed by myDismiss.
				mPopupWindow = null;
			}
		});
	}

}
