/*
 * View holder for one gift row, which inflates the row layout and resets it to a blank state.
 * myFindView inflates the layout, keeps references to each child view, tags the root with this
 * holder, and applies the default state. The adapter calls myFormatView again on a reused row so
 * that nothing from the previous gift remains.
 */
package com.belnelia.teacher.activity.duiHuanChanPin;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class DuiHuanChanPinAdapterItem extends MyBaseAdapterItem {

	/**产品的布局文件*/
	protected LinearLayout mLlAll = null;
	/**产品的图标*/
	protected ImageView mIvIcon = null;
	/**产品的名称*/
	protected TextView mTvName = null;
	/***所需的学分**/
	protected TextView mTvXueFen = null;
	/**兑换的触发按钮*/
	protected TextView mTvDuiHuan = null;
	/**信息与学分的分割线*/
	protected View mViewLine = null;
	/**产品的信息，根据服务器返回会有不同的信息*/
	protected TextView mTvInfo = null;
	/**拉生的显示设置*/
	protected ImageView mIvLaSheng = null;

	public DuiHuanChanPinAdapterItem(Context context) {
		super(context);
	}

	@Override
	public View myFindView(int position, View convertView) {
		// A new layout is inflated on each call and convertView is not used; the adapter only
		// calls this method when it has no view to reuse.
		View view = myGetResourceLayout(R.layout.item_listview_duihuanchanpin);
		mLlAll = (LinearLayout) view
				.findViewById(R.id.item_listview_duihuanchanpin_ll_all);
		mIvIcon = (ImageView) view
				.findViewById(R.id.item_listview_duihuanchanpin_iv_icon);
		mTvName = (TextView) view
				.findViewById(R.id.item_listview_duihuanchanpin_tv_name);
		mTvXueFen = (TextView) view
				.findViewById(R.id.item_listview_duihuanchanpin_tv_xuefen);
		mTvDuiHuan = (TextView) view
				.findViewById(R.id.item_listview_duihuanchanpin_tv_duihuan);
		mViewLine = view
				.findViewById(R.id.item_listview_duihuanchanpin_view_line);
		mTvInfo = (TextView) view
				.findViewById(R.id.item_listview_duihuanchanpin_tv_info);
		mIvLaSheng = (ImageView) view
				.findViewById(R.id.item_listview_duihuanchanpin_iv_lasheng);
		// Storing the holder as the tag lets the adapter retrieve it from a recycled view instead
		// of finding the children again.
		view.setTag(this);
		myFormatView();
		return view;
	}

	@Override
	public void myFormatView() {
		// Restores the placeholder picture and down arrow, and hides the line, info and arrow,
		// which mySetView shows only for gifts that have info.
		mIvIcon.setImageResource(R.drawable.picture);
		mTvName.setText("");
		mTvXueFen.setText("");
		mTvInfo.setText("");
		mViewLine.setVisibility(View.GONE);
		mTvInfo.setVisibility(View.GONE);
		mIvLaSheng.setImageResource(R.drawable.triangle_down);
		mIvLaSheng.setVisibility(View.GONE);
	}

}
