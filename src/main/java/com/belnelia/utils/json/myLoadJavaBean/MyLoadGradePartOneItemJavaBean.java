/*
 * One entry of MyLoadGradePartOneJavaBean's list, carrying an int id and a name string.
 */
package com.belnelia.utils.json.myLoadJavaBean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyLoadGradePartOneItemJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6038336120065166274L;
	
	public int id;
	public String  name;
}
