package vpoint.quoc.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The first screen: loads through game.manager what the other screens read, shows the progress
 * meanwhile, then sets MenuScreen.
 */
public class SplashScreen extends AbstractScreen {
	public static SplashScreen instance = null;
	private Stage stage = new Stage(game.assumeWidth, game.assumeHeight, false, game.batch);
	private Label progress;

	public SplashScreen() {
		// Built on the GL thread by Geometry.create, so the font's texture can be made here.
		font = new BitmapFont();
		game.manager.load("data/graphics/backgrounds.atlas", TextureAtlas.class);
		game.manager.load("data/graphics/ui.atlas", TextureAtlas.class);

		progress = addLabel("progress_y");
	}

	@Override
	public void render(float delta) {
		// update returns true once every queued asset is fully loaded.
		if (game.manager.update()) {
			game.setScreen(MenuScreen.getInstance());
			return;
		}
		progress.setText("Loading... " + (int) (game.manager.getProgress() * 100) + "%");
		super.render(delta);
	}

	@Override
	public Stage getStage() {
		return stage;
	}

	public static Screen getInstance() {
		if (instance == null)
			instance = new SplashScreen();
		return instance;
	}
}
