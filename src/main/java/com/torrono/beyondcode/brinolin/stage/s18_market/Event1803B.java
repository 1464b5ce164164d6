/*
 * Brings the walker out through the market door, after needsTransition has turned it down as a
 * side effect. Step 1 fades the HUD, shows the door, places the walker at the door tile and starts
 * a downward path. Step 2 hides the door, updates the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event1803B extends EventAbstract {
    public Event1803B() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // Runs on every query, before true is returned.
        GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
        return true;
    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onEventRun(final int eventId, final String param) {
        final GameContext gameContext = GameContext.instance;
        final WalkingStage stage = gameContext.walkingStage;
        final MarketStageAssets mapLayer = ((MarketStageAssets) gameContext.stageAssets);

        switch (eventId) {
            // The cast inside this step gives the same object as mapLayer; the door is shown here
            // with (true, false) and hidden in step 2 with (false, true).
            case 1:
                gameContext.stageHud.fadeOut(0.5f);
                ((MarketStageAssets) GameContext.instance.stageAssets).setDoorVisibleY(true, false);
                // This is the same x, 1038, that Event1803A lines the walker up on.
                stage.placeAtTile(1038.0f, 272.0f, 21, 6, Direction.DOWN);
                final MovePath path = EffectHelper.applyDirectionFlags(stage, true, Direction.DOWN, true, 2);

                path.addPoint(stage.x, stage.y);
                // The end y depends on the walker's height: with a height of 48 the path ends at y
                // 320, which is 48 past the placement y of 272 if placement leaves y there.
                path.addPoint(stage.x, stage.getHeight() + 272.0f);

                stage.startPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                mapLayer.setDoorVisibleY(false, true);
                stage.updateTilePosition();
                finishEvent();
                break;

            default:
                break;
        }

    }

}
