/*
 * Idol conversation on the farm stage whose whole script is fixed when the object is built and
 * handed to the EventS04 constructor. The opening line depends on whether the effective weather is
 * NORMAL. The first and last line groups switch to the shared M/N pair once the lodge door flag is
 * set, while the F–H group never changes.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.touch.FarmStage;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00302 extends EventS04
{
	public EventQuest00302()
	{
		// Weather and the door flag are read only here, so an instance built before either one
		// changes keeps its old lines.
		super(
				((FarmStage) GameContext.instance.stageAssets.mapLayer).idol,
				true,
				null,
				ActorType.IDOL,
				GeneralParameter.current.getEffectiveWeather() == WeatherEffectType.NORMAL
						? R.string.event_s11_q00302_dialog2A
						: R.string.event_s11_q00302_dialog2B,
				(QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue()
						? new Integer[]{R.string.event_s11_q00302_dialog2M, R.string.event_s11_q00302_dialog2N}
						: new Integer[]{R.string.event_s11_q00302_dialog2C, R.string.event_s11_q00302_dialog2D, R.string.event_s11_q00302_dialog2E}
				),
				new Integer[]{R.string.event_s11_q00302_dialog2F, R.string.event_s11_q00302_dialog2G, R.string.event_s11_q00302_dialog2H},
				QuestFlagManager.QuestFlagBooleanType.FARM_IsLODGEDoorUnlocked.getValue()
						? new Integer[]{R.string.event_s11_q00302_dialog2M, R.string.event_s11_q00302_dialog2N}
						: new Integer[]{R.string.event_s11_q00302_dialog2I, R.string.event_s11_q00302_dialog2J}
		);
	}

	@Override public final String getClassName()
	{
		return this.getClass().getName();
	}
	@Override public final void onStart(String args)
	{
		// nothing
	}
	@Override public final boolean needsTransition()
	{
		return true;
	}
}
