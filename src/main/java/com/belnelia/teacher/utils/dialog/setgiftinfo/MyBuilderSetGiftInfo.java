/*
 * Builds a dialog for entering a name, phone and address by wiring the gift info layout through an
 * anonymous SetGiftInfoItemView. The constructor asks the subclass for initial data with
 * setItemDataOne, and initView binds that data into the view and routes each button to its
 * listener and dialog.cancel. On OK the typed values are checked, and only when all three are
 * non-empty are they passed to setOnClickBtnOk.
 */
package com.belnelia.teacher.utils.dialog.setgiftinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.belnelia.teacher.R;
import com.belnelia.utils.dialog.MyBaseBuilder;
import com.belnelia.utils.dialog.MyBaseDialog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

public abstract class MyBuilderSetGiftInfo extends MyBaseBuilder {
    protected SetGiftInfoItemData itemData = null;
    protected Activity mActivity = null;
    private SetGiftInfoItemView mMyBuilderSetGiftInfoView = null;

    public MyBuilderSetGiftInfo(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        // setItemDataOne runs inside this constructor, before a subclass's own field initialisers,
        // so it can only use state available then; a null result is allowed and just skips binding
        // in initView.
        itemData = setItemDataOne();
    }

    @Override
    public int setResource() {
        return R.layout.dialog_item_set_gift_info;
    }

    public boolean setVisibilityOtherBtn() {
        return true;
    }

    @Override
    public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
        mMyBuilderSetGiftInfoView = new SetGiftInfoItemView(layoutView) {

            @Override
            public boolean setVisibilityOther() {
                return MyBuilderSetGiftInfo.this.setVisibilityOtherBtn();
            }

            @Override
            protected void onClickOk(View view) {
                // Replaces itemData with the view's data object after the trimmed edit text is
                // written into it, so whitespace-only input counts as empty below.
                itemData = getEditTextInfo();
                if ((itemData != null) && (!MyString.isEmptyStr(itemData.mStrAddress)) && !MyString.isEmptyStr(itemData.mStrName) && !MyString.isEmptyStr(itemData.mStrPhone)) {
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    // Order is positive listener, then cancel, then setOnClickBtnOk, so the
                    // subclass callback runs after the dialog is closed; on failed validation the
                    // toast shows and the dialog stays open.
                    dialog.cancel();
                    setOnClickBtnOk(itemData);
                } else {
                    MyToast.showToast("信息不能为空！");
                }
            }

            @Override
            protected void onClickOther(View view) {
                if (neutralButtonClickListener != null) {
                    neutralButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
                dialog.cancel();
            }

            @Override
            protected void onClickCancle(View view) {
                if (negativeButtonClickListener != null) {
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.cancel();
            }
        };
        // With null data the view keeps its constructor state: OK and Cancel stay hidden and only
        // Other may show.
        if (itemData != null) {
            mMyBuilderSetGiftInfoView.setSetGiftInfoItemData(itemData);
        }
        dialog.setContentView(layoutView);
        return dialog;
    }

    public abstract SetGiftInfoItemData setItemDataOne();

    public abstract void setOnClickBtnOk(SetGiftInfoItemData info);
}
