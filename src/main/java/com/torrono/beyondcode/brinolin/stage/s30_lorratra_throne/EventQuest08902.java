/*
 * Changes only the nutcracker dialogue of Event3005 for quest 89. At stages 6–7 the first of the
 * three random lines becomes the quest hint, and every other step, including the actor choice in
 * case 1, is delegated to the base.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

//EventQuest: Quest 89-02
public class EventQuest08902 extends Event3005
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final void onStart(final String spawnName) {}

	@Override
	public final void onEventRun(final int counter, final String spawnName)
	{
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);

		switch (counter)
		{
			//TalkEvent: Nutcracker Soldier
			case 2:
			{
				actor.standWaiting(actor.getTalkFacing());
				// Only the first candidate changes, so even at stages 6–7 one of the two ordinary
				// lines may still be picked at random.
				showRandomText(ActorType.NUTCRACKER_SOLDIER,
					(questStatus.getQuestStage() > 5 && questStatus.getQuestStage() <= 7) ? R.string.event_s30_q08902_dialog1 : R.string.event_s30_3005_dialog1A,
					R.string.event_s30_3005_dialog1B, R.string.event_s30_3005_dialog1C);
				fadeOut(true);
				break;
			}

			default:
			{
				super.onEventRun(counter, spawnName);
				break;
			}
		}
	}
}
