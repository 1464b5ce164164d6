/*
 * Configures the EventS04 base for the elderWoman01 actor with false, a null direction, an actor
 * string resource and four two-line dialogue arrays.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import game.GameContext;
import app.stage.tavern.TavernQuest3Stage;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00308 extends EventS04
{
	public EventQuest00308()
	{
		// The weather is read once, while the constructor runs. RAIN selects dialog2D and any
		// other weather selects dialog2E, and the choice is fixed when this array is built.
		super(((TavernQuest3Stage)GameContext.instance.stageAssets.mapLayer).elderWoman01, false, null, R.string.event_s07_q00308_actor,
				new Integer[]{R.string.event_s07_q00308_dialog2A, R.string.event_s07_q00308_dialog2B},
				new Integer[]{R.string.event_s07_q00308_dialog2C, GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.RAIN ? R.string.event_s07_q00308_dialog2D : R.string.event_s07_q00308_dialog2E},
				new Integer[]{R.string.event_s07_q00308_dialog2F, R.string.event_s07_q00308_dialog2G},
				new Integer[]{R.string.event_s07_q00308_dialog2H, R.string.event_s07_q00308_dialog2I});
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String argument)
	{
	
	}
	
}
