package vpoint.quoc.screen;

import com.badlogic.gdx.Screen;

/**
 * Asks ten questions as PracticeScreen does, each answered once, counts the right answers and at
 * the end shows the score. Each visit starts a new quiz.
 */
public class QuizScreen extends PracticeScreen {
	public static QuizScreen instance = null;
	public static final int QUESTIONS = 10;
	private int asked;
	private int score;

	public QuizScreen() {
		music = game.sound.nhacQuiz;
	}

	@Override
	public void show() {
		asked = 0;
		score = 0;
		answer.setText("");
		ask();
		super.show();
	}

	@Override
	protected void answer(boolean right) {
		if (asked == QUESTIONS)
			return;
		asked++;
		if (right)
			score++;
		answer.setText(right ? "Right!" : "No, that was the wrong one.");
		if (asked < QUESTIONS) {
			ask();
		} else {
			question.setText("Score: " + score + " / " + QUESTIONS);
		}
	}

	public static Screen getInstance() {
		if (instance == null)
			instance = new QuizScreen();
		return instance;
	}
}
