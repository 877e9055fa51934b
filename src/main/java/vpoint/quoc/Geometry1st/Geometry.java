/*
 * The libGDX game root and process-wide singleton: create sets up the asset manager, sound,
 * drawing batches and a resolution-aware file resolver, then opens the splash screen. Screens read
 * layout numbers through getDimen, which parses per-screen XML files once and caches them. Rating,
 * promotion, ad and confirm requests are passed to an optional IAction set from outside, with
 * harmless defaults when none is set. Exiting runs through wantToExit, which picks a rate prompt,
 * promotion or ad by the usage count, and onExit, which drops every cached screen and the
 * singleton before ending the process.
 */
package vpoint.quoc.Geometry1st;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import vpoint.quoc.screen.MenuScreen;
import vpoint.quoc.screen.PracticeScreen;
import vpoint.quoc.screen.QuizScreen;
import vpoint.quoc.screen.SplashScreen;
import vpoint.quoc.screen.StudyScreen;

public class Geometry extends Game implements IAction {
	private static Geometry instance = null;
	public SpriteBatch batch;
	public ShapeRenderer shaperender;
	public AssetManager manager;
	/**
	 * Portrait size of the chosen resolution; screens build their stages at this size.
	 */
	public float assumeWidth;
	public float assumeHeight;
	public SoundManager sound;
	ResolutionFileResolver resolver;
	/**
	 * Dimension cache from file name to a map of dimen name to value, filled lazily by getDimen.
	 */
	ObjectMap<String, ObjectMap<String, Float>> dimensions;

	@Override
	public void create() {
		// Allows textures whose sides are not powers of two.
		Texture.setEnforcePotImages(false);
		manager = new AssetManager();
		sound = new SoundManager(this);
		batch = new SpriteBatch();
		shaperender = new ShapeRenderer();
		// Must run before the splash screen is set, since screens load assets and dimensions
		// through the resolver and cache created here.
		fixResolution();
		setScreen(SplashScreen.getInstance());
	}
	
