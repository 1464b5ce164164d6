/*
 * Supplies the per-speaker data for a talk event built on EventS04. getPayload returns the
 * speaker-name resource, getArgs returns three groups of dialog resources, and getActor returns
 * the actor on the LordeNiaQuest501Stage map layer. All three choose by the same four
 * selectedOption strings and return null for any other key.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.lordenia.stage.LordeNiaQuest501Stage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00501 extends EventS04
{
	// region Constructors
	public EventQuest00501()
	{
		super(null, true, null, null);
	}
	// endregion

	// region Getters
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	// endregion

	// region Getters
	@Override
	public final Object getPayload()
	{
		// The keys pair with letters as richwoman B, woman D, richman A and informant C, and
		// getArgs has to keep the same pairing so that name and lines match.
		switch(selectedOption)
		{
			case "desert_richwoman_01": 	return R.string.event_s48_q00501_B_actor;
			case "desert_woman_03": 		return R.string.event_s48_q00501_D_actor;
			case "desert_richman_01": 		return R.string.event_s48_q00501_A_actor;
			case "desert_informant": 		return R.string.event_s48_q00501_C_actor;
		}

		return null;
	}

	@Override
	public final Object[] getArgs()
	{
		// Each key gives three Integer arrays of two lines each, the same shape as the groups
		// passed to showRandomText in the quest events beside it.
		switch(selectedOption)
		{
			case "desert_richwoman_01":		return new Object[] { new Integer[] { R.string.event_s48_q00501_B_dialog2A, R.string.event_s48_q00501_B_dialog2B }, new Integer[] { R.string.event_s48_q00501_B_dialog2C, R.string.event_s48_q00501_B_dialog2D }, new Integer[] { R.string.event_s48_q00501_B_dialog2E, R.string.event_s48_q00501_B_dialog2F } };
			case "desert_woman_03": 		return new Object[] { new Integer[] { R.string.event_s48_q00501_D_dialog2A, R.string.event_s48_q00501_D_dialog2B }, new Integer[] { R.string.event_s48_q00501_D_dialog2C, R.string.event_s48_q00501_D_dialog2D }, new Integer[] { R.string.event_s48_q00501_D_dialog2E, R.string.event_s48_q00501_D_dialog2F } };
			case "desert_richman_01": 		return new Object[] { new Integer[] { R.string.event_s48_q00501_A_dialog2A, R.string.event_s48_q00501_A_dialog2B }, new Integer[] { R.string.event_s48_q00501_A_dialog2C, R.string.event_s48_q00501_A_dialog2D }, new Integer[] { R.string.event_s48_q00501_A_dialog2E, R.string.event_s48_q00501_A_dialog2F } };
			case "desert_informant": 		return new Object[] { new Integer[] { R.string.event_s48_q00501_C_dialog2A, R.string.event_s48_q00501_C_dialog2B }, new Integer[] { R.string.event_s48_q00501_C_dialog2C, R.string.event_s48_q00501_C_dialog2D }, new Integer[] { R.string.event_s48_q00501_C_dialog2E, R.string.event_s48_q00501_C_dialog2F } };
		}

		return null;
	}

	@Override
	public final ActorAbstract getActor()
	{
		// The cast runs before the key is checked, so it throws ClassCastException on another map
		// layer even when the key is unknown.
		LordeNiaQuest501Stage stage = (LordeNiaQuest501Stage) GameContext.instance.stageAssets.mapLayer;

		switch(selectedOption)
		{
			case "desert_richwoman_01":		return stage.desertRichwoman01Actor;
			case "desert_woman_03": 		return stage.desertWoman03Actor;
			case "desert_richman_01": 		return stage.desertRichman01Actor;
			case "desert_informant": 		return stage.desertInformantActor;
		}

		return null;
	}
	// endregion

	// region Overrides
	@Override
	public final void onStart(String actorName)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	// endregion
}
