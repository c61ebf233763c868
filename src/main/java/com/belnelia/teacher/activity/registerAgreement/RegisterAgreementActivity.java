/*
 * Shows the user registration agreement, a local HTML page from the app's assets, inside a WebView
 * under a title bar. onCreate inflates the layout and then calls myFindView, myInitData, mySetView
 * and myOnClick in that order. The view lookup has to come before the setup that uses those views.
 * mySetView enables JavaScript, loads the page and registers a Contact object that page scripts
 * reach as contact. Back navigation goes through the WebView's page history before the activity
 * handles the key.
 */
package com.belnelia.teacher.activity.registerAgreement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.toast.MyToast;

@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
public class RegisterAgreementActivity extends MyBaseActivity {
	
	/** 标题栏 */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	
	private WebView mWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_agreement);
		
		// mySetView depends on the fields set here; calling it before myFindView would hit null
		// views.
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_register_agreement_include_tittle) {
			@Override
			protected String setTitle() {
				return "用户注册协议";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		
		mWebView = (WebView) findViewById(R.id.activity_register_agreement_webview);
	}

	@Override
	protected void myInitData() {
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		
		mWebView.getSettings().setJavaScriptEnabled(true);
        //下面路径为android项目中Assets目录下面的HTML文件路径
        mWebView.loadUrl("file:///android_asset/Agreement/RegisterAgreement.html");
        mWebView.addJavascriptInterface(new Contact(), "contact");
	}

	@Override
	protected void myOnClick() {
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after goBack stops the key from reaching the activity, so Back only
		// closes the screen once the WebView has no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
			mWebView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 协议webview的addJavascript 对象   js调用java方法  加载联系人信息显示到HTML里面
	 *
	 */
	private final class Contact {

        /**
         * Injects a fixed JSON array into the page by loading a javascript: URL that calls show
         * with the JSON quoted as a string literal.
         */
        public void showcontacts() {
            // TODO 模拟的json数据
            String contactJson = "[{\"name\":\"demo\", \"amount\":\"9999999\", \"phone\":\"10000000000\"}]";
            mWebView.loadUrl("javascript:show('" + contactJson + "')");
        }

        public void call(String name) {
          MyToast.showToast(name);
        }

        public void toast(String name) {
      	  MyToast.showToast("aaaaaaaaaaaa  --- " + name);
        }
    }
}
