/*
 * Drives MainActivity through Robolectric and checks the game view with its banner, the launch
 * count kept in the default shared preferences, refusal of listed devices and countries, the
 * confirm, rate and promotion dialogs, and interstitials shown after a delay. Delays are passed by
 * idling the main looper by set amounts; an interstitial counts as shown once isLoaded turns
 * false, as the InterstitialAd in use clears that flag in show().
 */
package com.belviren.math1st.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import vpoint.quoc.Geometry1st.Geometry;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Names of the Runnables that have run, in order, as recorded by record().
	 */
	private final List<String> ran = new ArrayList<String>();

	@Before
	public void noNatives() {
		GdxNativesLoader.disableNativesLoading = true;
	}

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
	}

	private Runnable record(final String name) {
		return new Runnable() {
			public void run() {
				ran.add(name);
			}
		};
	}

	private static ViewGroup layout(MainActivity activity) {
		// The root view under the content frame, which holds the game view and the banner.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(0);
	}

	private static int savedCount() {
		// Gives -1 when nothing has been saved, so a missing count is told apart from a saved one.
		return PreferenceManager.getDefaultSharedPreferences(App.getContext())
				.getInt("com.belviren.math1st.geometry.useappcount", -1);
	}

	private static InterstitialAd interstitial(MainActivity activity) throws Exception {
		Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		return (InterstitialAd) field.get(activity);
	}

	private static ViewGroup dialogButtons(AlertDialog dialog) {
		// The view the shadow reports holds one child per button, in the order the labels were
		// given.
		return (ViewGroup) shadowOf(dialog).getView();
	}

	@Test
	public void launchShowsGameWithBannerAtBottomRightAndCountsIt() {
		MainActivity activity = launch();

		assertFalse(activity.isFinishing());
		ViewGroup layout = layout(activity);
		// Two children, the banner second, pinned by its layout rules to the bottom right corner.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(1) instanceof AdView);
		int[] rules = ((RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(1, savedCount());
		// The game reaches the activity as its IAction.
		assertEquals(activity.getString(R.string.box_promotion_text), Geometry.getInstance().getBoxPromotionText());
	}

	@Test
	public void listedDeviceOrCountryIsFinishedAtOnce() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, DeviceUtils.UUID_EXCEPTION[2]);
		MainActivity listed = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(listed.isFinishing());
		assertTrue(listed.findViewById(android.R.id.content) == null
				|| ((ViewGroup) listed.findViewById(android.R.id.content)).getChildCount() == 0);

		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "0123456789abcdef");
		// With an accepted ID, the region in this locale alone makes the activity finish.
		RuntimeEnvironment.setQualifiers("en-rXX");
		MainActivity country = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(country.isFinishing());
	}

	@Test
	public void launchIsCountedOncePerProcessAndThirdShowsInterstitialAfterSevenSeconds() throws Exception {
		MainActivity first = launch();
		launch();
		// A second launch in the same process leaves the saved count at 1, and the first activity
		// loads no interstitial.
		assertEquals("a second activity in the same process counts nothing", 1, savedCount());
		assertFalse(interstitial(first).isLoaded());

		// A new process: two earlier launches are saved.
		App.APP_LAUNCH = 0;
		// Clearing App.APP_LAUNCH above and saving 2 acts as a new process after two launches, so
		// this launch counts as the third: 2 + 1 = 3.
		PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
				.putInt("com.belviren.math1st.geometry.useappcount", 2).commit();
		MainActivity third = launch();
		assertEquals(3, savedCount());
		assertEquals(3, third.getUseAppCount());
		assertTrue(interstitial(third).isLoaded());
		// Still loaded at 6.9 s, shown by 7.1 s, which brackets the delay at seven seconds.
		ShadowLooper.idleMainLooper(6900, TimeUnit.MILLISECONDS);
		assertTrue("not shown before 7 s", interstitial(third).isLoaded());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertFalse("shown at 7 s", interstitial(third).isLoaded());
	}

	@Test
	public void showConfirmRunsTheTappedButtonOrTheCancel() {
		MainActivity activity = launch();
		activity.showConfirm("Title", "Message", new String[] {"Yes", "No"},
				new Runnable[] {record("yes"), record("no")}, record("cancel"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		ViewGroup buttons = dialogButtons(dialog);
		assertEquals(2, buttons.getChildCount());
		// Child 1 is "No", so tapping it runs the second Runnable and dismisses the dialog.
		assertEquals("No", ((Button) buttons.getChildAt(1)).getText());

		buttons.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("no"), ran);

		activity.showConfirm("Title", "Message", new String[] {"Yes", "No"},
				new Runnable[] {record("yes"), record("no")}, record("cancel"));
		// Cancelling instead of tapping runs the cancel Runnable once the main looper is idled to
		// deliver it.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("no", "cancel"), ran);
	}

	@Test
	public void showRateSavesTheFlagAndOpensThisAppsStorePage() {
		MainActivity activity = launch();
		assertFalse(activity.isAppRated());

		activity.showRate();

		// The static flag is cleared and refreshed through getAppRated, so its being true again
		// shows showRate saved it rather than only setting the field.
		MarketingCommon.isAppRated = false;
		new MarketingCommon().getAppRated();
		assertTrue(MarketingCommon.isAppRated);
		assertEquals("market://details?id=com.belviren.math1st.geometry",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void promotionDialogFromTheGameOpensTheBookOneStorePage() {
		MainActivity activity = launch();
		// The game calls into the activity as its IAction, which shows the promotion dialog; its
		// first button opens the promoted app's store page.
		Geometry.getInstance().navigateBookOneApp();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.box_promotion_text), shadowOf(dialog).getMessage());
		Button tryIt = (Button) dialogButtons(dialog).getChildAt(0);
		assertEquals("Try it!", tryIt.getText());
		tryIt.performClick();

		assertEquals("market://details?id=com.zebra.bookonex",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void showAdsExitShowsTheInterstitialAfterTwoSecondsThenRunsTheDismiss() throws Exception {
		MainActivity activity = launch();
		activity.showAdsExit(record("dismiss"));
		assertTrue(interstitial(activity).isLoaded());

		// At 1.9 s nothing has run; by 2.1 s the ad has shown and its closing has run the dismiss
		// Runnable.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertTrue(ran.isEmpty());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertFalse(interstitial(activity).isLoaded());
		assertEquals(List.of("dismiss"), ran);
	}
}
