/*
 * Fetches a question again from the intoQuestion6Api endpoint, stores it in the local chat tables
 * and opens the screen that fits its status. result copies the question and information objects
 * into a MyQuestionInfoBean. For status 1 or 2 it saves the question if its id is new, refreshes
 * the session row and starts ChatActivity with the bean. For status 3, 4 or 5 it does the same
 * storage, then reparses the whole reply as a MyQuestionListBean and, when that code is 1, records
 * any coaching reply and starts HistoryChatActivity for a result. The context passed in must be an
 * Activity, since result uses it both for the database helpers and to start screens.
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
import com.belnelia.teacher.javabean.MyQuestionListBean;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入问题（第六版）
 */
public abstract class MyApiIntoQuestion6ApiAt extends MyHttpBasePostAsyncTask {

    /**
     * Kept as an Activity, not a plain Context, because result calls startActivity and
     * startActivityForResult on it and passes it to each database helper.
     */
    public Activity mActivity = null;

    public MyApiIntoQuestion6ApiAt(Context context) {
        super(context, " 125点击进入问题（第六版）");
        // The cast throws ClassCastException at construction when the context is not an Activity,
        // such as an application context.
        mActivity = (Activity) context;
    }

    @Override
    protected String getUrl() {
        String url = MyServletUrls.UrlAddress + MyServletUrls.intoQuestion6Api_api;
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
                // Stays -1 when the key is absent, which matches no case and leaves the reply
                // unused.
                int code = -1;
                if (resultJson.has("code")) {
                    code = resultJson.getInt("code");
                }
                switch (code) {
                    case 1:
                        JSONObject questionJsonObject = null, infoJsonObject = null;
                        MyQuestionInfoBean question = new MyQuestionInfoBean();
                        // getJSONObject throws JSONException if either question or information is
                        // missing; the catch at the end then drops the whole reply, so nothing is
                        // stored and no screen opens.
                        questionJsonObject = resultJson.getJSONObject("question");
                        infoJsonObject = resultJson.getJSONObject("information");
                        // Each field is copied only when its key is present; an absent key leaves
                        // the bean's own default in place.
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
                        // Starts at -1, so a reply without status fits neither branch below: the
                        // bean is built but nothing is written and no screen opens. Any value
                        // outside 1 to 5 behaves the same way.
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
                            // The existence check is keyed by both the question id and the current
                            // user's uuid, so entering the same question twice inserts it only
                            // once, while the session row below is still refreshed on every entry.
                            boolean isQuestionExist = MySearchImpl.isMessageIdExist(mActivity,
                                                                                    question.qid,
                                                                                    MyAppLication.getUuId());
                            // 判断本地是否有该消息， 无则新增，否则不新增
                            if (!isQuestionExist) {
                                // qid must hold a decimal integer, possibly with surrounding
                                // spaces that trim removes; for example " 42 " is stored as 42.
                                // Any other text makes Integer.valueOf throw
                                // NumberFormatException, which the JSONException catch does not
                                // cover.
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
                            // 跳转---等待老师------
                            Intent intent = new Intent(mActivity, ChatActivity.class);
                            // Only the bean is passed on, under intent_key_for_question_info; for
                            // these two statuses no fu dao flag is added.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("intent_key_for_question_info", question);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        } else if (statusTemp == 3 || statusTemp == 4 || statusTemp == 5) {
                            // 3：解答中，4：解答完毕 5.金题辅导
                            MyLog.i(this, "数据请求成功，开始插入数据，问题ID：" + question.qid);
                            // Runs the same store-then-refresh steps as the waiting branch, before
                            // the reply is parsed a second time below.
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

                            // Reset here and set true only inside the callback when a coaching
                            // reply exists, so the bean sent to the history screen tells whether a
                            // thfd extra came with it.
                            question.isThfd = false;
                            // 解析返回数据中的辅导信息
                            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyQuestionListBean>() {

                                @Override
                                public void onSuccess(MyQuestionListBean data) {
                                    // The whole raw reply is parsed again into MyQuestionListBean;
                                    // data.code is checked before any navigation, and any value
                                    // other than 1 leaves the user on the current screen.
                                    switch (data.code) {
                                        case 1:
                                            // True only when coachStatus was read as 1; it travels
                                            // to the history screen as
                                            // intent_key_for_question_fu_dao.
                                            boolean isCanJinTi = false;
                                            if (question.coachStatus == 1) {
                                                isCanJinTi = true;
                                            }
                                            // 跳转---评价老师------
                                            Intent intent = new Intent(mActivity, HistoryChatActivity.class);
                                            Bundle bundle = new Bundle();
                                            // 判断是否有辅导消息
                                            if (data.coachModel != null) {
                                                // Built only when the parsed reply has a coach
                                                // model: content, audio and send time come from its
                                                // coach entry, and the photo from its image list.
                                                MyQuestionThfdInfoBean thfdInfoBean = new MyQuestionThfdInfoBean();
                                                thfdInfoBean.strContent = data.coachModel.coach.content;
                                                // Only the first image is kept; a null or empty list
                                                // leaves strPhoto at the bean's default.
                                                if (data.coachModel.imgs != null
                                                        && data.coachModel.imgs.size() != 0) {
                                                    thfdInfoBean.strPhoto = data.coachModel.imgs.get(0);
                                                }
                                                thfdInfoBean.strAudio = data.coachModel.coach.audio;
                                                thfdInfoBean.lsendTime = data.coachModel.coach.createTime;
                                                // Marks the question bean so the next screen can
                                                // tell a coaching reply was attached.
                                                question.isThfd = true;
                                                // 插入获取到会话表
                                                MyUpdateMessageImpl.updataQuestionThfd(mActivity,
                                                                                       thfdInfoBean,
                                                                                       question.qid);
                                                // The thfd extra is added only in this branch, so
                                                // the history screen gets it only when a coaching
                                                // reply exists.
                                                bundle.putSerializable("thfd", thfdInfoBean);

                                            }

                                            bundle.putSerializable("intent_key_for_question_info",
                                                                   question);
                                            // Sends the fu dao flag computed above alongside the
                                            // question bean.
                                            bundle.putBoolean("intent_key_for_question_fu_dao",
                                                              isCanJinTi);
                                            intent.putExtras(bundle);
                                            // request code 1, as the list's own start of this screen: its RESULT_OK reloads the list
                                            mActivity.startActivityForResult(intent, 1);
                                            break;

                                        default:
                                            break;
                                    }
                                }

                                // A failed parse does nothing: the database writes above stay in
                                // place, no screen opens and no error is shown.
                                @Override
                                public void onFailure(int errorCode, String errorString) {
                                }
                            });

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
