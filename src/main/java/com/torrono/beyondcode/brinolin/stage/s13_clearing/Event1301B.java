/*
 * Runs the clearing arrival as numbered steps in onEventRun. It hides and freezes the walker at
 * the lighting centre, plays the portal effect and closes the gate, then walks the player out. It
 * then shows the stage name, reopens the gate and finally starts Event002. Steps 1 to 4 each pass
 * a callback carrying this event to a delay, the transition, a movement or the name display.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.Event002;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import motion.MovePath;

public class Event1301B extends EventAbstract {

	/**
	 * As in Event1301A, these are fixed at class initialization from the clearing's lighting, so
	 * that stage must be loaded and built when this class first loads.
	 */
	public static final float centerX = ((ClearingStageAssets) GameContext.instance.stageAssets).lighting.getCenterX();
	public static final float centerY = ((ClearingStageAssets) GameContext.instance.stageAssets).lighting.getCenterY();

	public Event1301B() {

		super( SceneType.STAGE );

	}

	@Override
	public final void onStart( final String metadata ) {

	}

	@Override
	public final void onEventRun( final int eventId, final String metadata ) {

		final GameContext gc = GameContext.instance;
		final ClearingStageAssets scene = (ClearingStageAssets) gc.stageAssets;
		final float centerX = Event1301B.centerX;
		final float centerY = Event1301B.centerY;
		
		switch( eventId ) {
			case 1: {

				gc.walkingStage.placeAtPixel( centerX, centerY, 5, 5 );
				GameContext.instance.walkingStage.setFrozen( true );
				GameContext.instance.walkingStage.visible = false;
				scene.lighting.playIdleAnimation( false );
				GameContext.instance.stageHud.fadeOut( 0.5f );

				// The walker is frozen and hidden before the 0.7 s delay, which outlasts the HUD's
				// 0.5 s fade.
				runAfterDelay( 0.7F, new CallbackDispatcher( 5, this, null ) );

				break;

			}
			case 2: {

				CommonAssets.getEffect( CommonEffectType.PORTAL_OPEN ).play();
				scene.runTransition( new CallbackDispatcher( 5, this, null ) );

				break;

			}
			case 3: {

				gc.walkingStage.visible = true;

				final MovePath path = EffectHelper.createSequenceWithOffset( centerX, centerY, 2 );
				// The path ends 60 pixels below the centre: with a centre of (300, 200), the last
				// point is (300, 260).
				path.addPoint( centerX, centerY + 60 );

				GameContext.instance.walkingStage.moveAlong( path, new SceneActionHandler( this, 28 ) );

				break;

			}
			case 4: {

				gc.walkingStage.setFacing( Direction.DOWN, true );

				showDungeonToken( StageType.getStageName( StageParameter.instance.stageToLoad ), new CallbackDispatcher( 5, this, null ) );

				// openGate gets no listener, so this step does not wait for the gate to open.
				scene.lighting.openGate( null );

				break;

			}
			case 5: {
				gc.startEvent( 1, Event002.class.getName(), "" );
				break;
			}
			// Unknown event ids are ignored.
			default: {

				break;

			}
		}

	}

	@Override
	public final boolean runEvent() {
		return true;
	}


	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

}
