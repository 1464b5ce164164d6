/*
 * Sets up a talk event with the guard03 actor through the EventS04 constructor. It passes a true
 * flag and no facing, and gives ActorType.GUARD_03 as the speaker instead of a string id. Four
 * dialogue groups of two ids each follow. Apart from the constructor, the class only names itself,
 * returns true from needsTransition and leaves onStart empty.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00307 extends EventS04
{
	public EventQuest00307()
	{
		// The guard03 actor is read from the map layer when the event is built. The cast throws if
		// the layer is not a TownStageEvents.
		super(
				/* actor */
					((TownStageEvents)GameContext.instance.stageAssets.mapLayer).guard03,
					true,
				/* facing */
					null,
				/* speakerName */
					ActorType.GUARD_03,
				/* dialogText1 */
					new Integer[]
	                {
						R.string.event_s03_q00307_dialog2A,
						R.string.event_s03_q00307_dialog2B
	                },
				/* dialogText2 */
					new Integer[]
	                {
						R.string.event_s03_q00307_dialog2C,
						R.string.event_s03_q00307_dialog2D
	                },
				/* dialogText3 */
					new Integer[]
	                {
						R.string.event_s03_q00307_dialog2E,
						R.string.event_s03_q00307_dialog2F
	                },
				/* dialogText4 */
					new Integer[]
	                {
						R.string.event_s03_q00307_dialog2G,
						R.string.event_s03_q00307_dialog2H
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
