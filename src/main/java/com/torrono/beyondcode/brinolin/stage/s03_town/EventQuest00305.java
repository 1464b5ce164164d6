/*
 * Sets up a talk event with the man02 actor from the town map layer through the EventS04
 * constructor. It passes a true flag, no facing, a speaker-name string id and four dialogue groups
 * of two ids each. Apart from the constructor, the class only names itself, returns true from
 * needsTransition and leaves onStart empty.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00305 extends EventS04
{
	public EventQuest00305()
	{		
		// The man02 actor is read when the event is built, not when it runs. The cast needs the
		// current map layer to be a TownStageEvents.
		super(
				/* actor */
					((TownStageEvents)GameContext.instance.stageAssets.mapLayer).man02,
					true,
				/* facing */
					null,
				/* speakerName */
					R.string.event_s03_q00305_actor,
				/* dialogText1 */
					new Integer[]
	                {
						R.string.event_s03_q00305_dialog2A,
						R.string.event_s03_q00305_dialog2B
	                },
				/* dialogText2 */
					new Integer[]
	                {
						R.string.event_s03_q00305_dialog2C,
						R.string.event_s03_q00305_dialog2D
	                },
				/* dialogText3 */
					new Integer[]
	                {
						R.string.event_s03_q00305_dialog2E,
						R.string.event_s03_q00305_dialog2F
	                },
				/* dialogText4 */
					new Integer[]
	                {
						R.string.event_s03_q00305_dialog2G,
						R.string.event_s03_q00305_dialog2H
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
