/*
 * Handles Lucas for quest 85 depending on whether the player holds both letters. The check runs
 * once in the constructor and is final, so inventory changes during the event do not alter it.
 * With both letters, needsTransition itself advances quest 85 to stage 12, changes to the STORE
 * stage and returns false. Otherwise case 1 routes the steps either to the conversation in cases
 * 2–7, which also set stage 12 and flash the screen, or to a short note about the missing letters
 * in cases 8–9.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueFullScene;
import app.evlerel.EvleRelQuest80Scene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00304 extends EventAbstract
{
	/* Quest 85: needs both letters */
	
	public final boolean hasBothLetters;
	public ActorAbstract actor;
	
	public EventQuest00304()
	{
		super(SceneType.STAGE);
		
		InventoryParameter inventory = InventoryParameter.instance;
		// Both counts must be positive, meaning at least one of each letter type; a count of zero
		// for either makes this false.
		hasBothLetters = (inventory.countItems(InventoryType.ITEM_QT_Letter01, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0
				&& inventory.countItems(InventoryType.ITEM_QT_Letter02, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0);
	}
	
	/*** Interface methods ***/
	
	@Override
	public final String getClassName()
	{
		return null;
	}

	@Override
	public final boolean runEvent()
	{
		// The inverse of hasBothLetters: true only when a letter is missing.
		return !hasBothLetters;
	}
	
	@Override
	public final boolean needsTransition()
	{
		// With both letters, calling this sets the quest stage and starts the stage change before
		// false is returned.
		if(hasBothLetters)
		{
			EventParameter.instance.questStatusList.get(85).advanceStage(12);
			GameContext.instance.changeStage(StageType.STORE, 1);
			return false;
		}
		else
		{
			return true;
		}
	}
	
	@Override
	public final void onStart(String source)
	{
		// Ignore
	}
	
	@Override
	public final void onEventRun(int counter, String source)
	{
		/* Setup */
		GameContext context = GameContext.instance;
		GridWalker stage = context.walkingStage;

		switch(counter)
		{
			case 1:
				// Case 2 is given the source because it picks Lucas from it. Case 8 ignores
				// source, so null is passed there.
				if(hasBothLetters)
				{
					// Skip to conversation
					setCounterAndRun(2, source);
				}
				else
				{
					// Skip to the missing-letters branch
					setCounterAndRun(8, null);
				}
				break;
			// Talk with Lucas: find him in the current scene
			case 2:
				if(source.equals("avenue"))
				{
					actor = ((AvenueFullScene)context.stageAssets.mapLayer).lucasActor;
				}
				else if(source.equals("evlerel"))
				{
					actor = ((EvleRelQuest80Scene)context.stageAssets.mapLayer).lucas;
				}
				// Stop Lucas from walking around
				actor.pauseWander();
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 3:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.LUCAS, R.string.event_s04_q00304_dialog2);
				fadeOut(false);
				break;
			case 4:
				actor.standFacing(actor.getTalkFacing());
				// The player plays its action animation in its current facing, and case 5 keeps
				// that same facing.
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s04_q00304_dialog3A, R.string.event_s04_q00304_dialog3B,
						R.string.event_s04_q00304_dialog3C);
				fadeOut(false);
				break;
			case 5:
				actor.standWaiting(actor.getTalkFacing());
				stage.setFacing(stage.facing, true);
				appendText(ActorType.LUCAS, R.string.event_s04_q00304_dialog4A, R.string.event_s04_q00304_dialog4B);
				fadeOut(true);
				break;
			// Sets the same stage 12 that needsTransition sets. The flash gets a callback object
			// carrying this event, and case 7 then only finishes.
			case 6:
				// Change quest stage
				EventParameter.instance.questStatusList.get(85).advanceStage(12);
				// Play flash effect
				context.stageHud.flashOverlay(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 7:
				finishEvent();
				break;
			case 8:
				stage.setFacing(Direction.DOWN, true);
				// The status icon started here is hidden again in case 9 before finishing.
				stage.statusIcon.playSequence(new SoundCallback(stage.statusIcon, 0));
				appendText(ActorType.CHAR_SELF, R.string.event_s04_q00304_dialog8);
				fadeOut(true);
				break;
			case 9:
				// Hide the status icon
				stage.statusIcon.setVisible(false);
				finishEvent();
				break;
		}
	}
}
