package app.stage;

import game.GameContext;

import android.os.SystemClock;

import app.battle.effect.EffectCallbacks;
import entity.EventData;
import scene.Scene;
import shape.Shape;
import app.text.BaseStageScene;
import app.text.GameHelper;
import app.stage.StageScene;
import timer.TimedAction;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.SceneTimerTask;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

/**
 * Scene for dungeon rooms; the one live instance is kept in the static field, and registrar holds
 * the entity the camera follows.
 */
public final class DungeonScene extends BaseStageScene {
	public float baseDelay;
	public EventData registrar;
	public boolean inDelay;
	public static DungeonScene instance;
	/** The stage's tint, under the names StageAssetAbstract.refreshForTimeSlot sets it by: the scene's own colour. */
	public final DungeonScene tintLayer = this;
	public final entity.Entity overlay = this;

	/**
	 * Runs a modifier (an event's timed step, EventAbstract.runAfterDelay) on the running stage scene,
	 * so it advances with the stage's update loop (as DungeonMapScene.enqueue in the dungeon).
	 */
	public final void enqueue(final modifier.Modifier modifier) {
		this.registerEntityModifier(modifier);
	}

	/**
	 * Registers a one-shot timed action 0.2s after baseDelay, e.g. baseDelay 0.5 fires at 0.7s.
	 */
	@Override
	public final void setupContent() {
		// Delay 0.2s past the base delay
		float delay = 0.2f + this.baseDelay;

		// Add a delay task
		final TimedAction task = new TimedAction(delay, false, new EffectCallbacks(14));
		GameHelper.instance.engine.registerUpdateHandler(task);
	}

	/**
	 * Returns the off-screen coordinate just past the given edge, measured from registrar, so an
	 * actor placed there starts fully out of view; a direction outside the four cases gives 0.
	 */
	public final float getExitX(Shape actor, Direction corner) {
		switch (corner) {
			case LEFT:
				// Left
				float leftX = (registrar.getX() - 400.0f) - CommonUtils.getWidthExtension() * CommonUtils.widthExtensionUnit - actor.getWidth() - 4.0f;
				return leftX;

			case UP:
				// Top
				float topX = registrar.getY() - 0.5f * CommonUtils.screenHeight - actor.getHeight() - 4.0f;
				return topX;

			case RIGHT:
				// Right
				float rightX = ((400.0f + registrar.getX()) + CommonUtils.getWidthExtension() * CommonUtils.widthExtensionUnit) + 4.0f;
				return rightX;

			case DOWN:
				// Bottom
				float bottomX = (registrar.getY() + (0.5f * CommonUtils.screenHeight)) + 4.0f;
				return bottomX;

			default:
				return 0.0f;
		}
	}

	/**
	 * centerY is the actor's offsetX for horizontal exits and offsetY for vertical ones; values
	 * outside the four directions fall through to 0.
	 */
	public final float getExitY(Shape actor, Direction corner) {
		float centerY = (corner == Direction.LEFT || corner == Direction.RIGHT)
			? actor.x
			: actor.y;

		switch (corner) {
			case LEFT:
				// Left
				float leftY = ((centerY - 400.0f) - CommonUtils.getWidthExtension() * CommonUtils.widthExtensionUnit) + (-centerY + registrar.getX()) - actor.getWidth() - 4.0f;
				return leftY;

			case UP:
				// Top
				float topY = (centerY - 240.0f) + ((-centerY + registrar.getY()) * 2.0f) - actor.getHeight() - 4.0f;
				return topY;

			case RIGHT:
				// Right
				float rightY = ((400.0f + centerY) + CommonUtils.getWidthExtension() * CommonUtils.widthExtensionUnit) + (registrar.getX() - centerY) + 4.0f;
				return rightY;

			case DOWN:
				// Bottom
				float bottomY = (240.0f + centerY) + ((-centerY + registrar.getY()) * 2.0f) + 4.0f;
				return bottomY;

			default:
				return 0.0f;
		}
	}

	/**
	 * Clearing runs in the background, stamped with the elapsed-realtime clock, which does not
	 * jump with wall-clock changes.
	 */
	@Override
	public final void clearState() {
		long startTime = SystemClock.elapsedRealtime();

		SceneTimerTask task = new SceneTimerTask(this, startTime, 2);
		GameHelper.runInBackground(task);
	}

	/**
	 * Bounds span from -2 tiles to u+2 and v+2 tiles of 96px each, scaled by tileScale; e.g. u=3,
	 * tileScale=1 gives right = 480.
	 */
	public final void focusOnRoom(int u, int v, EventData center) {
		Scene currentScene = GameHelper.getCurrentScene();
		StageScene stageScene = StageScene.instance;
		if (currentScene == stageScene) {
			stageScene.tipPanel.getClass();
		}

		ClampedShakeSprite camera = GameHelper.getActivityData();

		// Compute map-relative bounds based on position and scale
		float left = -192.0f * CommonUtils.tileScale;
		float right = (u + 2) * 96 * CommonUtils.tileScale;

		// The view stays inside the stage's bounds (the camera is a clamped one: every list screen leaves it so).
		camera.clampEnabled = true;
		camera.setBounds(left, left, right, (v + 2) * 96 * CommonUtils.tileScale);
		// Both the scene field and the camera base layer are set, so the camera follows center.
		this.registrar = center;
		camera.chaseEntity = this.registrar;
	}

	/**
	 * stageReady is true only when the new room entity equals the player; null leaves it false.
	 */
	public final void setCurrentRoom(EventData registrar) {
		StageParameter.instance.stageReady = false;

		if (registrar != null) {
			StageParameter.instance.stageReady = registrar.equals(GameContext.instance.walkingStage);
		}

		this.registrar = registrar;

		ClampedShakeSprite camera = GameHelper.getActivityData();
		camera.chaseEntity = this.registrar;
	}
}
