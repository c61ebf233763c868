/*
 * Points the shared endpoint fields in MyServletUrls at one of three server setups chosen by an
 * integer flag: -1 picks the intranet set, 0 the external test set, and any other value the
 * production set. Each private setter logs its choice and overwrites UrlAddress, OpenFireChat,
 * OpenFireAddress and UrlMyQrCode together. Request tasks read UrlAddress when they build a URL,
 * so setYuMing must run before a request for its choice to affect that request.
 */
package com.belnelia.teacher.entity.servlet;

import com.belnelia.utils.log.MyLog;

/**
 * 地址域名
 */
public class MyServletUrlAddress {
	
	/**
	 * 域名配置
	 */
	public void setYuMing(int yuMing){
		// Only -1 and 0 are matched; every other value, such as 1 or -2, lands in the default
		// production branch.
		switch (yuMing) {
		case -1:
			// 【内网】
			setIntranet();
			break;
		case 0:
			// 【外网测试】
			setNetwork();
			break;
		default:
			// 【正式】
			setStandby();
			break;
		}		
 	}
	
	//【内网】
	private void setIntranet(){
		 MyLog.d(this,"【内网】");
		 MyServletUrls.UrlAddress        = "http://192.168.1.5:8080/belnelia/";							// 服务器地址
		 MyServletUrls.OpenFireChat      = "@192.168.0.150";													// chat用户名  内网
		 MyServletUrls.OpenFireAddress   = "192.168.0.150";														// openfire 地址  内网
		 MyServletUrls.UrlMyQrCode       = "http://192.168.0.150:8080/war-aileju-app";
	}
	
	// 【外网测试】
	private void setNetwork(){
		 MyLog.d(this,"【外网测试】");
		 MyServletUrls.UrlAddress        = "http://test.eduapp.example/api/";																// 服务器地址				
		 // The test branch writes the same chat values as the intranet branch; only UrlAddress
		 // differs between the two.
		 MyServletUrls.OpenFireChat      = "@192.168.0.150";													// chat用户名  内网
		 MyServletUrls.OpenFireAddress   = "192.168.0.150";														// openfire 地址  内网
		 MyServletUrls.UrlMyQrCode       = "http://192.168.0.150:8080/war-aileju-app";
	}
	
	//【正式】
	private void setStandby(){
		 MyLog.d(this,"【正式】");
		 MyServletUrls.UrlAddress        = "http://appapi.eduapp.example/";																// 服务器地址
		 MyServletUrls.OpenFireChat      = "@openfire.chathost.example";													// chat用户名
		 MyServletUrls.OpenFireAddress   = "openfire.chathost.example";														// openfire 地址
		 MyServletUrls.UrlMyQrCode       = "http://s.chathost.example";
	}
}
