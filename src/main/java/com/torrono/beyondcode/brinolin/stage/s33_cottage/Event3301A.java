/*
 * Walks the player out through the cottage door and moves them to the beach town stage.
 * needsTransition maps the cottage's entry point to a beach town entry and calls changeStage.
 * onEventRun then runs three steps by index. Step 1 plays the door sound, shows the door
 * rectangle, and moves the walker horizontally to x 296. Step 2 walks them down to y 632. Step 3
 * finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.tavern.StageEventCallback;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import entity.Entity;

import motion.MoveAction;
import motion.MovePath;

public class Event3301A extends EventAbstract {

    public Event3301A() {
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

        // calculate transport
        int entryIndex;
        // Entry points 1, 2 and 3 map to beach town entries 3, 4 and 5; for example, arriving by
        // point 2 sends the player back to entry 4. Other values pass Integer.MIN_VALUE.
        switch (StageParameter.instance.stageEntryPoint) {
            case 1 -> entryIndex = 3;
            case 2 -> entryIndex = 4;
            case 3 -> entryIndex = 5;
            default -> entryIndex = Integer.MIN_VALUE;
        }

        final GameContext scene = GameContext.instance;

        // Move player back to the beach town stage.
        scene.changeStage(StageType.BEACH_TOWN, entryIndex);

        // Returns false after changeStage has already been called here.
        return false;
    }

    @Override
    public final void onStart(final String tag) {
    }

    @Override
    public final void onEventRun(final int index, final String tag) {

        final GameContext scene = GameContext.instance;
        final CottageStageAssets stage = (CottageStageAssets) scene.stageAssets;
        // Reads doorSprite from the current stage assets, so it relies on scene.stageAssets being
        // a CottageStageAssets whose onInput has run.
        final Entity door = stage.doorSprite;

        final WalkingStage walker = scene.walkingStage;
        switch (index) {
            case 1: { // Halt and face door.

                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                door.visible = true; // open

                // When the walker already stands at x 296, no move is built and advanceEvent moves
                // straight to the next step.
                if (walker.x != 296) {
                    if (walker.x < 296) {
                        walker.walkAndStop(Direction.RIGHT,true);
                    }
                    else if (walker.x > 296) {
                        walker.walkAndStop(Direction.LEFT,true);
                    }

                    // A two-point path from the current position to x 296 on the same row.
                    // pathDuration derives its time from walkSpeed and the path, so a longer gap
                    // takes longer.
                    final MovePath levelPath2 = new MovePath(2);
                    levelPath2.addPoint(scene.walkingStage.x, scene.walkingStage.y);
                    levelPath2.addPoint(296, scene.walkingStage.y);
                    // Clears any running modifiers so the new MoveAction does not compete with an
                    // earlier movement.
                    scene.walkingStage.clearEntityModifiers();
                    scene.walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, levelPath2), levelPath2, new StageEventCallback(this, 1), null, EasingFunction.sineOut()));

                } else {
                    advanceEvent(null);
                }
                break;
            }
            case 2: { // Step through the door.

                // Keeps x and changes only y, so the walk out goes straight down from wherever
                // step 1 left the walker.
                final MovePath levelPath = new MovePath(2);
                levelPath.addPoint(scene.walkingStage.x, scene.walkingStage.y);
                levelPath.addPoint(scene.walkingStage.x, 632);

                scene.walkingStage.startPath(levelPath, new SceneActionHandler(this, 28));

                EffectHelper.applyDistanceOffset(levelPath, CommonUtils.walkSpeed, 0.01F, GameContext.instance.stageHud);

                break;
            }
            case 3: {
                finishEvent();
                break;
            }
        }
    }
}
