/*
 * Steps through the four shapes for study, one large shape and its name at a time. The instance is
 * kept once built, so a return visit resumes at the shape last shown.
 */
package vpoint.quoc.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Shows one shape at a time, large, with its name; a tap anywhere but the home button shows the
 * next.
 */
public class StudyScreen extends ShapeScreen {
	public static StudyScreen instance = null;
	private ShapeActor shape;
	private Label name;

	public StudyScreen() {
		music = game.sound.nhacStudy;
		shape = addShape(0, "shape_x", "shape_y");
		// Taps pass through the shape to the background, whose listener does the stepping.
		shape.setTouchable(Touchable.disabled);
		name = addLabel("name_y");
		name.setText(ShapeActor.NAMES[0]);

		bg.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.sound.button.play();
				// Wraps after the last shape: from 3, Rectangle, (3 + 1) % 4 gives 0, Circle.
				shape.shape = (shape.shape + 1) % ShapeActor.NAMES.length;
				name.setText(ShapeActor.NAMES[shape.shape]);
			}
		});
	}

	public static Screen getInstance() {
		if (instance == null)
			instance = new StudyScreen();
		return instance;
	}
}
