/*
 * Runs a numbered dialog with the lumber actor on the farm, busy or lodge stage. In it the player
 * can order a stash, bookshelf or stand upgrade or a new counter type, or pass on to the actor's
 * own talk event. onEventRun is a step machine in which each case does one piece of the dialog.
 * Branches jump with setCounterAndRun, while animations and item hand-over receive a
 * CallbackDispatcher bound to this event. Step 1 must run first because it sets stageName and
 * actor, which later steps and needsTransition read. A started job is an in-progress flag on
 * EventParameter plus a count in the LUMBER_WaitCounter quest flag, where Integer.MIN_VALUE means
 * no job; while a job runs, talking leads to a status report instead of the menu.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import app.actor.path.ActorCallback;

import app.battle.effect.EffectHelper;

import app.stage.DungeonScene;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.beyondcode.brinolin.stage.s12_lodge.LodgeStageAssets;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import motion.MovePath;

public class Event1105 extends EventAbstract {

	/**
	 * Menu labels loaded from string resources; steps 4, 11, 27 and 52 compare the chosen label
	 * text against these constants to decide the branch.
	 */
	public static final String OPTION_UPGRADE = GameHelper
			.getStringResource(R.string.event_s11_1105_option_upgrade);
	public static final String OPTION_BOOKSHELF_UPGRADE = GameHelper
			.getStringResource(R.string.event_s11_1105_option_bookshelf_upgrade);
	public static final String OPTION_STASH_UPGRADE = GameHelper
			.getStringResource(R.string.event_s11_1105_option_stash_upgrade);
	public static final String OPTION_STAND_UPGRADE = GameHelper
			.getStringResource(R.string.event_s11_1105_option_stand_upgrade);
	public static final String OPTION_NEW_COUNTER_TYPE = GameHelper
			.getStringResource(R.string.event_s11_1105_option_new_counter_type);
	public static final String OPTION_TALK = GameHelper
			.getStringResource(R.string.event_s11_1105_option_talk);
	public static final String OPTION_CANCEL = GameHelper
			.getStringResource(R.string.event_s11_1105_option_cancel);
	public static final String OPTION_YES = GameHelper
			.getStringResource(R.string.event_s11_1105_option_yes);
	public static final String OPTION_NO = GameHelper
			.getStringResource(R.string.event_s11_1105_option_no);

	/**
	 * Stage key set in step 1 and null before it; "farm" and "busy" are served by FarmStageAssets,
	 * "lodge" by LodgeStageAssets.
	 */
	public String stageName;
	/**
	 * Set only by the talk option in step 45; it makes needsTransition hand the actor to the
	 * stage's actor event and return false instead of true.
	 */
	public boolean exitPending = false;
	/**
	 * The lumber actor taken from the stage assets in step 1; its wandering is paused there and
	 * resumed by the closing steps 16, 32, 42 and 47.
	 */
	public ActorAbstract actor;
	/**
	 * True for the stash path, false for the bookshelf path; set in step 52 and read in steps 5,
	 * 15 and 19 to pick the level getter, cost table, wait count and texts.
	 */
	public boolean isStashUpgrade = false;
	/**
	 * Cost list filled in step 5. Entry 0 is the gold price, compared with the player's gold in
	 * step 6; the later entries are items checked by count. Step 13 hands the whole list over.
	 */
	public InventoryItem[] selectedItems;

	/**
	 * Needs stageName from step 1. Any name other than farm or busy is read as lodge assets.
	 * needsTransition and step 48 use the answer to pick an animation or a text pair.
	 */
	public final boolean isFarmOrBusyStageFlagSet() {
		// reads the stage-specific flag of the farm or the lodge assets
		if (stageName.equals("farm") || stageName.equals("busy")) {
			return ((FarmStageAssets) (GameContext.instance.stageAssets)).pendingFlagA;
		} else {
			return ((LodgeStageAssets) (GameContext.instance.stageAssets)).lumberQuestActive;
		}
	}

	/**
	 * Registers the event for the STAGE scene type; the working fields stay unset until step 1.
	 */
	public Event1105() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final void onStart(final String param) {

	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	/**
	 * Returns false only on the talk path, after starting the stage's actor event with the same
	 * actor and stage name; a stage name other than the three known ones starts nothing there but
	 * still returns false. Every other path returns true.
	 */
	@Override
	public final boolean needsTransition() {
		if (this.exitPending) {
			// set when the talk option was chosen: hand the actor over to the
			// stage's own actor event
			if (stageName.equals("farm") || stageName.equals("busy")) {
				((FarmStageAssets) (GameContext.instance.stageAssets)).startActorEvent(
						actor, stageName);
			} else if (stageName.equals("lodge")) {
				((LodgeStageAssets) (GameContext.instance.stageAssets))
						.startActorEvent(actor, stageName);
			}
			return false;
		} else {
			// On busy the actor walks right. Otherwise the actor walks down only while a job runs
			// (wait counter not MIN_VALUE) and only on the farm with its stage flag set; lodge
			// gets no animation here.
			if (stageName.equals("busy")) {
				this.actor.playWalkAnimation(Direction.RIGHT, 2);
			} else if (QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter
					.getValue() != Integer.MIN_VALUE) {
				if (stageName.equals("farm") && this.isFarmOrBusyStageFlagSet()) {
					this.actor.playWalkAnimation(Direction.DOWN, 0);
				}
			}
			return true;
		}
	}

	/**
	 * Cost list for the stand upgrade, used in steps 21, 22 and 29 with the same layout as
	 * selectedItems (entry 0 gold, the rest items). It refers to the EventParameter.startingItems
	 * array itself, not a copy.
	 */
	public final InventoryItem[] defaultItems = EventParameter.startingItems;

	/**
	 * Takes a cost list from the player before anything is given back. GOLD entries are spent from
	 * GeneralParameter.current, and any other entry is removed from the SACK screen by type,
	 * quality and amount. The same list then goes to giveItemsSequentially from index 0 together
	 * with the callback. Steps 13, 29 and 39 pass a dispatcher bound to this event.
	 */
	public final void handOverItems(InventoryItem[] selectedItems,
			CallbackDispatcher _callback) {
		// remove the listed items
		for (InventoryItem item : selectedItems) {
			if (item.getInventoryType() == InventoryType.GOLD) {
				GeneralParameter.current.spendGold(item.getAmount());
			} else {
				InventoryParameter.instance.removeItemsFromScreen(
						InventoryScreenType.SACK, item.getInventoryType(),
						item.getQuality(), item.getAmount());
			}
		}
		giveItemsSequentially(selectedItems, 0, true, _callback);
	}

	/**
	 * switchonint is the step number. switchonstring carries the stage key in step 1 and the
	 * chosen menu label in steps 4, 11, 27 and 52; a step number without a case does nothing.
	 */
	@Override
	public final void onEventRun(final int switchonint, final String switchonstring) {

		switch (switchonint) {
		case 1:
			// Stored first so that isFarmOrBusyStageFlagSet and needsTransition see the same key
			// that chose the actor below.
			this.stageName = switchonstring;
			switch (switchonstring) {
			case "farm":
			case "busy":
				this.actor = ((FarmStageAssets) (GameContext.instance.stageAssets)).actor1;
				break;
			case "lodge":
				this.actor = ((LodgeStageAssets) (GameContext.instance.stageAssets)).lumberActor;
				break;
			}
			// Wandering stays paused through the whole dialog; only the closing steps call
			// resumeWander.
			this.actor.pauseWander();
			// on the busy stage with the player facing up, the actor turns
			// right instead of turning to the player
			if (switchonstring.equals("busy")
					&& GameContext.instance.walkingStage.facing == Direction.UP) {
				this.actor.triggerAction(
						Direction.RIGHT,
						null,
						new CallbackDispatcher(5, this, null));
				// This break leaves the whole case, so startTalk is skipped when the busy-stage
				// turn is played.
				break;
			}
			this.actor.startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// default action if player interacts with the actor
			this.actor.standWaiting(this.actor.getTalkFacing());
			// Integer.MIN_VALUE in the wait counter is the no-job sentinel; any other value jumps
			// straight to the status report in step 48.
			if (QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter
					.getValue() != Integer.MIN_VALUE) {
				// a job is already in progress
				this.setCounterAndRun(48, null);
				break;
			}
			// Every time slot other than NIGHT counts as day here.
			if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
				// daytime
				this.showRandomText(ActorType.LUMBER,
						R.string.event_s11_1105_dialog2A,
						R.string.event_s11_1105_dialog2B,
						R.string.event_s11_1105_dialog2C);
			} else {
				// night
				this.showRandomText(ActorType.LUMBER,
						R.string.event_s11_1105_dialog2D,
						R.string.event_s11_1105_dialog2E,
						R.string.event_s11_1105_dialog2F);
			}
			this.fadeOut(false);
			break;
		case 3: // first upgrade prompt
			// offer the new counter option only when stand types exist
			StandType[] tempStandType = EventParameter.instance
					.getDecorTypesForActor(ActorType.LUMBER);
			ArrayList<String> _list = new ArrayList<String>();
			_list.add(Event1105.OPTION_UPGRADE);
			// Only a null result hides the option; an empty array still shows it.
			if (tempStandType != null) {
				_list.add(Event1105.OPTION_NEW_COUNTER_TYPE);
			}
			_list.add(Event1105.OPTION_TALK);
			_list.add(Event1105.OPTION_CANCEL);
			this.actor.standFacing(this.actor.getTalkFacing());
			// Option order is upgrade, the optional new counter type, talk and cancel.
			this.positionMessageBox(_list.toArray(new String[0]));
			break;
		case 4:
			// this is the selection callback from messagebox
			if (switchonstring.equals(Event1105.OPTION_UPGRADE)) {
				// Route map: upgrade goes to the sub-menu intro at 50, new counter type to 35,
				// talk to 45 and cancel to 46. An unmatched label leaves the step without a jump.
				this.setCounterAndRun(50, null);
			} else if (switchonstring.equals(Event1105.OPTION_NEW_COUNTER_TYPE)) {
				this.setCounterAndRun(35, null);
			} else if (switchonstring.equals(Event1105.OPTION_TALK)) {
				// talk option
				this.setCounterAndRun(45, null);
			} else if (switchonstring.equals(Event1105.OPTION_CANCEL)) {
				// cancel option
				this.setCounterAndRun(46, null);
			}
			break;
		case 5:
			// identifies upgrade type and sets built item listings/messages
			// accordingly
			final int upgradeType = (isStashUpgrade ? GeneralParameter.current
					.getNextStashUpgradeLevel()
					: GeneralParameter.current.getNextBookshelfUpgradeLevel());
			this.actor.standWaiting(this.actor.getTalkFacing());
			// A MIN_VALUE level means no further level and sends the player to step 19. For a next
			// stash level of 2, selectedItems becomes stashSlotUpgradeCosts[2], and the text shows
			// entry 0's amount as the gold price followed by the item list.
			if (upgradeType != Integer.MIN_VALUE) {
				// there is a next upgrade level

				this.selectedItems = (isStashUpgrade ? (upgradeType >= 0 ? GeneralParameter.stashSlotUpgradeCosts[GeneralParameter.current
						.getNextStashUpgradeLevel()]
						: null)
						: (upgradeType >= 0 ? GeneralParameter.bookshelfSlotUpgradeCosts[GeneralParameter.current
								.getNextBookshelfUpgradeLevel()]
								: null));
				this.appendText(
						ActorType.LUMBER,
						String.format(
								GameHelper
										.getStringResource(isStashUpgrade ? R.string.event_s11_1105_dialog5A
												: R.string.event_s11_1105_dialog5B),
								EffectHelper
										.formatLong(this.selectedItems[0]
												.getAmount())),
						String.format(GameHelper
								.getStringResource(R.string.event_s11_1105_dialog5C),
								InventoryParameter.buildItemListText(
										this.selectedItems, 1,
										1000)));
				this.fadeOut(false);

			} else {
				// no next upgrade level
				this.setCounterAndRun(19, null);
				break;
			}
			break;
		case 6:
			// does the player meet upgrade requirements?
			if (GeneralParameter.current.getGoldAmount() < this.selectedItems[0]
					.getAmount()) {
				// not enough gold
				this.appendText(ActorType.LUMBER, R.string.event_s11_1105_dialog6A);
				this.fadeOut(true);
				break;
			}
			// check the item requirements
			boolean requirementMet = true;
			// Starts at 1 because entry 0 is the gold price checked above, and stops at the first
			// entry that falls short. Example: with entries [gold 500, wood 3], 600 gold and 2
			// wood, the gold check passes, then 2 >= 3 fails and dialog6B is shown.
			for (int _i = 1; _i < this.selectedItems.length
					&& requirementMet; _i++) {
				requirementMet = (InventoryParameter.countItems(
						this.selectedItems[_i].getInventoryType(),
						this.selectedItems[_i].getQuality(),
						Integer.MIN_VALUE) >= this.selectedItems[_i]
						.getAmount() ? true : false);
			}
			if (!requirementMet) { // no
				this.appendText(ActorType.LUMBER, R.string.event_s11_1105_dialog6B);
				this.fadeOut(true);
				break;
			}
			// has met all requirements
			this.setCounterAndRun(9, null);
			break;
		case 7:
			this.showRandomText(ActorType.LUMBER, R.string.event_s11_1105_dialog7A,
					R.string.event_s11_1105_dialog7B, R.string.event_s11_1105_dialog7C);
			this.fadeOut(false);
			break;
		case 8:
			// Reopens the first menu of step 3 after a refusal.
			this.setCounterAndRun(3, null);
			break;
		case 9:
			this.showRandomText(ActorType.LUMBER, R.string.event_s11_1105_dialog9A,
					R.string.event_s11_1105_dialog9B, R.string.event_s11_1105_dialog9C);
			this.fadeOut(false);
			break;
		case 10:
			this.actor.standFacing(this.actor.getTalkFacing());
			// Yes/no confirmation; the answer arrives as switchonstring in step 11.
			this.positionMessageBox(Event1105.OPTION_YES, Event1105.OPTION_NO);
			break;
		case 11:
			// Only the exact OPTION_YES label confirms. Any other answer goes to the decline text
			// at 17, and 18 then routes it through 7 and 8 back to the menu.
			if (switchonstring.equals(Event1105.OPTION_YES)) {
				this.actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(ActorType.LUMBER,
						R.string.event_s11_1105_dialog11A, R.string.event_s11_1105_dialog11B,
						R.string.event_s11_1105_dialog11C);
				this.fadeOut(true);
			} else {
				// player selected no
				this.setCounterAndRun(17, null);
				break;
			}
			break;
		case 12:
			this.actor.actionBubble.setVisible(false);
			this.actor.standFacing(this.actor.getTalkFacing());
			// Steps 12 to 14 frame the payment: the player lunges with distance argument 20 toward
			// the facing direction, step 13 takes the items and step 14 recoils the same distance
			// the opposite way.
			GameContext.instance.walkingStage.lunge(GameContext.instance.walkingStage.facing,
					20.0F, new CallbackDispatcher(5,
							this, null));
			break;
		case 13:
			// take the required items from the player
			GameContext.instance.walkingStage.statusIcon.showIcon(Integer.MAX_VALUE, null);
			this.handOverItems(this.selectedItems, new CallbackDispatcher(5, this,
					null));
			break;
		case 14:
			GameContext.instance.walkingStage.statusIcon.setVisible(false);
			GameContext.instance.walkingStage.recoil(GameContext.instance.walkingStage.facing
					.getOpposite(), 20.0F,
					new CallbackDispatcher(5, this, null));
			break;
		case 15:
			// start the chosen upgrade and set its wait counter
			int waitCounter;
			if (isStashUpgrade) {
				// stash upgrade
				EventParameter.instance.isLUMBERStashUpgradeInProgress = true;
				// The stash wait count comes from calcStoreCapacity rather than from the upgrade
				// level.
				waitCounter = EventParameter.calcStoreCapacity();
			} else {
				// bookshelf upgrade
				EventParameter.instance.isLUMBERBookshelfUpgradeInProgress = true;
				// The bookshelf wait is ceil(level*4*0.75 + 4), that is 3*level + 4: level 2 gives
				// 10, level 0 gives 4. A MIN_VALUE level stays MIN_VALUE, which step 2 reads as no
				// job.
				waitCounter = GeneralParameter.current
						.getNextBookshelfUpgradeLevel();
				if (waitCounter == Integer.MIN_VALUE) {
					waitCounter = Integer.MIN_VALUE;
				} else {
					waitCounter = (int) Math.ceil(waitCounter * 4 * 0.75F + 4.0F);
				}
			}
			// set wait counter
			QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter
					.setValue(waitCounter);
			this.actor.standWaiting(this.actor.getTalkFacing());
			// The same count is formatted into each of the three random texts, so whichever is
			// shown states the wait.
			this.showRandomText(
					ActorType.LUMBER,
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15A),
							waitCounter),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15B),
							waitCounter),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15C),
							waitCounter));
			this.fadeOut(true);
			break;
		case 16:
			// the actor is allowed to wander again
			this.actor.standFacing(this.actor.getTalkFacing());
			// resumeWander(true) lets the actor move again before finishEvent ends the dialog.
			this.actor.resumeWander(true);
			this.finishEvent();
			break;
		case 17:
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(ActorType.LUMBER,
					R.string.event_s11_1105_dialog17A,
					R.string.event_s11_1105_dialog17B, R.string.event_s11_1105_dialog17C);
			this.fadeOut(false);
			break;
		case 18:
			// After the decline text, routes through step 7's text; step 8 then reopens the menu.
			this.setCounterAndRun(7, null);
			break;
		case 19:
			// no next upgrade level
			this.actor.standWaiting(this.actor.getTalkFacing());
			// The text depends on isStashUpgrade, so the no-more-levels message names the path
			// that was chosen.
			this.appendText(ActorType.LUMBER,
					(isStashUpgrade ? R.string.event_s11_1105_dialog19A
							: R.string.event_s11_1105_dialog19B));
			this.fadeOut(false);
			break;

		case 20:
			// Same route back to the menu as step 18, via 7 and 8.
			this.setCounterAndRun(7, null);
			break;
		case 21:
			// show the price of the stand upgrade
			this.actor.standWaiting(this.actor.getTalkFacing());
			// The stand upgrade uses the fixed defaultItems list instead of a level table; the
			// gold price from entry 0 and the item list use the same formats as step 5.
			this.appendText(ActorType.LUMBER,
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog21),
							EffectHelper.formatLong(this.defaultItems[0]
									.getAmount())),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog5C),
							InventoryParameter.buildItemListText(
									this.defaultItems, 1,
									1000)));
			this.fadeOut(false);
			break;
		case 22: // does the player meet upgrade requirements?
			if (GeneralParameter.current.getGoldAmount() < this.defaultItems[0]
					.getAmount()) { // no
				this.appendText(ActorType.LUMBER, R.string.event_s11_1105_dialog6A);
				this.fadeOut(true);
				break;
			}
			// has gold
			boolean reqMet = true;
			// Same early-stopping count check as step 6, run over defaultItems from entry 1.
			for (int _i = 1; _i < this.defaultItems.length && reqMet; _i++) {
				reqMet = (InventoryParameter.countItems(
						this.defaultItems[_i].getInventoryType(),
						this.defaultItems[_i].getQuality(),
						Integer.MIN_VALUE) >= this.defaultItems[_i]
						.getAmount()) ? true : false;
			}
			if (!reqMet) { // missing items
				this.appendText(ActorType.LUMBER, R.string.event_s11_1105_dialog6B);
				this.fadeOut(true);
				break;
			}
			// Success jumps to the confirmation text at 25, past steps 23 and 24.
			this.setCounterAndRun(25, null);
			break;
		case 23:
			this.showRandomText(ActorType.LUMBER, R.string.event_s11_1105_dialog7A,
					R.string.event_s11_1105_dialog7B, R.string.event_s11_1105_dialog7C);
			this.fadeOut(false);
			break;
		case 24:
			// Reopens the first menu of step 3 after a refusal on the stand path.
			this.setCounterAndRun(3, null);
			break;
		case 25: // final confirmation callout
			this.showRandomText(ActorType.LUMBER, R.string.event_s11_1105_dialog9A,
					R.string.event_s11_1105_dialog9B, R.string.event_s11_1105_dialog9C);
			this.fadeOut(false);
			break;
		case 26: // final confirmation messagebox
			this.actor.standFacing(this.actor.getTalkFacing());
			this.positionMessageBox(Event1105.OPTION_YES, Event1105.OPTION_NO);
			break;
		case 27:
			// A non-yes answer goes to 33, whose follow-up 34 routes through 7 back toward the
			// menu.
			if (switchonstring.equals(Event1105.OPTION_YES)) {
				this.actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(ActorType.LUMBER,
						R.string.event_s11_1105_dialog11A, R.string.event_s11_1105_dialog11B,
						R.string.event_s11_1105_dialog11C);
				this.fadeOut(true);
			} else {
				// answered NO
				this.setCounterAndRun(33, null);
			}
			break;
		case 28:
			this.actor.actionBubble.setVisible(false);
			this.actor.standFacing(this.actor.getTalkFacing());
			// Steps 28 to 30 repeat the payment animation of 12 to 14, taking defaultItems in step
			// 29.
			GameContext.instance.walkingStage.lunge(GameContext.instance.walkingStage.facing,
					20.0F, new CallbackDispatcher(5,
							this, null));
			break;
		case 29:
			GameContext.instance.walkingStage.statusIcon.showIcon(Integer.MAX_VALUE, null);
			this.handOverItems(this.defaultItems, new CallbackDispatcher(5, this,
					null));
			break;
		case 30:
			GameContext.instance.walkingStage.statusIcon.setVisible(false);
			GameContext.instance.walkingStage.recoil(GameContext.instance.walkingStage.facing
					.getOpposite(), 20.0F,
					new CallbackDispatcher(5, this, null));
			break;
		case 31: // "ACCEPT"
			// start the stand upgrade with a wait counter of 3
			EventParameter.instance.isLUMBERStandUpgradeInProgress = true;
			QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter
					.setValue(3);
			// The stand upgrade's fixed wait of 3 is shown in the same three text templates as
			// step 15.
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(
					ActorType.LUMBER,
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15A),
							3),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15B),
							3),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15C),
							3));
			this.fadeOut(true);
			break;
		case 32: // conclude dialog
			this.actor.standFacing(this.actor.getTalkFacing());
			this.actor.resumeWander(true);
			this.finishEvent();
			break;
		case 33: // player answered NO
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(ActorType.LUMBER,
					R.string.event_s11_1105_dialog17A,
					R.string.event_s11_1105_dialog17B, R.string.event_s11_1105_dialog17C);
			this.fadeOut(false);
			break;
		case 34:
			// Sends the stand-path decline through step 7 and on to the menu.
			this.setCounterAndRun(7, null);
			break;
		case 35:
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.appendText(ActorType.LUMBER,
					R.string.event_s11_1105_dialog35);
			this.fadeOut(true);
			break;

		case 36:
			// open the stand build drawer
			this.actor.standFacing(this.actor.getTalkFacing());
			// The drawer reports its choice through DrawerParameter.instance.selectedStandType,
			// which step 37 reads.
			GameContext.instance.stageHud
					.openDrawer(DrawerParameter.DrawerCallerType.STAGE_LUMBER_DECORBUILD);
			break;

		case 37:
			// back from the drawer: was a stand type chosen?
			if (DrawerParameter.instance.selectedStandType != null) {
				this.actor.actionBubble.removeHotSpot(Integer.MAX_VALUE);
				this.actor.standWaiting(this.actor.getTalkFacing());
				this.showRandomText(ActorType.LUMBER,
						R.string.event_s11_1105_dialog11A, R.string.event_s11_1105_dialog11B,
						R.string.event_s11_1105_dialog11C);
				this.fadeOut(true);
			} else {
				this.setCounterAndRun(43, null);
			}
			break;

		case 38:
			this.actor.actionBubble.setVisible(false);
			this.actor.standFacing(this.actor.getTalkFacing());
			GameContext.instance.walkingStage.lunge(GameContext.instance.walkingStage.facing,
					20.0F, new CallbackDispatcher(5,
							this, null));
			break;

		case 39:
			GameContext.instance.walkingStage.statusIcon.showIcon(Integer.MAX_VALUE, null);
			// The cost is the chosen stand type's requirement list, handed over the same way as in
			// steps 13 and 29.
			this.handOverItems(DrawerParameter.instance.selectedStandType
					.getRequirementInventoryItemList(), new CallbackDispatcher(
					5, this, null));
			break;

		case 40:
			GameContext.instance.walkingStage.statusIcon.setVisible(false);
			GameContext.instance.walkingStage.recoil(GameContext.instance.walkingStage.facing
					.getOpposite(), 20.0F,
					new CallbackDispatcher(5, this, null));
			break;

		case 41:
			// start building the chosen stand
			final int countSet = DrawerParameter.instance.selectedStandType
					.getBuildWaitTime();

			// Records which stand is under construction; step 48 names it in the status report
			// when none of the upgrade flags is set.
			EventParameter.instance.standTypeLUMBERInProgress = DrawerParameter.instance.selectedStandType;

			// The wait comes from the stand type's build time; any value other than MIN_VALUE
			// makes step 2 show the status report.
			QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter
					.setValue(countSet);
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(
					ActorType.LUMBER,
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15A),
							countSet),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15B),
							countSet),
					String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog15C),
							countSet));
			this.fadeOut(true);
			break;

		case 42:
			// conclude dialog
			this.actor.standFacing(this.actor.getTalkFacing());
			this.actor.resumeWander(true);
			this.finishEvent();
			break;

		case 43:
			// no stand type was chosen
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(ActorType.LUMBER,
					R.string.event_s11_1105_dialog17A,
					R.string.event_s11_1105_dialog17B, R.string.event_s11_1105_dialog17C);
			this.fadeOut(false);
			break;
		case 44:
			// Sends the no-choice path through step 7 and on to the menu.
			this.setCounterAndRun(7, null);
			break;

		case 45:
			// for the talk option in parent messagebox
			this.exitPending = true;
			// finishEvent runs with exitPending already set, so needsTransition starts the stage's
			// own actor event instead of returning true.
			this.finishEvent();
			break;

		case 46:
			// text for cancel
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(ActorType.LUMBER,
					R.string.event_s11_1105_dialog46A,
					R.string.event_s11_1105_dialog46B,
					R.string.event_s11_1105_dialog46C);
			this.fadeOut(true);
			break;

		case 47: // conclude cancel pathway
			this.actor.standFacing(this.actor.getTalkFacing());
			this.actor.resumeWander(true);
			this.finishEvent();
			break;
		case 48:
			// string formatting based on the stage flag and on day or night
			String midString = null;
			// Chooses one of four templates: with the stage flag clear, 48A by day and 48B at
			// night; with it set, 48C or 48D.
			if (!this.isFarmOrBusyStageFlagSet()) {
				midString = (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) ? GameHelper
						.getStringResource(R.string.event_s11_1105_dialog48A)
						: GameHelper
								.getStringResource(R.string.event_s11_1105_dialog48B);
			} else {
				midString = (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) ? GameHelper
						.getStringResource(R.string.event_s11_1105_dialog48C)
						: GameHelper
								.getStringResource(R.string.event_s11_1105_dialog48D);

			}
			// counter formatting to represent proper job
			if (EventParameter.instance.isLUMBERStashUpgradeInProgress) {
				// The job name fills the template's placeholder. Flags are tested in the order
				// stash, bookshelf, stand, then the stand type under construction, and the first
				// match wins.
				midString = String.format(midString, GameHelper
						.getStringResource(R.string.event_s11_1105_item_stash_upgrade));
			} else if (EventParameter.instance.isLUMBERBookshelfUpgradeInProgress) {
				midString = String
						.format(midString, GameHelper
								.getStringResource(R.string.event_s11_1105_bookshelf_upgrade));
			} else if (EventParameter.instance.isLUMBERStandUpgradeInProgress) {
				midString = String.format(midString, GameHelper
						.getStringResource(R.string.event_s11_1105_item_stand_upgrade));
			} else if (EventParameter.instance.standTypeLUMBERInProgress != null) {
				// name of the stand being built
				midString = String
						.format(midString,
								EventParameter.instance.standTypeLUMBERInProgress
										.getName());
			}
			// remaining wait
			int intCheck = QuestFlagManager.QuestFlagIntegerType.LUMBER_WaitCounter
					.getValue();
			this.actor.standWaiting(this.actor.getTalkFacing());
			// A remaining count above 1 is formatted into 48E, so 3 gives 48E with 3. A count of 1
			// or less passes the resource id of 48F itself as an Integer.
			this.appendText(
					ActorType.LUMBER,
					midString,
					(intCheck > 1 ? String.format(GameHelper
							.getStringResource(R.string.event_s11_1105_dialog48E),
							intCheck)
							: Integer.valueOf(R.string.event_s11_1105_dialog48F)));
			this.fadeOut(true);
			break;

		case 49:
			// Sends the end of the status report to the closing step 47.
			this.setCounterAndRun(47, null);
			break;
		case 50:
			// Intro text shown before the upgrade sub-menu of step 51.
			this.actor.standWaiting(this.actor.getTalkFacing());
			this.showRandomText(ActorType.LUMBER,
					R.string.event_s11_1105_dialog50A,
					R.string.event_s11_1105_dialog50B,
					R.string.event_s11_1105_dialog50C);
			this.fadeOut(false);
			break;

		case 51:
			this.actor.standFacing(this.actor.getTalkFacing());
			// Second-level menu; its chosen label is handled in step 52.
			this.positionMessageBox(Event1105.OPTION_STASH_UPGRADE,
					Event1105.OPTION_BOOKSHELF_UPGRADE, Event1105.OPTION_STAND_UPGRADE,
					Event1105.OPTION_CANCEL);
			// Focus moves to the walking stage, and the scene's current room is set from the
			// camera focus before the path starts.
			GameContext.instance
					.focusOn(GameContext.instance.walkingStage);
			DungeonScene.instance
					.setCurrentRoom(GameContext.instance.cameraFocus);
			// path from the player's position to 120 units to the right
			MovePath mPath1 = new MovePath(2);
			// Two-point path from the player's current position to 120 units to the right on the
			// same y, followed with no callback.
			mPath1.addPoint(
					GameContext.instance.walkingStage.x,
					GameContext.instance.walkingStage.y);
			mPath1.addPoint(
					GameContext.instance.walkingStage.x
							+ 120.0F,
					GameContext.instance.walkingStage.y);
			GameContext.instance.followPath(
					mPath1, null);
			break;

		case 52:
			// closing messagebox, move back along the reversed path
			MovePath mPath2 = new MovePath(2);
			mPath2.addPoint(
					GameContext.instance.walkingStage.x
							+ 120.0F,
					GameContext.instance.walkingStage.y);
			mPath2.addPoint(
					GameContext.instance.walkingStage.x,
					GameContext.instance.walkingStage.y);
			GameContext.instance.returnAlongPath(mPath2,
					new ActorCallback(GameContext.instance.walkingStage, 2));
			// Stash sets isStashUpgrade true and bookshelf sets it false before both enter step 5;
			// stand goes to 21 and cancel to 46.
			if (switchonstring.equals(Event1105.OPTION_STASH_UPGRADE)) {
				this.isStashUpgrade = true;
				this.setCounterAndRun(5, null);
			}
			if (switchonstring.equals(Event1105.OPTION_BOOKSHELF_UPGRADE)) {
				this.isStashUpgrade = false;
				this.setCounterAndRun(5, null);
			} else if (switchonstring.equals(Event1105.OPTION_STAND_UPGRADE)) {
				this.setCounterAndRun(21, null);
			} else if (switchonstring.equals(Event1105.OPTION_CANCEL)) {
				this.setCounterAndRun(46, null);
			}
			break;
		}
	}
}
