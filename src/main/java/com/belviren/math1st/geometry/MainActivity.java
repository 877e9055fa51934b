/*
 * Hosts the libGDX game in a layout shared with a bottom-right ad banner, and serves as the game's
 * IAction callback for dialogs, store links, launch counts and interstitial ads. onCreate first
 * refuses listed devices or the listed locale country by finishing early, which leaves the ad
 * fields null; otherwise it loads launch data through MarketingCommon, builds the view and starts
 * ads. One AdRequest is reused for every banner and interstitial load. The rDismiss field links
 * showAdsExit with the interstitial listener, so the exit action runs once the ad closes or when
 * no ad loaded in time.
 */
package com.belviren.math1st.geometry;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import vpoint.quoc.Geometry1st.Geometry;
import vpoint.quoc.Geometry1st.IAction;

public class MainActivity extends AndroidApplication implements IAction {

	private RelativeLayout layout;
	private AdView adBanner;
	private AdRequest adRequest;
	private InterstitialAd interstitial;
	private Geometry game;

	/**
	 * The dialog most recently shown by showConfirm; its button listeners dismiss whatever this
	 * field holds when clicked.
	 */
	private Dialog dialog;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DeviceUtils device = new DeviceUtils(this);
		// A refused device or country ends the activity before any view or ad exists, which is why
		// the lifecycle methods below check adBanner for null.
		if(!device.isAcceptDevice() || device.isVNUserCountry()) {
			finish();
		} else {


			// The no-title feature has to be requested before setContentView below, or the
			// framework throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
		              WindowManager.LayoutParams.FLAG_FULLSCREEN,
		              WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().clearFlags (
		           WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


			// Loads the package name, launch count and rated flag into MarketingCommon statics;
			// this must run before the USE_APP_COUNT check below and before the game reads them
			// through IAction.
			MarketingCommon common = new MarketingCommon();
			common.getCommon();

			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			cfg.useGL20 = false;


			// The game is a singleton; registering this activity as its action handler lets game
			// code call the IAction methods below.
			game = Geometry.getInstance();
			game.setAction(this);

			layout = new RelativeLayout(this);

			// initializeForView creates the game's render view from the configuration; it is added
			// first so the banner added later sits on top of it.
			View gameView = initializeForView(game, cfg);
			layout.addView(gameView);
			setContentView(layout);

			adBanner = new AdView(this);
			adBanner.setAdSize(AdSize.BANNER);
			adBanner.setAdUnitId(getString(R.string.ad_unit_id));

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.ad_unit_interstitial_id));

			// Built once and reused by loadAds and by each loadInterstitialAd call; the emulator
			// and one listed device receive test ads.
			adRequest = new AdRequest.Builder()
			        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			        .addTestDevice("143D6D59D7CA4314943B70B96C3EAA2F")
			        .build();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addView(adBanner, params);

			// Clears any exit action so an interstitial closed during this start does not run one.
			rDismiss = null;
			loadAds(true);

