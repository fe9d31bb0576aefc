package com.elrodor.batterydoctor4android.data;

/**
 * A mode's settings, stored as JSON with Gson under the preference "adMode_data".
 */
public class Advance_Mode_data {

	// Brightness in percent.
	private int brightness;

	/**
	 * Read by the brightness screen: 40 here opens its bar at 102 of 255.
	 */
	public int getBrightness() {
		return brightness;
	}
}
