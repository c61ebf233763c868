/*
 * Lets the user rate and comment on a teacher for one question. The teacher and question ids come
 * from the launching intent. Each rating bar is mirrored into its label as it changes. The OK
 * button sends the ratings and text through MyApiCommentTeacherForQuestionAt, and the cancel
 * button just closes. onCreate calls myInitData before myFindView and never calls mySetView.
 */
package com.belnelia.teacher.activity.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiCommentTeacherForQuestionAt;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends MyBaseActivity implements RatingBar.OnRatingBarChangeListener {


    private RatingBar mRb_Zan = null;   //点赞
    private RatingBar mRb_Credit = null;  //信誉
    private TextView mTv_Zan = null;
    private TextView mTv_Credit = null;
    private Button mBtn_cancel = null;
    private Button mBtn_ok = null;
    private String mTid;
    private String mQid;
    private EditText mEt_Comment=null;
    private int mLikes;
    private int mPoints;
    private String mContent=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_dialog);
        myInitData();
        myFindView();
        myOnClick();

    }

    @Override
    protected void myInitData() {
        // Both ids are kept as strings and parsed with Integer.valueOf only when the request map
        // is built, so a missing or non-numeric extra throws a NumberFormatException at submit
        // time, not here.
        mTid = getIntent().getStringExtra("intent_key_for_teacher_id");
        mQid = getIntent().getStringExtra("intent_key_for_question_id");

    }

    @Override
    protected void myFindView() {
        mRb_Zan = (RatingBar) findViewById(R.id.activity_comment_zan);
        mRb_Credit = (RatingBar) findViewById(R.id.activity_comment_credit);
        mTv_Zan = (TextView) findViewById(R.id.activity_comment_tv_zan);
        mTv_Credit = (TextView) findViewById(R.id.activity_comment_tv_credit);
        mBtn_cancel = (Button) findViewById(R.id.btn_comment_cancel);
        mBtn_ok = (Button) findViewById(R.id.btn_comment_ok);
        mEt_Comment= (EditText) findViewById(R.id.et_comment_teacher);

    }

    @Override
    protected void myOnClick() {
        mRb_Zan.setOnRatingBarChangeListener(this);
        mRb_Credit.setOnRatingBarChangeListener(this);
        mBtn_cancel.setOnClickListener(this);
        mBtn_ok.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean isFromUser) {
        // The float rating is truncated, so 3.5 becomes 3. The credit label shows ten times that
        // value, giving "+30" for 3, which matches the points*10 sent to the server.
        int point = (int) v;
        switch (ratingBar.getId()) {
            case R.id.activity_comment_zan:
                mTv_Zan.setText("+" + point + " ");
                break;
            case R.id.activity_comment_credit:
                mTv_Credit.setText("+" + point * 10);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_comment_cancel:
                // Cancel sets the same RESULT_OK that a processed submission sets before closing.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
                break;
            case R.id.btn_comment_ok:
                // The values are captured into fields at click time because getMapRequest reads
                // them later, when the request runs.
                mLikes= (int) mRb_Zan.getRating();
                mPoints= (int) mRb_Credit.getRating();
                mContent= mEt_Comment.getText().toString();
                new MyApiCommentTeacherForQuestionAt(mContext){
                    @Override
                    protected Map<String, Object> getMapRequest() {
                        Map<String,Object> map = new HashMap<>();
                            map.put("uuid", MyAppLication.getUuId());
                            map.put("token", MyAppLication.getToKen());
                            map.put("tid", Integer.valueOf(mTid));
                            map.put("qid", Integer.valueOf(mQid));
                            map.put("likes",mLikes);
                            // Credit is sent scaled by 10, like its label, while likes are sent as
                            // the raw star count.
                            map.put("points",mPoints*10);
                            map.put("content",mContent);
                        return map;
                    }

                    @Override
                    protected void result(String reSultStr) {
                        // An empty response is ignored, so the screen stays open and the user can
                        // submit again.
                        if (!MyString.isEmptyStr(reSultStr)) {
                            try {
                                JSONObject reJsonObject = new JSONObject(reSultStr);
                                // -1 is the value used when the response has no "code" key, so
                                // such a response goes to the default branch and shows "message",
                                // or an empty string if that key is also absent.
                                int _nCode = -1;
                                String _strResult = "";

                                if (reJsonObject.has("code")) {

                                    _nCode = reJsonObject.getInt("code");
                                }
                                if (reJsonObject.has("message")) {
                                    _strResult = reJsonObject.getString("message");
                                }
                                switch (_nCode) {
                                    case 1:
                                        MyToast.showToast("评论老师成功！");
                                        break;
                                    default:
                                        MyToast.showToast(_strResult);
                                        break;
                                }
                                MyLog.d(this, "错误码：" + reJsonObject + "：" + _strResult);
                                // Any response that parses as JSON closes the screen with
                                // RESULT_OK, whether its code is 1 or not. Only a JSON parse error
                                // keeps the screen open with a failure toast.
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyToast.showToast("评论老师失败！");
                            }
                        }
                    }

                }.execute("");
                break;
        }
    }



}
