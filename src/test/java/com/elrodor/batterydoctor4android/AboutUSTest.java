/*
 * Checks the about screen by tapping rows of its list: row 0 opens an email chooser, row 1 opens a
 * share dialog whose text goes to a send chooser, and row 2 opens the store page. Each test gets a
 * fresh activity from setUp, taps a row, and then takes the next started intent from the
 * activity's shadow. The chosen helper unwraps chooser intents so the wrapped intent can be
 * checked.
 */
package com.elrodor.batterydoctor4android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvolor.batteryliferepair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutUSTest
{

	private AboutUS activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(AboutUS.class).setup().get();
	}

	// Taps a row of the screen's list, as a user does.
	private void tap(int position)
	{
		ListView list = activity.getListView();
		// Passing the row's view, position and id gives the list's item click listener the same
		// arguments a real tap would.
		list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
	}

	private AlertDialog tapShare()
	{
		tap(1);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Checking the title makes sure the latest dialog is the share dialog before callers use
		// its field and buttons.
		assertEquals("Battery Helper", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the click posted, so a dismiss or an activity start
		// has finished before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The intent that the chooser with this title was opened around.
	private Intent chosen(String title)
	{
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
	}

	@Test
	public void contactUsOpensAnEmailToTheContactAddress()
	{
		tap(0);
		Intent email = chosen("Send email...");
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		assertEquals("contact@app.example", email.getData().getSchemeSpecificPart());
		assertEquals("Contact from - Battery Helper", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareSendsTheTextAsEdited()
	{
		AlertDialog dialog = tapShare();
		EditText text = dialog.findViewById(R.id.edtName);
		assertEquals("I keep my battery healthy with Battery Helper for Android. Get it here: "
				+ "https://play.google.com/store/apps/details?id=com.zenvolor.batteryliferepair Enjoy!", text.getText().toString());
		// Replacing the default text before pressing the positive button shows that the sent text
		// is read from the field at that moment.
		text.setText("Edited by the user");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent send = chosen("Send Message...");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Edited by the user", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(" Battery Helper Android Application", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void shareCancelSendsNothing()
	{
		AlertDialog dialog = tapShare();
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// getNextStartedActivity returns null when nothing was started, so this proves that cancel
		// opened no chooser.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rateOpensTheStorePage()
	{
		tap(2);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Rate starts its view intent directly, with no chooser around it, so chosen is not used
		// here.
		assertEquals("market://details?id=com.zenvolor.batteryliferepair", rate.getDataString());
	}
}
