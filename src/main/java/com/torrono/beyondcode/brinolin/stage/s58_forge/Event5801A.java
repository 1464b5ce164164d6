/*
 * Takes the walker out of the forge and switches to the citadel. Counter 1 lines the walker up at
 * x 1160. Counter 2 moves it 60 along y while the HUD fades to black, and counter 3 finishes. When
 * asked, needsTransition then requests the CITADEL stage with 2 itself and returns false. The
 * footsteps sound plays at the start of every call, before the counter is looked at.
 */
package com.torrono.beyondcode.brinolin.stage.s58_forge;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.event.StageEventHandler;

import motion.MoveAction;
import motion.MovePath;

import game.GameContext;
import app.stage.WalkingStage;

public class Event5801A extends EventAbstract {
    // ===========================================================
    // Fields
    // ===========================================================

    // ===========================================================
    // Constructors
    // ===========================================================

    public Event5801A() {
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

        // The cast requires the forge's ForgeStageAssets to be the loaded stage assets. Footsteps
        // play on every counter, including 3 and unhandled values.
        final ForgeStageAssets stage = (ForgeStageAssets) game.stageAssets;
        stage.footstepsSound.play();

        switch (counter) {
            case 1:
                // The comparison is exact on floats, so only a walker at exactly 1160.0 skips the
                // walk.
                if (walker.x != 1160.0f) {
                    // move to x = 1,160
                    if (walker.x < 1160.0f) {
                        walker.walkAndStop(Direction.RIGHT, true);
                    } else if (walker.x > 1160.0f) {
                        walker.walkAndStop(Direction.LEFT, true);
                    }

                    // A horizontal path that keeps y. For example, (1000, 500) to (1160, 500) is a
                    // move of 160.
                    final MovePath path = new MovePath(2);
                    path.addPoint(walker.x, walker.y);
                    path.addPoint(1160.0f, walker.y);

                    // Any path already on the walker is cleared before the new move modifier
                    // starts, so the two do not compete.
                    walker.clearPath();
                    walker.runModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed,
                            path), path, new StageEventHandler(this, 26),
                            null, EasingFunction.sineOut()));
                } else {
                    // The walker is already in place, so the event advances at once instead of
                    // waiting for a move handler.
                    this.advanceEvent(null);
                }
                break;

            case 2:
                final MovePath endPath = new MovePath(2);
                endPath.addPoint(walker.x, walker.y);
                // The second leg starts wherever step 1 left the walker. For example, (1160, 500)
                // goes to (1160, 560).
                endPath.addPoint(walker.x, walker.y + 60.0f);

                walker.startPath(endPath, new SceneActionHandler(this, 28));
                // The 0.75 fade to black starts together with the walk, not after it.
                GameContext.instance.stageHud.fadeOutBlack(0.75f);
                break;

            case 3:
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
        // The stage change is requested every time this method is called. It returns false, where
        // the other events shown return true.
        GameContext.instance.changeStage(StageType.CITADEL, 2);
        return false;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
