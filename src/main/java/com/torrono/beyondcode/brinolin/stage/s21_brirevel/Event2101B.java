package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event2101B extends EventAbstract {
	
	public Event2101B() {
		super(SceneType.STAGE);
	}
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public boolean runEvent() {
		/* This is set to start by default, but not if it's a quest event. */
		return (this instanceof EventQuest00501) ? false : true;
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}
	
	@Override
	public void onStart(final String PARAMETER) {
		
	}

	@Override
	public void onEventRun(final int COUNTER, final String PARAMETER) {
		
		GameContext context = GameContext.instance;
		WalkingStage walker = context.walkingStage;
		
		/* Play footstep sounds. */
		((BrireVelStageAssets)context.stageAssets).footstepsSound.play();
		
		switch(COUNTER) {
			
			/* Fade to black. */
			case 1:
				// Fade lasts 0.5 seconds, matching the 2 * 0.25 written out.
				GameContext.instance.stageHud.fadeOut(2 * 0.25f);
				
				/* Place the character. */
				walker.placeAtGrid(6, 4, Direction.LEFT);
				float targetX = 326;
				float targetY = 160;
				// The grid placement sets the facing and the pixel placement then overrides the
				// position, so the order matters.
				walker.placeAtPixel(targetX, targetY, 3, 2);
				
				/* Create a path, and move you forward. */
				MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
				path.addPoint(walker.x, walker.y);
				// Walks 82 pixels left, e.g. from x 326 to x 244 at y 160.
				path.addPoint(walker.x - 82.0f, walker.y);
				
				/* Walk to the target. */
				walker.startPath(path, new SceneActionHandler(this, 28));
				break;
				
			/* Stop the footstep sound. */
			case 2:
				((BrireVelStageAssets)context.stageAssets).footstepsSound.stop();
				// Step 2 ends the event; subclasses that handle step 2 themselves must stop the
				// footsteps and finish on their own.
				finishEvent();
				break;
		}
	}
}
