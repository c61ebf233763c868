/*
 * Shows a bundled about page from the app's assets in a WebView under a title bar and gives the
 * page's scripts a small Java object. onCreate binds the views, then sets them up: it hides the
 * title bar's right control, turns on JavaScript, loads the page and registers the bridge under
 * the name "contact". Page script can ask for a toast or trigger its own show() function with a
 * fixed JSON list. The back key steps back through the WebView's history before it leaves the
 * activity.
 */
package com.belnelia.teacher.activity.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.toast.MyToast;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class AboutActivity extends MyBaseActivity{
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv=null;
    private WebView mWebView=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // myFindView must run before mySetView, because mySetView uses both fields that myFindView
        // assigns; swapping the two calls would throw a NullPointerException.
        myFindView();
        myInitData();
        mySetView();
        myOnClick();
    }

    @Override
    protected void myFindView() {
        mMyIncludeTitle2Btn1Tv=new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_about_include_tittle) {
            @Override
            protected String setTitle() {
                return "关于师客";
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();

        mWebView=(WebView)findViewById(R.id.activity_about_webview);
    }

    @Override
    protected void myInitData() {

    }

    @Override
    protected void mySetView() {
        mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/Agreement/AboutBelneLia.html");
        mWebView.addJavascriptInterface(new Contact(), "contact");
    }

    @Override
    protected void myOnClick() {

    }

    @Override
    public void onClick(View v) {

    }

    // Page script reaches only the methods marked @JavascriptInterface, for example as
    // contact.call(...) or contact.showcontacts().
    private final class Contact {
        @JavascriptInterface
        public void call(String phone) {
            MyToast.showToast(phone);
        }

        @JavascriptInterface
        public void showcontacts() {
            final String json =	"[{\"name\":\"demo\", \"amount\":\"9999999\", \"phone\":\"00000000000\"}]";
            // The JSON is wrapped in a single-quoted JavaScript string, so it must not contain a
            // single quote. Scripts call the bridge on a background thread; the WebView takes
            // calls on its own.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // This calls the page's global show function with the JSON as its one string
                    // argument, on the thread the WebView owns.
                    mWebView.loadUrl("javascript:show('" + json + "')");
                }
            });
        }
        @JavascriptInterface
        public void toast(String toast) {
            MyToast.showToast("aaaaaaaaaaaa  --- " + toast);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while the WebView has a page to return to; otherwise the
        // default handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
