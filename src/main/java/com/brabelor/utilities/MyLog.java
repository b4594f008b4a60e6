/*
 * Wraps android.util.Log so that each of the four levels writes only when BuildFlags.DEBUG_ENABLED
 * is true and otherwise does nothing.
 */
package com.brabelor.utilities;

import android.util.Log;

import unnamed.BuildFlags;

/**
 * Logging that speaks only while BuildFlags.DEBUG_ENABLED is set.
 */
public class MyLog {
	public static void d(String tag, String msg) {
		// The caller still builds the message string even when logging is off.
		if (BuildFlags.DEBUG_ENABLED) Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (BuildFlags.DEBUG_ENABLED) Log.e(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (BuildFlags.DEBUG_ENABLED) Log.w(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (BuildFlags.DEBUG_ENABLED) Log.v(tag, msg);
	}
}
