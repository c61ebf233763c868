/*
 * List adapter for income rows of JiFenJiLuItemJavaBean. mySetList stores the caller's list and
 * refreshes, and myInitItem creates or recycles a ShouRuMingXiAdapterItem through its view tag.
 * mySetView writes each bean's time and content into the row. The activity creates it as an
 * anonymous subclass.
 */
package com.belnelia.teacher.activity.shouRuMingXi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belnelia.teacher.javabean.JiFenJiLuItemJavaBean;
import com.belnelia.utils.baseadapter.MyBaseAdapterItem;
import com.belnelia.utils.baseadapter.MyBaseAdapterTT;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: ShouRuMingXiAdapterTT
 * @Description:TODO(收入明细适配器)
 * 
 */
public abstract class ShouRuMingXiAdapterTT extends MyBaseAdapterTT<ShouRuMingXiAdapterItem, JiFenJiLuItemJavaBean> {

    public ShouRuMingXiAdapterTT(Context context, Activity activity) {
        super(context, activity);
    }

    @Override
    public void mySetList(List<JiFenJiLuItemJavaBean> list) {
        // Null is ignored. Otherwise, with no cap, mList becomes the very list passed in, so rows
        // the caller adds later appear after the next notify.
        if (list != null) {
            mList = setMaxList(list);
            super.notifyDataSetChanged();
        }
    }

    private List<JiFenJiLuItemJavaBean> setMaxList(List<JiFenJiLuItemJavaBean> list) {
        // A cap of -1 keeps every row. Any other value keeps only the first mIntPicMaxCount rows;
        // for example, a cap of 2 on a 5-row list keeps rows 0 and 1.
        if (mIntPicMaxCount != -1) {
            List<JiFenJiLuItemJavaBean> tempList = new ArrayList<JiFenJiLuItemJavaBean>();
            for (int i = 0; i < list.size(); i++) {
                if (i < mIntPicMaxCount) {
                    tempList.add(list.get(i));
                }
            }
            list = tempList;
        }
        return list;
    }

    private int mIntPicMaxCount = -1;

    @Override
    public void myAddListData(int pages) {
    }

    @Override
    protected View myInitItem(int position, View convertView) {
        ShouRuMingXiAdapterItem myBaseAdapterItem = null;
        if (convertView == null) {
            myBaseAdapterItem = new ShouRuMingXiAdapterItem(mContext);
            convertView = myBaseAdapterItem.myFindView(position, convertView);

        } else {
            // A reused row is reset before setBaseItemT binds it again.
            myBaseAdapterItem = (ShouRuMingXiAdapterItem) convertView.getTag();
            myBaseAdapterItem.myFormatView();
        }
        setBaseItemT(myBaseAdapterItem, position, convertView);
        return convertView;
    }

    protected void mySetView(MyBaseAdapterItem myBaseAdapterItem, int position) {
    }

    protected void mySetOnClick(MyBaseAdapterItem myBaseAdapterItem, int position) {
    }

    @Override
    public void mySetView(JiFenJiLuItemJavaBean itemData, ShouRuMingXiAdapterItem myBaseAdapterItem, int position) {
        // A null time or content shows as blank text.
        myBaseAdapterItem.mTvTime.setText(itemData.time);
        myBaseAdapterItem.mTvContent.setText(itemData.content);
    }

    @Override
    public void mySetOnClick(JiFenJiLuItemJavaBean itemData, ShouRuMingXiAdapterItem myBaseAdapterItem, int position) {
    }

}
