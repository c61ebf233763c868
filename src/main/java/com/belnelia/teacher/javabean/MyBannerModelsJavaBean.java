/*
 * Holds an int id and url and pic strings, each exposed by a getter that returns the field as
 * stored.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class MyBannerModelsJavaBean extends MyBaseJavaBean {

	private static final long serialVersionUID = -7494213774288707824L;

	public int id;

	public String url;

	public String pic;

	public int getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getUrl() {
		return url;
	}

}
