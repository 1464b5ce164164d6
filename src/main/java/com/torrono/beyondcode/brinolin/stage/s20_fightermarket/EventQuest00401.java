/*
 * Sets up a talk event through EventS04 for the male fighter actor on the FighterMarketQuest3Stage
 * map, passing the actor, a true flag, null and the actor's name resource. getArgs returns the
 * dialog as Integer[] groups of string resource ids: four groups at night and three at any other
 * time slot.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import app.scene.fightermarket.FighterMarketQuest3Stage;
import game.GameContext;
public class EventQuest00401 extends EventS04 {
	
	public EventQuest00401() {
		// The cast needs the current map layer to be a FighterMarketQuest3Stage when the event is
		// constructed; otherwise ClassCastException is thrown.
		super(((FighterMarketQuest3Stage) GameContext.instance.stageAssets.mapLayer).maleFighterActor,
				true,
				null,
				R.string.event_s20_q00401_actor);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final Object[] getArgs() {
		ArrayList<Object> dialogArgs = new ArrayList<Object>();
		// Only NIGHT selects the four-group set; every other slot gets the three-group set below.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00401_dialog2A,
					R.string.event_s20_q00401_dialog2B});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00401_dialog2C,
					R.string.event_s20_q00401_dialog2D});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00301_dialog2E,
					R.string.event_s20_q00301_dialog2F});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00301_dialog2G,
					R.string.event_s20_q00301_dialog2H});
		} else {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00401_dialog2E,
					R.string.event_s20_q00401_dialog2F});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00401_dialog2G,
					R.string.event_s20_q00401_dialog2H});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00401_dialog2I,
					R.string.event_s20_q00401_dialog2J});
		}
		return dialogArgs.toArray();
	}
	
	@Override
	public final void onStart(final String sceneData) {
		
	}
	
}
