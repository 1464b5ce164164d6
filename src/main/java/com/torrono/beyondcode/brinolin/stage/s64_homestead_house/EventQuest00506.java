/*
 * Runs a scripted scene in the homestead house as a numbered chain of steps, each entered through
 * onEventRun with its step number and, for step 4, the text of the picked option. The player walks
 * to the door and picks one of six clock positions. Step 6 then stores the pick in a quest flag,
 * turns the clock and branches: a solved puzzle leads into the door scene of steps 7 to 15, while
 * an unsolved one jumps to step 16, which sets leaving so that needsTransition sends the game back
 * to the homestead stage at entry 1. Steps 17 to 22 play the clock reset sound, run the quest
 * actor set's sequences and move the quest stage from 39 to 40 or from 41 to 42. Steps that wait
 * on a walk, fade or delay hand a callback object to it instead of advancing, while steps 4, 6 and
 * 20 advance or jump by themselves.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import dialog.ActorStatusHolder;

import pier.events.DelayedAction;

import app.stage.handlers.ActorSequenceListener;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.stage.homesteadhouse.QuestActorSet;

import java.util.concurrent.atomic.AtomicInteger;

import entity.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import modifier.ScaleEffect;
import motion.MovePath;

/**
 * Each step is a separate call to onEventRun, so anything a later step needs, such as the chosen
 * clock position or whether the stage is being left, is kept in fields of this instance.
 */
public class EventQuest00506 extends EventAbstract
{



    // ===========================================================
    // Constants
    // ===========================================================

    public static final String OPTION_1 = GameHelper.getStringResource(R.string.event_s64_q00506_option_1);
    /**
     * The six option labels, OPTION_1 included, are looked up from string resources once when the
     * class is initialised; step 4 maps the picked text back to a number by comparing it against
     * these same strings.
     */
    public static final String OPTION_2 = GameHelper.getStringResource(R.string.event_s64_q00506_option_2);
    public static final String OPTION_3 = GameHelper.getStringResource(R.string.event_s64_q00506_option_3);
    public static final String OPTION_4 = GameHelper.getStringResource(R.string.event_s64_q00506_option_4);
    public static final String OPTION_5 = GameHelper.getStringResource(R.string.event_s64_q00506_option_5);
    public static final String OPTION_6 = GameHelper.getStringResource(R.string.event_s64_q00506_option_6);


    // ===========================================================
    // Local Fields
    // ===========================================================

    public final QuestStatus questStatus;
    /**
     * Starts at Integer.MIN_VALUE; step 20 is the only place here that reads or writes it, running
     * the reset only when it already reads 2 and otherwise setting it to 1.
     */
    public final AtomicInteger stepCounter = new AtomicInteger(Integer.MIN_VALUE);

    /**
     * Holds 1 to 6 for a matched option and 0 when the picked text matched none; step 6 copies it
     * into a quest flag and step 9 reads that flag back.
     */
    public int selectedOption; // Where we want the clock puzzle to be set;
    /**
     * Set only by step 16 and read by needsTransition.
     */
    public boolean leaving; // Flag set so we know if we're exiting the stage.


    // ===========================================================
    // Constructor
    // ===========================================================

    public EventQuest00506() {
        super(SceneType.STAGE);
        // Index 4 of the quest status list is the same entry HomesteadHouseStageAssets.getMapLayer
        // checks when deciding whether to build a QuestActorSet.
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }



    // ===========================================================
    // Abstract Methods
    // ===========================================================

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    /**
     * When leaving is set, this requests the switch to the homestead stage at entry point 1 itself
     * and returns false; otherwise it returns true. changeStage is called again on every query for
     * as long as leaving stays set.
     */
    @Override
    public final boolean needsTransition() {
        if(this.leaving) { GameContext.instance.changeStage(StageType.HOMESTEAD, 1); return false; }
        else             { return true; }
    }

    @Override
    public final boolean runEvent() {
        return true;
    }



    // ===========================================================
    // Inherited Methods
    // ===========================================================

    @Override
    public final void onStart(final String message) {
    }

