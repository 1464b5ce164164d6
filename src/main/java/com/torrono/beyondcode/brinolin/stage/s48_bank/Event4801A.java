/*
 * Runs the exit from the bank as a counter-driven sequence. Step 1 plays the door sound, shows the
 * light overlay and walks the player horizontally to x = 236. Step 2 walks the player down to y =
 * 592, the spot where Event4801B starts the player when entering. Step 3 finishes the event.
 * needsTransition itself switches the stage to the plaza and then returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s48_bank;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import hotspots.EventStepListener;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import shape.RectangleSprite;

public class Event4801A extends EventAbstract {

    public Event4801A() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onStart(String arg) {

    }

    @Override public final boolean runEvent() {
        return true;
    }

    @Override public final boolean needsTransition() {
        // The stage change happens as a side effect of this query, before false is returned.
        GameContext.instance.changeStage(StageType.PLAZA, 2);
        return false;
    }

    @Override public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final void onEventRun(int counter, String arg) {

        Direction dir;
        MovePath mp;
        // The cast requires the current stage assets to be BankStageAssets.
        final RectangleSprite light = ((BankStageAssets)GameContext.instance.stageAssets).lightOverlay;

        switch (counter) {

            case 1:
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                light.visible = true;
                final WalkingStage stageInstance = GameContext.instance.walkingStage;
                // The player is first aligned with the door column. For example, at x = 180 the
                // player faces RIGHT and moves along a path from 180 to 236 at the same y. When
                // already at 236, the step advances immediately.
                if (stageInstance.x != 236) {
                    if (stageInstance.x < 236) {
                        dir = Direction.RIGHT;
                        stageInstance.walkAndStop(dir, true);
                    } else if (stageInstance.x > 236) {
                        dir = Direction.LEFT;
                        stageInstance.walkAndStop(dir, true);
                    }

                    mp = new MovePath(2);
                    mp.addPoint(stageInstance.x, stageInstance.y);
                    mp.addPoint(236, stageInstance.y);
                    // Existing actions are stopped so the new move is not combined with an earlier
                    // one.
                    stageInstance.stopActions();
                    // The path duration comes from its length at walking speed. The step listener
                    // tagged 0 is attached to reach the next step.
                    final MoveAction ma = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, mp), mp, new EventStepListener(this, 0), null, EasingFunction.sineOut());
                    stageInstance.registerEntityModifier(ma);
                } else {
                    advanceEvent(null);
                }

                break;

            case 2:

                float diff = 592;
                final WalkingStage stageInstance2 = GameContext.instance.walkingStage;

                mp = new MovePath(2);
                mp.addPoint(stageInstance2.x, stageInstance2.y);
                // Only y changes, so the player walks straight down from the aligned x = 236 to
                // the door line at 592.
                mp.addPoint(stageInstance2.x, diff);
                stageInstance2.walkAndStop(Direction.DOWN, true);

                final MoveAction ma3 = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, mp), mp, new EventStepListener(this, 1), null, EasingFunction.sineOut());
                stageInstance2.registerEntityModifier(ma3);

                // Offsets the stage HUD over the same path and speed as the walk.
                EffectHelper.applyDistanceOffset(mp, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);


                break;

            case 3:

                finishEvent();
                break;
        }


    }

}
