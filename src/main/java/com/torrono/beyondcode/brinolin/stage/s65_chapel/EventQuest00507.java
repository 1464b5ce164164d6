/*
 * Runs the talk with the priest on the clock puzzle map layer in three counter steps, choosing
 * dialog from his y position and quest status entry 4. At y = 268 he is never turned toward the
 * talker and always uses the B lines. Elsewhere he faces the talker and uses the C lines for quest
 * stages 45 to 47, or the A lines otherwise.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chapel.ChapelClockPuzzleStage;

import game.GameContext;
public class EventQuest00507 extends EventAbstract
{
	// ===========================================================
	// Inherited/Overrides
	// ===========================================================
	public EventQuest00507()
	{
		super(SceneType.STAGE);
		
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	// -----------------------------------------------------------
	// Data
	
	public final QuestStatus questStatus;
	
	// ===========================================================
	// Event Setup
	// ===========================================================

	@Override
	public final void onStart(final String parameter)
	{
		
	}

	@Override
	public final void onEventRun(final int counter, final String parameter)
	{
		final ActorAbstract actor = ((ChapelClockPuzzleStage)GameContext.instance.stageAssets.mapLayer).priest;
		final QuestStatus questStatus = this.questStatus;
		
		switch(counter)
		{
		case 1:
			// Every facing change in this event depends on this exact float test against 268, so
			// an actor placed even slightly off 268 takes the turning branch.
			if(actor.y != 268f)
				actor.standFacing(actor.getTalkFacing());
			
			actor.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			if(actor.y != 268f)
				actor.standWaiting(actor.getTalkFacing());
			
			if(actor.y == 268f)
			{
				this.showRandomText(
					R.string.event_s65_q00507_actor,
					R.string.event_s65_q00507_B_dialog2A, R.string.event_s65_q00507_B_dialog2A, R.string.event_s65_q00507_B_dialog2C
				);
			}
			else if(questStatus.getQuestStage() >= 45 && questStatus.getQuestStage() <= 47)
			{
				this.showRandomText(
					R.string.event_s65_q00507_actor,
					R.string.event_s65_q00507_C_dialog2A, R.string.event_s65_q00507_C_dialog2B, R.string.event_s65_q00507_C_dialog2C
				);
			}
			else
			{
				// The A pool mixes one single line with two two-line groups.
				this.showRandomText(
					R.string.event_s65_q00507_actor,
					R.string.event_s65_q00507_A_dialog2A, 
					new Integer[]{R.string.event_s65_q00507_A_dialog2B, R.string.event_s65_q00507_A_dialog2C},
					new Integer[]{R.string.event_s65_q00507_A_dialog2D, R.string.event_s65_q00507_A_dialog2E}
				);
			}
			
			this.fadeOut(true);
			break;
		case 3:
			if(actor.y != 268f)
				actor.standFacing(actor.getTalkFacing());
			
			this.finishEvent();
			break;
		}
	}
}
