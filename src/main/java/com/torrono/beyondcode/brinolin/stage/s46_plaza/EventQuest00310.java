/*
 * Builds an EventS04 talk whose lines and speaker are chosen on each use rather than fixed in the
 * constructor. getArgs returns two dialog string ids, one drawn from A to C and one from D to F,
 * and getActor maps the selectedOption key to one of two soldier actors on either the PlazaStage
 * or the Plaza04Stage layer.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import plaza.Plaza04Stage;
import app.stage.plaza.PlazaStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest00310 extends EventS04
{
	public EventQuest00310()
	{
		// No actor is passed here because getActor supplies it from selectedOption.
		super(null, true, null, R.string.event_s46_q00310_actor);
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public final Object[] getArgs()
	{
		ArrayList<Object> es0 = new ArrayList<Object>();

		// Only the values 0, 1 and 2 add an id; for example, a draw of 1 here and then 0 below
		// yields {dialog2B, dialog2D}.
		switch(CommonUtils.randomInt(0, 2))
		{
			case 2:
				es0.add(R.string.event_s46_q00310_dialog2C);
				break;
			case 1:
				es0.add(R.string.event_s46_q00310_dialog2B);
				break;
			case 0:
				es0.add(R.string.event_s46_q00310_dialog2A);
				break;
		}

		switch(CommonUtils.randomInt(0, 2))
		{
			case 2:
				es0.add(R.string.event_s46_q00310_dialog2F);
				break;
			case 1:
				es0.add(R.string.event_s46_q00310_dialog2E);
				break;
			case 0:
				es0.add(R.string.event_s46_q00310_dialog2D);
				break;
		}

		return es0.toArray(new Object[0]);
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
	public final ActorAbstract getActor()
	{
		// selectedOption must be non-null. An unknown key returns null, and each plaza_03 or
		// plaza_04 key needs the matching stage type to be the current map layer for its cast.
		String location = this.selectedOption;
		if(location.equals("plaza_03_soldier01_01"))
			return ((PlazaStage)GameContext.instance.stageAssets.mapLayer).soldier1Actor;
		else if(location.equals("plaza_03_soldier01_02"))
			return ((PlazaStage)GameContext.instance.stageAssets.mapLayer).soldier2Actor;
		else if(location.equals("plaza_04_soldier01_01"))
			return ((Plaza04Stage)GameContext.instance.stageAssets.mapLayer).soldier1Actor;
		else if(location.equals("plaza_04_soldier01_02"))
			return ((Plaza04Stage)GameContext.instance.stageAssets.mapLayer).soldier2Actor;

		return null;
	}
}
