/*
 * Lists subjects by name in the shared selector dialog. Once the user confirms, the getters return
 * the subjectId and name of the subject at mIndex.
 */
package com.belnelia.teacher.utils.dialog.subject;

import android.content.Context;

import com.belnelia.teacher.javabean.SubjectsJavaBean;
import com.belnelia.teacher.utils.dialog.MySeltorDialog;

import java.util.ArrayList;

/**
 * 学科选择器
 */
public class SubjectSeltorUtil extends MySeltorDialog {

	public interface SubjectSeltorUtilButtonOnclickListening extends OnSeltorButtonListening {
	}

	/**
	 * The list reference is kept as passed. With an empty list, the getters throw.
	 */
	private final ArrayList<SubjectsJavaBean> mList;

	public SubjectSeltorUtil(Context context, ArrayList<SubjectsJavaBean> list) {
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
	public void setAreaSeltorUtilButtonOnclickListening(SubjectSeltorUtilButtonOnclickListening listening) {
		mListening = listening;
	}

	/**
	 * Reads mIndex, which stays 0 until a row is tapped.
	 */
	public int getSubjectId() {
		return mList.get(mIndex).subjectId;
	}

	public String getName() {
		return mList.get(mIndex).name;
	}
}
