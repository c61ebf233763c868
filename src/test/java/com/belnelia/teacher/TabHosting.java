package com.belnelia.teacher;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Host settings (robolectric.properties) for tab screens. Robolectric's own shadows fake TabActivity and TabHost,
 * so tabs never start their Activities: the empty shadows below let the framework's real code run instead. A
 * TabHost starts a tab's Activity through LocalActivityManager, whose launch path Robolectric can't run; the
 * shadow of it launches the Activity as Robolectric launches any other, with the tab screen as its parent, and
 * resumes and pauses the current tab with the tab screen, as ActivityGroup's dispatch calls do on a phone.
 */
public class TabHosting {
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class HostedActivities {
		@RealObject
		private LocalActivityManager real;
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private ActivityController<? extends Activity> current;
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> c = started.get(id);
			if (c == current && c != null) {
				return c.get().getWindow();
			}
			if (current != null && resumed) {
				current.pause();
			}
			if (c == null) {
				c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				Shadows.shadowOf(c.get()).setParent(ReflectionHelpers.getField(real, "mParent"));
				c.create().start().postCreate(null);
				started.put(id, c);
			}
			current = resumed ? c.resume() : c;
			return c.get().getWindow();
		}

		@Implementation
		protected void dispatchResume() {
			if (!resumed && current != null) {
				current.resume();
			}
			resumed = true;
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			if (resumed && current != null) {
				current.pause();
			}
			resumed = false;
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> c = started.get(id);
			return c == null ? null : c.get();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}
	}
}
