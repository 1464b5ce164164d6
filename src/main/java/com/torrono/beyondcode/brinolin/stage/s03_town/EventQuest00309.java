/*
 * Sets up a talk event with the nick actor through the EventS04 constructor. It passes false, no
 * facing, and ActorType.NICK as the speaker. The first dialogue argument is a single string id
 * rather than an array, and three groups of two ids follow. Apart from the constructor, the class
 * only names itself, returns true from needsTransition and leaves onStart empty.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00309 extends EventS04
{
	public EventQuest00309()
	{		
		// The nick actor is read from the map layer at construction. The cast needs that layer to
		// be a TownStageEvents at the moment the event is created.
		super(
				/* actor */
					((TownStageEvents)GameContext.instance.stageAssets.mapLayer).nick,
					false,
				/* facing */
					null,
				/* speakerName */
					ActorType.NICK,
				/* dialogText1 */
					R.string.event_s03_q00309_dialog2A,
				/* dialogText2 */
					new Integer[]
	                {
						R.string.event_s03_q00309_dialog2B,
						R.string.event_s03_q00309_dialog2C
	                },
				/* dialogText3 */
					new Integer[]
	                {
						R.string.event_s03_q00309_dialog2D,
						R.string.event_s03_q00309_dialog2E
	                },
				/* dialogText4 */
					new Integer[]
	                {
						R.string.event_s03_q00309_dialog2F,
						R.string.event_s03_q00309_dialog2G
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
