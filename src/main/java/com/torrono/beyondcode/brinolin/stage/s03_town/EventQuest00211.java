/*
 * Runs the talk with the guard02 actor for quest entry 76, one step per call to onEventRun: the
 * counter picks the step and param carries the player's menu choice. On every step the quest flags
 * are read again to choose one of five scripts. These are a first offer, a repeat offer, a
 * progress check with a possible hand-in, a hand-in when the requirement is already done, and
 * random chatter once the quest is completed. Steps either append text or start an actor animation
 * with a CallbackDispatcher bound to this event, and some steps jump ahead with setCounterAndRun.
 * A yes answer is only held in answeredYes during the talk, and needsTransition writes it into the
 * quest status.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.dialog.QuestHelper;

import app.text.GameHelper;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.TownStageSetup;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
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

public class EventQuest00211 extends EventAbstract {
    public static final String answerYes = GameHelper.getStringResource(R.string.event_s03_q00211_answer_yes);
    public static final String answerNo = GameHelper.getStringResource(R.string.event_s03_q00211_answer_no);

    /**
     * Static, so it is read from quest entry 76 when the class is first initialized;
     * EventParameter.instance and its quest list must already be loaded by then, and a later
     * change to the entry's target enemy is not seen here.
     */
    public static final EnemyType questEnemy = EventParameter.instance.questStatusList.get(76).getTargetEnemy();
    /**
     * Instance fields are read once, when the event object is built, from the same quest entry 76;
     * questItems feeds the reward chain, and questItemTypes may be null, which both hand-out
     * scripts check before use.
     */
    public final InventoryItem[] questItems = EventParameter.instance.questStatusList.get(76).getRewardItems();
    public final InventoryType[] questItemTypes = EventParameter.instance.questStatusList.get(76).getRewardTypes();

    /**
     * Set only in the answer step of either offer script; needsTransition reads it to choose
     * between accepting the quest and raising the talk count.
     */
    public boolean answeredYes = false;

    public EventQuest00211() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return this.getClass().getName(); }

    @Override public final boolean runEvent() { return true; }

    /**
     * Commits the talk's outcome to quest entry 76. A yes marks it accepted. Anything else,
     * including runs of the progress, hand-in or chatter scripts, sets the talk count to 1, so the
     * next offer uses the shorter repeat script. Always returns true.
     */
    @Override public final boolean needsTransition() {
        if (answeredYes)
            EventParameter.instance.questStatusList.get(76).setAccepted(true);
        else
            EventParameter.instance.questStatusList.get(76).setTalkCount(1);
        return true;
    }

    @Override public final void onStart(final String param) { /* no actions needed */ }

    @Override
    public final void onEventRun(final int counter, final String param) {
        // Both are fetched again on every step, and the cast requires the current map layer to be
        // a TownStageSetup.
        final WalkingStage currentStage = GameContext.instance.walkingStage;
        final ActorAbstract guard02 = ((TownStageSetup) GameContext.instance.stageAssets.mapLayer).guard02;

        // Script choice: not accepted and not completed means an offer; accepted and not completed
        // splits on isRequirementDone; the only remaining state, completed, falls to the chatter
        // script. The flags are re-read on every step, and each script writes its flags only in
        // its last step or through needsTransition, so the branch holds for the whole talk.
        if (!EventParameter.instance.questStatusList.get(76).isAccepted()
                && !EventParameter.instance.questStatusList.get(76).isCompleted()) {
            // Talk count 0 means the offer has not been heard yet; needsTransition sets it to 1
            // after a talk that ends without a yes, and the repeat script below then runs.
            if (EventParameter.instance.questStatusList.get(76).getTalkCount() == 0) {
                // guard hasn't mentioned the quest yet
                switch (counter) {
                    // Step 1 of every script pauses the guard's wandering and starts the talk
                    // animation with a callback on this event instead of showing text; the lines
                    // begin at step 2.
                    case 1:
                        guard02.pauseWander();
                        guard02.startTalk(new CallbackDispatcher(5, this, null));
                        break;
                    case 2:
                        EffectHelper.turnToSpeaker(currentStage.facing, guard02, currentStage);

                        // The player's opening line depends on the effective time slot: NIGHT
                        // picks one greeting and every other slot picks the other.
                        if (GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT)
                            this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00211_A_dialog2A);
                        else
                            this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00211_A_dialog2B);

                        this.appendText(ActorType.CHAR_SELF, R.string.event_s03_q00211_A_dialog2C);

                        this.fadeOut(false);
                        break;
                    case 3:
                        EffectHelper.faceActor(
                                currentStage, currentStage.facing, true, guard02);
                        guard02.actionBubble.showSurprise(null);

                        // The third line is a format string filled with the target enemy's name
                        // from quest entry 76.
                        this.appendText(ActorType.GUARD_02,
                                R.string.event_s03_q00211_A_dialog3A,
                                R.string.event_s03_q00211_A_dialog3B,
                                String.format(GameHelper.getStringResource(
                                        R.string.event_s03_q00211_A_dialog3C),
                                        questEnemy.getName()));
                        this.fadeOut(false);
                        break;
                    case 4:
                        guard02.actionBubble.showThinking();

                        this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_A_dialog4);
                        this.fadeOut(true);
                        break;
                    case 5:
                        // Plays the bubble once with a callback on this event, so this step
                        // continues from the animation rather than from text.
                        guard02.actionBubble.playOnce(new CallbackDispatcher(5, this, null));
                        guard02.standFacing(guard02.getTalkFacing());
                        break;
                    case 6:
                        guard02.standWaiting(guard02.getTalkFacing());

                        this.appendText(ActorType.GUARD_02,
                                R.string.event_s03_q00211_A_dialog6A,
                                R.string.event_s03_q00211_A_dialog6B,
                                R.string.event_s03_q00211_A_dialog6C,
                                R.string.event_s03_q00211_A_dialog6D);
                        this.fadeOut(false);
                        break;
                    case 7:
                        guard02.standFacing(guard02.getTalkFacing());

                        // Shows the two answer choices; step 8 checks param against answerYes.
                        this.positionMessageBox(answerYes, answerNo);

                        break;
                    case 8:
                        // QuestHelper.isAnswer decides whether param is the yes choice; every
                        // other result takes the decline lines. Only the flag is set here, and the
                        // quest is accepted later, in needsTransition.
                        if (QuestHelper.isAnswer(guard02, param, answerYes)) {
                            // Step 9 hides this endlessly repeating bubble by making it invisible
                            // before the guard goes back to wandering.
                            guard02.actionBubble.repeatAnimation(Integer.MAX_VALUE, null); // forever~

                            this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_A_dialog8A);
                            this.answeredYes = true;
                        } else
                            this.appendText(ActorType.GUARD_02,
                                    R.string.event_s03_q00211_A_dialog8B,
                                    R.string.event_s03_q00211_A_dialog8C);

                        this.fadeOut(true);
                        break;
                    case 9:
                        guard02.standFacing(guard02.getTalkFacing());
                        guard02.actionBubble.setVisible(false);

                        // Ends the offer without writing any quest flag; needsTransition records
                        // the outcome.
                        guard02.resumeWander(true);
                        this.finishEvent();
                        break;
                }
            } else {
                // Repeat offer for a player who has already heard it: a single line, then the same
                // yes/no choice and answeredYes handling as the first offer, in five steps instead
                // of nine.
                switch (counter) {
                    case 1:
                        guard02.pauseWander();
                        guard02.startTalk(new CallbackDispatcher(5, this, null));
                        break;
                    case 2:
                        guard02.standWaiting(guard02.getTalkFacing());

                        this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_B_dialog2);
                        this.fadeOut(false);
                        break;
                    case 3:
                        guard02.standFacing(guard02.getTalkFacing());

                        this.positionMessageBox(answerYes, answerNo);
                        break;
                    case 4:
                        if (QuestHelper.isAnswer(guard02, param, answerYes)) {
                            guard02.actionBubble.repeatAnimation(Integer.MAX_VALUE, null); // forever~

                            this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_B_dialog4A);
                            this.answeredYes = true;
                        } else
                            this.appendText(ActorType.GUARD_02,
                                    R.string.event_s03_q00211_B_dialog4B,
                                    R.string.event_s03_q00211_B_dialog4C);

                        this.fadeOut(true);
                        break;
                    case 5:
                        guard02.standFacing(guard02.getTalkFacing());
                        guard02.actionBubble.setVisible(false);

                        guard02.resumeWander(true);
                        this.finishEvent();
                        break;
                }
            }
        } else if (EventParameter.instance.questStatusList.get(76).isAccepted()
                && !EventParameter.instance.questStatusList.get(76).isCompleted()
                && !EventParameter.instance.questStatusList.get(76).isRequirementDone()) {
            // prepare quest reward items
            final InventoryItem[] questReward = this.questItems;
            // This local shadows the field of the same name; both refer to the array read at
            // construction.
            final InventoryType[] questItemTypes = this.questItemTypes;

            // Accepted but requirement not done: a progress check that can still turn into a
            // hand-in when the target has been reached.
            switch (counter) {
                case 1:
                    guard02.pauseWander();
                    guard02.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    // When the target has been reached, the script jumps straight to step 4 for
                    // the report-back lines, and the break keeps the reminder lines below from
                    // also showing. Otherwise the guard repeats the goal with the enemy name, and
                    // step 3 ends the talk with no flag change.
                    if (EventParameter.instance.questStatusList.get(76).isTargetReached()) {
                        setCounterAndRun(4, null);
                        break;
                    }
                    guard02.standWaiting(guard02.getTalkFacing());

                    this.appendText(ActorType.GUARD_02,
                            String.format(GameHelper.getStringResource(
                                            R.string.event_s03_q00211_C_dialog2A),
                                    questEnemy.getName()),
                            R.string.event_s03_q00211_C_dialog2B);
                    this.fadeOut(true);
                    break;
                case 3:
                    guard02.standFacing(guard02.getTalkFacing());

                    guard02.resumeWander(true);
                    this.finishEvent();
                    break;
                case 4:
                    guard02.standWaiting(guard02.getTalkFacing());

                    this.appendText(ActorType.GUARD_02,
                            String.format(GameHelper.getStringResource(
                                            R.string.event_s03_q00211_C_dialog4A),
                                    questEnemy.getName()),
                            R.string.event_s03_q00211_C_dialog4B,
                            R.string.event_s03_q00211_C_dialog4C);
                    this.fadeOut(true);
                    break;
                case 5:
                    guard02.actionBubble.setVisible(false);
                    // checkItems(false, true) gates the reward. On true the guard moves 10 units
                    // toward the talk facing, and steps 6 to 10 hand out the rewards and complete
                    // the quest. On false the script jumps to step 11 for a fallback line, and
                    // step 12 ends with the quest still accepted and not completed, only marked
                    // visited.
                    if (EventParameter.instance.questStatusList.get(76).checkItems(false, true))
                        guard02.advanceToward(guard02.getTalkFacing(), 10f,
                                new CallbackDispatcher(5, this, null));
                    else
                        setCounterAndRun(11, null);
                    break;
                case 6:
                    // The status icon loops while showItemsGivenChain walks the reward array from
                    // index 0; its callback on this event carries the script on once the chain is
                    // done.
                    currentStage.statusIcon.loopAnimation(Integer.MAX_VALUE, null);
                    this.showItemsGivenChain(questReward, 0,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    // With null reward types, advanceEvent(null) moves on without discovering or
                    // showing combinations; otherwise the types are first recorded through
                    // GeneralParameter and then displayed.
                    if (questItemTypes != null) {
                        GeneralParameter.instance.discoverCombinations(questItemTypes);

                        this.showCombinationsObtained(questItemTypes, 0,
                                new CallbackDispatcher(5, this, null));
                    } else
                        this.advanceEvent(null);

                    break;
                case 8:
                    // The guard steps back 10 units, the same distance as the approach in step 5,
                    // in the direction EffectHelper derives from the status icon and the guard.
                    guard02.retreatFrom(EffectHelper.getStepAwayDirection(currentStage.statusIcon, false, guard02), 10f,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 9:
                    EffectHelper.restoreAfterReward(currentStage.statusIcon, false, guard02);

                    this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_C_dialog9);
                    this.fadeOut(true);
                    break;
                case 10:
                    currentStage.setPlayerDirection(currentStage.facing, true);
                    guard02.standFacing(guard02.getTalkFacing());

                    guard02.resumeWander(true);
                    // Completion is this script's final flag write; from the next talk on, the
                    // entry falls into the chatter script.
                    EventParameter.instance.questStatusList.get(76).setCompleted(true);
                    this.finishEvent();
                    break;
                case 11:
                    guard02.standWaiting(guard02.getTalkFacing());
                    this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_C_dialog11);
                    this.fadeOut(true);
                    break;
                case 12:
                    EffectHelper.endTalk(guard02, true);

                    // Fallback exit: the entry is only marked visited and stays accepted and not
                    // completed.
                    EventParameter.instance.questStatusList.get(76).markVisited();
                    this.finishEvent();
                    break;
            }
        } else if (EventParameter.instance.questStatusList.get(76).isAccepted()
                && !EventParameter.instance.questStatusList.get(76).isCompleted()
                && EventParameter.instance.questStatusList.get(76).isRequirementDone()) {
            // prepare quest reward items
            final InventoryItem[] questReward = this.questItems;
            // Requirement already done: the progress lines are skipped. The same checkItems gate,
            // reward chain and step-away as the script above run as steps 3 to 8, with the
            // fallback at steps 9 and 10.
            final InventoryType[] questItemTypes = this.questItemTypes;

            switch (counter) {
                case 1:
                    guard02.pauseWander();
                    guard02.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    guard02.standWaiting(guard02.getTalkFacing());

                    this.appendText(ActorType.GUARD_02,
                            R.string.event_s03_q00211_D_dialog2A,
                            R.string.event_s03_q00211_D_dialog2B);
                    this.fadeOut(true);
                    break;
                case 3:
                    if (EventParameter.instance.questStatusList.get(76).checkItems(false, true))
                        guard02.advanceToward(guard02.getTalkFacing(), 10f,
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
                    guard02.retreatFrom(EffectHelper.getStepAwayDirection(currentStage.statusIcon, false, guard02), 10f,
                            new CallbackDispatcher(5, this, null));
                    break;
                case 7:
                    EffectHelper.restoreAfterReward(currentStage.statusIcon, false, guard02);

                    this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_D_dialog7);
                    this.fadeOut(true);
                    break;
                case 8:
                    EffectHelper.endTalk(guard02, true);

                    EventParameter.instance.questStatusList.get(76).setCompleted(true);
                    this.finishEvent();
                    break;
                case 9:
                    guard02.standWaiting(guard02.getTalkFacing());
                    this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_D_dialog9);
                    this.fadeOut(true);
                    break;
                case 10:
                    EffectHelper.endTalk(guard02, true);

                    EventParameter.instance.questStatusList.get(76).markVisited();
                    this.finishEvent();
                    break;
            }
        } else {
            // Reached only once the quest is completed.
            switch (counter) {
                case 1:
                    guard02.pauseWander();
                    guard02.startTalk(new CallbackDispatcher(5, this, null));
                    break;
                case 2:
                    // randomInt on the guard picks the line set, and values 0 to 3 each map to one
                    // set. Set 3 formats in JELLY_BLUE's name, not the quest target.
                    switch (EffectHelper.randomInt(guard02, 0, 3)) {
                        case 1:
                            this.appendText(ActorType.GUARD_02, R.string.event_s03_q00211_E_dialog2C);
                            break;
                        case 2:
                            this.appendText(ActorType.GUARD_02,
                                    R.string.event_s03_q00211_E_dialog2D,
                                    R.string.event_s03_q00211_E_dialog2E);
                            break;
                        case 3:
                            this.appendText(ActorType.GUARD_02,
                                    String.format(GameHelper.getStringResource(
                                                    R.string.event_s03_q00211_E_dialog2F),
                                            EnemyType.JELLY_BLUE.getName()),
                                    R.string.event_s03_q00211_E_dialog2G);
                            break;
                        case 0:
                            this.appendText(ActorType.GUARD_02,
                                    R.string.event_s03_q00211_E_dialog2A,
                                    R.string.event_s03_q00211_E_dialog2B);
                            break;
                    }
                    this.fadeOut(true);
                    break;
                case 3:
                    EffectHelper.endTalk(guard02, true);
                    // Chatter also marks the entry visited; completed stays set, so this script
                    // runs on every later talk.
                    EventParameter.instance.questStatusList.get(76).markVisited();

                    this.finishEvent();
                    break;
            }
        }
    }
}
