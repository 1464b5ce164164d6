/*
 * Sets up a talk event with the woman02 actor from the town map layer, entirely through the
 * EventS04 constructor. It passes the actor, a true flag, no facing, a speaker-name string id, and
 * four groups of dialogue ids with 4, 4, 2 and 3 entries. The subclass only adds its class name, a
 * needsTransition that returns true and an empty onStart, so the dialogue flow comes from
 * EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00304 extends EventS04
{
	public EventQuest00304()
	{
		// The actor is read at construction, so the current map layer must already be a
		// TownStageEvents; otherwise the cast throws.
		super(
				/* actor */
					((TownStageEvents)GameContext.instance.stageAssets.mapLayer).woman02,
					true,
				/* facing */
					null,
				/* speakerName */
					R.string.event_s03_q00304_actor,
				/* dialogText1 */
					new Integer[]
	                {
						R.string.event_s03_q00304_dialog2A,
						R.string.event_s03_q00304_dialog2B,
						R.string.event_s03_q00304_dialog2C,
						R.string.event_s03_q00304_dialog2D
	                },
				/* dialogText2 */
					new Integer[]
	                {
						R.string.event_s03_q00304_dialog2E,
						R.string.event_s03_q00304_dialog2F,
						R.string.event_s03_q00304_dialog2G,
						R.string.event_s03_q00304_dialog2H
	                },
				/* dialogText3 */
					new Integer[]
	                {
						R.string.event_s03_q00304_dialog2I,
						R.string.event_s03_q00304_dialog2J
	                },
				/* dialogText4 */
					new Integer[]
	                {
						R.string.event_s03_q00304_dialog2K,
						R.string.event_s03_q00304_dialog2L,
						R.string.event_s03_q00304_dialog2M
	                }
				);
	}
	
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	
	@Override
	public final void onStart(String npcName)
	{
		// no implementation
	}
}
