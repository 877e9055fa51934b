package com.belviren.math1st.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private void setAndroidId(String id) {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	@Test
	public void uuidFallsBackFromAndroidIdToImeiToUnknownAndListedIdsAreRefused() {
		DeviceUtils device = new DeviceUtils(activity);
		setAndroidId(null);
		assertEquals("unknown", device.getUUID());
		assertTrue(device.isAcceptDevice());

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
}
