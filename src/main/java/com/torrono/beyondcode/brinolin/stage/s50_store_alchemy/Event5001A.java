/*
 * Scripts leaving the store through its door as a three-state event. State 1 plays the door-open
 * sound, shows the overlay and moves the player sideways to x 240. State 2 walks the player down
 * to y 592 and applies a distance offset to the HUD. State 3 ends the event. Each move ends with
 * an EventStepCallback on this event, and needsTransition then starts the PLAZA stage itself.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import callback.EventStepCallback;

import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import entity.Entity;

import motion.MovePath;
import motion.MoveAction;

public class Event5001A extends EventAbstract {

    public Event5001A() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        // Gives the full runtime class name, the same form that StoreAttireStageAssets.onTick
        // passes to startEvent.
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onStart(String optionId) {

    }

    @Override
    public final void onEventRun(int eventState, String optionId) {
        GameContext ctx = GameContext.instance;
        // This cast requires the current stage assets to be StoreAlchemyStageAssets.
        Entity overlay = ((StoreAlchemyStageAssets) ctx.stageAssets).overlay;
        WalkingStage ws = ctx.walkingStage;
        switch (eventState) {
            case 1:
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN)
                        .play();
                overlay.visible = true;
                float px = ws.x;
                // An exact float comparison: only x == 240 skips the move and advances at once.
                // Any other x, even 239.5, builds a path.
                if (px != 240) {
                    // Example: at x = 100 the walker faces RIGHT and moves from (100, y) to (240,
                    // y) over pathDuration(walkSpeed, path) with sine-out easing. At x = 300 it
                    // does the same facing LEFT.
                    if (px < 240) {
                        ws.walkAndStop(Direction.RIGHT, true);
                        MovePath path = new MovePath(2);
                        path.addPoint(ws.x, ws.y);
                        path.addPoint(240, ws.y);
                        ws.stopWalking();
                        MoveAction action = new MoveAction(
                                CommonUtils.pathDuration(
                                        CommonUtils.walkSpeed, path),
                                path, new EventStepCallback(this, 0), null,
                                EasingFunction.sineOut()
                        );
                        // The modifier moves ws itself and calls EventStepCallback(this, 0) when
                        // it completes.
                        ws.registerEntityModifier(action);
                    } else if (px > 240) {
                        ws.walkAndStop(Direction.LEFT, true);
                        MovePath path = new MovePath(2);
                        path.addPoint(ws.x, ws.y);
                        path.addPoint(240, ws.y);
                        ws.stopWalking();
                        MoveAction action = new MoveAction(
                                CommonUtils.pathDuration(
                                        CommonUtils.walkSpeed, path),
                                path, new EventStepCallback(this, 0), null,
                                EasingFunction.sineOut()
                        );
                        ws.registerEntityModifier(action);
                    }
                } else
                    this.advanceEvent(null);
                break;
            case 2:
                // Goes straight down from the aligned x to y 592, the same point where Event5001B
                // places the walker.
                MovePath path = new MovePath(2);
                path.addPoint(ws.x, ws.y);
                path.addPoint(ws.x, 592);
                float speed = CommonUtils.walkSpeed;
                ws.walkAndStop(Direction.DOWN, true);
                ws.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(
                        speed, path), path, new EventStepCallback(this, 1), null,
                        EasingFunction.sineOut()));
                // Receives the same path and speed as the move above, together with 0.01f and the
                // stage HUD.
                EffectHelper.applyDistanceOffset(path, speed, 0.01f,
                        ctx.stageHud);
                break;
            case 3:
                this.finishEvent();
                break;
        }
    }

    @Override
    public final boolean needsTransition() {
        // Starts the plaza stage here and returns false.
        GameContext.instance.startStage(StageType.PLAZA, 4);
        return false;
    }
}
