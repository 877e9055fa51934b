package vpoint.quoc.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * One of the four shapes that a first grader learns, drawn with the game's ShapeRenderer to fill
 * the actor's bounds. All shapes share one colour, so only the shape tells them apart.
 */
public class ShapeActor extends Actor {
	public static final String[] NAMES = {"Circle", "Triangle", "Square", "Rectangle"};
	public int shape;
	private ShapeRenderer renderer;

	public ShapeActor(ShapeRenderer renderer, int shape) {
		this.renderer = renderer;
		this.shape = shape;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The renderer draws outside the stage's batch, in the same coordinates.
		batch.end();
		renderer.setProjectionMatrix(batch.getProjectionMatrix());
		renderer.setTransformMatrix(batch.getTransformMatrix());
		renderer.begin(ShapeType.Filled);
		renderer.setColor(Color.BLUE);
		float x = getX(), y = getY(), w = getWidth(), h = getHeight();
		switch (shape) {
		case 0:
			renderer.circle(x + w / 2, y + h / 2, Math.min(w, h) / 2);
			break;
		case 1:
			renderer.triangle(x, y, x + w, y, x + w / 2, y + h);
			break;
		case 2:
			renderer.rect(x, y, w, h);
			break;
		default:
			renderer.rect(x, y + h / 4, w, h / 2);
			break;
		}
		renderer.end();
		batch.begin();
	}
}
