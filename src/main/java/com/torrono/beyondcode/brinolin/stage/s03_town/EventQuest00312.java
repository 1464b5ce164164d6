/*
 * Runs the elder's conversation for quest slot 86 as a numbered step machine. onEventRun is called
 * with a step number and, after a choice box, the chosen button text. It first picks one of four
 * branches from the quest's active, completed and waiting-for-reward flags, then switches on the
 * step. Dialog steps end with fadeOut, while movement and animation steps hand a
 * CallbackDispatcher bound to this event to the call, and setCounterAndRun moves the counter to a
 * later step. A yes answer is kept in answeredYes until needsTransition turns it into an active
 * quest and advances the quest stage.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;
import app.event.TownStageEvents;

public class EventQuest00312 extends EventAbstract {

    // Button choices

    public static final String answerYes = GameHelper.getStringResource(
            R.string.event_s03_q00312_answer_yes);
    public static final String answerNo = GameHelper.getStringResource(
            R.string.event_s03_q00312_answer_no);

    /**
     * Offered only in the active-quest branch when the quest already reports its required items.
     * At step 4 the answer is compared with equals against answerFinish, so answerWait or any
     * other text falls through to the not-ready lines at step 20.
     */
    public static final String answerFinish = GameHelper.getStringResource(
            R.string.event_s03_q00312_answer_finish);
    public static final String answerWait = GameHelper.getStringResource(
            R.string.event_s03_q00312_answer_wait);

    /**
     * Set only when the player picks yes, at the first talk or at a repeat talk; needsTransition
     * reads it to activate the quest. Nothing in this class sets it back to false.
     */
    public boolean answeredYes = false;

    /**
     * Always reports true; the conversation itself is driven step by step through onEventRun.
     */
    @Override
    public final boolean runEvent() {
        return true;
    }

    /**
     * Commits the talk to the quest record. A stored yes sets quest 86 active, and then the quest
     * stage is advanced by one on every call, whichever branch ran. That stage is the value
     * onEventRun compares with 0 to tell a first talk from a repeat one.
     */
    @Override
    public final boolean needsTransition() {
        if (this.answeredYes) {
            // Mark the quest active
            EventParameter.instance.questStatusList.get(86).setActive(true);
        }

        EventParameter.instance.questStatusList.get(86).advanceStage(1);
        return true;
    }

    @Override
    public final void onStart(String data) {
    }

    /**
     * Passes SceneType.STAGE to EventAbstract. The elder and the quest are not stored here; they
     * are looked up again on every step.
     */
    public EventQuest00312() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    /**
     * Because the branch is re-chosen from the quest flags on every call, a flag change between
     * steps would send later step numbers into another branch's switch. For that reason the
     * explicit flag changes here (finish, markWaitingReward) happen only in the last step before
     * finishEvent.
     */
    @Override
    public final void onEventRun(int step, String answer) {
        // Speaker label for the elder's lines; the player's own lines use ActorType.CHAR_SELF
        // instead.
        Integer actorName = R.string.event_s03_q00312_actor;
        // Fetch elder
        WalkingStage stage = GameContext.instance.walkingStage;
        TownStageEvents stageHelper = (TownStageEvents) GameContext.instance.stageAssets.mapLayer;
        ActorAbstract elder = stageHelper.elderman;
        QuestStatus quest = EventParameter.instance.questStatusList.get(86);

        // Quest neither active nor completed
        if ((!quest.isQuestActive() && !quest.isQuestCompleted())) {
            if (quest.getQuestStage() == 0) {
                // First talk with the elder

                switch (step) {
                    // Wandering is paused so the elder stays put during the talk. The next step
                    // waits on the dispatcher handed to startTalk rather than on a fadeOut.
                    case 1: // Stop the elder and start talking
                        elder.pauseWander();

                        elder.startTalk(new CallbackDispatcher(5, this, null));

                        break;
                    case 2:
                        appendText(actorName, GameUtils.faceAndGetDialog(stage,
                                                                    stage.facing,
                                                                    true,
                                                                    elder,
                                                                    R.string.event_s03_q00312_A_dialog2));
                        fadeOut(false);
                        break;

                    case 3:
                        EffectHelper.turnTowardActor(stage.facing, elder, stage);
                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_A_dialog3);
                        fadeOut(false);

                        break;
                    case 4:
                        // The second line is a format string filled with the repel powder's
                        // display name; getItemName(false) is used the same way at steps 5, 6 and
                        // 11.
                        appendText(actorName, GameUtils.faceAndGetDialog(stage,
                                                                    stage.facing,
                                                                    true,
                                                                    elder,
                                                                    R.string.event_s03_q00312_A_dialog4A),
                                   String.format(GameHelper.getStringResource(R.string.event_s03_q00312_A_dialog4B),
                                                 InventoryType.ITEM_EF_RepelPowder.getItemName(false)));
                        fadeOut(false);
                        break;
                    case 5:
                        stage.turnTo(stage.facing);
                        stage.statusIcon.startAnimation();
                        elder.standFacing(elder.getTalkFacing());

                        appendText(ActorType.CHAR_SELF, String.format(GameHelper.getStringResource(R.string.event_s03_q00312_A_dialog5A),
                                                                      InventoryType.ITEM_EF_RepelPowder.getItemName(false)),
                                                                      R.string.event_s03_q00312_A_dialog5B);
                        fadeOut(false);

                        break;
                    case 6:
                        stage.restoreFacing(stage.facing, true);

                        elder.standWaiting(elder.getTalkFacing());
                        appendText(actorName, String.format(GameHelper.getStringResource(R.string.event_s03_q00312_A_dialog6A),
                                                                     InventoryType.ITEM_EF_RepelPowder.getItemName(false)),
                                                                     R.string.event_s03_q00312_A_dialog6B,
                                                                     R.string.event_s03_q00312_A_dialog6C);

                        fadeOut(false);
                        break;

                    case 7:
                        EffectHelper.turnTowardActor(stage.facing, elder, stage);

                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_A_dialog7);
                        fadeOut(true);

                        break;
                    case 8:
                        stage.restoreFacing(stage.facing, true);

                        // No text is shown in this step. The walk animation plays, and the action
                        // bubble's animation carries the dispatcher that leads to step 9.
                        elder.playWalkAnimation(elder.getTalkFacing(), 0);
                        elder.actionBubble.playAnimation(0, new CallbackDispatcher(5, this, null));
                        break;

                    case 9:
                        // Names the three required items. The quest must define at least three,
                        // since indexes 0 to 2 are read and a shorter array would throw.
                        EffectHelper.turnActorToward(stage, stage.facing, true, elder);
                        elder.actionBubble.setVisible(false);

                        appendText(actorName,
                                R.string.event_s03_q00312_A_dialog9A,
                                String.format(GameHelper.getStringResource(R.string.event_s03_q00312_A_dialog9B),
                                              quest.getRequiredItems()[0].getName(false),
                                              quest.getRequiredItems()[1].getName(false),
                                              quest.getRequiredItems()[2].getName(false)));
                        appendText(actorName, R.string.event_s03_q00312_A_dialog9C);
                        fadeOut(false);
                        break;

                    case 10:
                        EffectHelper.turnTowardActor(stage.facing, elder, stage);

                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_A_dialog10);
                        fadeOut(false);
                        break;

                    // The label the player picks here comes back as the answer argument of step
                    // 12.
                    case 11:
                        stage.restoreFacing(stage.facing, true);
                        // Show YES/NO box
                        positionMessageBox(answerYes, answerNo);
                        break;

                    case 12:
                        // matchesAnswer decides whether the reply is yes. Any other reply,
                        // answerNo included, gets the refusal line and leaves answeredYes
                        // unchanged.
                        if (QuestHelper.matchesAnswer(elder, answer, answerYes)) {
                            // Store yes
                            this.answeredYes = true;

                            appendText(actorName, R.string.event_s03_q00312_A_dialog12A);
                        } else {
                            appendText(actorName, R.string.event_s03_q00312_A_dialog12B);
                        }
                        fadeOut(true);
                        break;

                    // Ends the first talk; making the quest active is left to needsTransition.
                    case 13:
                        elder.standFacing(elder.getTalkFacing());

                        // Wander
                        elder.resumeWander(true);

                        finishEvent();
                        break;
                }
            } else {
                // Talked to the elder before

                switch (step) {
                    case 1: // Stop the elder and start talking
                        elder.pauseWander();

                        elder.startTalk(new CallbackDispatcher(5, this, null));

                        break;
                    case 2:
                        // The repeat talk skips the introduction and goes straight to asking
                        // again, after resetting the action bubble's animation.
                        elder.standWaiting(elder.getTalkFacing());

                        elder.actionBubble.resetAnimation();

                        appendText(actorName,
                                R.string.event_s03_q00312_B_dialog2A,
                                R.string.event_s03_q00312_B_dialog2B);
                        fadeOut(false);
                        break;

                    case 3:
                        EffectHelper.alignSprite(elder.actionBubble, false, elder);

                        // Show YES/NO box
                        positionMessageBox(answerYes, answerNo);
                        break;

                    case 4:
                        // A yes lists the same three required items as step 9 of the first talk,
                        // with the same need for at least three entries.
                        if (QuestHelper.matchesAnswer(elder, answer, answerYes)) {
                            this.answeredYes = true;

                            appendText(actorName,
                                       String.format(GameHelper.getStringResource(R.string.event_s03_q00312_B_dialog4A),
                                                     quest.getRequiredItems()[0].getName(false),
                                                     quest.getRequiredItems()[1].getName(false),
                                                     quest.getRequiredItems()[2].getName(false)),
                                    R.string.event_s03_q00312_B_dialog4B);
                        } else {
                            appendText(actorName, R.string.event_s03_q00312_B_dialog4C);
                        }

                        fadeOut(true);
                        break;

                    case 5:
                        elder.standFacing(elder.getTalkFacing());
                        // Wander around
                        elder.resumeWander(true);

                        finishEvent();
                        break;
                }
            }
        }
        // Quest active, not waiting for a reward item
        else if (quest.isQuestActive() && !quest.isQuestCompleted() && !quest.isWaitingRewardInventoryItem()) {
            switch (step) {
                case 1: // Stop the elder and start talking
                    elder.pauseWander();

                    elder.startTalk(new CallbackDispatcher(5, this, null));

                    break;
                case 2:
                    appendText(actorName, QuestHelper.getActorDialog(elder, R.string.event_s03_q00312_C_dialog2));
                    fadeOut(false);
                    break;

                case 3:
                    elder.standFacing(elder.getTalkFacing());
                    // Without the required items the choice box is skipped and the counter jumps
                    // straight to the not-ready lines at step 20.
                    if (EventParameter.instance.questStatusList.get(86).hasRequiredItems()) {
                        // Show finish/wait box
                        positionMessageBox(answerFinish, answerWait);
                    } else {
                        setCounterAndRun(20, null);
                    }
                    break;

                case 4:
                    // answer is the button text from the box opened at step 3 and is compared with
                    // equals, so it must be non-null here. Any text other than answerFinish goes
                    // to step 20.
                    if (answer.equals(answerFinish)) {
                        stage.turnTo(stage.facing);

                        appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_C_dialog4);
                        fadeOut(false);
                    } else {
                        setCounterAndRun(20, null);
                    }
                    break;

                case 5:
                    appendText(actorName, GameUtils.faceAndGetDialog(stage,
                                                                stage.facing,
                                                                true,
                                                                elder,
                                                                R.string.event_s03_q00312_C_dialog5));

                    fadeOut(true);
                    break;

                case 6:
                    // The player moves forward by 20.0F along the current facing, and the event
                    // continues through the dispatcher once the walk ends.
                    stage.walkForward(stage.facing,
                             20.0F,
                             new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    stage.restoreFacing(stage.facing, true);
                    stage.statusIcon.playAnimation(Integer.MAX_VALUE, null);

                    // Give the first required item
                    giveItem(quest.getRequiredItems()[0], true);
                    break;

                case 8:
                    // tryTurnInItems(true, false) runs between the first and second item, and its
                    // result is ignored. At step 12, tryTurnInItems(false, true) is the call whose
                    // result decides the reward.
                    quest.tryTurnInItems(true, false);

                    giveItem(quest.getRequiredItems()[1], true);
                    break;

                case 9:
                    giveItem(quest.getRequiredItems()[2], true);
                    break;

                case 10:
                    stage.statusIcon.setVisible(false);

                    // Walks the player back by 20.0F in the opposite direction, undoing the step 6
                    // approach.
                    stage.walkTo(stage.facing.getOpposite(),
                             20.0F,
                             new CallbackDispatcher(5, this, null));
                    break;

                case 11:
                    EffectHelper.placeSprite(stage.statusIcon, false, elder);
                    elder.actionBubble.playSecondAnimation(Integer.MAX_VALUE, null);

                    appendText(actorName,
                            R.string.event_s03_q00312_C_dialog11A,
                            String.format(GameHelper.getStringResource(R.string.event_s03_q00312_C_dialog11B),
                                    InventoryType.ITEM_EF_RepelPowder.getItemName(false)));

                    fadeOut(true);
                    break;

                case 12:
                    elder.actionBubble.setVisible(false);

                    // On a successful turn-in the elder advances 20.0F and the reward sequence
                    // continues with step 13. Otherwise the counter jumps to 18 and 19, which mark
                    // the quest as waiting for its reward item.
                    if (EventParameter.instance.questStatusList.get(86).tryTurnInItems(false, true)) {
                        elder.advanceToward(elder.getTalkFacing(),
                                            20.0F,
                                            new CallbackDispatcher(5, this, null));
                    } else {
                        setCounterAndRun(18, null);
                    }
                    break;

                case 13:
                    stage.statusIcon.playAnimation(Integer.MAX_VALUE, null);
                    // Shows the given items as a chain starting at index 0; the dispatcher
                    // continues the event after the chain.
                    showItemsGivenChain(quest.getGivenItems(),
                                        0,
                                        new CallbackDispatcher(5, this, null));

                    break;
                case 14:
                    // Combinations are optional. When present, they are recorded in
                    // GeneralParameter.current before being shown. When getCombinations() is null,
                    // advanceEvent(null) moves on to step 15 with nothing shown.
                    if (quest.getCombinations() != null) {
                        GeneralParameter.current.discoverCombinations(quest.getCombinations());

                        showCombinationsObtained(quest.getCombinations(),0,new CallbackDispatcher(5, this, null));
                    } else {
                        advanceEvent(null);
                    }
                    break;

                case 15:
                    // The elder backs off 20.0F, matching the 20.0F advance at step 12, in the
                    // direction getDirectionFrom derives from the status icon and the elder.
                    elder.retreatFrom(EffectHelper.getDirectionFrom(stage.statusIcon, false, elder), 20.0F, new CallbackDispatcher(5, this, null));
                    break;

                case 16:
                    stage.turnTo(stage.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_C_dialog16);
                    fadeOut(true);
                    break;

                case 17:
                    stage.restoreFacing(stage.facing, true);

                    // finish(true) sets the state that, on later talks, is meant to select the
                    // completed branch with its random lines.
                    EventParameter.instance.questStatusList.get(86).finish(true);
                    // Resume wander
                    elder.resumeWander(true);

                    finishEvent();
                    break;

                case 18:
                    appendText(actorName,
                            QuestHelper.getActorDialog(elder, R.string.event_s03_q00312_C_dialog18A),
                            R.string.event_s03_q00312_C_dialog18B);
                    fadeOut(true);
                    break;

                case 19:
                    elder.standFacing(elder.getTalkFacing());

                    // Once marked waiting, the next talk takes the waiting branch, which retries
                    // only the reward hand-over instead of asking for the items again.
                    quest.markWaitingReward();
                    // Resume wander
                    elder.resumeWander(true);

                    finishEvent();
                    break;

                case 20:
                    // Not-ready path, reached from steps 3 and 4. The quest is left active and
                    // unchanged, so the next talk repeats the hand-in offer.
                    stage.turnTo(stage.facing);

                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_C_dialog20);
                    fadeOut(false);
                    break;

                case 21:
                    appendText(actorName, GameUtils.faceAndGetDialog(stage,
                            stage.facing,
                            true,
                            elder,
                            R.string.event_s03_q00312_C_dialog21));
                    fadeOut(true);
                    break;

                case 22:
                    elder.standFacing(elder.getTalkFacing());

                    // Resume wander
                    elder.resumeWander(true);

                    finishEvent();
                    break;
            }
        }
        // Quest active, waiting for a reward item
        else if (quest.isQuestActive() && !quest.isQuestCompleted() && quest.isWaitingRewardInventoryItem()) {
            switch (step) {
                case 1: // Stop the elder and start talking
                    elder.pauseWander();

                    elder.startTalk(new CallbackDispatcher(5, this, null));

                    break;
                case 2:
                    elder.standWaiting(elder.getTalkFacing());

                    elder.actionBubble.playSecondAnimation(Integer.MAX_VALUE, null);

                    appendText(actorName, R.string.event_s03_q00312_D_dialog2);
                    fadeOut(true);
                    break;

                case 3:
                    elder.actionBubble.setVisible(false);

                    // A failed turn-in again jumps to 9 and 10, which mark the quest as waiting
                    // once more, so this same branch is taken on the next talk.
                    if (EventParameter.instance.questStatusList.get(86).tryTurnInItems(false, true)) {
                        elder.advanceToward(elder.getTalkFacing(),
                                20.0F,
                                new CallbackDispatcher(5, this, null));
                    } else {
                        setCounterAndRun(9, null);
                    }
                    break;

                case 4:
                    stage.statusIcon.playAnimation(Integer.MAX_VALUE, null);
                    showItemsGivenChain(quest.getGivenItems(),
                            0,
                            new CallbackDispatcher(5, this, null));

                    break;
                case 5:
                    if (quest.getCombinations() != null) {
                        GeneralParameter.current.discoverCombinations(quest.getCombinations());

                        showCombinationsObtained(quest.getCombinations(),0,new CallbackDispatcher(5, this, null));
                    } else {
                        advanceEvent(null);
                    }
                    break;

                case 6:
                    elder.retreatFrom(EffectHelper.getDirectionFrom(stage.statusIcon, false, elder), 20.0F, new CallbackDispatcher(5, this, null));
                    break;

                case 7:
                    stage.turnTo(stage.facing);
                    appendText(ActorType.CHAR_SELF, R.string.event_s03_q00312_D_dialog7);
                    fadeOut(true);
                    break;

                case 8:
                    stage.restoreFacing(stage.facing, true);

                    EventParameter.instance.questStatusList.get(86).finish(true);
                    // Resume wander
                    elder.resumeWander(true);

                    finishEvent();
                    break;

                case 9:
                    appendText(actorName,
                            QuestHelper.getActorDialog(elder, R.string.event_s03_q00312_D_dialog9A),
                            R.string.event_s03_q00312_D_dialog9B);
                    fadeOut(true);
                    break;

                case 10:
                    elder.standFacing(elder.getTalkFacing());

                    EventParameter.instance.questStatusList.get(86).markWaitingReward();
                    // Resume wander
                    elder.resumeWander(true);

                    finishEvent();
                    break;
            }
        }
        // Quest completed
        else {
            switch (step) {
                case 1: // Stop the elder and start talking
                    elder.pauseWander();

                    elder.startTalk(new CallbackDispatcher(5, this, null));

                    break;

                case 2:
                    EffectHelper.turnActorToward(stage, stage.facing, true, elder);

                    // Pick one of four random dialogs
                    int random = CommonUtils.randomInt(0, 3);
                    switch (random) {
                        case 0:
                            // Only this variant formats the repel powder's name into its first
                            // line.
                            appendText(actorName,
                                    String.format(GameHelper.getStringResource(R.string.event_s03_q00312_E_dialog2A),
                                                  InventoryType.ITEM_EF_RepelPowder.getItemName(false)),
                                    R.string.event_s03_q00312_E_dialog2B);
                            break;
                        case 1:
                            appendText(actorName,
                                    R.string.event_s03_q00312_E_dialog2C,
                                    R.string.event_s03_q00312_E_dialog2D);
                            break;
                        case 2:
                            appendText(actorName,
                                    R.string.event_s03_q00312_E_dialog2E,
                                    R.string.event_s03_q00312_E_dialog2F);
                            break;

                        case 3:
                            appendText(actorName,
                                    R.string.event_s03_q00312_E_dialog2G,
                                    R.string.event_s03_q00312_E_dialog2H,
                                       R.string.event_s03_q00312_E_dialog2I);
                            break;
                    }

                    fadeOut(true);
                    break;

                case 3:
                    // Ends with the elder wandering again; this branch changes no quest state.
                    elder.standFacing(elder.getTalkFacing());
                    elder.resumeWander(true);

                    finishEvent();

                    break;
            }
        }
    }
}
