/*
 * One row of the list dialog; the shown adapter displays only name.
 */
package com.belnelia.teacher.utils.dialog.listview;

public class MyListViewItemData {
	public String  name;
	public long    id;
	public int     status;
	public String  value;
	public boolean isSelect;
	
	/**
	 * Leaves value null; the other constructor leaves id at 0. toString omits value.
	 */
	public MyListViewItemData(String name, long id, boolean isSelect, int status) {
		this.name = name;
		this.id = id;
		this.isSelect = isSelect;
		this.status = status;
	}
	
	public MyListViewItemData(String name, String value, boolean isSelect, int status) {
		this.name = name;
		this.value = value;
		this.isSelect = isSelect;
		this.status = status;
	}
	
	@Override
	public String toString() {
		return "name:" + name + ", id:" + id + ", status:" + status + ", isSelect:" + isSelect;
	}
}
