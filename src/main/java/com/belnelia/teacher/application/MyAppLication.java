/*
 * Application class that initializes the app's services at startup and holds process-wide static
 * state. onCreate runs, in order: base setup (instance, storage files, screen density), logging
 * and server address selection, the chat SDK helper, the map manager, the image loader and the
 * timeout handler. The session uuid and token are cached in static fields and lazily reloaded from
 * the local user database when empty; other classes read them through static getters. It also
 * forwards chat account calls to a shared helper and looks up the current activity through the
 * activity manager.
 */
package com.belnelia.teacher.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.easemob.EMCallBack;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;
import com.belnelia.teacher.DemoHXSDKHelper;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.entity.servlet.MyServletUrlAddress;
import com.belnelia.utils.handler.MyHandler;
import com.belnelia.utils.httpbase.MyTimeOutHandler;
import com.belnelia.utils.location.MyBDMapManager;
import com.belnelia.utils.location.MyGetBDLocation;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;

public class MyAppLication extends Application {
	public static final String HXSDKTAG="My_HxSDK";  //SDK常用的一个TAG
	public static boolean mHxSDKInitOk=false;  //环信SDK是否初始化成功
	public static BMapManager mBMapMan = null;  //百度地图
	public static boolean mHasUpDataVision = true;  //是否是最新版本
	public static boolean mHasUpdataUserInfo = true;  //是否是最新用户个人信息
	private static MyAppLication instance;  //获取当前的Application
	private static float dp = 0;  //获取dp
	private static DisplayMetrics dm = null;  //获取窗口大小
	private static String mStrUuId = null;  //mUuId
	private static String mStrToKen = null;  //mToKen
	/**
	 * Order matters: myInit sets instance and density first, so getInstance and getMyDp are valid
	 * for the later steps.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		myInit();
		myGetLogShow();
		myInitHXSDK();
		myBaiduMapViewInit();
		myInitImageLoader();
		myTimeOutHandlerInit();
	};
	private void myInit() {
		instance = this;
		MySDCard.initFile();
		Resources res=getApplicationContext().getResources();
		// density is the px-per-dp factor that getMyDp scales by.
		dp = res.getDisplayMetrics().density;
		dm = new DisplayMetrics();
	}
	public static DisplayMetrics getDisplayMetrics() {
		return dm;
	}
	/**
	 * 获取Application------------------------------------------------------------------------------------------------
	 */
	public static MyAppLication getInstance() {
		return instance;
	}
	/**
	 * 百度定位-实时定位-------------------------------------------------------------------------------
	 */
	public void myGetBaiduLocationNow(final MyBaseCallback myCallback,Context cxt) {
		// A null context starts nothing and never calls back.
		if(cxt!=null){
			new MyGetBDLocation(cxt) {
				@Override
				public void hasLocation(BDLocation bdLocation) {
					if(myCallback!=null){
						// The callback is only told that a location arrived; the BDLocation itself
						// is not passed on.
						myCallback.onCallback();
					}
				}
			}.startBaiduLocation();
		}	
	}
	public void myBaiduMapViewInit() {
		mBMapMan = MyBDMapManager.getInstance(mContext);
	}
	/**
	 * Created when the class loads, before onCreate calls onInit on it.
	 */
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
	/**
	 * Assigned during instance initialization, so it already holds this application when onCreate
	 * runs its init steps.
	 */
	protected Context mContext = this;

	/**
	 * 初始化环信适配器------------------------------------------------------------------------------------
	 */
	private void myInitHXSDK() {
		hxSDKHelper.onInit(mContext);
	}
	/**
	 * 获取当前用户的环信用户名----------------------------------------------------------------------------
	 */
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}
	/**
	 * 设置当前用户的环信用户名----------------------------------------------------------------------------
	 */
	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}
	/**
	 * 设置当前用户的环信密码---------------------------------------------------------------------------------
	 */
	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}
	/**
	 * 环信退出登录方法------------------------------------------------------------------
	 */
	public void logout(final EMCallBack emCallBack) {
		hxSDKHelper.logout(emCallBack);
	}
	/**
	 * 获取当前Context------------------------------------------------------------------------------------------
	 */
	public static Context getCurrentContext() {
		return AppActivitysManager.getAppManager().currentActivity();
	}
	/**
	 * 保存UuId-----------------------------------------------------------------------
	 */
	public static void setUuId(String strUuId) {
		mStrUuId = strUuId;
	}
	/**
	 * 获取UuId最新------------------------------------------------------------------------------------------------------
	 */
	public static String getUuId() {
		// If the cache is empty, the latest user record from the database fills it. If that record
		// also has no uuid, the empty value is returned and the lookup repeats on the next call.
		if (MyString.isEmptyStr(mStrUuId)) {
			MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
			myUserDbInfo.myGetUserInfoLast();
			mStrUuId = myUserDbInfo.mStr_uuId;
		}
		return mStrUuId;
	}
	/**
	 * 保存ToKen-----------------------------------------------------------------------
	 */
	public static void setToKen(String strToKen) {
		mStrToKen = strToKen;
	}
	/**
	 * 获取ToKen最新------------------------------------------------------------------------------------------------------
	 */
	public static String getToKen() {
		// Same lazy reload as getUuId, for the token.
		if (MyString.isEmptyStr(mStrToKen)) {
			MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
			myUserDbInfo.myGetUserInfoLast();
			mStrToKen = myUserDbInfo.mStr_token;
		}
		return mStrToKen;
	}
	/**
	 * 把dp转成px
	 */
	public static int getMyDp(double d) {
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: density 1.5
		// and d 15 give 22.5 + 0.5 = 23.0, so 23 px.
		return (int) (dp * d + 0.5);
	}
	/**
	 * 获取当前Activity--------------------------------------------
	 */
	public static Activity getCurrentActivity() {
		return AppActivitysManager.getAppManager().currentActivity();
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		// Releases the map manager set up in myBaiduMapViewInit.
		MyBDMapManager.destroy();
	}
	private void myGetLogShow() {
		MyLog.appLicationInit();
		L.disableLogging();// 关闭ImageLoader的Log
		MyServletUrlAddress myServletYuMing = new MyServletUrlAddress();
		// The server domain is chosen from the value MyLog.getIntWangLuo returns, which is read
		// only after MyLog is initialized on the line above.
		myServletYuMing.setYuMing(MyLog.getIntWangLuo());
	}
	private void myInitImageLoader() {
		// Images load newest-request-first on threads two below normal priority. At most 480 by
		// 800 pixels are kept in memory and on disk, and the memory cache holds 2 * 1024 * 1024 =
		// 2,097,152 bytes and evicts by use frequency.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.memoryCacheExtraOptions(480, 800) 
		.diskCacheExtraOptions(480, 800, null)
		.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) 
		.memoryCacheSize(2 * 1024 * 1024) 
		.writeDebugLogs() 
		.build();
		ImageLoader.getInstance().init(config);
	}
	private void myTimeOutHandlerInit() {
		MyTimeOutHandler.registerTimeOutHandler(new MyHandler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message posted to the registered handler is forwarded to MyTimeOutHandler
				// for processing.
				MyTimeOutHandler.myTimeOutHandlerMessage(msg);
			}
		});
	}
}
