/*
 * Plays the player's arrival through the cottage door, started by CottageStageAssets.onTick for
 * entry points 1 to 3. needsTransition turns the walker to face up and returns true. In step 1 the
 * door is shown open, the walker is placed at the door, walked 100 pixels up, and the stage HUD
 * fades out. Step 2 plays the close sound, updates the walker's tile position, hides the door and
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

public class Event3301B extends EventAbstract {

    public Event3301B() {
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

        final GameContext scene = GameContext.instance;

        // Face top of scene.
        scene.walkingStage.setFacing(Direction.UP,true);

        return true;
    }

    @Override
    public final void onStart(final String tag) {

    }

    @Override
    public final void onEventRun(final int index, final String tag) {

        final GameContext scene = GameContext.instance;
        final CottageStageAssets stage = (CottageStageAssets) scene.stageAssets;
        final Entity door = stage.doorSprite;

        final WalkingStage walker = scene.walkingStage;
        switch (index) {
            case 1: { // Player moves from door.

                door.visible = true; // open
                // Sets the walker's position directly rather than walking it there, so it appears
                // in the doorway at x 296, the same x that Event3301A lines the walker up to
                // before leaving.
                walker.placeAtPixel(296, 588, 3, 6); // move from door.

                final MovePath levelPath = GameUtils.setFlagAndCreate(walker, true, 2);
                // A straight path up from the placed position: from y 588 it ends at y 488.
                levelPath.addPoint(walker.x, walker.y);
                levelPath.addPoint(walker.x, walker.y - 100);
                walker.startPath(levelPath, new SceneActionHandler(this, 28));

                GameContext.instance.stageHud.fadeOut(0.5F);

                break;
            }
            case 2: { // Player enters door.

                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_CLOSE).play();

                // Adjust player position.
                walker.updateTilePosition();

                door.visible = false; // close door

                finishEvent();
                break;
            }
        }
    }
}
