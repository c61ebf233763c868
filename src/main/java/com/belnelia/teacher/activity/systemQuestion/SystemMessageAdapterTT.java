/*
 * Adapter for system messages. It stores the list it is given, optionally capped to a maximum
 * count, and reuses row holders through the view tag. It binds each item's content and a relative
 * send time. Subclasses supply the paging and click hooks.
 */
package com.belnelia.teacher.activity.systemQuestion;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.teacher.javabean.SystemMessageItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class SystemMessageAdapterTT extends MyBaseAdapterTT<SystemMessageAdapterItem, SystemMessageItemJavaBean> {
    /**
     * Maximum number of items kept from a list passed to mySetList; -1 keeps the whole list.
     */
    private int mIntPicMaxCount = -1;// -1 表示不限制个数

    public SystemMessageAdapterTT(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public void mySetList(List<SystemMessageItemJavaBean> list) {

        // A null list is ignored, and the current rows and display stay as they are.
        if (list != null) {
            mList = setMaxList(list);
            super.notifyDataSetChanged();
        }
    }

    /**
     * With the cap set, the first mIntPicMaxCount items are copied into a new list, so a cap of 3
     * on 10 items keeps items 0 to 2. With -1, the caller's own list object is returned and
     * stored.
     */
    private List<SystemMessageItemJavaBean> setMaxList(List<SystemMessageItemJavaBean> list) {
        if (mIntPicMaxCount != -1) {
            ArrayList<SystemMessageItemJavaBean> tempList = new ArrayList<SystemMessageItemJavaBean>();

            for (int i = 0; i < list.size(); i++) {
                if (i < mIntPicMaxCount) {
                    tempList.add(list.get(i));
                } else {
                    break;
                }
            }
            return tempList;
        } else {
            return list;
        }
    }

    @Override
    public void myAddListData(int pages) {

    }


    @Override
    protected View myInitItem(int position, View convertView) {

        SystemMessageAdapterItem myBaseAdapterItem;

        // A new row gets a fresh holder. A recycled row gets its holder back from the tag and is
        // reset by myFormatView, so text from the previous item never shows through before
        // setBaseItemT runs.
        if (convertView == null) {
            myBaseAdapterItem = new SystemMessageAdapterItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);
        } else {
            myBaseAdapterItem = (SystemMessageAdapterItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }

        setBaseItemT(myBaseAdapterItem, position, convertView);

        return convertView;
    }

    protected void mySetView(MyBaseAdapterItem item, int position) {
    }

    protected void mySetOnClick(final MyBaseAdapterItem item, final int position) {
    }

    @Override
    public void mySetView(final SystemMessageItemJavaBean itemData, final SystemMessageAdapterItem myBaseAdapterItem, final int position) {
        // 距发送时间的秒数
        long sendtime = (System.currentTimeMillis() - itemData.createTime)/1000;
        // createTime is in milliseconds, so the difference is divided by 1000 to get seconds. A
        // createTime in the future gives a negative value and also shows "刚刚".
        if(sendtime < 60) {
            myBaseAdapterItem.mTvTime.setText("刚刚");
        }else if(sendtime >= 60 && sendtime < 60*60){
            // Minutes are sendtime/60 + 1, so 150 s gives 150/60 = 2, plus 1 = "3分钟前".
            myBaseAdapterItem.mTvTime.setText((sendtime/60+1) + "分钟前");
        }else if(sendtime >= 60*60 && sendtime < 24*60*60){
            // Hours round up: 3700 s gives "2小时前", and exactly 3600 s gives "1小时前".
            myBaseAdapterItem.mTvTime.setText(((sendtime + 60*60 - 1)/60/60) + "小时前");
        }else {
            // Anything 24 hours old or older shows the calendar date of createTime, in the
            // device's default time zone.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String str_Time =  sDateFormat.format(new Date(itemData.createTime));
            myBaseAdapterItem.mTvTime.setText(str_Time);
        }
        myBaseAdapterItem.mTvContent.setText(itemData.content);
    }

    public void mySetOnClick(final JiFenJiLuItemJavaBean itemData,
                             final SystemMessageAdapterItem myBaseAdapterItem, final int position) {
    }
}
