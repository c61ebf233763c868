/*
 * Fills up to four image slots of an included layout from a list of photo addresses and loads each
 * non-empty one through MyImageDownLoader. myFindView binds the title and the four ImageViews and
 * hides the fourth slot. myShowPhoto then walks the list, stopping after four entries when
 * MyPhoneInfo.mIntKuangDu is at least 800 and after three otherwise. getImageView maps each list
 * index to its slot. Subclasses supply the title by overriding setTitle.
 */
package com.belnelia.teacher.inculde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.includebase.MyBaseInclude;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.string.MyString;

import java.util.List;

public abstract class MyIncludeMorePhoto extends MyBaseInclude
{
	private TextView mTvTitle;
	
	private ImageView mIvPhoto1;

	private ImageView mIvPhoto2;

	private ImageView mIvPhoto3;
	
	private ImageView mIvPhoto4;
	

	public MyIncludeMorePhoto(Activity this_Activity, int R_layout)
	{
		super(this_Activity, R_layout);
	}

	@Override
	public void myFindView()
	{
		if (mView != null)
		{
			// 照片
			mTvTitle = (TextView) mView.findViewById(R.id.include_layout_more_photo_tv_title);
			mIvPhoto1 = (ImageView) mView.findViewById(R.id.include_layout_more_photo_iv_photo_1);
			mIvPhoto2 = (ImageView) mView.findViewById(R.id.include_layout_more_photo_iv_photo_2);
			mIvPhoto3 = (ImageView) mView.findViewById(R.id.include_layout_more_photo_iv_photo_3);
			mIvPhoto4 = (ImageView) mView.findViewById(R.id.include_layout_more_photo_iv_photo_4);
			// The fourth slot starts hidden. myShowPhoto only touches it at index 3, which needs
			// mIntKuangDu >= 800 and a list of four or more entries.
			mIvPhoto4.setVisibility(View.GONE);
			
			// The default setTitle returns null, which leaves whatever text the layout already
			// holds.
			if (setTitle() != null)
				mTvTitle.setText(setTitle());
			
		}

	}
	
	/**
	 * 设置标题
	 * @return
	 */
	protected String setTitle()
	{
		return null;
	}
	
	@Override
	public void onClick(View v)
	{
	}
	
	/**
	 * 显示多图图片
	 * @param listPhoto
	 */
	public void myShowPhoto(List<String> listPhoto)
	{
		
		MyLog.d(this, "aaaa_"+MyPhoneInfo.mIntKuangDu+" - "+MyPhoneInfo.mIntGaoDu);
		int myKuangDu = MyPhoneInfo.mIntKuangDu;
		
		// Example: with a width value of 720 and a list of 5 addresses, indices 0 to 2 are shown
		// and the loop breaks at i = 3. An empty list changes nothing, so the slots keep their
		// earlier state.
		for (int i = 0; i < listPhoto.size(); i++)
		{
			// 宽屏最多显示 4 张，否则最多 3 张
			if(myKuangDu >= 800)
			{
				if (i > 3)
					break;			
			}
			else
			{
				if (i > 2)
					break;							
			}

			String stringUri = listPhoto.get(i);
			// An empty entry makes its slot INVISIBLE rather than GONE, so the slot keeps its
			// space and later photos stay in their positions.
			if(!MyString.isEmptyStr(stringUri))
			{
				MyImageDownLoader.displayImage(listPhoto.get(i), getImageView(i), false, false, 2);
				getImageView(i).setVisibility(View.VISIBLE);
			}
			else
			{
				getImageView(i).setVisibility(View.INVISIBLE);		
			}
			
		}
	}
	
	
	/**
	 * 获得图片
	 * @param indext
	 * @return
	 */
	private ImageView getImageView(int indext)
	{
		ImageView mIv = null;
		// Any index outside 0..3 yields null; the caps in myShowPhoto keep the index at 3 or
		// below.
		switch (indext)
		{
		case 0:
			mIv = mIvPhoto1;
			break;
		case 1:
			mIv = mIvPhoto2;
			break;
		case 2:
			mIv = mIvPhoto3;
			break;
		case 3:
			mIv = mIvPhoto4;
			break;
		}
		
		
		
		return mIv;
	}


}
