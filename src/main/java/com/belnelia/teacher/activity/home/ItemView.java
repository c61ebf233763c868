/*
 * Inflates a menu item layout without attaching it to the parent, and keeps its background image,
 * icon and label views in public fields for the caller to fill.
 */
package com.belnelia.teacher.activity.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;

public class ItemView {
	public View mView=null;
	public ImageView mIvBg;
	public ImageView mIvIcon;
	public TextView mTvName;
	
	public ItemView(LayoutInflater mInflater, ViewGroup viewGroup,int layoutId) {
		mView=mInflater.inflate(layoutId, viewGroup, false);
		// The layout must contain these three ids; if one is missing, findViewById returns null
		// and that field is null.
		mIvBg=(ImageView)mView.findViewById(R.id.circle_menu_item_id_circle_item_bg);
		mIvIcon=(ImageView)mView.findViewById(R.id.circle_menu_item_id_circle_menu_item_image);
		mTvName=(TextView)mView.findViewById(R.id.circle_menu_item_id_circle_menu_item_text);
	}
	
}
