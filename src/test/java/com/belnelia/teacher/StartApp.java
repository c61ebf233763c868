/*
 * Launches the app from its login screen under Robolectric, follows it into the guide screen,
 * presses the guide's first banner button, hands login a cancelled result, and dumps what each
 * screen visibly holds to standard output.
 */
package com.belnelia.teacher;

import static com.belnelia.teacher.AppRun.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.teacher.activity.guidePage.GuidePageActivity;
import com.belnelia.teacher.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric as Android would and prints what each screen shows.
 * Not a test; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppRun app = new AppRun();
		LoginActivity login = launch();
		GuidePageActivity guide = next(login, GuidePageActivity.class);
		print(guide);
		click(guide, R.id.include_banner_login_page_item_btn_0);
		// Login started another screen for a result; delivering RESULT_CANCELED with that same
		// Intent makes login behave as if that screen were backed out of, so the second dump shows
		// login after its return.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		print(login);
		app.stop();
	}

	private static void print(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		print(a.getWindow().getDecorView());
	}

	/**
	 * Walks only shown views, since isShown is false for any view under a hidden parent. EditText
	 * is tested before Button because both are TextViews; a field prints as "hint: text".
	 */
	private static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String kind = v instanceof EditText ? "field" : v instanceof Button ? "button" : "text";
			CharSequence t = v instanceof EditText ? ((EditText) v).getHint() + ": " + ((EditText) v).getText() : ((TextView) v).getText();
			System.out.println("  [" + kind + "] " + t);
		} else if (v instanceof ImageView) {
			System.out.println("  [image]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
