/*
 * Sets up a talk event with the woman04 actor through the EventS04 constructor. Unlike the
 * true-flag events nearby, it passes false and an explicit UP facing, then a speaker-name string
 * id and four dialogue groups of two ids each. Apart from the constructor, the class only names
 * itself, returns true from needsTransition and leaves onStart empty.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00306 extends EventS04
{
	public EventQuest00306()
	{
		// The woman04 actor comes from the map layer at construction, so that layer must be a
		// TownStageEvents when this event is created.
		super(
				/* actor */
					((TownStageEvents)GameContext.instance.stageAssets.mapLayer).woman04,
					false,
				/* facing */
					Direction.UP,
				/* speakerName */
					R.string.event_s03_q00306_actor,
				/* dialogText1 */
					new Integer[]
	                {
						R.string.event_s03_q00306_dialog2A,
						R.string.event_s03_q00306_dialog2B
	                },
				/* dialogText2 */
					new Integer[]
	                {
						R.string.event_s03_q00306_dialog2C,
						R.string.event_s03_q00306_dialog2D
	                },
				/* dialogText3 */
					new Integer[]
	                {
						R.string.event_s03_q00306_dialog2E,
						R.string.event_s03_q00306_dialog2F
	                },
				/* dialogText4 */
					new Integer[]
	                {
						R.string.event_s03_q00306_dialog2G,
						R.string.event_s03_q00306_dialog2H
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
