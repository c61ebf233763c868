/*
 * One system-message row holder for a ListView: it inflates the row layout, keeps the sender, time
 * and content TextViews, and stores itself as the row's tag so the adapter can get it back when
 * the row is recycled.
 */
package com.belnelia.teacher.activity.systemQuestion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;

public class SystemMessageAdapterItem extends MyBaseAdapterItem {

    protected ImageView mIvIcon = null;
    protected TextView mTvUser = null;
    protected TextView mTvTime = null;
    protected TextView mTvContent = null;

    public SystemMessageAdapterItem(Context context) {
        super(context);
    }

    @Override
    public View myFindView(int position, View convertView) {

        // convertView is ignored here and a new layout is always inflated; reuse is handled by the
        // adapter through the tag.
        View view = myGetResourceLayout(R.layout.listview_system_message);
        mTvUser = (TextView) view.findViewById(R.id.listview_system_message_item_tv_user);
        mTvTime = (TextView) view.findViewById(R.id.listview_system_message_item_tv_time);
        mTvContent = (TextView) view.findViewById(R.id.listview_system_message_item_tv_text);

        // The tag is what SystemMessageAdapterTT.myInitItem casts back to reuse this holder for a
        // recycled row.
        view.setTag(this);
        myFormatView();
        return view;
    }

    @Override
    public void myFormatView() {
        mTvUser.setText("师客家教宝");
        mTvTime.setText("");
        mTvContent.setText("");
    }
}
