/*
 * The "me" tab: a title bar, a personal header and a grid of feature tiles. onCreate must run
 * myFindView, myInitData, mySetView and myOnClick in that order, because the grid adapter is
 * created in myInitData before mySetView attaches it. Each tile's map holds an icon and the
 * activity class that a tap opens. The header is filled from the latest local user record on each
 * onResume, and again after MyApiIntoMineViewApiAt finishes.
 */
package com.belnelia.teacher.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belnelia.teacher.R;
import com.belnelia.teacher.activity.duiHuan.DuiHuanTabActivity;
import com.belnelia.teacher.activity.history.HistoryQuestionsActivity;
import com.belnelia.teacher.activity.myMessage.MyMessageTabActivity;
import com.belnelia.teacher.activity.mystudent.MyStudentActivity;
import com.belnelia.teacher.activity.personalData.PersonalDataActivity;
import com.belnelia.teacher.activity.set.SetAdapter;
import com.belnelia.teacher.activity.set.SetAdapterItem;
import com.belnelia.teacher.activity.set.setActivity;
import com.belnelia.teacher.activity.zhangHuMingXi.ZhangHuMingXiTabActivity;
import com.belnelia.teacher.entity.dbInfo.MyUserDbInfo;
import com.belnelia.teacher.httpserver.MyApiIntoMineViewApiAt;
import com.belnelia.teacher.inculde.MyIncludePersonalTitle;
import com.belnelia.teacher.inculde.MyIncludeTitle2Btn1Tv;
import com.belnelia.teacher.utils.level.LevelTeacher;
import com.belnelia.utils.activitybase.MyBaseActivity;
import com.belnelia.utils.image.MyImageDownLoader;
import com.belnelia.utils.string.MyString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * “我”标签页：个人头部（等级、经验、学分）和功能入口九宫格
 */
public class MeActivity extends MyBaseActivity {

