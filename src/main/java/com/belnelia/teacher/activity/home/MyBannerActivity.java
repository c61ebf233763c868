/*
 * Shows a banner picture above a bundled HTML page, both picked by the "bannerId" intent extra.
 * onCreate runs myFindView, myInitData, mySetView and myOnClick in that order. myInitData has to
 * run before mySetView because mySetView reads mImageId and mHtmlPath. The page can call back into
 * Java through the object exposed under the name "contact". The back key steps through the
 * WebView's own history before it leaves the screen.
 */
package com.belnelia.teacher.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.toast.MyToast;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class MyBannerActivity extends MyBaseActivity {
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private ImageView mImageView;
	private WebView mWebView = null;

	// Both stay -1 when the extra is missing or is neither 0 nor 1.
	private int mPosition = -1;
	private int mImageId = -1;

	// Stays empty for an unknown bannerId, and mySetView loads it as it is.
	private String mHtmlPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
				R.id.activity_banner_include_tittle) {

			@Override
			protected String setTitle() {
				return "师客";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mImageView = (ImageView) findViewById(R.id.activity_banner_imageview);
		mWebView = (WebView) findViewById(R.id.activity_banner_webview);
	}

	@Override
	protected void myInitData() {
		mPosition = getIntent().getIntExtra("bannerId", -1);
		// For example, bannerId 0 gives banner2 with banner_02.html and bannerId 1 gives banner3
		// with banner_03.html; any other value keeps the defaults.
		switch (mPosition) {
		case 0:
			mImageId = R.drawable.banner2;
			mHtmlPath = "file:///android_asset/Agreement/banner_02.html";
			break;
		case 1:
			mImageId = R.drawable.banner3;
			mHtmlPath = "file:///android_asset/Agreement/banner_03.html";
			break;
		default:
			break;
		}
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mImageView.setImageResource(mImageId);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(mHtmlPath);
		// Scripts reach these methods as contact.call, contact.showcontacts and contact.toast.
		mWebView.addJavascriptInterface(new Contact(), "contact");
	}

	private final class Contact {

		@JavascriptInterface
		public void call(String name) {
			MyToast.showToast(name);
		}

		@JavascriptInterface
		public void showcontacts() {
			final String jsonarray = "[{\"name\":\"demo\", \"amount\":\"9999999\", \"phone\":\"00000000000\"}]";
			// Scripts call the bridge on a background thread; the WebView takes calls on its own.
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					// Hands the fixed JSON text to the page's show() function, wrapped in single
					// quotes.
					mWebView.loadUrl("javascript:show('" + jsonarray + "')");
				}
			});
		}

		@JavascriptInterface
		public void toast(String name) {
			MyToast.showToast("aaaaaaaaaaaa  --- " + name);
		}

	}

	@Override
	protected void myOnClick() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only while the WebView has a page to go back to; otherwise the
		// activity handles it normally.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
