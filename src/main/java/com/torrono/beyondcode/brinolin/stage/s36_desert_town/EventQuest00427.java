/*
 * Runs the conversation with the desert man 04 actor for the quest at list index 3, whose required
 * items define a payment. At stage 14, cases 2 to 11 play a dialog and case 12 moves the quest to
 * stage 15. At any other stage, case 2 jumps straight to the payment offer at case 13. Case 13
 * sets optionIndex from the player's gold and held count of item 1, case 14 offers the matching
 * choices and case 15 reads the chosen text. Cases 16 to 22 then take the payment and move the
 * quest to stage 16, while declining ends at case 24 and being unable to pay ends at case 26.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import dialog.ActorMoveCallback;
import app.dialog.DelayedCallback;
import app.dialog.QuestHelper;
import app.callback.StageActorScript;
import app.zalnoBex.ZalnoBexQuestStage;
import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

public class EventQuest00427 extends EventAbstract {

    /**
     * The option texts are resolved once, when the class loads; case 15 compares the chosen text
     * against these same strings with equals.
     */
    public final static String yesOption1Text = GameHelper.getStringResource(R.string.event_s36_q00427_option_yes1);
    public final static String yesOption2Text = GameHelper.getStringResource(R.string.event_s36_q00427_option_yes2);
    public final static String noOptionText = GameHelper.getStringResource(R.string.event_s36_q00427_option_no);

    public final QuestStatus questStatus;
    public final InventoryItem[] inventoryItems;
    /**
     * A value of 0 means the player can afford neither payment. A value of 1 means they can afford
     * only the gold amount of item 0. A value of 2 means they hold enough of item 1 and have the
     * gold of item 2. It is set in case 13.
     */
    public int optionIndex = 0;
    /**
     * Holds the option text chosen in case 15; cases 17 and 18 read it.
     */
    public String selectedOption;

    public EventQuest00427() {
        super(SceneType.STAGE);
        EventParameter eventParameter = EventParameter.instance;
        questStatus = eventParameter.questStatusList.get(3);
        // The required items are used by index: items 0 and 2 are amounts compared with the
        // player's gold, and item 1 is an item whose count and name are checked and shown.
        inventoryItems = questStatus.getRequiredItems();
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String argText) { }

    @Override
    public final void onEventRun(int counter, String argText) {
        GameContext context = GameContext.instance;
        ZalnoBexQuestStage currentStage = (ZalnoBexQuestStage) context.stageAssets.mapLayer;
        ActorAbstract desertMan04Actor = currentStage.desertMan04Actor;
        WalkingStage walkingStage = context.walkingStage;

        switch (counter) {
            case 1:
                if (desertMan04Actor.actionBubble == null) // Set up the action bubble if the actor has none yet
                    desertMan04Actor.attachActionBubble(context.getGame());
                desertMan04Actor.pauseWander();
                desertMan04Actor.startTalk(new CallbackDispatcher(5, this, null));
                break;

            case 2:
                // Only stage 14 hears the full conversation; any other stage goes through
                // setCounterAndRun straight to the payment offer at case 13.
                if (questStatus.getQuestStage() != 14) {
                    setCounterAndRun(13, null);
                    break;
                }
                // Cases 2 to 11 alternate speakers. On the player's lines the actor stands facing
                // and the player plays an action animation; on the actor's lines the actor waits
                // and the player holds their facing.
                desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                walkingStage.playActionAnimation(walkingStage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00427_dialog2);
                fadeOut(false);
                break;

            case 3:
                desertMan04Actor.standWaiting(desertMan04Actor.getTalkFacing());
                walkingStage.setFacing(walkingStage.facing, true);
                appendText(R.string.event_s36_q00427_actor, R.string.event_s36_q00427_dialog3);
                fadeOut(false);
                break;

            case 4:
                desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                walkingStage.playActionAnimation(walkingStage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00427_dialog4A, R.string.event_s36_q00427_dialog4B);
                fadeOut(false);
                break;

            case 5:
                desertMan04Actor.standWaiting(desertMan04Actor.getTalkFacing());
                walkingStage.setFacing(walkingStage.facing, true);
                appendText(R.string.event_s36_q00427_actor, R.string.event_s36_q00427_dialog5A,  R.string.event_s36_q00427_dialog5B, R.string.event_s36_q00427_dialog5C);
                fadeOut(false);
                break;

            case 6:
                desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                walkingStage.playActionAnimation(walkingStage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00427_dialog6);
                fadeOut(false);
                break;

            case 7:
                desertMan04Actor.standWaiting(desertMan04Actor.getTalkFacing());
                walkingStage.setFacing(walkingStage.facing, true);
                appendText(R.string.event_s36_q00427_actor, R.string.event_s36_q00427_dialog7);
                fadeOut(false);
                break;

            case 8:
                // A MAX_VALUE count keeps the bubble running under a silent message line until
                // case 9 hides it.
                desertMan04Actor.actionBubble.playCounted(Integer.MAX_VALUE, null);
                desertMan04Actor.playWalkAnimation(Direction.DOWN, 0);
                appendText(R.string.event_s36_q00427_actor, R.string.event_message_silent);
                fadeOut(false);
                break;

            case 9:
                desertMan04Actor.actionBubble.setVisible(false);
                desertMan04Actor.standWaiting(desertMan04Actor.getTalkFacing());
                // Dialog 9A shows item 0's amount through formatLong, and 9D shows item 1's amount
                // with commas followed by its name.
                appendText(R.string.event_s36_q00427_actor,
                        String.format(GameHelper.getStringResource(R.string.event_s36_q00427_dialog9A), EffectHelper.formatLong(inventoryItems[0].getAmount())),
                        R.string.event_s36_q00427_dialog9B, R.string.event_s36_q00427_dialog9C,
                        String.format(GameHelper.getStringResource(R.string.event_s36_q00427_dialog9D),
                                CommonUtils.formatWithCommas(Long.valueOf(inventoryItems[1].getAmount())),
                                inventoryItems[1].getItemName(true)));
                fadeOut(false);
                break;

            case 10:
                desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                walkingStage.playActionAnimation(walkingStage.facing);
                appendText(ActorType.CHAR_SELF, R.string.event_s36_q00427_dialog10);
                fadeOut(false);
                break;

            case 11:
                desertMan04Actor.standWaiting(desertMan04Actor.getTalkFacing());
                walkingStage.setFacing(walkingStage.facing, true);
                appendText(R.string.event_s36_q00427_actor, R.string.event_s36_q00427_dialog11);
                fadeOut(true);
                break;

            case 12:
                desertMan04Actor.standFacing(Direction.LEFT);
                // Ends the stage-14 talk without taking any payment; the next talk, at stage 15,
                // goes straight to case 13.
                questStatus.advanceStage(15);
                finishEvent();
                break;

            case 13:
                desertMan04Actor.standWaiting(desertMan04Actor.getTalkFacing());
                InventoryParameter inventoryParameter = InventoryParameter.instance;
                // Item 1 counts as held when the inventory value for its type is at least its
                // amount. Example: item 0 costs 3000 and item 2 costs 1000. Holding 12 of the 10
                // needed with 5000 gold gives optionIndex 2. Holding only 5 gives 1 with 5000 gold
                // and 0 with 2000. Holding enough of item 1 but having less gold than item 2 gives
                // 0 without checking item 0.
                if (GameUtils.getInventoryParameterValue(inventoryItems[1], inventoryParameter,
                        Integer.MIN_VALUE, Integer.MIN_VALUE) >= inventoryItems[1].getAmount()) {
                    optionIndex = GeneralParameter.instance.getGoldAmount() >= inventoryItems[2].getAmount() ? 2 : 0;
                } else
                    optionIndex = GeneralParameter.instance.getGoldAmount() >= inventoryItems[0].getAmount() ? 1 : 0;
                appendText(R.string.event_s36_q00427_actor,
                        R.string.event_s36_q00427_dialog13A, String.format(GameHelper.getStringResource(R.string.event_s36_q00427_dialog13B), EffectHelper.formatLong(inventoryItems[0].getAmount())),
                        String.format(GameHelper.getStringResource(R.string.event_s36_q00427_dialog13C),
                                CommonUtils.formatWithCommas(Long.valueOf(inventoryItems[1].getAmount())),
                                inventoryItems[1].getItemName(true),
                                CommonUtils.formatWithCommas(Long.valueOf(inventoryItems[2].getAmount()))));
                if (optionIndex > 0)
                    appendText(R.string.event_s36_q00427_actor, R.string.event_s36_q00427_dialog13D);
                fadeOut(false);
                break;

            case 14:
                if (optionIndex == 0) {
                    // With nothing affordable, case 25 explains and case 26 ends the event.
                    setCounterAndRun(25, null);
                    break;
                }
                if (optionIndex == 1) {
                    desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                    // At option 1, only the gold payment of item 0 is offered.
                    positionMessageBox(yesOption2Text, noOptionText);
                } else if (optionIndex == 2) {
                    desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                    // At option 2, the item-plus-gold choice is always offered, and the pure gold
                    // choice is offered too when gold also covers item 0.
                    if (GeneralParameter.instance.getGoldAmount() >= inventoryItems[0].getAmount())
                        positionMessageBox(yesOption1Text, yesOption2Text, noOptionText);
                    else
                        positionMessageBox(yesOption1Text, noOptionText);
                }
                break;

            case 15:
                // argText carries the chosen option text. Any text other than the two yes options,
                // including the no option, leads to the decline at case 23.
                if (!argText.equals(yesOption1Text) && !argText.equals(yesOption2Text)) {
                    setCounterAndRun(23, null);
                    break;
                }
                selectedOption = argText;
                appendText(R.string.event_s36_q00427_actor,
                        QuestHelper.getActorText(desertMan04Actor, R.string.event_s36_q00427_dialog15));
                fadeOut(true);
                break;

            case 16:
                desertMan04Actor.standFacing(desertMan04Actor.getTalkFacing());
                walkingStage.lunge(walkingStage.facing, 20, new CallbackDispatcher(5, this, null));
                break;

            case 17:
                walkingStage.statusIcon.playCounted(Integer.MAX_VALUE, null);
                // Item 1 is taken from the sack only when option 2 and the item-plus-gold text
                // were chosen; otherwise advanceEvent moves on to case 18.
                if (optionIndex == 2 && selectedOption.equals(yesOption1Text)) {
                    InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, inventoryItems[1].getType(), Integer.MIN_VALUE, inventoryItems[1].getAmount());
                    giveItems(inventoryItems[1], false);
                } else
                    advanceEvent(null);
                break;

            case 18:
                InventoryItem turnInItem;
                // Example: option 1, or the yes2 text, pays item 0's gold. Option 2 with the yes1
                // text pays item 2's gold after item 1 was taken in case 17.
                if (optionIndex == 1 || selectedOption.equals(yesOption2Text))
                    turnInItem = inventoryItems[0];
                else
                    turnInItem = inventoryItems[2];
                // Gold is deducted before giveItems is called with true, whereas case 17 called it
                // with false for item 1.
                GeneralParameter.instance.spendGold(turnInItem.getAmount());
                giveItems(turnInItem, true);
                break;

            case 19:
                walkingStage.statusIcon.setVisible(false);
                // The player recoils opposite their facing by the same 20 pixels they lunged in
                // case 16.
                walkingStage.recoil(walkingStage.facing.getOpposite(), 20, new CallbackDispatcher(5, this, null));
                break;

            case 20:
                appendText(R.string.event_s36_q00427_actor,
                        QuestHelper.getActorText(desertMan04Actor, R.string.event_s36_q00427_dialog20A),
                        String.format(GameHelper.getStringResource(R.string.event_s36_q00427_dialog20B), EffectHelper.formatLong(5)));
                fadeOut(true);
                break;

            case 21:
                // When the player faces LEFT, the actor first moves up to the y from getStepY(UP),
                // then 80 and 140 pixels right of his start x. Any other facing turns the player
                // RIGHT, and the actor walks straight right along his row. Each path gets its own
                // callback with a different number.
                if (walkingStage.facing == Direction.LEFT) {
                    MovePath event23MovePathLeft = new MovePath(4);
                    event23MovePathLeft.addPoint(desertMan04Actor.x, desertMan04Actor.y);
                    event23MovePathLeft.addPoint(desertMan04Actor.x, desertMan04Actor.getStepY(Direction.UP));
                    event23MovePathLeft.addPoint(desertMan04Actor.x + 80, desertMan04Actor.getStepY(Direction.UP));
                    event23MovePathLeft.addPoint(desertMan04Actor.x + 140, desertMan04Actor.getStepY(Direction.UP));
                    desertMan04Actor.followPath(event23MovePathLeft, new ActorMoveCallback(walkingStage, 2));
                } else {
                    walkingStage.setFacing(Direction.RIGHT, true);
                    MovePath event23MovePathRight = new MovePath(3);
                    event23MovePathRight.addPoint(desertMan04Actor.x, desertMan04Actor.y);
                    event23MovePathRight.addPoint(desertMan04Actor.x + 80, desertMan04Actor.y);
                    event23MovePathRight.addPoint(desertMan04Actor.x + 140, desertMan04Actor.y);
                    desertMan04Actor.followPath(event23MovePathRight, new StageActorScript(walkingStage, 1));
                }
                bounceEffect(new DelayedCallback(this, desertMan04Actor, walkingStage, 8));
                break;

            case 22:
                // Stage 16 is reached only through a payment, and the bridge wait counter is reset
                // to 0 at the same time.
                questStatus.advanceStage(16);
                QuestFlagManager.QuestFlagIntegerType.QUEST004_BridgeWaitCounter.setValue(0);
                finishEvent();
                break;

            case 23:
                // This is the decline branch: dialog 23 plays, then case 24 turns the actor left
                // and ends the event without changing the quest.
                appendText(R.string.event_s36_q00427_actor,
                        QuestHelper.getActorText(desertMan04Actor, R.string.event_s36_q00427_dialog23));
                fadeOut(true);
                break;

            case 24:
                desertMan04Actor.standFacing(Direction.LEFT);
                finishEvent();
                break;

            case 25:
                // This is the unaffordable branch, reached from case 14; like the decline, it
                // leaves the quest stage unchanged.
                appendText(R.string.event_s36_q00427_actor,
                        QuestHelper.getActorText(desertMan04Actor, R.string.event_s36_q00427_dialog25));
                fadeOut(true);
                break;

            case 26:
                desertMan04Actor.standFacing(Direction.LEFT);
                finishEvent();
                break;
        }
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
