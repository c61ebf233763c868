/*
 * Offers a bottom pop with a title and three buttons: take a photo, pick from the gallery, or
 * cancel. The photo path makes sure MySDCard.FILE_PIC_CUT exists, then starts the camera with a
 * timestamp-named output file. That name is kept in the static PhotoOrSelectPic.mStrFileName, and
 * the result comes back under request code mInt_Pai_Zhao. The gallery path starts ACTION_PICK with
 * mInt_Xuan_Tu. star() takes the camera path at once without showing the pop. Every dismissal goes
 * through the window's dismiss listener, which removes the overlay and clears the window.
 */
package com.belnelia.utils.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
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
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.toast.MyToast;

import java.io.File;
import java.util.Date;

/**
 * 
 * 自定义相册和照片POP
 * 
 */
public abstract class MyPopPhotosOrImages extends MyPopBaseView {
	private final String PAGETAG = "PaiZhaoHuoXuanTu";
	private TextView mTvTitle = null;
	private Button mBtnPaiZhao = null;
	private Button mBtnXuanTu = null;
	private Button mBtnQuXiao = null;

	private String mStrNoSdCard = "您的SD卡没有安装或是不可用!";
	/**
	 * This is read only when the view is built in show(), so it must be set before show();
	 * subclasses can instead override mySetTitle.
	 */
	public String mStrTitle = "更换头像";

	public MyPopPhotosOrImages(Context context, Activity activity, View parentLayou) {
		super(context, activity, parentLayou);
		MyKeyboardUtil.hideKeyboard(activity);
	}

	/**
	 * 设置标题：设置title内容-默认：[更换头像]
	 */
	protected String mySetTitle() {
		return mStrTitle;
	}

	/**
	 * Without an SD card only a toast appears: no window is built, onPopShow is not called and
	 * the overlay is removed.
	 */
	public MyPopPhotosOrImages show() {
		// The SD card check gates the whole pop, because both the camera path and the gallery flow
		// work with files on it.
		if (MySDCard.isSDCardExist()) {
			photoDialog();
			onPopShow(true);
		} else {// 提示
			MyToast.showToast(mContext, mStrNoSdCard);
			myDismiss();
		}
		return this;
	}

	/**
	 * 此方法适用于在FragMent中调用选择图片方法
	 */
	public void star(Activity activity) {
		// Opens the camera directly without showing the pop, so the overlay is removed, and the
		// given activity receives the result.
		mActivity = activity;
		// The constructor added the overlay, and no window will be shown here, so it is removed at
		// once.
		myDismiss();
		if (MySDCard.isSDCardExist()) {// 是否存在SDCard
			MyLog.d(PAGETAG, "star():【拍照】");
			try {
				PhotoOrSelectPic.mStrFileName = "";
				// The name is the current time in milliseconds plus .jpg; for example, 12345 ms
				// gives 12345.jpg. It replaces the name from any earlier capture.
				PhotoOrSelectPic.mStrFileName = String.valueOf((new Date()).getTime()) + ".jpg";
				File filePath = MySDCard.FILE_PIC_CUT;
				// mkdirs also creates missing parent folders.
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				File f = new File(filePath, PhotoOrSelectPic.mStrFileName);
				Uri u = Uri.fromFile(f);
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT asks the camera app to save the full picture to this file, whose
				// name stays in the static field for the result handling.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
				// The result handler must match the camera and gallery request codes.
				mActivity.startActivityForResult(intent, PhotoOrSelectPic.mInt_Pai_Zhao);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {// 提示
			// No camera is launched without an SD card; the overlay was still removed above.
			MyToast.showToast(mContext, mStrNoSdCard);
		}
	}

	/**
	 * 选择图片对话框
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
		mView = mLayoutInflater.inflate(R.layout.pop_layout_myphotosorimages_item, null);
		mTvTitle = (TextView) mView.findViewById(R.id.pop_layout_myphotosorimages_item_tv_title);
		// The title is fixed here, once per show().
		mTvTitle.setText(mySetTitle());

		mBtnXuanTu = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_xuan_tu);
		mBtnXuanTu.setBackgroundResource(R.drawable.tanchu_bottom);

		mBtnPaiZhao = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_pai_zhao);
		mBtnPaiZhao.setBackgroundResource(R.drawable.tanchu_top);

		mBtnQuXiao = (Button) mView.findViewById(R.id.pop_layout_myphotosorimages_item_btn_qu_xiao);
		mBtnQuXiao.setBackgroundResource(R.drawable.btn_cancel);

		// The window is focusable, so it takes key and touch focus while open.
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
	}

	/**
	 * 初始化和显示数据
	 */
	private void myInitData() {
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setAnimationStyle(R.style.MyPopupFromBelowToTop);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The window is anchored to the bottom of the parent's window, matching the
			// below-to-top animation style.
			mPopupWindow.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * This is protected, so a subclass can override it; its request code mInt_Xuan_Tu keeps the
	 * result apart from the camera's mInt_Pai_Zhao.
	 */
	protected void selectImages() {
		Intent intent = new Intent();

		/*
		 * 开启Pictures画面Type设定为image
		 */
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");

		/* 取得相片后返回本画面 */
		mActivity.startActivityForResult(intent, PhotoOrSelectPic.mInt_Xuan_Tu);
	}

	/**
	 * 点击事件
	 */
	private void myOnClick() {
		mBtnXuanTu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【手机相册选择图片】");
				// The pop is dismissed before the picker is launched, so the overlay is removed
				// first.
				mPopupWindow.dismiss();
				selectImages();
			}
		});

		mBtnPaiZhao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyLog.d(PAGETAG, "【拍照】");
				mPopupWindow.dismiss();
				try {
					PhotoOrSelectPic.mStrFileName = "";
					// These are the same steps as star(), so both camera entry points produce the
					// same file name pattern and folder.
					PhotoOrSelectPic.mStrFileName = String.valueOf((new Date()).getTime()) + ".jpg";
					File filePath = MySDCard.FILE_PIC_CUT;
					if (!filePath.exists()) {
						filePath.mkdirs();
					}
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(filePath, PhotoOrSelectPic.mStrFileName);
					Uri u = Uri.fromFile(f);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					mActivity.startActivityForResult(intent, PhotoOrSelectPic.mInt_Pai_Zhao);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		mBtnQuXiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only dismisses; the cleanup happens in the dismiss listener below.
				mPopupWindow.dismiss();
			}
		});

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				myDismiss();
				// The window is cleared so that a later show() builds a fresh one.
				mPopupWindow = null;
			}
		});
	}
}
