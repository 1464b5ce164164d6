/*
 * Plays an arrival at the market in two steps keyed by eventId, after needsTransition has turned
 * the walker left as a side effect. Step 1 stops the carriage sound if it is playing, fades the
 * HUD, places the walker at a fixed tile and starts a 96-unit path to the left. Step 2 updates the
 * tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

/**
 * Arrival by carriage
 */
public class Event1801B extends EventAbstract {
    public Event1801B() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        // Runs on every query, before true is returned, so the walker faces left whenever the
        // transition is checked.
        GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
        return true;
    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final void onEventRun(final int eventId, final String param) {
        final WalkingStage stage = GameContext.instance.walkingStage;

        switch (eventId) {
            case 1:
                // stop is called only when isPlaying reports true, so an effect that is not
                // playing is left untouched.
                if (CommonAssets.getEffect(CommonEffectType.CARRIAGE_ROLL).isPlaying()) {
                    CommonAssets.getEffect(CommonEffectType.CARRIAGE_ROLL).stop();
                }

                GameContext.instance.stageHud.fadeOut(0.5f);
                // The path below starts from wherever this placement leaves the walker; if x is
                // 1894, the path ends at x 1798.
                stage.placeAtTile(1894.0f, 570.0f, 10, 7, Direction.LEFT);
                final MovePath path = GameUtils.setFlagAndCreate(stage, true, 2);
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x - 96.0f, stage.y);

                stage.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                // Brings the tile position up to date after the pixel path started in step 1,
                // before the event finishes.
                stage.updateTilePosition();
                finishEvent();
                break;

            default:
                break;
        }

    }

}
