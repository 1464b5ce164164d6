/*
 * Sets up a dialog event tied to the dragon brave actor of the tower-clearing stage's map layer.
 * It reads quest status entry 4, the same entry EventQuest00504 advances.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.stage.handlers.TowerClearingStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00503 extends EventS04
{
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

	public EventQuest00503()
	{
		super(((TowerClearingStage)GameContext.instance.stageAssets.mapLayer).dragonBrave, true, null, ActorType.DRAGON_BRAVE);
	}

	@Override
	public final Object[] getArgs()
	{
		// Stage 51 is set at step 7 of EventQuest00504 once the items are handed in, so from then
		// on this returns null instead of the dialog resource arguments.
		if (questStatus.getQuestStage() < 51)
		{
			return new Object[] { new Integer[] {R.string.event_s62_q00503_dialog2A, R.string.event_s62_q00503_dialog2B}, R.string.event_s62_q00503_dialog2C, R.string.event_s62_q00503_dialog2D };
		}

		return null;
	}

	@Override
	public final void onStart(final String pKey)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
}
