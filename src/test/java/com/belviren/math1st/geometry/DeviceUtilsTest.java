/*
 * Checks DeviceUtils under Robolectric against a plain activity: which identifier getUUID reports
 * as the Android ID and device ID change, that isAcceptDevice refuses a listed ID, the screen size
 * class taken from the configuration qualifiers, and that setFullScreen sets the window's
 * fullscreen flag when the SDK level reads 15.
 */
package com.belviren.math1st.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private void setAndroidId(String id) {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	@Test
	public void uuidFallsBackFromAndroidIdToImeiToUnknownAndListedIdsAreRefused() {
		DeviceUtils device = new DeviceUtils(activity);
		// With neither ID set, getUUID gives "unknown", which is accepted; the same DeviceUtils is
		// asked again after each change, so the IDs are read anew on every call.
		setAndroidId(null);
		assertEquals("unknown", device.getUUID());
		assertTrue(device.isAcceptDevice());

		// A device ID is used while the Android ID is empty; the Android ID set next takes
		// precedence over it.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		assertEquals("356938035643809", device.getUUID());

		setAndroidId("61b9ff065f255b65");
		assertEquals("61b9ff065f255b65", device.getUUID());
		assertFalse(device.isAcceptDevice());
	}

	@Test
	public void screenLayoutSizeFollowsTheConfiguration() {
		RuntimeEnvironment.setQualifiers("small");
		assertEquals(DeviceUtils.SCREENLAYOUT_SIZE_SMALL, new DeviceUtils(activity).getScreenLayoutSize());
		RuntimeEnvironment.setQualifiers("xlarge");
		assertEquals(DeviceUtils.SCREENLAYOUT_SIZE_XLARGE, new DeviceUtils(activity).getScreenLayoutSize());
	}

	@Test
	public void fullScreenOnApi15SetsTheWindowFlag() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is a static final field, so it is changed by reflection and restored in finally,
		// so later tests see the real level even if setFullScreen throws.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		try {
			DeviceUtils.setFullScreen(activity, true);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
