/*
 * Keeps launch and rating data in static fields backed by default shared preferences, with keys
 * prefixed by the package name. getCommon must run first, since it sets PACKAGE_NAME, which the
 * other methods use in their keys; it also counts one launch per process.
 */
package com.belviren.math1st.geometry;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MarketingCommon {

	public static final String STORE_LINK = "http://play.google.com/store/apps/details?id=";

	public static int USE_APP_COUNT = 0;
	public static boolean isAppRated = false;

	public static String PACKAGE_NAME = "";

	public static final String GOAL_MAIL_FEEDBACK[] = {"feedback@developer.example"};

	public static String DOWNLOAD_APP_LINK = "";

	public void getCommon() {
		PACKAGE_NAME = App.getContext().getPackageName();
		DOWNLOAD_APP_LINK = "<a href= \"" + STORE_LINK + PACKAGE_NAME + "\">" + STORE_LINK + PACKAGE_NAME + "</a>";

		// APP_LAUNCH is reset to 0 only in App.onCreate, so the count rises once per process even
		// when activities are recreated, e.g. a stored 2 becomes 3.
		if(App.APP_LAUNCH == 0) {
			App.APP_LAUNCH = 1;
			getUseAppCount();
			USE_APP_COUNT++;
			saveUseAppCount();
		}

		getAppRated();



	}

	public void getUseAppCount() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
		// The key is the package name plus ".useappcount"; a missing key reads as 0.
		USE_APP_COUNT = pref.getInt(PACKAGE_NAME + ".useappcount", 0);		
	}

	public void saveUseAppCount() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(PACKAGE_NAME + ".useappcount", USE_APP_COUNT);
		editor.commit();		// saving !
	}

	public void getAppRated() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
		isAppRated = pref.getBoolean(PACKAGE_NAME + ".rated", false);		
	}

	public void saveAppRated() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(PACKAGE_NAME + ".rated", true);
		editor.commit();		// saving !

		// The static flag is set after the synchronous commit, so the stored value and isAppRated
		// agree once this returns.
		isAppRated = true;
	}
}
