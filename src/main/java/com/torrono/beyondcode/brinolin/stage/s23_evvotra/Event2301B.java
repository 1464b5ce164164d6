/*
 * Places the player character at a fixed spot facing left, calls the HUD fadeOut over 0.5, and
 * walks the character 72 units to the right. Step 2 restarts the footstep sound and finishes. As
 * in each step, the sound is stopped first.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event2301B extends EventAbstract {

	public Event2301B()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(String sceneName) {
	}

	@Override
	public final void onEventRun(int counter, String sceneName) {
		final GameContext ctx = GameContext.instance;
		final WalkingStage mc = ctx.walkingStage;
		EvvoTraStageAssets sharedStorage = (EvvoTraStageAssets) ctx.stageAssets;
		sharedStorage.footstepSound.stop();

		switch (counter) {

			case 1: {
				ctx.stageHud.fadeOut(0.5f);
				mc.placeAtGrid(6, 4, Direction.LEFT);
				// The path below reads mc.x and mc.y only after both placement calls, so the pixel
				// placement decides where the walk begins.
				mc.placeAtPixel(196.0f, 280.0f, 2, 3);
				final MovePath path = GameUtils.setFlagAndCreate(mc, true, 2);
				path.addPoint(mc.x, mc.y);
				// If the character stands at (196, 280), the walk ends at (268, 280).
				path.addPoint(mc.x + 72.0f, mc.y);

				mc.startPath(path, new SceneActionHandler(this, 28));
				break;
			}
			
			case 2:
				((EvvoTraStageAssets) ctx.stageAssets).footstepSound.play();
				finishEvent();
				break;

		}
	}
}
