package vpoint.quoc.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vpoint.quoc.Geometry1st.Geometry;

/**
 * Base of every screen: its stage takes the input while it is shown, and is acted and drawn each
 * frame. Android's back key is caught and handed to onBackKeyPress.
 */
public abstract class AbstractScreen implements Screen {
	protected Geometry game = Geometry.getInstance();
	/**
	 * The font in libGDX's jar. SplashScreen makes it on the GL thread, before any other screen
	 * is built.
	 */
	protected static BitmapFont font;

	public abstract Stage getStage();

	/**
	 * The value of name in this screen's dimension file, data/dimensions/<getDimenFile()>.xml.
	 */
	protected float getDimen(String name) {
		return game.getDimen(getDimenFile(), name);
	}

	protected String getDimenFile() {
		return getClass().getSimpleName();
	}

	/**
	 * Adds an empty text line, centred across the stage at the height named y, in the font scaled
	 * by text_scale; taps pass through it.
	 */
	protected Label addLabel(String y) {
		Label label = new Label("", new LabelStyle(font, Color.BLACK));
		label.setFontScale(getDimen("text_scale"));
		label.setAlignment(Align.center);
		label.setBounds(0, getDimen(y), game.assumeWidth, getDimen("text_height"));
		label.setTouchable(Touchable.disabled);
		getStage().addActor(label);
		return label;
	}

	/**
	 * Adds the home button at btn_home_x and btn_home_y, btn_home_size_x by btn_home_size_y; a
	 * click plays the button sound and goes the same way as the back key.
	 */
	protected Button addHomeButton(Drawable normal, Drawable pressed) {
		Button btnHome = new Button(normal, pressed);
		btnHome.setPosition(getDimen("btn_home_x"), getDimen("btn_home_y"));
		btnHome.setSize(getDimen("btn_home_size_x"), getDimen("btn_home_size_y"));
		getStage().addActor(btnHome);
		btnHome.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.sound.button.play();
				onBackKeyPress();
			}
		});
		return btnHome;
	}

	protected void onBackKeyPress() {
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode != Keys.BACK)
					return false;
				onBackKeyPress();
				return true;
			}
		}, getStage()));
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		getStage().act(delta);
		getStage().draw();
	}

	@Override
	public void resize(int width, int height) {
		getStage().setViewport(game.assumeWidth, game.assumeHeight, false);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
