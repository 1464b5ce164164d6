/*
 * Plays a short scene with the desert idol. Counter 1 starts its talk, counter 2 plays a walk
 * animation and shows one of three message groups before fading out, and counter 3 turns it down
 * and ends the event. The idol is looked up on every call, so the map layer must be a
 * GuildGalroRelStageController for each step.
 */
package com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
import brinolin.guildbeachtown.GuildGalroRelStageController;

public class EventQuest00402 extends EventAbstract
{
	public EventQuest00402()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String options)
	{
	}
	
	@Override
	public final void onEventRun(int counter, String options)
	{
		GuildGalroRelStageController stageController = (GuildGalroRelStageController)GameContext.instance.stageAssets.mapLayer;
		ActorAbstract desertIdol = stageController.desertIdolActor;
		
		switch (counter)
		{
			case 1:
			desertIdol.startTalk(new CallbackDispatcher(5, this, null));
			break;
			
			case 2:
			desertIdol.playWalkAnimation(desertIdol.getTalkFacing(), 3);
			
			// Double-brace initialization creates an anonymous ArrayList subclass, which is
			// serializable and so raises the serial warning suppressed here.
			@SuppressWarnings("serial")
			ArrayList<Integer[]> messageList = new ArrayList<Integer[]>() 
			{
				{
					add(new Integer[] { R.string.event_s32_q00402_dialog2A, R.string.event_s32_q00402_dialog2B, R.string.event_s32_q00402_dialog2C });
					add(new Integer[] { R.string.event_s32_q00402_dialog2D, R.string.event_s32_q00402_dialog2E });
					add(new Integer[] { R.string.event_s32_q00402_dialog2F, R.string.event_s32_q00402_dialog2G });
				}
			};
			// All three groups are passed to showRandomText together as one Object array.
			this.showRandomText(ActorType.DESERT_IDOL, messageList.toArray());
			this.fadeOut(true);
			break;
			
			case 3:
			desertIdol.playWalkAnimation(Direction.DOWN, 2);
			this.finishEvent();
			break;
		}
	}
}