	private void fixResolution() {
		//cache of dimensions, loaded on demand
		dimensions = new ObjectMap<String, ObjectMap<String, Float>>();
		
		//choose resolution file
		ResolutionFileResolver.Resolution[] descriptors = {
				new ResolutionFileResolver.Resolution(640, 960, "640960"),
		};
		// With a single descriptor, choose can only return it, so the layout assumes 640 by 960
		// portrait on every device.
		ResolutionFileResolver.Resolution resolution = ResolutionFileResolver.choose(descriptors);
		//set assume to using for painting
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolution);
		// Textures and atlases loaded through the manager are looked up via the resolver's
		// resolution-specific path.
		manager.setLoader(Texture.class, new TextureLoader(resolver));
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
		Debug.log("resolution: " + resolution.suffix);
		assumeWidth = resolution.portraitWidth;
		assumeHeight = resolution.portraitHeight;
	}
	

	public FileHandle resolve(String fileName) {
		return resolver.resolve(fileName);
	}
	
	/**
	 * On the first request for a file it parses data/dimensions/<fileName>.xml, resolved for the
	 * chosen resolution, reading each dimen element's name and value attributes; later requests
	 * for that file are served from the cache.
	 */
	public float getDimen(String fileName, String name) {
		if (!dimensions.containsKey(fileName)) {
			FileHandle f = resolve("data/dimensions/"+fileName+".xml");
			if (!f.exists()) {
				throw new RuntimeException("Coudn't find dimmension file definition: " + fileName+".xml");
			}
			try {
				XmlReader reader = new XmlReader();
				Array<Element> dimens = reader.parse(f).getChildrenByName("dimen");
				ObjectMap<String, Float> dims = new ObjectMap<String, Float>();
				for (Element dimen : dimens) {
					String dname = dimen.get("name");
					float dvalue = dimen.getFloat("value");
					dims.put(dname, dvalue);
				}
				// The map is cached only after the whole file parses, so a failed parse is tried
				// again on the next call; a duplicate name keeps the last value.
				dimensions.put(fileName, dims);
			} catch (Exception e) {
				throw new RuntimeException("Coudn't parse dimmension file definition: " + fileName+".xml");
			}
		}
		
		ObjectMap<String, Float> values = dimensions.get(fileName);
		// An unknown name throws instead of yielding a default.
		if (!values.containsKey(name)){
			throw new RuntimeException("Coudn't find the dimen: "+name+" in "+fileName+".xml" );
		}
		
		return values.get(name);
	}

	// singleton
	public static Geometry getInstance() {
		if (instance == null)
			instance = new Geometry();
		return instance;
	}

	//app and google play
	IAction action;
	String BOOKONE_TITLE = "BookOne - 50000 Classic Books";
	String THIS_APP_TITLE = "Math 1st grade - Geometry";

	public void setAction(IAction action) {
		this.action = action;
	}
	
	/**
	 * Without an action the count is 1, so wantToExit exits at once.
	 */
	public int getUseAppCount() {
		return action != null ? action.getUseAppCount() : 1;
	}

	public String getBoxPromotionText() {
		return action != null ? action.getBoxPromotionText() : "";
	}

	public boolean isAppRated() {
		return action != null ? action.isAppRated() : false;
	}

	/**
	 * Without an action no dialog appears and none of the runnables run.
	 */
	public void showConfirm(String title, String message, String[] buttons, Runnable[] runs, Runnable cancel) {
		if (action != null)
			action.showConfirm(title, message, buttons, runs, cancel);
	}
	public void showConfirm(String title, String message, String sYes, String sNo, Runnable rYes, Runnable rNo) {
		// The No runnable also serves as cancel, so dismissing the dialog acts like No.
		showConfirm(title, message, new String[]{sYes, sNo}, new Runnable[]{rYes, rNo}, rNo);
	}

	public void showRate() {
		// Both choices end the app; OK first hands over to the action's rating flow.
		showConfirm(THIS_APP_TITLE, "If you like this app, rate to encourage us on Google Play!", "OK", "Later", new Runnable() {
			@Override
			public void run() {
				if (action != null) {
					action.showRate();
				}
				onExit();
			}
		}, new Runnable() {
			public void run() {
				onExit();
			}
		});
	}

	@Override
	public void navigateBookOneApp() {
		// Declining opens the quiz screen, while accepting only opens the promoted app and leaves
		// the current screen in place.
		showConfirm(BOOKONE_TITLE, getBoxPromotionText(), "Try it!", "No, Thanks", new Runnable() {
			@Override
			public void run() {
				if (action != null) {
					action.navigateBookOneApp();
				}
			}
		}, new Runnable(){
			@Override
			public void run() {
				setScreen(QuizScreen.getInstance());
			}
		});
	}
	public void navigateBookOneAppOnExit() {
		showConfirm(BOOKONE_TITLE, getBoxPromotionText(), "Try it!", "No, Thanks", new Runnable() {
			@Override
			public void run() {
				if (action != null) {
					action.navigateBookOneApp();
				}
				onExit();
			}
		}, new Runnable(){
			@Override
			public void run() {
				onExit();
			}
		});
	}

	@Override
	public void showAdsExit(Runnable rDismiss) {
		if (action != null) {
			action.showAdsExit(rDismiss);
		} 
	}
	
	/**
	 * Disposes every loaded asset and nulls each screen singleton and this one, so the next
	 * getInstance calls rebuild them from scratch.
	 */
	public void clearInstance() {
		manager.dispose();
		
		//clear screen instances
		MenuScreen.instance = null;
		PracticeScreen.instance = null;
		QuizScreen.instance = null;
		SplashScreen.instance = null;
		StudyScreen.instance = null;

		//clear singleton
		instance = null;
	}

	//exit game, clear manager and screen
	public void onExit() {
		clearInstance();
		// The process ends 0.2 seconds later through the libGDX timer rather than immediately.
		Timer.schedule(new Task() {
			@Override
			public void run() {
				System.exit(0);
			}
		}, .2f);
	}
	
	/**
	 * Example: count 4 gives 4 % 3 = 1, so an unrated app asks for a rating and a rated one shows
	 * the exit ad; 5 shows the promotion; 3 and 6 show the ad; any count below 3 exits directly.
	 */
	public void wantToExit() {
		int count = getUseAppCount();
		if (count < 3) {
			onExit();
		} else if (count % 3 == 1 ) {
			if (!isAppRated()) {
				showRate();
			} else {
				showAdsExit(new Runnable() {
					@Override
					public void run() {
						onExit();
					}
				});
			}
		} else if (count % 3 == 2) {
			navigateBookOneAppOnExit();
		} else if (count % 3 == 0) {
			showAdsExit(new Runnable() {
				@Override
				public void run() {
					onExit();
				}
			});
		}
	}
}
