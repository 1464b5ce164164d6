/*
 * Shows a chapter card. Step 1 fades the HUD to black, step 2 casts the map layer to a
 * ChoiceDialog and shows the chapter and title strings with an adapter tagged 27 that carries this
 * event, and step 3 finishes. needsTransition then sets quest 3 to status 1 and does a full stage
 * change into STORE entry 0 with both flags false.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.bridge.MultiRoleAdapter;

import app.dialog2.ChoiceDialog;
import app.dispatch2.TaggedCallback;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

public class EventQuest00401 extends EventAbstract
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	public EventQuest00401()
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
		WalkingStage hero = context.walkingStage;
		
		switch (p_counter)
		{
		case 1:
			context.stageHud.fadeColor(0.5f, Color.BLACK, new TaggedCallback(14, this, hero));
			return;
			
		case 2:
			// The cast throws ClassCastException unless the current map layer is a ChoiceDialog.
			ChoiceDialog dialog2 = (ChoiceDialog)context.stageAssets.mapLayer;
			dialog2.showMessage(R.string.event_s00_q00401_chapter, R.string.event_s00_q00401_title, new MultiRoleAdapter(this, 27));
			return;
			
		case 3:
			finishEvent();
			return;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		EventParameter eventParam = EventParameter.instance;
		eventParam.questStatusList.get(3).setStatus(1);
		
		GameContext.instance.changeStageFull(StageType.STORE, 0, false, false);
		return false;
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}



}
