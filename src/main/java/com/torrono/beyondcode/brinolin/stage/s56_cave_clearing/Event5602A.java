/*
 * Walks the player to the cave gate and then either opens it toward the citadel or shows a dialog
 * line. Step 1 lines the player up at x 290. Step 2 turns them to face up and, if the citadel is
 * available, sets enterCitadel and opens the gate; otherwise it jumps to the dialog in step 5.
 * Step 3 walks the player up to y 160. enterCitadel is shared with needsTransition, which then
 * switches to the citadel stage instead of asking for a normal transition.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import flow.EventCallback;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event5602A extends EventAbstract {
    public Event5602A() {
        super(SceneType.STAGE);
        enterCitadel = false;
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
        // Also called for its side effect: once the gate has opened, this starts the citadel stage
        // change itself and returns false.
        if (enterCitadel) {
            GameContext context = GameContext.instance;
            context.changeStage(StageType.CITADEL, 1);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onStart(String s) {
    }

    @Override
    public final void onEventRun(int i, String s) {
        WalkingStage stage = GameContext.instance.walkingStage;
        switch (i) {
            default:
                return;

            case 1:
                // For example, at x 250 the player faces RIGHT and walks from (250, y) to (290, y)
                // over the time pathDuration gives for walkSpeed. At exactly x 290 the walk is
                // skipped and the event advances at once.
                if (stage.x != 290F) {
                    if (stage.x < 290F)
                        stage.beginMoveFacing(Direction.RIGHT, true);
                    else if (stage.x > 290F)
                        stage.beginMoveFacing(Direction.LEFT, true);
                    MovePath path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(290F, stage.y);
                    // Any current movement is stopped before the path modifier is registered.
                    stage.stopMoving();
                    stage.registerEntityModifier(new MoveAction
                            (CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventCallback(this, 0), null, EasingFunction.sineOut()));
                } else {
                    advanceEvent(null);
                    return;
                }
                break;

            case 2:
                stage.setFacing(Direction.UP, true);
                if (EventParameter.instance.isCITADELAvailable) {
                    enterCitadel = true;
                    ((CaveClearingStageAssets) GameContext.instance.stageAssets)
                            .playGateAnimation(true, true, true, new CallbackDispatcher(5, this, null));
                    return;
                }
                // When the citadel is not available, steps 3 and 4 are skipped and the event goes
                // straight to the dialog.
                runStep(5, null);
                break;

            case 3:
                MovePath path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                // Event5602B places the player at the same point, x 290 and y 160.
                path.addPoint(stage.x, 160F);
                stage.beginMoveFacing(Direction.UP, true);
                float duration;
                stage.registerEntityModifier(new MoveAction
                        (CommonUtils.pathDuration(duration = CommonUtils.walkSpeed, path), path, new EventCallback(this, 1), null, EasingFunction.sineOut()));
                // The HUD follows the same path as the player.
                EffectHelper.followPath(path, duration, 0.01F, GameContext.instance.stageHud);
                break;

            case 4:
                finishEvent();
                break;

            case 5:
                // Shows the event_s56_5602A_dialog5 string for CHAR_SELF, then waits on the
                // dialog.
                fadeOut(ActorType.CHAR_SELF, R.string.event_s56_5602A_dialog5);
                waitForDialog(true);
                break;

            case 6:
                finishEvent();
                break;
        }
    }

    // set once the gate opens, so the stage changes to the citadel
    public boolean enterCitadel;
}
