/*
 * Scripts the walk out through the workshop's left door: step 1 opens the door and lines the
 * walker up at x = 176, step 2 walks it down to y = 470, and step 3 ends the event. Both walks are
 * MoveActions whose Event1001ACallback carries tag 0 or 1; when the walker is already at x = 176,
 * step 1 advances directly instead. needsTransition switches the game to junkyard stage 2 and
 * returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.battle.effect.EffectHelper;
import app.callback.Event1001ACallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class Event1001A extends EventAbstract {

    public Event1001A() {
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
        // The stage switch happens as a side effect here, before false is returned to the caller.
        GameContext.instance.changeStage(StageType.JUNKYARD, 2);
        return false;
    }

    @Override
    public final void onStart(String pValue) {

    }

    @Override
    public final void onEventRun(int index, String pValue) {
        GameContext gameContext = GameContext.instance;
        // The door sprite is made visible in step 1 and this event does not hide it again.
        Entity door = ((WorkshopStageAssets) gameContext.stageAssets).doorLeftSprite;
        WalkingStage walkingStage = gameContext.walkingStage;

        switch (index) {
            case 1:
                CommonEffectType soundID = CommonEffectType.DOOR_OPEN;
                CommonAssets.getEffect(soundID).play();
                door.visible = true;

                // Exact float comparison: only x equal to 176 skips the walk. For example, x = 100
                // faces right and builds a two-point path from (100, y) to (176, y), whose
                // duration pathDuration derives from walkSpeed.
                if (walkingStage.x != 176f) {
                    if (walkingStage.x < 176f) {
                        walkingStage.walkAndStop(Direction.RIGHT, true);
                    } else if (walkingStage.x > 176f) {
                        walkingStage.walkAndStop(Direction.LEFT, true);
                    }
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(walkingStage.x, walkingStage.y);
                    movePath.addPoint(176f, walkingStage.y);
                    walkingStage.stopMoving();
                    MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new Event1001ACallback(this, 0), null, EasingFunction.sineOut());
                    walkingStage.registerEntityModifier(moveAction);
                }
                else {
                    // Already aligned, so no MoveAction is built and no callback is attached;
                    // advancing here is what moves the event on to step 2.
                    advanceEvent(null);
                }
                break;
            case 2:
                // Vertical path from the current position down to y = 470, keeping x unchanged.
                MovePath movePath = new MovePath(2);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x, 470f);
                walkingStage.walkAndStop(Direction.DOWN, true);
                MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new Event1001ACallback(this, 1), null, EasingFunction.sineOut());
                walkingStage.registerEntityModifier(moveAction);
                // Passes the same path, walk speed and a 0.01 value to EffectHelper along with the
                // stage HUD, tying that effect to this walk's length.
                EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
                break;
            case 3:
                finishEvent();
                break;
        }

    }

}
