/*
 * Lines the walking character up at x 410, walks them 50 pixels down and finishes. needsTransition
 * then changes to the store stage with entry 0 and reports false. Each move is a MoveAction on the
 * walker with sine-out easing at the common walk speed. Each move gets an Event102Listener built
 * on this event, tagged 0 for the line-up and 1 for the walk down. The mana ring layer is reset at
 * the start of every state.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import app.home.events.Event102Listener;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event102A extends EventAbstract {

	public Event102A() {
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
	public boolean needsTransition() {
		GameContext.instance.changeStage( StageType.STORE, 0 );
		return false;
	}

	@Override
	public final void onStart( final String param ) {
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
				// The x test is an exact float comparison. A walker already at 410 builds no path
				// and advances at once. At 380, for example, the walker faces right and moves
				// along a two-point path from 380 to 410.
				if( walker.x != 410.0f ) {
					// Walk us to the correct place and then move on.
					//
					if( walker.x < 410.0f ) {
						walker.walkAndStop( Direction.RIGHT, true );
					}
					else if( walker.x > 410.0f ) {
						walker.walkAndStop( Direction.LEFT, true );
					}
					
					final MovePath path = new MovePath( 2 );
					path.addPoint( walker.x, walker.y );
					path.addPoint( 410.0f, walker.y );
					
					// The walk call above only sets the facing direction; stop() then runs before
					// the path modifier is registered.
					walker.stop();
					walker.registerEntityModifier(
							new MoveAction(
									CommonUtils.buildPathMotion( CommonUtils.walkSpeed, path ),
									path,
									new Event102Listener( this, 0 ),
									null,
									EasingFunction.sineOut() ) );
				}
				else {
					// Move on.
					//
					advanceEvent( null );
				}
				break;
			case 2:
				float x;
				float y;
				float dx;
				float dy;
				
				x = walker.x;
				y = walker.y;
				dx = x;
				// The destination keeps x and adds 50 to y, so a walker at (410, 300) ends at
				// (410, 350).
				dy = y + 50.0f;
				
				final MovePath path = new MovePath( 2 );
				path.addPoint( x, y );
				path.addPoint( dx, dy );
				
				walker.walkAndStop( Direction.DOWN, true );
				
				walker.registerEntityModifier( new MoveAction(
						CommonUtils.buildPathMotion( CommonUtils.walkSpeed, path ),
						path,
						new Event102Listener( this, 1 ),
						null,
						EasingFunction.sineOut() ) );
				
				// The same path and walk speed go to EffectHelper with 0.01 and the stage HUD, so
				// the HUD offset is derived from the same distance the walker covers.
				EffectHelper.applyDistanceOffset( path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud );
				
				break;
			case 3:
				// State 3 ends the event.
				finishEvent();
				break;
		}
	}
}
