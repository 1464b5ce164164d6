/*
 * Scripted exit from the alchemy store door into the plaza. needsTransition faces the player down.
 * Step 1 halves the stage HUD alpha, shows the third sign with (true, false) and places the player
 * at (1692, 192) on tile (21, 6). It then starts a downward path with SceneActionHandler index 28.
 * Step 2 switches the sign with (false, true), updates the tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.battle.effect.EffectHelper;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Walks the player out of the alchemy store door into the plaza.
 */
public class Event4605B extends EventAbstract
{
    public Event4605B() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() {
        GameContext v = GameContext.instance;
        WalkingStage platery = v.walkingStage;
        // Facing is set before any step runs, pointing away from the door.
        platery.setFacing(Direction.DOWN, true);

        return true;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) { }

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1:
            {
                // Place the player at the doorway and walk them out.
                v.stageHud.setAlpha(0.5f);

                PlazaStageAssets  stageAssets = (PlazaStageAssets)GameContext.instance.stageAssets;
                // Reverse of the store entry's pair: (true, false) now, then (false, true) in step
                // 2.
                stageAssets.setThirdSignVisible(true, false);

                player.placeAtTile(1692.0f, 192.0f, 21, 6, Direction.DOWN);
                boolean isFadeOut = true;
                MovePath path = EffectHelper.applyDirectionFlags(player, isFadeOut, Direction.DOWN, true, 2);

                path.addPoint(player.x, player.y);
                // Measured from getMidY(), so the drop is 192 plus the gap between y and the mid
                // point.
                path.addPoint(player.x, player.getMidY() + 192.0f);
                player.startPath(path, new SceneActionHandler(this, 28));
                break;
            }

            case 2: {
                PlazaStageAssets stageAssets = (PlazaStageAssets)v.stageAssets;
                // Switched after the path finishes and the event reaches step 2.
                stageAssets.setThirdSignVisible(false, true);
                player.updateTilePosition();

                finishEvent();
                break;
            }
        }
    }
}
