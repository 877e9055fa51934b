/*
 * Checks Geometry as a launched MainActivity sets it up: getDimen reading the shipped dimension
 * files and refusing unknown names, and how wantToExit chooses between exiting at once, the rate
 * dialog, the promotion dialog and a delayed interstitial by launch count and rated flag. An exit
 * is seen as Geometry.getInstance() no longer returning the instance taken at launch.
 */
package vpoint.quoc.Geometry1st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.belviren.math1st.geometry.MainActivity;
import com.belviren.math1st.geometry.MarketingCommon;
import com.belviren.math1st.geometry.R;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Geometry as MainActivity joins it. create() needs GL, which Robolectric lacks: the parts that
 * it sets up without GL are made here.
 */
@RunWith(RobolectricTestRunner.class)
public class GeometryTest {
	private MainActivity activity;
	private Geometry game;

	@Before
	public void launch() {
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		game = Geometry.getInstance();
		game.manager = new AssetManager();
	}

	@Test
	public void getDimenReadsTheShippedFileAndRefusesUnknownNames() throws Exception {
		// fixResolution is private, so it is invoked by reflection before the dimensions are read;
		// under this configuration it sets assumeWidth to 640.
		Method fixResolution = Geometry.class.getDeclaredMethod("fixResolution");
		fixResolution.setAccessible(true);
		fixResolution.invoke(game);
		assertEquals(640f, game.assumeWidth, 0f);

		assertEquals(140f, game.getDimen("MenuScreen", "btn_study_x"), 0f);
		assertEquals(96f, game.getDimen("MenuScreen", "btn_home_size_y"), 0f);
		try {
			// An unknown name in a known file and an unknown file both throw a RuntimeException,
			// each with its own message.
			game.getDimen("MenuScreen", "btn_nothing");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Coudn't find the dimen: btn_nothing in MenuScreen.xml", e.getMessage());
		}
		try {
			game.getDimen("NoScreen", "btn_study_x");
			fail();
		} catch (RuntimeException e) {
			assertEquals("Coudn't find dimmension file definition: NoScreen.xml", e.getMessage());
		}
	}

	private void exitWith(int count, boolean rated) {
		// Sets the count and rated flag that wantToExit reads, and clears earlier dialogs so
		// getLatestAlertDialog sees only one from this call.
		MarketingCommon.USE_APP_COUNT = count;
		MarketingCommon.isAppRated = rated;
		ShadowAlertDialog.reset();
		game.wantToExit();
	}

	private boolean exited() {
		return Geometry.getInstance() != game;
	}

	/** An ad is shown 2 s later; closing it exits. */
	private void assertAdThenExit() {
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// No dialog and no exit yet; idling two seconds lets the ad show and close, which exits.
		assertFalse(exited());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(exited());
	}

	@Test
	public void wantToExitFollowsTheLaunchCount() {
		// By count and rated flag: 2 exits at once; 4, unrated, asks for a rating; 7, rated, shows
		// the ad; 5, rated, shows the promotion and stays; 6, unrated, shows the ad. Each case
		// relaunches to start from a new game.
		exitWith(2, false);
		assertTrue("under 3 exits at once", exited());

		launch();
		exitWith(4, false);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Math 1st grade - Geometry", shadowOf(rate).getTitle());
		assertEquals("If you like this app, rate to encourage us on Google Play!", shadowOf(rate).getMessage());

		launch();
		exitWith(7, true);
		assertAdThenExit();

		launch();
		exitWith(5, true);
		AlertDialog promotion = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("BookOne - 50000 Classic Books", shadowOf(promotion).getTitle());
		assertEquals(activity.getString(R.string.box_promotion_text), shadowOf(promotion).getMessage());
		assertSame(game, Geometry.getInstance());

		launch();
		exitWith(6, false);
		assertAdThenExit();
	}
}
