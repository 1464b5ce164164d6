/*
 * Scripts entering the workshop through the left door: step 1 places the walker just below the
 * door and walks it 80 pixels up while the stage HUD fades out, and step 2 plays the closing
 * sound, faces the walker up, hides the door and finishes. The walk's MoveAction carries an
 * EventCallback tagged 8.
 */
package com.torrono.beyondcode.brinolin.stage.s10_workshop;

import app.dialog.EventCallback;
import app.event.GameUtils;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class Event1001B extends EventAbstract {

    public Event1001B() {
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
        return true;
    }

    @Override
    public final void onStart(String pValue) {

    }

    @Override
    public final void onEventRun(int index, String pValue) {
        GameContext gameContext = GameContext.instance;
        Entity door = ((WorkshopStageAssets) gameContext.stageAssets).doorLeftSprite;
        WalkingStage walkingStage = gameContext.walkingStage;

        switch (index) {
            case 1:
                door.visible = true;
                // Fixed start pixel (182, 484); the walk then ends at y = 484 - 80 = 404.
                walkingStage.placeAtPixel(182f, 484f, 2, 4);
                // The path comes from GameUtils.setFlagAndCreate with arguments true and 2, and
                // exactly two points are added to it next.
                MovePath movePath = GameUtils.setFlagAndCreate(walkingStage, true, 2);
                movePath.addPoint(walkingStage.x, walkingStage.y);
                movePath.addPoint(walkingStage.x, walkingStage.y - 80f);
                walkingStage.walkAndStop(Direction.UP, true);
                MoveAction moveAction = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventCallback(this, 8), null, EasingFunction.sineOut());
                walkingStage.registerEntityModifier(moveAction);
                // The HUD fade is 0.01 shorter than the walk's duration, so it finishes just
                // before the walk does.
                GameContext.instance.stageHud.fadeOut(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath) - 0.01f);
                break;
            case 2:
                CommonEffectType soundID = CommonEffectType.DOOR_CLOSE;
                CommonAssets.getEffect(soundID).play();
                walkingStage.setFacing(Direction.UP, true);
                // Hidden only after the close sound starts, undoing the visibility set in step 1.
                door.visible = false;
                finishEvent();
                break;
        }

    }

}
