/*
 * Declares one callback type shared across screens, with result methods for strings, codes and
 * maps, a location callback and a set of int event codes. The codes chain from one another:
 * MainTabHomeSelect is 2, computed from MainTabHomeQrCode; MainTabHomeDoubleOnClick is a literal
 * 4; the five constants below it count on from 4 to 9. Changing one value shifts every constant
 * after it in that chain.
 */
package com.belnelia.teacher.application;

import java.util.Map;

/**
 * 通用回调
 *
 */
public interface MyBaseCallback {

	/**
	 * Implementers must provide all four methods, though the application's location lookup calls
	 * only onCallback.
	 */
	public void onSetResultString(String... strMsg);
	public void onSetResultCode(int... resultCode);
	public void onSetResultMap(Map<String, Object> map);
	
	/**
	 * 实时定位回调-----------------------------------------------------------
	 */
	public void onCallback();
	/**
	 * 表示在MainActivity页面双击了Mytab
	 */
	public static final int MaintabDoubleOnClick = 0;
	/**
	 * 主页Tab----------------------------------------------------------------------------------------------
	 */
	/**
	 * 表示点击了MainTab-Home-title-扫描二维码
	 */
	public static final int MainTabHomeQrCode = 1;
	/**
	 * 表示点击了MainTab-Home-title-选择Home
	 */
	public static final int MainTabHomeSelect = MainTabHomeQrCode + 1;
	/**
	 * 表示双击了MainTab-Home-title-滚动到顶部
	 */
	public static final int MainTabHomeDoubleOnClick = 4;
	/**
	 * 分享圈子--------------------------------------------------------------------------------------------
	 */
	/**
	 * 表示点击了CircleData-Item-Medias-Btn-取消关注
	 */
	public static final int CircleDataCancleFocus = MainTabHomeDoubleOnClick + 1;
	/**
	 * 表示点击了CircleData-Item-Medias-Btn-清除足迹
	 */
	public static final int CircleDataCleanFootprint = CircleDataCancleFocus + 1;
	/**
	 * 调用相机或相册图片上传-----------------------------------------------------------------------------------------------------------------
	 */
	/**
	 * 调用相机或相册图片上传失败--没有选择图片
	 */
	public static final int PhotoOrSelectPicUpPicNo = CircleDataCleanFootprint + 1;
	/**
	 * 调用相机或相册图片上传失败--选择图片错误
	 */
	public static final int PhotoOrSelectPicUpPicIn = PhotoOrSelectPicUpPicNo + 1;
	/**
	 * 调用相机或相册图片上传成功--返回BitMap
	 */
	public static final int PhotoOrSelectPicUpPicOK = PhotoOrSelectPicUpPicIn + 1;
}
