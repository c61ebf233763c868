/*
 * Holds one guide page's views. findView inflates the layout and caches the background image and
 * the action button, then blanks them. myFindView returns its argument unchanged, so findView is
 * the only step that creates the view.
 */
package com.belnelia.teacher.activity.guidePage;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class GuideItemView extends MyBaseAdapterItem {

	public View mView = null;
	public ImageView mIvBg;
	public Button mBtn_action;

	public GuideItemView(Context context) {
		super(context);
	}

	public void findView() {
		mView = myGetResourceLayout(R.layout.item_guide_page);

		mIvBg = (ImageView) mView.findViewById(R.id.item_guide_page_iv_bg);
		mBtn_action = (Button) mView
				.findViewById(R.id.item_guide_page_item_btn_action);

		myFormatView();
	}

	@Override
	public View myFindView(int position, View convertView) {
		return convertView;
	}

	@Override
	public void myFormatView() {
		// The button starts hidden, and only the adapter's mySetItemView turns it on.
		mIvBg.setImageDrawable(null);
		mBtn_action.setVisibility(View.GONE);

	}

}
