/*
 * Shows a screen whose title bar carries the online-translation title and whose body is a web view
 * opened on a fixed translation web page. onCreate inflates the layout and then runs the
 * base-class hooks in order. The views are looked up first because mySetView uses both the title
 * helper and the web view.
 */
package com.belnelia.teacher.activity.translate;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.utils.activitybase.MyBaseActivity;

public class TranslateActivit extends MyBaseActivity
{

	@Override
	public void onClick(View v)
	{
		
		switch (v.getId())
		{

		default:
			break;
		}
	}

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private WebView mWb_translate = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_translate);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
	}
	
	@Override
	protected void myFindView()
	{
		// The title helper is an anonymous subclass so that setTitle can supply this screen's
		// text. Its myFindView is called here, before mySetView hides its right button.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_translate_include_tittle)
		{

			@Override
			protected String setTitle()
			{
				return "在线翻译";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mWb_translate = (WebView) findViewById(R.id.activity_translate_web);
	}

	@Override
	protected void myInitData()
	{
		
	}

	@Override
	protected void mySetView()
	{
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);
		mWb_translate.loadUrl("https://fanyi.baidu.com/#auto/zh/");
		WebSettings webSettings = mWb_translate.getSettings();
		// JavaScript and DOM storage are switched on for the page, local file access is switched
		// off, and built-in zoom controls are enabled.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);

	}

	@Override
	protected void myOnClick()
	{
		
	}

}
