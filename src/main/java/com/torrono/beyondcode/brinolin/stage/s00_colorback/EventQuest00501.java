/*
 * Runs a short stage event: it fades the stage HUD out, shows a chapter and title message, then
 * finishes. State 1 hands the fade a TaggedCallback that carries this event and the walking stage.
 * State 2 hands the message a TaskDispatcher built on this event. Moving on to the town stage
 * happens in needsTransition, not in any state.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.dispatch2.TaggedCallback;
import app.shore.TaskDispatcher;
import game.GameContext;
import app.stage.WalkingStage;

import app.dialog2.ChoiceDialog;

import org.andengine.util.color.Color;

public class EventQuest00501 extends EventAbstract {

	public EventQuest00501() {
		super( SceneType.STAGE );
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// Asking whether a transition is needed has a side effect here: it starts the change to
		// the town stage with entry 1 and two false flags, then reports false.
		GameContext.instance.changeStage( StageType.TOWN, 1, false, false );
		return false;
	}
	
	@Override
	public final void onStart(final String param) {
	}
	
	@Override
	public final void onEventRun( final int state, final String param ) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		
		switch( state ) {
			case 1:
				// Fades the HUD to the engine's Color.b over half a second before the message
				// state.
				context.stageHud.fadeOut( 0.5f, Color.b, new TaggedCallback( 19, this, walker ) );
				break;
			case 2:
				// The current stage's map layer is cast to ChoiceDialog, so this state throws
				// ClassCastException on a stage whose map layer is not one.
				final ChoiceDialog dialog = (ChoiceDialog) context.stageAssets.mapLayer;
				dialog.showMessage( R.string.event_s00_q00501_chapter, R.string.event_s00_q00501_title, new TaskDispatcher( this, 5 ) );
				break;
			case 3:
				// State 3 ends the event.
				finishEvent();
				break;
		}
	}
}
