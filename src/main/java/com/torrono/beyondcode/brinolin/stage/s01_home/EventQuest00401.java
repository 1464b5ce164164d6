/*
 * Walks the player to x 410 and then 50 down, one MoveAction per step, and ends the event at step
 * 3. Each MoveAction receives a Quest00401Listener tagged 0 or 1 that holds this event.
 * needsTransition has a side effect: it switches the stage to BLANK and then reports that no
 * transition is needed. Every onEventRun call first updates the home stage's upper mana ring
 * layer, whatever the step.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.home.events.Quest00401Listener;
import motion.MoveAction;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00401 extends EventAbstract {
	public EventQuest00401() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		GameContext ctx = GameContext.instance;
		ctx.changeStage(StageType.BLANK, 0);
		
		return false;
	}
	
	@Override
	public final void onStart(String eventParameter) {
		return;
	}
	
	@Override
	public final void onEventRun(int stepReached, String eventParameter) {	
		GameContext context = GameContext.instance;
		WalkingStage player = context.walkingStage;
		
		HomeStageAssets homeAssets = (HomeStageAssets)context.stageAssets;
		homeAssets.manaRingUpperLayer.update();
		
		// Shared movement variables
		float playerCurrentX, playerCurrentY;
		MovePath movePath;
		
		switch(stepReached) {
		case 1:
			// Walk the player to x 410
			playerCurrentX = player.x;
			// This is an exact float comparison, so only x equal to 410 skips the walk. In that
			// case advanceEvent moves on without any listener.
			if(playerCurrentX == 410)
				this.advanceEvent(null);
			else {
				// Facing depends on which side of 410 the player is on: x 300 faces right and x
				// 500 faces left.
				if(playerCurrentX < 410)
					player.walkAndStop(Direction.RIGHT, true);
				else if(playerCurrentX > 410)
					player.walkAndStop(Direction.LEFT, true);
				
				playerCurrentY = player.y;
				// A two-point path from the current position to (410, current y), so only x
				// changes. Its timing is derived from walkSpeed through the interpolator.
				movePath = new MovePath(2);
				movePath.addPoint(player.x, playerCurrentY);
				movePath.addPoint(410, playerCurrentY);
				player.stopWalking();
				player.startAction(new MoveAction(CommonUtils.createInterpolator(CommonUtils.walkSpeed, movePath), movePath,
						new Quest00401Listener(this, 0), null, EasingFunction.sineOut()));
			}
			
			break;
		case 2:
			movePath = new MovePath(2);
			
			playerCurrentX = player.x;
			playerCurrentY = player.y;
			movePath.addPoint(playerCurrentX, playerCurrentY);
			// Only y changes, by 50; for example, (410, 200) becomes (410, 250).
			playerCurrentY += 50;
			movePath.addPoint(playerCurrentX, playerCurrentY);
			
			player.walkAndStop(Direction.DOWN, true);
			player.startAction(new MoveAction(CommonUtils.createInterpolator(CommonUtils.walkSpeed, movePath), movePath,
					new Quest00401Listener(this, 1), null, EasingFunction.sineOut()));
			
			// The HUD offset uses the same path and walkSpeed, so it follows the movement.
			EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01f, context.stageHud);
			break;
			
		case 3:
			// The event is over. Allow the player to proceed.
			this.finishEvent();
			break;
		}
				
		return;
	}
}
