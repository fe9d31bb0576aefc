package com.elrodor.batterydoctor4android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts one screen with Robolectric standing in for Android, and prints what it shows:
 * mvn -B -q test -Dtest=Start -Dscreen=BT_Brightness_Progress (default: the launcher, AboutUS).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The screen must be a simple Activity class name in this package. Class.forName or
		// asSubclass throws on anything else.
		Class<?> screen = Class.forName(getClass().getPackage().getName() + "." + System.getProperty("screen", "AboutUS"));
		Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
		System.out.println(activity.getTitle());
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Only shown, non-empty texts are printed, depth first in layout order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
