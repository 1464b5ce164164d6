/*
 * Runs a door interaction as numbered steps: onEventRun switches on eventCount, and each case
 * starts one action such as a walk, a dialog, a sound or a fade. The player is first walked to x
 * 2788 and turned up. The stage of the shared quest status then picks a branch: locked-door text
 * below 12, an item check and turn-in at 12, or the flip puzzle at 13. The turn-in path moves the
 * stage to 13. A solved puzzle opens the door and moves it to 14. The cancel, no-item and
 * failed-puzzle exits pass 3 to setCounterAndRun.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.dialog.EventCallback;

import app.actor.path.MineEntranceStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import motion.MovePath;
import motion.MoveAction;

import app.event.GameUtils;

public class EventQuest00503 extends EventAbstract {

    /**
     * Both labels are read from string resources once, when the class is initialised. Case 7 shows
     * them and case 8 compares the picked text with optionOkay through equals, so only the content
     * of the strings matters.
     */
    public static final String optionOkay = GameHelper.getStringResource(R.string.event_s61_q00503_option_okay);
    public static final String optionCancel = GameHelper.getStringResource(R.string.event_s61_q00503_option_cancel);

    /**
     * Quest status taken from index 4 of EventParameter's shared list at construction. Every stage
     * check and stage advance in this event reads or writes this one object, which the other
     * mine-entrance events also read.
     */
    public final QuestStatus questStatus;

    public EventQuest00503() {
        super(SceneType.STAGE);
        this.questStatus = EventParameter.instance.questStatusList.get(4);
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final void onStart(final String selectedOption) { }

    @Override
    public final void onEventRun(final int eventCount, final String selectedOption) {
        final GameContext gc = GameContext.instance;
        final WalkingStage walkingStage = gc.walkingStage;

        final String optionOkay = EventQuest00503.optionOkay;

        final QuestStatus questStatus = this.questStatus;

        switch (eventCount) {
            case 1: //Walk to tile location
                // When the player already stands at x 2788, no movement is built and the step
                // moves on through advanceEvent.
                if (walkingStage.x != 2788) {
                    // The direction comes from the sign of the gap. For example, x 2700 is left of
                    // 2788, so the player walks RIGHT. Equal x never gets here because of the
                    // outer check.
                    if (walkingStage.x < 2788) {
                        walkingStage.walkAndStop(Direction.RIGHT, true);
                    } else if (walkingStage.x > 2788) {
                        walkingStage.walkAndStop(Direction.LEFT, true);
                    }

                    // A two-point path from the current position to x 2788 at the same y. Its
                    // duration comes from CommonUtils.pathDuration over walkSpeed and this path.
                    final MovePath movePath = new MovePath(2);
                    movePath.addPoint(walkingStage.x, walkingStage.y);
                    movePath.addPoint(2788, walkingStage.y);

                    walkingStage.resetWalk();

                    // The move uses sineOut easing, and its completion goes to an EventCallback
                    // built with this event and 6.
                    walkingStage.runWithCallback(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventCallback(this, 6), null, EasingFunction.sineOut()));
                    return;
                }
                advanceEvent(null);
                return;
            case 2:
                walkingStage.setFacing(Direction.UP, true);

                // At stage 8 or below the generic locked-door line is shown, and at 9 to 11 a
                // quest line; both play the locked sound. Stage 12 passes 5 to setCounterAndRun
                // and stage 13 passes 13. Any stage above 13 reaches the break, and this step
                // makes no further call.
                if (questStatus.getQuestStage() < 12) { //Door is locked
                    appendText(ActorType.CHAR_SELF, questStatus.getQuestStage() <= 8 ? R.string.event_door_locked : R.string.event_s61_q00503_dialog2);
                    fadeOut(true);
                    CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_LOCKED).play();
                    return;
                } else if (questStatus.getQuestStage() == 12) {
                    setCounterAndRun(5, null);
                    return;
                } else if (questStatus.getQuestStage() == 13) { //Puzzle not completed yet
                    setCounterAndRun(13, null);
                    return;
                }
                break;
            case 3:
                // Cases 8, 15 and 20 each pass 3 to setCounterAndRun, matching this case number.
                // Here the player walks 40 units, and the handler built with 28 receives the end.
                walkingStage.walkDistance(40, new SceneActionHandler(this, 28));
                return;
            case 4:
                finishEvent();
                return;
            case 5:
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00503_dialog5);
                fadeOut(false);
                return;
            case 6: //Check for player inventory items
                final InventoryParameter inventoryParameter = InventoryParameter.instance;
                // Only index 0 of getRequiredItems is read, here and in case 9, so the array must
                // hold at least one item. A value above zero shows the have-item line. Zero or
                // less passes 19 to setCounterAndRun, matching the no-item dialog case.
                if (GameUtils.getInventoryParameterValue(questStatus.getRequiredItems()[0], inventoryParameter, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0) {
                    appendText(ActorType.CHAR_SELF, R.string.event_s61_q00503_dialog6);
                    fadeOut(false);
                    return;
                } else {
                    setCounterAndRun(19, null);
                    return;
                }
            case 7:
                // Shows the okay and cancel labels. Case 8 reads the picked label from
                // selectedOption.
                positionMessageBox(optionOkay, EventQuest00503.optionCancel);
                return;
            case 8:
                setTextBoxVisible(false);
                // selectedOption must be non-null here because equals is called on it. Only text
                // equal to optionOkay goes on to the lunge. Any other label, optionCancel
                // included, passes 3 to setCounterAndRun.
                if (selectedOption.equals(optionOkay)) {
                    // Lunges 10 units along the current facing, and the CallbackDispatcher built
                    // with 5 receives the end.
                    walkingStage.lunge(walkingStage.facing, 10, new CallbackDispatcher(5, this, null));
                } else {
                    setCounterAndRun(3, null);
                }
                return;
            case 9: //Turn in the required item
                walkingStage.setFacing(walkingStage.facing, true);
                // The status icon is shown with Integer.MAX_VALUE as its first argument. Case 10
                // hides it and case 12 resets it.
                walkingStage.statusIcon.show(Integer.MAX_VALUE, null);

                // tryTurnInItems is called with true and false, and its result is ignored.
                // giveItem then receives the same first required item.
                questStatus.tryTurnInItems(true, false);
                giveItem(questStatus.getRequiredItems()[0], false);
                return;
            case 10:
                walkingStage.statusIcon.setVisible(false);
                // The recoil goes opposite the facing by 10 units, the same distance as the lunge
                // in case 8.
                walkingStage.recoil(walkingStage.facing.getOpposite(), 10, new CallbackDispatcher(5, this, null));
                return;
            case 11:
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00503_dialog11);
                fadeOut(false);
                return;
            case 12:
                // From stage 13 on, case 2 sends later visits to the puzzle branch instead of the
                // item check.
                questStatus.advanceStage(13); //Advance to next stage
                walkingStage.statusIcon.reset();
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_LOCKED).play();

                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00503_dialog13A, R.string.event_s61_q00503_dialog13B, R.string.event_s61_q00503_dialog13C);
                fadeOut(true);
                return;
            case 13: //Fade, then start the puzzle
                setTextBoxVisible(false);
                // Fades with 1.15 and Color.b before case 14 starts the puzzle.
                gc.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
                return;
            case 14:
                // The flip puzzle gets two nulls and an empty argument array. Case 15 learns its
                // outcome only through the QUEST005 door flag.
                gc.stageHud.startMiniGame(MiniGameType.FLIP_PUZZLE_GAME, null, null, new Object[0]);
                return;
            case 15: //After puzzle, check for door to be unlocked
                // When the flag is false, 3 goes to setCounterAndRun and the stage stays at 13, so
                // the next visit offers the puzzle again.
                if (QuestFlagManager.QuestFlagBooleanType.QUEST005_IsMineEntranceDoorUnlocked.getValue()) {
                    advanceEvent(null);
                } else {
                    setCounterAndRun(3, null);
                }
                return;
            case 16: //Open door
                // The cast below assumes the loaded map layer is a MineEntranceStage; any other
                // layer type throws ClassCastException.
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                ((MineEntranceStage)gc.stageAssets.mapLayer).openMineDoor();
                // A 1.5 delay separates the door opening from the dialog in case 17.
                runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
                return;
            case 17: //Dialog
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00503_dialog17A, R.string.event_s61_q00503_dialog17B);
                fadeOut(true);
                return;
            case 18:
                // Stage 14 matches no branch of case 2, so a later run of this event stops at the
                // break there.
                questStatus.advanceStage(14); //Advance to next stage
                finishEvent();
                return;
            case 19: //Dialog
                appendText(ActorType.CHAR_SELF, R.string.event_s61_q00503_dialog19);
                fadeOut(true);
                return;
            case 20:
                // Ends the no-item dialog path through the same exit that cancel and a failed
                // puzzle use.
                setCounterAndRun(3, null);
                return;
        }
    }
}
