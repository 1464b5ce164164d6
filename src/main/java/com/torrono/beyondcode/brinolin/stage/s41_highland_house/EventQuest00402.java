/*
 * Handles later talks with the kid sparrow and picks one of three scripts from the state of quest
 * status entry 101. While the quest is active and its counter is below 5, the sparrow shows a
 * random line set. Once the quest is completed, it shows a different random set. In any other
 * state, step 2 checks the sack for the quest's required items. Exactly five matches run a
 * hand-over that lunges, removes one of each item, calls giveItemsSequentially, recoils, pulses
 * the HUD and sets exitRequested; otherwise the event jumps to a short player reply.
 * needsTransition reads exitRequested, and when it is set it advances the quest and changes to
 * LIBRARY_ENTRANCE.
 */
package com.torrono.beyondcode.brinolin.stage.s41_highland_house;

import app.battle.effect.EffectHelper;

import app.event.GameUtils;

import app.aldato.AldaToStageEvent;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import org.andengine.util.color.Color;

public class EventQuest00402 extends EventAbstract {

	/*
	 * Fields
	 */
	public ArrayList matchingItems;
	/**
	 * Set only in step 10, after a full hand-over; needsTransition acts on it.
	 */
	public boolean exitRequested;

	/**
	 * Captured once at construction, so this instance always works with quest entry 101.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(101);
	/**
	 * Field initialisers run in declaration order, so this line must stay below questStatus;
	 * placed above it, it would read a null field.
	 */
	public final InventoryItem[] questItems = this.questStatus.getRequiredItems();

	/*
	 * Constructor(s)
	 */
	public EventQuest00402() {
		super(SceneType.STAGE);
	}

	/*
	 * Getters & Setters
	 */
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
		// When the flag is set, this hook advances the quest stage by 1 and changes the stage
		// itself, then returns false. Otherwise it returns true, like the other events in this
		// package.
		if(this.exitRequested) {
			this.questStatus.advanceStage(1);
			GameContext.instance.changeStage(StageType.LIBRARY_ENTRANCE, Integer.MIN_VALUE);

			return false;
		}

