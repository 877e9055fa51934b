package vpoint.quoc.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Base of the Study, Practice and Quiz screens: the background, the home button and the back key,
 * which both go back to MenuScreen, and the screen's music, looped while it is shown. The
 * constructor makes nothing that calls GL, as QuizScreen is built on Android's UI thread.
 */
public abstract class ShapeScreen extends AbstractScreen {
	protected Stage stage = new Stage(game.assumeWidth, game.assumeHeight, false, game.batch);
	protected Image bg;
	/**
	 * Set by each screen's constructor.
	 */
	protected Music music;

	public ShapeScreen() {
		TextureAtlas bgAtlas = game.manager.get("data/graphics/backgrounds.atlas", TextureAtlas.class);
		TextureAtlas uiAtlas = game.manager.get("data/graphics/ui.atlas", TextureAtlas.class);

		bg = new Image(bgAtlas.findRegion("bg-Screen-Geometry"));
		bg.setFillParent(true);
		stage.addActor(bg);

		addHomeButton(new TextureRegionDrawable(uiAtlas.findRegion("btn_home_normal")),
				new TextureRegionDrawable(uiAtlas.findRegion("btn_home_pressed")));
	}

	/**
	 * Adds the shape at the place named x and y, shape_size wide and high.
	 */
	protected ShapeActor addShape(int shape, String x, String y) {
		ShapeActor actor = new ShapeActor(game.shaperender, shape);
		actor.setBounds(getDimen(x), getDimen(y), getDimen("shape_size"), getDimen("shape_size"));
		stage.addActor(actor);
		return actor;
	}

	@Override
	public void show() {
		super.show();
		game.sound.nhaccho.stop();
		music.play();
		music.setLooping(true);
	}

	@Override
	public Stage getStage() {
		return stage;
	}

	@Override
	protected void onBackKeyPress() {
		super.onBackKeyPress();
		game.setScreen(MenuScreen.getInstance());
	}
}
