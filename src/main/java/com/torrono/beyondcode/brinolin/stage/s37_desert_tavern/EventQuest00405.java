/*
 * Runs the coin-flip gambling conversation with the dwarf as a numbered step machine. onEventRun
 * is called with a counter, each case does one step, and a step either waits on a dialog,
 * animation or menu or jumps with setCounterAndRun. The player can hear the rules, cancel, or pay
 * a fixed 100 gold stake and then call heads or tails again and again. Each win doubles the wager
 * field until a loss forfeits it or the player cashes out. Quest flags keep the visit stage, total
 * flips and net gold won, and reaching flipWinTarget wins unlocks the slab stand decorations once.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import app.battle.effect.EffectHelper;
import app.dialog.QuestHelper;
import app.music.MusicTrack;
import game.GameContext;
import app.text.GameHelper;

import telrinia.SceneActors;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.IncomeSource;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00405
extends EventAbstract
{
	// ----------------------------------------
	// Constants
	// ----------------------------------------

	public static final String optionTutorial = GameHelper.getStringResource(R.string.event_s37_q00405_option_tutorial);
	public static final String optionPlay = GameHelper.getStringResource(R.string.event_s37_q00405_option_play);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s37_q00405_option_cancel);
	public static final String optionHeads = GameHelper.getStringResource(R.string.event_s37_q00405_option_heads);
	public static final String optionTails = GameHelper.getStringResource(R.string.event_s37_q00405_option_tails);
	public static final String optionContinue = GameHelper.getStringResource(R.string.event_s37_q00405_option_continue);
	public static final String optionForfeit = GameHelper.getStringResource(R.string.event_s37_q00405_option_forfeit);
	private static final int flipWinTarget = 6; // Number of wins needed to unlock coin flip deco

	// ----------------------------------------
	// Variables
	// ----------------------------------------

	public final StandType[] standTypes = QuestStatus.slabStandTypes;
	/**
	 * Current stake in gold: set to 100 when the player pays in case 14, doubled on each win in
	 * case 19 and paid out in full by case 23 on forfeit; a loss pays nothing back.
	 */
	public int wager = 0;
	/**
	 * Wins counted on this event object across consecutive flips, compared against flipWinTarget
	 * in cases 21 and 24.
	 */
	public int flipWins;

	// ----------------------------------------
	// Constructor
	// ----------------------------------------

	public EventQuest00405 ()
	{
		super(SceneType.STAGE);
	}

	// ----------------------------------------
	// Functions
	// ----------------------------------------

	@Override public final String getClassName() { return this.getClass().getName(); }

	@Override public final void onStart (String aParameter) { }

	/**
	 * aParameter is read only in cases 6, 18, 19, 21 and 28, where it holds the text of the option
	 * the player picked.
	 */
	@Override public final void onEventRun (int aCounter, String aParameter)
	{
		SceneActors sceneActors;
		ActorAbstract dwarf;
		WalkingStage walker;
		MusicTrack coinGameTheme;

		// The cast fails unless the current map layer is a SceneActors, which supplies the dwarf
		// and the game music.
		sceneActors = (SceneActors) GameContext.instance.stageAssets.mapLayer;
		dwarf = sceneActors.dwarf;
		walker = GameContext.instance.walkingStage;
		coinGameTheme = sceneActors.music;

		switch (aCounter)
		{
			case 1:
				dwarf.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				dwarf.standWaiting(dwarf.getTalkFacing());
				// A quest counter of 0 means the rules were never explained, so the first visit
				// gets a single intro line and later visits get three alternative greetings; case
				// 4 raises the counter to 1.
				if (QuestFlagManager.QuestFlagIntegerType.COIN_GAME_QuestCounter.getValue() == 0)
					this.appendText(R.string.event_s37_q00405_actor, R.string.event_s37_q00405_dialog2A);
				else
					this.addDialogLines(R.string.event_s37_q00405_actor, R.string.event_s37_q00405_dialog2B, R.string.event_s37_q00405_dialog2C, R.string.event_s37_q00405_dialog2D);
				this.fadeOut(false);
				break;

			case 3:
				this.appendText(R.string.event_s37_q00405_actor, QuestHelper.resolveActorText(dwarf, R.string.event_s37_q00405_dialog3A), R.string.event_s37_q00405_dialog3B);
				this.fadeOut(false);
				break;

			case 4:
				QuestFlagManager.QuestFlagIntegerType coinQuestCounter = QuestFlagManager.QuestFlagIntegerType.COIN_GAME_QuestCounter;
				// Only 0 is moved to 1, so a counter already at 2, which marks the decor reward as
				// granted, is never lowered and the reward cannot be earned twice.
				if (coinQuestCounter.getValue() == 0)
					coinQuestCounter.setValue(1);
				this.addDialogLines(R.string.event_s37_q00405_actor, R.string.event_s37_q00405_dialog4A, R.string.event_s37_q00405_dialog4B, R.string.event_s37_q00405_dialog4C);
				this.fadeOut(false);
				break;

			case 5:
				dwarf.standFacing(dwarf.getTalkFacing());
				this.positionMessageBox(optionTutorial, optionPlay, optionCancel);
				break;

			case 6:
				// Options are matched by their localized text. Tutorial replays cases 3 and 4
				// before this menu comes back at 5, Play checks the stake at 9, and Cancel moves
				// on to the farewell in 7 and 8.
				if (aParameter.equals(optionTutorial))
					this.setCounterAndRun(3, null);
				else if (aParameter.equals(optionPlay))
					this.setCounterAndRun(9, null);
				else if (aParameter.equals(optionCancel))
					this.advanceEvent(null);
				break;

			case 7:
				this.addDialogLines(R.string.event_s37_q00405_actor, QuestHelper.resolveActorText(dwarf, R.string.event_s37_q00405_dialog7A), R.string.event_s37_q00405_dialog7B, R.string.event_s37_q00405_dialog7C);
				this.fadeOut(true);
				break;

			case 8:
				dwarf.standFacing(dwarf.getTalkFacing());
				this.finishEvent();
				break;

			case 9:
				// Integer division by 100 makes this true exactly when the player holds less than
				// 100 gold, e.g. 99 / 100 = 0; such players get cases 10 and 11, which quote the
				// 100 gold price and end through case 8.
				if ((GeneralParameter.instance.getGoldAmount() / 100L) < 1L)
					dwarf.actionBubble.playThen(new CallbackDispatcher(5, this, null));
				else
					this.setCounterAndRun(12, null);
				break;

			case 10:
				this.appendText(R.string.event_s37_q00405_actor, QuestHelper.resolveActorText(dwarf, R.string.event_s37_q00405_dialog10A), String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog10B), EffectHelper.formatLong(100)));
				this.fadeOut(true);
				break;

			case 11:
				// Sends the player who cannot pay to the shared ending in case 8, skipping the
				// game.
				this.setCounterAndRun(8, null);
				break;

			case 12:
				dwarf.standWaiting(dwarf.getTalkFacing());
				this.appendText(R.string.event_s37_q00405_actor, String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog12), EffectHelper.formatLong(100)));
				this.fadeOut(true);
				break;

			case 13:
				dwarf.standFacing(dwarf.getTalkFacing());
				walker.lunge(walker.facing, 20f, new CallbackDispatcher(5, this, null));
				break;

			case 14:
				walker.statusIcon.showBubble(Integer.MAX_VALUE, null);
				// The stake leaves the player's gold here and COIN_GAME_GoldGained drops by 100,
				// so with the payout added in case 23 the flag tracks net winnings; e.g. two wins
				// then forfeit gives -100 + 400 = +300.
				GeneralParameter.instance.spendGold(100);
				QuestFlagManager.QuestFlagIntegerType.COIN_GAME_GoldGained.setValue(QuestFlagManager.QuestFlagIntegerType.COIN_GAME_GoldGained.getValue() - 100);
				this.giveItem(new InventoryItem(InventoryType.GOLD, 100), true);
				// Each new game starts the stake at 100; the continue path from case 21 goes to
				// 16, not here, so it keeps the doubled wager without charging again.
				this.wager = 100;
				break;

			case 15:
				walker.statusIcon.setVisible(false);
				walker.recoil(walker.facing.getOpposite(), 20f, new CallbackDispatcher(5, this, null));
				break;

			case 16:
				dwarf.standWaiting(dwarf.getTalkFacing());
				// This local String holds the formatted first line; this.wager stays the integer
				// stake.
				String wager = String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog16A), EffectHelper.formatLong(this.wager));
				// Re-entered from case 21 on continue, so these lines always quote the current,
				// possibly doubled, stake.
				this.addDialogLines(R.string.event_s37_q00405_actor, wager, String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog16B), CommonUtils.formatWithCommas((long) this.wager)), String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog16C), CommonUtils.formatWithCommas((long) this.wager)));
				this.fadeOut(false);
				break;

			case 17:
				dwarf.standFacing(dwarf.getTalkFacing());
				this.positionMessageBox(optionHeads, optionTails);
				break;

			case 18:
				this.setTextBoxVisible(false);
				// Counts every flip made, won or lost, in a persistent quest flag.
				QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_CoinFlipCount.setValue(QuestFlagManager.QuestFlagIntegerType.DESERT_TAVERN_CoinFlipCount.getValue() + 1);
				coinGameTheme.play();
				// The called side is forwarded through the callback so case 19 can compare it with
				// the toss.
				dwarf.actionBubble.showBubble(0, new CallbackDispatcher(5, this, aParameter));
				break;

			case 19:
				// Results up to 500 count as heads and the rest as tails.
				int result = CommonUtils.randomInt(0, 1000);

				dwarf.standWaiting(dwarf.getTalkFacing());

				boolean win = false;
				if (result <= 500)
				{
					if (aParameter.equals(optionHeads))
						win = true;
				}
				else
				{
					if (aParameter.equals(optionTails))
						win = true;
				}

				// A win doubles the stake: three straight wins from 100 give 200, 400, then 800,
				// the sum these lines and a later payout show.
				if (win)
				{
					this.flipWins++;
					this.wager = 2 * this.wager;
					this.addDialogLines(R.string.event_s37_q00405_actor, String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog19A), aParameter, CommonUtils.formatWithCommas((long) this.wager)), String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog19B), aParameter, CommonUtils.formatWithCommas((long) this.wager)), String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog19C), aParameter, CommonUtils.formatWithCommas((long) this.wager)));
					this.addDialogLines(R.string.event_s37_q00405_actor, R.string.event_s37_q00405_dialog19D, R.string.event_s37_q00405_dialog19E, R.string.event_s37_q00405_dialog19F);
					this.fadeOut(false);
				}
				else
				{
					// A loss jumps to case 28 with the called side; the stake paid in case 14 is
					// not returned and cases 22 to 25 are skipped.
					this.setCounterAndRun(28, aParameter);
				}
				break;

			case 20:
				dwarf.standFacing(dwarf.getTalkFacing());
				this.positionMessageBox(optionContinue, optionForfeit);
				break;

			case 21:
				// Continue returns to case 16 to flip again for the doubled wager; Forfeit
				// announces the payout and goes on through cases 22 to 27.
				if (aParameter.equals(optionContinue))
					this.setCounterAndRun(16, null);
				else if (aParameter.equals(optionForfeit))
				{
					dwarf.standWaiting(dwarf.getTalkFacing());
					// Same test as case 24, so the lines announcing the decor unlock appear
					// exactly when case 24 grants it.
					if (QuestFlagManager.QuestFlagIntegerType.COIN_GAME_QuestCounter.getValue() != 2 && this.flipWins >= EventQuest00405.flipWinTarget)
						this.addDialogLines(R.string.event_s37_q00405_actor, R.string.event_s37_q00405_dialog21A, String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog21E), EventQuest00405.flipWinTarget));
					else
						this.addDialogLines(R.string.event_s37_q00405_actor, R.string.event_s37_q00405_dialog21C, R.string.event_s37_q00405_dialog21D, String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog21E), EventQuest00405.flipWinTarget));
					this.fadeOut(true);
				}
				break;

			case 22:
				dwarf.advanceToward(dwarf.getTalkFacing(), 20f, new CallbackDispatcher(5, this, null));
				break;

			case 23:
				dwarf.actionBubble.showBubble(Integer.MAX_VALUE, null);
				// Pays the whole current wager, already doubled by each win; e.g. forfeiting after
				// one win pays 200 for the 100 paid in.
				GeneralParameter.instance.addIncome(this.wager, IncomeSource.COIN_GAME);
				QuestFlagManager.QuestFlagIntegerType.COIN_GAME_GoldGained.setValue(QuestFlagManager.QuestFlagIntegerType.COIN_GAME_GoldGained.getValue() + this.wager);
				this.showItemsObtainedChain(new InventoryItem[] { new InventoryItem(InventoryType.GOLD, this.wager) }, 0, new CallbackDispatcher(5, this, null));
				break;

			case 24:
				// Grants the stands only when the target is reached and the counter is not yet 2;
				// otherwise goes straight on to case 25.
				if (QuestFlagManager.QuestFlagIntegerType.COIN_GAME_QuestCounter.getValue() != 2 && this.flipWins >= EventQuest00405.flipWinTarget)
				{
					QuestFlagManager.QuestFlagIntegerType.COIN_GAME_QuestCounter.setValue(2); // Avoid triggering over and over
					EventParameter.unlockStandTypes(this.standTypes);
					this.showDecorUnlocked(this.standTypes, 0, new CallbackDispatcher(5, this, null));
				}
				else
					this.advanceEvent(null);
				break;

			case 25:
				// The helper hides the dwarf's bubble and returns the direction the dwarf retreats
				// along.
				dwarf.retreatFrom(EffectHelper.setVisibleAndGetOpposite(dwarf.actionBubble, false, dwarf), 20f, new CallbackDispatcher(5, this, null));
				break;

			case 26:
				this.addDialogLines(R.string.event_s37_q00405_actor, QuestHelper.resolveActorText(dwarf, R.string.event_s37_q00405_dialog26A), R.string.event_s37_q00405_dialog26B, R.string.event_s37_q00405_dialog26C);
				this.fadeOut(true);
				break;

			case 27:
				this.setCounterAndRun(8, null);
				break;

			case 28:
				// Names the side that came up, which is the opposite of the one the player called.
				String otherSide = aParameter.equals(optionHeads) ? optionTails : optionHeads;
				this.addDialogLines(R.string.event_s37_q00405_actor, String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog28A), otherSide), String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog28B), otherSide), String.format(GameHelper.getStringResource(R.string.event_s37_q00405_dialog28C), otherSide));
				this.fadeOut(false);
				break;

			case 29:
				// After the losing lines, rejoins the shared farewell at 26, which ends through
				// case 8.
				this.setCounterAndRun(26, null);
				break;
		}
	}

	@Override public final boolean needsTransition () { return true; }
	@Override public final boolean runEvent () { return true; }
}
