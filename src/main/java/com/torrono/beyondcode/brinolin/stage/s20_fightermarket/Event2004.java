/*
 * Drives the fighter inquirer conversation as a numbered step machine. Each call to onEventRun
 * handles one step and then does one of three things: moves on with advanceEvent, jumps with
 * setCounterAndRun, or leaves the next step to a CallbackDispatcher handed to an animation or
 * delay. The integer quest flag FIGHTER_INQUIRER_QuestStatus is read on every call and picks the
 * branch at step 2. It is written at steps 7, 25 and 32, so the same event plays as a first
 * meeting, a reminder or a request menu. Values chosen in one step live in instance fields and are
 * read by later steps, so the steps must run in order from step 1. A request has the player pick a
 * dungeon on an inventory screen, pick a price tier and pay, and then stores the dungeon and tier.
 * A side branch opens or clears the inquirer's chest.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s18_market.MarketStageAssets;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

import java.util.ArrayList;

/**
 * Event #2004 - Fighter Inquirer
 */
public class Event2004 extends EventAbstract {
    public Event2004() {
        super(SceneType.STAGE);
    }
    
    @Override
    public final String getClassName() { return this.getClass().getName(); }
    @Override
    public final boolean runEvent() { return true; }
    @Override
    public final boolean needsTransition() { return true; }
    @Override
    public final void onStart(final String optionIndex) { }
    
    /**
     * Labels for the tier menu, rebuilt at step 15 for the chosen dungeon. Step 16 finds the
     * player's pick by matching text against these entries, so index i here pairs with prices[i].
     */
    public String[] options;
    /**
     * Gold cost for each entry of options at the same index. Entry 3 is the decline choice and
     * keeps the default 0.
     */
    public int[] prices;
    /**
     * These menu labels are resolved once when the class loads. The branch steps recognise the
     * player's pick by comparing optionSelected to them with equals, so each label must equal the
     * text the message box hands back.
     */
    public static final String optionMakeRequest = GameHelper.getStringResource(R.string.event_s20_2004_option_make_request);
    public static final String optionCheckChest = GameHelper.getStringResource(R.string.event_s20_2004_option_check_chest);
    public static final String optionEmptyChest = GameHelper.getStringResource(R.string.event_s20_2004_option_empty_chest);
    public static final String optionYes = GameHelper.getStringResource(R.string.event_s20_2004_option_yes1);
    public static final String optionNo = GameHelper.getStringResource(R.string.event_s20_2004_option_no1);
    public static final String optionNoAlt = GameHelper.getStringResource(R.string.event_s20_2004_option_no2);
    /**
     * Integer.MIN_VALUE marks that no tier is picked yet. Step 16 sets 0 to 3, and step 25 stores
     * the value plus one as the quest status.
     */
    public int selectedOption = Integer.MIN_VALUE;
    
    /**
     * Set at step 1 from the stage being loaded and read at step 3 to choose between two opening
     * lines.
     */
    public boolean isFighterMarket;
    /**
     * The inquirer on the current stage, taken at step 1 from one of two asset classes; every
     * later step animates it.
     */
    public ActorAbstract actor;
    
