/*
 * Reads device facts for the app: screen size and density from an Activity's display, system bar
 * heights, locale country, and identifiers used to refuse listed devices. The constructor copies
 * pixel, dp and density values into public static fields so other code can read them without an
 * instance; these stay at their defaults until one is built. getUUID prefers the Android ID and
 * falls back to the IMEI, and isAcceptDevice checks that value against UUID_EXCEPTION.
 * setFullScreen is static and works on any Activity, choosing flags by API level.
 */
package com.belviren.math1st.geometry;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DeviceUtils {

	/**
	 * Screen size in dp and pixels, plus DENSITY, filled by the constructor; all read as zero
	 * until an instance is built.
	 */
	public static float WIDTH_DPS			= 0;
	public static float HEIGHT_DPS	= 0;

	public static int WIDTH_PIXELS		= 0;
	public static int HEIGHT_PIXELS 	= 0;

	public static float DENSITY;           

	// devices (by Android ID) that are refused
	public static String[] UUID_EXCEPTION = {"db0505ef9acd38b1", "6a3e7b1fc8010b50", "8eb495b560daf0ef", 
					"d8fd5c30d52b3875", "7a918a1ce46cbf4b", "61b9ff065f255b65"};
	

	/**
	 * Codes returned by getScreenLayoutSize, mapped from the Configuration size buckets; 0 means
	 * the size was undefined or unmatched.
	 */
	public static int SCREENLAYOUT_SIZE_SMALL = 1;
	public static int SCREENLAYOUT_SIZE_NORMAL = 2;
	public static int SCREENLAYOUT_SIZE_LARGE = 3;
	public static int SCREENLAYOUT_SIZE_XLARGE = 4;
	public static int SCREENLAYOUT_UNDEFINED = 0;

	private Context context;

	private DisplayMetrics metrics;
	/**
	 * context must be an Activity, since the cast is needed to reach the window manager; a plain
	 * Context throws ClassCastException. Metrics are read once here, so the later getters report
	 * the display as it was at construction.
	 */
	public DeviceUtils(Context context) {
		this.context = context;

		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

		WIDTH_PIXELS 	= getWidthPixels();
		HEIGHT_PIXELS 	= getHeightPixels();

		WIDTH_DPS 	= getWidthDip();
		HEIGHT_DPS = getHeightDip();		

		DENSITY	 = getDensity();
	}


	/**
	 * When the model already starts with the manufacturer, only the model is used so the name is
	 * not repeated, e.g. manufacturer "abc" with model "abc 5" gives "Abc 5", while model "x1"
	 * gives "Abc x1".
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}		
	}


	/**
	 * Upper-cases only the first character, e.g. "phone" becomes "Phone"; null or empty input
	 * gives an empty string.
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}	

	public String getIMEI() {
		TelephonyManager mngr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		String imei = mngr.getDeviceId();
		// A null id becomes an empty string so callers can compare with "" without a null check;
		// getIMSI and getAndroidID do the same.
		if(imei == null) imei = "";
		return imei;
	}

	public String getIMSI() {
		TelephonyManager mngr = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
		String imsi = mngr.getSubscriberId();
		if(imsi == null) imsi = "";
		return imsi;
	}

	public String getAndroidID() {
		String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if(androidID == null) androidID = "";
		return androidID;
	}

	// reads the "ro.serialno" system property through SystemProperties.get
	public String getSerialNumber() {
		String serialNum = "";
		try {
			// SystemProperties is reached by reflection; any failure, such as a missing class or
			// method or a thrown error, is swallowed and leaves the empty string.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			// get is static, so the receiver argument is ignored; the second argument is the
			// default returned when the property is unset.
			serialNum = (String) get.invoke(c, "ro.serialno", "");
		} catch (Exception ignored) {
		}
		return serialNum;
	}

	/**
	 * Falls back in order: Android ID, then IMEI, then the literal "unknown" when both are empty;
	 * a non-empty Android ID is returned unchanged.
	 */
	public String getUUID() {
		String id = getAndroidID();
		if("".equals(id)) {
			id = getIMEI();
			if(!"".equals(id)) {
				return id;
			} else {
				return "unknown";
			}

		}

		return id;
	}


	/**
	 * Linear scan of UUID_EXCEPTION with exact, case-sensitive matching; an id of "unknown"
	 * matches no entry, so such a device is accepted.
	 */
	public boolean isAcceptDevice() {
		String uuid = getUUID();

		for(int i = 0; i < UUID_EXCEPTION.length; i++) {
			if(uuid.equals(UUID_EXCEPTION[i])) {
				return false;
			}
		}

		return true;
	}

	public int getScreenLayoutSize() {
		int screenSize = SCREENLAYOUT_UNDEFINED;

		int screenLayout = context.getResources().getConfiguration().screenLayout;
		// The mask keeps only the size bits; a value not covered by any case leaves the result at
		// SCREENLAYOUT_UNDEFINED.
		switch(screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			screenSize =  SCREENLAYOUT_SIZE_SMALL;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			screenSize =  SCREENLAYOUT_SIZE_NORMAL;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			screenSize =  SCREENLAYOUT_SIZE_LARGE;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			screenSize =  SCREENLAYOUT_SIZE_XLARGE;
			break;
		case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
			screenSize =  SCREENLAYOUT_UNDEFINED;
			break;
		}

		return screenSize;
	}

	public String getUserCountry() {
		return context.getResources().getConfiguration().locale.getCountry();
	}

	public boolean isVNUserCountry() {
		// Compares the locale's country code with the literal ignoring case, so upper- and
		// lower-case codes both match.
		return "xx".equalsIgnoreCase(context.getResources().getConfiguration().locale.getCountry());
	}




	public int getWidthPixels() {
		return metrics.widthPixels;
	}

	public int getHeightPixels() {
		return metrics.heightPixels;
	}

	public float getDensity() {
		return metrics.density;
	}

	/**
	 * Width in dp is pixels divided by density, e.g. 1080 px at density 3.0 gives 360 dp;
	 * getHeightDip works the same way.
	 */
	public float getWidthDip() {
		return metrics.widthPixels / metrics.density;
	}

	public float getHeightDip() {
		return metrics.heightPixels / metrics.density;
	}

	/**
	 * Resolves the theme's actionBarSize attribute and converts its dimension to pixels with the
	 * context's display metrics; 0 when the theme does not define it.
	 */
	public int getActionBarHeightPixels() {
		int height = 0;
		TypedValue tv = new TypedValue();
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
		}

		return height;
	}

	/**
	 * Looks up the platform dimension by name; getIdentifier returns 0 when no such resource
	 * exists, which leaves the result at 0.
	 */
	public int getStatusBarHeightPixels() {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	/**
	 * Same lookup as for the status bar, for the navigation bar dimension; 0 on devices that do
	 * not define it.
	 */
	public int getNavigationBarHeightPixels() {
		int result = 0;
		int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	/**
	 * When fullScreen is true, the status bar is hidden. When false, it is shown again and the layout
	 * stays stable.
	 */
	public static void setFullScreen(Activity activity, boolean fullScreen) {
		// Branches by API level: Jelly Bean and later use decor-view UI flags only, Ice Cream
		// Sandwich sets the window flag plus UI flags, older versions use the window flag alone.
		if(fullScreen) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar 
				activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			} else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				// On Ice Cream Sandwich the navigation bar is also hidden here.
				int v = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
				activity.getWindow().getDecorView().setSystemUiVisibility(v);
			} else {
				activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

		} else {
			// Leaving full screen keeps LAYOUT_FULLSCREEN and LAYOUT_STABLE and drops only
			// FULLSCREEN, so content stays laid out behind the status bar and does not shift when
			// it reappears.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
			} else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				int v = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				activity.getWindow().getDecorView().setSystemUiVisibility(v);
			} else {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	}


}
