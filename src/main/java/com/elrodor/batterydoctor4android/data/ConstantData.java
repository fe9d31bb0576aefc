package com.elrodor.batterydoctor4android.data;

/**
 * Flags shared across screens.
 */
public class ConstantData {

	// True once the brightness screen has saved a value under "brightness".
	public static boolean advancebrighness = false;
}
