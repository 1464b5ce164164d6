/*
 * Step 1 starts the campsite music and fades to black, step 2 shows a caption, and step 3
 * finishes. needsTransition then moves the clock forward to the next dawn and changes to
 * DESERT_TOWN entry 1.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog2.CampsiteStage;
import app.dispatch2.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

public class EventQuest00403 extends EventAbstract
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	public EventQuest00403()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final void onStart(String p_command)
	{
		
	}

	@Override
	public final void onEventRun(final int p_counter, String p_command)
	{
		GameContext context = GameContext.instance;
		CampsiteStage stage = (CampsiteStage)context.stageAssets.mapLayer;
		WalkingStage hero = context.walkingStage;
		
		switch (p_counter)
		{
		case 1:
			stage.musicSound.play();
			
			GameContext.instance.stageHud.fadeColor(0.5f, Color.BLACK, new TaggedCallback(16, this, hero));
			return;
			
		case 2:
			stage.showDialog(R.string.event_s00_q00403_caption01, new CallbackDispatcher(5, this, null));
			return;
			
		case 3:
			finishEvent();
			return;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		// The do-while advances one time slot before its first test. Starting at DAWN, it
		// therefore runs a full cycle to the following DAWN instead of leaving the clock where it
		// is; from any other slot it stops at the first DAWN reached.
		do
		{
			GeneralParameter.current.advanceTimeSlot();
			
		} while (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN);
		
		GameContext.instance.changeStage(StageType.DESERT_TOWN, 1);
		return false;
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}



}
