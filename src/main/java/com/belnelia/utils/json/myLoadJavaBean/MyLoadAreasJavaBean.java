/*
 * Holds a list of AreasNewJavaBean entries in the public field areas, on top of the fields
 * inherited from MyBaseJavaBean.
 */
package com.belnelia.utils.json.myLoadJavaBean;

import com.belnelia.teacher.javabean.AreasNewJavaBean;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.List;

public class MyLoadAreasJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = -6038336120065166274L;

	public List<AreasNewJavaBean> areas;
}
