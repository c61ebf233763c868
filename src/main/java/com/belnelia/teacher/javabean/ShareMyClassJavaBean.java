/*
 * Holds a nested RecommendedCode with nickName, content, isTeacher and uid.
 */
package com.belnelia.teacher.javabean;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

public class ShareMyClassJavaBean extends MyBaseJavaBean{
	private static final long serialVersionUID = 3145375249137798018L;
	public RecommendedCode recommendedCode;
	
	/**
	 * Non-static inner class, so creating one needs an existing ShareMyClassJavaBean instance.
	 */
	public class RecommendedCode extends MyBaseJavaBean{
		private static final long serialVersionUID = -7794046611581313273L;
		public String nickName;
		public String content;
		public int isTeacher;
		public int uid;
	}
}
