/*
 * Lists areas by name in the shared selector dialog. Once the user confirms, the getters read the
 * id, aid and name of the area at mIndex.
 */
package com.belnelia.teacher.utils.dialog.areas;

import android.content.Context;

import com.belnelia.teacher.javabean.AreasNewJavaBean;
import com.belnelia.teacher.utils.dialog.MySeltorDialog;

import java.util.ArrayList;

/**
 * 地区选择器（id 为整数的地区列表）
 */
public class AreaNewSeltorUtil extends MySeltorDialog {

	public interface AreaNewSeltorUtilButtonOnclickListening extends OnSeltorButtonListening {
	}

	/**
	 * The list reference is kept as passed, so changes made before show alter the items. With an
	 * empty list, the getters throw.
	 */
	private final ArrayList<AreasNewJavaBean> mList;

	public AreaNewSeltorUtil(Context context, ArrayList<AreasNewJavaBean> list) {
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
	 * The base class calls this listener's onClickLeft or onClickRight when the dialog buttons are
	 * pressed.
	 */
	public void setAreaSeltorUtilButtonOnclickListening(AreaNewSeltorUtilButtonOnclickListening listening) {
		mListening = listening;
	}

	/**
	 * Reads mIndex, which stays 0 until a row is tapped.
	 */
	public int getId() {
		return mList.get(mIndex).id;
	}

	public int getAid() {
		return mList.get(mIndex).aid;
	}

	public String getName() {
		return mList.get(mIndex).name;
	}
}
