/*
 * Builds the talk event for woman04Actor on the FighterMarketQuest3Stage map through EventS04.
 * getArgs always returns four two-id groups: the first two change between DAYTIME and every other
 * slot, and the last two are fixed.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import app.scene.fightermarket.FighterMarketQuest3Stage;
import game.GameContext;
public class EventQuest00403 extends EventS04 {
	
	public EventQuest00403() {
		// The cast runs in the constructor, so the current map layer must already be a
		// FighterMarketQuest3Stage.
		super(((FighterMarketQuest3Stage) GameContext.instance.stageAssets.mapLayer).woman04Actor,
				true,
				null,
				R.string.event_s20_q00303_actor);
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
		TimeSlot effectiveTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		// For example, at night the result is 2C/2D, 2G/2H, 2I/2J and 2K/2L, while in daytime the
		// first two become 2A/2B and 2E/2F.
		if (effectiveTimeSlot == TimeSlot.DAYTIME) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00303_dialog2A,
					R.string.event_s20_q00303_dialog2B});
		} else {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00303_dialog2C,
					R.string.event_s20_q00303_dialog2D});
		}
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00303_dialog2E,
					R.string.event_s20_q00303_dialog2F});
		} else {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00303_dialog2G,
					R.string.event_s20_q00303_dialog2H});
		}
		dialogArgs.add(new Integer[]{R.string.event_s20_q00303_dialog2I,
				R.string.event_s20_q00303_dialog2J});
		dialogArgs.add(new Integer[]{R.string.event_s20_q00303_dialog2K,
				R.string.event_s20_q00303_dialog2L});
		return dialogArgs.toArray();
	}
	
	@Override
	public final void onStart(final String sceneData) {
		
	}
	
}
