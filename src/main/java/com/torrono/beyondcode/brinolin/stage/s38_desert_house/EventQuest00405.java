/*
 * Runs a quest conversation with the stage's desertRichwoman01Actor as a chain of numbered
 * actions. onEventRun receives an action number, and each case shows dialog, plays an animation or
 * changes quest state; the next number or an explicit setCounterAndRun jump then continues the
 * chain. Action 2 reads the stage of the shared QuestStatus and branches to one of these: the
 * first offer, a repeated offer, the item hand-in, a waiting reply, the reward sequence or idle
 * chatter. The branches lead back to action 10, which ends the event. The stage is set to 1 on
 * refusal, 2 on acceptance, 3 after the hand-in and 5 at the end.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.battle.effect.EffectHelper;
import app.lordenia.stage.LordeNiaStage;
import game.GameContext;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorPatronType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00405 extends EventAbstract
{
	// region Data Members
	public static final String optionYes1 = GameHelper.getStringResource(R.string.event_s38_q00405_option_yes1);
	public static final String optionNo1 = GameHelper.getStringResource(R.string.event_s38_q00405_option_no1);

	public static final String optionYes2 = GameHelper.getStringResource(R.string.event_s38_q00405_option_yes2);
	public static final String optionNo2 = GameHelper.getStringResource(R.string.event_s38_q00405_option_no2);

	/**
	 * The QuestStatus at list index 104 is read once, when the event is built, and the item and
	 * stand arrays below come from it, so all three refer to the same quest.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(104);
	public final InventoryItem[] inventoryItems = questStatus.getRequiredItems();
	public final StandType[] standTypes = questStatus.getStandTypes();

	/**
	 * Holds the speaker-name resource chosen in action 2, and later dialog steps reuse it, so they
	 * depend on action 2 having run earlier in the same event.
	 */
	public int actorNameRes;
	// endregion

	// region Constructors
	public EventQuest00405()
	{
		super(SceneType.STAGE);
	}
	// endregion

	// region Getters
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	// endregion

	// region Overrides
	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(String gridType)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onEventRun(int action, String option)
	{
		// The walker is animated together with the CHAR_SELF lines, and the cast throws
		// ClassCastException if the current map layer is not a LordeNiaStage.
		final GridWalker walker = GameContext.instance.walkingStage;
		final LordeNiaStage stage = (LordeNiaStage) GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract actor = stage.desertRichwoman01Actor;

		switch(action)
		{
			case 1:
			{
				actor.pauseWander();
				// The talk animation gets a callback bound to this event, the same pattern used
				// wherever a later step has to wait for an animation to end.
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			// Example of the name choice: a quest that is not completed and is at stage 3 gets
			// actor1, while stage 4, stage 5 or a completed quest gets actor2.
			case 2:
			{
				// Set the name of the actor.
				actorNameRes = !questStatus.isQuestCompleted() && questStatus.getQuestStage() < 4  ? R.string.event_s38_q00405_actor1 : R.string.event_s38_q00405_actor2;

				// Stand the actor up and face the player.
				actor.standWaiting(actor.getTalkFacing());

				// If the quest has not been started, start it.  Otherwise, resume it.
				if (!questStatus.isQuestActive() && questStatus.getQuestStage() == 0)
				{
					// Only a quest that is inactive and at stage 0 gets the first-time greeting;
					// the other states are routed by stage number below, and anything not matched,
					// including stages above 4, falls through to the idle chatter at 45.
					appendText(
							actorNameRes,
							R.string.event_s38_q00405_dialog2A,
							R.string.event_s38_q00405_dialog2B
					);
					fadeOut(false);
				}
				else if(questStatus.getQuestStage() == 1)
				{
					// Stage 1 is saved on an earlier refusal, so this goes to 13, which restates
					// the request and loops back to the yes/no choice at 7.
					setCounterAndRun(13, null);
				}
				else if(questStatus.getQuestStage() == 2)
				{
					// Stage 2 means the quest was accepted and is waiting on items; step 16 checks
					// the inventory.
					setCounterAndRun(15, null);
				}
				else if(questStatus.getQuestStage() == 3)
				{
					// Stage 3 is saved after the hand-in at 32.
					setCounterAndRun(33, null);
				}
				else if(questStatus.getQuestStage() == 4)
				{
					setCounterAndRun(35, null);
				}
				else
				{
					setCounterAndRun(45, null);
				}

				break;
			}
			case 3:
			{
				actor.standFacing(actor.getTalkFacing());

				// The status icon loop started here runs with the largest int count and is hidden
				// again in step 4.
				walker.statusIcon.playWithListener(Integer.MAX_VALUE, null);

				walker.playActionAnimation(walker.facing);

				appendText(
						ActorType.CHAR_SELF,
						R.string.event_s38_q00405_dialog3
				);
				fadeOut(false);
				break;
			}
			case 4:
			{
				actor.actionBubble.playEnd();
				actor.standWaiting(actor.getTalkFacing());

				walker.statusIcon.setVisible(false);
				walker.setFacing(walker.facing, true);

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog4A,
						R.string.event_s38_q00405_dialog4B
				);
				fadeOut(false);
				break;
			}
			case 5:
			{
				EffectHelper.showAndRefreshFacing(actor.actionBubble, false, actor);

				walker.playActionAnimation(walker.facing);

				appendText(
						ActorType.CHAR_SELF,
						R.string.event_s38_q00405_dialog5
				);
				fadeOut(false);
				break;
			}
			case 6:
			{
				actor.standWaiting(actor.getTalkFacing());

				walker.setFacing(walker.facing, true);

				// The first line is formatted with the names of the required items from index 0 to
				// the last, so the spoken list follows questStatus's required items.
				appendText(
						actorNameRes,
						String.format(GameHelper.getStringResource(R.string.event_s38_q00405_dialog6A), InventoryParameter.buildItemListText(inventoryItems, 0, inventoryItems.length - 1)),
						R.string.event_s38_q00405_dialog6B,
						R.string.event_s38_q00405_dialog6C,
						R.string.event_s38_q00405_dialog6D
				);
				fadeOut(false);
				break;
			}
			case 7:
			{
				actor.standFacing(actor.getTalkFacing());
				// Shows the first yes/no pair, and the chosen text comes back as option in step 8.
				positionMessageBox(optionYes1, optionNo1);
				break;
			}
			case 8:
			{
				// The choice is matched by its resource text, and an option equal to neither
				// string does nothing here.
				if (option.equals(optionYes1))
				{
					// PLAYER DIALOG:  Yes
					walker.playActionAnimation(walker.facing);

					appendText(
							ActorType.CHAR_SELF,
							R.string.event_s38_q00405_dialog8
					);
					fadeOut(false);
				}
				else if (option.equals(optionNo1))
				{
					// PLAYER DIALOG:  No
					setCounterAndRun(11, null);
				}
				break;
			}
			case 9:
			{
				actor.standWaiting(actor.getTalkFacing());

				walker.setFacing(walker.facing, true);

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog9
				);
				fadeOut(true);
				// Accepting marks the quest active and sets stage 2, so the next time action 2
				// runs it routes to 15.
				questStatus.setActive(true);
				questStatus.advanceStage(2);
				break;
			}
			case 10:
			{
				// Right after the hand-in (stage 3 is saved at 32) the actor walks off downward
				// with a looping bubble; any other path just turns the actor.
				if(questStatus.getQuestStage() == 3)
				{
					actor.playWalkAnimation(Direction.DOWN, actor.getWalkFrames());
					actor.actionBubble.playCounted(Integer.MAX_VALUE, null);
				}
				else
				{
					actor.standFacing(actor.getTalkFacing());
				}

				// Wandering was paused in action 1, and this is where it resumes before the event
				// finishes.
				actor.resumeWander(true);
				finishEvent();
				break;
			}
			case 11:
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog11
				);
				fadeOut(true);
				// Saving stage 1 makes the next visit start at the repeated offer at 13.
				questStatus.advanceStage(1);
				break;
			}
			case 12:
			{
				// Step 12 only jumps back to the common end at 10.
				setCounterAndRun(10, null);
				break;
			}
			case 13:
			{
				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog13A,
						String.format(GameHelper.getStringResource(R.string.event_s38_q00405_dialog13B), InventoryParameter.buildItemListText(inventoryItems, 0, inventoryItems.length - 1)),
						R.string.event_s38_q00405_dialog13C,
						R.string.event_s38_q00405_dialog13D
				);
				fadeOut(false);
				break;
			}
			case 14:
			{
				// After the request is restated, control returns to the yes/no choice at 7, so a
				// repeated offer can still be accepted.
				setCounterAndRun(7, null);
				break;
			}
			case 15:
			{
				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog15
				);
				fadeOut(false);
				break;
			}
			case 16:
			{
				actor.standFacing(actor.getTalkFacing());

				// Without the items, advanceEvent continues to the player's reply at 17; with
				// them, the hand-in offer at 20 is shown.
				if(!questStatus.hasRequiredItems())
				{
					advanceEvent(null);
				}
				else
				{
					setCounterAndRun(20, null);
				}
				break;
			}
			case 17:
			{
				walker.playActionAnimation(walker.facing);

				appendText(
						ActorType.CHAR_SELF,
						R.string.event_s38_q00405_dialog17
				);
				fadeOut(false);
				break;
			}
			case 18:
			{
				actor.standWaiting(actor.getTalkFacing());

				walker.setFacing(walker.facing, true);

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog18
				);
				fadeOut(true);
				break;
			}
			case 19:
			{
				// The no-items exchange ends through 10 without changing the stage.
				setCounterAndRun(10, null);
				break;
			}
			case 20:
			{
				// Second yes/no pair; the answer is read in step 21.
				positionMessageBox(optionYes2, optionNo2);
				break;
			}
			case 21:
			{
				// Declining the hand-in reuses the no-items reply at 17, so the stage stays at 2.
				if (option.equals(optionYes2))
				{
					// Yes
					advanceEvent(null);
				}
				else if (option.equals(optionNo2))
				{
					// No
					setCounterAndRun(17, null);
				}
				break;
			}
			case 22:
			{
				actor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
				actor.standWaiting(actor.getTalkFacing());
				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog22
				);
				fadeOut(false);

				break;
			}
			case 23:
			{
				actor.actionBubble.playFinal(null);

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog23
				);
				fadeOut(true);
				break;
			}
			case 24:
			{
				actor.standFacing(actor.getTalkFacing());
				// The lunge, the item hand-over and the recoil each wait for their own callback
				// before the following step runs.
				walker.lunge(walker.facing, 20f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 25:
			{
				walker.statusIcon.playCounted(Integer.MAX_VALUE, null);
				// The items are first taken through questStatus, then each one from index 0 is
				// shown in turn, and the callback resumes at 26.
				questStatus.tryTurnInItems(true, false);
				giveItemsSequentially(inventoryItems, 0, true, new CallbackDispatcher(5, this, null));
				break;
			}
			case 26:
			{
				walker.statusIcon.setVisible(false);
				// The recoil mirrors the 20f lunge at 24, in the opposite direction.
				walker.recoil(walker.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 27:
			{
				actor.actionBubble.showCount(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog27
				);
				fadeOut(true);
				break;
			}
			case 28:
			{
				// A count of 0 is passed, and the callback moves on to 29 once the bubble
				// finishes.
				actor.actionBubble.playCounted(0, new CallbackDispatcher(5, this, null));
				actor.standFacing(actor.getTalkFacing());
				break;
			}
			case 29:
			{
				actor.standWaiting(actor.getTalkFacing());

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog29A,
						R.string.event_s38_q00405_dialog29B
				);
				fadeOut(false);
				break;
			}
			case 30:
			{
				actor.standFacing(actor.getTalkFacing());

				walker.playActionAnimation(walker.facing);

				appendText(
						ActorType.CHAR_SELF,
						R.string.event_s38_q00405_dialog30
				);
				fadeOut(false);
				break;
			}
			case 31:
			{
				actor.actionBubble.playDelayed(Integer.MAX_VALUE, null);
				actor.standWaiting(actor.getTalkFacing());

				walker.setFacing(walker.facing, true);

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog31A,
						R.string.event_s38_q00405_dialog31B,
						R.string.event_s38_q00405_dialog31C
				);
				fadeOut(true);
				break;
			}
			case 32:
			{
				actor.actionBubble.setVisible(false);
				// Stage 3 is saved before the jump to 10, so action 10 sees stage 3 and walks the
				// actor away.
				questStatus.advanceStage(3);
				setCounterAndRun(10, null);
				break;
			}
			case 33:
			{
				// At stage 3, replies wait while the quest counter is below 3. Example: a counter
				// of 2 shows the waiting dialog and ends through 34, and a counter of 3 jumps to
				// the reward dialog at 35.
				if(questStatus.getQuestCounter() < 3)
				{
					appendText(
							actorNameRes,
							R.string.event_s38_q00405_dialog33A,
							R.string.event_s38_q00405_dialog33B,
							R.string.event_s38_q00405_dialog33C
					);
					fadeOut(true);
				}
				else
				{
					setCounterAndRun(35, null);
				}

				break;
			}
			case 34:
			{
				setCounterAndRun(10, null);
				break;
			}
			case 35:
			{
				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog35
				);
				fadeOut(false);
				break;
			}
			case 36:
			{
				final ActionBubble actionBubble = actor.actionBubble;
				// The bubble plays a sequence with a SoundCallback given the bubble and the value
				// 2.
				actionBubble.playSequence(new SoundCallback(actionBubble, 2));

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog36
				);
				fadeOut(false);
				break;
			}
			case 37:
			{
				actor.actionBubble.setVisible(false);

				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog37
				);
				fadeOut(true);
				break;
			}
			case 38:
			{
				// The actor steps 20f toward the talk facing, and the later retreat at 41 uses the
				// same distance.
				actor.advanceToward(actor.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 39:
			{
				actor.actionBubble.playCounted(Integer.MAX_VALUE, null);

				// Stand types are unlocked in EventParameter before the unlock notice starts at
				// index 0, and its callback moves on to 40.
				EventParameter.instance.unlockStandTypes(standTypes);
				showDecorUnlocked(standTypes, 0, new CallbackDispatcher(5, this, null));

				break;
			}
			case 40:
			{
				// The desert noble flag is set before the new patron is announced.
				EventParameter.instance.isDesertNobleTypesAvailable = true;
				showNewPatrons(
						new Integer[]{ R.string.add_actor_patron_desert_noble },
						new ActorPatronType[]{ ActorPatronType.DESERT_RICHMAN },
						0,
						new CallbackDispatcher(5, this, null)
				);
				break;
			}
			case 41:
			{
				// setVisibleAndGetOpposite hides the bubble, and its result is the direction
				// passed to retreatFrom.
				actor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(actor.actionBubble, false, actor), 20f, new CallbackDispatcher(5, this, null));
				break;
			}
			case 42:
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(
						actorNameRes,
						R.string.event_s38_q00405_dialog42
				);
				fadeOut(false);
				break;
			}
			case 43:
			{
				actor.standFacing(actor.getTalkFacing());

				walker.playActionAnimation(walker.facing);

				appendText(
						ActorType.CHAR_SELF,
						R.string.event_s38_q00405_dialog43
				);
				fadeOut(true);
				break;
			}
			case 44:
			{
				walker.setFacing(walker.facing, true);
				// Stage 5 plus finish(true) means a later action 2 names the speaker with actor2
				// and routes to the chatter at 45.
				questStatus.advanceStage(5);
				questStatus.finish(true);
				setCounterAndRun(10, null);
				break;
			}
			case 45:
			{
				// showRandomText gets the speaker and three groups of line ids, of two, three and
				// two entries.
				showRandomText(
						actorNameRes,
						new Integer[] { R.string.event_s38_q00405_dialog45A, R.string.event_s38_q00405_dialog45B },
						new Integer[] { R.string.event_s38_q00405_dialog45C, R.string.event_s38_q00405_dialog45D, R.string.event_s38_q00405_dialog45E },
						new Integer[] { R.string.event_s38_q00405_dialog45F, R.string.event_s38_q00405_dialog45G }

				);
				fadeOut(true);
				break;
			}
			case 46:
			{
				// The last action, so the chatter path ends through 10 like the others.
				setCounterAndRun(10, null);
			}
		}
	}
	// endregion
}
