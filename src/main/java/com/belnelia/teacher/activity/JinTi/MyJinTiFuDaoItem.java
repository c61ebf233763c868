/*
 * Holds the views of one coaching list row. myFindView inflates item_listview_jin_ti, looks up the
 * row's views and stores this holder as the view tag, so the adapter can get it back when a row is
 * recycled. It then blanks the row through myFormatView. myFormatView uses the looked-up fields,
 * so it can only run after myFindView.
 */
package com.belnelia.teacher.activity.JinTi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class MyJinTiFuDaoItem extends MyBaseAdapterItem{

	protected RelativeLayout mRlAll ;
	protected ImageView mIvPic ;
	protected TextView mTvTime ;
	protected TextView mTvCount ;
	protected TextView mTvContent ;
	public MyJinTiFuDaoItem(Context context) {
		super(context);
	}
	

	@Override
	public View myFindView(int position, View view) {
		View contentView = null ;
		contentView = myGetResourceLayout(R.layout.item_listview_jin_ti);
		mRlAll = (RelativeLayout)contentView.findViewById(R.id.item_listview_jin_ti_ll_all);
		
		mTvTime = (TextView)contentView.findViewById(R.id.item_listview_jin_ti_tv_time);
		mTvCount = (TextView)contentView.findViewById(R.id.item_listview_jin_ti_tv_count);
		mTvContent = (TextView)contentView.findViewById(R.id.item_listview_jin_ti_tv_content);
		mIvPic = (ImageView)contentView.findViewById(R.id.item_listview_jin_ti_iv_pic);
		
		contentView.setTag(this);
		myFormatView();
		return contentView;
	}

	@Override
	public void myFormatView() {
		// Clears the picture and all three texts so that a reused row starts empty before
		// mySetView fills it.
		mIvPic.setImageBitmap(null);
		mTvTime.setText("");
		mTvCount.setText("");
		mTvContent.setText("");
		
		
	}

}
