/*
 * Places the walking character on a fixed spot and walks them up until their bottom meets y 640.
 * It then plays the mana ring once and finishes. needsTransition first turns the walker up and
 * returns true. State 1 registers the climb as a MoveAction whose StageCallback is built on this
 * event with 11. The ring layer is reset at the top of every state, so the play in state 2 starts
 * from its start frame.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;
import stage.StageCallback;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event102B extends EventAbstract {

	public Event102B() {
		super( SceneType.STAGE );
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
		GameContext.instance.walkingStage.setFacing( Direction.UP, true );
		return true;
	}
	
	@Override
	public final void onStart(final String param) {
	}
	
	@Override
	public final void onEventRun( final int state, final String param ) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		
		// Make sure our mana ring animation is in it's start frame.
		//
		((HomeStageAssets) context.stageAssets).manaRingUpperLayer.reset();
		
		switch( state ) {
			case 1:
				float x;
				float y;
				float dx;
				float dy;
				
				// 1. Set to a predetermined position.
				//
				context.stageHud.hold( 0.5F );
				// Grid placement comes first so the walker has a known y; the next call keeps that
				// y and only sets x to 410.
				walker.placeAtGrid( 4, 7, Direction.RIGHT );
				
				// 2. Move to the correct X position.
				//
				walker.placeAtPixel( 410.0F, walker.y, 4, 6 );
				
				// 3. Walk up.
				//
				walker.setPaused( true );
				
				// The walker is paused before walking, and the upward walk only sets facing; the
				// movement itself comes from the path modifier below.
				walker.walkAndStop( Direction.UP, true );
				
				x = walker.x;
				y = walker.y;
				dx = x;
				// The target y is 640 minus the walker's height; a walker 64 pixels tall at y 400
				// moves from (410, 400) to (410, 576).
				dy = 640.0F - walker.height;
				
				final MovePath path = new MovePath( 2 );
				path.addPoint( x, y );
				path.addPoint( dx, dy );
				
				walker.registerEntityModifier(
						new MoveAction(
							CommonUtils.buildPathMotion( CommonUtils.walkSpeed, path ),
							path,
							new StageCallback( this, 11 ),
							null,
							EasingFunction.sineOut() ) );
				break;
			case 2:
				// Set the mana ring to play once, then remove the event...
				//
				( (HomeStageAssets) GameContext.instance.stageAssets ).manaRingUpperLayer.play();
				
				// State 2 ends the event right after starting the ring.
				finishEvent();
				break;
		}
	}
}
