/*
 * Runs a numbered donation scene with a plaza soldier: onEventRun receives a step index, and each
 * case stages one beat, such as a dialogue line, an actor animation or a callback-driven move. The
 * soldier asks for a fixed donation of 500 gold, and step 5 branches on the player's gold. With
 * enough gold the scene continues through the payment steps 6 to 8. With too little it jumps to
 * step 11, and step 12 sends that branch back to step 9, so both paths close through steps 9 and
 * 10. Indexes outside 1 to 12 match no case and do nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.plaza.Event4607ActorStep;
import app.text.GameHelper;
import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.options.EngineOptions;

public class Event4607 extends EventAbstract
{
	/**
	 * Binds the event to the stage scene type through the superclass constructor.
	 */
	public Event4607() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(final String question) {
		
	}

	@Override
	public final void onEventRun(final int index, final String answer)
	{
		// donation and amount hold the same 500: donation is compared, formatted and spent, while
		// amount is what giveItemOfType receives.
		final Integer amount = 500;
		final Integer donation = amount;
		
		final GameContext context = GameContext.instance;
		final WalkingStage walkingStage = context.walkingStage;
		final PlazaStageAssets stageAssets = (PlazaStageAssets) context.stageAssets;
		final ActorAbstract soldierActor = stageAssets.soldierActor;
		// Resource id of the soldier's display name, passed as the speaker of every soldier line.
		final Integer SOLDIER_NAME = R.string.event_s46_4607_actor;
		
		switch (index)
		{
			case 1:
				walkingStage.statusIcon.playThen(null);
				
				this.appendText(null, R.string.event_s46_4607_dialog1);
				
				final boolean forceDismissIntro = true;
				this.fadeOutFlagged(forceDismissIntro);
				return;
				
			case 2:
				// Event4607ActorStep receives this event, the player stage and the soldier in that
				// order; step 9 builds one with the two actors swapped.
				final Event4607ActorStep bounceThenEvalAnswer = new Event4607ActorStep(this, walkingStage, soldierActor);
				this.bounceEffect(bounceThenEvalAnswer);
				return;
				
			case 3:
				final Direction soldierDirection = Direction.DOWN;
				soldierActor.standWaiting(soldierDirection);
				// One of the three soldier lines is picked at random each time this step runs.
				this.showRandomText(SOLDIER_NAME, R.string.event_s46_4607_dialog3A, R.string.event_s46_4607_dialog3B, R.string.event_s46_4607_dialog3C);
				final boolean keepTextBox_visible = false;
				this.fadeOut(keepTextBox_visible);
				return;
				
			case 4:
				final ActionBubble bubble = soldierActor.actionBubble;
				bubble.setVisible(false);
				
				final String questionTemplate = GameHelper.getStringResource(R.string.event_s46_4607_dialog4);
				
				final EngineOptions.ScreenOrientation ORIENT_$ = CommonUtils.screenOrientation;
				// The value returned by EffectHelper.formatLong(500) fills the template's first
				// format specifier; a template with more specifiers than arguments makes
				// String.format throw.
				final String questionWithValues = String.format(questionTemplate, EffectHelper.formatLong(donation));
				this.appendText(SOLDIER_NAME, questionWithValues);
				
				final boolean dismissQuestion = true;
				this.fadeOut(dismissQuestion);
				return;
				
			case 5:
				final Direction orientSelfOpposingSoldier = Direction.DOWN;
				soldierActor.standFacing(orientSelfOpposingSoldier);
				
				// the donation only goes ahead when the player has enough gold
				final boolean fundsSufficient = GeneralParameter.current.getGoldAmount() >= donation;
				// The test is inclusive: with 499 gold, 499 >= 500 fails and the event jumps to
				// step 11; with exactly 500 it passes and the player lunges.
				if ( fundsSufficient ) {
					final Direction afterCount = walkingStage.facing;
					final float LUNGE_PIXELS_VERT = 20.0F;
					// The dispatcher built with 5 is handed to lunge as its completion callback;
					// step 7 builds one the same way for the recoil.
					final CallbackDispatcher cachedReference = new CallbackDispatcher(5, this, null);
					walkingStage.lunge(afterCount, LUNGE_PIXELS_VERT, cachedReference);
				}
				else {
					// Step 11 opens the short-funds dialogue and skips the payment steps 6 to 10.
					final int LEAVE_NOW = 11;
					this.setCounterAndRun(LEAVE_NOW, null);
				}
				return;
				
			case 6:
				// Integer.MAX_VALUE serves as a repeat count that does not run out during the
				// scene; step 7 stops the icon by hiding it.
				final int ANIM_COUNT_INFINITY = Integer.MAX_VALUE;
				walkingStage.statusIcon.playRepeated(ANIM_COUNT_INFINITY, null);
				
				// Gold is spent only here, after step 5 has confirmed that the balance covers the
				// donation.
				GeneralParameter.current.spendGold(donation);
				final boolean apnTween = true;
				this.giveItemOfType(InventoryType.GOLD, amount, apnTween);
				return;
				
			case 7:
				walkingStage.statusIcon.setVisible(false);
				
				// The recoil runs opposite to the player's current facing, undoing the lunge of
				// step 5 along the same axis.
				final Direction avoidParty = walkingStage.facing.getOpposite();
				final float RECOIL_PIXELS_VERT = 20.0F;
				final CallbackDispatcher cached = new CallbackDispatcher(5, this, null);
				walkingStage.recoil(avoidParty, RECOIL_PIXELS_VERT, cached);
				return;
				
			case 8:
				final Direction soldierDirection2 = Direction.DOWN;
				soldierActor.standWaiting(soldierDirection2);
				
				this.appendText(SOLDIER_NAME, R.string.event_s46_4607_dialog8);
				
				final boolean forceDismissThanks = true;
				this.fadeOut(forceDismissThanks);
				return;
				
			case 9:
				final ActionBubble clearQuestion = soldierActor.actionBubble;
				clearQuestion.setVisible(false);
				
				final Direction soldierOrient = Direction.DOWN;
				soldierActor.standFacing(soldierOrient);
				
				final Event4607ActorStep retreatThenEvalAnswer = new Event4607ActorStep(this, soldierActor, walkingStage);
				this.bounceEffect(retreatThenEvalAnswer);
				return;
				
			case 10:
				this.finishEvent();
				return;
				
			case 11:
				final ActionBubble soldierNotice = soldierActor.actionBubble;
				soldierNotice.playOpen(null);
				
				final Direction lookDownMore = Direction.DOWN;
				soldierActor.standWaiting(lookDownMore);
				
				this.appendText(SOLDIER_NAME, R.string.event_s46_4607_dialog11A, R.string.event_s46_4607_dialog11B);
				
				final boolean forceDismissCaveat = true;
				this.fadeOut(forceDismissCaveat);
				return;
				
			case 12:
				// Rejoins the shared closing steps after the short-funds dialogue, so the
				// soldier's bubble is cleared and the event finishes the same way as on the paying
				// path.
				this.setCounterAndRun(9, null);
				return;
		}
	}
}
