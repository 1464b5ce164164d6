/*
 * Runs a scripted stage event one numbered step at a time, with the step chosen by the caller. At
 * step 1, touching the "crystal" block leads to a short monologue and then the end. Any other
 * block jumps to step 4. That branch moves the context owner along a path with a
 * CallbackDispatcher attached, shows a longer monologue, walks back, and returns the room to the
 * player before finishing.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00508 extends EventAbstract {

	public EventQuest00508() {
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
	public final void onStart(final String blockName) {
		
	}
	
	@Override
	public final void onEventRun(final int stepNumber, final String blockName) {
		// The context and its walking stage are read on every call, so steps 4, 6 and 7 each see
		// the player's position at that moment.
		GameContext ctx = GameContext.instance;
		final WalkingStage player = ctx.walkingStage;

		switch (stepNumber) {
		case 1:
			// blockName must be non-null here, because equals is called on it directly.
			if (blockName.equals("crystal")) {
				advanceEvent(null);
				
			} else {
				setCounterAndRun(4, null);
			}
			break;
			
		case 2:
			appendText(ActorType.CHAR_SELF, R.string.event_s58_q00508_dialog2A, R.string.event_s58_q00508_dialog2B);
			fadeOut(true);
			break;
			
		case 3:
			finishEvent();
			break;
			
		case 4: {
			ctx.setOwner(player);
			// While the scripted walk runs, the current room is tied to cameraFocus; step 7 hands
			// it back to the player.
			DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
			// The three points form an L: from the player, across to x 830 at the player's height,
			// then along x 830 to y 110.
			MovePath path = new MovePath(3);
			path.addPoint(player.x, player.y);
			path.addPoint(830f, player.y);
			path.addPoint(830f, 110f);
			GameContext.instance.moveAlongPath(path, new CallbackDispatcher(5, this, null));
			break;
		}
			
		case 5:
			appendText(ActorType.CHAR_SELF, R.string.event_s58_q00508_dialog5A, 
							R.string.event_s58_q00508_dialog5B,
							R.string.event_s58_q00508_dialog5C, 
							R.string.event_s58_q00508_dialog5D);
			fadeOut(true);
			break;
			
		case 6: {
			// The return path runs the legs in reverse order, moving vertically to the player's
			// height first and then horizontally onto the player's position.
			MovePath path = new MovePath(3);
			path.addPoint(GameContext.instance.cameraFocus.x, 
										GameContext.instance.cameraFocus.y);
			path.addPoint(GameContext.instance.cameraFocus.x, player.y);
			path.addPoint(player.x, player.y);
			ctx.moveAlongPath(path, new CallbackDispatcher(5, this, null));
			break;
		}
			
		case 7:
			DungeonScene.instance.setCurrentRoom(player);
			finishEvent();
			break;

		}
	}
}