    /**
     * Dispatches on step, and any step outside 1 to 22 falls through to default and does nothing.
     * option is read only in step 4, where it must not be null because equals is called on it.
     */
    @Override
    public final void onEventRun(final int step, final String option)
    {
        // Declare useful references here.
        final Integer actor = R.string.event_s64_q00504_actor;
        final GameContext context = GameContext.instance;
        final WalkingStage walker = context.walkingStage;

        // Both casts assume the current stage is this house: the map layer must be a QuestActorSet
        // and the stage assets a HomesteadHouseStageAssets, or a ClassCastException is thrown
        // before any step runs.
        final QuestActorSet questActorLoader = (QuestActorSet) context.stageAssets.mapLayer;
        final HomesteadHouseStageAssets stageAssets = (HomesteadHouseStageAssets) context.stageAssets;
        // Created and hidden in HomesteadHouseStageAssets.onInput; steps 10 and 14 show it and
        // step 15 hides it again.
        final Entity doorSprite = stageAssets.doorSprite;

        final ActorAbstract clockMan = questActorLoader.clockManActor;
        final ActorAbstract mainActor = questActorLoader.woman02Actor;
        final ActorAbstract bystander2 = questActorLoader.childActor;
        final QuestStatus questStatus = this.questStatus;

        switch(step)
        {
            /* ============================================================================ */
            case 1: { // Move Character IN FRONT of door.
            /* ============================================================================ */
                final MovePath path = new MovePath(2);
                // Two points, the walker's current spot and x 372 on the same row, so the walk is
                // purely horizontal.
                path.addPoint(walker.x, walker.y);
                path.addPoint(372f, walker.y);
                // This step returns without advancing; moving on is left to the handler handed to
                // startPath.
                walker.startPath(path, new SceneActionHandler(this, 28));

                return;
            }

            /* ============================================================================ */
            case 2: { // Player dialogue.
            /* ============================================================================ */
                walker.setFacing(Direction.DOWN, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s64_q00506_dialog2);
                fadeOut(false);

                return;
            }

            /* ============================================================================ */
            case 3: { // Select location for clock.
            /* ============================================================================ */
                final String[] arr = {OPTION_1, OPTION_2, OPTION_3, OPTION_4, OPTION_5, OPTION_6};
                // The order of this array fixes the numbers step 4 assigns: the first label
                // becomes 1 and the sixth becomes 6.
                positionMessageBox(arr);

                return;
            }

            /* ============================================================================ */
            case 4: { // Location chosen!
            /* ============================================================================ */
                setTextBoxVisible(false);

                // Reset to 0 first so a pick from an earlier run never carries over; if option
                // matches none of the labels the value stays 0. The checks run in order, so if two
                // labels resolved to the same text the earlier one wins, for example OPTION_2 over
                // OPTION_5, giving 2.
                this.selectedOption = 0;
                if(option.equals(OPTION_1)) { this.selectedOption = 1; }
                else if(option.equals(OPTION_2)) { this.selectedOption = 2; }
                else if(option.equals(OPTION_3)) { this.selectedOption = 3; }
                else if(option.equals(OPTION_4)) { this.selectedOption = 4; }
                else if(option.equals(OPTION_5)) { this.selectedOption = 5; }
                else if(option.equals(OPTION_6)) { this.selectedOption = 6; }

                // Moves on at once after hiding the text box, since there is no animation to wait
                // on.
                advanceEvent(null);

                return;
            }

            /* ============================================================================ */
            case 5: { // Fade out.
            /* ============================================================================ */
                context.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));

                return;
            }

            /* ============================================================================ */
            case 6: { // Apply the chosen clock value.
            /* ============================================================================ */
                final int targetLocation = EventParameter.instance.countHomesteadClockSteps(0, this.selectedOption);
                // The flag receives the raw option number, 1 to 6 or 0, while setClockSteps gets
                // the step count computed from position 0 to that option; step 9 later compares
                // the flag against 1.
                QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.setValue(this.selectedOption);
                questActorLoader.setClockSteps(targetLocation, true);

                // Verify if the puzzle is solved or not. Jump ahead accordingly.
                if(EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) >= 0) {
                    // A puzzle value of 0 or more takes the solved path into step 7; a negative
                    // one jumps straight to step 16, which skips the door scene and leaves the
                    // stage.
                    advanceEvent(null);
                }
                else {
                    setCounterAndRun(16, null);
                }

