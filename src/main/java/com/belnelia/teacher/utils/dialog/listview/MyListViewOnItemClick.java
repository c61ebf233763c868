/*
 * Tap callback receiving the tapped row's position and its data.
 */
package com.belnelia.teacher.utils.dialog.listview;

public interface MyListViewOnItemClick {

	public void onItemContent(int position, MyListViewItemData itemData);

}
