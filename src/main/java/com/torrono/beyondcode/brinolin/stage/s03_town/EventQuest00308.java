/*
 * Sets up a talk event with the guard02 actor through the EventS04 constructor. It passes false,
 * no facing, and ActorType.GUARD_02 as the speaker. The first dialogue group depends on the
 * effective weather, and three fixed groups of two ids follow. Apart from the constructor, the
 * class only names itself, returns true from needsTransition and leaves onStart empty.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.TownStageEvents;
import game.GameContext;
public class EventQuest00308 extends EventS04
{
	public EventQuest00308()
	{		
		// Both the actor and the weather are read once, when the event is constructed. Under
		// NORMAL weather the first group is dialog2A alone; any other weather gives dialog2B and
		// dialog2C. A weather change after construction does not change this event's text.
		super(
				/* actor */
					((TownStageEvents)GameContext.instance.stageAssets.mapLayer).guard02,
					false,
				/* facing */
					null,
				/* speakerName */
					ActorType.GUARD_02,
				/* dialogText1 */
					GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.NORMAL
						? R.string.event_s03_q00308_dialog2A
					: new Integer[]
		                {
							R.string.event_s03_q00308_dialog2B,
							R.string.event_s03_q00308_dialog2C
		                },
				/* dialogText2 */
					new Integer[]
	                {
						R.string.event_s03_q00308_dialog2D,
						R.string.event_s03_q00308_dialog2E
	                },
				/* dialogText3 */
					new Integer[]
	                {
						R.string.event_s03_q00308_dialog2F,
						R.string.event_s03_q00308_dialog2G
	                },
				/* dialogText4 */
					new Integer[]
	                {
						R.string.event_s03_q00308_dialog2H,
						R.string.event_s03_q00308_dialog2I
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