			// Interstitials start from the third launch counted by MarketingCommon; before that
			// only the banner is used.
			if(MarketingCommon.USE_APP_COUNT >= 3) {
				loadInterstitialAd();

				// after 7 seconds
				Handler handler = new Handler();
				// After 7000 ms the interstitial is shown only if it has finished loading;
				// otherwise nothing happens and no retry is scheduled.
				handler.postDelayed(new Runnable(){
					public void run() {
						if(interstitial.isLoaded()) {
							interstitial.show();
						}
					}
				}, 7000);

			}
		}
	}

	/**
	 * When show is false, the banner is hidden and disabled and nothing is loaded.
	 */
	public void loadAds(final boolean show) {
		  // Each call with true installs a fresh listener and requests a new banner ad; the
		  // listener only logs events.
		  if(show) {
		  	adBanner.setVisibility(View.VISIBLE);
		  	adBanner.setEnabled(true);

			adBanner.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// Code to be executed when an ad finishes loading.
					Debug.log("ad", "onAdLoaded: called when an ad is received.");
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
					Debug.log("ad", "onAdFailedToLoad: called when an ad request failed.");
				}

				@Override
				public void onAdOpened() {
					// Code to be executed when an ad opens an overlay that
					// covers the screen.
					Debug.log("ad", "onAdOpened: called when an ad opens an overlay that covers the screen.");
				}

				@Override
				public void onAdClosed() {
					// Code to be executed when the user is about to return
					// to the app after tapping on an ad.
					Debug.log("ad", "onAdClosed: called when the user is about to return to the application after clicking on an ad.");
				}

				@Override
				public void onAdLeftApplication() {
					// Code to be executed when the user has left the app.
					Debug.log("ad", "onAdLeftApplication: called when an ad leaves the application (e.g., to go to the browser).");
				}
 
			});
			adBanner.loadAd(adRequest);
		  } else {
		  	adBanner.setEnabled(false);
		  	adBanner.setVisibility(View.GONE);
		  }

	}

	public void loadInterstitialAd() {
		// The listener is replaced on each call; its onAdClosed is where the pending exit action
		// from showAdsExit runs, so the game continues after the ad.
		interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                	Debug.log("interstitial", "onAdLoaded");
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                	Debug.log("interstitial", "onAdFailedToLoad: " + errorCode);
                    super.onAdFailedToLoad(errorCode);
                }
                @Override
                public void onAdOpened() {
                	Debug.log("interstitial", "onAdOpened");
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                	Debug.log("interstitial", "onAdLeftApplication");
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                	Debug.log("interstitial", "onAdClosed");
                    super.onAdClosed();
                    if(rDismiss != null) rDismiss.run();
                }
       });
			interstitial.loadAd(adRequest);

	}

	@Override
	public int getUseAppCount() {
		return MarketingCommon.USE_APP_COUNT;
	}

	@Override
	public String getBoxPromotionText() {
		return getString(R.string.box_promotion_text);
	}

	@Override
	public boolean isAppRated() {
		return MarketingCommon.isAppRated;
	}

	@Override
	public void showConfirm(final String title, final String message, final String[] buttons, final Runnable[] runs, final Runnable cancel) {
		// Builds the dialog on the UI thread because callers such as the game may run on another
		// thread. Button i runs runs[i], so runs must have at least as many entries as buttons; a
		// null entry just closes the dialog. cancel runs only when the dialog is cancelled, not
		// when a button dismisses it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		        builder.setTitle(title);
		        builder.setMessage(message);

		        LinearLayout layout = new LinearLayout(MainActivity.this);
		        layout.setOrientation(LinearLayout.VERTICAL);
		        layout.setGravity(Gravity.CENTER_HORIZONTAL);


				for(int i = 0; i < buttons.length; i++) {
					final Runnable run = runs[i];
					Button btn = new Button(MainActivity.this);
					btn.setText(buttons[i]);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					btn.setLayoutParams(lp); //Causes layout update
					layout.addView(btn);
					btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses before running the action, so the action may open another
                            // dialog, which then replaces this field.
                            dialog.dismiss();
                            if(run != null) run.run();
                        }
                    });

				}

				builder.setView(layout);
		 		dialog = builder.show();
		 		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				    @Override
				    public void onCancel(DialogInterface dialog) {
				        if(cancel != null) cancel.run();
				    }
				});

			}

		});

	}

	@Override
	public void showRate() {
        // The app is marked rated before the store opens, so it stays marked even if the user
        // backs out. The market: URI needs a store app; when none handles it, the same package
        // opens as a web link.
        try {				    
			MarketingCommon common = new MarketingCommon();
			common.saveAppRated();

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MarketingCommon.PACKAGE_NAME)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketingCommon.STORE_LINK + MarketingCommon.PACKAGE_NAME)));
        }
	}


	@Override
	public void navigateBookOneApp() {
		// Opens the store page for this fixed package, with the same web-link fallback as
		// showRate.
		final String PACKAGE_NAME = "com.zebra.bookonex";

        try {				    
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MarketingCommon.STORE_LINK + PACKAGE_NAME)));
        }
	}

	/**
	 * Exit action from the last showAdsExit call; run by the interstitial listener on close, or
	 * directly when no ad is ready in time.
	 */
	private Runnable rDismiss = null;
	@Override
	public void showAdsExit(final Runnable rDismiss) {
		// Loads a new interstitial and waits 2000 ms: if it loaded it is shown and rDismiss runs
		// when it closes, otherwise rDismiss runs at once. An ad that loads after the wait is not
		// shown.
		this.rDismiss = rDismiss;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				loadInterstitialAd();


                        // after 2 seconds
                Handler handler = new Handler();
                // The Handler is created inside the UI-thread runnable, so the delayed check also
                // runs on the UI thread.
                handler.postDelayed(new Runnable(){
                	public void run() {
                	    if(interstitial.isLoaded()) {
                	        interstitial.show();
                	    } else {
                	    	if(rDismiss != null) rDismiss.run();
                	    }
                	}
                }, 2000);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// adBanner is null when onCreate finished early for a refused device, hence the checks
		// here and in onPause and onDestroy.
		if (adBanner != null) {
			adBanner.resume();
		}
	}

	@Override
	protected void onPause() {
		if (adBanner != null) {
			adBanner.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adBanner != null) {
			adBanner.destroy();
		}
		super.onDestroy();
	}


}
