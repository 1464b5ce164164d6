/*
 * Plays a scripted walk out toward the MAGE_MASTER stage, entry 1, which needsTransition switches
 * to before it returns false. Step 1 lines the player up at x 52, using the same exact-match test
 * as the door exit. Step 2 walks to y 160, then 40 pixels left, and holds the HUD for that walk
 * time. Step 3 finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.battle.actor.ActorMoveCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.CallbackDispatcher;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event2202A extends EventAbstract {

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // Each call starts the stage change as a side effect and then returns false.
        GameContext.instance.changeStage(StageType.MAGE_MASTER, 1);
        return false;
    }

    @Override
    public final void onStart(String parameter) {}

    public Event2202A() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onEventRun(int callStep, String keyArg) {
        GameContext ctx = GameContext.instance;
        WalkingStage walking = ctx.walkingStage;

        switch (callStep) {
            case 1: {
                // A player already at exactly 52 moves straight to step 2. One at x 100 faces LEFT
                // and walks 48 pixels, and that move's completion goes to a CallbackDispatcher
                // built with this event and 29.
                if (walking.x != 52.0f) {
                    if (walking.x < 52.0f) {
                        walking.walkAndStop(Direction.RIGHT, true);
                    } else if (walking.x > 52.0f) {
                        walking.walkAndStop(Direction.LEFT, true);
                    }
                    MovePath path = new MovePath(2);
                    path.addPoint(walking.x, walking.y);
                    path.addPoint(52.0f, walking.y);
                    walking.stopMove();
                    walking.runMoveAction(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                            path, new CallbackDispatcher(this, 29), null, EasingFunction.sineOut()));
                } else {
                    advanceEvent(null);
                }
                break;
            }
            case 2: {
                // A three-point path: vertical to y 160, then 40 pixels left. From (52, 300) it
                // runs (52, 300) → (52, 160) → (12, 160).
                final MovePath path = new MovePath(3);
                path.addPoint(walking.x, walking.y);
                path.addPoint(walking.x, 160.0f);
                path.addPoint(walking.x - 40.0f, 160.0f);
                walking.startPath(path, new ActorMoveCallback(this, 28));
                // The HUD waits the walk time of the whole path plus 0.01 seconds.
                ctx.stageHud.waitFor(CommonUtils.pathDuration(CommonUtils.walkSpeed, path) + 0.01f);
                break;
            }
            case 3: {
                finishEvent();
                break;
            }
        }
    }

    @Override
    public final boolean runEvent() {
        return true;
    }
}
