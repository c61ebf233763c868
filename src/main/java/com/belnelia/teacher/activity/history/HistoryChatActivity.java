/*
 * Shows the saved chat history for one question between a teacher and a student, with a top panel
 * that shows the question's text, photo and voice clip. onCreate reads the question from the
 * intent and loads its messages from the local database. It asks the server for the first page
 * only when none are stored, and asks for older pages whenever the list comes to rest on its top
 * row. Each server page is put in front of the list the adapter shows, and its raw JSON rows are
 * saved to a local table. mHadRow holds the offset for the next request, and haveMoreData and
 * isloading decide whether another request may start. A button shown only on request opens
 * SendTaskActivity, and an OK result from it closes this screen with OK as well.
 */
package com.belnelia.teacher.activity.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.sendTask.SendTaskActivity;
import com.belnelia.teacher.activity.showBigImage.ShowBigImageActivity;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.entity.dbInfo.MySearchImpl;
import com.belnelia.teacher.httpserver.MyApiSelectQuestionresApiAt;
import com.belnelia.teacher.inculde.MyIncludeVoice;
import com.belnelia.teacher.javabean.MyChatMsgBean;
import com.belnelia.teacher.javabean.MyQuestionListDataBean;
import com.belnelia.teacher.javabean.domain.EasingType;
import com.belnelia.teacher.javabean.domain.MsgExData;
import com.belnelia.teacher.javabean.domain.MyQuestionInfoBean;
import com.belnelia.teacher.javabean.domain.MyQuestionThfdInfoBean;
import com.belnelia.teacher.utils.SaveChatInfoUtil;
import com.belnelia.teacher.utils.widget.BounceInterpolator;
import com.belnelia.teacher.utils.widget.Panel;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.phoneInfo.MyPhoneInfo;
import com.belnelia.utils.sdcard.MySDCard;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;
import com.belnelia.utils.upyun.download.MyAudioUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity receives the top panel's open and close events, and is also the click listener of
 * the fu dao button, whose clicks arrive in onClick.
 */
