/*
 * Runs the forge dwarf's conversation as a set of counter steps. The dwarf offers to forge, to
 * talk, or to cancel. Forging fades out and starts the blacksmith mini-game. A result of 1 or 2
 * then plays a short forger-walker scene and draws a random reward. The reward waits in
 * EventParameter.blacksmithGameInventoryItemReward until it is handed over. Most branches end on a
 * dialog line and then jump to case 19, which calls arrangeForgeActors(false) and finishes. Jumps
 * use setCounterAndRun, and the other steps are chained through fadeOut and dispatchers built with
 * this event.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import entity.Entity;

import forge.stage.events.ForgeStageListener;

import app.text.GameHelper;

import modifier.DelayModifier;
import modifier.ModifierAction;

import org.andengine.util.color.Color;

import game.GameContext;
import app.ui.WeightedPool;

public class Event5802 extends EventAbstract {
    // ===========================================================
    // Constants
    // ===========================================================

    public static final String optionForge = GameHelper.getStringResource(R.string.event_s58_5802_option_forge);
    public static final String optionTalk = GameHelper.getStringResource(R.string.event_s58_5802_option_talk);
    public static final String optionCancel = GameHelper.getStringResource(R.string.event_s58_5802_option_cancel);

    // ===========================================================
    // Fields
    // ===========================================================

    public Direction savedDirection;

    // ===========================================================
    // Constructors
    // ===========================================================

    public Event5802() {
        super(SceneType.STAGE);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    /** The event always runs, as the other s58 events; the tree lost this one's. */
    @Override
    public final boolean runEvent() {
        return true;
    }

    /** The event runs after the usual transition, as the other s58 talk events (EventQuest00505/00506); the tree lost this one's. */
    @Override
    public final boolean needsTransition() {
        return true;
    }

    // ===========================================================
    // Methods for/from Superclass/Interfaces
    // ===========================================================

    /**
     * @see {@link EventAbstract#onStart(String)}
     */
    @Override
    public final void onStart(final String name) {
        // nothing yet
    }

    /**
     * @see {@link EventAbstract#onEventRun(int, String)}
     */
    @Override
    public final void onEventRun(final int counter, final String data) {
        final GameContext game = GameContext.instance;

        final ForgeStageAssets stage = (ForgeStageAssets) game.stageAssets;
        final ActorAbstract dwarf = stage.forger;
        final GridWalker walker = game.walkingStage;

        switch (counter) {
            case 1:
                dwarf.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // hide Steampunk Character
                final Entity steampunk = stage.forgerWalker;

                // The forger walker is hidden and the footsteps stopped only if it still has
                // entity modifiers running. Otherwise it is left as it is.
                if (steampunk.getEntityModifierCount() > 0) {
                    steampunk.clearEntityModifiers();
                    stage.forgerWalker.setVisible(false);

                    stage.footstepsSound.stop();
                }

                dwarf.standWaiting(dwarf.getTalkFacing());

                // If a reward is still stored, the menu is skipped. Case 32 says a line, and case
                // 33 jumps to 15 to try handing the reward over again.
                if (EventParameter.instance.blacksmithGameInventoryItemReward != null) {
                    this.setCounterAndRun(32, null);
                } else {
                    this.showRandomText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog2A,
                            R.string.event_s58_5802_dialog2B, R.string.event_s58_5802_dialog2C);
                    this.fadeOut(false);
                }
                break;

            case 3:
                dwarf.standFacing(dwarf.getTalkFacing());
                // The choice comes back as the data string for case 4.
                this.positionMessageBox(Event5802.optionForge, Event5802.optionTalk, Event5802.optionCancel);
                break;

            case 4:
                // Forge advances to case 5, Talk jumps to 28, and Cancel jumps to 30. Text
                // matching none of them does nothing. data must not be null, since equals is
                // called on it.
                if (data.equals(Event5802.optionForge)) {
                    this.advanceEvent(null);
                } else if (data.equals(Event5802.optionTalk)) {
                    this.setCounterAndRun(28, null);
                } else if (data.equals(optionCancel)) {
                    this.setCounterAndRun(30, null);
                }
                break;

            case 5:
                dwarf.standWaiting(dwarf.getTalkFacing());

                // Case 7 sets this flag as the game starts. While it stays true, choosing Forge
                // again leads to case 26's line instead of the game.
                final boolean isForgingDoneForToday = QuestFlagManager.QuestFlagBooleanType.BLACKSMITH_GAME_IsMiniGameDoneToday.getValue();

                if (isForgingDoneForToday == false) {
                    this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog5);
                    this.fadeOut(true);
                } else {
                    this.setCounterAndRun(26, null);
                }
                break;

            case 6:
                dwarf.standFacing(dwarf.getTalkFacing());

                final Color fadeColor = Color.b;

                // The fade uses Color.b over 1.15, and the dispatcher built with this event
                // follows it.
                game.stageHud.fadeWithCallback(1.15f, true, fadeColor, new CallbackDispatcher(5, this, null));
                break;

            case 7:
                game.stageHud.startMiniGame(MiniGameType.BLACKSMITH_GAME_PERSISTENT, null, null);
                // The flag is set right after startMiniGame is called, not when the game ends.
                QuestFlagManager.QuestFlagBooleanType.BLACKSMITH_GAME_IsMiniGameDoneToday.setValue(true);
                break;

            case 8:
                // results 1 and 2 earn a reward
                final int rewardLevel = QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue();

                // Any other result, such as 0 or 3, jumps to case 24's line and skips both the
                // forger scene and the reward draw.
                if ((rewardLevel == 1) || (rewardLevel == 2)) {
                    dwarf.setVisible(false);

                    // The facing is saved before the walker is turned down, so case 11 can put it
                    // back.
                    this.savedDirection = walker.facing;
                    walker.setFacing(Direction.DOWN, true);

                    stage.forgerWalker.setVisible(true);
                    stage.forgerWalker.playWalkAnimation(Direction.DOWN, 1);
                    stage.forgerWalker.addModifier(new ModifierAction(new DelayModifier(0.315f, new ForgeStageListener(stage,
                            0)), -1));
                } else {
                    this.setCounterAndRun(24, null);
                }
                break;

            case 9:
                // A pause of 2 before the next fade.
                this.runAfterDelay(2, new CallbackDispatcher(5, this, null));
                break;

            case 10:
                GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 11:
                walker.setFacing(savedDirection, true);

                stage.forgerWalker.setVisible(false);
                // The forger walker is hidden and its modifiers cleared, which ends the modifier
                // added in case 8. arrangeForgeActors(true) here pairs with the false passed in
                // case 19.
                stage.forgerWalker.clearModifiers();

                stage.footstepsSound.stop();
                stage.arrangeForgeActors(true);

                dwarf.setVisible(true);
                dwarf.standFacing(dwarf.getTalkFacing());

                this.runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;

            case 12:
                // Uses the same 1.15 duration and Color.b as the fades in cases 6 and 10.
                GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 13:
                dwarf.standWaiting(dwarf.getTalkFacing());
                final int bonus = QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue();

                // On the path from case 8 the result is 1 or 2: 2 picks dialog13A and 1 picks 13B.
                this.appendText(ActorType.DWARF_FORGER, (bonus == 2) ? R.string.event_s58_5802_dialog13A
                        : R.string.event_s58_5802_dialog13B);

                this.fadeOut(false);
                break;

            case 14:
                final EventParameter eventParam = EventParameter.instance;

                // setup to give rewards
                final int reward = QuestFlagManager.QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue();

                // A result of 0 or below clears any stored reward. When reached from case 8, the
                // result is 1 or 2.
                if (reward <= 0) {
                    eventParam.blacksmithGameInventoryItemReward = null;
                } else {
                    // Result 1 uses only the seven gems at weight 15 each, 105 in total. Result 2
                    // adds the fire stone at 15 and five stones at 5 each, for a total of 145, so
                    // each of those five has a third of a gem's weight.
                    final WeightedPool pool = new WeightedPool();
                    pool.add(15, InventoryType.ITEM_GM_Agate);
                    pool.add(15, InventoryType.ITEM_GM_Garnet);
                    pool.add(15, InventoryType.ITEM_GM_Jasper);
                    pool.add(15, InventoryType.ITEM_GM_Sapphire);
                    pool.add(15, InventoryType.ITEM_GM_Turquoise);
                    pool.add(15, InventoryType.ITEM_GM_Opal);
                    pool.add(15, InventoryType.ITEM_GM_Zircon);

                    if (reward == 2) {
                        pool.add(15, InventoryType.ITEM_IN_FireStone);
                        pool.add(5, InventoryType.ITEM_IN_WaterStone1);
                        pool.add(5, InventoryType.ITEM_IN_EarthStone1);
                        pool.add(5, InventoryType.ITEM_IN_AirStone1);
                        pool.add(5, InventoryType.ITEM_IN_DarkStone1);
                        pool.add(5, InventoryType.ITEM_IN_LightStone1);
                    }

                    // If pick returns null, no item is built and the stored field stays as it was.
                    final InventoryType selectedReward = (InventoryType) pool.pick();

                    if (selectedReward != null) {
                        // Only result 2 with a GEM-category item gives 2, for example 2 Agate.
                        // Every other draw gives 1.
                        final int itemQuantity = ((reward == 2)
                                && (selectedReward.inventoryCategory == InventoryCategory.GEM)) ? 2 : 1;
                        eventParam.blacksmithGameInventoryItemReward = new InventoryItem(selectedReward,
                                itemQuantity);
                    }
                }

                this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog14);
                this.fadeOut(true);
                break;

            case 15:
                dwarf.standFacing(dwarf.getTalkFacing());

                // If the reward does not fit, case 20 shows the dwarf's bubble and case 21 a line,
                // and case 22 jumps to 19. The reward stays stored, so case 2 offers it again next
                // time.
                if (InventoryParameter.instance.canFitInInventory(
                        EventParameter.instance.blacksmithGameInventoryItemReward)) {
                    walker.lunge(walker.facing, 10, new CallbackDispatcher(5, this, null));
                } else {
                    this.setCounterAndRun(20, null);
                }
                break;

            case 16:
                // The item is added before it is shown. The stored field is cleared right after
                // showItemsGivenChain is called, so the same reward is not handed over twice.
                InventoryParameter.instance.addToInventory(EventParameter.instance.blacksmithGameInventoryItemReward);

                // The icon repeats Integer.MAX_VALUE times, so in practice it keeps showing until
                // case 17 hides it.
                walker.statusIcon.showRepeated(Integer.MAX_VALUE, null);
                this.showItemsGivenChain(new InventoryItem[]{EventParameter.instance.blacksmithGameInventoryItemReward},
                        0, new CallbackDispatcher(5, this, null));
                EventParameter.instance.blacksmithGameInventoryItemReward = null;
                break;

            case 17:
                walker.statusIcon.setVisible(false);
                // The recoil of 10 goes opposite to the facing used for case 15's lunge of 10.
                walker.recoil(walker.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
                break;

            case 18:
                dwarf.standWaiting(dwarf.getTalkFacing());
                this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog18);
                this.fadeOut(true);
                break;

            case 19:
                // The common end reached by cases 22, 25, 27, 29 and 31, and after case 18's line.
                stage.arrangeForgeActors(false);
                this.finishEvent();
                break;

            case 20:
                dwarf.actionBubble.showOnce(new CallbackDispatcher(5, this, null));
                break;

            case 21:
                dwarf.standWaiting(dwarf.getTalkFacing());
                this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog21);
                this.fadeOut(true);
                break;

            case 22:
                this.setCounterAndRun(19, null);
                break;

            case 24:
                dwarf.standWaiting(dwarf.getTalkFacing());
                this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog24);
                this.fadeOut(true);
                break;

            case 25:
                this.setCounterAndRun(19, null);
                break;

            case 26:
                dwarf.standWaiting(dwarf.getTalkFacing());
                this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog26);
                this.fadeOut(true);
                break;

            case 27:
                this.setCounterAndRun(19, null);
                break;

            case 28:
                String eventName = null;

                // Only an active quest entry 4 hands the talk to EventQuest00509. In that case
                // this event calls runEventByName and does not call finishEvent itself.
                final boolean isQuestActive = EventParameter.instance.questStatusList.get(4).isQuestActive();
                if (isQuestActive) {
                    eventName = EventQuest00509.class.getName();
                }

                // no quest event to run, so the dwarf just talks
                if (eventName == null) {
                    dwarf.standWaiting(dwarf.getTalkFacing());
                    this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog28);
                    this.fadeOut(true);
                    // return here and break below both leave the method, since nothing follows the
                    // switch.
                    return;
                }
                game.runEventByName(1, eventName, null);
                break;

            case 29:
                this.setCounterAndRun(19, null);
                break;

            case 30:
                dwarf.standWaiting(dwarf.getTalkFacing());
                this.showRandomText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog30A, R.string.event_s58_5802_dialog30B,
                        R.string.event_s58_5802_dialog30C);
                this.fadeOut(true);
                break;

            case 31:
                this.setCounterAndRun(19, null);
                break;

            case 32:
                // No standWaiting is needed here, because case 2 already set it before jumping.
                this.appendText(ActorType.DWARF_FORGER, R.string.event_s58_5802_dialog32);
                this.fadeOut(true);
                break;

            case 33:
                // Returns to case 15 to check again whether the stored reward fits.
                this.setCounterAndRun(15, null);
                break;
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