    /**
     * Handles one step per call. optionSelected is read only at the steps that follow a message
     * box: 9, 16, 35, 38 and 43.
     */
    @Override
    public final void onEventRun(final int eventStep, final String optionSelected) {
        final GridWalker player = GameContext.instance.walkingStage;
        final QuestFlagManager.QuestFlagIntegerType fighterInquirerQuestStatus = QuestFlagManager.QuestFlagIntegerType.FIGHTER_INQUIRER_QuestStatus;
        // Read fresh on each call, so a status written in one step is what the next step sees.
        // Within one call the value stays as it was on entry.
        final int quest = fighterInquirerQuestStatus.getValue();
        switch (eventStep) {
            case 1:
                // The same event serves the fighter market and the market stage, whose assets keep
                // the inquirer in differently named fields.
                if(StageParameter.instance.stageToLoad == StageType.FIGHTER_MARKET) {
                    isFighterMarket = true;
                    actor = ((FighterMarketStageAssets) GameContext.instance.stageAssets).inquirer;
                } else if(StageParameter.instance.stageToLoad == StageType.MARKET) {
                    isFighterMarket = false;
                    actor = ((MarketStageAssets) GameContext.instance.stageAssets).fighterInquirerActor;
                }
                // No advance call follows here; step 2 depends on the CallbackDispatcher passed to
                // the action.
                actor.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                break;
            case 2:
                actor.standWaiting(actor.getTalkFacing());
                // Routing by quest status. The unset value goes to the first meeting at step 3,
                // and 0 or 4 go to the greeting and menu at step 32. Any other value, such as the
                // 1 to 3 written at step 25, goes to the reminder at step 30.
                if(quest == Integer.MIN_VALUE) {
                    advanceEvent(null);
                } else if((quest == 0) || (quest == 4)) {
                    setCounterAndRun(32, null);
                } else {
                    setCounterAndRun(30, null);
                }
                break;
            case 3:
                appendText(ActorType.FIGHTER_INQUIRER, ((isFighterMarket)? R.string.event_s20_2004_dialog3A : R.string.event_s20_2004_dialog3B));
                fadeOut(false);
                break;
            case 4:
                actor.standFacing(actor.getTalkFacing());
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s20_2004_dialog4);
                fadeOut(false);
                break;
            case 5:
                actor.standWaiting(actor.getTalkFacing());
                player.setFacing(player.facing, true);
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog5A,
                        R.string.event_s20_2004_dialog5B, R.string.event_s20_2004_dialog5C);
                fadeOut(false);
                break;
            case 6:
                actor.standFacing(actor.getTalkFacing());
                player.playActionAnimation(player.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s20_2004_dialog6);
                fadeOut(false);
                break;
            case 7:
                // Status 0 is set before the player answers, so the next talk skips the
                // introduction and goes to step 32 even if the request is declined now.
                fighterInquirerQuestStatus.setValue(0);
                actor.standWaiting(actor.getTalkFacing());
                player.setFacing(player.facing, true);
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog7A,
                        R.string.event_s20_2004_dialog7B);
                fadeOut(false);
                break;
            case 8:
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(optionYes, optionNo);
                break;
            case 9:
                // Yes continues to dungeon selection at step 10; any other answer goes to the
                // farewell at step 28.
                if(optionSelected.equals(optionYes))
                    advanceEvent(null);
                else
                    setCounterAndRun(28, null);
                break;
            case 10:
                actor.standWaiting(actor.getTalkFacing());
                player.setFacing(player.facing, true);
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog10);
                fadeOut(true);
                break;
            case 11:
                actor.playWalkAnimation(actor.getTalkFacing(), 0);
                // The dungeon chosen on this screen is read back from InventoryParameter at step
                // 12.
                GameContext.instance.stageHud.openInventory(InventoryCallerType.STAGE_FIGHTER_INQUIRER_MAPSELECT);
                break;
            case 12:
                // A null selection means the screen was left without choosing, which ends in the
                // farewell.
                if(InventoryParameter.instance.selectedDungeonType != null)
                    advanceEvent(null);
                else
                    setCounterAndRun(28, null);
                break;
            case 13:
                actor.playWalkAnimation(actor.getTalkFacing(), 1);
                runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
                break;
            case 14:
                actor.standWaiting(actor.getTalkFacing());
                // The dialog resource is a format string that receives the chosen dungeon's name.
                appendText(ActorType.FIGHTER_INQUIRER, String.format(GameHelper.getStringResource(
                        R.string.event_s20_2004_dialog14), InventoryParameter.instance.selectedDungeonType.getDungeonName()));
                fadeOut(false);
                break;
            case 15:
                actor.playWalkAnimation(actor.getTalkFacing(), 0);
                final DungeonType dungeonType = InventoryParameter.instance.selectedDungeonType;
                options = new String[4];
                prices = new int[options.length];
                // Tier prices are the base price, twice it and four times it, each rounded up
                // before the int cast. For example, a base of 12.3 gives 13, 25 and 50.
                prices[0] = (int)Math.ceil(dungeonType.getFighterInquirerPrice());
                this.options[0] = String.format(GameHelper.getStringResource(R.string.event_s20_2004_option_easy),
                        EffectHelper.formatLong(Integer.valueOf(prices[0])));
                prices[1] = (int)Math.ceil(dungeonType.getFighterInquirerPrice() * 2.0f);
                this.options[1] = String.format(GameHelper.getStringResource(R.string.event_s20_2004_option_medium),
                        CommonUtils.formatWithCommas(Long.valueOf(prices[1])));
                prices[2] = (int)Math.ceil(dungeonType.getFighterInquirerPrice() * 4.0f);
                this.options[2] = String.format(GameHelper.getStringResource(R.string.event_s20_2004_option_hard),
                        CommonUtils.formatWithCommas(Long.valueOf(prices[2])));
                // The fourth entry declines the offer; prices[3] is never set and stays 0.
                options[3] = optionNoAlt;
                positionMessageBox(this.options);
                break;
            case 16:
                selectedOption = Integer.MIN_VALUE;
                // The loop stops at the first entry whose text equals the answer, leaving
                // selectedOption at that index.
                for(int i = 0; ((i < options.length) && (selectedOption == Integer.MIN_VALUE)); i++) {
                    if(options[i].equals(optionSelected))
                        selectedOption = i;
                }
                // Index 3 is the decline entry from step 15 and leads to the farewell. Otherwise a
                // price above the current gold goes to step 26, while a price equal to the gold is
                // accepted: 50 gold pays for a 50 tier.
                if(selectedOption == 3) // The last option
                    setCounterAndRun(28, null);
                else if(prices[selectedOption] > GeneralParameter.instance.getGoldAmount())
                    setCounterAndRun(26, null);
                else
                    advanceEvent(null);
                break;
            case 17:
                setTextBoxVisible(false);
                actor.playWalkAnimation(actor.getTalkFacing(), 1);
                runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
                break;
            case 18:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog18);
                fadeOut(true);
                break;
            case 19:
                actor.standFacing(actor.getTalkFacing());
                // Step 20 depends on the dispatcher passed with the recoil, and step 20 itself
                // only advances to step 21.
                player.recoil(player.facing, 10.0f, new CallbackDispatcher(5, this, null));
                break;
            case 20:
                advanceEvent(null);
                break;
            case 21:
                player.statusIcon.setIconFrame(Integer.MAX_VALUE, null);
                // The tier price is deducted from the player's gold, then giveItemOfType is called
                // with the GOLD type and the same amount. No advance call is made in this step.
                GeneralParameter.instance.spendGold(prices[selectedOption]);
                giveItemOfType(InventoryType.GOLD, prices[selectedOption], true);
                break;
            case 22:
                player.statusIcon.setVisible(false);
                // The player moves 10.0 in the direction opposite to its facing, and the next step
                // depends on the dispatcher given to the move.
                player.moveInDirection(player.facing.getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
                break;
            case 23:
                actor.playWalkAnimation(actor.getTalkFacing(), 1);
                runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
                break;
            case 24:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog24);
                fadeOut(true);
                break;
            case 25:
                // The chosen dungeon is copied into a shared event parameter that outlives this
                // event instance.
                EventParameter.instance.FIGHTER_INQUIRER_SelectedDungeonType = InventoryParameter.instance.selectedDungeonType;
                // Tiers 0, 1 and 2 become status 1, 2 and 3, which step 2 routes to the reminder
                // at step 30 on the next talk.
                fighterInquirerQuestStatus.setValue(selectedOption + 1);
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 26:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog26);
                fadeOut(false);
                break;
            case 27:
                // After the not-enough-gold line, the flow returns to the main menu at step 33
                // instead of ending.
                setCounterAndRun(33, null);
                break;
            case 28:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog28);
                fadeOut(true);
                break;
            case 29:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 30:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog30A, R.string.event_s20_2004_dialog30B);
                fadeOut(true);
                break;
            case 31:
                actor.standFacing(actor.getTalkFacing());
                finishEvent();
                break;
            case 32:
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog32A);
                // Status 4 adds two more lines and is reset to 0, so the extra text plays once.
                // The local quest value still holds 4 until the next call.
                if(quest == 4) {
                    appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog32B, R.string.event_s20_2004_dialog32C);
                    fighterInquirerQuestStatus.setValue(0);
                }
                fadeOut(false);
                break;
            case 33:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog33);
                fadeOut(false);
                break;
            case 34:
                actor.standFacing(actor.getTalkFacing());
                // The check-chest choice appears only when the chest holds at least one item,
                // giving either two or three choices.
                if(isChestEmpty())
                    positionMessageBox(optionMakeRequest, optionNoAlt);
                else
                    positionMessageBox(optionMakeRequest, optionCheckChest, optionNoAlt);
                break;
            case 35:
                if(optionSelected.equals(optionMakeRequest))
                    advanceEvent(null);
                else if(optionSelected.equals(optionCheckChest))
                    setCounterAndRun(44, null);
                else if(optionSelected.equals(optionNoAlt))
                    setCounterAndRun(28, null);
                break;
            case 36:
                actor.standWaiting(actor.getTalkFacing());
                // A non-empty chest brings a warning and then the chest menu at step 37. An empty
                // chest skips straight to dungeon selection at step 10.
                if(!isChestEmpty()) {
                    appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog36);
                    fadeOut(false);
                } else
                    setCounterAndRun(10, null);
                break;
            case 37:
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(optionCheckChest, optionEmptyChest, optionNo);
                break;
            case 38:
                if(optionSelected.equals(optionCheckChest))
                    advanceEvent(null);
                else if(optionSelected.equals(optionEmptyChest))
                    setCounterAndRun(41, null);
                else if(optionSelected.equals(optionNo))
                    setCounterAndRun(28, null);
                break;
            case 39:
                setTextBoxVisible(false);
                // Step 40 re-checks the chest after this screen.
                GameContext.instance.stageHud.openInventory(InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST);
                break;
            case 40:
                // If the chest is now empty, the request goes on at step 10; if items remain, the
                // warning at step 36 plays again.
                if(isChestEmpty())
                    setCounterAndRun(10, null);
                else
                    setCounterAndRun(36, null);
                break;
            case 41:
                actor.standWaiting(actor.getTalkFacing());
                appendText(ActorType.FIGHTER_INQUIRER, R.string.event_s20_2004_dialog41);
                fadeOut(false);
                break;
            case 42:
                actor.standFacing(actor.getTalkFacing());
                positionMessageBox(optionYes, optionNoAlt);
                break;
            case 43:
                if(optionSelected.equals(optionYes)) {
                    // Yes discards every item in the stored inquirer item list and continues the
                    // request at step 10. The other answer returns to the menu at step 33.
                    GeneralParameter.instance.fighterInquirerInventoryItems.clear();
                    setCounterAndRun(10, null);
                } else if(optionSelected.equals(optionNoAlt))
                    setCounterAndRun(33, null);
                break;
            case 44:
                setTextBoxVisible(false);
                // Opens the same chest screen as step 39, but reached from the main menu, so step
                // 45 returns to the menu at step 33 without re-checking the chest.
                GameContext.instance.stageHud.openInventory(InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST);
                break;
            case 45:
                setCounterAndRun(33, null);
                break;
        }
    }
    
    /**
     * Returns false as soon as one non-null slot is found. A null list, an empty list or a list of
     * only null slots counts as empty. The method is static and reads the chest through
     * InventoryParameter, so it needs no event instance.
     */
    public static boolean isChestEmpty() {
        final ArrayList<InventoryItem> items = InventoryParameter.instance.getItemsForScreen(
                InventoryScreenType.FIGHTER_INQUIRER_CHEST, InventoryCallerType.STAGE_FIGHTER_INQUIRER_OPENCHEST);
        if(items != null) {
            for(InventoryItem item : items) {
                if(item != null)
                    return false;
            }
        }
        return true;
    }
}
