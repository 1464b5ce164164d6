/*
 * Runs one step of Event4607 as an ActionListener: onStart sets up the scene, and onComplete
 * advances the event in both modes. The constructor used decides the mode, so argument order
 * matters. (event, controller, actor) gives mode 0, which places the controller and shows the
 * actor. (event, actor, controller) gives mode 1, which hides the actor, clears nightFlag and
 * resets every pillar, re-arming the PlazaCatActor triggers that start this event.
 */
package app.stage.plaza;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4607;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.PlazaStageAssets;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Steps of Event4607. Mode 0 places the controller and shows the actor;
 * mode 1 hides the actor and resets the stage's cat actors.
 * Both advance the event when complete.
 */
public final class Event4607ActorStep implements ActionListener {
	public final Event4607 event;
	public final WalkingStage controller;
	public final ActorAbstract actor;
	public final int mode;

	public Event4607ActorStep(Event4607 event, WalkingStage controller, ActorAbstract actor) {
		this.mode = 0;
		this.event = event;
		this.controller = controller;
		this.actor = actor;
	}

	public Event4607ActorStep(Event4607 event, ActorAbstract actor, WalkingStage controller) {
		this.mode = 1;
		this.event = event;
		this.actor = actor;
		this.controller = controller;
	}

	@Override
	public final void onComplete() {
		switch (this.mode) {
		case 0: {
			this.event.advanceEvent(null);
			break;
		}

		default: {
			this.event.advanceEvent(null);
			break;
		}
		}
	}

	@Override
	public final void onStart() {
		switch (this.mode) {
		case 0: {
			final ActorAbstract actor = this.actor;
			final WalkingStage controller = this.controller;
			final Direction direction = Direction.UP;
			controller.placeAtTile(1104.0F, 1292.0F, 5, 5, direction);
			controller.updateTilePosition();
			// The actor moves to its own bubble position for UP, the direction the controller was
			// just placed facing.
			actor.setPosition(actor.getBubbleX(direction), actor.getBubbleY(direction));
			actor.setVisible(true);
			actor.standFacing(Direction.DOWN);
			actor.actionBubble.setListener(null);
			break;
		}

		default: {
			final ActorAbstract actor = this.actor;
			actor.setPosition(0.0F, 0.0F);
			actor.setVisible(false);
			// Throws ClassCastException unless the current stage assets are plaza assets.
			final PlazaStageAssets assets = (PlazaStageAssets) GameContext.instance.stageAssets;
			assets.nightFlag = false;
			PlazaCatActor[] pillars = assets.pillars;
			int i = 0;
			final int n = pillars.length;
			while (i < n) {
				final PlazaCatActor cat = pillars[i];
				cat.reset();
				++i;
			}

			this.controller.setFacing(Direction.DOWN, true);
			break;
		} 
		}
	}
}
