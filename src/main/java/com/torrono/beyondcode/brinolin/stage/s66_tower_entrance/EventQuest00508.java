/*
 * Runs the tower-entrance gnome conversation as a counter-driven script, where each call to
 * onEventRun performs the step for one counter value. The integer flag
 * QUEST005_TowerEntrance_GnomeStatus picks the route: 0 plays the full first meeting, 1 replays
 * the offer from case 31, and any other value gives a short random remark. Accepting the offer at
 * case 12 runs the purchase checks and, if they pass, the exchange cutscene in cases 14 to 23.
 * Every route ends in case 24, which calls finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import app.battle.effect.EffectHelper;

import app.callbacks.TowerEntranceStage;

import app.dialog.QuestHelper;

import app.event.GameUtils;

import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest00508 extends EventAbstract {
	/**
	 * Item handed over on purchase; case 13 also reads its inventory value to decide whether the
	 * sale can go ahead.
	 */
	public static final InventoryItem dungeonMapItem = new InventoryItem(InventoryType.ITEM_QT_StageDungeonMapTOWER, 1);
	/**
	 * Both labels are resolved once, when the class loads, and are reused as the choice buttons in
	 * case 11 and for the comparison in case 12.
	 */
	public static final String yesLabel = GameHelper.getStringResource(R.string.event_s66_q00508_yes);
	public static final String noLabel = GameHelper.getStringResource(R.string.event_s66_q00508_no);
	
	public EventQuest00508() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final void onStart(String params) {}
		
	/**
	 * Animation steps pass a CallbackDispatcher(5, this, null) instead of calling fadeOut, so the
	 * next counter value runs when the animation completes.
	 */
	@Override
	public final void onEventRun(int counter, String choice) {
		final GameContext gameContext = GameContext.instance;
		final TowerEntranceStage stage = (TowerEntranceStage)gameContext.stageAssets.mapLayer;
		final ActorAbstract gnome = stage.gnome;
		final GridWalker player = gameContext.walkingStage;
		
		switch (counter) {
			case 1:
				gnome.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				gnome.standWaiting(gnome.getTalkFacing());
				// On a first meeting the greeting is 2A if the gnome was already met in the desert
				// clearing (either desert flag above 0), and 2B otherwise.
				if (QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.getValue() == 0) {
					if (QuestFlagIntegerType.QUEST097_DESERT_CLEARING_GnomeStatus.getValue() > 0 ||
						QuestFlagIntegerType.QUEST005_DesertClearingRuin_GnomeStatus.getValue() > 0) {
						appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog2A);
					} else {
						appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog2B);
					}
					appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog2C, R.string.event_s66_q00509_dialog2D, R.string.event_s66_q00509_dialog2E);
					fadeOut(false);
					break;
				} else if (QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.getValue() == 1) {
					// With the flag at 1 the offer has already been heard, so case 31 restates the
					// price and case 32 jumps straight back to case 10.
					setCounterAndRun(31, null);
					break;
				} else {
					setCounterAndRun(33, null);
					break;
				}
			case 3:
				// Setting the flag to 1 here means that leaving the talk at any later point still
				// sends the next visit down the short route through case 31.
				QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.setValue(1);
				gnome.standFacing(gnome.getTalkFacing());
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s66_q00509_dialog3);
				fadeOut(false);
				break;
			case 4:
				gnome.standWaiting(gnome.getTalkFacing());
				player.setFacing(player.facing, true);
				appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog4A, R.string.event_s66_q00509_dialog4B);
				fadeOut(false);
				break;
			case 5:
				gnome.actionBubble.showIcon(null);
				appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog5A, R.string.event_s66_q00509_dialog5B);
				fadeOut(false);
				break;
			case 6:
				gnome.standFacing(gnome.getTalkFacing());
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s66_q00509_dialog6);
				fadeOut(false);
				break;
			case 7:
				gnome.standWaiting(gnome.getTalkFacing());
				player.setFacing(player.facing, true);
				// The price of 450000 is written out literally here and in cases 8, 13, 15 and 31,
				// so a price change must touch all five places.
				appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog7A, String.format(GameHelper.getStringResource(R.string.event_s66_q00509_dialog7B), EffectHelper.formatGold(450000)));
				fadeOut(false);
				break;
			case 8:
				gnome.standFacing(gnome.getTalkFacing());
				player.playActionAnimation(player.facing);
				appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_s66_q00509_dialog8), EffectHelper.formatGold(450000)));
				fadeOut(false);
				break;
			case 9:
				gnome.standWaiting(gnome.getTalkFacing());
				player.setFacing(player.facing, true);
				appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog9);
				fadeOut(false);
				break;
			case 10:
				appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog10);
				fadeOut(false);
				break;
			case 11:
				gnome.standFacing(gnome.getTalkFacing());
				positionMessageBox(yesLabel, noLabel);
				break;
			case 12:
				// The choice is matched by string equality with yesLabel, so any other value,
				// including noLabel, takes the refusal text at case 29.
				if (choice.equals(yesLabel)) {
					advanceEvent(null);
					break;
				} else {
					setCounterAndRun(29, null);
					break;
				}
			case 13:
				// Checks run in this order: a map-item inventory value of zero or less goes to
				// case 25, then gold below 450000 goes to case 27. Only when both pass does the
				// event advance to the exchange.
				if (GameUtils.getInventoryParameterValue(dungeonMapItem, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) <= 0) {
					setCounterAndRun(25, null);
					break;
				} else if (GeneralParameter.current.getGoldAmount() < 450000) {
					setCounterAndRun(27, null);
					break;
				} else {
					advanceEvent(null);
					break;
				}
			case 14:
				setTextBoxVisible(false);
				player.lunge(player.facing, 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 15:
				player.statusIcon.playIcon(Integer.MAX_VALUE, null);
				// The item hand-over runs on its callback, while the gold spend, the full reveal
				// of the tower maze map and the flag update below take effect immediately, before
				// that animation ends.
				giveItemsSequentially(new InventoryItem[]{
					dungeonMapItem,
					new InventoryItem(InventoryType.GOLD, 450000)
				}, 0, true, new CallbackDispatcher(5, this, null));
				GeneralParameter.current.spendGold(450000);
				StageParameter.instance.findDungeonMazeData(StageType.TOWER).isMapFullReveal = true;
				// Flag value 2 sends every later visit to the random remark in case 33.
				QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.setValue(2);
				break;
			case 16:
				player.statusIcon.setVisible(false);
				player.recoil(player.facing.getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 17:
				// Cases 17 to 19 fade the HUD to Color.b over 1.15 seconds, hold for 1.25 seconds
				// and fade back, each step resuming the script through its callback.
				gameContext.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 18:
				runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
			case 19:
				gameContext.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			case 20:
				gnome.advanceToward(gnome.getTalkFacing(), 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 21:
				gnome.actionBubble.playIcon(Integer.MAX_VALUE, null);
				showItemsObtainedChain(new InventoryItem[]{
					dungeonMapItem,
				}, 0, new CallbackDispatcher(5, this, null));
				break;
			case 22:
				// The helper hides the gnome's action bubble and returns a direction that the
				// gnome retreats along, undoing the advance from case 20.
				gnome.retreatFrom(EffectHelper.setVisibleAndGetOpposite(gnome.actionBubble, false, gnome), 10.0f, new CallbackDispatcher(5, this, null));
				break;
			case 23:
				appendText(R.string.event_s66_q00508_actor_gnome, QuestHelper.getActorText(gnome, R.string.event_s66_q00509_dialog23));
				fadeOut(true);
				break;
			case 24:
				// Common exit for every route: the gnome turns back to its talk facing and the
				// event ends.
				gnome.standFacing(gnome.getTalkFacing());
				finishEvent();
				break;
			case 25:
				appendText(R.string.event_s66_q00508_actor_gnome, QuestHelper.getActorText(gnome, R.string.event_s66_q00509_dialog25A), R.string.event_s66_q00509_dialog25B);
				fadeOut(true);
				break;
			case 26:
				// Cases 26, 28, 30 and 34 follow a closing line and only redirect to the common
				// exit at case 24.
				setCounterAndRun(24, null);
				break;
			case 27:
				appendText(R.string.event_s66_q00508_actor_gnome, QuestHelper.getActorText(gnome, R.string.event_s66_q00509_dialog27A), R.string.event_s66_q00509_dialog27B);
				fadeOut(true);
				break;
			case 28:
				setCounterAndRun(24, null);
				break;
			case 29:
				appendText(R.string.event_s66_q00508_actor_gnome, QuestHelper.getActorText(gnome, R.string.event_s66_q00509_dialog29A), R.string.event_s66_q00509_dialog29B);
				fadeOut(true);
				break;
			case 30:
				setCounterAndRun(24, null);
				break;
			case 31:
				appendText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog31A, String.format(GameHelper.getStringResource(R.string.event_s66_q00509_dialog31B), EffectHelper.formatGold(450000)));
				fadeOut(false);
				break;
			case 32:
				setCounterAndRun(10, null);
				break;
			case 33:
				showRandomText(R.string.event_s66_q00508_actor_gnome, R.string.event_s66_q00509_dialog33A, R.string.event_s66_q00509_dialog33B, R.string.event_s66_q00509_dialog33C);
				fadeOut(true);
				break;
			case 34:
				setCounterAndRun(24, null);
				break;
		}
	}
}
