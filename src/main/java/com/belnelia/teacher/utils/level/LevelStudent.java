/*
 * Maps a student level from 1 to 20 to a drawable resource id, using four tiers of five levels
 * each. getLevelDrawableId picks the tier and shifts the level into 1–5, then one of four private
 * helpers picks the drawable within that tier. Any level outside 1 to 20 falls back to the first
 * drawable of the first tier.
 */
package com.belnelia.teacher.utils.level;

import com.belnelia.teacher.R;

public class LevelStudent {

    public LevelStudent() {
    }

    /**
     * Example: level 13 lies in 11–15, so getPai(13 - 10) = getPai(3) returns student_class3_03; a
     * level of 0, 21 or below zero hits default and returns student_class1_01.
     */
    public static int getLevelDrawableId(int dengJi) {
	int myDrId = R.drawable.student_class1_01;
	switch (dengJi) {// 等级
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
            // Levels 1–5 need no offset because they already fall in the helper's 1–5 range.
            myDrId = getHua(dengJi);
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
            // Subtracting 5 maps 6–10 onto 1–5, so level 8 becomes 3 and yields student_class2_03.
            myDrId = getXing(dengJi - 5);
            break;
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
            myDrId = getPai(dengJi - 10);
            break;
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
            // Subtracting 15 maps 16–20 onto 1–5, so level 20 becomes 5 and yields
            // student_class4_05.
            myDrId = getZuan(dengJi - 15);
            break;

        default:
            break;
	}
	return myDrId;
    }

    /**
     * Each helper accepts 1–5 and returns its tier's first drawable for any other value.
     */
    private static int getHua(int dengJi) {
	int myDrId = R.drawable.student_class1_01;
	switch (dengJi) {// 等级
        case 1:
            myDrId = R.drawable.student_class1_01;
            break;
        case 2:
            myDrId = R.drawable.student_class1_02;
            break;
        case 3:
            myDrId = R.drawable.student_class1_03;
            break;
        case 4:
            myDrId = R.drawable.student_class1_04;
            break;
        case 5:
            myDrId = R.drawable.student_class1_05;
            break;

        default:
            break;
	}
	return myDrId;
    }

    private static int getXing(int dengJi) {
	int myDrId = R.drawable.student_class2_01;
	switch (dengJi) {// 等级
        case 1:
            myDrId = R.drawable.student_class2_01;
            break;
        case 2:
            myDrId = R.drawable.student_class2_02;
            break;
        case 3:
            myDrId = R.drawable.student_class2_03;
            break;
        case 4:
            myDrId = R.drawable.student_class2_04;
            break;
        case 5:
            myDrId = R.drawable.student_class2_05;
            break;

        default:
            break;
	}
	return myDrId;
    }

    private static int getPai(int dengJi) {
	int myDrId = R.drawable.student_class3_01;
	switch (dengJi) {// 等级
        case 1:
            myDrId = R.drawable.student_class3_01;
            break;
        case 2:
            myDrId = R.drawable.student_class3_02;
            break;
        case 3:
            myDrId = R.drawable.student_class3_03;
            break;
        case 4:
            myDrId = R.drawable.student_class3_04;
            break;
        case 5:
            myDrId = R.drawable.student_class3_05;
            break;

        default:
            break;
	}
	return myDrId;
    }

    private static int getZuan(int dengJi) {
	int myDrId = R.drawable.student_class4_01;
	switch (dengJi) {// 等级
        case 1:
            myDrId = R.drawable.student_class4_01;
            break;
        case 2:
            myDrId = R.drawable.student_class4_02;
            break;
        case 3:
            myDrId = R.drawable.student_class4_03;
            break;
        case 4:
            myDrId = R.drawable.student_class4_04;
            break;
        case 5:
            myDrId = R.drawable.student_class4_05;
            break;

        default:
            break;
	}
	return myDrId;
    }
}
