/*
 * Drives the brightness screen's seek bar with synthetic touch events and checks the percentage
 * label, the activity result and what back saves. setUp clears the static flag that picks whether
 * the screen starts from the mode data or from the saved "brightness" value. The expected numbers
 * fit a bar from 0 to 255, with percentage = progress*100/255 and progress = percentage*255/100,
 * both rounded down.
 */
package com.elrodor.batterydoctor4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrodor.batterydoctor4android.data.ConstantData;
import com.zenvolor.batteryliferepair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BT_Brightness_ProgressTest {

	private SharedPreferences preferences;

	@Before
	public void setUp() {
		// The flag is static, so it outlives each test's activity.
		ConstantData.advancebrighness = false;
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static BT_Brightness_Progress open() {
		return Robolectric.buildActivity(BT_Brightness_Progress.class).setup().get();
	}

	private static String label(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txtbrighnesscontroll)).getText().toString();
	}

	private static SeekBar bar(Activity activity) {
		return activity.findViewById(R.id.brighnesscontroll);
	}

	// Takes the thumb with a finger and drags it to the given share of the track; returns where
	// the finger is.
	private static float drag(SeekBar bar, float share) {
		float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
		// The finger goes down on the thumb's current spot, left padding plus track*progress/255,
		// so the move that follows drags the thumb.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + track * bar.getProgress() / 255);
		float x = bar.getPaddingLeft() + track * share;
		touch(bar, MotionEvent.ACTION_MOVE, x);
		return x;
	}

	private static void touch(SeekBar bar, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Half the height keeps the touch inside the bar; the last argument is the meta state.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
	}

	@Test
	public void dragReturnsThePercentageAndBackSavesIt() {
		BT_Brightness_Progress activity = open();
		SeekBar bar = bar(activity);
		float x = drag(bar, 0.6f);
		assertEquals(153, bar.getProgress());
		assertEquals("60 %", label(activity));
		touch(bar, MotionEvent.ACTION_UP, x);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The percentage comes back in the result intent's flags, not in an extra.
		assertEquals(60, shadowOf(activity).getResultIntent().getFlags());
		activity.onBackPressed();
		assertEquals(60, preferences.getInt("brightness", -1));
		assertTrue(ConstantData.advancebrighness);
	}

	@Test
	public void releaseHoldsTheBarAtTen() {
		BT_Brightness_Progress activity = open();
		SeekBar bar = bar(activity);
		// After a drag to the start and a release, progress is 10, so the label shows 10*100/255 =
		// 3.9, rounded down to 3 %.
		touch(bar, MotionEvent.ACTION_UP, drag(bar, 0));
		assertEquals(10, bar.getProgress());
		assertEquals("3 %", label(activity));
		assertEquals(3, shadowOf(activity).getResultIntent().getFlags());
	}

	@Test
	public void opensOnTheModeDataUntilABrightnessIsSaved() {
		// commit writes at once, so the new activity reads both values; with the flag false, the
		// JSON's 40 is used: 40*255/100 = 102.
		preferences.edit().putString("adMode_data", "{\"brightness\":40}").putInt("brightness", 70).commit();
		BT_Brightness_Progress activity = open();
		assertEquals("40 %", label(activity));
		assertEquals(102, bar(activity).getProgress());
		// With the flag set, the saved 70 is used instead: 70*255/100 = 178.5, which gives 178.
		ConstantData.advancebrighness = true;
		activity = open();
		assertEquals("70 %", label(activity));
		assertEquals(178, bar(activity).getProgress());
	}

	@Test
	public void backOnAnUntouchedBarSavesTheShownPercentage() {
		BT_Brightness_Progress activity = open();
		// With nothing stored, the screen starts at 25 %: 25*255/100 = 63.75 gives progress 63,
		// and back saves 25 without a touch.
		assertEquals("25 %", label(activity));
		assertEquals(63, bar(activity).getProgress());
		activity.onBackPressed();
		assertEquals(25, preferences.getInt("brightness", -1));
	}
}
