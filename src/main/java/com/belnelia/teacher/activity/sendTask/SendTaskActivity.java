/*
 * Lets the user compose text, up to three photos and an optional voice recording, and submit them
 * as one of two kinds of task chosen by the InputState in the launching Intent. onCreate reads the
 * Intent extras in myInitData before myFindView builds the views, because the title and the
 * single-photo mode depend on type. The title bar's right button checks that something was
 * entered, then mySend uploads the voice file first when there is one. The upload callback stores
 * the full audio URL, copies the recording locally and calls mySendTask, which picks one of two
 * API requests. A response code of 1 deletes the local recording, sets RESULT_OK and finishes.
 */
package com.belnelia.teacher.activity.sendTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiCoachQuestionTaskAt;
import com.belnelia.teacher.httpserver.MyApiPromulgateTaskAt;
import com.belnelia.teacher.httpserver.MyApiSelectStudyTasksAt;
import com.belnelia.teacher.inculde.MyIncludeEditAndPhoto;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.MonthlyTasksJavaBean;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.pop.PhotoOrSelectPic;
import com.belnelia.utils.preference.MyPreference;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.UpYunStrings;
import com.belnelia.utils.upyun.upload.audio.UploadUtilAudio;
import com.belnelia.utils.upyun.utils.UpLoadUtilResult;
import com.belnelia.views.refreshlistview.PullToRefreshListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendTaskActivity extends MyBaseActivity {
    
    /**
     * Title bar include; its right button is the only place that starts a send.
     */
    private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
    
    /**
     * Input panel holding the text, the photo slots and the local voice path; both request
     * builders read their values from it at send time.
     */
    private MyIncludeEditAndPhoto myIncludeEditAndPhoto = null;
    
    /**
     * Part of the shared layout; myFindView hides it.
     */
    private TextView mTvHint = null;
    
    private PullToRefreshListView mListView = null;
    
    /**
     * Stays null when the Intent has no "type" extra; mySendTask then sends nothing, and the title
     * falls to the second string because null is not JINTI.
     */
    private InputState type;
    
    /**
     * Null unless the "sids" extra is present, yet the JINTI request builder calls
     * sids.toString(), so a JINTI launch must supply it.
     */
    private ArrayList<Integer> sids = null;
    
    /**
     * Keeps -1 when the Intent has no "sid" extra.
     */
    private int sid = -1;
    
    /**
     * Sent as "qid" in the TIHOU request; stays empty when the extra is absent.
     */
    private String qid = "";
    
    /**
     * Empty until the voice upload callback sets it to the audio address head plus the uploaded
     * path; both requests add "audio" only when it is non-empty.
     */
    private String mStrVoiceUri = "";
    
    /**
     * JINTI selects the "发送通知" title and mySendJinTiTask; TIHOU selects the "题后辅导" title,
     * single-photo mode and mySendFuDaoTask.
     */
    public enum InputState {
        JINTI, TIHOU
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_student);
        // Must run before myFindView, since setTitle and the setSinglePhoto check both read type.
        myInitData();
        myFindView();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // A new helper is built for every result; getLocPath shows the chosen picture's local path
        // at once, and resultPicUrl later swaps in the uploaded URL.
        PhotoOrSelectPic photoOrSelectPic = new PhotoOrSelectPic(mActivity,
                mContext) {
            @Override
            protected void resultPicUrl(UpLoadUtilResult upLoadUtilResult) {
                // A null result leaves the panel showing only the local path, so that slot's URI
                // getter has nothing new to send.
                if (upLoadUtilResult != null) {
                    MyLog.d(this, "aaaa_上传OK：" + upLoadUtilResult.Url);
                    myIncludeEditAndPhoto.refreshViews();
                    myIncludeEditAndPhoto.setImagePath(null, upLoadUtilResult.Url);
                }
            }
            
            @Override
            protected void getLocPath(String path) {
                MyLog.d(this, "aaaa_本地path：" + path);
                myIncludeEditAndPhoto.setImagePath(path, null);
            }
        };
        // Hands the raw request and result codes to the helper together with the panel's selected
        // image slot and the user id used for the upload.
        photoOrSelectPic.setOnActivityResult(false,
                myIncludeEditAndPhoto.getSelectImage(), 2,
                MyAppLication.getUuId(), requestCode, resultCode, data);
    }
    
    @Override
    protected void myFindView() {
        mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity,
                R.id.activity_comment_student_include_tittle) {
            
            @Override
            protected String setTitle() {
                return type == InputState.JINTI ? "发送通知" : "题后辅导";
            }
            
            @Override
            protected void onClickLeft() {
                finish();
            }
            
            @Override
            protected void onClickRight() {
                // All five inputs empty gives a toast and no request; a voice path alone counts as
                // content even though it is uploaded only later.
                if (MyString.isEmptyStr(myIncludeEditAndPhoto.getEditText())
                        && MyString.isEmptyStr(myIncludeEditAndPhoto.getPhotoOneUri())
                        && MyString.isEmptyStr(myIncludeEditAndPhoto.getPhotoTwoUri())
                        && MyString.isEmptyStr(myIncludeEditAndPhoto.getPhotoThreeUri())
                        && MyString.isEmptyStr(myIncludeEditAndPhoto.getVoicePath())) {
                    MyToast.showToast("至少说点什么吧！");
                } else {
                    mySend();
                }
            }
        };
        mMyIncludeTitle2Btn1Tv.myFindView();
        mTvHint = (TextView) findViewById(R.id.activity_comment_student_tv_hint);
        mListView = (PullToRefreshListView) findViewById(R.id.activity_comment_student_list);
        // Neither the hint nor the list is used by this screen, so both are hidden right after
        // lookup.
        mTvHint.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        
        myIncludeEditAndPhoto = new MyIncludeEditAndPhoto(mContext, mActivity,
                R.id.activity_comment_student_include_input) {
            
        };
        myIncludeEditAndPhoto.myFindView();
        myIncludeEditAndPhoto.setEditHint("请输入文字");
        
        // TIHOU limits the panel to one photo; JINTI keeps the panel's default.
        if (type == InputState.TIHOU) {
            myIncludeEditAndPhoto.setSinglePhoto(true);
        }
    }
    
    @Override
    protected void myInitData() {
        Intent intent = getIntent();
        // Each extra is read only when present, so the field defaults above survive a missing key.
        if (intent.hasExtra("sids")) {
            sids = intent.getIntegerArrayListExtra("sids");
            MyLog.d(this, "sids = " + sids.toString());
        }
        if (intent.hasExtra("sid")) {
            sid = intent.getIntExtra("sid", -1);
        }
        if (intent.hasExtra("qid")) {
            qid = intent.getStringExtra("qid");
        }
        if (intent.hasExtra("type")) {
            // The cast throws ClassCastException if "type" holds some other Serializable.
            type = (InputState) intent.getSerializableExtra("type");
        }
        MyLog.d(this, "sid = " + sid + ", qid = " + qid + ", type = " + type);
    }
    
    /**
     * 发送任务，有语音时先上传语音
     */
    private void mySend() {
        // The request is deferred to the upload callback so that mStrVoiceUri already holds the
        // audio URL when getMapRequest runs.
        if (!MyString.isEmptyStr(myIncludeEditAndPhoto.getVoicePath())) {
            MyLog.d(this, "有语音，先上传语音");
            sendQuestionRes2Upyun(myIncludeEditAndPhoto.getVoicePath());
        } else {
            MyLog.d(this, "没有语音，直接调接口");
            mySendTask();
        }
    }
    
    /**
     * 上传语音到又拍
     * @param path 本地语音地址
     */
    private void sendQuestionRes2Upyun(String path) {
        // An empty path does nothing at all, so no request is sent; mySend only calls this with a
        // non-empty path.
        if (!MyString.isEmptyStr(path)) {
            
            UpLoadUtilResult loadUtilResult = new UpLoadUtilResult(path, "");
            UploadUtilAudio upSendTaskAudio = new UploadUtilAudio(
                    loadUtilResult) {
                @Override
                protected void myResultUrl(UpLoadUtilResult upLoadUtilResult) {
                    MyLog.i(this, "upLoadUtilResult = "
                            + upLoadUtilResult.toString());
                    /** 语音Url路径 */
                    if (!MyString.isEmptyStr(upLoadUtilResult.Url)) {
                        // If the upload returns an empty Url, mStrVoiceUri keeps its value and the
                        // request goes out without audio.
                        mStrVoiceUri = UpYunStrings.getAudioAddressHead()
                                + upLoadUtilResult.Url;
                    }
                    // Runs before mySendTask; copyFile catches every exception itself, so the
                    // request is sent whatever the copy's outcome.
                    copyFile(upLoadUtilResult.Path, upLoadUtilResult.Url);
                    mySendTask();
                    
                }
            };
            upSendTaskAudio.startUp(MyAppLication.getUuId());
        }
    }
    
    // 复制文件
    private void copyFile(String oldPath, String fileName) {
        // The copy is named after the last "/" segment of fileName, e.g. "voice/ab12.amr" becomes
        // FILE_CHAT_VOICE/ab12.amr; a missing source file is skipped without a message.
        try {
            File oldfile = new File(oldPath);
            // Creates the destination directory tree on first use so FileOutputStream can open the
            // target.
            if (!MySDCard.FILE_CHAT_VOICE.exists()) {
                MySDCard.FILE_CHAT_VOICE.mkdirs();
            }
            if (oldfile.exists()) { // 文件存在
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream fs = null;
                // The nested finally closes the output stream and then the input stream, and the
                // input is still closed if closing the output throws.
                try {
                    String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath()
                            + File.separator
                            + fileName.substring(fileName.lastIndexOf("/") + 1,
                                    fileName.length());
                    fs = new FileOutputStream(path);
                    // Reads in 2 KB chunks and writes only byteread bytes, since the last read
                    // usually fills the buffer only partly.
                    byte[] buffer = new byte[1024 * 2];
                    int byteread = 0;
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                    MyLog.i(this, "文件复制成功。地址：" + path);
                } finally {
                    try {
                        if (fs != null) {
                            fs.close();
                        }
                    } finally {
                        inStream.close();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including an unreadable source or a bad target path, is printed and
            // swallowed so the caller carries on.
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }
    
    /**
     * 判断，要是金题提交，还是题后辅导提交
     */
    private void mySendTask() {
        // A null type matches neither branch, so the user's tap ends with no request and no
        // message.
        if (type == InputState.JINTI) {
            mySendJinTiTask();
        } else if (type == InputState.TIHOU) {
            mySendFuDaoTask();
        }
    }
    
    /**
     * 提交 金题
     */
    private void mySendJinTiTask() {
        // The anonymous subclass supplies the request body through getMapRequest and handles the
        // raw reply in result.
        MyApiPromulgateTaskAt api = new MyApiPromulgateTaskAt(mContext) {
            
            @Override
            protected void result(String result) {
                // An empty reply is ignored, and onFailure below is empty, so the user sees
                // nothing in either case.
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                            new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                                
                                @Override
                                public void onSuccess(MyBaseJavaBean data) {
                                    if (data != null) {
                                        // Code 1 means success; any other code shows the server's
                                        // message and keeps the screen open, and a retry through
                                        // the title button uploads the voice again.
                                        switch (data.code) {
                                            case 1:
                                                MyToast.showToast(data.message);
                                                File file = new File(
                                                        myIncludeEditAndPhoto
                                                                .getVoicePath());
                                                // Removes the recorded file once the server has
                                                // accepted the task, as no later step reads it.
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                                // RESULT_OK tells the launching screen that a task
                                                // was submitted.
                                                setResult(RESULT_OK);
                                                finish();
                                                break;
                                            
                                            default:
                                                MyToast.showToast(data.message);
                                                break;
                                        }
                                    }
                                }
                                
                                @Override
                                public void onFailure(int errorCode,
                                        String errorString) {
                                    
                                }
                            });
                }
            }
            
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                // ArrayList.toString gives the ids in bracket form, e.g. ids 12 and 15 become
                // "[12, 15]".
                params.put("studyIds", sids.toString());
                params.put("content",
                        myIncludeEditAndPhoto.getEditText());
                // Optional fields are added only when non-empty, so the server receives no blank
                // "audio" or "img" keys.
                if (!MyString.isEmptyStr(mStrVoiceUri)) {
                    params.put("audio", mStrVoiceUri);
                }
                // Each filled photo slot goes out under its own numbered key; e.g. slots one and
                // three filled send img1 and img3 and no img2.
                if (!MyString.isEmptyStr(myIncludeEditAndPhoto
                        .getPhotoOneUri())) {
                    params.put("img1",
                            myIncludeEditAndPhoto.getPhotoOneUri());
                }
                if (!MyString.isEmptyStr(myIncludeEditAndPhoto
                        .getPhotoTwoUri())) {
                    params.put("img2",
                            myIncludeEditAndPhoto.getPhotoTwoUri());
                }
                if (!MyString.isEmptyStr(myIncludeEditAndPhoto
                        .getPhotoThreeUri())) {
                    params.put("img3",
                            myIncludeEditAndPhoto.getPhotoThreeUri());
                }
                return params;
            }
        };
        api.execute("");
    }
    
    /**
     * 题后辅导提交
     */
    private void mySendFuDaoTask() {
        // Same request and response pattern as mySendJinTiTask, but with the question id and the
        // photos sent as one list.
        MyApiCoachQuestionTaskAt api = new MyApiCoachQuestionTaskAt(mContext) {
            
            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                            new MyBaseJavaBeanCallBack<MyBaseJavaBean>() {
                                
                                @Override
                                public void onSuccess(MyBaseJavaBean data) {
                                    if (data != null) {
                                        switch (data.code) {
                                            case 1:
                                                MyToast.showToast(data.message);
                                                /**
                                                 * 如果有语音文件，则删除此语音文件
                                                 */
                                                File file = new File(
                                                        myIncludeEditAndPhoto
                                                                .getVoicePath());
                                                if (file.exists()) {
                                                    file.delete();
                                                }
                                                
                                                // Decrements the locally stored count once per
                                                // accepted submission, e.g. a stored 3 becomes 2.
                                                int counts = MyPreference
                                                        .getInstance()
                                                        .getTiHouCounts() - 1;
                                                MyPreference.getInstance()
                                                        .setTiHouCounts(counts);
                                                setResult(RESULT_OK);
                                                finish();
                                                break;
                                            
                                            default:
                                                MyToast.showToast(data.message);
                                                break;
                                        }
                                    }
                                }
                                
                                @Override
                                public void onFailure(int errorCode,
                                        String errorString) {
                                    
                                }
                            });
                }
            }
            
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("qid", qid);
                // Photos are collected in slot order with empty slots skipped, e.g. slots one and
                // three filled give "[u1, u3]".
                List<String> list = new ArrayList<String>();
                if (!MyString.isEmptyStr(myIncludeEditAndPhoto
                        .getPhotoOneUri())) {
                    list.add(myIncludeEditAndPhoto.getPhotoOneUri());
                }
                if (!MyString.isEmptyStr(myIncludeEditAndPhoto
                        .getPhotoTwoUri())) {
                    list.add(myIncludeEditAndPhoto.getPhotoTwoUri());
                }
                if (!MyString.isEmptyStr(myIncludeEditAndPhoto
                        .getPhotoThreeUri())) {
                    list.add(myIncludeEditAndPhoto.getPhotoThreeUri());
                }
                // The list is sent as its toString text; with no photos the value is "[]" rather
                // than an absent key.
                params.put("imgs", list.toString());
                params.put("content",
                        myIncludeEditAndPhoto.getEditText());
                if (!MyString.isEmptyStr(mStrVoiceUri)) {
                    params.put("audio", mStrVoiceUri);
                }
                return params;
            }
        };
        api.execute("");
    }
    
    /**
     * 获得选中任务完成情况
     */
    private void getSelectStudyTasks(int lastPage) {
        // The reply is parsed into MonthlyTasksJavaBean; success and failure are only logged, and
        // the lastPage argument is not part of the request.
        MyApiSelectStudyTasksAt api = new MyApiSelectStudyTasksAt(mContext) {
            
            @Override
            protected void result(String result) {
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result,
                            new MyBaseJavaBeanCallBack<MonthlyTasksJavaBean>() {
                                
                                @Override
                                public void onSuccess(
                                        MonthlyTasksJavaBean data) {
                                    MyLog.i(this, "data" + data + data.toString());
                                    
                                }
                                
                                @Override
                                public void onFailure(int errorCode,
                                        String errorString) {
                                    MyLog.i(this, "onFailure————errorCode:"
                                            + errorCode + ",errorString:"
                                            + errorString);
                                }
                            });
                }
            }
            
            @Override
            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                // Sends the whole id list in bracket form under the singular key "studyId", and
                // needs sids to be non-null just as the JINTI request does.
                params.put("studyId", sids.toString());
                return params;
            }
        };
        api.execute("");
    }
}
