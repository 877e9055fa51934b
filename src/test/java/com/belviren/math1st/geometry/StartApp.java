package com.belviren.math1st.geometry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, App and MainActivity through create, start and resume, and
 * prints what the activity then shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		GdxNativesLoader.disableNativesLoading = true;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
		System.out.println("Started " + activity.getClass().getName() + ", finishing: " + activity.isFinishing());
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
		System.out.println("Launch count: " + MarketingCommon.USE_APP_COUNT);
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getName();
		if (view instanceof AdView) {
			int[] rules = ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
			line += " ad unit " + ((AdView) view).getAdUnitId()
					+ (rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0 ? ", bottom" : "")
					+ (rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0 ? " right" : "");
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
