/*
 * Runs the Dream Queen conversation as a counter-driven script in which each onEventRun case
 * handles one step and jumps elsewhere through advanceEvent or setCounterAndRun. The player walks
 * up to the throne, then picks from a menu whose first entry is either the dungeon or a pending
 * reward, depending on a quest flag. The menu choice is kept in selectedOption, and nextEvent may
 * be set by the talk step. needsTransition reads both once the event finishes and may start a
 * follow-up event instead of transitioning. The reward path carries the created item from case 14
 * to case 15 in rewardItem, and clears the pending flag only after a successful hand-over.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;
import app.callback3.EventCallback;

//Event: Dream Queen
public class Event3004 extends EventAbstract
{
	/**
	 * These labels are loaded once when the class initialises; case 3 puts them in the menu, and
	 * case 4 and needsTransition compare the chosen text against them with equals.
	 */
	public final static String optionReturn = GameHelper.getStringResource(R.string.event_s30_3004_option_return);
	public final static String optionCollectReward = GameHelper.getStringResource(R.string.event_s30_3004_option_collect_reward);
	public final static String optionDungeon = GameHelper.getStringResource(R.string.event_s30_3004_option_dungeon);
	public final static String optionTalk = GameHelper.getStringResource(R.string.event_s30_3004_option_talk);
	public final static String optionCancel = GameHelper.getStringResource(R.string.event_s30_3004_option_cancel);

	/**
	 * Created in case 14 from the pending reward index and consumed in case 15, so case 15 must
	 * not run without case 14 running first.
	 */
	public InventoryItem rewardItem;

	/**
	 * Set in case 4 from the menu text; subclasses such as EventQuest08903 assign it directly to
	 * steer needsTransition.
	 */
	public String selectedOption = null; //For other events to see which option was chosen.

	/**
	 * Class name of the event to start after finishing; case 9 recomputes it on every talk choice,
	 * so it only stays set while quest 89 is completed.
	 */
	public String nextEvent = null;

	public Event3004()
	{
		//Always in Stage scene
		super(SceneType.STAGE);
	}

	@Override
	public String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public boolean runEvent()
	{
		return true;
	}

	/**
	 * Dungeon starts Event3002A, return starts Event3003, and talk starts nextEvent when it is
	 * set; each of these returns false. Cancel, collect reward, a talk choice with no nextEvent,
	 * and a null selection all return true.
	 */
	@Override
	public final boolean needsTransition()
	{
		//Hand over to the follow-up event of the chosen option instead of transitioning
		if (selectedOption != null)
		{
			if (selectedOption.equals(optionDungeon))
			{
				GameContext.instance.triggerEvent(1, Event3002A.class.getName(), null);
				return false;
			}

			if (selectedOption.equals(optionReturn))
			{
				GameContext.instance.triggerEvent(1, Event3003.class.getName(), null);
				return false;
			}

			if (selectedOption.equals(optionTalk))
			{
				if (nextEvent != null)
				{
					GameContext.instance.triggerEvent(1, nextEvent, null);
					return false;
				}
			}
		}

		return true;
	}

	@Override
	public void onStart(final String spawnName) {}

	@Override
	public void onEventRun(final int counter, final String chosenOption)
	{
		final WalkingStage w = GameContext.instance.walkingStage;
		final LorraTraThroneStageAssets s = ((LorraTraThroneStageAssets)GameContext.instance.stageAssets);

		switch (counter)
		{
			//TalkEvent start
			case 1:
			{
				// Three-point path: from the current spot it moves horizontally to x=324 at the
				// same y, then vertically to y=354.
				MovePath p = new MovePath(3);
				p.addPoint(w.x, w.y);
				p.addPoint(324.0f, w.y);
				p.addPoint(324.0f, 354.0f);

				w.startPath(p, new SceneActionHandler(this, 28));
				break;
			}

			//TalkEvent: Dream Queen
			case 2:
			{
				s.playAnimation(1, null);
				appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog2);
				fadeOut(false);
				break;
			}

			//Option selection
			case 3:
			{
				s.playAnimation(0, null);
				// Integer.MIN_VALUE means no reward is pending, so the first entry offers the
				// dungeon; any other value replaces it with the collect-reward entry.
				if (QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_PendingRewardIndex.getValue() == Integer.MIN_VALUE)
				{
					positionMessageBox(optionDungeon, optionReturn, optionTalk, optionCancel);
				}
				else
				{
					positionMessageBox(optionCollectReward, optionReturn, optionTalk, optionCancel);
				}

				break;
			}

			//Chosen an option
			case 4:
			{
				// Stored before branching so needsTransition sees the choice even when the step
				// ends in finishEvent.
				selectedOption = chosenOption;

				if (chosenOption.equals(optionDungeon))
				{
					advanceEvent(null);
				}
				else if (chosenOption.equals(optionReturn))
				{
					setCounterAndRun(7, null);
				}
				else if (chosenOption.equals(optionTalk))
				{
					setCounterAndRun(9, null);
				}
				else if (chosenOption.equals(optionCollectReward))
				{
					setCounterAndRun(13, null);
				}
				else
				{
					// Cancel lands here, and so does any text that matches none of the labels
					// above.
					setCounterAndRun(11, null);
				}
				break;
			}

			//Dungeon chosen
			case 5:
			{
				s.playAnimation(1, null);
				// An empty topic picks one of three generic lines at random; otherwise the topic
				// is inserted into the dialog5D format string.
				String topic = LorraTraThroneStageAssets.getTalkTopic();
				if (topic.equals(""))
				{
					showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog5A, R.string.event_s30_3004_dialog5B,
						R.string.event_s30_3004_dialog5C);
				}
				else
				{
					appendText(ActorType.DREAM_QUEEN, String.format(GameHelper.getStringResource(R.string.event_s30_3004_dialog5D), topic));
				}
				fadeOut(true);
				break;
			}

			//Finish TalkEvent
			case 6:
			{
				finishEvent();
				break;
			}

			//Return chosen
			case 7:
			{
				s.playAnimation(1, null);
				// The middle candidate is 7C unless the time slot is DAWN and the IDOL is not both
				// available and present. For example, at DAWN with the IDOL flag false it becomes
				// 7B, so the random pick is among 7A, 7B and 7D.
				showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog7A,
					(GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.DAWN ||
					(EventParameter.instance.isIDOLAvailable && QuestFlagManager.QuestFlagBooleanType.DREAM_LAND_IsIDOLPresent.getValue())) ?
					R.string.event_s30_3004_dialog7C : R.string.event_s30_3004_dialog7B, R.string.event_s30_3004_dialog7D);
				fadeOut(true);
				break;
			}

			case 8:
			{
				finishEvent();
				break;
			}

			//Talk chosen
			case 9:
			{
				//Once quest 89 is completed, talking hands over to EventQuest08906
				nextEvent = (EventParameter.instance.questStatusList.get(89).isQuestCompleted() ? EventQuest08906.class.getName() : null);

				s.playAnimation(1, null);
				// Finishing at once lets needsTransition see the talk option with nextEvent set
				// and start EventQuest08906 instead of the queen's own lines.
				if (nextEvent != null)
				{
					finishEvent();
					break;
				}

				appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog9A, R.string.event_s30_3004_dialog9B);
				fadeOut(false);
				break;
			}

			case 10:
			{
				// Returns to the option menu, so talking without a follow-up event loops back to
				// the choices.
				setCounterAndRun(3, null);
				break;
			}

			//Cancel chosen
			case 11:
			{
				setTextBoxVisible(false);
				// Moves the player 50 units away before case 12 finishes the event.
				w.walkDistance(50.0f, new SceneActionHandler(this, 28));
				break;
			}

			case 12:
			{
				finishEvent();
				break;
			}

			//Collect reward start
			case 13:
			{
				s.playAnimation(1, null);
				appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog13A, R.string.event_s30_3004_dialog13B);
				fadeOut(true);
				break;
			}

			case 14:
			{
				s.playAnimation(0, null);
				// The reward comes from the pending index, which case 3 has already shown to be
				// something other than MIN_VALUE.
				rewardItem = LorraTraThroneStageAssets.createReward(QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_PendingRewardIndex.getValue());

				//Check inventory space
				if (rewardItem.getInventoryType() == InventoryType.TOKEN_ATTIRE ||
					rewardItem.getInventoryType() == InventoryType.TOKEN_SACK_ADD ||
					InventoryParameter.instance.canFitInInventory(rewardItem))
				{
					// Attire and sack tokens skip the space check because case 15 unlocks an
					// attire or adds a slot for them instead of placing them in the inventory.
					w.lunge(Direction.UP, 30.0f, new CallbackDispatcher(5, this, null));
				}
				else
				{
					// A reward that does not fit jumps to the inventory-full branch, which never
					// reaches case 18, so the pending index stays set and the collect option is
					// offered again.
					setCounterAndRun(19, null);
				}
				break;
			}

			//Hand over the reward
			case 15:
			{
				// Only the token's inventory type is used; the attire given is always CAT_MASCOT
				// whatever else the reward item holds.
				w.statusIcon.clearStatusIcon(Integer.MAX_VALUE, null);

				switch (rewardItem.getInventoryType())
				{
					case TOKEN_ATTIRE:
					{
						AttireType attire = AttireType.CAT_MASCOT;
						showAttireObtained(attire, new CallbackDispatcher(5, this, null));
						DrawerParameter.instance.unlockAttire(attire);
						break;
					}
					case TOKEN_SACK_ADD:
					{
						showSackAdd(new CallbackDispatcher(5, this, null));
						GeneralParameter.current.upgradeInventorySlot();
						break;
					}
					case ITEM_FD_ChocoBox:
					{
						// The chocolate box is the only reward that also marks its type's
						// combinations as discovered, and it resumes through an EventCallback
						// instead of a CallbackDispatcher.
						showItemObtained(null, rewardItem, new EventCallback(this, 0));
						InventoryParameter.instance.addToInventory(rewardItem);
						GeneralParameter.current.discoverCombinations(new InventoryType[] {rewardItem.getInventoryType()});
						break;
					}
					default:
					{
						showItemObtained(null, rewardItem, new CallbackDispatcher(5, this, null));
						InventoryParameter.instance.addToInventory(rewardItem);
						break;
					}
				}

				break;
			}

			case 16:
			{
				w.statusIcon.setVisible(false);
				w.recoil(Direction.DOWN, 30.0f, new CallbackDispatcher(5, this, null));
				break;
			}

			//Reward info
			case 17:
			{
				// The two flags are read together because the message depends on whether the last
				// threshold has already been reached or is being paid out now.
				int lastRewardIndex = QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_LastRewardIndex.getValue();
				int pendingRewardIndex = QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_PendingRewardIndex.getValue();

				s.playAnimation(1, null);

				// The pending index equals the final threshold index, so this is the last tiered
				// reward; the queen adds that only the default reward remains.
				if (pendingRewardIndex == LorraTraThroneStageAssets.rewardThresholds.length - 1)
				{
					appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog17A, String.format(GameHelper.getStringResource(R.string.event_s30_3004_dialog17B),
						LorraTraThroneStageAssets.defaultReward.getItemName(2)));
				}
				else if (pendingRewardIndex == Integer.MAX_VALUE && lastRewardIndex == LorraTraThroneStageAssets.rewardThresholds.length - 1)
				{
					appendText(ActorType.DREAM_QUEEN, String.format(GameHelper.getStringResource(R.string.event_s30_3004_dialog17B),
						LorraTraThroneStageAssets.defaultReward.getItemName(2)));
				}
				else
				{
					//Determine next reward
					lastRewardIndex = (lastRewardIndex== Integer.MIN_VALUE ? (0) : (lastRewardIndex + 1));
					// The next threshold follows the last one paid, or is index 0 if none has been
					// paid yet. For example, a last index of 1 shows rewardThresholds[2],
					// formatted with commas.
					appendText(ActorType.DREAM_QUEEN, String.format(GameHelper.getStringResource(R.string.event_s30_3004_dialog17C),
						CommonUtils.formatWithCommas(Long.valueOf(LorraTraThroneStageAssets.rewardThresholds[lastRewardIndex]))));
				}

				fadeOut(false);
				break;
			}

			//Reset pending reward index
			case 18:
			{
				// Cleared only after a successful hand-over, which makes the menu offer the
				// dungeon again.
				QuestFlagManager.QuestFlagIntegerType.DREAM_LAND_PendingRewardIndex.setValue(Integer.MIN_VALUE);
				setCounterAndRun(21, null);
				break;
			}

			//Inventory full scenario
			case 19:
			{
				s.camera.resetView(new CallbackDispatcher(5, this, null));
				break;
			}

			//Inventory full scenario
			case 20:
			{
				s.playAnimation(1, null);
				appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog20A, R.string.event_s30_3004_dialog20B);
				fadeOut(true);
				break;
			}

			case 21:
			{
				s.playAnimation(1, null);
				// Turns the player back toward the throne, since the reward steps moved them down
				// and the inventory-full path reset the camera.
				w.setFacing(Direction.UP, true);
				appendText(ActorType.DREAM_QUEEN, R.string.event_s30_3004_dialog21);
				fadeOut(false);
				break;
			}

			case 22:
			{
				// Loops back to the option menu after any reward outcome.
				setCounterAndRun(3, null);
				break;
			}
		}
	}
}
