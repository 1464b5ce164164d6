/*
 * Runs a short chat with one of three stage actors, chosen by the option key passed with action 1.
 * Action 1 stores the key, looks the actor up on the LordeNiaStage map layer, pauses its wandering
 * and starts the talk. Action 2 picks that actor's speaker name and dialog groups for
 * showRandomText, and action 3 turns the actor, resumes its wandering and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.lordenia.stage.LordeNiaStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00406 extends EventAbstract
{
	// region Data Members
	public String actorName;
	/**
	 * Both fields are kept across steps: actorName selects the dialog in action 2, and actor is
	 * used again in actions 2 and 3.
	 */
	public ActorAbstract actor;
	// endregion

	// region Constructors
	public EventQuest00406()
	{
		super(SceneType.STAGE);
	}
	// endregion

	// region Getters
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	// endregion

	// region Overrides
	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(String gridType)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onEventRun(int action, String option)
	{
		switch(action)
		{
			case 1:
			{
				actorName = option;

				// Only these three keys set actor, and actions 2 and 3 call methods on it, so the
				// key must be one of them; a null option throws NullPointerException in a String
				// switch.
				switch(option)
				{
					case "rich_man01":											actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).richman01Actor; break;
					case "bird_folk_woman_03":									actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).birdFolkWoman03Actor; break;
					case "beach_man_04":										actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).beachMan04Actor; break;
				}

				actor.pauseWander();
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				actor.standWaiting(actor.getTalkFacing());

				// Looks up the same actor again from the stored key and pairs it with its own name
				// resource: rich_man01 uses actor1, beach_man_04 uses actor2 and
				// bird_folk_woman_03 uses actor3, whose first group has three lines.
				switch(actorName)
				{
					case "rich_man01":											actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).richman01Actor; showRandomText(R.string.event_s48_q00406_actor1, new Integer[] { R.string.event_s48_q00406_A_dialog2A, R.string.event_s48_q00406_A_dialog2B }, new Integer[] { R.string.event_s48_q00406_A_dialog2C, R.string.event_s48_q00406_A_dialog2D }, new Integer[] { R.string.event_s48_q00406_A_dialog2E, R.string.event_s48_q00406_A_dialog2F }); break;
					case "bird_folk_woman_03":									actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).birdFolkWoman03Actor; showRandomText(R.string.event_s48_q00406_actor3, new Integer[] { R.string.event_s48_q00406_C_dialog2A, R.string.event_s48_q00406_C_dialog2B, R.string.event_s48_q00406_C_dialog2C }, new Integer[] { R.string.event_s48_q00406_C_dialog2D, R.string.event_s48_q00406_C_dialog2E }, new Integer[] { R.string.event_s48_q00406_C_dialog2F, R.string.event_s48_q00406_C_dialog2G }); break;
					case "beach_man_04":										actor = ((LordeNiaStage) GameContext.instance.stageAssets.mapLayer).beachMan04Actor; showRandomText(R.string.event_s48_q00406_actor2, new Integer[] { R.string.event_s48_q00406_B_dialog2A, R.string.event_s48_q00406_B_dialog2B }, new Integer[] { R.string.event_s48_q00406_B_dialog2C, R.string.event_s48_q00406_B_dialog2D }, new Integer[] { R.string.event_s48_q00406_B_dialog2E, R.string.event_s48_q00406_B_dialog2F }); break;
				}

				fadeOut(true);
				break;
			}
			case 3:
			{
				actor.standFacing(actor.getTalkFacing());
				// Undoes the pause from action 1 before the event ends.
				actor.resumeWander(true);
				finishEvent();
				break;
			}
		}
	}
	// endregion
}
