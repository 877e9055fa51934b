/*
 * Main menu: a stage at the game's assumed size holds a full-screen background, three buttons
 * placed by named dimensions, and a home button. Study and Practice switch straight to their
 * screens after a click sound, while Quiz goes through the game's promotion dialog, which opens
 * the quiz only when declined. Showing the menu swaps in the looping nhaccho track, and the back
 * key asks the game to exit.
 */
package vpoint.quoc.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MenuScreen extends AbstractScreen {
	public static MenuScreen instance = null;
	private MyStage stage = new MyStage();
	private TextureRegionDrawable HomeNormal, HomePressed;

	public MenuScreen() {
		// Both atlases must already be loaded in the manager, since get does not load them.
		TextureAtlas bgAtlas = game.manager.get("data/graphics/backgrounds.atlas", TextureAtlas.class);
		TextureAtlas uiAtlas = game.manager.get("data/graphics/ui.atlas", TextureAtlas.class);

		HomeNormal = new TextureRegionDrawable(uiAtlas.findRegion("btn_home_normal"));
		HomePressed = new TextureRegionDrawable(uiAtlas.findRegion("btn_home_pressed"));

		Image bg = new Image(bgAtlas.findRegion("bg-Screen-Geometry"));
		bg.setFillParent(true);
		stage.addActor(bg);

		Image btnStudy = new Image(uiAtlas.findRegion("button-geometry-study"));
		// Positions come from the dimension file, so the layout follows the chosen resolution.
		btnStudy.setPosition(getDimen("btn_study_x"), getDimen("btn_study_y"));
		stage.addActor(btnStudy);

		Image btnPractice = new Image(uiAtlas.findRegion("button-geometry-practice"));
		btnPractice.setPosition(getDimen("btn_practice_x"), getDimen("btn_practice_y"));
		stage.addActor(btnPractice);

		Image btnQuiz = new Image(uiAtlas.findRegion("button-geometry-quiz"));
		btnQuiz.setPosition(getDimen("btn_quiz_x"), getDimen("btn_quiz_y"));
		stage.addActor(btnQuiz);

		// Home on the menu goes the same way as the back key.
		addHomeButton(HomeNormal, HomePressed);
		
		btnPractice.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.sound.button.play();
				game.setScreen(PracticeScreen.getInstance());
			}
		});
		btnQuiz.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.sound.button.play();
				game.navigateBookOneApp();
			}
		});
		btnStudy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.sound.button.play();
				game.setScreen(StudyScreen.getInstance());
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Stops the two other tracks before starting nhaccho, so only nhaccho keeps playing.
		game.sound.nhacStudy.stop();
		game.sound.nhacQuiz.stop();
		game.sound.nhaccho.play();
		game.sound.nhaccho.setLooping(true);
	}
	@Override
	public Stage getStage() {
		return stage;
	}

	/**
	 * Inner class so its constructor can read game; the stage uses the assumed width and height
	 * without keeping aspect ratio.
	 */
	class MyStage extends Stage {
		public MyStage() {
			super(game.assumeWidth, game.assumeHeight, false);
		}
	}

	/**
	 * Built lazily once; Geometry.clearInstance resets instance, so the next call constructs a
	 * fresh menu.
	 */
	public static Screen getInstance() {
		if (instance == null)
			instance = new MenuScreen();
		return instance;
	}

	@Override
	protected void onBackKeyPress() {
		super.onBackKeyPress();
		game.wantToExit();
	}
}
