/*
 * Runs the staff-lamp puzzle. The player walks to x 762 and faces UP. Unless the display case
 * status is 1, one line is shown and the event ends. With status 1, the player loops through a
 * menu of four staffs, reset and cancel. Each staff pick adds one to that lamp's slot in
 * asset.cooldowns and fades the lamp. Step 8 then compares the whole array with
 * getBookBattleStaffNumbers(6). A match plays the opening animation, sets the status to 2 and
 * ends; a mismatch returns to the prompt. Reset zeroes the counts, and dialogStep picks the long
 * or short prompt.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import sprite.AnimatedSprite;

import app.dialog.TaggedCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.OnCompleteCallback;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Arrays;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import motion.MovePath;
import modifier.SequenceModifier;

public class Event6204A extends EventAbstract
{
    /**
     * The six option strings are resolved once, when the class loads. Steps 6 and 7 tell the
     * answers apart by equals against these values.
     */
    public static final String staffOption1Text =
            GameHelper.getStringResource(R.string.event_s62_6204A_option_staff_1);
    public static final String staffOption2Text =
            GameHelper.getStringResource(R.string.event_s62_6204A_option_staff_2);
    public static final String staffOption3Text =
            GameHelper.getStringResource(R.string.event_s62_6204A_option_staff_3);
    public static final String staffOption4Text =
            GameHelper.getStringResource(R.string.event_s62_6204A_option_staff_4);

    public static final String resetOptionText =
            GameHelper.getStringResource(R.string.event_s62_6204A_option_reset);
    public static final String cancelOptionText =
            GameHelper.getStringResource(R.string.event_s62_6204A_option_cancel);

    /**
     * This counts how many times step 4 has shown the prompt. At 0 it shows dialog2 with dialog4A;
     * after that it shows only dialog4B. Nothing in this class resets it, so the count lasts for
     * the life of the instance.
     */
    public int dialogStep = 0;

    public Event6204A()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        WalkingStage stage = context.walkingStage;
        TowerClearingStageAssets asset = (TowerClearingStageAssets) context.stageAssets;

        //<editor-fold desc="Pre-allocation">
        final Integer id2 = R.string.event_s62_6204A_dialog2;
        final String option1 = staffOption1Text;
        final String option2 = staffOption2Text;
        final String option3 = staffOption3Text;
        //</editor-fold>

        MovePath path;

        switch (counter)
        {
            case 1:
                // walk to x 762
                path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                path.addPoint(762.0f, stage.y);
                // SceneActionHandler tag 28 on the walk leads into step 2.
                stage.followPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                stage.stopMoving();

                // set user facing up
                stage.setFacing(Direction.UP, true);

                // The puzzle opens only when the status is exactly 1. Any other value, including
                // the 2 set by step 9, shows dialog2 only, and step 4 is reached only through the
                // else branch.
                if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_DisplayCaseStatus.getValue() !=
                    1)
                {
                    appendText(ActorType.CHAR_SELF, id2);
                    fadeOut(true);
                }
                else
                {
                    // setCounterAndRun jumps straight to step 4, skipping step 3, which would end
                    // the event.
                    setCounterAndRun(4, null);
                }
                break;

            case 3:
                // Step 3 is the shared exit: it hides the text box and finishes. Cancel and the
                // solved path in step 9 both jump here.
                setTextBoxVisible(false);
                finishEvent();
                break;

            case 4:
                // On the first prompt dialog2 and dialog4A are appended together. After a wrong
                // guess or a reset, only dialog4B is shown.
                if (dialogStep == 0)
                {
                    appendText(ActorType.CHAR_SELF, id2, R.string.event_s62_6204A_dialog4A);
                }
                else
                {
                    appendText(ActorType.CHAR_SELF, R.string.event_s62_6204A_dialog4B);
                }

                fadeOut(false);
                // The counter is incremented after the text is chosen, so the first visit sees 0.
                dialogStep++;
                break;

            case 5:
                positionMessageBox(option1, option2, option3, staffOption4Text, resetOptionText,
                                   cancelOptionText);
                break;

            case 6:
                // The four staff answers pass the chosen text on to step 7, reset jumps to step 10
                // and cancel jumps to step 3. A string matching none of these changes nothing, and
                // the event stays at this step.
                if (passedArgument.equals(option1) || passedArgument.equals(option2) ||
                    passedArgument.equals(option3) ||
                    passedArgument.equals(staffOption4Text))
                {
                    advanceEvent(passedArgument);
                }
                else if (passedArgument.equals(resetOptionText))
                {
                    setCounterAndRun(10, null);
                }
                else if (passedArgument.equals(cancelOptionText))
                {
                    setCounterAndRun(3, null);
                }
                break;

            case 7:
                setTextBoxVisible(false);

                // index of the chosen staff
                int lampIndex;
                // The option text maps to a lamp index: option1 is 0, option2 is 1 and option3 is
                // 2. Any other text, which in practice is staffOption4Text, maps to 3.
                if (passedArgument.equals(option1))
                {
                    lampIndex = 0;
                }
                else if (passedArgument.equals(option2))
                {
                    lampIndex = 1;
                }
                else if (passedArgument.equals(option3))
                {
                    lampIndex = 2;
                }
                else
                {
                    lampIndex = 3;
                }

                // This dispatcher is the fade sequence's completion target, which is how step 8 is
                // reached.
                final CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, null);

                // preconditions
                final boolean validIndex = asset.lampSprites != null &&
                                           asset.lampSprites.length > lampIndex;

                if (validIndex && asset.lampSprites[lampIndex] != null &&
                    !asset.lampSprites[lampIndex].disposed)
                {
                    // count this choice
                    asset.cooldowns[lampIndex]++;

                    asset.lampSound.play();

                    // lamp fadein/fadeout
                    asset.lampSprites[lampIndex].registerEntityModifier(new SequenceModifier(null,
                                                                                  new OnCompleteCallback(0,
                                                                                                         dispatcher),
                                                                                  new Modifier[]{
                                                                                          new AlphaModifier(0.8f, 0.0f,
                                                                                                            20.0f,
                                                                                                            null,
                                                                                                            EasingFunction.sineIn(),
                                                                                                            3),
                                                                                          new DelayModifier(0.5f),
                                                                                          new AlphaModifier(0.3f,
                                                                                                            20.0f,
                                                                                                            0.0f,
                                                                                                            null,
                                                                                                            EasingFunction.sineIn(),
                                                                                                            3)}));
                    break;
                }
                break;

            case 8:
                final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);

                // the chosen sequence matches the solution
                if (Arrays.equals(asset.cooldowns,
                                  EventParameter.instance.getBookBattleStaffNumbers(6)))
                {
                    // The player turns LEFT, toward the opening animation.
                    GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);

                    // play the staff opening sounds
                    asset.staffOpenSound.play();
                    ((AnimatedSprite) asset.interactiveSprites[4]).
                            animate(300L, new int[]{1, 2, 3, 4}, 0,
                                    new TaggedCallback(17, asset, callback));

                    // The event advances to step 9 right after starting the animation, not when
                    // the animation completes.
                    advanceEvent(null);
                    break;
                }

                // wrong sequence, back to the prompt
                setCounterAndRun(4, null);
                break;

            case 9:
                // update the display case status
                QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_DisplayCaseStatus.setValue(2);

                // end the event
                setCounterAndRun(3, null);
                break;

            case 10:
                final CallbackDispatcher dispatcher_ = new CallbackDispatcher(5, this, null);

                // reset the choice counters
                java.util.Arrays.fill(asset.cooldowns, 0);

                asset.staffResetSound.play();
                // Lamp 0's DelayModifier acts as a 1.5 timer. Its OnCompleteCallback 1 hands
                // control to the dispatcher, and step 11 then returns to the prompt. This line
                // indexes lampSprites[0] without the checks used in step 7.
                asset.lampSprites[0].registerEntityModifier(new DelayModifier(1.5f,
                                                                   new OnCompleteCallback(1, dispatcher_)));
                break;

            case 11:
                // On return dialogStep is above 0, so step 4 shows dialog4B.
                setCounterAndRun(4, null);
                break;
        }
    }
}
