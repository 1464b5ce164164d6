/*
 * Scripted exit from the ruin. The player first walks sideways to x 484, then down to (484, 860),
 * which is the pixel where Event5401B places the player on entry, and then the event finishes.
 * needsTransition itself requests the change to the goblin clearing stage and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.DesertClearingGoblinStageAssets;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5401A extends EventAbstract {

    public Event5401A() {
        super(SceneType.STAGE);
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return false;
    }

    @Override
    public void onEventRun(int eventPart, String custom) {
        WalkingStage walkingStage = GameContext.instance.walkingStage;

        switch (eventPart) {
            case 1: {
                // Skips the sideways step when the player is already at exactly x 484, so the walk
                // in part 2 is a straight vertical line.
                if (walkingStage.x == 484) {
                    this.advanceEvent(null);
                }
                else {
                    MovePath walkPath = new MovePath(2);
                    walkPath.addPoint(walkingStage.x, walkingStage.y);
                    walkPath.addPoint(484, walkingStage.y);

                    walkingStage.startPath(walkPath, new SceneActionHandler(this, 28));
                }
            }break;
            case 2: {
                MovePath walkPath = new MovePath(2);
                walkPath.addPoint(walkingStage.x, walkingStage.y);
                walkPath.addPoint(484, 860);

                walkingStage.startPath(walkPath, new SceneActionHandler(this, 28));

                StageHud stageHud = GameContext.instance.stageHud;
                // The distance-offset effect takes the same path object the walk uses, with a
                // factor of 0.01, against the stage HUD.
                EffectHelper.applyDistanceOffset(walkPath, CommonUtils.defaultModifier, 0.01f, stageHud);
            }break;
            case 3: {
                this.finishEvent();
            }break;
        }
    }

    @Override
    public final void onStart(String argument) {
    }

    @Override
    public boolean needsTransition() {
        // Requests the goblin stage with its eventIndexTwo directly, then returns false.
        GameContext.instance.changeStage(StageType.DESERT_CLEARING_GOBLIN, DesertClearingGoblinStageAssets.eventIndexTwo);
        return false;
    }
}
