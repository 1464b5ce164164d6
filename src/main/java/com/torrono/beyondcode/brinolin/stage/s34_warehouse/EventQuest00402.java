/*
 * Supplies the harbor master's dialogue as groups of string ids chosen from two quest stages. The
 * constructor binds the EventS04 base to the harbor master from WarehouseStageAssets and to
 * ActorType.HARBOR_MASTER. It therefore has to be built while warehouse assets are current, or the
 * cast throws. getArgs reads quest 3 and quest 91, and quest 91 is the one advanced by
 * EventQuest00401.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00402 extends EventS04 {
	public EventQuest00402() {
		super(((WarehouseStageAssets) GameContext.instance.stageAssets).harborMaster, true, null, ActorType.HARBOR_MASTER);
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
	public final void onStart(final String warehouseName) {
	}

	@Override
	public final Object[] getArgs() {
		// Each element is one group of string ids. toArray returns an Object[] whose elements are
		// these Integer arrays.
		final ArrayList<Integer[]> resultData = new ArrayList<Integer[]>();
		final QuestStatus questHarborMaster = EventParameter.instance.questStatusList.get(3);
		final QuestStatus questWarehouse = EventParameter.instance.questStatusList.get(91);
		// Below stage 11 of quest 3 there are three or five groups. For example, quest 3 at 5 with
		// quest 91 at 4 gives 2A–2B, 2C–2D, 2H–2J, 2K–2M/N and 2Y–2Z. With quest 91 at 6 or above
		// it ends on 2AA–2AB instead, giving three groups.
		if (questHarborMaster.getQuestStage() < 11) {
			resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2A, R.string.event_s34_q00402_dialog2B});
			if (questWarehouse.getQuestStage() >= 2)
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2C, R.string.event_s34_q00402_dialog2D});
			else
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2E, R.string.event_s34_q00402_dialog2F, R.string.event_s34_q00402_dialog2G});
			// The range is half-open: stages 4 and 5 qualify, and stage 6 falls to the else
			// branch.
			if (questWarehouse.getQuestStage() >= 4 && questWarehouse.getQuestStage() < 6) {
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2H, R.string.event_s34_q00402_dialog2I, R.string.event_s34_q00402_dialog2J});
				// The third id is 2M in any time slot except NIGHT, and 2N at NIGHT.
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2K, R.string.event_s34_q00402_dialog2L, (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT ? R.string.event_s34_q00402_dialog2M : R.string.event_s34_q00402_dialog2N)});
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2Y, R.string.event_s34_q00402_dialog2Z});
			} else
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2AA, R.string.event_s34_q00402_dialog2AB});
		} else {
			// From stage 11 on there are always four groups. Only the first group depends on
			// whether the stage has reached 14.
			if (questHarborMaster.getQuestStage() >= 14)
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2O, R.string.event_s34_q00402_dialog2P});
			else
				resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2Q, R.string.event_s34_q00402_dialog2R});
			resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2S, R.string.event_s34_q00402_dialog2T});
			resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2U, R.string.event_s34_q00402_dialog2V});
			resultData.add(new Integer[] {R.string.event_s34_q00402_dialog2W, R.string.event_s34_q00402_dialog2X});
		}
		return resultData.toArray();
	}
}
