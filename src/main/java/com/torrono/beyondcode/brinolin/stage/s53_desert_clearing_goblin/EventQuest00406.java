/*
 * Dialog event for one of two twins, picked by selectedOption. For "twin_a" and "twin_b", getActor
 * returns the map layer's top or bottom wall texture and getPayload returns the matching actor
 * type. getArgs returns three entries: a pair of string ids, a single id, and another pair. Any
 * other option gives a null actor, a null payload and an empty argument array.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.binding.SceneBinding;

import java.util.ArrayList;

public class EventQuest00406 extends EventS04 {

	public EventQuest00406() {
		super(null, true, null, null);
	}
	
	@Override
	public final ActorAbstract getActor() {
		// selectedOption must not be null here, since a switch on a null String throws
		// NullPointerException.
		switch (selectedOption) {
			case "twin_a":
				return ((SceneBinding)GameContext.instance.stageAssets.mapLayer).wallTopBaseTexture;
			case "twin_b":
				return ((SceneBinding)GameContext.instance.stageAssets.mapLayer).wallBottomBaseTexture;
			default:
				return null;
		}
	}
	
	@Override
	public final Object getPayload() {
		switch (selectedOption) {
			case "twin_a":
				return ActorType.TWIN_A;
			case "twin_b":
				return ActorType.TWIN_B;
			default:
				return null;
		}
	}
	
	@Override
	public final Object[] getArgs() {
		ArrayList<Object> params = new ArrayList<>();
		
		switch (selectedOption) {
			case "twin_b":
				params.add(new Integer[] { R.string.event_s53_q00406_dialog2F, R.string.event_s53_q00406_dialog2G });
				
				params.add(R.string.event_s53_q00406_dialog2H);
				
				params.add(new Integer[] { R.string.event_s53_q00406_dialog2I, R.string.event_s53_q00406_dialog2J });
				break;
			case "twin_a":
				params.add(new Integer[] { R.string.event_s53_q00406_dialog2A, R.string.event_s53_q00406_dialog2B });
				
				params.add(R.string.event_s53_q00406_dialog2C);
				
				params.add(new Integer[] { R.string.event_s53_q00406_dialog2D, R.string.event_s53_q00406_dialog2E });
				break;
		}
		
		return params.toArray();
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final void onStart(String option) { }

	@Override
	public final boolean needsTransition() {
		return true;
	}
}