                return;
            }

            /* ============================================================================ */
            case 7: { // The puzzle is solved! Position the characters for the next sequence.
            /* ============================================================================ */
                mainActor.setPosition(394f, 450f);
                mainActor.standFacing(Direction.UP);

                walker.setFacing(Direction.LEFT, true);
                // The walker is placed at mainActor's right-hand bubble position facing left, so
                // in step 9, where mainActor turns right, the two face each other.
                walker.setPosition(mainActor.getBubbleXFromSelf(Direction.RIGHT),
                                   mainActor.getBubbleYFromSelf(Direction.RIGHT));

                bystander2.resetWander();
                bystander2.standFacing(Direction.RIGHT);
                // This 1.5 second pause runs behind the fade-out begun in step 5, before step 8
                // fades back in.
                runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));

                return;
            }

            /* ============================================================================ */
            case 8: { // Fade in.
            /* ============================================================================ */
                context.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));

                return;
            }

            /* ============================================================================ */
            case 9: { // Show dialogue for puzzle solved!
            /* ============================================================================ */
                mainActor.standWaiting(Direction.RIGHT);

                if(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() == 1) {
                    appendText(actor, R.string.event_s64_q00506_dialog9A);
                }
                else {
                    appendText(actor, R.string.event_s64_q00506_dialog9B);
                }

                fadeOut(true);

                return;
            }

            /* ============================================================================ */
            case 10: { // Open the door and bring in the clock man.
            /* ============================================================================ */
                mainActor.standFacing(Direction.UP);
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                doorSprite.visible = true;

                // The clock man walks in.
                clockMan.setVisible(true);
                clockMan.addEffect(new ScaleEffect(0.25f, 0));
                clockMan.setPosition(394f, 650f);
                clockMan.addEffect(new ScaleEffect(0.5f, 0));
                final MovePath clockPath = new MovePath(2);
                clockPath.addPoint(clockMan.x, clockMan.y);
                // The walk goes straight up from 394, 650 and stops at mainActor's downward bubble
                // height; mainActor stands at x 394 from step 7, so the clock man ends directly
                // below her.
                clockPath.addPoint(clockMan.x, mainActor.getBubbleY(Direction.DOWN));
                clockMan.followPath(clockPath, new SceneActionHandler(this, 28));

                return;
            }

            /* ============================================================================ */
            case 11: { // Show Clock Man's dialogue.
            /* ============================================================================ */
                clockMan.standWaiting(Direction.UP);
                mainActor.standFacing(Direction.DOWN);
                bystander2.standFacing(Direction.DOWN);
                walker.setFacing(Direction.DOWN, true);

                // The resource text is used as a String.format pattern with the lowercased clock
                // time text for 3 as its one argument, so it needs a matching placeholder; for
                // instance the pattern "x %s" with time text "Ab" gives "x ab".
                final String Q005_S64_DIALOG_11 = GameHelper.getStringResource(R.string.event_s64_q00506_dialog11);
                final String timeText = EventParameter.instance.getClockTimeText(3).toLowerCase();
                final String dialogText = String.format(Q005_S64_DIALOG_11, timeText);
                appendText(ActorType.CLOCK_MAN, dialogText);

                fadeOut(false);

                return;
            }

            /* ============================================================================ */
            case 12: { // Main character answers Clock Man.
            /* ============================================================================ */
                mainActor.standWaiting(Direction.DOWN);
                clockMan.standFacing(Direction.UP);
                // The walker turns left toward mainActor while she faces down to answer the clock
                // man.
                walker.setFacing(Direction.LEFT, true);

                appendText(actor, R.string.event_s64_q00506_dialog12);
                fadeOut(false);

                return;
            }

            /* ============================================================================ */
            case 13: { // Main character speaks again.
            /* ============================================================================ */
                mainActor.standWaiting(Direction.RIGHT);
                appendText(actor, R.string.event_s64_q00506_dialog13);
                fadeOut(true);

                return;
            }

            /* ============================================================================ */
            case 14: { // Everyone leaves through the door...
            /* ============================================================================ */
                walker.setFacing(Direction.DOWN, true);
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                doorSprite.visible = true;

                // Three points: from where step 10 left the clock man, through 394, 610, to the
                // doorway at 394, 650 where he came in.
                final MovePath path7 = new MovePath(3);
                path7.addPoint(clockMan.x, clockMan.y);
                path7.addPoint(394f, 610f);
                path7.addPoint(394f, 650f);
                // Each leaving actor gets a different listener; only the bystander's
                // CallbackDispatcher, built with 17 and the bystander itself, refers back to this
                // event.
                clockMan.followPath(path7, new ActorSequenceListener(clockMan, 4));

                // The main actor walks out.
                mainActor.setBasePosition(770, 771);
                final MovePath path8 = new MovePath(2);
                path8.addPoint(mainActor.x, mainActor.y);
                path8.addPoint(394f, 650f);
                mainActor.followPath(path8, new ActorStatusHolder(mainActor, 3));

                // The bystander walks out last.
                bystander2.setBasePosition(770, 771);
                // Five points: a vertical leg to the bystander's own left-bubble height, a
                // horizontal leg to x 394, then two vertical legs through 394, 590 to the doorway
                // at 394, 650.
                final MovePath path9 = new MovePath(5);
                path9.addPoint(bystander2.x, bystander2.y);
                path9.addPoint(bystander2.x, bystander2.getBubbleY(Direction.LEFT));
                path9.addPoint(394f, bystander2.getBubbleY(Direction.LEFT));
                path9.addPoint(394f, 590f);
                path9.addPoint(394f, 650f);
                bystander2.followPath(path9, new CallbackDispatcher(17, this, bystander2));

                return;
            }

            /* ============================================================================ */
            case 15: { // Close the door.
            /* ============================================================================ */
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
                doorSprite.visible = false;

                // Event is done!
                finishEvent();

                return;
            }

            /* ============================================================================ */
            case 16: { // Exit the event.
            /* ============================================================================ */
                this.leaving = true;
                // With leaving set, the next needsTransition call changes stage instead of
                // returning true; the 1.25 second delay runs first.
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));

                return;
            }

            /* ============================================================================ */
            case 17: { // Fade back in and start the ambience.
            /* ============================================================================ */
                context.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                // Starts the quest actor set's clock reset sound, which step 21 stops.
                questActorLoader.clockResetSound.play();

                return;
            }

            /* ============================================================================ */
            case 18: { // Delay.
            /* ============================================================================ */
                runAfterDelay(4.0f, new CallbackDispatcher(5, this, null));

                return;
            }

            /* ============================================================================ */
            case 19: { // Run the follow-up sequence for the current quest stage.
            /* ============================================================================ */
                final int currentStage = questStatus.getQuestStage();

                walker.setFacing(Direction.DOWN, true);

                // Stage 39 gets the full version: sequence 0 with a MultiCallback built with 6,
                // the status icon animation cleared, a four-direction walk and a dialogue line.
                // Any other stage only runs sequence 0 with a DelayedAction built with 21 and 6.
                if(currentStage == 39) {
                    questActorLoader.runSequence(0, new com.torrono.beyondcode.brinolin.save.MultiCallback(this, 6));

                    walker.statusIcon.clearAnimation(null);

                    final Direction dirs[] = new Direction[] {Direction.LEFT, Direction.DOWN, Direction.UP, Direction.RIGHT};
                    walker.walkSequence(dirs);

                    // The line comes from an s63 q00505 resource, not one of this event's own.
                    appendText(ActorType.CHAR_SELF, R.string.event_s63_q00505_A_dialog18);
                    fadeOut(true);
                }

                else {
                    questActorLoader.runSequence(0, new DelayedAction(this, 21, 6));
                }

                return;
            }

            /* ============================================================================ */
            case 20: { // Decide what action to take when ASYNC callback is reached.
            /* ============================================================================ */

                // If both callbacks are reached, reset the event.
                if(stepCounter.get() == 2) {
                    // Reached only when the counter read 2 on entry, and it jumps straight to the
                    // reset in step 21.
                    setCounterAndRun(21, null);
                }

                // Otherwise, just set the counter and wait.
                else {
                    // Any other value, including the starting Integer.MIN_VALUE, becomes 1; this
                    // step never sets 2 itself.
                    stepCounter.set(1);
                }

                return;
            }

            /* ============================================================================ */
            case 21: { // Reset sequence.
            /* ============================================================================ */
                questActorLoader.clockResetSound.stop();
                // Stops the sound started in step 17 before running sequence 1, so the reset
                // sequence plays without it.
                questActorLoader.runSequence(1, new CallbackDispatcher(5, this, null));

                return;
            }

            /* ============================================================================ */
            case 22: { // Finish event.
            /* ============================================================================ */
                walker.statusIcon.setVisible(false);

                // Only stages 39 and 41 advance, to 40 and 42; any other stage is left as it is,
                // and finishEvent runs in every case.
                if(questStatus.getQuestStage() == 39) {
                    questStatus.advanceStage(40);
                }
                else if(questStatus.getQuestStage() == 41) {
                    questStatus.advanceStage(42);
                }

                finishEvent();

                return;
            }

            /* ============================================================================ */
            default:
            /* ============================================================================ */
        }
    }

}
