package vpoint.quoc.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Names a shape and shows all four; a tap on the right one says so and names another, a wrong one
 * says to try again. QuizScreen asks its questions the same way, on the same layout.
 */
public class PracticeScreen extends ShapeScreen {
	public static PracticeScreen instance = null;
	protected ShapeActor[] shapes = new ShapeActor[ShapeActor.NAMES.length];
	protected Label question;
	protected Label answer;
	/**
	 * The shape asked for.
	 */
	protected int target = -1;

	public PracticeScreen() {
		music = game.sound.nhacStudy;
		question = addLabel("question_y");
		answer = addLabel("answer_y");
		for (int i = 0; i < shapes.length; i++) {
			final ShapeActor shape = addShape(i, "shape_" + i + "_x", "shape_" + i + "_y");
			shape.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.sound.button.play();
					answer(shape.shape == target);
				}
			});
			shapes[i] = shape;
		}
		ask();
	}

	/**
	 * Names another shape than the last one, and deals the four shapes to new places.
	 */
	protected void ask() {
		int last = target;
		while (target == last)
			target = MathUtils.random(shapes.length - 1);
		for (int i = shapes.length - 1; i > 0; i--) {
			int j = MathUtils.random(i);
			int swap = shapes[i].shape;
			shapes[i].shape = shapes[j].shape;
			shapes[j].shape = swap;
		}
		question.setText("Find the " + ShapeActor.NAMES[target].toLowerCase());
	}

	protected void answer(boolean right) {
		if (right) {
			answer.setText("Right! That is the " + ShapeActor.NAMES[target].toLowerCase() + ".");
			ask();
		} else {
			answer.setText("Try again!");
		}
	}

	@Override
	protected String getDimenFile() {
		return "PracticeScreen";
	}

	public static Screen getInstance() {
		if (instance == null)
			instance = new PracticeScreen();
		return instance;
	}
}
