/*
 * Lets the user pick a screen brightness percentage on a seek bar and returns it to the caller.
 * The bar is treated as a 0-255 scale while the label and stored value are percentages, converted
 * with *255/100 and *100/255 in integer math, so a round trip can lose a point: 25% opens at 63,
 * and releasing at 63 reads 24%. The starting percentage comes from the saved "brightness" int
 * once ConstantData.advancebrighness is set, otherwise from the JSON Advance_Mode_data.
 * onBackPressed stores the value and sets that flag, so later opens read the int.
 */
package com.elrodor.batterydoctor4android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvolor.batteryliferepair.R;
import com.google.gson.Gson;
import com.elrodor.batterydoctor4android.data.Advance_Mode_data;
import com.elrodor.batterydoctor4android.data.ConstantData;

@SuppressWarnings("deprecation")
public class BT_Brightness_Progress extends Activity {

	private SeekBar brighnesscontroll;
	private TextView txtbrighnesscontroll;
	/**
	 * Bar position; 63 matches the default 25% (25*255/100 = 63).
	 */
	private int seebbarvalue = 63;
	private float brighnessvalue;
	private Intent brightnessIntent;
	private int intbrighness = 25;
	private Advance_Mode_data adMode_data,get_text_data;
	private int percentagevalue;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private String stradMode_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_brightness_progress);
		brightnessIntent = getIntent();
		brighnesscontroll = findViewById(R.id.brighnesscontroll);

		txtbrighnesscontroll = findViewById(R.id.txtbrighnesscontroll);
		txtbrighnesscontroll.setText(intbrighness + " %");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		stradMode_data = preferences.getString("adMode_data", "");
		Gson gson = new Gson();
		// With nothing saved, the defaults 25% and 63 stay.
		if (!stradMode_data.equalsIgnoreCase("")){
			get_text_data = gson.fromJson(stradMode_data,
					Advance_Mode_data.class);

			if (ConstantData.advancebrighness){
				intbrighness = preferences.getInt("brightness", 0);
				txtbrighnesscontroll.setText(intbrighness
						+ " %");

				// Integer math: 40% gives 40*255/100 = 102.
				seebbarvalue = intbrighness * 255 / 100;

			} else {
				intbrighness = get_text_data.getBrightness();
				txtbrighnesscontroll.setText(intbrighness
						+ " %");

				seebbarvalue = intbrighness * 255 / 100;
			}
		}
		// Until the bar is touched, back saves the percentage shown on open.
		percentagevalue = intbrighness;

		brighnesscontroll.setProgress(seebbarvalue);
		brighnesscontroll.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seek) {
				// A release at 10 or below snaps the bar to 10; setProgress fires
				// onProgressChanged, which also sets seebbarvalue to 10.
				if (seebbarvalue <= 10){
					seebbarvalue = 10;
					seek.setProgress(seebbarvalue);
				}
				brighnessvalue = seebbarvalue / 100.0F;
				Log.e("brighnessvalue", String.valueOf(brighnessvalue));
				// Release at 5: clamped to 10, so 10*100/255 = 3%.
				percentagevalue = seebbarvalue * 100 / 255;
				txtbrighnesscontroll.setText(percentagevalue
						+ " %");
				// The percentage travels to the caller in the result Intent's flags field;
				// setResult here takes effect when the activity finishes.
				brightnessIntent.setFlags(percentagevalue);
				setResult(RESULT_OK, brightnessIntent);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				percentagevalue = seebbarvalue * 100 / 255;
				txtbrighnesscontroll.setText(percentagevalue
						+ " %");
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				seebbarvalue = progress;
				if (progress <= 10){
					// Only the label is lifted: dragging to 5 shows (5+10)*100/255 = 5%, while
					// seebbarvalue keeps 5, so the release then shows 3%.
					progress = progress + 10;
				}
				percentagevalue = progress * 100 / 255;
				txtbrighnesscontroll.setText(percentagevalue
						+ " %");
			}
		});
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity with any result set in onStopTrackingTouch,
		// before the value is saved below.
		super.onBackPressed();
		ConstantData.advancebrighness = true;
		// Saved only on back. If the bar was never touched, the percentage shown on open is
		// stored.
		editor.putInt("brightness", percentagevalue);
		editor.commit();
	}
}
