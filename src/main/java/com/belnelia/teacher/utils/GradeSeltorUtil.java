/*
 * Flattens stage-and-grade data into one single-choice list. The constructor walks each stage's
 * grades and appends the stage and the grade to two parallel lists, so index i of both lists
 * describes item i. The getters read that pair at the chosen mIndex.
 */
package com.belnelia.teacher.utils;

import android.content.Context;

import com.belnelia.teacher.javabean.GradeJavaBean;
import com.belnelia.teacher.javabean.GradePartJavaBean;
import com.belnelia.teacher.utils.dialog.MySeltorDialog;

import java.util.ArrayList;

/**
 * 学段 + 年级选择器：每项为"学段 年级"（如"初中 二年级"）。
 */
public class GradeSeltorUtil extends MySeltorDialog {

	public interface SystemDialogButtonOnclickListening extends OnSeltorButtonListening {
	}

	/** 每项对应的学段和年级 */
	private final ArrayList<GradePartJavaBean> mParts = new ArrayList<GradePartJavaBean>();
	private final ArrayList<GradeJavaBean> mGrades = new ArrayList<GradeJavaBean>();

	public GradeSeltorUtil(Context context, ArrayList<GradePartJavaBean> list) {
		super(context);
		// E.g. stages with 6 and 3 grades give 9 items; a stage with no grades adds none.
		for (GradePartJavaBean part : list) {
			for (GradeJavaBean grade : part.list) {
				mParts.add(part);
				mGrades.add(grade);
			}
		}
	}

	@Override
	protected int count() {
		return mGrades.size();
	}

	@Override
	protected String text(int i) {
		return mParts.get(i).name + " " + mGrades.get(i).name;
	}

	public void setSystemDialogButtonOnclickListening(SystemDialogButtonOnclickListening listening) {
		mListening = listening;
	}

	/**
	 * These read mIndex, which starts at 0, so before any pick they return the first item. With no
	 * items they throw.
	 */
	public String getGradePartId() {
		return mParts.get(mIndex).id;
	}

	public String getGradePartName() {
		return mParts.get(mIndex).name;
	}

	public String getGradeId() {
		return mGrades.get(mIndex).id;
	}

	/** 年级名称 */
	public String getName() {
		return mGrades.get(mIndex).name;
	}
}
