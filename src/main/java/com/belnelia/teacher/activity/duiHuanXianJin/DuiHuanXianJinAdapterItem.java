/*
 * Holds one time-and-content list row: myFindView inflates the row layout, keeps its two text
 * views and tags the view with this holder so a recycled row can hand it back.
 */
package com.belnelia.teacher.activity.duiHuanXianJin;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class DuiHuanXianJinAdapterItem extends MyBaseAdapterItem {
    
    protected LinearLayout mLlAll = null;
    protected TextView mTvTime = null;
    protected TextView mTvContent = null;

    public DuiHuanXianJinAdapterItem(Context context) {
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
        // Clears both texts so a reused row doesn't show the previous record before it is bound
        // again.
        mTvTime.setText("");
        mTvContent.setText("");
    }
}
