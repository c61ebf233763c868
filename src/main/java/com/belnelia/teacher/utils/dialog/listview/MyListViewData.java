/*
 * Input for the list dialog: the rows to show and an optional title.
 */
package com.belnelia.teacher.utils.dialog.listview;

import java.util.ArrayList;

public class MyListViewData {

	public ArrayList<MyListViewItemData> mArrayList = new ArrayList<MyListViewItemData>();

	public String myTitle = "";

}
