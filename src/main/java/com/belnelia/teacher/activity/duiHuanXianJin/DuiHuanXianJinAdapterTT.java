/*
 * Feeds time-and-content records into a list. mySetList takes the whole list, caps it if a cap is
 * set, and triggers a redraw. myInitItem creates or recycles a DuiHuanXianJinAdapterItem for each
 * row and passes it to the base class's setBaseItemT. mySetView writes each record's time and
 * content into the row's text views.
 */
package com.belnelia.teacher.activity.duiHuanXianJin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

import java.util.ArrayList;
import java.util.List;

public abstract class DuiHuanXianJinAdapterTT extends MyBaseAdapterTT<DuiHuanXianJinAdapterItem, JiFenJiLuItemJavaBean> {

    /**
     * -1 means no cap; any other value keeps only that many leading rows.
     */
    private int mIntPicMaxCount = -1;
    public DuiHuanXianJinAdapterTT(Context context,Activity mActivity1) {
        super(context,mActivity1);
    }

    @Override
    public void mySetList(List<JiFenJiLuItemJavaBean> list) {
        // A null list is ignored, so the current rows stay and no redraw happens.
        if(list != null) {
            mList = setMaxList(list);
            super.notifyDataSetChanged();
        }
    }

    /**
     * setMaxList 设置最大加载数
     * @param list
     * @return list
     */
    private List<JiFenJiLuItemJavaBean> setMaxList(List<JiFenJiLuItemJavaBean> list) {
        // e.g. with a cap of 3, a list of 6 rows becomes a new list of rows 0 to 2; with -1 the
        // caller's own list is kept as mList.
        if(mIntPicMaxCount != -1 ) {
            ArrayList<JiFenJiLuItemJavaBean> tempList = new ArrayList<JiFenJiLuItemJavaBean>();
            for (int i = 0; i < list.size(); i++) {
                if(i < mIntPicMaxCount) {
                    tempList.add(list.get(i));
                }
            }
            return tempList;
        }
        return list;
    }

    @Override
    protected View myInitItem(int position, View convertView) {
        DuiHuanXianJinAdapterItem myBaseAdapterItem;
        // A null convertView needs a new row and holder; otherwise the holder stored in its tag is
        // reused and cleared before binding.
        if (convertView == null) {
            myBaseAdapterItem = new DuiHuanXianJinAdapterItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);
        } else {
            myBaseAdapterItem = (DuiHuanXianJinAdapterItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }

    
    protected void mySetView(MyBaseAdapterItem myBaseAdapterItem,int position) {
    }
    
    protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem,int position) {
    }

    @Override
    public void mySetView(JiFenJiLuItemJavaBean itemData, DuiHuanXianJinAdapterItem myBaseAdapterItem,
            int position) {
        // Copies the record's time and content strings straight into the row; no formatting is
        // applied.
        myBaseAdapterItem.mTvTime.setText(itemData.time);
        myBaseAdapterItem.mTvContent.setText(itemData.content);

    }

    @Override
    public void mySetOnClick(JiFenJiLuItemJavaBean itemData, DuiHuanXianJinAdapterItem myBaseAdapterItem,
            int position) {

    }

    @Override
    public void myAddListData(int pages) {

    }
}