		return true;
	}

	@Override
	public final void onStart(final String option) {}

	@Override
	public final void onEventRun(final int counter, final String option) {
		final GameContext gameContext = GameContext.instance;
		final AldaToStageAssets highlandStage = (AldaToStageAssets)gameContext.stageAssets;
		final AldaToStageEvent highlandMap = (AldaToStageEvent)highlandStage.mapLayer;
		final ActorAbstract mySparrow = highlandMap.kidSparrowActor;
		final GridWalker player = gameContext.walkingStage;
		
		// Branch order matters. A quest that is active with a counter of 5 or more and not
		// completed falls through to the hand-over branch, and so does a quest that is neither
		// active nor completed.
		if(this.questStatus.isQuestActive() && this.questStatus.getQuestCounter() < 5) {
			switch(counter) {
				case 1:
					// Wandering is paused in step 1 of each branch and resumed in step 3 or step
					// 12. The hand-over path instead ends at step 10 with the stage change.
					mySparrow.pauseWander();
					mySparrow.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					mySparrow.standWaiting(mySparrow.getTalkFacing());
					// Passes three groups of two dialog ids each.
					showRandomText(ActorType.KID_SPARROW
							, new Integer[] { R.string.event_s41_q00402_A_dialog2A, R.string.event_s41_q00402_A_dialog2B }
							, new Integer[] { R.string.event_s41_q00402_A_dialog2C, R.string.event_s41_q00402_A_dialog2D }
							, new Integer[] { R.string.event_s41_q00402_A_dialog2E, R.string.event_s41_q00402_A_dialog2F });
					fadeOut(true);
					break;
				case 3:
					mySparrow.standFacing(mySparrow.getTalkFacing());
					mySparrow.resumeWander(true);
					this.finishEvent();
					break;
				default:
					break;
			}
		}
		else if(this.questStatus.isQuestCompleted()) {
			switch(counter) {
				case 1:
					mySparrow.pauseWander();
					mySparrow.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					mySparrow.standWaiting(mySparrow.getTalkFacing());
					showRandomText(ActorType.KID_SPARROW
							, new Integer[] { R.string.event_s41_q00402_B_dialog2A, R.string.event_s41_q00402_B_dialog2B }
							, new Integer[] { R.string.event_s41_q00402_B_dialog2C, R.string.event_s41_q00402_B_dialog2D }
							, new Integer[] { R.string.event_s41_q00402_B_dialog2E, R.string.event_s41_q00402_B_dialog2F });
					fadeOut(true);
					break;
				case 3:
					mySparrow.standFacing(mySparrow.getTalkFacing());
					mySparrow.resumeWander(true);
					this.finishEvent();
					break;
				default:
					break;
			}
		}
		else {
			switch(counter) {
				case 1:
					mySparrow.pauseWander();
					mySparrow.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					// A fresh list is built on each run, so matches from an earlier talk are not
					// carried over.
					this.matchingItems = new ArrayList();
					for(InventoryItem questItem : this.questItems) {
						// Only whether the count is above zero matters, not how many of the item
						// are held.
						int itemCount = GameUtils.getInventoryParameterValue(questItem, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE);

						if(itemCount > 0) {
							this.matchingItems.add(questItem);
						}
					}

					// Only a size of exactly 5 continues to step 3. For example, if four required
					// items are held, the size is 4 and the event jumps to step 11, skipping the
					// hand-over.
					if(this.matchingItems.size() == 5) {
						this.advanceEvent(null);
					}
					else {
						this.setCounterAndRun(11, null);
					}
					break;
				case 3:
					mySparrow.standFacing(mySparrow.getTalkFacing());
					player.playActionAnimation(player.facing);
					appendText(ActorType.CHAR_SELF
							, R.string.event_s41_q00402_C_dialog3A
							, R.string.event_s41_q00402_C_dialog3B);
					fadeOut(false);
					break;
				case 4:
					// The bubble animated here is passed to EffectHelper.showAndRefreshFacing with
					// false in step 5.
					mySparrow.actionBubble.animate(Integer.MAX_VALUE, null);
					mySparrow.standWaiting(mySparrow.getTalkFacing());
					player.setFacing(player.facing, true);
					appendText(ActorType.KID_SPARROW
							, R.string.event_s41_q00402_C_dialog4A
							, R.string.event_s41_q00402_C_dialog4B);
					fadeOut(true);
					break;
				case 5:
					EffectHelper.showAndRefreshFacing(mySparrow.actionBubble, false, mySparrow);
					// Lunges 20 toward the current facing; step 7 recoils the same 20 in the
					// opposite direction.
					player.lunge(player.facing, 20.0F, new CallbackDispatcher(5, this, null));
					break;
				case 6:
					// The status icon started here is hidden in step 7.
					player.statusIcon.animate(Integer.MAX_VALUE, null);

					for(Object reqObject : this.matchingItems) {
						InventoryItem reqItem = (InventoryItem)reqObject;
						// One of each matched item is removed from the SACK screen before
						// giveItemsSequentially receives the same items, starting at index 0.
						InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, reqItem.getInventoryType(), Integer.MIN_VALUE, 1);
					}
					this.giveItemsSequentially((InventoryItem[])this.matchingItems.toArray(new InventoryItem[0]), 0, true, new CallbackDispatcher(5, this, null));
					break;
				case 7:
					player.statusIcon.setVisible(false);
					player.recoil(player.facing.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));
					break;
				case 8:
					mySparrow.standWaiting(mySparrow.getTalkFacing());
					player.setFacing(player.facing, true);
					appendText(ActorType.KID_SPARROW, R.string.event_s41_q00402_C_dialog8);
					fadeOut(true);
					break;
				case 9:
					mySparrow.standFacing(mySparrow.getTalkFacing());
					gameContext.stageHud.pulse(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
					break;
				case 10:
					// The flag must be set before finishEvent so that needsTransition takes the
					// exit path.
					this.exitRequested = true;
					this.finishEvent();
					break;
				case 11:
					// Path for fewer than five matches: the player turns DOWN and speaks, then
					// step 12 lets the sparrow wander again and finishes the event.
					player.setFacing(Direction.DOWN, true);
					appendText(ActorType.CHAR_SELF
							, R.string.event_s41_q00402_C_dialog11A
							, R.string.event_s41_q00402_C_dialog11B);
					fadeOut(true);
					break;
				case 12:
					mySparrow.resumeWander(true);
					this.finishEvent();
					break;
				default:
					break;
			}
		}

	}
}
