/*
 * Keeps the state shared by the JinTi editing screens in one lazily created static instance: the
 * screens opened during the flow, a refresh flag, a class id, and a photo, voice and text string
 * for each of three sections. Each screen writes its own section, and the final screen reads all
 * three to build its request. After a successful submit, refresh() clears the section data and
 * finishActivity() closes every tracked screen.
 */
package com.belnelia.teacher.activity.EditJinTi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belnelia.utils.httpbase.javabean.MyBaseJavaBean;

import java.util.Stack;

public class EditJinTiJavaBean extends MyBaseJavaBean {
	private static final long serialVersionUID = 1528073449163411066L;
	public static EditJinTiJavaBean javaBean = null;
	private boolean refresh = false;

	/**
	 * Created on the first call and kept in the static field; refresh() resets its contents
	 * instead of replacing it.
	 */
	public static EditJinTiJavaBean getInstance() {
		if (javaBean == null) {
			javaBean = new EditJinTiJavaBean();
		}

		return javaBean;

	}

	private Stack<Activity> activityStack;
	private transient boolean destroyWatchRegistered = false;

	public void addActivity(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// The lifecycle callback is registered with the Application only once per instance, and it
		// fires for every activity of the app; removing an activity that is not in the stack
		// leaves the stack unchanged.
		if (!destroyWatchRegistered) {
			activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityCreated(Activity a, Bundle savedInstanceState) {
				}

				@Override
				public void onActivityStarted(Activity a) {
				}

				@Override
				public void onActivityResumed(Activity a) {
				}

				@Override
				public void onActivityPaused(Activity a) {
				}

				@Override
				public void onActivityStopped(Activity a) {
				}

				@Override
				public void onActivitySaveInstanceState(Activity a, Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity a) {
					if (activityStack != null) {
						activityStack.remove(a);
					}
				}
			});
			destroyWatchRegistered = true;
		}
		// An activity added twice appears twice, and the remove in onActivityDestroyed drops only
		// one occurrence.
		activityStack.add(activity);
	}

	/**
	 * Relies on addActivity having created the stack; it calls finish on each tracked screen and
	 * empties the stack, so later destroy callbacks find nothing to remove.
	 */
	public void finishActivity() {
		for (Activity activity : activityStack) {
			activity.finish();
		}
		activityStack.clear();
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	private int mIntClassId = -1;

	public int getmIntClassId() {
		return mIntClassId;
	}

	public void setmIntClassId(int mIntClassId) {
		this.mIntClassId = mIntClassId;
	}

	private String mStrPic1 = "";
	private String mStrVoice1 = "";
	private String mStrContent1 = "";
	private String mStrPic2 = "";
	private String mStrVoice2 = "";
	private String mStrContent2 = "";
	private String mStrPic3 = "";
	private String mStrVoice3 = "";
	private String mStrContent3 = "";

	public String getmStrPic1() {
		return mStrPic1;
	}

	public void setmStrPic1(String mStrPic1) {
		this.mStrPic1 = mStrPic1;
	}

	public String getmStrVoice1() {
		return mStrVoice1;
	}

	public void setmStrVoice1(String mStrVoice1) {
		this.mStrVoice1 = mStrVoice1;
	}

	public String getmStrContent1() {
		return mStrContent1;
	}

	public void setmStrContent1(String mStrContent1) {
		this.mStrContent1 = mStrContent1;
	}

	public String getmStrPic2() {
		return mStrPic2;
	}

	public void setmStrPic2(String mStrPic2) {
		this.mStrPic2 = mStrPic2;
	}

	public String getmStrVoice2() {
		return mStrVoice2;
	}

	public void setmStrVoice2(String mStrVoice2) {
		this.mStrVoice2 = mStrVoice2;
	}

	public String getmStrContent2() {
		return mStrContent2;
	}

	public void setmStrContent2(String mStrContent2) {
		this.mStrContent2 = mStrContent2;
	}

	public String getmStrPic3() {
		return mStrPic3;
	}

	public void setmStrPic3(String mStrPic3) {
		this.mStrPic3 = mStrPic3;
	}

	public String getmStrVoice3() {
		return mStrVoice3;
	}

	public void setmStrVoice3(String mStrVoice3) {
		this.mStrVoice3 = mStrVoice3;
	}

	public String getmStrContent3() {
		return mStrContent3;
	}

	public void setmStrContent3(String mStrContent3) {
		this.mStrContent3 = mStrContent3;
	}

	// 清空已编辑的金题数据
	public void refresh (){
		// Resets to the same defaults the fields start with; the refresh flag and the tracked
		// activities are left as they are.
		mIntClassId = -1;
		mStrPic1 = "";
		mStrVoice1 = "";
		mStrContent1 = "";
		mStrPic2 = "";
		mStrVoice2 = "";
		mStrContent2 = "";
		mStrPic3 = "";
		mStrVoice3 = "";
		mStrContent3 = "";
	}

}
