/*
 * Gates the portal dialog of Event6701A on quest progress. Below quest stage 45, step 1 jumps to a
 * short monologue in step 7 and step 8 ends the event. From stage 45 on, step 1 and every step
 * other than 7 and 8 run the inherited travel sequence.
 */
package com.torrono.beyondcode.brinolin.stage.s67_clock_room;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00501 extends Event6701A
{
	// ===========================================================
	// Fields
	// ===========================================================

	public final QuestStatus questStatus;

	// ===========================================================
	// Constructors
	// ===========================================================

	public EventQuest00501()
	{
		// Quest 4 is the academy quest that OblaLorAssets also checks.
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	// ===========================================================
	// Callbacks
	// ===========================================================

	@Override
	public final void onEventRun(int index, String param)
	{
		WalkingStage gridWalker = GameContext.instance.walkingStage;

		switch(index)
		{
			case 1:
				// Example: at stage 44 the event goes to step 7 and never reaches the travel
				// choice; at stage 45 it walks to the portal as in the parent.
				if(this.questStatus.getQuestStage() < 45)
				{
					this.jumpToStep(7, null);
				}
				else
				{
					super.onEventRun(index, param);
				}
				break;

			case 7:
				this.appendText(ActorType.CHAR_SELF, R.string.event_s67_q00501_dialog7);
				this.showDialog(true);
				break;

			case 8:
				// This path uses endEvent rather than the parent's finishEvent. Controls are never
				// disabled on it, because only the parent's step 1, which is skipped here,
				// disables them.
				this.endEvent();
				break;

			default:
				super.onEventRun(index, param);
				break;
		}
	}
}
