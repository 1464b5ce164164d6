/*
 * Plays the closing scene on the chained-man end stage as numbered steps. It fades in and waits on
 * a tap link between the overlay and the man sprite, then alternates lines in which the sprite
 * cycles frames while he speaks and is set back to frame 1 afterwards. It ends with an overlay
 * scale effect, a four-second hold and finishEvent. needsTransition changes to AVENUE entry 2.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog2.ChainedManEndStage;
import app.dialog2.FadeCallback;
import app.dialog2.FadeOverlay;
import app.dispatch2.TaggedCallback;
import app.dispatch2.ActorGroupCallback;
import app.event.util.EasingFunction;
import modifier.DelayModifier;
import modifier.ScaleEffect;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.OnCompleteCallback;

import org.andengine.util.color.Color;

public class EventQuest00405 extends EventAbstract
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	public EventQuest00405()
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
		// The cast throws ClassCastException unless the map layer is a ChainedManEndStage.
		ChainedManEndStage stage = (ChainedManEndStage)context.stageAssets.mapLayer;
		WalkingStage hero = context.walkingStage;
		Integer speakerNameId = R.string.event_s00_q00405_name_chained_man;
		Integer mystNameId = R.string.event_s00_q00405_name_mysterious;
		
		switch (p_counter)
		{
		case 1:
			context.stageHud.fadeColor(0.5f, Color.BLACK, new TaggedCallback(18, this, hero));
			return;
			
		case 2:
			CallbackDispatcher nextDispatcher2 = new CallbackDispatcher(5, this, null);
			// The step waits for the tap link; the dispatcher is wrapped in a callback tagged 22
			// on the stage.
			stage.overlay.tapConnect(stage.manSprite, new TaggedCallback(22, stage, nextDispatcher2));
			return;
			
		case 3:
			appendText(mystNameId, R.string.event_s00_q00405_dialog3A, R.string.event_s00_q00405_dialog3B);
			fadeOut(false);
			return;
			
		case 4:
			// The animation started here keeps looping until step 5 sets frame 1; step 8 starts it
			// again, and step 9 puts it back on frame 1 the same way.
			stage.manSprite.animate(150L, new int[] { 1,2,3,2 }, Integer.MAX_VALUE, null);
			
			appendText(speakerNameId, R.string.event_s00_q00405_dialog4);
			fadeOut(false);
			return;
			
		case 5:
			stage.manSprite.setFrame(1);
			appendText(mystNameId, R.string.event_s00_q00405_dialog5);
			fadeOut(true);
			return;
			
		case 6:
			runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
			return;
			
		case 7:
			appendText(mystNameId, R.string.event_s00_q00405_dialog7A, R.string.event_s00_q00405_dialog7B);
			fadeOut(true);
			return;
			
		case 8:
			stage.manSprite.animate(150L, new int[] { 1,2,3,2 }, Integer.MAX_VALUE, null);
			
			appendText(speakerNameId, R.string.event_s00_q00405_dialog8);
			fadeOut(false);
			return;
			
		case 9:
			stage.manSprite.setFrame(1);
			appendText(mystNameId, R.string.event_s00_q00405_dialog9A, R.string.event_s00_q00405_dialog9B, R.string.event_s00_q00405_dialog9C);
			fadeOut(true);
			return;
			
		case 10:
			FadeOverlay overlay10 = stage.overlay;
			// The overlay's completion goes to a stage callback tagged 12 and never reaches this
			// event. Instead, the step advances from the label's 1.15 s delay, before the 1.5 s
			// scale effect has finished.
			ActorGroupCallback overlayDone10 = new ActorGroupCallback(stage, 12);
			overlay10.topEntity.registerEntityModifier(new ScaleEffect(1.5f, new FadeCallback(overlay10, overlayDone10, 1), EasingFunction.getInstance(), 0));
			CallbackDispatcher nextDispatcher10 = new CallbackDispatcher(5, this, null);
			stage.label.registerEntityModifier(new DelayModifier(1.15f, new OnCompleteCallback(5, nextDispatcher10)));
			return;
			
		case 11:
			// Holds four seconds after the overlay step before step 12 ends the event.
			runAfterDelay(4.0f, new CallbackDispatcher(5, this, null));
			return;
			
		case 12:
			finishEvent();
			return;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.changeStage(StageType.AVENUE, 2);
		return false;
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}



}
