/*
 * Loads and shows one student's profile for the signed-in teacher. onCreate finds the views, then
 * reads the "studentId" int extra into sid, then sends one request carrying the session uuid and
 * token. A response with code 1 fills the header, level and bottom rows. Any other code shows the
 * server message as a toast, and a parse failure shows the error text or a fallback. The header
 * and level views are not refreshed after that single request.
 */
package com.belnelia.teacher.activity.studentDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.application.MyAppLication;
import com.belnelia.teacher.httpserver.MyApiStudentDetailAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.javabean.StudentDetailJavaBean;
import com.belnelia.teacher.utils.level.LevelStudent;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.imageview.RoundedImageView;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 学生详情
 */
public class StudentDetailActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv myIncludeTitle2Btn1Tv;//头部标题栏

	//上面
	private RoundedImageView mIvHeadIcon;//头像
	private ImageView mIvSex;//性别
	private TextView mTvName;//姓名
	private TextView mTvGrade;//年级
	private TextView mTvInfo;//学生简述
	private TextView mTvQuestionCounts;//问题总量
	private TextView mTvTeacherCounts;//老师数量
	//中间
	private ImageView mIvLvl;//等级图标
	private TextView mTvLvl;//等级文字

	//下面
	private TextView mTvAdd;//地址
	private TextView mTvTime;//时间

	/**
	 * Student id taken from the "studentId" extra; it stays -1 when there is no intent or the
	 * extra is missing.
	 */
	private int sid = -1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_detail);
		myFindView();
		myInitData();
		// Runs after myInitData so that the request map is built with the sid already read from
		// the intent.
		myGetData();
	}


	@Override
	protected void myFindView() {
		myIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_student_details_include_title) {
            @Override
            protected String setTitle() {
                return "学生详情";
            }
        };
		myIncludeTitle2Btn1Tv.myFindView();
		// The shared title bar has a right button that this screen does not use, so it is hidden.
		myIncludeTitle2Btn1Tv.getRightBtn().setVisibility(View.GONE);

		mIvHeadIcon = (RoundedImageView) findViewById(R.id.activity_student_details_iv_head);//头像
		mIvSex= (ImageView)findViewById(R.id.activity_student_details_iv_sex);//性别
		mTvName = (TextView) findViewById(R.id.activity_student_details_tv_name);//姓名
		mTvGrade = (TextView) findViewById(R.id.activity_student_details_tv_grade);//年级
		mTvInfo = (TextView) findViewById(R.id.activity_student_details_tv_info);//信息
		mTvQuestionCounts = (TextView) findViewById(R.id.activity_student_details_tv_qus_counts);//问题总量
		mTvTeacherCounts = (TextView) findViewById(R.id.activity_student_details_tv_tea_counts);//老师数量
		mIvLvl = (ImageView) findViewById(R.id.activity_student_details_iv_lvl);//等级图标
		mTvLvl = (TextView) findViewById(R.id.activity_student_details_tv_icon);//等级文字
		mTvAdd = (TextView) findViewById(R.id.activity_student_details_tv_add);//地址
		mTvTime = (TextView) findViewById(R.id.activity_student_details_tv_time);//包月时间

	}

	@Override
	protected void myInitData() {
		Intent intent = getIntent();
		if (intent != null){
			sid = intent.getIntExtra("studentId",-1);
		}
		// A missing id only shows a toast here; onCreate still goes on to call myGetData.
		if (sid == -1){
			MyToast.showToast("数据异常");
		}
	}

	private void myGetData() {
		new MyApiStudentDetailAt(mContext) {

            protected Map<String, Object> getMapRequest() {
                Map<String, Object> params = new HashMap<String, Object>();
                // uuid and tid are both filled from the same getUuId() value, and sid is sent as a
                // string, so -1 goes out as "-1".
                params.put("uuid", MyAppLication.getUuId());
                params.put("token", MyAppLication.getToKen());
                params.put("sid", sid+"");
				params.put("tid", MyAppLication.getUuId());
                return params;
            }

            @Override
            protected void result(String result) {
                // An empty response is dropped with no toast, so the views keep their layout
                // values.
                if (!MyString.isEmptyStr(result)) {
                    MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<StudentDetailJavaBean>() {

                        @Override
                        public void onSuccess(StudentDetailJavaBean data) {
                            if (data != null) {
                                switch (data.code) {
                                    case 1:
                                        // When code is 1 but model is null, nothing is shown and
                                        // no toast appears.
                                        if (data != null && data.model != null) {
                                            MyImageDownLoader.displayImage(data.model.icon, mIvHeadIcon, false,2);
											mTvName.setText(MyString.isEmptyStr(data.model.nickName)?"":data.model.nickName);
											// Plain Java concatenation, so gradePart "X" with
											// grade "Y" shows "学龄段：X-Y", and a null field prints
											// as "null".
											mTvGrade.setText("学龄段：" + data.model.gradePart + "-" + data.model.grade);
											// Only sex == 1 gets the male icon; every other value,
											// including 0, gets the female icon.
											if(data.model.sex == 1){
												mIvSex.setImageResource(R.drawable.sex_male);
											}else{
												mIvSex.setImageResource(R.drawable.sex_female);
											}
											// An empty self-introduction is replaced by a fixed
											// apology line instead of leaving the row blank.
											mTvInfo.setText(MyString.isEmptyStr(data.model.info)?"很抱歉，我还没有填写自我介绍，失礼了！":data.model.info);
											// The counts are turned into strings by appending "",
											// because setText(int) would read a bare int as a
											// string resource id.
											mTvQuestionCounts.setText(data.model.askNum + "");
											mTvTeacherCounts.setText(data.model.attentionNum + "");
											// LevelStudent maps the numeric level to a drawable
											// id, and the text label comes separately from
											// levelName.
											mIvLvl.setImageResource(LevelStudent.getLevelDrawableId(data.model.level));
											mTvLvl.setText(MyString.isEmptyStr(data.model.levelName)?"":data.model.levelName);
											mTvAdd.setText("地区    " + data.model.area);
                                            // Shows the begin and end times joined by "至" as given
                                            // by the server, with no formatting; a null end prints
                                            // as "null".
                                            mTvTime.setText("包月    " + data.model.beginTime + "至" + data.model.endTime);
                                        }
                                        break;
                                    default:
                                        MyToast.showToast(data.message);
                                        break;
                                }
                            }
                        }

                        // Failures are shown as a toast, and the views keep their layout values.
                        @Override
                        public void onFailure(int errorCode, String errorString) {
                            MyToast.showToast(MyString.isEmptyStr(errorString) ? "数据异常" : errorString);
                        }
                    });
                }
            }

        }.execute("");
	}
}
