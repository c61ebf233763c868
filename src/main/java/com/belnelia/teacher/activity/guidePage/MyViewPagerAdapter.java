package com.belnelia.teacher.activity.guidePage;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.belnelia.utils.baseadapter.MyBaseViewPageAdapter;

public abstract class MyViewPagerAdapter extends MyBaseViewPageAdapter {

	public MyViewPagerAdapter(Context context, Activity activity) {
		super(context, activity);
		
	}

	@Override
	// do sth。 but do not call super... 重写此方法即可。
	protected void mySetItemView(ImageView imageView, int position) {
		// Every page image is center-cropped.
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	// do sth。 but do not call super... 重写此方法即可。
	protected void mySetItemOnClick(ImageView imageView, final int position) {
		
	}

}
