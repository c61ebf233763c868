/*
 * Holds one income row. myFindView inflates item_listview_zhangdanjilu, finds its time and content
 * text views, stores this holder in the view's tag for reuse and clears both texts. myFormatView
 * clears them again whenever a recycled row is rebound.
 */
package com.belnelia.teacher.activity.shouRuMingXi;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

/**
 * 
 * @ClassName: ShouRuMingXiAdapterItem
 * @Description:TODO(收入明细适配器的Item)
 * 
 */
public class ShouRuMingXiAdapterItem extends MyBaseAdapterItem {

    protected LinearLayout mLlAll = null;
    protected TextView mTvTime = null;
    protected TextView mTvContent = null;

    public ShouRuMingXiAdapterItem(Context context) {
        super(context);
    }

    @Override
    public View myFindView(int position, View convertView) {
        View view = myGetResourceLayout(R.layout.item_listview_zhangdanjilu);
        mTvTime = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_Time);
        mTvContent = (TextView) view.findViewById(R.id.item_listview_focus_teacher_tv_xuefen);
        
        view.setTag(this);
        myFormatView();
        return view;
    }

    @Override
    public void myFormatView() {
        // Blanking both fields keeps a recycled row from showing the previous record.
        mTvTime.setText("");
        mTvContent.setText("");
    }

}
