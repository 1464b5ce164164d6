/*
 * Scripts a homestead house cutscene as numbered steps that onEventRun dispatches on. The player
 * walks up and picks one of six clock options, and the pick is stored as the first clock puzzle
 * input. While the puzzle value is at least 0, steps 7 to 18 stage a scene in which the clock man,
 * gasMan and the girl walk out through the door. When it is negative, steps 19 to 25 mark the
 * stage to be left and play the clock sequences. Each step ends by starting a walk, fade, delay or
 * dialog whose callback leads on, or by an explicit advanceEvent or setCounterAndRun jump. The
 * fields selectedOption, leaving and talkStep carry state from one step to the next.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import dialog.ActorStatusHolder;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import app.stage.handlers.ActorSequenceListener;

import app.stage.homesteadhouse.QuestActorSet;

import app.text.GameHelper;

import pier.events.DelayedAction;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.MultiCallback;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

import sprite.Sprite;

import motion.MovePath;
import modifier.ScaleEffect;

public class EventQuest00503 extends EventAbstract {

    // ========================================
    // Constants
    // ========================================

    public static final String option1Label = GameHelper.getStringResource(R.string.event_s64_q00503_option_1);
    /**
     * Labels are resolved once at class load. Step 4 matches the clicked key against them with
     * equals in order, so if two labels had identical text, the lower option number would win.
     */
    public static final String option2Label = GameHelper.getStringResource(R.string.event_s64_q00503_option_2);
    public static final String option3Label = GameHelper.getStringResource(R.string.event_s64_q00503_option_3);
    public static final String option4Label = GameHelper.getStringResource(R.string.event_s64_q00503_option_4);
    public static final String option5Label = GameHelper.getStringResource(R.string.event_s64_q00503_option_5);
    public static final String option6Label = GameHelper.getStringResource(R.string.event_s64_q00503_option_6);

    // ========================================
    // Other Fields
    // ========================================

    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

    /**
     * Starts at Integer.MIN_VALUE, a value no step here writes. Step 23 jumps on to step 24 only
     * when this reads 2, and otherwise stores 1.
     */
    public final AtomicInteger talkStep = new AtomicInteger(Integer.MIN_VALUE);

    /**
     * Set only by step 19. From then on, needsTransition changes stage instead of returning true.
     */
    public boolean leaving;
    /**
     * Holds 1 to 6 for the matched label, or 0 when the key matches none. Written in step 4 and
     * read in steps 5 and 6.
     */
    public int selectedOption;

    // ========================================
    // Constructor
    // ========================================

    public EventQuest00503() {
        super(SceneType.STAGE);
    }

    // ========================================
    // Inherited Public Methods
    // ========================================

    @Override
    public final void onStart(final String key) {

    }

    @Override
    public final void onEventRun(final int step, final String key) {
        // A string resource id used as the speaker for the elder's lines in steps 14 and 15, in
        // place of an ActorType.
        final Integer elderMan = R.string.event_s64_q00503_actor_elder_man_01;
        final WalkingStage player = GameContext.instance.walkingStage;
        // The scene objects are fetched again on every step from GameContext. The casts assume the
        // stage assets are HomesteadHouseStageAssets and the map layer is a QuestActorSet;
        // anything else throws ClassCastException.
        final HomesteadHouseStageAssets stage = (HomesteadHouseStageAssets)GameContext.instance.stageAssets;
        final QuestActorSet actorSet = (QuestActorSet)stage.mapLayer;

        final Sprite door = stage.doorSprite;

        final ActorAbstract gasMan = actorSet.elderActor;
        final ActorAbstract clockMan = actorSet.clockManActor;
        final ActorAbstract woman = actorSet.girlActor;

        final QuestStatus status = this.questStatus;

        switch (step) {
            case 1: // Walk Self
                // Two points for a MovePath of capacity 2: a horizontal walk from the current spot
                // to x 524 on the same row. The walk's completion handler drives the next step.
                final MovePath walkPath = new MovePath(2);
                walkPath.addPoint(player.x, player.y);
                walkPath.addPoint(524f, player.y);
                player.walkAlongPath(walkPath, new SceneActionHandler(this, 28));
                break;

            case 2: // Say Dialog 2
                player.setFacing(Direction.UP, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s64_q00503_dialog2);
                fadeOut(false);
                break;

            case 3: // Show the choices
                // Array order sets the option numbers that step 4 decodes: index 0 is option 1, up
                // to index 5 as option 6.
                final String[] labels = new String[]{ option1Label, option2Label, option3Label, option4Label, option5Label, option6Label};
                showOptions(labels);
                break;

            case 4: // Process Choice

                hideOptions(false); // Hides all the choice labels
                // Reset first, so a key matching no label leaves 0. The flow still advances, and
                // step 5 then sets clock input 0. Example: a key equal to option3Label gives 3.
                this.selectedOption = 0;

                if (key.equals(option1Label)) {
                    this.selectedOption = 1;
                }
                else if (key.equals(option2Label)) {
                    this.selectedOption = 2;
                }
                else if (key.equals(option3Label)) {
                    this.selectedOption = 3;
                }
                else if (key.equals(option4Label)) {
                    this.selectedOption = 4;
                }
                else if (key.equals(option5Label)) {
                    this.selectedOption = 5;
                }
                else if (key.equals(option6Label)) {
                    this.selectedOption = 6;
                }
                advanceEvent(null);
                break;

            case 5: // Set the chosen clock value and fade out
                // Shows the raw choice on the first clock input, then fades to Color.b. The fade's
                // callback moves on to step 6.
                actorSet.setClockInput1(this.selectedOption, true);
                GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 6: // Store the choice and check the clock puzzle
                // The displayed value i is derived from the choice by countHomesteadClockSteps.
                // The raw selectedOption is what gets saved in the quest flag.
                final int i = EventParameter.instance.countHomesteadClockSteps(1, this.selectedOption);

                QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.setValue(this.selectedOption);
                actorSet.setClockInput1(i, false);

                // A puzzle value of 0 or more continues the cutscene at step 7. A negative value
                // jumps to the leaving branch at step 19.
                if (EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) >= 0) {
                    advanceEvent(null);
                }
                else {
                    setCounterAndRun(19, null);
                }
                break;

            case 7: // Clock Man moves and faces up, Self lines up with him
                clockMan.setPosition(454f, clockMan.y);
                clockMan.standFacing(Direction.UP);
                // Lining the player's x up with the clock man's bubble x makes the step 10 walk
                // purely vertical.
                player.setPosition(clockMan.getBubbleXFromSelf(Direction.UP), player.y);
                // Repositioning happens while the screen is faded. The 2 second delay then hands
                // over to the fade-in at step 8.
                runAfterDelay(2f, new CallbackDispatcher(5, this, null));
                break;

            case 8: // Fade in
                GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 9: // Wait
                runAfterDelay(1f, new CallbackDispatcher(5, this, null));
                break;

            case 10: // Walk Self
                final MovePath movePath = new MovePath(2);
                movePath.addPoint(player.x, player.y);
                // Same x, new y: the player walks straight to the clock man's bubble y on his
                // upper side.
                movePath.addPoint(player.x, clockMan.getBubbleYFromSelf(Direction.UP));
                player.walkAlongPath(movePath, new SceneActionHandler(this, 28));
                break;

            case 11: // Face Self Down, Talk Dialog 11
                player.faceTowards(Direction.DOWN);
                appendText(ActorType.CHAR_SELF, R.string.event_s64_q00503_dialog11);
                fadeOut(true);
                break;

            case 12: // Pan camera, Open Door, Gas Man walks in
                GameContext context = GameContext.instance;
                context.moveCameraFocusTo(player);
                // The current room is taken from the new camera focus before panning.
                DungeonScene.instance.setCurrentRoom(context.cameraFocus);

                context = GameContext.instance;
                MovePath movePath2 = new MovePath(2);
                movePath2.addPoint(player.x, player.y);
                movePath2.addPoint(player.x, clockMan.y);
                // The pan from the player's y to the clock man's row has a null callback, so this
                // step waits on gasMan's walk instead.
                context.panCamera(movePath2, null);

                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                door.visible = true;

                gasMan.setVisible(true);
                // gasMan appears at the door column (184, 650) and walks vertically to the clock
                // man's row. The walk's completion leads to step 13.
                gasMan.setPosition(184f, 650f);
                gasMan.addEffect(new ScaleEffect(0.5f, 0));

                movePath2 = new MovePath(2);
                movePath2.addPoint(gasMan.x, gasMan.y);
                movePath2.addPoint(gasMan.x, clockMan.y);
                gasMan.followPath(movePath2, new SceneActionHandler(this, 28));
                break;

            case 13: // Close Door, Gas Man faces Right, Woman faces Down, Clock Man and Self face Left, Talk Dialog 13
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                door.visible = false;

                gasMan.standFacing(Direction.RIGHT);
                woman.resetWander();
                woman.standFacing(Direction.DOWN);
                clockMan.standFacing(Direction.LEFT);
                player.setFacing(Direction.LEFT, true);

                // Because step 6 only continues here when the value is at least 0, this branch
                // splits a positive value from exactly 0. A positive value formats the lowercased
                // hour text into the clock man's line; 0 plays the reset sound and a fixed line
                // instead.
                if (EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD) != 0) {
                    final String format = GameHelper.getStringResource(R.string.event_s64_q00503_A_dialog13);
                    final String hourText = EventParameter.instance.getClockTimeText(1).toLowerCase();
                    appendText(ActorType.CLOCK_MAN, String.format(format, hourText));
                }
                else {

                    actorSet.clockResetSound.start();
                    appendText(ActorType.CLOCK_MAN, R.string.event_s64_q00503_B_dialog13);
                }
                fadeOut(false);
                break;

            case 14: // Say Dialog 14
                gasMan.standFacing(Direction.RIGHT);
                clockMan.standFacing(Direction.LEFT);
                player.setFacing(Direction.DOWN, true);
                appendText(elderMan, R.string.event_s64_q00503_dialog14);
                fadeOut(false);
                break;

            case 15: // Say Dialog 15
                clockMan.standFacing(Direction.UP);
                appendText(elderMan, R.string.event_s64_q00503_dialog15A, R.string.event_s64_q00503_dialog15B);
                fadeOut(true);
                break;

            case 16: // Open Door, the others walk out through it
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                door.visible = true;

                // Each MovePath capacity matches its point count (3, 4, 5). All three paths end
                // through x 184, y 610, to the door spot at y 650.
                MovePath movePath3 = new MovePath(3);
                movePath3.addPoint(gasMan.x, gasMan.y);
                movePath3.addPoint(184f, 610f);
                movePath3.addPoint(184f, 650f);
                gasMan.followPath(movePath3, new ActorSequenceListener(gasMan, 3));

                clockMan.setBasePosition(770, 771);
                movePath3 = new MovePath(4);
                movePath3.addPoint(clockMan.x, clockMan.y);
                movePath3.addPoint(184f, clockMan.y);
                movePath3.addPoint(184f, 610f);
                movePath3.addPoint(184f, 650f);
                // Only the clock man's path completes through a CallbackDispatcher on this event,
                // so his arrival alone leads to step 17. The other two use their own listeners.
                clockMan.followPath(movePath3, new CallbackDispatcher(16, this, clockMan));

                woman.setBasePosition(770, 771);
                movePath3 = new MovePath(5);
                movePath3.addPoint(woman.x, woman.y);
                // The girl's route runs 36 above the clock man's row before turning toward x 184.
                movePath3.addPoint(woman.x, clockMan.y - 36f);
                movePath3.addPoint(184f, clockMan.y - 36f);
                movePath3.addPoint(184f, 610f);
                movePath3.addPoint(184f, 650f);
                woman.followPath(movePath3, new ActorStatusHolder(woman, 2));
                break;

            case 17: // Door Closes, Camera Scrolls back to Self
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();
                door.visible = false;

                final GameContext gameContext = GameContext.instance;
                MovePath movePath17 = new MovePath(2);
                movePath17.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y);
                movePath17.addPoint(player.x, player.y);
                // Pans from wherever the camera focus ended back to the player. The pan's callback
                // leads to step 18.
                gameContext.panCameraWithCallback(movePath17, new CallbackDispatcher(5, this, null));
                break;

            case 18: // Camera follows Self, Exit Event
                // The room is set from the player again before the event ends.
                DungeonScene.instance.setCurrentRoom(player);
                finishEvent();
                break;

            case 19: // Mark the stage to be left, then wait
                // From here, needsTransition changes stage. The delay then leads to the fade-in at
                // step 20.
                leaving = true;
                runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
                break;

            case 20: // Fade in
                GameContext.instance.stageHud.fadeColor(1.15f, Color.b, new CallbackDispatcher(5, this, null));
                // The reset sound started here keeps playing until step 24 stops it.
                actorSet.clockResetSound.start();
                break;

            case 21: // Wait a couple seconds
                runAfterDelay(4f, new CallbackDispatcher(5, this, null));
                break;

            case 22: // Face Self Up and run the clock sequence
                final Direction mainFacingDirection = Direction.UP;
                player.setFacing(mainFacingDirection, true);

                // At quest stage 39, the first clock sequence runs alongside the status icon
                // animation, a look around and dialog, all under one MultiCallback. At other
                // stages the sequence gets a DelayedAction instead.
                if (status.getQuestStage() == 39) {
                    actorSet.runClockSequence(0, new MultiCallback(this, 5));
                    player.statusIcon.startAnimation(null);
                    player.lookAround(new Direction[]{Direction.LEFT, Direction.DOWN, mainFacingDirection, Direction.RIGHT});
                    appendText(ActorType.CHAR_SELF, R.string.event_s63_q00505_A_dialog18);
                    fadeOut(true);
                }
                else {
                    actorSet.runClockSequence(0, new DelayedAction(this, 24, 6));
                }
                break;

            case 23: // Go on to step 24 once the counter reads 2, else mark this step as reached
                final int talkStepInt = this.talkStep.get();

                // A reading of 2 jumps to step 24; any other reading records 1 and stops here
                // without advancing.
                if (talkStepInt == 2) {
                    setCounterAndRun(24, null);
                }
                else {
                    this.talkStep.set(1);
                }
                break;

            case 24: // Stop the clock effect and run the second clock sequence
                actorSet.clockResetSound.stop();
                actorSet.runClockSequence(1, new CallbackDispatcher(5, this, null));
                break;

            case 25: // Hide the status icon, advance the quest, Exit Event
                player.statusIcon.setVisible(false);

                // Only stages 39 and 41 are advanced, to 40 and 42. Any other stage is left as is,
                // and the event still finishes.
                if (status.getQuestStage() == 39) {
                    status.advanceStage(40);
                }
                else if (status.getQuestStage() == 41) {
                    status.advanceStage(42);
                }
                finishEvent();
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // While leaving is set, each call requests a change to the HOMESTEAD stage and returns
        // false; otherwise it returns true.
        if (this.leaving) {
            GameContext.instance.changeStage(StageType.HOMESTEAD, 1);
            return false;
        }
        return true;
    }
}
