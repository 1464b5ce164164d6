/*
 * Runs a scripted scene on the chained-man stage as a chain of numbered steps. onEventRun receives
 * a counter, starts one fade, dialog batch, tap wait or delay for that counter, and returns,
 * leaving a callback that holds this event to bring the next step. The stage's overlay, man sprite
 * and label are shared across steps, so a sprite animation started in one step keeps running until
 * a later step sets its frame. Step 11 finishes the event, and needsTransition then applies the
 * quest, inventory and stage changes.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog2.ChainedManStage;
import app.dialog2.FadeCallback;
import app.dialog2.FadeOverlay;
import app.dispatch2.TaggedCallback;
import modifier.DelayModifier;
import modifier.ScaleEffect;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.OnCompleteCallback;
import app.event.util.EasingFunction;

import org.andengine.util.color.Color;

public class EventQuest00301 extends EventAbstract
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	public EventQuest00301()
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
		// The map layer is cast without a check, so this event must only run while a
		// ChainedManStage is loaded; any other layer makes every step throw ClassCastException.
		ChainedManStage stage = (ChainedManStage)context.stageAssets.mapLayer;
		WalkingStage hero = context.walkingStage;
		// Speakers are passed as string resource ids rather than actor types, so the displayed
		// names come straight from these resources.
		Integer speakerNameId = R.string.event_s00_q00301_name_chained_man;
		Integer mystNameId = R.string.event_s00_q00301_name_mysterious;
		Integer silence = R.string.event_message_silent;
		
		switch (p_counter)
		{
		case 1:
			// Step 1 fades the HUD to black over 0.5 s; the tagged callback carries the hero as
			// well as this event.
			context.stageHud.fadeColor(0.5f, Color.BLACK, new TaggedCallback(13, this, hero));
			return;
			
		case 2:
			appendText(mystNameId, R.string.event_s00_q00301_dialog2A, R.string.event_s00_q00301_dialog2B);
			fadeOut(true);
			return;
			
		case 3:
			CallbackDispatcher nextDispatcher3 = new CallbackDispatcher(5, this, null);
			// Step 3 holds until the overlay's tap link to the man sprite completes; the
			// dispatcher is wrapped in a callback tagged 20 on the stage, so the step advances
			// only once that callback fires.
			stage.overlay.tapConnect(stage.manSprite, new TaggedCallback(20, stage, nextDispatcher3));
			return;
			
		case 4:
			appendText(mystNameId, R.string.event_s00_q00301_dialog4);
			appendText(speakerNameId, silence);
			fadeOut(true);
			return;
			
		case 5:
			// Step 5 is a one-second pause with no dialog.
			runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
			return;
			
		case 6:
			stage.manSprite.setFrame(1);
			appendText(mystNameId, R.string.event_s00_q00301_dialog6A);
			appendText(speakerNameId, silence);
			appendText(mystNameId, R.string.event_s00_q00301_dialog6B);
			fadeOut(true);
			return;
			
		case 7:
			// Cycles frames 1, 2, 3, 2 every 150 ms with an effectively unbounded loop count; step
			// 8 sets frame 1 again once the man's lines are done.
			stage.manSprite.animate(150L, new int[] { 1,2,3,2 }, Integer.MAX_VALUE, null);
			
			appendText(speakerNameId, R.string.event_s00_q00301_dialog7A, R.string.event_s00_q00301_dialog7B);
			fadeOut(false);
			return;
			
		case 8:
			stage.manSprite.setFrame(1);
			appendText(mystNameId, R.string.event_s00_q00301_dialog8A, R.string.event_s00_q00301_dialog8B);
			fadeOut(true);
			return;
			
		case 9:
			// Both branches play the same 1.5 s scale effect on the overlay and differ only in
			// which callback moves the counter on. With quest 85 started, the step waits for the
			// overlay effect itself; otherwise the overlay callback has no follow-up, and a 1.15 s
			// delay on the label advances the step instead, 0.35 s before the scale effect ends.
			if (EventParameter.isQuest85Started())
			{
				CallbackDispatcher nextDispatcher9 = new CallbackDispatcher(5, this, null);
				FadeOverlay overlay9 = stage.overlay;
				TaggedCallback overlayDone9 = new TaggedCallback(21, stage, nextDispatcher9);
				overlay9.topEntity.registerEntityModifier(new ScaleEffect(1.5f, new FadeCallback(overlay9, overlayDone9, 1), EasingFunction.getInstance(), 0));
			}
			else
			{
				FadeOverlay overlay9 = stage.overlay;
				TaggedCallback overlayDone9 = new TaggedCallback(21, stage, null);
				overlay9.topEntity.registerEntityModifier(new ScaleEffect(1.5f, new FadeCallback(overlay9, overlayDone9, 1), EasingFunction.getInstance(), 0));
				CallbackDispatcher nextDispatcher9 = new CallbackDispatcher(5, this, null);
				stage.label.registerEntityModifier(new DelayModifier(1.15f, new OnCompleteCallback(4, nextDispatcher9)));
			}
			return;
			
		case 10:
			// Step 10 holds for two seconds before step 11 ends the event.
			runAfterDelay(2.0f, new CallbackDispatcher(5, this, null));
			return;
			
		case 11:
			finishEvent();
			return;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		EventParameter eventParam = EventParameter.instance;
		// Quest 85 is set to status 14 whichever branch step 9 took.
		eventParam.questStatusList.get(85).setStatus(14);
		
		InventoryParameter invParam = InventoryParameter.instance;
		// Removes one of each letter from the sack and adds one combined letter, so the two letter
		// items become one.
		invParam.removeItemsFromScreen(InventoryScreenType.SACK, InventoryType.ITEM_QT_Letter01, Integer.MIN_VALUE, 1);
		invParam.removeItemsFromScreen(InventoryScreenType.SACK, InventoryType.ITEM_QT_Letter02, Integer.MIN_VALUE, 1);
		InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_QT_CombinedLetter, Integer.MIN_VALUE, 1));
		
		// Switches to TOWN at entry 1 and returns false.
		GameContext.instance.changeStage(StageType.TOWN, 1);
		return false;
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}



}
