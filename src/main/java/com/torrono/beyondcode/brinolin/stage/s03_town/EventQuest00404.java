/*
 * Supplies the merchant girl's talk event to the shared EventS04 base. getActor picks her from the
 * TownStage2 or InnMerchantEvent map layer by selectedOption, and getArgs builds her lines; any
 * other option gives a null actor.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import app.event.TownStage2;

import game.GameContext;
import stage.inn.InnMerchantEvent;

public class EventQuest00404 extends EventS04 {

	public EventQuest00404() {
		super(null, true, null, ActorType.MERCHANT_GIRL);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final ActorAbstract getActor() {
		if (selectedOption.equals("town"))
			return ((TownStage2) GameContext.instance.stageAssets.mapLayer).merchantGirl;
		else if (selectedOption.equals("inn"))
			return ((InnMerchantEvent) GameContext.instance.stageAssets.mapLayer).merchantGirl;
		else return null;
	}

	@Override
	public final Object[] getArgs() {
		final ArrayList<Object> list = new ArrayList<>();

		// The first line depends on the time slot (DUSK 2A, NIGHT 2B, otherwise 2C); the list then
		// adds a two-line Integer[] group and a single line, so it mixes Integer and Integer[]
		// elements.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK)
			list.add(R.string.event_s03_q00404_dialog2A);
		else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
			list.add(R.string.event_s03_q00404_dialog2B);
		else list.add(R.string.event_s03_q00404_dialog2C);

		list.add(new Integer[]{R.string.event_s03_q00404_dialog2D, R.string.event_s03_q00404_dialog2E});
		list.add(R.string.event_s03_q00404_dialog2F);

		return list.toArray();
	}

	@Override
	public final void onStart(String optionName) {
	}
}
