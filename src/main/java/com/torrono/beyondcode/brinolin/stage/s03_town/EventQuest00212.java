/*
 * Runs the talk with the elderWoman01 actor for quest entry 75, one step per call to onEventRun:
 * the counter picks the step and param carries the player's menu choice. On every step the quest
 * flags are read again to choose a script. These are a first offer, a repeat offer, a delivery
 * followed by a reward while the requirement is not done, a reward only once it is done, and
 * random chatter after completion. In the delivery script the player walks up, hands over the
 * first requested item and walks back, and then the woman walks up with the rewards. A yes answer
 * is held in answeredYes until needsTransition writes it to the quest.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;
import app.event.TownStageSetup;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00212 extends EventAbstract {
    /**
     * All four answer strings are read once, at class initialization; step 4 of the delivery
     * script compares param with answerFinish using equals, so the menu must return exactly these
     * strings.
     */
    public final static String answerYes = GameHelper.getStringResource(R.string.event_s03_q00212_answer_yes);
    public final static String answerNo = GameHelper.getStringResource(R.string.event_s03_q00212_answer_no);
    public final static String answerFinish = GameHelper.getStringResource(R.string.event_s03_q00212_answer_finish);
    public final static String answerWait = GameHelper.getStringResource(R.string.event_s03_q00212_answer_wait);

    /**
     * Read at construction from quest entry 75. questItems holds the entry's requested items; only
     * index 0 is used, in the offer texts and in giveItem, so it must hold at least one item.
     * rewardItems and questItemTypes are handed out after the delivery, and questItemTypes may be
     * null.
     */
    public final InventoryItem[] questItems = EventParameter.instance.questStatusList.get(75).getRequestedItems();
    public final InventoryItem[] rewardItems = EventParameter.instance.questStatusList.get(75).getRewardItems();
    public final InventoryType[] questItemTypes = EventParameter.instance.questStatusList.get(75).getRewardTypes();

    /**
     * Set only in the answer step of the two offer scripts; needsTransition reads it.
     */
    public boolean answeredYes = false;

    public EventQuest00212() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return this.getClass().getName(); }

    @Override public final boolean runEvent() { return true; }

    /**
     * A yes marks entry 75 accepted. The talk count is set to 1 after every run, accepted or not,
     * so any later offer uses the short repeat script. Always returns true.
     */
    @Override public final boolean needsTransition() {
        if (answeredYes)
            EventParameter.instance.questStatusList.get(75).setAccepted(true);

        EventParameter.instance.questStatusList.get(75).setTalkCount(1);
        return true;
    }

    @Override public final void onStart(final String param) { /* no actions needed */ }

    @Override
    public final void onEventRun(final int counter, final String param) {
        // String resource ids used as speaker labels. actor1Name is used in the offer lines and in
        // delivery steps 2 and 18; actor2Name is used in the reaction, fallback, reward-done and
        // chatter lines.
        final Integer actor2Name = R.string.event_s03_q00212_actor2;
        final Integer actor1Name = R.string.event_s03_q00212_actor1;
        final WalkingStage currentStage = GameContext.instance.walkingStage;
        // The cast requires the current map layer to be a TownStageSetup; the stage and actor are
        // fetched again on every step.
        final ActorAbstract elderWoman01 = ((TownStageSetup) GameContext.instance.stageAssets.mapLayer).elderWoman01;

        // Script choice: not accepted and not completed means an offer; accepted and not completed
        // splits on isRequirementDone; completed, the only state left, goes to the chatter script.
        if (!EventParameter.instance.questStatusList.get(75).isAccepted()
                && !EventParameter.instance.questStatusList.get(75).isCompleted()) {
            // The talk count is 0 only until the first talk finishes, since needsTransition raises
            // it to 1 every time.
            if (EventParameter.instance.questStatusList.get(75).getTalkCount() == 0) {
                // she hasn't mentioned the quest yet
                switch (counter) {
                    case 1:
                        // Step 1 of every script pauses the woman's wandering and starts the talk
                        // animation with a callback on this event; the lines begin at step 2.
                        elderWoman01.pauseWander();
                        elderWoman01.startTalk(new CallbackDispatcher(5, this, null));
                        break;
                    case 2:
                        currentStage.turnPlayer(currentStage.facing);

                        this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00212_A_dialog2);
                        this.fadeOut(false);
                        break;
                    case 3:
                        EffectHelper.faceActor(
                                currentStage, currentStage.facing, true, elderWoman01);
                        elderWoman01.actionBubble.showThinking();
                        this.appendText(actor1Name,
                                R.string.event_s03_q00212_A_dialog3A,
                                R.string.event_s03_q00212_A_dialog3B);
                        this.fadeOut(false);
                        break;
                    case 4:
                        elderWoman01.standWaiting(elderWoman01.getTalkFacing());
                        elderWoman01.actionBubble.setVisible(false);
                        // Fills in the name of the first requested item via getItemName(true);
                        // with an empty requested array this index fails.
                        this.appendText(actor1Name,
                                String.format(GameHelper.getStringResource(
                                        R.string.event_s03_q00212_A_dialog4),
                                        this.questItems[0].getItemName(true)));
                        this.fadeOut(false);
                        break;
                    case 5:
                        elderWoman01.standFacing(elderWoman01.getTalkFacing());

                        this.positionMessageBox(answerYes, answerNo);

                        break;
                    case 6:
                        // Only the flag is set here; needsTransition records the acceptance
                        // afterwards.
                        if (QuestHelper.isAnswer(elderWoman01, param, answerYes)) {
                            this.answeredYes = true;

                            this.appendText(actor1Name,
                                    R.string.event_s03_q00212_A_dialog6A,
                                    R.string.event_s03_q00212_A_dialog6B);
                        } else
                            this.appendText(actor1Name,
                                    R.string.event_s03_q00212_A_dialog6C,
                                    R.string.event_s03_q00212_A_dialog6D);

                        this.fadeOut(true);
                        break;
                    case 7:
                        elderWoman01.standFacing(elderWoman01.getTalkFacing());
                        elderWoman01.resumeWander(true);

                        this.finishEvent();
                        break;
                }
            } else {
                // Repeat offer: the thinking bubble and a reminder naming the first requested
                // item, then the same yes/no choice in five steps.
                switch (counter) {
                    case 1:
                        elderWoman01.pauseWander();
                        elderWoman01.startTalk(new CallbackDispatcher(5, this, null));
                        break;
                    case 2:
                        elderWoman01.standWaiting(elderWoman01.getTalkFacing());
                        elderWoman01.actionBubble.showThinking();

                        this.appendText(actor1Name,
                                R.string.event_s03_q00212_B_dialog2A,
                                String.format(GameHelper.getStringResource(
                                        R.string.event_s03_q00212_B_dialog2B),
                                        this.questItems[0].getItemName(true)));
                        this.fadeOut(false);
                        break;
                    case 3:
                        // Hides the thinking bubble from step 2 before the choice is shown.
                        EffectHelper.hideBubble(elderWoman01.actionBubble, false, elderWoman01);

                        this.positionMessageBox(answerYes, answerNo);
                        break;
                    case 4:
                        if (QuestHelper.isAnswer(elderWoman01, param, answerYes)) {
                            this.answeredYes = true;

                            this.appendText(actor1Name, R.string.event_s03_q00212_B_dialog4A,
                                    R.string.event_s03_q00212_B_dialog4B);
                        } else
                            this.appendText(actor1Name, R.string.event_s03_q00212_B_dialog4C,
                                    R.string.event_s03_q00212_B_dialog4D);

                        this.fadeOut(true);
                        break;
                    case 5:
                        elderWoman01.standFacing(elderWoman01.getTalkFacing());
                        elderWoman01.resumeWander(true);

                        this.finishEvent();
                        break;
                }
            }
        } else if (EventParameter.instance.questStatusList.get(75).isAccepted()
                && !EventParameter.instance.questStatusList.get(75).isCompleted()
                && !EventParameter.instance.questStatusList.get(75).isRequirementDone()) {
            // Accepted, requirement not done: the delivery script. Steps 17 to 19 are the exit for
            // a player who is not ready or who picks wait; they sit above step 4 in the switch,
            // but only the numbers decide the order.
            final String safeAnswerFinish = answerFinish;

            // prepare quest reward items
            final InventoryItem[] giftItems = this.questItems;
            final InventoryItem[] questReward = this.rewardItems;
            final InventoryType[] questItemTypes = this.questItemTypes;

            switch (counter) {
                case 1:
                    elderWoman01.pauseWander();
                    elderWoman01.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    elderWoman01.standWaiting(elderWoman01.getTalkFacing());

                    this.appendText(actor1Name,
                            String.format(GameHelper.getStringResource(
                                    R.string.event_s03_q00212_C_dialog2),
                                    this.questItems[0].getItemName(true)));
                    this.fadeOut(false);
                    break;
                case 3:
                    elderWoman01.standFacing(elderWoman01.getTalkFacing());

                    // When isDeliveryReady is false, the script jumps to step 17 without the
                    // choice, and the break keeps the menu from opening as well.
                    if (!EventParameter.instance.questStatusList.get(75).isDeliveryReady()) {
                        setCounterAndRun(17, null);

                        break;
                    }

                    // Offers finish or wait; step 4 reads the pick from param.
                    this.positionMessageBox(safeAnswerFinish, answerWait);

                    break;
                case 17:
                    currentStage.turnPlayer(currentStage.facing);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00212_C_dialog17);
                    this.fadeOut(false);
                    break;
                case 18:
                    this.appendText(actor1Name, GameUtils.moveAndFaceActor(
                            currentStage, currentStage.facing, true, elderWoman01,
                            R.string.event_s03_q00212_C_dialog18));
                    this.fadeOut(true);
                    break;
                case 19:
                    elderWoman01.standFacing(elderWoman01.getTalkFacing());
                    // This exit writes no quest flag, so the delivery has not happened.
                    elderWoman01.resumeWander(true);

                    this.finishEvent();
                    break;
                case 4:
                    // Only an exact equals match with answerFinish delivers; any other choice,
                    // wait included, goes to step 17. param must be non-null at this step.
                    if (param.equals(safeAnswerFinish)) {
                        currentStage.turnPlayer(currentStage.facing);

                        this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00212_C_dialog4);
                        this.fadeOut(true);
                    } else
                        setCounterAndRun(17, null);
                    break;
                case 5:
                    // The player walks 10 units along the facing with a callback on this event;
                    // step 7 walks back the same 10 units in the opposite direction.
                    currentStage.movePlayer(currentStage.facing, 10f,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 6:
                    currentStage.setPlayerDirection(currentStage.facing, true);
                    currentStage.statusIcon.loopAnimation(Integer.MAX_VALUE, null);

                    // checkItems(true, false) runs first; only giftItems[0] is then passed to
                    // giveItem, so any further requested items are not handed over in this step.
                    EventParameter.instance.questStatusList.get(75).checkItems(true, false);

                    this.giveItem(giftItems[0], true);
                    break;
                case 7:
                    currentStage.statusIcon.setVisible(false);
                    currentStage.movePlayerBack(currentStage.facing.getOpposite(), 10f,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 8:
                    EffectHelper.restoreAfterReward(currentStage.statusIcon, false, elderWoman01);

                    elderWoman01.actionBubble.repeatAnimation(Integer.MAX_VALUE, null);
                    this.appendText(actor2Name, R.string.event_s03_q00212_C_dialog8A,
                            R.string.event_s03_q00212_C_dialog8B);
                    this.fadeOut(true);
                    break;
                case 9:
                    elderWoman01.actionBubble.setVisible(false);
                    // Reward gate. On true the woman walks up, and steps 10 to 14 hand out the
                    // rewards and complete the quest. On false the script jumps to the fallback at
                    // steps 15 and 16, which only marks the entry visited, after the requested
                    // item was already handed over in step 6.
                    if (EventParameter.instance.questStatusList.get(75).checkItems(false, true))
                        elderWoman01.advanceToward(elderWoman01.getTalkFacing(), 10f,
                                new CallbackDispatcher(5, this, null));
                    else
                        setCounterAndRun(15, null);
                    break;
                case 10:
                    currentStage.statusIcon.loopAnimation(Integer.MAX_VALUE, null);
                    this.showItemsGivenChain(questReward, 0,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 11:
                    // With null reward types, advanceEvent(null) skips the combinations; otherwise
                    // they are recorded through GeneralParameter before being shown.
                    if (questItemTypes != null) {
                        GeneralParameter.instance.discoverCombinations(questItemTypes);

                        this.showCombinationsObtained(questItemTypes, 0,
                                new CallbackDispatcher(5, this, null));
                    } else
                        this.advanceEvent(null);
                    break;
                case 12:
                    elderWoman01.retreatFrom(EffectHelper.getStepAwayDirection(currentStage.statusIcon, false, elderWoman01), 10f,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 13:
                    currentStage.turnPlayer(currentStage.facing);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00212_C_dialog13);
                    this.fadeOut(true);
                    break;
                case 14:
                    currentStage.setPlayerDirection(currentStage.facing, true);
                    elderWoman01.resumeWander(true);

                    // Completion sends every later talk to the chatter script.
                    EventParameter.instance.questStatusList.get(75).setCompleted(true);
                    this.finishEvent();
                    break;
                // The fallback line comes from QuestHelper.formatForActor on the woman and the
                // resource id; the entry stays accepted and not completed.
                case 15:
                    this.appendText(actor2Name, QuestHelper.formatForActor(
                            elderWoman01, R.string.event_s03_q00212_C_dialog15));
                    this.fadeOut(true);
                    break;
                case 16:
                    EffectHelper.endTalk(elderWoman01, true);
                    EventParameter.instance.questStatusList.get(75).markVisited();

                    this.finishEvent();
                    break;
            }
        } else if (EventParameter.instance.questStatusList.get(75).isAccepted()
                && !EventParameter.instance.questStatusList.get(75).isCompleted()
                && EventParameter.instance.questStatusList.get(75).isRequirementDone()) {
            // prepare quest reward items
            final InventoryItem[] questReward = this.rewardItems;
            // Requirement already done: no delivery steps. After one line the same gate, reward
            // chain and step-away run as steps 3 to 8, with the fallback at steps 9 and 10.
            final InventoryType[] questItemTypes = this.questItemTypes;

            switch (counter) {
                case 1:
                    elderWoman01.pauseWander();
                    elderWoman01.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    elderWoman01.standWaiting(elderWoman01.getTalkFacing());
                    // The bubble repeats until step 3 hides it, before the gate is checked.
                    elderWoman01.actionBubble.repeatAnimation(Integer.MAX_VALUE, null);

                    this.appendText(actor2Name, R.string.event_s03_q00212_D_dialog2);
                    this.fadeOut(true);
                    break;
                case 3:
                    elderWoman01.actionBubble.setVisible(false); // vanish thought bubble

                    if (EventParameter.instance.questStatusList.get(75).checkItems(false, true))
                        elderWoman01.advanceToward(elderWoman01.getTalkFacing(), 10f,
                                new CallbackDispatcher(5, this, null));
                    else
                        setCounterAndRun(9, null);
                    break;
                case 4:
                    currentStage.statusIcon.loopAnimation(Integer.MAX_VALUE, null);
                    this.showItemsGivenChain(questReward, 0,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 5:
                    if (questItemTypes != null) {
                        GeneralParameter.instance.discoverCombinations(questItemTypes);

                        this.showCombinationsObtained(questItemTypes, 0,
                                new CallbackDispatcher(5, this, null));
                    } else
                        this.advanceEvent(null);
                    break;
                case 6:
                    elderWoman01.retreatFrom(EffectHelper.getStepAwayDirection(currentStage.statusIcon, false, elderWoman01), 10f,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    currentStage.turnPlayer(currentStage.facing);

                    this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00212_D_dialog7);
                    this.fadeOut(true);
                    break;
                case 8:
                    currentStage.setPlayerDirection(currentStage.facing, true);
                    elderWoman01.resumeWander(true);

                    EventParameter.instance.questStatusList.get(75).setCompleted(true);
                    this.finishEvent();
                    break;
                case 9:
                    this.appendText(actor2Name, QuestHelper.formatForActor(
                            elderWoman01, R.string.event_s03_q00212_D_dialog9));
                    this.fadeOut(true);
                    break;
                case 10:
                    EffectHelper.endTalk(elderWoman01, true);
                    EventParameter.instance.questStatusList.get(75).markVisited();

                    this.finishEvent();
                    break;
            }
        } else {
            switch (counter) {
                case 1:
                    elderWoman01.pauseWander();
                    elderWoman01.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    // Completed quest: showRandomText gets a line formatted for the woman, two
                    // single lines and a two-line array as its candidates; this script writes no
                    // quest flag.
                    this.showRandomText(actor2Name,
                            QuestHelper.formatForActor(elderWoman01, R.string.event_s03_q00212_E_dialog2A),
                            R.string.event_s03_q00212_E_dialog2B,
                            R.string.event_s03_q00212_E_dialog2C,
                            new Integer[]{R.string.event_s03_q00212_E_dialog2D,
                                    R.string.event_s03_q00212_E_dialog2E});
                    this.fadeOut(true);
                    break;
                case 3:
                    elderWoman01.standFacing(elderWoman01.getTalkFacing());
                    elderWoman01.resumeWander(true);
                    this.finishEvent();
                    break;
            }
        }
    }
}
