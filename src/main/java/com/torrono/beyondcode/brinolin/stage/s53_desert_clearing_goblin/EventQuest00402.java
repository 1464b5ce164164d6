/*
 * Builds the dialog arguments for an event whose actor is the map layer's doorRightTexture, set up
 * facing up. getArgs returns three entries in order: a line about the remaining bridge wait, a
 * pair of string ids that depends on whether the effective time slot is night, and a fixed closing
 * pair. onStart does nothing and needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.binding.SceneBinding;
import app.text.GameHelper;

import java.util.ArrayList;

public class EventQuest00402 extends EventS04 {
	
	public EventQuest00402() {
		super(((SceneBinding)GameContext.instance.stageAssets.mapLayer).doorRightTexture, true,
				Direction.UP, R.string.event_s53_q00402_actor);
	}
	
	@Override
	public final Object[] getArgs() {
		ArrayList<Object> params = new ArrayList<>();
		
		// Days still left on the bridge wait counter
		int daysLeft = 5 - QuestFlagManager.QuestFlagIntegerType.QUEST004_BridgeWaitCounter.getValue();
		if (daysLeft > 1) {
			params.add(String.format(GameHelper.getStringResource(R.string.event_s53_q00401_dialog2A), CommonUtils.formatWithCommas((long) daysLeft)));
		}
		else {
			params.add(R.string.event_s53_q00401_dialog2B);
		}
		
		// Any slot other than NIGHT takes the 2C/2D pair; only NIGHT takes 2E/2F.
		if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
			params.add(new Integer[] { R.string.event_s53_q00401_dialog2C, R.string.event_s53_q00401_dialog2D });
		}
		else {
			params.add(new Integer[] { R.string.event_s53_q00401_dialog2E, R.string.event_s53_q00401_dialog2F });
		}
		
		params.add(new Integer[] { R.string.event_s53_q00401_dialog2G, R.string.event_s53_q00401_dialog2H });
		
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
