/*
 * Re-enters a question through the intoQuestionApi endpoint, saving it locally and usually opening
 * its screen. result copies the question and information objects into a MyQuestionInfoBean. For
 * status 1 or 2 it stores the question if new, refreshes the session row and, unless mIsNeedGo2 is
 * false, starts ChatActivity. For status 3, 4 or 5 it also builds a per-student history table from
 * the pages array and always starts HistoryChatActivity with the bean and a fu dao flag. The
 * context must be an Activity, because result starts screens from it and passes it to the database
 * helpers.
 */
package com.belnelia.teacher.httpserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnelia.teacher.activity.history.HistoryChatActivity;
import com.belnelia.teacher.activity.mychat.ChatActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.utils.SaveChatInfoUtil;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 再次进入问题 API
 */
public abstract class MyApiIntoQuestionAt extends MyHttpBasePostAsyncTask {

    /**
     * Cast from the constructor's context; a non-Activity context throws ClassCastException when
     * the task is built.
     */
    public Activity mActivity = null;
    /**
     * Controls only the status 1 and 2 branch: false keeps the data refresh but skips opening
     * ChatActivity. Statuses 3 to 5 open their screen regardless.
     */
    public boolean mIsNeedGo2 = true;

    /**
     * Defaults mIsNeedGo2 to true, so this form always navigates after a successful reply.
     */
    public MyApiIntoQuestionAt(Context context) {
        super(context, " 再次进入问题 API");
        mActivity = (Activity) context;
        mIsNeedGo2 = true;
    }

