/*
 * Each check reads one marker: most look for a vendor system property, and the rest read Build
 * fields.
 */
package com.raldetia.sdk.tools;

import android.os.Build;
import android.text.TextUtils;

/**
 * Tells the vendor ROM from the device's build and system properties.
 */
public class OSUtils {

	public static boolean isEmui() {
		return hasProp("ro.build.version.emui");
	}

	public static boolean isMiui() {
		return hasProp("ro.miui.ui.version.name");
	}

	public static boolean isVivo() {
		return hasProp("ro.vivo.os.version");
	}

	public static boolean isOppo() {
		return hasProp("ro.build.version.opporom");
	}

	public static boolean isFlyme() {
		return Build.DISPLAY.toLowerCase().contains("flyme");
	}

	public static boolean is360() {
		String manufacturer = Build.MANUFACTURER.toLowerCase();
		// Matches either name anywhere in the lower-cased manufacturer.
		return manufacturer.contains("360") || manufacturer.contains("qiku");
	}

	public static boolean isSmartisan() {
		return hasProp("ro.smartisan.version");
	}

	public static boolean isSamsung() {
		return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * SystemProperties is hidden API and is reached through reflection. An unset property comes
	 * back empty, and any reflective failure counts as absent.
	 */
	private static boolean hasProp(String name) {
		try {
			Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, name);
			return !TextUtils.isEmpty((String) value);
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}
}
