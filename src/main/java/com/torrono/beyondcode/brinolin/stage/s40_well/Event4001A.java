/*
 * Offers to leave the well and return to the highland town. Step 1 lines the player up on row 312,
 * walking there if needed. Step 2 turns them left for a line, step 3 prompts with return and
 * cancel, and step 4 either delays on cancel or jumps to step 6. Step 6 marks the event as
 * returning and walks the player left to x 372, after which needsTransition loads HIGHLAND_TOWN
 * instead of asking for a normal transition.
 */
package com.torrono.beyondcode.brinolin.stage.s40_well;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import app.stage40.Event4001ACallback;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event4001A extends EventAbstract {
    /**
     * Labels are resolved once when the class loads. They serve both as the prompt options in step
     * 3 and as the result compared in step 4.
     */
    public static final String cancelAction;
    public static final String returnAction;
    /**
     * Set only in step 6; decides whether needsTransition loads the town stage.
     */
    public boolean returning = false;

    static {
        returnAction = GameHelper.getStringResource(R.string.event_s40_4001A_action_return);
        cancelAction = GameHelper.getStringResource(R.string.event_s40_4001A_action_cancel);
    }

    public Event4001A() {
        super(SceneType.STAGE);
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
    public final boolean needsTransition() {
        // While returning, each call loads HIGHLAND_TOWN with argument 1 and reports false, so
        // calling this method has a side effect.
        if (this.returning) {
            GameContext.instance.loadStage(StageType.HIGHLAND_TOWN, 1);
            return false;
        }
        return true;
    }

    @Override
    public final void onStart(String optionSelected) {
    }

    @Override
    public final void onEventRun(int runCount, String result) {
        final WalkingStage stage = GameContext.instance.walkingStage;
        switch (runCount) {
            case 1:
                // line the player up on the row y = 312 before the prompt
                if (stage.y != 312.0f) {
                    if (stage.y < 312.0f) {
                        stage.walkAndStop(Direction.DOWN, true);
                    } else if (stage.y > 312.0f) {
                        stage.walkAndStop(Direction.UP, true);
                    }
                    // For example, at y = 330 the player walks up 18 pixels to 312. Clearing
                    // earlier movements leaves only this move, whose callback continues the event.
                    MovePath path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(stage.x, 312.0f);
                    stage.clearMovements();
                    stage.addMovement(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event4001ACallback(this, 0), null, EasingFunction.sineOut()));
                    return;
                }
                // Already on row 312, so the event advances without a walk.
                advanceEvent(null);
                return;
            case 2:
                stage.setFacing(Direction.LEFT, true);
                appendText(ActorType.CHAR_SELF, R.string.event_s40_4001A_dialog2);
                fadeOut(false);
                return;
            case 3:
                positionMessageBox(returnAction, cancelAction);
                return;
            case 4:
                setTextBoxVisible(false);
                // result must be non-null here, since equals is called on it; any result other
                // than the cancel label takes the return path.
                if (result.equals(cancelAction)) {
                    stage.delay(20.0f, new SceneActionHandler(this, 28));
                    return;
                } else {
                    setCounterAndRun(6, null);
                    return;
                }
            case 5:
                finishEvent();
                return;
            case 6:
                this.returning = true;
                stage.walkAndStop(Direction.LEFT, true);
                MovePath path2 = new MovePath(2);
                path2.addPoint(stage.x, stage.y);
                // Walks left to x 372, the pixel where Event10301 places the player on arrival,
                // keeping the current row.
                path2.addPoint(372.0f, stage.y);
                float speed = CommonUtils.walkSpeed;
                stage.addMovement(new MoveAction(CommonUtils.pathDuration(speed, path2), path2, new Event4001ACallback(this, 1), null, EasingFunction.sineOut()));
                EffectHelper.applyDistanceOffset(path2, speed, 0.01f, GameContext.instance.stageHud);
                return;
            case 7:
                finishEvent();
                return;
            default:
                return;
        }
    }
}
