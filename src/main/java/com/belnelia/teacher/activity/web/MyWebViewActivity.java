/*
 * Shows one web page in a WebView, taking the address from the "url" extra and keeping the field's
 * default when that extra is missing or empty. myInitData configures the WebView, copies each page
 * title into the top bar, hides the page while it loads, and exposes a JavaScript bridge under the
 * name "android". Through the bridge a page can open another address as a new instance of this
 * activity, close the activity, or ask for the last known location. When a child page returns
 * cancelled, this page's acReview() is called. The title back button and the hardware back key
 * both step back through WebView history before finishing.
 */
package com.belnelia.teacher.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnelia.teacher.R;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.broadcast.MyBaseBroadcastReceiver;
import com.belnelia.utils.dialog.MyBuilderText;
import com.belnelia.utils.location.MyBDLocationInfo;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

/**
 * WebView页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class MyWebViewActivity extends MyBaseActivity{
	
	/**顶部栏*/
	private MyIncludeTitle2Btn1Tv  				mMyIncludeTitle2Btn1Tv = null;
	private WebView									mWebView = null;
	
	/**页面地址*/
	private String									mStrUrl = "http://www.baidu.com";
	
	/**
	 * Created on the main thread when the activity is built; bridge methods are called off that
	 * thread, so they post their WebView and activity work through this handler.
	 */
	private Handler									mHandler = new Handler();
	/**打开新页面的请求码*/
	private int										mInt_NEW_CODE = 1001;
	
	/**
	 * 调用系统方法 ：onCreate 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_mywebview);
		// myFindView must run first, because myInitData dereferences both mWebView and the title
		// bar that it assigns.
		myFindView();
		myInitData();
	}
	@Override
	public void onClick(View v) {
	}
	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_mywebview_inculde_title) {
			@Override
			protected String setTitle() {
				return "";
			}
			@Override
			protected void onClickLeft() {//返回键
				// Steps back one history entry if there is one; the activity closes only from the
				// first page loaded.
				if(mWebView.canGoBack()){
					mWebView.goBack();
				}else {
					finish();
				}
			}
			@Override
			protected void onClickRight() {}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.INVISIBLE);
		
		mWebView = (WebView)findViewById(R.id.activity_mywebview_webview);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		// Returning true consumes the back key, so the activity stays open while the WebView still
		// has history; any other key goes to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack();
			bool = true;
		}else {
			bool =super.onKeyDown(keyCode, event);
		}
		return bool;
	}
	protected void myOnClivk() {
	}
	protected void myFormatView() {
	}
	@SuppressLint({ "SdCardPath", "JavascriptInterface" })
	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		if(intent.hasExtra("url")){
			// An empty extra counts as absent, so the default address is kept.
			mStrUrl = MyString.isEmptyStr(intent.getStringExtra("url")) ? mStrUrl:intent.getStringExtra("url");
		}
		
		WebSettings mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setSupportZoom(true);
		mWebSettings.setDefaultTextEncodingName("utf-8");//设置网页编码
		
		
		mWebSettings.setJavaScriptEnabled(true);//支持JS
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//支持viewport
		mWebSettings.setUseWideViewPort(true);
		//允许在WebView中访问地址定位
		mWebSettings.setGeolocationEnabled(true);
		
		mWebSettings.setSavePassword(true);//设置可以保留密码
		//明确路径（命名目录）
		mWebSettings.setDatabasePath("/data/data/"+MyServletUrls.ProjectPackageName+"/app_database/");
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setDatabaseEnabled(true);
		
		
		mWebSettings.setCacheMode(mWebSettings.LOAD_DEFAULT);//默认缓存模式
		//设置application caches缓存目录的最大容量,这里我设置为8M
		mWebSettings.setAppCacheMaxSize(1024*1024*8); 
		//设置application caches缓存目录的使用权限
		mWebSettings.setAllowFileAccess(true);
		//开启Application Cache: 
		mWebSettings.setAppCacheEnabled(true);
		
		//把Java对象映射给页面中的JavaScript
		mWebView.addJavascriptInterface(new JavascriptObj(), "android");
		
		//实现自己的WebChromeClient 用于获取网页Title
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Replaces whatever the bar currently shows, including the loading text set in
				// onPageStarted.
				mMyIncludeTitle2Btn1Tv.setName(title);
			};
		});
		
		//重写WebViewClient 监听网页的加载情况
		mWebView.setWebViewClient(new WebViewClient(){
			
			/**在网页加载开始时调用*/
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				/**在网页加载开始时显示加载中并隐藏网页*/
				mMyIncludeTitle2Btn1Tv.setName("加载中...");
				// The page stays hidden until onPageFinished makes it visible again.
				mWebView.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The dialog appears only for this exact error description. If the window can no
				// longer show it, the BadTokenException is caught and the activity finishes
				// instead.
				if("找不到该网址".equals(description)){
					try {
						new MyBuilderText(mContext){
							@Override
							public ItemDataMyBuilderText setItemDataMyBuilderText() {
								ItemDataMyBuilderText itemDataMyBuilderText = new ItemDataMyBuilderText();
								itemDataMyBuilderText.myTitle = "提示";
								itemDataMyBuilderText.myMsg = "亲，找不到该网址！";
								itemDataMyBuilderText.myOk = "知道了";
								return itemDataMyBuilderText;
							}
						}.setPositiveButton(null).create().show();
					} catch (WindowManager.BadTokenException e) {
						e.printStackTrace();
						finish();
					}
				}else{
					failingUrl.substring(0, 3).equals("tel");
				}
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				/**在网页加载结束时显示网页*/
				mWebView.setVisibility(View.VISIBLE);
			}
		});
		
		// Loaded after both clients and the bridge are installed, so the first load already
		// triggers their callbacks and the page can use the bridge.
		mWebView.loadUrl(mStrUrl);
	}
	protected void myGetData() {
	}
	protected void mySetData() {
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// finish() without setResult gives RESULT_CANCELED. So a child opened by openPage that
		// closes itself through backApp or the back key makes this page run acReview(). RESULT_OK
		// results are ignored.
		if(resultCode == RESULT_CANCELED && requestCode == mInt_NEW_CODE){//返回
			MyLog.v(PAGETAG, "-------------------返回-----------------");
			mWebView.loadUrl("javascript:acReview()");
		}
	}
	/**
	 * js方法，让页面可以被JavaScript调用 
	 */
	final class JavascriptObj {
		public void test(){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:acSuccess()");
				}
			});
		}
		
		@JavascriptInterface
		public void onMultbleLogin(){
			// Sends the broadcast straight from the bridge call, without posting to the handler.
			Intent intent = new Intent(MyBaseBroadcastReceiver.ACTION_MULTBLE_LOGIN);
			mContext.sendBroadcast(intent);
		}
		
		@JavascriptInterface
		public void getGPS(){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// If no latitude is cached, the page receives the string "null". Otherwise,
					// with latitude 30.1 and longitude 120.2, the call is
					// javascript:acGpsGetted({lat:30.1,lng:120.2}). Only the latitude is checked
					// for emptiness.
					String acParm=  "\"null\"";
					if(!MyString.isEmptyStr(MyBDLocationInfo.mStrLatitude)){
						acParm = "{lat:"+MyBDLocationInfo.mStrLatitude+",lng:"+MyBDLocationInfo.mStrLongitude+"}";
					}
					mWebView.loadUrl("javascript:acGpsGetted(" + acParm + ")");
					MyLog.v(PAGETAG, "mWebView.loadUrl:javascript:acGpsGetted(" + acParm + ")");
				}
			});
		}
		
		/**跳页面*/
		@JavascriptInterface
		public void openPage(final String url){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					String strUrl = url;
					if(!url.contains("http://")){
						String strUrlDomain = mStrUrl.substring(0, mStrUrl.lastIndexOf("/") + 1);
						strUrl = strUrlDomain + url;
					}
					Intent intent = new Intent(MyWebViewActivity.this, MyWebViewActivity.class);
					intent.putExtra("url", strUrl);
					// Opens a new instance of this same activity with its own WebView; its result
					// comes back to onActivityResult with mInt_NEW_CODE.
					startActivityForResult(intent, mInt_NEW_CODE);
				}
			});
		}
		
		/**关闭当前页面*/
		@JavascriptInterface
		public void backApp(){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					MyLog.v(PAGETAG, "backApp");
					// Finishes on the main thread; because no result is set, the parent page, if
					// it opened this one, receives RESULT_CANCELED.
					finish();
				}
			});
		}
		
		public void Alert(String msg){
			MyLog.d(this, "Alert()_msg = " + msg + ";");
		}
	}
}
