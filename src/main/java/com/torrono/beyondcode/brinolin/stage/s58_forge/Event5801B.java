/*
 * Brings the walker into the forge. Counter 1 plays footsteps, calls the HUD's fadeOut over 0.5,
 * places the walker at grid (6, 4) facing up at pixel (1160, 440), and walks it 90 along y.
 * Counter 2 stops the footsteps, updates the tile position and finishes. Its x of 1160 matches the
 * x where Event5801A lines the walker up before leaving.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;

import motion.MovePath;

import game.GameContext;
import app.stage.WalkingStage;

public class Event5801B extends EventAbstract {
    // ===========================================================
    // Fields
    // ===========================================================

    // ===========================================================
    // Constructors
    // ===========================================================

    public Event5801B() {
        super(SceneType.STAGE);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    // ===========================================================
    // Methods for/from Superclass/Interfaces
    // ===========================================================

    /**
     * @see {@link EventAbstract#onStart(String)}
     */
    @Override
    public final void onStart(final String name) {
        // nothing yet
    }

    /**
     * @see {@link EventAbstract#onEventRun(int, String)}
     */
    @Override
    public final void onEventRun(final int counter, final String data) {
        final GameContext game = GameContext.instance;
        final WalkingStage walker = game.walkingStage;

        // Counters other than 1 and 2 do nothing.
        switch (counter) {
            case 1:
                ((ForgeStageAssets) game.stageAssets).footstepsSound.play();

                GameContext.instance.stageHud.fadeOut(0.5f);
                // The grid cell and facing are set first. The pixel placement then sets the exact
                // position and passes the same cell (6, 4), so cell and pixel agree.
                walker.placeAtGrid(6, 4, Direction.UP);
                walker.placeAtPixel(1160.0f, 440.0f, 6, 4);

                final MovePath path = GameUtils.setFlagAndCreate(walker, true, 2);
                path.addPoint(walker.x, walker.y);
                // Subtracting 90 from y: starting at (1160, 440), the walk ends at (1160, 350).
                path.addPoint(walker.x, walker.y - 90);

                // The path's end is reported to a SceneActionHandler built with this event.
                walker.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                ((ForgeStageAssets) game.stageAssets).footstepsSound.stop();

                // The tile position is updated from where the path ended before the event
                // finishes. The stop in this step matches the play in step 1.
                walker.updateTilePosition();
                this.finishEvent();
                break;
        }
    }

    /**
     * @see {@link EventAbstract#runEvent()}
     */
    @Override
    public final boolean runEvent() {
        return true;
    }

    /**
     * @see {@link EventAbstract#needsTransition()}
     */
    @Override
    public final boolean needsTransition() {
        return true;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
