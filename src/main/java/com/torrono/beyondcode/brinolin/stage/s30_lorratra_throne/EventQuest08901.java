/*
 * Sets up the IDOL conversation for quest 89 by passing dialog resource ids, chosen by quest stage
 * and completion, to the EventS04 base, which runs the talk itself. All ids are fixed when the
 * constructor runs, so a stage change only takes effect for a new instance.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import game.GameContext;
import map.MapLayerAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

//EventQuest: Quest 89-01
public class EventQuest08901 extends EventS04
{
	/**
	 * Static, so the quest-89 entry is looked up once when the class initialises and is shared by
	 * every instance.
	 */
	public final static QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);

	public EventQuest08901()
	{
		// Intro line by stage: 6–7 gives 1H, 8 gives 1I, and 9–10 gives 1J. Any other stage gives
		// 1A, or 1D once completed. For example, stage 8 selects 1I even if the quest were marked
		// completed.
		super(((MapLayerAbstract)GameContext.instance.stageAssets.mapLayer).mainActor, true, null, ActorType.IDOL,

			//Introductory Dialog ID/s
			questStatus.getQuestStage() > 5 && questStatus.getQuestStage() <= 7 ? Integer.valueOf(R.string.event_s30_q08901_dialog1H) :
			questStatus.getQuestStage() == 8 ? Integer.valueOf(R.string.event_s30_q08901_dialog1I) :
			questStatus.getQuestStage() > 8 && questStatus.getQuestStage() <= 10 ? Integer.valueOf(R.string.event_s30_q08901_dialog1J) :
			!questStatus.isQuestCompleted() ? Integer.valueOf(R.string.event_s30_q08901_dialog1A) : Integer.valueOf(R.string.event_s30_q08901_dialog1D),

			//Option1Dialog ID
			(!questStatus.isQuestCompleted() ? R.string.event_s30_q08901_dialog1A : R.string.event_s30_q08901_dialog1D),

			//Default Option1Response ID
			(!questStatus.isQuestCompleted() ? R.string.event_s30_q08901_dialog1B : R.string.event_s30_q08901_dialog1E),

			//Option2Dialog/s ID/s
			(!questStatus.isQuestCompleted() ?
				Integer.valueOf(R.string.event_s30_q08901_dialog1C) :
				new Integer[] {R.string.event_s30_q08901_dialog1F, R.string.event_s30_q08901_dialog1G})
		);
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String spawnName) {}
}
