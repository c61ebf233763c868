/*
 * Collects optional teacher profile details after the required registration data, submits the full
 * registration and then logs the new account in. myInitData reads the required values from the
 * Intent extras. The title's right button and the bottom button both call myRegisterApi, which
 * hashes the password, reads the optional fields and posts everything. A response code of 1 leads
 * to toLogin, which reuses the same phone and hash; if that login reports an error, the plain
 * login screen opens and this one finishes. A template screen started for a result can fill the
 * introduction field.
 */
package com.belnelia.teacher.activity.registerData;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.login.LoginActivity;
import com.belnelia.teacher.httpserver.MyApiLoginAt;
import com.belnelia.teacher.httpserver.MyApiRegisterTeacherAt;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.inculde.MyIncludeTvEdit;
import com.belnelia.teacher.utils.DataSeleUtil;
import com.belnelia.teacher.utils.Md5Utils;
import com.belnelia.teacher.utils.color.MyColor;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;
import com.belnelia.utils.toast.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选填资料
 *
 */
public class ChooseDataActivity extends MyBaseActivity {
	
	/** 标题栏 */
	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	
	private MyIncludeTvEdit myIncludeJiaoLing = null;
	private EditText mEditJieSao = null;
	private EditText mEditJingLi = null;
	
	private TextView mTvLook = null;
	private Button mBtnIn = null;
	
