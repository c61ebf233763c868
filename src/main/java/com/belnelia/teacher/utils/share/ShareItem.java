/*
 * Builds the share text by prefixing the given discount code with a fixed invitation phrase.
 */
package com.belnelia.teacher.utils.share;

import android.app.Activity;

/**
 * 分享内容：分享我的班级时带上学习优惠码
 */
public class ShareItem {
	String mStrContent;

	public ShareItem(Activity activity, String studyDiscount) {
		mStrContent = "加入我的班级，学习优惠码：" + studyDiscount;
	}
}
