package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import effects.ActorSprite;

import game.GameContext;
import galrorel.GalroRelQuestStage;

/**
 * Runs when the player bumps the mule: turns the player toward it, brays if it is out of steps,
 * and stops it.
 */
public class EventQuest00402 extends EventAbstract {

	public EventQuest00402() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return getClass().getName();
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
	public final void onStart(String args) {
		
	}

	@Override
	public final void onEventRun(int counter, String args) {
		GameContext context = GameContext.instance;
		ActorSprite muleSprite = ((GalroRelQuestStage) context.stageAssets.mapLayer).muleSprite;
		GridWalker walker = context.walkingStage;
		
		float charTop = walker.getTop(), charBottom = walker.getBottom();
		float charRight = walker.getRight(), charLeft = walker.getLeft();
		
		float width = muleSprite.getWidth(), height = muleSprite.getHeight();
		float bottom = muleSprite.y + height;
		// The hit band is the mule's foot, two collision heights tall, e.g. bottom 300 with
		// collisionHeight 20 gives top 260.
		float top = bottom - muleSprite.collisionHeight * 2.0f;
		// Left and right are pulled in by collisionInset from each edge of the mule's frame.
		float left = muleSprite.x + muleSprite.collisionInset, 
			  right = muleSprite.x + width - muleSprite.collisionInset;
		
		Direction direction = null;
		
		// The player has to be "facing" the mule row-wise.
		if ((charTop <= bottom && charTop >= top) || (charBottom >= top && charBottom <= bottom) ||
			(charTop <= top && charBottom >= bottom)) {
			if (charRight <= left) {
				direction = Direction.RIGHT;
				
			} else if (charLeft >= right) {
				direction = Direction.LEFT;
			}
		}
		
		// Not beside the mule, or overlapping it in both axes: fall back to up or down by vertical
		// position.
		if (direction == null) {
			// Compute whether the player is above or below the mule.
			direction = (charBottom <= top ? Direction.DOWN : Direction.UP);
		}
		
		// Change the player direction.
		walker.setFacing(direction, true);
		
		// Play a sound if the mule has no remaining steps.
		if (muleSprite.remainingLoopCount <= 0)	{
			((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).donkeyBraySound.play();
		}
		muleSprite.stopAnimation();
		
		finishEvent();
	}
}
