/*
 * Binds coaching entries to list rows built by MyJinTiFuDaoItem and opens the detail screen when a
 * row is tapped. myInitItem creates or recycles a row holder and passes it to setBaseItemT.
 * mySetView fills in the row's text and picture, and mySetOnClick attaches the tap handler.
 */
package com.belnelia.teacher.activity.JinTi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnelia.teacher.activity.JinTiDetails.JinTiDetailsActivity;
import com.belnelia.teacher.javabean.MyJinTiFuDaoCoachsJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

public class JinTiFuDaoAdapter extends MyBaseAdapterTT<MyJinTiFuDaoItem, MyJinTiFuDaoCoachsJavaBean> {

	public JinTiFuDaoAdapter(Context context, Activity activity) {
		super(context, activity);
		
	}

	/**
	 * Left empty; the activity requests further pages itself and pushes the full list through
	 * mySetList.
	 */
	@Override
	public void myAddListData(int pages) {
		
	}

	@Override
	protected View myInitItem(int position, View view) {
		MyJinTiFuDaoItem myJinTiFuDaoItem ;
		// A new holder stores itself as the view's tag inside myFindView, which is what the else
		// branch reads back. A recycled row is blanked first so that no text from its previous
		// entry remains.
		if (view == null) {
			myJinTiFuDaoItem = new MyJinTiFuDaoItem(mContext);
			view = myJinTiFuDaoItem.myFindView(position, view);
		}else {
			myJinTiFuDaoItem = (MyJinTiFuDaoItem) view.getTag();
			myJinTiFuDaoItem.myFormatView();
		}
		
		setBaseItemT(myJinTiFuDaoItem, position, view);
		return view;
	}

	@Override
	public void mySetView(final MyJinTiFuDaoCoachsJavaBean itemData, MyJinTiFuDaoItem myBaseAdapterItem, int position) {
		
		myBaseAdapterItem.mTvTime.setText(itemData.createTime);
		myBaseAdapterItem.mTvCount.setText("  " + itemData.lookedNum);
		myBaseAdapterItem.mTvContent.setText(itemData.title);
		
		// An empty image address hides the picture instead of leaving the blank image of a
		// recycled row visible.
		if (!MyString.isEmptyStr(itemData.img)) {
			MyImageDownLoader.displayImage(itemData.img, myBaseAdapterItem.mIvPic, false, false, 0);
			myBaseAdapterItem.mIvPic.setVisibility(View.VISIBLE);
		}else {
			myBaseAdapterItem.mIvPic.setVisibility(View.GONE);
		}
		
		
	}

	@Override
	public void mySetOnClick(final MyJinTiFuDaoCoachsJavaBean itemData, MyJinTiFuDaoItem myBaseAdapterItem, int position) {
		myBaseAdapterItem.mRlAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext , JinTiDetailsActivity.class);
				// JinTiDetailsActivity reads this "coachId" extra, with -1 as its default.
				intent.putExtra("coachId", itemData.coachId);
				mActivity.startActivity(intent);
			}
		});
	}

	@Override
	public void myAddPageData(int dataPageSize) {
		
	}

}
