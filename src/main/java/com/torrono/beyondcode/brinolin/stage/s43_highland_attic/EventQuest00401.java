/*
 * Provides a quest dialogue for quest status entry 101 on top of EventS04. The superclass
 * constructor gets a null actor, direction and label. The speaker label, the actor and the
 * dialogue groups are instead supplied by overrides at the time they are asked for. The label and
 * the first dialogue group depend on whether the quest is active or completed. The actor depends
 * on which stage name arrives in selectedOption.
 */
package com.torrono.beyondcode.brinolin.stage.s43_highland_attic;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.aldato.AldaToStageEvent;
import game.GameContext;
import app.stage.highlandattic.HighlandAtticBirdFolkStage;
import app.text.GameHelper;

import java.util.ArrayList;

public class EventQuest00401 extends EventS04
{
	public final QuestStatus questStatus;
	
	public EventQuest00401()
	{
		super(null, true, null, null);
		// Taken from index 101 of the shared quest status list once, at construction.
		this.questStatus = EventParameter.instance.questStatusList.get(101);	
	}
	
	// Used for setting the label of the character speaking in the dialogue.
	@Override
	public final Object getPayload()
	{
		// actor1 is used only while the quest is neither active nor completed. In every other
		// state actor2 is used.
		if(this.questStatus.isQuestActive() == false && this.questStatus.isQuestCompleted() == false) return GameHelper.getStringResource(R.string.event_s43_q00401_actor1);
		else return GameHelper.getStringResource(R.string.event_s43_q00401_actor2);
	}

	@Override
	public final ActorAbstract getActor()
	{
		// selectedOption must be non-null because equals is called on it. "highland_attic" and
		// "highland_house" each cast the current map layer to that stage's type. Any other value
		// returns null.
		if(selectedOption.equals("highland_attic"))
		{
			return ((HighlandAtticBirdFolkStage) GameContext.instance.stageAssets.mapLayer).birdFolkWoman03;
		}
		else if(selectedOption.equals("highland_house"))
		{
			return ((AldaToStageEvent) GameContext.instance.stageAssets.mapLayer).womanActor03;
		}
		else return null;
	}

	@Override
	public final Object[] getArgs()
	{
		// Three Integer[] groups are returned. Only the first changes: 2A to 2C before the quest
		// is active or completed, 2D to 2F after. The last two groups are always the same.
		ArrayList<Object> list = new ArrayList<Object>();
		
		if(this.questStatus.isQuestActive() || this.questStatus.isQuestCompleted())
		{
			list.add(new Integer[] {R.string.event_s43_q00401_dialog2D, R.string.event_s43_q00401_dialog2E, R.string.event_s43_q00401_dialog2F});
		}
		else
		{
			list.add(new Integer[] {R.string.event_s43_q00401_dialog2A, R.string.event_s43_q00401_dialog2B, R.string.event_s43_q00401_dialog2C});
		}
		
		// Remaining dialog.
		list.add(new Integer[] {R.string.event_s43_q00401_dialog2G, R.string.event_s43_q00401_dialog2H});
		list.add(new Integer[] {R.string.event_s43_q00401_dialog2I, R.string.event_s43_q00401_dialog2J});
		
		// toArray yields an Object[] whose elements are the Integer[] groups, in the order they
		// were added.
		return list.toArray();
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
	public final void onStart(String selectedOption)
	{
	}
}
