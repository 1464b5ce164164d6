package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import app.battle.effect.EffectHelper;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import game.GameContext;
import motion.MovePath;

/**
 * Stage event that places the walker at the entrance gate, opens a portal, walks the walker out
 * and then changes scene to run Event002.
 */
public class Event1701B extends EventAbstract {

	// Stores the location of the entrance gate by getting the information
	// directly from the stage assets.
	public static final float startX = ((ChamberStageAssets) GameContext.instance.stageAssets).entranceGate.getX();
	public static final float startY = ((ChamberStageAssets) GameContext.instance.stageAssets).entranceGate.getY();

	public Event1701B() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String parameter) {
		// nothing to do
	}

	@Override
	public final void onEventRun(final int stepIndex, final String parameter) {

		// obtain our scene variables for convenience
		GameContext game = GameContext.instance;
		ChamberStageAssets assets = (ChamberStageAssets) game.stageAssets;

		// load common parameters for our stage
		final float toX = startX;
		final float toY = startY;

		// Each step ends by handing a Callback or ActorCallback to an animation, which drives the
		// next step; a step that never fires its callback stalls the event.
		switch (stepIndex) {
		case 1: // prepare the stage
		{
			// just place the walker in the predetermined location
			game.walkingStage.placeAtPixel(toX, toY, 5, 5);

			// pause the walker
			game.walkingStage.setPaused(true);

			// turn off the walk animation
			game.walkingStage.visible = false;

			// reset the entrance gate
			assets.entranceGate.setOpen(false);

			// fade the screen in
			game.stageHud.fadeOut(0.5F);

			// continue after a short delay
			runAfterDelay(0.7F, new CallbackDispatcher(5, this, null));

		}
		break;
		// Steps 1 and 2 each pass Callback(5, ...) as the continuation, which this file uses to
		// move on to the following step.
		case 2: // do the portal effect at the gate, then fade into a
				// transition effect
		{
			// activate the portal/teleportation effect
			CommonAssets
					.getEffect(
							CommonEffectType.PORTAL_OPEN)
					.play();

			// we then do the transition
			assets.runTransition(new CallbackDispatcher(5, this, null));
			break;
		}
		// Step 3 hands off through ActorCallback(28) once the path ends; step 4 follows on.
		case 3: // move walker to a position just outside of the entrance gate
		{
			// turn on the walk animation
			game.walkingStage.visible = true;

			// initialize a movepath
			MovePath path = EffectHelper.createSequenceWithOffset(toX, toY, 2);
			// The path ends 60 pixels below the gate, e.g. a gate at y=100 sends the walker to
			// y=160.
			path.addPoint(toX, toY + 60.0F);

			// start the path effect for the walker
			game.walkingStage.startPath(path, new SceneActionHandler(this, 28));

		}
		break;
		case 4: // transition back to the stage to load
		{
			// set the walker to face down
			game.walkingStage.setFacing(Direction.DOWN, true);

			// move on to the next step
			showDungeonToken(
					StageType.getStageName(StageParameter.instance.stageToLoad),
					new CallbackDispatcher(5, this, null));

			// animate the entrance gate
			assets.entranceGate.animate(null);

		}
		break;
		// Step 5 changes to scene 1 and starts Event002 with an empty parameter, so this event
		// does not call finishEvent.
		case 5: // finish the event
		{
			// switch the scene and run Event002
			game.changeScene(1, Event002.class.getName(), "");

		}
		break;
		default: // do nothing
			break;
		}
	}

}
