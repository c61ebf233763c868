/*
 * Lists areas that have string ids by name in the shared selector dialog. Once the user confirms,
 * the getters return the string id and name of the area at mIndex.
 */
package com.belnelia.teacher.utils.dialog.areas;

import android.content.Context;

import com.belnelia.teacher.javabean.AreasJavaBean;
import com.belnelia.teacher.utils.dialog.MySeltorDialog;

import java.util.ArrayList;

/**
 * 地区选择器（id 为字符串的地区列表）
 */
public class AreaSeltorUtil extends MySeltorDialog {

	public interface AreaSeltorUtilButtonOnclickListening extends OnSeltorButtonListening {
	}

	/**
	 * The list reference is kept as passed. With an empty list, the getters throw.
	 */
	private final ArrayList<AreasJavaBean> mList;

	public AreaSeltorUtil(Context context, ArrayList<AreasJavaBean> list) {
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
	public void setAreaSeltorUtilButtonOnclickListening(AreaSeltorUtilButtonOnclickListening listening) {
		mListening = listening;
	}

	/** 所选地区的 id */
	public String getGradeId() {
		return mList.get(mIndex).id;
	}

	/** 所选地区的名称 */
	public String getSeltotText() {
		return mList.get(mIndex).name;
	}
}
