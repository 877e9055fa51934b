/*
 * Keeps the application context in a static field for code that has no Context of its own, and
 * resets the launch flag once per process.
 */
package com.belviren.math1st.geometry;

import android.app.Application;
import android.content.Context;

public class App extends Application {

	public static int APP_LAUNCH = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		
		Debug.log("App", "onCreate");
		
		APP_LAUNCH = 0;

		context = getApplicationContext();
	}


	private static Context context;

	public static Context getContext() {
		return context;
	}
}
