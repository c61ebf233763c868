/*
 * Lists school stages by name in the shared selector dialog. Once the user confirms, the getters
 * return the id and name of the stage at mIndex.
 */
package com.belnelia.teacher.utils.dialog.gradpartone;

import android.content.Context;

import com.belnelia.teacher.utils.dialog.MySeltorDialog;
import com.belnelia.utils.json.myLoadJavaBean.MyLoadGradePartOneItemJavaBean;

import java.util.ArrayList;

/**
 * 学段（小学/初中/高中）选择器
 */
public class GradPartOneSeltorUtil extends MySeltorDialog {

	public interface XiaoLingDuanUtilButtonOnclickListening extends OnSeltorButtonListening {
	}

	/**
	 * The list reference is kept as passed. With an empty list, the getters throw.
	 */
	private final ArrayList<MyLoadGradePartOneItemJavaBean> mList;

	public GradPartOneSeltorUtil(Context context, ArrayList<MyLoadGradePartOneItemJavaBean> list) {
		super(context);
		mList = list;
	}

	@Override
	protected int count() {
		return mList.size();
	}

	@Override
	protected String text(int i) {
		return mList.get(i).name;
	}

	/**
	 * Stored in the base class, which calls onClickLeft or onClickRight on this listener when the
	 * dialog buttons are pressed.
	 */
	public void setAreaSeltorUtilButtonOnclickListening(XiaoLingDuanUtilButtonOnclickListening listening) {
		mListening = listening;
	}

	/**
	 * Reads mIndex, which stays 0 until a row is tapped, so the first stage is returned by
	 * default.
	 */
	public int getId() {
		return mList.get(mIndex).id;
	}

	public String getName() {
		return mList.get(mIndex).name;
	}
}