	private MyIncludeTitle2Btn1Tv mMyIncludeTitle2Btn1Tv = null;
	private MyIncludePersonalTitle mMyIncludePersonalTitle = null;
	private GridView mGridView = null;
	private SetAdapter mSetAdapter = null;
	/**
	 * Row order here is the grid order; the click handler reads the "class" entry by position.
	 */
	private List<Map<String, Object>> mListData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		myFindView();
		myInitData();
		mySetView();
		myOnClick();
		// 获取等级信息，存库后刷新头部
		new MyApiIntoMineViewApiAt(mContext) {
			@Override
			protected void toFormatView() {
				// Runs after the request has stored its data, so the header re-reads the updated
				// local record.
				myShowTitle();
			}
		}.execute("");
	}

	@Override
	protected void onResume() {
		super.onResume();
		myShowTitle();
	}

	@Override
	protected void myFindView() {
		// The same mActivity-based binding is used for both includes; each one finds its views
		// through myFindView.
		mMyIncludeTitle2Btn1Tv = new MyIncludeTitle2Btn1Tv(mActivity, R.id.activity_me_include_tittle) {
			@Override
			protected String setTitle() {
				return "我";
			}
		};
		mMyIncludeTitle2Btn1Tv.myFindView();

		mMyIncludePersonalTitle = new MyIncludePersonalTitle(mActivity, R.id.activity_me_include_personal_tittle) {
			@Override
			protected void onClickView() {
				startActivity(new Intent(mContext, PersonalDataActivity.class));
			}
		};
		mMyIncludePersonalTitle.myFindView();

		mGridView = (GridView) findViewById(R.id.activity_me_gridview);
	}

	@Override
	protected void myInitData() {
		mListData = new ArrayList<Map<String, Object>>();
		// Every map has the same two keys, "icon" and "class", which this file builds and later
		// reads.
		mListData.add(getItemData(R.drawable.me_head, PersonalDataActivity.class));// 个人资料
		mListData.add(getItemData(R.drawable.me_money, DuiHuanTabActivity.class));// 兑换
		mListData.add(getItemData(R.drawable.me_mingxi, ZhangHuMingXiTabActivity.class));// 账户明细
		mListData.add(getItemData(R.drawable.me_news, MyMessageTabActivity.class));// 消息
		mListData.add(getItemData(R.drawable.me_student, MyStudentActivity.class));// 我的学生
		mListData.add(getItemData(R.drawable.me_subject, HistoryQuestionsActivity.class));// 历史题库
		mListData.add(getItemData(R.drawable.me_setup, setActivity.class));// 设置

		// mySetOnClick is empty because taps are handled by the grid's item listener.
		mSetAdapter = new SetAdapter(mContext, mActivity) {
			@Override
			public void mySetOnClick(Map<String, Object> mapItem, SetAdapterItem item, int position) {
				// 点击由 GridView 的 OnItemClickListener 处理
			}
		};
	}

	private Map<String, Object> getItemData(int icon, Class<?> cls) {
		Map<String, Object> tempMap = new HashMap<String, Object>();
		tempMap.put("icon", icon);
		tempMap.put("class", cls);
		return tempMap;
	}

	@Override
	protected void mySetView() {
		mMyIncludeTitle2Btn1Tv.setVisibilityLeft(View.GONE);
		mMyIncludeTitle2Btn1Tv.setVisibilityRight(View.GONE);

		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mGridView.setHorizontalSpacing(20);
		mGridView.setVerticalSpacing(20);
		mGridView.setAdapter(mSetAdapter);
		// The adapter is attached first and the list is supplied afterwards.
		mSetAdapter.mySetList(mListData);
	}

	@Override
	protected void myOnClick() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The stored Class value opens the matching screen; for example, position 0 opens
				// PersonalDataActivity.
				startActivity(new Intent(mContext, (Class<?>) mListData.get(position).get("class")));
			}
		});
	}

	/**
	 * 用本地库里的用户信息填充头部
	 */
	private void myShowTitle() {
		MyUserDbInfo info = new MyUserDbInfo();
		info.myGetUserInfoLast();
		if (!MyString.isEmptyStr(info.mStr_icon)) {
			// The text placeholder is hidden only when an icon URL exists; otherwise it stays as
			// it was.
			mMyIncludePersonalTitle.mTv_HeadIcon.setVisibility(View.INVISIBLE);
			MyImageDownLoader.displayImage(info.mStr_icon, mMyIncludePersonalTitle.mIv_HeadIcon, true, 2);
		}
		mMyIncludePersonalTitle.mTv_Name.setText(info.mStr_nickname);
		mMyIncludePersonalTitle.mTv_Id.setText("ID：" + info.mStr_uuId);
		mMyIncludePersonalTitle.mTv_level.setText("等级：" + info.mStr_levelName);
		// The level is stored as a long and cast to int for the drawable lookup.
		mMyIncludePersonalTitle.mIv_level.setImageResource(LevelTeacher.getLevelDrawableId((int) info.mLong_level));
		// 没有下一级（空或“无”）时经验条画满
		int progress = 100;
		try {
			// Worked example: 30 experience with a next level of "120" gives 30*100/120 = 25
			// percent.
			progress = (int) (info.mLong_empirical * 100 / Long.parseLong(info.mStr_nextLevel));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		mMyIncludePersonalTitle.mPb_exp.setProgress(progress);
		mMyIncludePersonalTitle.mTv_exp.setText(info.mLong_empirical + "/" + info.mStr_nextLevel);
		// A stored value of -1 is shown as 0.
		mMyIncludePersonalTitle.mTv_XueFen.setText("学分：" + (info.mLong_points == -1 ? 0 : info.mLong_points));
		mMyIncludePersonalTitle.mTv_TiTi.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键回到桌面，与其他标签页一致
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Launching the launcher home intent sends the task to the background without
			// finishing this tab.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			return true;
		}
		// Keys other than back return false without calling the superclass.
		return false;
	}
}