    /**
     * Passing false refreshes the local records for a waiting question without leaving the current
     * screen.
     */
    public MyApiIntoQuestionAt(Context context, boolean isNeedGo2) {
        super(context, " 再次进入问题 API");
        mActivity = (Activity) context;
        mIsNeedGo2 = isNeedGo2;
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.intoQuestionApi_api;
        return setUrlParams(url, null);
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    @Override
    protected void result(String result) {
        if (!MyString.isEmptyStr(result)) {
            try {
                JSONObject resultJson = new JSONObject(result);
                MyLog.i(this, "再次进入问题：" + result);
                // Stays -1 when code is missing, which falls to default and ignores the reply.
                int code = -1;
                if (resultJson.has("code")) {
                    code = resultJson.getInt("code");
                }
                switch (code) {
                    case 1:
                        JSONObject questionJsonObject = null, infoJsonObject = null;
                        MyQuestionInfoBean question = new MyQuestionInfoBean();
                        // A missing question or information object throws JSONException, caught at
                        // the end, so nothing is saved or opened.
                        questionJsonObject = resultJson.getJSONObject("question");
                        infoJsonObject = resultJson.getJSONObject("information");
                        if (questionJsonObject.has("qid")) {
                            question.qid = questionJsonObject.getString("qid");
                        }
                        if (questionJsonObject.has("uid")) {
                            question.stu_id = questionJsonObject.getInt("uid");
                        }
                        if (infoJsonObject.has("teaIcon")) {
                            question.strTeaIcon = infoJsonObject.getString("teaIcon");
                        }
                        if (infoJsonObject.has("teaNickName")) {
                            question.strTeaNickName = infoJsonObject.getString("teaNickName");
                        }
                        if (infoJsonObject.has("stuIcon")) {
                            question.strStuIcon = infoJsonObject.getString("stuIcon");
                        }
                        if (infoJsonObject.has("stuNickName")) {
                            question.strStuNickName = infoJsonObject.getString("stuNickName");
                        }
                        if (questionJsonObject.has("content")) {
                            question.strContent = questionJsonObject.getString("content");
                        }
                        if (questionJsonObject.has("photo")) {
                            question.strPhoto = questionJsonObject.getString("photo");
                        }
                        if (questionJsonObject.has("audio")) {
                            question.strAudio = questionJsonObject.getString("audio");
                        }
                        // Stays -1 when status is absent; that, or any value outside 1 to 5,
                        // builds the bean but writes nothing and opens no screen.
                        int statusTemp = -1;
                        if (questionJsonObject.has("status")) {
                            statusTemp = questionJsonObject.getInt("status");
                            question.status = statusTemp;
                        }
                        if (questionJsonObject.has("coachStatus")) {
                            int coachStatusTemp = questionJsonObject.getInt("coachStatus");
                            question.coachStatus = coachStatusTemp;
                        }

                        // 1：等待抢答，2：抢答成功，等待解答，3：解答中，4：解答完毕
                        if (statusTemp == 1 || statusTemp == 2) {
                            // Checked by question id and current uuid so a repeat entry does not
                            // insert the question twice; the session row below is refreshed on
                            // every entry.
                            boolean isQuestionExist = MySearchImpl.isMessageIdExist(mActivity,
                                                                                    question.qid,
                                                                                    MyAppLication.getUuId());
                            // 判断本地是否有该消息， 无则新增，否则不新增
                            if (!isQuestionExist) {
                                // qid must parse as an integer after trimming, for example "17 "
                                // becomes 17; other text throws NumberFormatException, which is
                                // outside the JSONException catch.
                                MySaveChatMessageImpl.saveQuestion2DB(mActivity,
                                                                      Integer.valueOf(question.qid.trim()),
                                                                      question.strContent, question.strPhoto,
                                                                      question.strAudio);
                            }

                            // 更新会话表
                            MyUpdateMessageImpl.updataQuestion(mActivity,
                                                               String.valueOf(question.stu_id),
                                                               question.strTeaIcon,
                                                               question.strTeaNickName,
                                                               question.strStuIcon,
                                                               question.strStuNickName, question.qid);

                            if (mIsNeedGo2) {
                                // 跳转---等待老师------
                                Intent intent = new Intent(mActivity, ChatActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("intent_key_for_question_info", question);
                                intent.putExtras(bundle);
                                mActivity.startActivity(intent);
                            }

                        } else if (statusTemp == 3 || statusTemp == 4 || statusTemp == 5) {
                            // 3：解答中，4：解答完毕 5.金题辅导
                            MyLog.i(this, "数据请求成功，开始插入数据，问题ID：" + question.qid);
                            // Runs the same store-then-refresh steps as the waiting branch before
                            // the history rows are written.
                            boolean isQuestionExist = MySearchImpl.isMessageIdExist(mActivity,
                                                                                    question.qid,
                                                                                    MyAppLication.getUuId());
                            // 判断本地是否有该消息， 无则新增，否则不新增
                            if (!isQuestionExist) {
                                MySaveChatMessageImpl.saveQuestion2DB(mActivity,
                                                                      Integer.valueOf(question.qid.trim()),
                                                                      question.strContent, question.strPhoto,
                                                                      question.strAudio);
                            }

                            // 更新会话表
                            MyUpdateMessageImpl.updataQuestion(mActivity,
                                                               String.valueOf(question.stu_id),
                                                               question.strTeaIcon,
                                                               question.strTeaNickName,
                                                               question.strStuIcon,
                                                               question.strStuNickName, question.qid);

                            // 解析数据，保存到数据库中
                            JSONArray listJsonArray = resultJson.getJSONArray("pages");
                            // getJSONArray throws JSONException when pages is missing, which
                            // aborts after the writes above and before any navigation; an empty
                            // array only skips table building, and the history screen still opens.
                            if (listJsonArray != null && listJsonArray.length() > 0) {
                                // 动态创建对应的数据表，并插入获取到的列表数据
                                SaveChatInfoUtil.buildTable4ChatHistory(mActivity,
                                                                        String.valueOf(question.stu_id),
                                                                        listJsonArray);
                                MyLog.i(this, "表创建完毕，调用。");
                            } else {
                                MyLog.i(this, "数据为空。");
                            }

                            // True only when coachStatus was read as 1; it is passed below as
                            // intent_key_for_question_fu_dao.
                            boolean isCanJinTi = false;
                            if (question.coachStatus == 1) {
                                isCanJinTi = true;
                            }
                            // 跳转---评价老师------
                            Intent intent = new Intent(mActivity, HistoryChatActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("intent_key_for_question_info", question);
                            bundle.putBoolean("intent_key_for_question_fu_dao", isCanJinTi);
                            intent.putExtras(bundle);
                            // Unlike MyApiIntoQuestion6ApiAt, this uses startActivity, so no
                            // result comes back to the caller, and no thfd extra is sent.
                            mActivity.startActivity(intent);
                        }

                        break;

                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
