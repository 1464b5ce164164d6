/*
 * Builds the female fighter's talk event on the FighterMarketQuest3Stage map for EventS04, with
 * dialog groups picked by the effective time slot. Dawn and night each give four groups of string
 * ids. Any other slot gives three or four groups, depending on quest 3's stage. The id held in
 * dialog1B is shared by the first dawn group and the second night group.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import app.scene.fightermarket.FighterMarketQuest3Stage;
import game.GameContext;
public class EventQuest00402 extends EventS04 {
	
	public EventQuest00402() {
		// Reads femaleFighterActor off the current map layer at construction, so that layer must
		// already be a FighterMarketQuest3Stage.
		super(((FighterMarketQuest3Stage) GameContext.instance.stageAssets.mapLayer).femaleFighterActor,
				true,
				null,
				R.string.event_s20_q00302_actor);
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
		Integer dialog1B = R.string.event_s20_q00302_dialog1B;
		// Quest status index 3 matters only in the final branch.
		QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
		ArrayList<Object> dialogArgs = new ArrayList<Object>();
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1A,
					dialog1B});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1C,
					R.string.event_s20_q00302_dialog1D});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1E,
					R.string.event_s20_q00302_dialog1F});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1G,
					R.string.event_s20_q00302_dialog1H});
		} else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1I,
					R.string.event_s20_q00302_dialog1J});
			// This night group has three ids, with the shared dialog1B sitting between two q00402
			// lines.
			dialogArgs.add(new Integer[]{R.string.event_s20_q00402_dialog1A,
					dialog1B, R.string.event_s20_q00402_dialog1C});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1M,
					R.string.event_s20_q00302_dialog1N});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1O,
					R.string.event_s20_q00302_dialog1P});
		} else {
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1Q,
					R.string.event_s20_q00302_dialog1R});
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1S,
					R.string.event_s20_q00302_dialog1T});
			// For example, at quest stage 13 this group is added and four groups are returned; at
			// stage 14 or above only three are.
			if (questStatus.getQuestStage() < 14) {
				dialogArgs.add(new Integer[]{R.string.event_s20_q00402_dialog1D,
						R.string.event_s20_q00402_dialog1E});
			}
			dialogArgs.add(new Integer[]{R.string.event_s20_q00302_dialog1X,
					R.string.event_s20_q00302_dialog1Y});
		}
		return dialogArgs.toArray();
	}
	
	@Override
	public final void onStart(final String sceneData) {
		
	}
	
}
