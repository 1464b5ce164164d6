/*
 * Walks the player out of the attire store. Step 1 plays the door-open sound, shows the overlay
 * and lines the player up with the door column at x 240. Step 2 walks the player down to y 592,
 * and step 3 ends the event. Both moves use a MoveAction with a DoorStepCallback bound to this
 * event. When the event closes, needsTransition starts the change to the plaza stage with entry 3
 * itself and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import motion.MoveAction;
import motion.MovePath;
import entity.Entity;
import storeevents.DoorStepCallback;

public class Event4901A extends EventAbstract {

    public Event4901A() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        // Starts the stage change here, then returns false after starting it.
        GameContext.instance.changeStage(StageType.PLAZA, 3);
        return false;
    }

    @Override
    public final void onStart(String argument) { }

    @Override
    public final void onEventRun(int counter, String argument) {

        final GameContext game = GameContext.instance;
        final Entity overlay = ((StoreAttireStageAssets)game.stageAssets).overlay;
        final WalkingStage stage = game.walkingStage;

        switch (counter) {

            case 1:
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                overlay.visible = true;

                // Lines the player up only when off the door column, walking toward 240. For
                // example, from x 200 the player walks RIGHT along a 40-pixel path whose duration
                // pathDuration derives from walkSpeed.
                if (stage.x != 240.0f) {
                    if (stage.x < 240.0f) {
                        stage.walkAndStop(Direction.RIGHT, true);
                    } else if (stage.x > 240.0f) {
                        stage.walkAndStop(Direction.LEFT, true);
                    }

                    MovePath path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(240.0f, stage.y);

                    stage.stopWalking();
                    stage.runMove(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
                        new DoorStepCallback(this, 0), null, EasingFunction.sineOut()));
                } else {
                    // The player is already at x 240, so the move is skipped and the event
                    // advances straight to the next step.
                    this.advanceEvent(null);
                }
                break;

            case 2:
                // Walks straight down from the current y to 592, the same point where Event4901B
                // places the player on entering.
                MovePath path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x, 592.0f);

                stage.walkAndStop(Direction.DOWN, true);
                float moveSpeed = CommonUtils.walkSpeed;
                stage.runMove(new MoveAction(CommonUtils.pathDuration(moveSpeed, path), path,
                    new DoorStepCallback(this, 1), null, EasingFunction.sineOut()));

                EffectHelper.applyDistanceOffset(path, moveSpeed, 0.01f, game.stageHud);
                break;

            case 3:
                this.finishEvent();
                break;

            default: break;
        }
    }
}
