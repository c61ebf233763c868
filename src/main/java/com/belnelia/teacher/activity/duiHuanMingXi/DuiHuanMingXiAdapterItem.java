/*
 * Holds one list row: myFindView inflates the row layout, keeps its time and content text views,
 * and tags the view with this holder so the adapter can get it back when the row is recycled.
 */
package com.belnelia.teacher.activity.duiHuanMingXi;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class DuiHuanMingXiAdapterItem extends MyBaseAdapterItem {
    
    protected LinearLayout mLlAll = null;
    protected TextView mTvTime = null;
    protected TextView mTvContent = null;

    public DuiHuanMingXiAdapterItem(Context context) {
        super(context);
    }

    @Override
    public View myFindView(int position, View convertView) {
        View MyView = myGetResourceLayout(R.layout.item_listview_zhangdanjilu);
        mTvTime = (TextView) MyView
                .findViewById(R.id.item_listview_focus_teacher_tv_Time);
        mTvContent = (TextView) MyView
                .findViewById(R.id.item_listview_focus_teacher_tv_xuefen);
        MyView.setTag(this);
        myFormatView();
        return MyView;
    }

    @Override
    public void myFormatView() {
        // Blanks both texts so a recycled row shows nothing stale before new data is bound.
        mTvTime.setText("");
        mTvContent.setText("");
    }
}
