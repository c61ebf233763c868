package com.belnelia.teacher.utils.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.myMessage.MyMessageTabActivity;
import com.belnelia.teacher.application.AppActivitysManager;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.broadcast.MySendBroadcast;
import com.belnelia.teacher.entity.dbInfo.MyDeleteMessageImpl;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiIntoQuestionAt;
import com.belnelia.teacher.utils.MyNotificationUtil;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理透传的结果
 */
public class HandleCMDAction {

    public static Context mContext;

    /**
     * Dispatches one CMD message by its action string. Actions not listed in CMDActionValues fall
     * through with no effect. The context is stored in the static mContext, which later branches
     * use for intents and broadcasts.
     */
    public static void handleCMDAction(Context context, EMMessage message){

        mContext = context;
        final CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();

        String action = cmdMsgBody.action;
        MyLog.d("aaaa","action = "+action);

        //ext
        String attr_qid = null;
        String attr_sid = null;
        String attr_monthly = null;
        // -100 marks "star absent". The systemApprove branch only touches class status when this
        // value was replaced.
        int attr_star = -100;


        // Reads qid, sid, monthly and star with a null default, so an absent key leaves the local
        // null. A non-numeric star throws NumberFormatException, which this catch does not cover.
        try{

            if(message.getStringAttribute("qid", null) != null){
                attr_qid = message.getStringAttribute("qid");
            }

            if(message.getStringAttribute("sid", null) != null){
                attr_sid = message.getStringAttribute("sid");
            }

            if(message.getStringAttribute("monthly", null) != null){
                attr_monthly = message.getStringAttribute("monthly");
            }

            if (message.getStringAttribute("star", null) != null) {
                attr_star = Integer.valueOf(message.getStringAttribute("star"));
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

        if(action.equals(CMDActionValues.ACTION_SYSTEM)){
            //系统消息
            //未读数量
            int un = MyPreference.getInstance().getUnReadTask();
            MyPreference.getInstance().setUnReadTask(un+1);
            //发送广播
            new MySendBroadcast("unreadsystemmessage" , getCurrentActivity()).sendBC();
            //发送通知栏
            Intent intent = new Intent(mContext, MyMessageTabActivity.class);
            MyNotificationUtil myNotificationUtil = new MyNotificationUtil(getCurrentActivity(), "系统消息", "您有一条新的系统消息", com.belnelia.teacher.R.drawable.icon_96, intent);
            long c = System.currentTimeMillis() - myNotificationUtil.mFirstTime;
            if (c >= 2000) {
                myNotificationUtil.sendNotification();
            }
        }else if(action.equals(CMDActionValues.ACTION_UPLOAD)){

            Gson gson = new Gson();
            // Needs a numeric qid attribute, since save2json4server parses it with
            // Integer.valueOf.
            String chat4server = gson.toJson(Upload2ServerUtil.save2json4server(mContext,attr_qid));
            // Wraps the serialized array as the request body. For example, two stored messages
            // give {"list":[{...},{...}]}.
            chat4server = "{\"list\":" + chat4server + "}";
            MyLog.i("传入的json",chat4server);
            Upload2ServerUtil.sendQuestion2Server(context,chat4server, attr_qid);
            new MySendBroadcast("shuaxinquestionlist" , getCurrentActivity()).sendBC();

        }else if (action.equals(CMDActionValues.ACTION_ALLPUSH)){

            MyNotificationUtil myNotificationUtil = new MyNotificationUtil(getCurrentActivity(),"抢题",getCurrentActivity().getResources().getString(R.string.notification_qiangti),R.drawable.icon_96,null);
            long c = System.currentTimeMillis() - myNotificationUtil.mFirstTime;
            if (c >= 2000) {
                myNotificationUtil.sendNotification();
            }

        }else if(action.equals(CMDActionValues.ACTION_JOINCLASS)){
            //刷新班级信息通知
            new MySendBroadcast("shuaxinclassinfo" , getCurrentActivity()).sendBC();
            MyPreference.getInstance().setClassSX(1);
        }else if(action.equals(CMDActionValues.ACTION_APPLYADDCLASSRESULT)){
            //班级申请的结果
            MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
            // Status is only applied when monthly is non-empty. The toast depends on the update
            // succeeding; the refresh broadcast does not.
            if(!MyString.isEmptyStr(attr_monthly)){
                if(myUserDbInfo.mySetUserInfoClassStatus(Integer.valueOf(attr_monthly))){
                    MyToast.showToast("您的开班申请已有结果！");
                }
                new MySendBroadcast("shuaxinclassinfo" , getCurrentActivity()).sendBC();

            }


        }else if(action.equals(CMDActionValues.ACTION_BYASKINGQUESTIONS)){

            // Copied to a final local so the anonymous request class can capture it.
            final String qid = attr_qid;
            new MyApiIntoQuestionAt(mContext,false){

                @Override
                protected Map<String, Object> getMapRequest() {
                    Map<String,Object> map = new HashMap<String, Object>();
                    map.put("uuid",MyAppLication.getUuId());
                    map.put("token",MyAppLication.getToKen());
                    map.put("qid",qid);
                    return map;
                }
            }.execute("");

             new MySendBroadcast("shuaxinquestionlist",getCurrentActivity()).sendBC();

        } else if (action.equals(CMDActionValues.ACTION_REPEAT)) {

            // With no sid attribute, String.valueOf turns the null into the conversation name
            // "null".
            EMChatManager.getInstance().getConversation(String.valueOf(attr_sid)).resetUnreadMsgCount();
            EMChatManager.getInstance().clearConversation(String.valueOf(attr_sid));
            MyDeleteMessageImpl.deleteRecordByQid(mContext , String.valueOf(attr_sid) , attr_qid);
            MyLog.d(mContext , "聊天记录删除成功");

        }else if(action.equals(CMDActionValues.ACTION_COMMENTTEACHER)){

            int attr_points = 0;
            int attr_level = 0;
            String attr_name = null;
            int attr_empirical = 0;
            int attr_nextLevel = 0;

            // An EaseMobException stops reading at that key. Fields not yet read keep their
            // defaults of 0 or null.
            try {
                if(message.getStringAttribute("teaPoints") != null){
                    attr_points = Integer.valueOf(message.getStringAttribute("teaPoints"));
                }
                if(message.getStringAttribute("level") != null){
                    attr_level = Integer.valueOf(message.getStringAttribute("level"));
                }
                if(message.getStringAttribute("name") != null){
                    attr_name = message.getStringAttribute("name");
                }
                if(message.getStringAttribute("empirical") != null){
                    attr_empirical = Integer.valueOf(message.getStringAttribute("empirical"));
                }
                if(message.getStringAttribute("nextLevel") != null){
                    attr_nextLevel = Integer.valueOf(message.getStringAttribute("nextLevel"));
                }
            } catch (EaseMobException e) {
                e.printStackTrace();
            }


            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("level",attr_level);
                jsonObj.put("name",attr_name);
                jsonObj.put("empirical",attr_empirical);
                jsonObj.put("nextLevel",attr_nextLevel);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            MyUserDbInfo myUserDbInfo = new MyUserDbInfo();


            // Writes attr_points even when teaPoints was absent, storing 0 in that case.
            if(myUserDbInfo.mySetUserInfoLastXueFen(attr_points)){
                MyLog.i(getCurrentActivity(),"学分更新成功");
            }else{
                MyToast.showToast("学分信息更新失败");
            }

            if(jsonObj != null){

                if(myUserDbInfo.mySetUserInfoLastMeTitleInfo(jsonObj)){
                    MyLog.i(getCurrentActivity(),"经验更新成功");
                }else {
                    MyToast.showToast("经验更新失败");
                }
            }

        }else if (action.equals(CMDActionValues.ACTION_REMIND_COACHS) || action.equals(CMDActionValues.ACTION_REMIND_REVIEWS)) {
            // This throttle is shared with the systemApprove refresh: a refresh within 2000 ms of
            // the last one is dropped. time starts at 0, so the first one always passes.
            long c = System.currentTimeMillis() - time;
            if (c < 2000) return;
            time = System.currentTimeMillis();
            MyLog.d("aaaa","--------------------");
            Intent intent = new Intent();
            intent.setAction("shuaxinclassinfo");
            // The remind refresh carries type 0. The systemApprove refresh sends no type extra.
            intent.putExtra("type",0);
            mContext.sendBroadcast(intent);

        }else if (action.equals(CMDActionValues.ACTION_SYSTEM_APPROVE)) {
            //系统消息
            //未读数量
            int un = MyPreference.getInstance().getUnReadTask();
            MyPreference.getInstance().setUnReadTask(un+1);
            //发送广播
            new MySendBroadcast("unreadsystemmessage" , getCurrentActivity()).sendBC();
            //发送通知栏
            Intent intent = new Intent(mContext, MyMessageTabActivity.class);
            MyNotificationUtil myNotificationUtil = new MyNotificationUtil(getCurrentActivity(), "系统消息", "您有一条新的系统消息", com.belnelia.teacher.R.drawable.icon_96, intent);
            long c = System.currentTimeMillis() - myNotificationUtil.mFirstTime;
            if (c >= 2000) {
                myNotificationUtil.sendNotification();
            }

            if (attr_star != -100) {
                MyUserDbInfo myUserDbInfo = new MyUserDbInfo();
                myUserDbInfo.mySetUserInfoClassStatus(attr_star);

                //刷新班级
                long c2 = System.currentTimeMillis() - time;
                if (c2 < 2000) return;
                time = System.currentTimeMillis();
                MyLog.d("aaaa","--------------------");
                Intent intent2 = new Intent();
                intent2.setAction("shuaxinclassinfo");
                mContext.sendBroadcast(intent2);
            }

        }
    }

    /**
     * Whatever activity the app manager reports as current. Broadcasts and notifications are sent
     * from it rather than from mContext.
     */
    private static Context getCurrentActivity(){
        return AppActivitysManager.getAppManager().currentActivity();
    }

    /**
     * Time in ms of the last class refresh sent by the remind or systemApprove branch.
     */
    public static long time;

}
