/*
 * Scripts the talk with the wandering tribesman for quest 83 as a numbered step machine.
 * onEventRun receives the current step number and the last menu answer. It picks one of four
 * branches from the quest status: not yet accepted, accepted with no reward pending, accepted with
 * the reward pending, or completed. It then runs that one step. The step moves on through fadeOut,
 * advanceEvent, a CallbackDispatcher handed to an animation, or a jump with setCounterAndRun,
 * until finishEvent ends it. answeredCorrectly, tradeCount and tradePrice carry values between
 * steps, and needsTransition turns answeredCorrectly into quest activation.
 */
package com.torrono.beyondcode.brinolin.stage.s13_clearing;

import app.dialog.QuestHelper;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Locale;

public class EventQuest08302 extends EventAbstract
{
    //region Fields
    public static final String answerYes = GameHelper.getStringResource(R.string.event_s13_q08301_answer_yes);
    /**
     * The answer labels, answerYes above and the four below, are resolved once when the class
     * loads. The same constants are shown in the menus and compared against the answer argument,
     * so a menu label and its comparison use the same text.
     */
    public static final String answerNo = GameHelper.getStringResource(R.string.event_s13_q08301_answer_no);
    public static final String answerFinish = GameHelper.getStringResource(R.string.event_s13_q08301_answer_finish);
    public static final String answerWait = GameHelper.getStringResource(R.string.event_s13_q08301_answer_wait);
    public static final String answerTradeYes = GameHelper.getStringResource(R.string.event_s13_q08301_answer_trade_yes);
    public static final String answerTradeNo = GameHelper.getStringResource(R.string.event_s13_q08301_answer_trade_no);
    /**
     * Set only when the player picks answerYes in the offer steps. needsTransition reads it to
     * decide whether the quest becomes active.
     */
    public boolean answeredCorrectly = false;
    /**
     * Holds Integer.MIN_VALUE until trading step 2 counts the spears. Steps 3, 8 and 9 then reuse
     * that count.
     */
    public int tradeCount = Integer.MIN_VALUE;
    /**
     * Gold paid for the whole lot of counted spears, computed together with tradeCount in trading
     * step 2.
     */
    public int tradePrice;
    //endregion

