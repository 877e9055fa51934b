/*
 * Sends debug lines to Log.d under one tag; with DEBUG a constant false, both overloads log
 * nothing.
 */
package com.belviren.math1st.geometry;

import android.util.Log;

public class Debug {
	public static final String TAG = "zebra";
	public static final boolean DEBUG = false;

	public static void log(String key, String value) {
		if(DEBUG) Log.d(TAG, key + ": " + value);
	}
	public static void log(String key, int value) {
		if(DEBUG) Log.d(TAG, key + ": " + value);
	}
}
