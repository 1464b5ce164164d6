/*
 * Runs a three-step scene on the walking stage. The walker turns left and shows one of three self
 * lines, then walks 40 units, then the event ends. Each step is one case of onEventRun keyed on
 * the counter, and no case advances the counter directly, so progress depends on the text fade and
 * the walk handler. runEvent and needsTransition always return true.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event4202 extends EventAbstract {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public Event4202(){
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
		GridWalker walker = GameContext.instance.walkingStage;

		switch (counter){
		case 1:
			// The walker turns left before the text is queued, so it is already facing that way
			// when the line appears.
			walker.setFacing(Direction.LEFT, true);
			// Only one of the three string ids is shown, and the choice is left to showRandomText.
			this.showRandomText(ActorType.CHAR_SELF, R.string.event_s42_4202_dialog1A, R.string.event_s42_4202_dialog1B, R.string.event_s42_4202_dialog1C);
			this.fadeOut(true);
			break;
		case 2:
			// The walk gets a handler tied to this event, so step 3 hangs off the walk's callback
			// rather than off a direct call.
			walker.walkDistance(40, new SceneActionHandler(this, 28));
			break;
		case 3:
			finishEvent();
			break;
		}
	}
}
