/*
 * Holds one chat message record with public fields plus getters and setters: the teacher id, a
 * local id, a message id and the IM-returned message id, the direction, type, playback duration,
 * content, media address and send time. Because the fields are public, the accessors and direct
 * field access read and write the same values.
 */
package com.belnelia.teacher.javabean.domain;

public class MsgExData {

    public int mId;
    public String mTeacherId;                          // 老师id
    public int mMessageId;                             // 消息id
    /**
     * Stored as a plain int; nothing here restricts it to 0 or 1.
     */
    public int mIsReceive;                             // 是否接收 0：发出，1：接收
    public int mType;                                  // 消息类型：文字、视频、语音
    public int mDuration;                              // 视频、语音的播放时长
    public String mContent;                            // 内容
    public String mMyUrl;                              // 视频、语音的地址
    /**
     * Boxed Long, so it can be null; unboxing getSendTime into a long would then throw
     * NullPointerException.
     */
    public Long mSendTime;                             // 消息发送时间
    public String mMsgId;                              // 消息id（im返回）

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getTeacherId() {
        return mTeacherId;
    }

    public void setTeacherId(String mTeacherId) {
        this.mTeacherId = mTeacherId;
    }

    public int getMessageId() {
        return mMessageId;
    }

    public void setMessageId(int mMessageId) {
        this.mMessageId = mMessageId;
    }

    public int getIsReceive() {
        return mIsReceive;
    }

    public void setIsReceive(int mIsReceive) {
        this.mIsReceive = mIsReceive;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public String getMyUrl() {
        return mMyUrl;
    }

    public void setMyUrl(String mMyUrl) {
        this.mMyUrl = mMyUrl;
    }

    public Long getSendTime() {
        return mSendTime;
    }

    public void setSendTime(Long mSendTime) {
        this.mSendTime = mSendTime;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * The parameter value is stored as the duration.
     */
    public void setDuration(int mIsRead) {
        this.mDuration = mIsRead;
    }

    /**
     * The accessors for mMsgId keep the m prefix, unlike every other accessor in this class.
     */
    public String getmMsgId() {
        return mMsgId;
    }

    public void setmMsgId(String mMsgId) {
        this.mMsgId = mMsgId;
    }

   
}
