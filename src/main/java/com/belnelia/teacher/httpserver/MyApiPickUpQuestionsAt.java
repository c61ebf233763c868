/*
 * Handles the reply when a teacher takes a question. On code 1 it copies the question and both
 * users' profile fields into a MyQuestionInfoBean and saves the question locally unless it is
 * already there. It then refreshes the conversation list entry, clears the Easemob conversation
 * with the student, sends an opening text and opens ChatActivity with the bean. Any other code
 * only shows the server's message. Each of these steps uses the Activity the constructor casts
 * from its context.
 */
package com.belnelia.teacher.httpserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.easemob.chat.EMChatManager;
import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.mychat.ChatActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySaveChatMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.entity.dbInfo.MyUpdateMessageImpl;
import com.belnelia.teacher.entity.servlet.MyServletUrls;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.utils.chat.SendTheFirstWords;
import com.belnelia.utils.httpbase.MyHttpBasePostAsyncTask;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyApiPickUpQuestionsAt extends MyHttpBasePostAsyncTask {
    private Activity mActivity;

    public MyApiPickUpQuestionsAt(Context context) {
        super(context, " 老师接题 API");

        // The cast throws ClassCastException unless the caller passes an Activity as the context.
        mActivity = (Activity) context;
    }

    @Override
    protected String getUrl() {
        String strUrl = MyServletUrls.UrlAddress + MyServletUrls.pickUpQuestionApi_api;

        strUrl = setUrlParams(strUrl, null);

        return strUrl;
    }

    /**
     * 这里返回代码是否显示 ProgressDialog
     *
     * @return 是否显示ProgressDialog
     */
    @Override
    protected boolean getIsShowProgressDialog() {
        return true;
    }

    @Override
    protected void result(String result) {
        // An empty reply is ignored with no feedback.
        if (!MyString.isEmptyStr(result)) {

            try {
                JSONObject resultJSONObject = new JSONObject(result);

                // When absent, code defaults to -1 and message to an empty string, so a reply with
                // no code reaches the default branch and toasts an empty text.
                int code = -1;
                if (resultJSONObject.has("code")) {
                    code = resultJSONObject.getInt("code");
                }

                String strMessage = "";
                if (resultJSONObject.has("message")) {
                    strMessage = resultJSONObject.getString("message");
                }

                // The question and information objects stay null when their keys are missing, and
                // only case 1 reads them.
                JSONObject questionJsonObject = null;
                if (resultJSONObject.has("question")) {
                    questionJsonObject = resultJSONObject.getJSONObject("question");
                }

                JSONObject informationJsonObject = null;
                if (resultJSONObject.has("information")) {
                    informationJsonObject = resultJSONObject.getJSONObject("information");
                }

                // The bean is created for every reply but filled only on code 1, and only from the
                // keys that are present; every other field keeps the bean's default.
                MyQuestionInfoBean myQuestionInfoBean = new MyQuestionInfoBean();

                switch (code) {
                    case 1:

                        if (questionJsonObject.has("audio")) {
                            myQuestionInfoBean.strAudio = questionJsonObject.getString("audio");
                        }

                        if (questionJsonObject.has("content")) {
                            myQuestionInfoBean.strContent = questionJsonObject.getString("content");
                        }

                        if (questionJsonObject.has("photo")) {
                            myQuestionInfoBean.strPhoto = questionJsonObject.getString("photo");
                        }

                        if (questionJsonObject.has("qid")) {
                            myQuestionInfoBean.qid = questionJsonObject.getString("qid");
                        }

                        if (questionJsonObject.has("uid")) {
                            // The question's uid is stored as stu_id; it names the chat
                            // conversation, the list update and the recipient of the opening text
                            // below.
                            myQuestionInfoBean.stu_id = questionJsonObject.getInt("uid");
                        }

                        if (questionJsonObject.has("status")) {
                            myQuestionInfoBean.status = questionJsonObject.getInt("status");
                        }

                        if (informationJsonObject.has("teaIcon")) {
                            myQuestionInfoBean.strTeaIcon = informationJsonObject.getString("teaIcon");
                        }

                        if (informationJsonObject.has("teaNickName")) {
                            myQuestionInfoBean.strTeaNickName = informationJsonObject.getString("teaNickName");
                        }

                        if (informationJsonObject.has("stuNickName")) {
                            myQuestionInfoBean.strStuNickName = informationJsonObject.getString("stuNickName");
                        }

                        if (informationJsonObject.has("stuIcon")) {
                            myQuestionInfoBean.strStuIcon = informationJsonObject.getString("stuIcon");
                        }

                        // Saving is skipped when the qid already exists for the current uuid, so
                        // taking the same question twice stores it once. The saved id is qid
                        // trimmed and parsed with Integer.valueOf, so " 57" is saved as 57.
                        if (!MySearchImpl.isMessageIdExist(mActivity, myQuestionInfoBean.qid, MyAppLication.getUuId())) {
                            //存储问题信息到本地数据库
                            MySaveChatMessageImpl.saveQuestion2DB(mActivity, Integer.valueOf(myQuestionInfoBean.qid.trim()), myQuestionInfoBean.strContent, myQuestionInfoBean.strPhoto, myQuestionInfoBean.strAudio);
                        }

                        //更新通话列表信息
                        MyUpdateMessageImpl.updataQuestion(mActivity, myQuestionInfoBean.stu_id + "", myQuestionInfoBean.strTeaIcon, myQuestionInfoBean.strTeaNickName, myQuestionInfoBean.strStuIcon, myQuestionInfoBean.strStuNickName, myQuestionInfoBean.qid);

                        //数据交互列表清除聊天项
                        EMChatManager.getInstance().clearConversation(myQuestionInfoBean.stu_id + "");

                        // The preference value is set to 1 on every successful pickup, before the
                        // chat screen opens.
                        MyPreference.getInstance().setQuestionSX(1L);

                        // The opening text comes from the the_begin_chat string resource and is
                        // sent to the student for this qid before ChatActivity starts.
                        SendTheFirstWords.sendTheFirstText(mActivity, myQuestionInfoBean.stu_id, mActivity.getResources().getString(R.string.the_begin_chat), myQuestionInfoBean.qid);

                        //跳转到聊天页面
                        Intent intent = new Intent(mActivity, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        // ChatActivity receives the bean as a Serializable under this key.
                        bundle.putSerializable("intent_key_for_question_info", myQuestionInfoBean);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);

                        break;

                    default:
                        // For any code but 1 nothing is saved or opened; only the server message
                        // is shown and the code is logged.
                        MyToast.showToast(strMessage);
                        MyLog.d(this, "code值为" + code);
                        break;
                }


            } catch (JSONException e) {
                // Malformed JSON is only printed, and the user sees no toast.
                e.printStackTrace();
            }
        }
    }
}