	private String mStrPhone = "";
	private String mStrHeadIcon = "";
	private String mStrPassword = "";
	private String mStrPasswordMd5 = "";
	private String mStrChengHu = "";
	/**
	 * -1 matches the default passed to getIntExtra, so it marks a stage or subject that was not
	 * supplied.
	 */
	private int mIntJieDuan = -1;
	private int mIntKeMu = -1;
	private String mStrBeTeacherDay = "";
	private String mStrJiaoLing = "";
	private String mStrJieSao = "";
	private String mStrJianLi = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_data);
		
		myFindView();
		myInitData();
		myOnClick();
	}
	

	@Override
	protected void myFindView() {
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_choose_data_include_title) {
			@Override
			protected String setTitle() {
				return "选填信息";
			}
			
			@Override
			protected void onClickRight() {
				myRegisterApi();
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();
		mMyIncludeTitle2Btn1Tv.getRightBtn().setBackgroundDrawable(null);
		mMyIncludeTitle2Btn1Tv.getRightBtn().setText("跳过");
		mMyIncludeTitle2Btn1Tv.getRightBtn().setTextColor(MyColor.slateBlue);
		
		myIncludeJiaoLing = new MyIncludeTvEdit(mActivity, R.id.activity_choose_data_include_jiao_ling) {
			@Override
			protected String setTitle() {
				return "教龄";
			}
			
			@Override
			protected String setHint() {
				return "成为老师的那一天...";
			}
			
			@Override
			public void onClick(View v) {
				Data_Sele();
			}
		};
		myIncludeJiaoLing.myFindView();
		// The field cannot be typed into; its text is set only by the date picker callback below.
		myIncludeJiaoLing.getEdit().setEnabled(false);
		
		mEditJieSao = (EditText) findViewById(R.id.activity_choose_data_edit_jie_sao);
		mEditJingLi = (EditText) findViewById(R.id.activity_choose_data_edit_jing_li);
		
		mTvLook = (TextView) findViewById(R.id.activity_choose_data_edit_tv_look);
		mBtnIn = (Button) findViewById(R.id.activity_choose_data_btn_next);
		
	    mTvLook.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
	    mTvLook.getPaint().setAntiAlias(true);//抗锯齿
	}

	@Override
	protected void myInitData() {
		// 获取从上一个activity 带过来的注册信息
		mStrPhone = getIntent().getStringExtra("phone");
		mStrHeadIcon = getIntent().getStringExtra("icon");
		mStrPassword = getIntent().getStringExtra("mima");
		mStrChengHu = getIntent().getStringExtra("chenghu");
		mIntJieDuan = getIntent().getIntExtra("jieduan", -1);
		mIntKeMu = getIntent().getIntExtra("kemu", -1);
		
		// 验证是否为null
		MyLog.d(this, mStrPhone+ "\n" +mStrHeadIcon+ "\n" +mStrChengHu+ "\n" +mIntJieDuan+ "\n" +mIntKeMu);
	}

	
	@Override
	protected void myOnClick() {
		// 跳转到模板
		mTvLook.setOnClickListener(this);
		// 注册
		mBtnIn.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 获取模板页带回来的数据，进行数据展示
		if(resultCode == RESULT_OK){
			if(data != null){
				if(data.hasExtra("data")){
					mEditJieSao.setText(data.getStringExtra("data"));
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 跳转到模板
		case R.id.activity_choose_data_edit_tv_look:
			Intent intent = new Intent(mContext, TempletActivity.class);
			startActivityForResult(intent, 10);
			break;
		
		case R.id.activity_choose_data_btn_next:
			// 注册
			myRegisterApi();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 弹出 日期选择器
	 */
	private void Data_Sele() {
		DataSeleUtil dd = new DataSeleUtil(this);
		dd.setLeftButtonText("完成");
		dd.show();
		dd.setDtaListening(new DataSeleUtil.Data_Seltor_Listening() {

			@Override
			public void onClickLeft(String years, String month, String day_shu) {
				
				MyLog.d(this, "日期选择器—— years："+years+" month:"+month+" day:"+day_shu);

				// Month and day are padded to two digits and each is prefixed with a dash, so
				// month "3" becomes "-03" and day "11" becomes "-11", giving a year-MM-DD string.
				if (month.length() == 1) {
					month = "-0" + month;
				}else{
					month = "-" + month;
				}
				if (day_shu.length() == 1) {
					day_shu = "-0" + day_shu;
				}else{
					day_shu = "-" + day_shu;
				}
				mStrBeTeacherDay = years + month + day_shu;
				myIncludeJiaoLing.setEditText(mStrBeTeacherDay);
			}
			
		});
	}
	
	
	/**
	 * 注册
	 */
	private void myRegisterApi(){
		// The hash is kept in a field because toLogin sends the same value, so registration and
		// the follow-up login use identical credentials.
		mStrPasswordMd5 = Md5Utils.encode(mStrPassword);
		mStrJiaoLing = myIncludeJiaoLing.getEditText();
		mStrJieSao = mEditJieSao.getText().toString();
		mStrJianLi = mEditJingLi.getText().toString();
		
		new MyApiRegisterTeacherAt(mContext) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("mob", mStrPhone);
				params.put("pwd", mStrPasswordMd5);
				params.put("nickName", mStrChengHu);
				params.put("gradePart", mIntJieDuan);
				params.put("subjectId", mIntKeMu);
				params.put("icon", mStrHeadIcon);
				// Optional values are left out of the request entirely when empty, instead of
				// being sent as blank strings.
				if(!MyString.isEmptyStr(mStrJiaoLing)){
					params.put("startTeaching", mStrJiaoLing);
				}
				if(!MyString.isEmptyStr(mStrJieSao)){
					params.put("info", mStrJieSao);
				}
				if(!MyString.isEmptyStr(mStrJianLi)){
					params.put("story", mStrJianLi);
				}
				params.put("isIos", MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
				return params;
			}

			@Override
			protected void result(String result) {
				// An empty response returns silently with no toast, so the user sees neither
				// success nor failure.
				if(MyString.isEmptyStr(result)){
					return ;
				}
				JSONObject json;
				try {
					json = new JSONObject(result);
					// A response without "code" keeps -1 and falls into the failure branch; only
					// code 1 counts as success.
					int code = -1;
					if (json.has("code")) {
						code = json.getInt("code");
					}
					switch (code) {

					case 1:
						MyToast.showToast("注册成功！");
						toLogin();
						break;

					default:// 其他错误、异常情况提示
						MyToast.showToast("注册失败！");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyToast.showToast("注册失败！");
				}
			}
		}.execute("");
	}
	
	/**
	 * 注册成功后登录，失败则进入登录页
	 */
	private void toLogin(){
		// The phone and hashed password are given both to the constructor and in the request map
		// built below.
		new MyApiLoginAt(mContext, mActivity, mStrPhone, mStrPasswordMd5) {
			
			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("mob", mStrPhone);
				map.put("pwd", mStrPasswordMd5);
				map.put("isIos", MyHttpBaseServletPublicParamsKeyValues.Value_IsIos);
				map.put("isTeacher", MyHttpBaseServletPublicParamsKeyValues.Value_IsTeacher);
				return map;
			}
			
			@Override
			protected void onErr(int type) {
				// Any login error type sends the user to LoginActivity and closes this screen, so
				// the registration flow is not shown again.
				ChooseDataActivity.this.startActivity(new Intent(ChooseDataActivity.this.mContext, LoginActivity.class));
				ChooseDataActivity.this.finish();
			}
			
		}.execute("");
	}
}
