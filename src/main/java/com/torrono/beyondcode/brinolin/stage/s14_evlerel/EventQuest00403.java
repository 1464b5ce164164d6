/*
 * Runs repeatable small talk with Lucas on top of EventS04, constructed with ActorType.LUCAS.
 * getActor picks the Lucas actor for the current map from selectedOption. getArgs builds the pool
 * of dialogue pairs from quest entry 3's stage.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.avenue.AvenueStage;
import app.evlerel.EvleRelQuest3Scene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00403 extends EventS04 {

	public EventQuest00403(){
		super(null, true, null, ActorType.LUCAS);
	}
	
	@Override
	public final ActorAbstract getActor() {
		final GameContext context = GameContext.instance;
		
		// These strings match those EventQuest00401.chooseNpc and EventQuest00402's hotspot use.
		// Any other value returns null.
		switch (this.selectedOption) {
			case "guild_town":
				return ((EvleRelQuest3Scene)context.stageAssets.mapLayer).lucas;
			case "avenue":
				return ((AvenueStage)context.stageAssets.mapLayer).lucas;
		}
		
		return null;
	}
	
	@Override
	public final Object[] getArgs() {
		final ArrayList<Object> list = new ArrayList<Object>();
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
		
		// The stage gates add pairs on top of the four that are always present. Exactly 10 adds
		// M/N, 11 or more adds A/B, and 14 or more adds C/D. For example, stage 9 gives 4 pairs,
		// stages 10 and 12 give 5 each, and stage 14 gives 6.
		if(questStatus.getQuestStage() == 10){
			list.add(new Integer[] { R.string.event_s14_q00403_dialog2M, R.string.event_s14_q00403_dialog2N });
		}
		
		if (questStatus.getQuestStage() >= 11) {
			list.add(new Integer[] { R.string.event_s14_q00403_dialog2A, R.string.event_s14_q00403_dialog2B });
		}
		
		if (questStatus.getQuestStage() >= 14) {
			list.add(new Integer[] { R.string.event_s14_q00403_dialog2C, R.string.event_s14_q00403_dialog2D });
		}
		
		list.add(new Integer[] { R.string.event_s14_q00403_dialog2E, R.string.event_s14_q00403_dialog2F });
		list.add(new Integer[] { R.string.event_s14_q00403_dialog2G, R.string.event_s14_q00403_dialog2H });
		list.add(new Integer[] { R.string.event_s14_q00403_dialog2I, R.string.event_s14_q00403_dialog2J });
		list.add(new Integer[] { R.string.event_s14_q00403_dialog2K, R.string.event_s14_q00403_dialog2L });
		
		// Returns an Object[] whose elements are the Integer[] pairs, in the order they were
		// added.
		return list.toArray();
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final void onStart(final String param) {
		
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

}