public class HistoryChatActivity extends MyBaseActivity implements Panel.OnPanelListener
{
    /**
     * setUpView sets this static reference and onDestroy clears it, so it is null before setUpView
     * runs and after the activity is destroyed.
     */
    public static HistoryChatActivity activityInstance = null;
    private ListView mChatListView;
    private HisMessageAdapter mHistoryAdapter;
    private String mStr_Content;
    private String mStr_AudioUrl;
    private String mStr_PhotoUrl;
    private String mStr_StuIcon;
    private String mStr_StuName;
    private String mStr_TeacherIcon;
    private String mStr_TeacherName;
    private PowerManager.WakeLock wakeLock;
    private RelativeLayout mRlPanelContent;
    private ImageView mIv_Image;
    private TextView mTv_Question;
    private Panel mTopPanel;
    private MyIncludeVoice myIncludeVoice;
    private String toChatUsername;
    private ProgressBar loadmorePB;
    /**
     * True from the moment a scroll-triggered request starts until its response comes back, so the
     * scroll listener never starts a second request while one is pending.
     */
    private boolean isloading = false;
    private final int pagesize = 20;
    /**
     * Cleared when a page comes back shorter than mPageSize or the stored rows are not a whole
     * number of pages; once false, reaching the top loads nothing more.
     */
    private boolean haveMoreData = true;
    private Button mBtnFuDao;
    private RelativeLayout mRlFuDao = null;
    private MyQuestionInfoBean mQuestionInfo;
    private MyQuestionThfdInfoBean mThfdInfoBean = null;
    private Boolean mBoolean_isThfd = false;
    private String mStr_QuestionId;
    private boolean mBoo_FuDao = false;
    private boolean mIsQuestionPlay = false;
    /**
     * Set only when a launched activity returns RESULT_OK, and read by finishBack to pass OK back
     * to this screen's caller.
     */
    private boolean resultOk = false;
    public String playMsgId;
    /**
     * The messages shown by the adapter, oldest first: rows from the database, with each server
     * page inserted at index 0.
     */
    private List<MsgExData> mList = new ArrayList<MsgExData>();
    private int mPageSize = 20;
    private int mPageIndex = 0;
    /**
     * The offset sent as hadRow: it starts at the number of stored rows and grows by mPageSize
     * after each successful page.
     */
    private int mHadRow = 0;
    private int mIntPosition = 0;
    /**
     * The raw server models gathered so far, with each newer request's models inserted in front; a
     * first-page response (mHadRow 0) empties it first.
     */
    private List<MyChatMsgBean> mListData = new ArrayList<MyChatMsgBean>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so an OK from SendTaskActivity closes this screen at once and
        // reports OK to the caller.
        if (resultCode == Activity.RESULT_OK)
        {
            resultOk = true;
            finishBack();
        }
    };

    private void finishBack()
    {
        // Without an OK from a child activity no result is set, so the caller gets Android's
        // default RESULT_CANCELED.
        if (resultOk)
        {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);

        myInitData();
        initView();
        setUpView();
        myOnClick();
    }

    @Override
    protected void myInitData()
    {
        // The intent must carry the question info, because mStr_QuestionId is parsed with
        // Integer.valueOf a few lines below and a null or non-numeric qid would throw there.
        mQuestionInfo = (MyQuestionInfoBean) getIntent().getSerializableExtra("intent_key_for_question_info");
        mBoo_FuDao = getIntent().getBooleanExtra("intent_key_for_question_fu_dao", false);

        if ((mQuestionInfo != null))
        {
            mStr_QuestionId = mQuestionInfo.qid;
            toChatUsername = mQuestionInfo.stu_id + "";
            mStr_TeacherName = mQuestionInfo.strTeaNickName;
            mStr_TeacherIcon = mQuestionInfo.strTeaIcon;
            mStr_StuName = mQuestionInfo.strStuNickName;
            mStr_StuIcon = mQuestionInfo.strStuIcon;
            mStr_Content = mQuestionInfo.strContent;
            mStr_PhotoUrl = mQuestionInfo.strPhoto;
            mStr_AudioUrl = mQuestionInfo.strAudio;
            mBoolean_isThfd = mQuestionInfo.isThfd;
        }

        mThfdInfoBean = (MyQuestionThfdInfoBean) getIntent().getSerializableExtra("thfd");

        // 1、从数据库中获取聊天记录
        mList = MySearchImpl.getMsgByQid(mContext, Integer.valueOf(mStr_QuestionId));
        // The stored rows count as already loaded, so the first server request asks for rows after
        // them.
        mHadRow = mList.size();
        if (mList.size() == 0)
        {
            // 2、如果为空，从服务器获取聊天记录，插入数据库
            getData(true);
        }
        else
        {
            // The stored rows are assumed to come in whole pages: 40 rows keeps haveMoreData true,
            // while 45 (45 % 20 = 5) or 15 (fewer than 20) turn it off.
            if (mList.size() < mPageSize || mList.size() % mPageSize != 0)
            {
                haveMoreData = false;
            }
        }
    }

    /***
     * 
     * @Des 调用接口分页加载聊天记录
     */
    private void getData(boolean isFirstLoad)
    {
        // Asks the server for mPageSize messages starting at offset mHadRow; the callback uses
        // loadmorePB, mHistoryAdapter and mChatListView, which initView and setUpView set, so it
        // depends on the response arriving after onCreate has finished.
        new MyApiSelectQuestionresApiAt(mContext, isFirstLoad)
        {
            @Override
            protected Map<String, Object> getMapRequest()
            {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("qid", mStr_QuestionId);
                // hadRow and size together pick the page: with mHadRow 20 and mPageSize 20 the
                // request asks for the next 20 rows after the first 20.
                params.put("hadRow", mHadRow);
                params.put("size", mPageSize);
                return params;
            }

            @Override
            protected void result(final String result)
            {
                // The spinner and loading flag are reset before parsing, so a failed parse or a
                // non-1 code still allows the next scroll to try again.
                loadmorePB.setVisibility(View.GONE);
                isloading = false;

                MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<MyQuestionListDataBean>()
                {

                    @Override
                    public void onSuccess(MyQuestionListDataBean data)
                    {

                        if (data != null)
                        {

                            switch (data.code)
                            {
                                case 1:
                                    loadmorePB.setVisibility(View.GONE);
                                    isloading = false;
                                    // A zero offset means this is the first page, so earlier
                                    // models are thrown away instead of being kept alongside it.
                                    if (mHadRow == 0)
                                    {
                                        mListData.clear();
                                    }
                                    if (data.models != null)
                                    {
                                        // 拼接到第一行
                                        if (data.models != null)
                                        {
                                            mListData.addAll(0, data.models);
                                        }
                                        // A short page, such as 7 rows against a page size of 20,
                                        // marks the end of the history; a full page keeps loading
                                        // on.
                                        if (data.page.size < mPageSize)
                                        {
                                            haveMoreData = false;
                                        }
                                        else
                                        {
                                            haveMoreData = true;
                                        }

                                        // 分析数据
                                        List<MsgExData> list = SaveChatInfoUtil.analyzeMsg(Integer.valueOf(mStr_QuestionId), data.models);

                                        MyLog.i(this, "list =========" + list.size());
                                        // The analysed messages are older than what is shown, so
                                        // they go to the front of mList before the adapter is
                                        // refreshed.
                                        mList.addAll(0, list);
                                        MyLog.i(this, "mList =========" + mList.size());
                                        mHistoryAdapter.refresh();
                                        int count = mChatListView.getCount();
                                        if (mHadRow == 0)
                                        {
                                            mChatListView.setSelection(count - 1);
                                        }
                                        else
                                        {
                                            // This keeps the view on the row the user was reading:
                                            // with 20 rows shown (mHadRow 20) and 20 older ones
                                            // added, mList holds 40 and row 40 - 20 = 20, the old
                                            // first row, is selected.
                                            mChatListView.setSelection(mList.size() - mHadRow);
                                        }
                                        // 保存数据到本地
                                        try
                                        {
                                            // The same response is parsed again as plain JSON so
                                            // the untouched models array can be stored under the
                                            // student's id; a JSONException only skips saving and
                                            // leaves the list already shown in place.
                                            JSONObject json = new JSONObject(result);
                                            JSONArray listJsonArray = json.getJSONArray("models");
                                            if (listJsonArray != null && listJsonArray.length() > 0)
                                            {
                                                SaveChatInfoUtil.buildTable4ChatHistory(mActivity, toChatUsername, listJsonArray);
                                            }
                                            else
                                            {
                                                MyLog.i(this, "数据为空。");
                                            }
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        // The offset grows by the page size, not by the rows
                                        // received: after a 7-row page it still grows by 20, but
                                        // haveMoreData is already false by then.
                                        mHadRow = mHadRow + mPageSize;
                                    }
                                    break;

                                // Any code other than 1 shows the server's message and leaves the
                                // list, offset and flags as they were.
                                default:
                                    MyToast.showToast(data.message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorString)
                    {
                        // A failed parse is only logged; isloading was already cleared above, so
                        // scrolling to the top again starts a new request.
                        MyLog.i(this, "onFailure————errorCode:" + errorCode + ",errorString:" + errorString);
                    }
                });
            }
        }.execute("");
    }

    protected void initView()
    {
        mChatListView = (ListView) findViewById(R.id.activity_chat_history_list);
        loadmorePB = (ProgressBar) findViewById(R.id.activity_chat_history_pb_load_more);
        loadmorePB.setVisibility(View.GONE);

        mRlFuDao = (RelativeLayout) findViewById(R.id.activity_chat_history_rl_fu_dao);
        mBtnFuDao = (Button) findViewById(R.id.activity_chat_history_btn_fu_dao);

        // The activity is the listener, so a click goes to onClick below and opens
        // SendTaskActivity.
        mBtnFuDao.setOnClickListener(this);

        // The fu dao row is shown only when the intent's fu dao flag is true; without the extra it
        // stays hidden.
        if (mBoo_FuDao)
        {
            mRlFuDao.setVisibility(View.VISIBLE);
        }
        else
        {
            mRlFuDao.setVisibility(View.GONE);
        }

        mTopPanel = (Panel) findViewById(R.id.topPanel);
        mTopPanel.setOnPanelListener(this);
        mTopPanel.setInterpolator(new BounceInterpolator(EasingType.Type.OUT));
        mRlPanelContent = (RelativeLayout) findViewById(R.id.panelContent);
        mIv_Image = (ImageView) findViewById(R.id.panelContent_iv_question);
        mTv_Question = (TextView) findViewById(R.id.panelContent_tv_content);
        myIncludeVoice = new MyIncludeVoice(mActivity, R.id.panelContent_include_recoder);
        myIncludeVoice.myFindView();
        initPanel();

    }

    @Override
    protected void myOnClick()
    {
        mIv_Image.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                ArrayList<String> list = new ArrayList<String>();
                // The viewer gets a list with the single question photo taken straight from
                // mQuestionInfo.
                list.add(mQuestionInfo.strPhoto);

                Intent intent = new Intent(mActivity, ShowBigImageActivity.class);
                intent.putExtra("intent_key_photo_path", list);

                mActivity.startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view)
    {

        Intent intent = new Intent(mContext, SendTaskActivity.class);
        intent.putExtra("sid", mQuestionInfo.stu_id);
        intent.putExtra("qid", mQuestionInfo.qid);
        intent.putExtra("type", SendTaskActivity.InputState.TIHOU);
        // The result comes back through onActivityResult, which closes this screen on RESULT_OK
        // whatever the request code is.
        startActivityForResult(intent, 1);

    }

    @SuppressWarnings("deprecation")
    private void initPanel()
    {
        if (!MyString.isEmptyStr(mStr_Content))
        {
            mTv_Question.setText(mStr_Content);
        }
        else
        {
            mTv_Question.setText("");
        }

        // A URL that is empty or contains the text "null" anywhere counts as having no audio, and
        // the voice view is hidden.
        if (!MyString.isEmptyStr(mStr_AudioUrl) && !mStr_AudioUrl.contains("null"))
        {
            myIncludeVoice.mySetVoiceUrl(mStr_AudioUrl);
        }
        else
        {
            myIncludeVoice.getView().setVisibility(View.GONE);
        }

        if (!MyString.isEmptyStr(mStr_PhotoUrl) && !mStr_PhotoUrl.contains("null"))
        {
            MyImageDownLoader.displayImage(mStr_PhotoUrl, mIv_Image, new SimpleImageLoadingListener()
            {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
                {
                    int w = loadedImage.getWidth();
                    int h = loadedImage.getHeight();
                    MyLog.d(this, "aaaa_width = " + w + ", height = " + h);
                    // The image fills the row width and keeps its aspect ratio: with mIntKuangDu
                    // 720 and a 400×300 bitmap, h1 = 720 * 300 / 400 = 540; multiplying before
                    // dividing avoids losing the fraction in integer math.
                    int h1 = MyPhoneInfo.mIntKuangDu * h / w;
                    MyLog.d(this, "aaaa_h1 = " + h1);
                    LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) mIv_Image.getLayoutParams();
                    pp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    pp.height = h1;
                    mIv_Image.setLayoutParams(pp);
                }
            }, 0, false, false);
        }
        else
        {
            mIv_Image.setVisibility(View.GONE);
        }
    }

    private void setUpView()
    {
        // Published here and cleared in onDestroy.
        activityInstance = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 申请获取wake lock
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");

        ((TextView) findViewById(R.id.activity_chat_history_name)).setText(mStr_StuName);
        MyLog.i(HistoryChatActivity.this, "开始铺页面");
        // The adapter gets mList itself, so the rows getData puts in front of mList appear after
        // refresh() without building a new adapter.
        mHistoryAdapter = new HisMessageAdapter(this, mStr_TeacherIcon, mStr_StuIcon, mList, mBoolean_isThfd, mThfdInfoBean);
        mChatListView.setAdapter(mHistoryAdapter);
        mChatListView.setOnScrollListener(new ListScrollListener());

        // When database rows were loaded, the list opens on the newest message at the bottom.
        int count = mChatListView.getCount();
        if (count > 0)
        {
            mChatListView.setSelection(count - 1);
        }
        mChatListView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false lets the list handle the touch itself, so scrolling and taps
                // behave normally.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        activityInstance = null;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Redraws rows on return to the screen; the null check guards the case where setUpView has
        // not built the adapter.
        if (mHistoryAdapter != null)
        {
            mHistoryAdapter.refresh();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // release() is called only while the lock is held, because releasing a lock that is not
        // held throws.
        if (wakeLock.isHeld())
            wakeLock.release();
        // Playback is tracked in static fields of VoicePlayClickListener4History, so the playing
        // message is stopped when the screen is hidden.
        if (VoicePlayClickListener4History.isPlaying && VoicePlayClickListener4History.currentPlayListener != null)
        {
            // 停止语音播放
            VoicePlayClickListener4History.currentPlayListener.stopPlayVoice();
        }
    }

    public void back(View view)
    {
        finishBack();
    }

    /**
     * 监听——物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back and the T key both return false after handling; only other keys take the default
        // handling's return value.
        boolean isTrue = false;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishBack();
        }

        else if (keyCode == KeyEvent.KEYCODE_T)
        {
            // The T key switches the top panel between open and closed.
            mTopPanel.setOpen(!mTopPanel.isOpen(), false);
        }
        else
        {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;

    }

    public String getToChatUsername()
    {
        return toChatUsername;
    }

    // 滑到顶部时自动加载更多
    private class ListScrollListener implements AbsListView.OnScrollListener
    {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            switch (scrollState)
            {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // A request starts only when scrolling stops with the first row in view, no
                    // request is pending and the last page was full.
                    if (view.getFirstVisiblePosition() == 0 && !isloading && haveMoreData)
                    {
                        loadmorePB.setVisibility(View.VISIBLE);
                        getData(false);
                        // The flag is set right after starting the request; the response comes
                        // back later and clears it.
                        isloading = true;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }
    }

    @Override
    public void onPanelClosed(Panel panel)
    {
        // The shared player is stopped, released and set to null, so closing the panel ends the
        // question's audio and frees the player.
        if (MyAudioUtil.isPlaying())
        {
            MyAudioUtil.audioPlayer.stop();
            MyAudioUtil.audioPlayer.release();
            MyAudioUtil.audioPlayer = null;
        }
    }

    @Override
    public void onPanelOpened(Panel panel)
    {
        MyLog.d(this, "aaaa_ topPanel.getHeight() = " + panel.getHeight());
        LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) mRlPanelContent.getLayoutParams();
        pp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The content takes the panel's current height minus 88, with full width.
        pp.height = panel.getHeight() - 88;
        mRlPanelContent.setLayoutParams(pp);

        String fileName = null;
        // The file name is the text after the last slash: a URL ending in "/q/7.amr" gives
        // "7.amr"; a URL with no slash gives the whole string, and one ending in a slash gives an
        // empty name.
        if (mStr_AudioUrl != null)
            fileName = mStr_AudioUrl.substring(mStr_AudioUrl.lastIndexOf("/") + 1, mStr_AudioUrl.length());

        // A missing audio URL or one ending in a slash gives no file name, so nothing is
        // downloaded.
        if (fileName == null || fileName.equals(""))
            return;

        // 后台下载录音文件
        if (!MySDCard.FILE_CHAT_VOICE.exists())
        {
            MySDCard.FILE_CHAT_VOICE.mkdirs();
        }
        String path = MySDCard.FILE_CHAT_VOICE.getAbsolutePath() + File.separator + fileName;
        File file = new File(path);
        // The download runs only when no regular file with that name is already in the voice
        // folder, so reopening the panel after a download does not fetch the clip again.
        if (!file.exists() || !file.isFile())
        {
            AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>()
            {

                @Override
                protected String doInBackground(Void... params)
                {
                    // downloadVoice runs off the main thread; its result is not used and
                    // onPostExecute only logs.
                    return MyAudioUtil.downloadVoice(mStr_AudioUrl);
                }

                @Override
                protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);
                    MyLog.i(this, "真的在下载！");
                }
            };

            asyncTask.execute();
        }
    }
}
