/*
 * Turns the walker to face the pond splash sprite and steps that sprite forward, finishing within
 * the same call whatever the counter is. The facing is chosen by comparing the walker's edges with
 * a hot box near the bottom of the sprite. Being beside the box is checked first; otherwise above
 * or below decides. The bray sound plays only when the sprite's pauseCounter is zero or less
 * before it advances.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import app.beach.GalroRelScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import sprite.AnimatedSprite;
import effects.ActorSprite;

public class EventQuest00402 extends EventAbstract {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public EventQuest00402(){
		super(SceneType.STAGE);
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// Base implementation
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	@Override
	public final boolean runEvent(){
		return true;
	}
	@Override
	public final void onStart(String idMatch){
	}
	@Override
	public final boolean needsTransition(){
		return true;
	}

	///////////////////////////////////////////////////////////////////////////
	// Execution
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final void onEventRun(int counter, String idMatch){
		GameContext gctx = GameContext.instance;
		ActorSprite cworker = ((GalroRelScene) gctx.stageAssets.mapLayer).pondSplashSprite;
		GridWalker self = gctx.walkingStage;

		Direction onTop = null;
		float selfTop = self.getTop(), selfBottom = self.getBottom(), selfRight = self.getRight(), selfLeft = self.getLeft();
		// The hot box is the sprite's bottom strip, two collision heights tall and narrowed by the
		// inset on each side. For example, y 100, height 64, collisionHeight 10, x 50, width 40
		// and inset 4 give a box from y 144 to 164 and from x 54 to 86.
		float picHeight = cworker.getHeight(), picWidth = cworker.getWidth(), hotTop = cworker.y + picHeight - cworker.collisionHeight*2, hotBottom = cworker.y + picHeight, hotLeft = cworker.x + cworker.collisionInset, hotRight = cworker.x + picWidth - cworker.collisionInset;

		// look left or right
		if ((selfTop <= hotBottom && selfTop >= hotTop) || (selfBottom >= hotTop && selfBottom <= hotBottom) || (selfTop <= hotTop && selfBottom >= hotBottom)){
			// only check left and right if the walker overlaps the hot area vertically
			if (selfRight <= hotLeft){
				// left side
				onTop = Direction.RIGHT;
			} else if (selfLeft >= hotRight){
				// right side
				onTop = Direction.LEFT;
			}
		}

		// look up or down
		if (onTop == null){
			// This is also reached when the walker overlaps the box vertically but is not fully to
			// one side of it. Then, unless its bottom sits exactly at hotTop, it faces UP.
			if (selfBottom <= hotTop){
				// top
				onTop = Direction.DOWN;
			} else {
				// bottom
				onTop = Direction.UP;
			}
		}
		self.setFacing(onTop, true);
		
		// play the sound once the counter has run out
		if (cworker.pauseCounter <= 0){
			((GalroRelScene) GameContext.instance.stageAssets.mapLayer).donkeyBraySound.play();
		}
		// advance is called after the pauseCounter check, so the sound test sees the counter as it
		// was before this step.
		cworker.advance();
		finishEvent();
	}
}
