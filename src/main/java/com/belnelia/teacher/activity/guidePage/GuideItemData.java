/*
 * Holds one guide page's image resource id and whether that page shows its action button.
 */
package com.belnelia.teacher.activity.guidePage;

public class GuideItemData {

	/**item 背景图片资源id*/
	public int mDrId = -1;
	
	/**是否显示 button*/
	public boolean mIsShowBtn = false;
	
	public GuideItemData(int drId, boolean isShowBtn) {
		this.mDrId = drId;
		this.mIsShowBtn = isShowBtn;
	}

}