    public EventQuest08302()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        // Reports the runtime class of the instance rather than a fixed literal.
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        // Always allows the event to start. Which dialog plays is decided later, in onEventRun,
        // from the quest status.
        return true;
    }

    @Override
    public final void onStart(String answer)
    {
    }

    @Override
    public final void onEventRun(int dialog, String answer)
    {
        final GameContext c = GameContext.instance;
        final WalkingStage s = c.walkingStage;
        // Finds the quest-083 asset by its class name and casts it. That asset assigns
        // tribesmanActor only when it attaches outside the NIGHT time slot.
        final PersistentClearingQuest083 q = (PersistentClearingQuest083) c.stageAssets.findPersistentAsset(PersistentClearingQuest083.class.getName());
        final ActorAbstract tribesman = q.tribesmanActor;

        // Entry 83 of questStatusList selects the branch. The branch is chosen once per call, so a
        // status change made inside a step only affects which branch the next step takes.
        final QuestStatus status = EventParameter.instance.questStatusList.get(83);
        // Not accepted yet. Stage 0 plays the full first meeting, and any other stage plays the
        // short re-offer under default.
        if (!status.isQuestActive() && !status.isQuestCompleted())
        {
            switch (status.getQuestStage())
            {
                case 0:
                    switch (dialog)
                    {
                        // Every branch opens the same way: wandering is paused and startTalk gets
                        // a CallbackDispatcher, so step 2 follows from that callback rather than
                        // from a fade.
                        case 1:
                            tribesman.pauseWander();
                            tribesman.startTalk(new CallbackDispatcher(5, this, null));
                            break;
                        case 2:
                            // Steps 2 to 7 alternate the player's lines (even steps) and the
                            // warrior's lines (odd steps). Each is preceded by the EffectHelper
                            // call that turns the two speakers for that speaker.
                            EffectHelper.setDirectionAndRefresh(s.facing, tribesman, s);

                            appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_A_dialog2);
                            fadeOut(false);
                            break;
                        case 3:
                            EffectHelper.setDirectionAndRefreshActor(s, s.facing, true, tribesman);

                            appendText(ActorType.TRIBES_WARRIOR,
                                    R.string.event_s13_q08301_A_dialog3A,
                                    R.string.event_s13_q08301_A_dialog3B);
                            fadeOut(false);
                            break;
                        case 4:
                            EffectHelper.setDirectionAndRefresh(s.facing, tribesman, s);
                            appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_A_dialog4);
                            fadeOut(false);
                            break;
                        case 5:
                            EffectHelper.setDirectionAndRefreshActor(s, s.facing, true, tribesman);
                            appendText(ActorType.TRIBES_WARRIOR,
                                    R.string.event_s13_q08301_A_dialog5A,
                                    R.string.event_s13_q08301_A_dialog5B,
                                    R.string.event_s13_q08301_A_dialog5C);
                            fadeOut(false);
                            break;
                        case 6:
                            EffectHelper.setDirectionAndRefresh(s.facing, tribesman, s);
                            appendText(ActorType.CHAR_SELF,
                                    R.string.event_s13_q08301_A_dialog6A,
                                    R.string.event_s13_q08301_A_dialog6B,
                                    R.string.event_s13_q08301_A_dialog6C);
                            fadeOut(false);
                            break;
                        case 7:
                            EffectHelper.setDirectionAndRefreshActor(s, s.facing, true, tribesman);
                            appendText(ActorType.TRIBES_WARRIOR,
                                    R.string.event_s13_q08301_A_dialog7A,
                                    R.string.event_s13_q08301_A_dialog7B,
                                    R.string.event_s13_q08301_A_dialog7C);
                            fadeOut(false);
                            break;
                        case 8:
                            // The action animation and a status icon with a repeat count of
                            // Integer.MAX_VALUE run during this line. Step 9 resets the facing
                            // with setFacing and passes the icon to showAndRefreshActor with
                            // false.
                            s.playActionAnimation(s.facing);
                            s.statusIcon.playWithListener(Integer.MAX_VALUE, null);
                            tribesman.standFacing(tribesman.getTalkFacing());
                            appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_A_dialog8);
                            fadeOut(false);
                            break;
                        case 9:
                            s.setFacing(s.facing, true);
                            EffectHelper.showAndRefreshActor(s.statusIcon, false, tribesman);
                            appendText(ActorType.TRIBES_WARRIOR,
                                    R.string.event_s13_q08301_A_dialog9A,
                                    R.string.event_s13_q08301_A_dialog9B,
                                    R.string.event_s13_q08301_A_dialog9C);
                            fadeOut(false);
                            break;
                        case 10:
                            tribesman.standFacing(tribesman.getTalkFacing());
                            // Offers answerYes and answerNo. The choice arrives as the answer
                            // argument of step 11.
                            positionMessageBox(answerYes, answerNo);
                            break;
                        case 11:
                            // QuestHelper.matchesAnswer decides acceptance, and only a match sets
                            // answeredCorrectly. Either reply then leads to step 12, which
                            // restarts wandering and finishes the event.
                            if (QuestHelper.matchesAnswer(tribesman, answer, answerYes))
                            {
                                answeredCorrectly = true;
                                appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_A_dialog11A);
                            }
                            else
                            {
                                appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_A_dialog11B);
                            }

                            fadeOut(true);
                            break;
                        case 12:
                            tribesman.standFacing(tribesman.getTalkFacing());
                            tribesman.resumeWander(true);
                            finishEvent();
                            break;
                    }
                    break;
                // Any stage other than 0 while not accepted. Steps 1 to 5 here mirror steps 1 and
                // 9 to 12 of the first meeting: talk start, warrior lines, yes/no offer, answer
                // check, finish.
                default:
                    if (dialog == 1)
                    {
                        tribesman.pauseWander();
                        tribesman.startTalk(new CallbackDispatcher(5, this, null));
                        break;
                    }
                    else if (dialog == 2)
                    {
                        tribesman.standWaiting(tribesman.getTalkFacing());
                        tribesman.actionBubble.playEnd();
                        appendText(ActorType.TRIBES_WARRIOR,
                                R.string.event_s13_q08301_B_dialog2A,
                                R.string.event_s13_q08301_B_dialog2B);
                        fadeOut(false);
                        break;
                    }
                    else if (dialog == 3)
                    {
                        EffectHelper.showAndRefreshFacing(tribesman.actionBubble, false, tribesman);
                        positionMessageBox(answerYes, answerNo);
                        break;
                    }
                    else if (dialog == 4)
                    {
                        // Same acceptance rule as step 11 of the first meeting: only a matching
                        // answerYes sets answeredCorrectly.
                        if (QuestHelper.matchesAnswer(tribesman, answer, answerYes))
                        {
                            answeredCorrectly = true;
                            appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_B_dialog4A);
                        }
                        else
                        {
                            appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_B_dialog4B);
                        }

                        fadeOut(true);
                        break;
                    }
                    else if (dialog == 5)
                    {
                        tribesman.standFacing(tribesman.getTalkFacing());
                        tribesman.resumeWander(true);
                        finishEvent();
                        break;
                    }
            }
        }
        else if ((status.isQuestActive() && !status.isQuestCompleted() && !status.isWaitingRewardInventoryItem()))
        {
            // Accepted with no reward pending. Steps 5 to 14 play the hand-in and reward, 15 and
            // 16 park the reward, and 17 to 19 are the not-ready exchange. f is the player's
            // facing at this call, so step 7's recoil toward f.getOpposite() goes back the way
            // step 5 lunged if the facing has not changed in between.
            final Direction f = s.facing;
            switch (dialog)
            {
                case 1:
                    tribesman.pauseWander();
                    tribesman.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_C_dialog1);
                    fadeOut(false);
                    break;
                case 3:
                    tribesman.standFacing(tribesman.getTalkFacing());
                    // hasRequiredItems decides whether the Finish/Wait menu appears at all.
                    // Without the items the script jumps straight to the player's not-ready line
                    // at step 17, then the warrior's reply at 18 and the end at 19.
                    if (EventParameter.instance.questStatusList.get(83).hasRequiredItems())
                    {
                        positionMessageBox(answerFinish, answerWait);
                    }
                    else
                    {
                        setCounterAndRun(17, null);
                    }
                    break;
                case 4:
                    // Only an exact answerFinish continues to the hand-in. answerWait, or any
                    // other answer, jumps to step 17.
                    if (answer.equals(answerFinish))
                    {
                        s.playActionAnimation(f);
                        appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_C_dialog4);
                        fadeOut(true);
                    }
                    else
                    {
                        setCounterAndRun(17, null);
                    }
                    break;
                case 5:
                    // Steps 5, 7, 9, 10, 11 and 12 are continued by the CallbackDispatcher given
                    // to a motion or display chain, not by fadeOut.
                    s.lunge(f, 20.0F, new CallbackDispatcher(5, this, null));
                    break;
                case 6:
                    s.setFacing(f, true);
                    s.statusIcon.playCounted(Integer.MAX_VALUE, null);
                    EventParameter.instance.questStatusList.get(83).tryTurnInItems(true, false);
                    // Only the first entry of getRequiredItems is passed to giveItem, so the array
                    // must hold at least one item. This runs right after tryTurnInItems(true,
                    // false).
                    InventoryItem[] requiredItems = status.getRequiredItems();
                    giveItem(requiredItems[0], true);
                    break;
                case 7:
                    s.statusIcon.setVisible(false);
                    s.recoil(f.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));
                    break;
                case 8:
                    EffectHelper.showAndRefreshActor(s.statusIcon, false, tribesman);
                    tribesman.actionBubble.playDelayed(Integer.MAX_VALUE, null);
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_C_dialog8A,
                            R.string.event_s13_q08301_C_dialog8B);
                    fadeOut(true);
                    break;
                case 9:
                    tribesman.actionBubble.setVisible(false);
                    // tryTurnInItems(false, true) picks the path. True lets the tribesman step
                    // forward and hand over rewards in steps 10 to 14. False jumps to step 15, and
                    // step 16 then calls markWaitingReward before ending the event.
                    if (EventParameter.instance.questStatusList.get(83).tryTurnInItems(false, true))
                    {
                        tribesman.advanceToward(tribesman.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
                    }
                    else
                    {
                        setCounterAndRun(15, null);
                    }
                    break;
                case 10:
                    s.statusIcon.playCounted(Integer.MAX_VALUE, null);
                    showItemsGivenChain(status.getRewardItems(), 0, new CallbackDispatcher(
                            5, this, null));
                    break;
                case 11:
                    // Combination rewards are optional. With null reward types, discovery and
                    // display are skipped and advanceEvent moves straight to step 12.
                    if (status.getRewardTypes() != null)
                    {
                        GeneralParameter.current.discoverCombinations(status.getRewardTypes());
                        showCombinationsObtained(status.getRewardTypes(), 0, new CallbackDispatcher(
                                5, this, null));
                    }
                    else
                    {
                        advanceEvent(null);
                    }
                    break;
                case 12:
                    // setVisibleAndGetOpposite receives the status icon with false, and its
                    // returned direction is the one retreatFrom moves the tribesman along.
                    tribesman.retreatFrom(EffectHelper.setVisibleAndGetOpposite(
                            s.statusIcon, false, tribesman), 20.0F, new CallbackDispatcher(
                            5, this, null));
                    break;
                case 13:
                    s.playActionAnimation(f);
                    appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_C_dialog13);
                    fadeOut(true);
                    break;
                case 14:
                    s.setFacing(f, true);
                    tribesman.resumeWander(true);
                    // finish(true) is applied before finishEvent. The trading branch is reached
                    // only once the status reports the quest completed.
                    EventParameter.instance.questStatusList.get(83).finish(true);
                    finishEvent();
                    break;
                case 15:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_C_dialog15A,
                            R.string.event_s13_q08301_C_dialog15B);
                    fadeOut(true);
                    break;
                case 16:
                    EffectHelper.refreshAndSetFlag(tribesman, true);
                    EventParameter.instance.questStatusList.get(83).markWaitingReward();
                    finishEvent();
                    break;
                case 17:
                    s.playActionAnimation(f);
                    appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_C_dialog17);
                    fadeOut(false);
                    break;
                case 18:
                    EffectHelper.setDirectionAndRefreshActor(s, s.facing, true, tribesman);
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_C_dialog18);
                    fadeOut(true);
                    break;
                case 19:
                    tribesman.standFacing(tribesman.getTalkFacing());
                    tribesman.resumeWander(true);
                    finishEvent();
                    break;
            }
        }
        else if (status.isQuestActive() && !status.isQuestCompleted() && status.isWaitingRewardInventoryItem())
        {
            // Accepted with the reward pending. Steps 3 to 10 repeat steps 9 to 16 of the branch
            // above, offset by six. For example, the jump to 9 matches the jump to 15 there, so a
            // failed tryTurnInItems parks the reward again.
            switch (dialog)
            {
                case 1:
                    tribesman.pauseWander();
                    tribesman.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    tribesman.actionBubble.playDelayed(Integer.MAX_VALUE, null);
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_D_dialog2);
                    fadeOut(true);
                    break;
                case 3:
                    tribesman.actionBubble.setVisible(false);
                    if (EventParameter.instance.questStatusList.get(83).tryTurnInItems(false, true))
                    {
                        tribesman.advanceToward(tribesman.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
                    }
                    else
                    {
                        setCounterAndRun(9, null);
                    }
                    break;
                case 4:
                    s.statusIcon.playCounted(Integer.MAX_VALUE, null);
                    showItemsGivenChain(status.getRewardItems(), 0, new CallbackDispatcher(
                            5, this, null));
                    break;
                case 5:
                    if (status.getRewardTypes() != null)
                    {
                        GeneralParameter.current.discoverCombinations(status.getRewardTypes());
                        showCombinationsObtained(status.getRewardTypes(), 0, new CallbackDispatcher(
                                5, this, null));
                    }
                    else
                    {
                        advanceEvent(null);
                    }
                    break;
                case 6:
                    tribesman.retreatFrom(EffectHelper.setVisibleAndGetOpposite(
                            s.statusIcon, false, tribesman), 20.0F,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    s.playActionAnimation(s.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s13_q08301_C_dialog13);
                    fadeOut(true);
                    break;
                case 8:
                    s.setFacing(s.facing, true);
                    tribesman.resumeWander(true);
                    EventParameter.instance.questStatusList.get(83).finish(true);
                    finishEvent();
                    break;
                case 9:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_C_dialog15A,
                            R.string.event_s13_q08301_C_dialog15B);
                    fadeOut(true);
                    break;
                case 10:
                    EffectHelper.refreshAndSetFlag(tribesman, true);
                    EventParameter.instance.questStatusList.get(83).markWaitingReward();
                    finishEvent();
                    break;
            }
        }
        else
        {
            //region Trading
            switch (dialog)
            {
                // Reached only once the quest is completed, because the three tests above cover
                // every other combination of active and completed. Here the tribesman takes all of
                // the player's tribe spears for gold.
                case 1:
                    tribesman.pauseWander();
                    tribesman.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    // The price is twice the gold item price per spear, rounded up once for the
                    // whole lot. With a price of 7.25 and 3 spears, 7.25 × 2 × 3 = 43.5, which
                    // becomes 44. With no spears the price is 0 and the script jumps to step 13.
                    tradeCount = InventoryParameter.instance.countItems(
                            InventoryType.ITEM_WP_TribeSpear, Integer.MIN_VALUE,
                            Integer.MIN_VALUE);
                    tradePrice = (int) Math.ceil(InventoryType.ITEM_WP_TribeSpear
                            .getItemPrice(CurrencyType.GOLD) * 2.0F * tradeCount);
                    if (tradeCount > 0)
                    {
                        advanceEvent(null);
                    }
                    else
                    {
                        setCounterAndRun(13, null);
                    }
                    break;
                case 3:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    // Locale.ENGLISH fixes how the count and price digits are formatted, whatever
                    // locale the device uses.
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_E_dialog3A,
                            String.format(Locale.ENGLISH, GameHelper.getStringResource(
                                    R.string.event_s13_q08301_E_dialog3B), tradeCount, tradePrice));
                    fadeOut(false);
                    break;
                case 4:
                    tribesman.standFacing(tribesman.getTalkFacing());
                    positionMessageBox(answerTradeYes, answerTradeNo);
                    break;
                case 5:
                    // Only an exact answerTradeYes proceeds to the sale. Any other answer jumps to
                    // step 11, whose lines lead to the end at step 12.
                    if (answer.equals(answerTradeYes))
                    {
                        advanceEvent(null);
                    }
                    else
                    {
                        setCounterAndRun(11, null);
                    }
                    break;
                case 6:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_E_dialog6);
                    fadeOut(true);
                    break;
                case 7:
                    tribesman.advanceToward(tribesman.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
                    break;
                case 8:
                    s.statusIcon.playCounted(Integer.MAX_VALUE, null);
                    // The spears are handed over as a single InventoryItem of tradeCount. Step 9
                    // removes that count from the SACK screen and books tradePrice as income.
                    giveItem(new InventoryItem(InventoryType.ITEM_WP_TribeSpear, tradeCount), true);
                    break;
                case 9:
                    // The gold display, the spear removal and addIncome all use the tradeCount and
                    // tradePrice fixed in step 2. If the inventory changed since then, these
                    // amounts are not recounted.
                    showItemsGivenChain(new InventoryItem[]{new InventoryItem(InventoryType.GOLD,
                            tradePrice)}, 0, new CallbackDispatcher(5,
                            this, null));
                    InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK,
                            InventoryType.ITEM_WP_TribeSpear, Integer.MIN_VALUE, tradeCount);
                    GeneralParameter.current.addIncome(tradePrice, null);
                    break;
                case 10:
                    tribesman.retreatFrom(EffectHelper.setVisibleAndGetOpposite(
                            s.statusIcon, false, tribesman), 20.0F, new CallbackDispatcher(
                            5, this, null));
                    break;
                case 11:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    appendText(ActorType.TRIBES_WARRIOR, R.string.event_s13_q08301_E_dialog11A,
                            R.string.event_s13_q08301_E_dialog11B);
                    fadeOut(true);
                    break;
                case 12:
                    tribesman.standFacing(tribesman.getTalkFacing());
                    tribesman.resumeWander(true);
                    finishEvent();
                    break;
                case 13:
                    tribesman.standWaiting(tribesman.getTalkFacing());
                    // showRandomText receives groups of alternative lines. The first group reuses
                    // the 11A and 11B lines of the declined-trade reply.
                    showRandomText(ActorType.TRIBES_WARRIOR,
                            new Integer[]{
                                    R.string.event_s13_q08301_E_dialog13A,
                                    R.string.event_s13_q08301_E_dialog11A,
                                    R.string.event_s13_q08301_E_dialog11B
                            },
                            new Integer[]{
                                    R.string.event_s13_q08301_E_dialog13B,
                                    R.string.event_s13_q08301_E_dialog13C
                            },
                            R.string.event_s13_q08301_E_dialog13D,
                            new Integer[]{
                                    R.string.event_s13_q08301_E_dialog13E,
                                    R.string.event_s13_q08301_E_dialog13F
                            });
                    fadeOut(true);
                    break;
                case 14:
                    tribesman.standFacing(tribesman.getTalkFacing());
                    tribesman.resumeWander(true);
                    finishEvent();
                    break;
            }
            //endregion
        }
    }

    /**
     * Each call advances quest 83's stage by one whatever the answer, and activates the quest
     * first only when answeredCorrectly is set. If this runs after a declined first meeting, stage
     * 0 becomes 1 and the next talk takes the short re-offer path.
     */
    @Override
    public final boolean needsTransition()
    {
        if (answeredCorrectly)
        {
            EventParameter.instance.questStatusList.get(83).setActive(true);
        }

        EventParameter.instance.questStatusList.get(83).advanceStage(1);

        return true;
    }
}
