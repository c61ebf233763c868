/*
 * Binds the gift info layout's three labels, three edit boxes and three buttons, and turns button
 * clicks into abstract callbacks that a subclass implements. The constructor looks up the views,
 * hides OK and Cancel, and shows or hides Other through setVisibilityOther. setSetGiftInfoItemData
 * later fills the texts, reveals the buttons whose captions are non-empty and keeps the data
 * object, so that getEditTextInfo can write the user's entries back into it.
 */
package com.belnelia.teacher.utils.dialog.setgiftinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.utils.string.MyString;

public abstract class SetGiftInfoItemView implements View.OnClickListener {
    public TextView myTv_name = null,// 姓名
            myTv_phone = null,// 电话
            myTv_address = null;// 地址

    public EditText myEdit_nameInfo = null,// 姓名内容
            myEdit_phoneInfo = null,// 电话内容
            myEdit_addressInfo = null;// 地址内容

    public Button myBtnCancel = null,// 取消
            myBtnOther = null,// 其它
            myBtnOK = null;// 确定
    // 记录数据
    private SetGiftInfoItemData mItemData = null;

    public SetGiftInfoItemView(View layoutView) {

        myTv_name = (TextView) layoutView.findViewById(R.id.dialog_item_set_gift_info_tv_name);
        myTv_phone = (TextView) layoutView.findViewById(R.id.dialog_item_set_gift_info_tv_phone);
        myTv_address = (TextView) layoutView.findViewById(R.id.dialog_item_set_gift_info_tv_address);
        myEdit_nameInfo = (EditText) layoutView.findViewById(R.id.dialog_item_set_gift_info_edit_name_info);
        myEdit_phoneInfo = (EditText) layoutView.findViewById(R.id.dialog_item_set_gift_info_edit_phone_info);
        myEdit_addressInfo = (EditText) layoutView.findViewById(R.id.dialog_item_set_gift_info_edit_address_info);

        myBtnCancel = (Button) layoutView.findViewById(R.id.dialog_item_set_gift_info_btn_cancel);
        myBtnOther = (Button) layoutView.findViewById(R.id.dialog_item_set_gift_info_btn_qita);
        myBtnOK = (Button) layoutView.findViewById(R.id.dialog_item_set_gift_info_btn_ok);
        // OK and Cancel start hidden and appear only when setSetGiftInfoItemData finds a non-empty
        // caption for them.
        myBtnCancel.setVisibility(View.GONE);
        if (setVisibilityOther()) {
            myBtnOther.setVisibility(View.VISIBLE);
        } else {
            myBtnOther.setVisibility(View.GONE);
        }
        myBtnOK.setVisibility(View.GONE);

        myBtnOK.setOnClickListener(this);
        myBtnOther.setOnClickListener(this);
        myBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, so only the three buttons registered above reach a callback, and
        // any other id is ignored.
        switch (view.getId()) {
            case R.id.dialog_item_set_gift_info_btn_ok:

                onClickOk(view);

                break;
            case R.id.dialog_item_set_gift_info_btn_cancel:

                onClickCancle(view);

                break;
            case R.id.dialog_item_set_gift_info_btn_qita:

                onClickOther(view);

                break;

            default:
                break;
        }
    }

    /**
     * Each label and edit box is overwritten only when its field is non-empty, so null fields keep
     * the layout's own text; the edit boxes get the *InfoHint values as their text.
     */
    public void setSetGiftInfoItemData(SetGiftInfoItemData itemData) {
        mItemData = itemData;
        if (!MyString.isEmptyStr(itemData.mStrName)) {// 姓名,
            myTv_name.setText(itemData.mStrName);
        }
        if (!MyString.isEmptyStr(itemData.mStrPhone)) {// 电话
            myTv_phone.setText(itemData.mStrPhone);
        }
        if (!MyString.isEmptyStr(itemData.mStrAddress)) {// 地址
            myTv_address.setText(itemData.mStrAddress);
        }

        if (!MyString.isEmptyStr(itemData.mStrNameInfoHint)) {// 姓名内容
            myEdit_nameInfo.setText(itemData.mStrNameInfoHint);
        }
        if (!MyString.isEmptyStr(itemData.mStrPhoneInfoHint)) {// 电话内容
            myEdit_phoneInfo.setText(itemData.mStrPhoneInfoHint);
        }
        if (!MyString.isEmptyStr(itemData.mStrAddressInfoHint)) {// 地址内容
            myEdit_addressInfo.setText(itemData.mStrAddressInfoHint);
        }
        // myOk has a non-empty default in SetGiftInfoItemData, so OK becomes visible unless the
        // caller clears that caption.
        if (!MyString.isEmptyStr(itemData.myOk)) {// 确定
            myBtnOK.setText(itemData.myOk);
            myBtnOK.setVisibility(View.VISIBLE);
        }
        if (!MyString.isEmptyStr(itemData.myOther)) {// 其它
            myBtnOther.setText(itemData.myOther);
            myBtnOther.setVisibility(View.VISIBLE);
        }

        // This runs after the caption step, so setVisibilityOther decides last: if it returns
        // false, Other stays gone even when myOther is non-empty.
        if (setVisibilityOther()) {
            myBtnOther.setVisibility(View.VISIBLE);
        } else {
            myBtnOther.setVisibility(View.GONE);
        }
        if (!MyString.isEmptyStr(itemData.myCancel)) {// 取消
            myBtnCancel.setText(itemData.myCancel);
            myBtnCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses override this to hide Other; it is read both in the constructor and in
     * setSetGiftInfoItemData.
     */
    public boolean setVisibilityOther() {
        return true;// false，不显示，直接为gone
    }

    /**
     * Writes the trimmed edit text over mStrName, mStrPhone and mStrAddress, for example " abc "
     * becomes "abc", and leaves every other field as it was.
     */
    public SetGiftInfoItemData getEditTextInfo() {
        if (mItemData == null) {
            mItemData = new SetGiftInfoItemData();
        }
        mItemData.mStrName = myEdit_nameInfo.getText().toString().trim();
        mItemData.mStrPhone = myEdit_phoneInfo.getText().toString().trim();
        mItemData.mStrAddress = myEdit_addressInfo.getText().toString().trim();
        return mItemData;
    }

    protected abstract void onClickCancle(View view);

    protected abstract void onClickOk(View view);

    protected abstract void onClickOther(View view);
}
