package com.belnelia.teacher.utils.dialog.setgiftinfo;

public class SetGiftInfoItemData {

    public SetGiftInfoItemData() {
    }

    /**
     * These are shown as labels, then overwritten with the entered values when OK is accepted.
     */
    public String mStrName = null,// 姓名,
            mStrPhone = null,// 电话
            mStrAddress = null;// 地址

    public String mStrNameInfo = null,// 姓名内容
            mStrPhoneInfo = null,// 电话内容
            mStrAddressInfo = null;// 地址内容

    /**
     * These are put into the edit fields as text rather than as hints, so they are read back as
     * input unless cleared.
     */
    public String mStrNameInfoHint = null,// 姓名内容显示提示
            mStrPhoneInfoHint = null,// 电话内容显示提示
            mStrAddressInfoHint = null;// 地址内容显示提示

    public String myOk = "确定",// 确定
            myOther = "其它",// 其它
            myCancel = "取消";// 取消
}
