/*
 * Builds an about screen from a preference XML and wires three of its entries to outside actions:
 * composing an email to a fixed address, sharing the app's store link through an editable dialog,
 * and opening the store page for rating. Each listener builds an Intent and hands it to
 * startActivity, and the email and share paths go through a chooser. Launch failures are caught
 * and dropped, so a tap with no app to handle it does nothing visible. The store link field is
 * filled in onCreate before any listener can read it.
 */
package com.elrodor.batterydoctor4android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenvolor.batteryliferepair.R;

public class AboutUS extends PreferenceActivity
{

	/**
	 * Web store link, set in onCreate and inserted into the share text.
	 */
	private String APP_LINK;



	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);

		APP_LINK = "https://play.google.com/store/apps/details?id=com.zenvolor.batteryliferepair";

		// findPreference returns null for a key the XML does not define, so the resource must
		// define all three keys or the listener calls below fail.
		Preference mailTo = this.findPreference("contactus");
		Preference shareapps = this.findPreference("shareapps");
		Preference RateThisapp = this.findPreference("RateThisapp");
		mailTo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{

			@Override
			public boolean onPreferenceClick(Preference preference)
			{

				try
				{
					// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
					// addresses.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@app.example", null));

					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + getString(R.string.app_name));
					startActivity(Intent.createChooser(emailIntent, "Send email..."));
				}
				catch (Exception e)
				{

				}
				// Returning false leaves the click unhandled by this listener, so the preference's
				// default handling still runs.
				return false;
			}
		});
		shareapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{

			@Override
			public boolean onPreferenceClick(Preference preference)
			{

				LayoutInflater li = LayoutInflater.from(AboutUS.this);
				View promptsView = li.inflate(R.layout.edit, null);
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AboutUS.this);
				alertDialogBuilder.setTitle(getString(R.string.app_name));
				alertDialogBuilder.setView(promptsView);
				final EditText edtText = promptsView.findViewById(R.id.edtName);
				// The text is assembled from string resources with the link in the middle, then
				// placed in an editable field so the user can change it before sending.
				String body = getString(R.string.Share_App_Body_top) + " " + getString(R.string.app_name) + " " + getString(R.string.Share_App_Body_middle) + " " + APP_LINK + " " + getString(R.string.Share_App_Body_bottom);
				edtText.setText(body);
				// setCancelable(false) means back or an outside tap won't close the dialog; only
				// Send or Cancel do.
				alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.Send), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int id)
					{

						// Read at click time, so edits made in the dialog are what gets sent.
						String finalString = edtText.getText().toString();

						Intent email = new Intent(Intent.ACTION_SEND);
						email.setType("text/plain");
						email.putExtra(Intent.EXTRA_EMAIL, "");
						email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

						String subject = " " + getString(R.string.app_name) + " " + getString(R.string.Share_Andoird) + getString(R.string.Share_Application);
						email.putExtra(Intent.EXTRA_SUBJECT, subject);
						email.putExtra(Intent.EXTRA_TEXT, finalString);
						try
						{

							startActivity(Intent.createChooser(email, "Send Message..."));

						}
						catch (ActivityNotFoundException ex)
						{
						}
					}
				}).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
				return false;
			}
		});
		RateThisapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{

				try
				{
					// The market scheme targets an installed store app rather than the web link in
					// APP_LINK; without one, startActivity throws and the empty catch leaves the
					// tap with no effect.
					Uri marketUri = Uri.parse(String.format("market://details?id=%s", "com.zenvolor.batteryliferepair"));

					Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);

					startActivity(marketIntent);

				}
				catch (Exception e)
				{
				}
				return false;
			}
		});
	}
}
