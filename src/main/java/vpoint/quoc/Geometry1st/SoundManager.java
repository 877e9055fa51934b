package vpoint.quoc.Geometry1st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * The game's sounds and music. Geometry builds it before fixResolution, so the files are read
 * straight from the internal assets, not through game.resolve().
 */
public class SoundManager {
	public Sound button;
	public Music nhaccho;
	public Music nhacStudy;
	public Music nhacQuiz;

	public SoundManager(Geometry game) {
		button = Gdx.audio.newSound(Gdx.files.internal("data/sounds/button.ogg"));
		nhaccho = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/nhaccho.ogg"));
		nhacStudy = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/nhacStudy.ogg"));
		nhacQuiz = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/nhacQuiz.ogg"));
	}
}
