/*
 * Shows a bottom pop with a title, two option buttons and a cancel button, reusing the photo
 * chooser's layout. The camera slot acts as option one and the gallery slot as option two. show()
 * builds and displays the window, attaches the listeners and calls onPopShow(true). The
 * constructor hides the keyboard. The title and button texts are set only by the setters, which
 * need show() to have run first.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.keyboard.MyKeyboardUtil;
import com.belnelia.utils.log.MyLog;

/**
 * 
 * 自定义两个选择POP
 * 
 */
public abstract class MyPopTwoSelect extends MyPopBaseView {
	private final String PAGETAG = "MyPopTwoSelect";
	private TextView mTvTitle = null;
	private Button mBtnSelectOne = null;
	private Button mBtnSelectTwo = null;
	private Button mBtnQuXiao = null;

	public MyPopTwoSelect(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		MyKeyboardUtil.hideKeyboard(activity);
	}

	protected abstract void clickOne();

	protected abstract void clickTwo();

	public MyPopTwoSelect show() {
		photoDialog();
		onPopShow(true);
		return this;
	}

	/**
	 * 显示弹窗
	 */
	private void photoDialog() {
		myFindView();
		myInitData();
		myOnClick();
	}

	/**
	 * find View
	 */
	private void myFindView() {
		mLayoutInflater = LayoutInflater.from(mContext);
		// This shares its layout with MyPopPhotosOrImages, so changing those view ids affects both
		// pops.
		mView = mLayoutInflater.inflate(R.layout.pop_layout_myphotosorimages_item, null);
		mTvTitle = (TextView) mView.findViewById(R.id.pop_layout_myphotosorimages_item_tv_title);

		mBtnSelectTwo = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu);
		mBtnSelectTwo.setBackgroundResource(R.drawable.tanchu_bottom);

		// The top-styled camera button becomes option one and the bottom-styled gallery button
		// option two.
		mBtnSelectOne = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_pai_zhao);
		mBtnSelectOne.setBackgroundResource(R.drawable.tanchu_top);

		mBtnQuXiao = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_qu_xiao);
		mBtnQuXiao.setBackgroundResource(R.drawable.btn_cancel);

		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public void setPopTitle(String title) {
		// Calling this before show() fails because mTvTitle is still null; the title is never set
		// unless this is called.
		mTvTitle.setText(title);
	}

	/**
	 * 设置第一个按钮文本
	 * @param strOne
	 */
	public void setPopSelectOne(String strOne) {
		mBtnSelectOne.setText(strOne);
	}

	/**
	 * 设置第二个按钮文本
	 * @param strTwo
	 */
	public void setPopSelectTwo(String strTwo) {
		mBtnSelectTwo.setText(strTwo);
	}

	/**
	 * 初始化和显示数据
	 */
	private void myInitData() {
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The window is anchored to the bottom of the parent's window, as in the photo
			// chooser.
			mPopupWindow.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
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
				// The pop is dismissed first, so the overlay is removed before clickTwo runs.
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

		mBtnQuXiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel runs neither callback; only the dismiss cleanup below happens.
				mPopupWindow.dismiss();
			}
		});

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// myDismiss removes the overlay and reports onPopDismiss(false); clearing the
				// window means a later show() builds a new one.
				myDismiss();
				mPopupWindow = null;
			}
		});
	}

}
