/*
 * Scripted exit from the bank door back into the plaza. needsTransition faces the player down.
 * Step 1 halves the stage HUD alpha, shows the first sign with (true, false) and places the player
 * at (764, 192) on tile (21, 6). It then starts a downward path with SceneActionHandler index 28.
 * Step 2 switches the sign with (false, true), refreshes the tile position and finishes.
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
 * Walks the player out of the bank door into the plaza.
 */
public class Event4603B extends EventAbstract
{
    public Event4603B() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() {
        GameContext game = GameContext.instance;
        WalkingStage player = game.walkingStage;
        // Facing is fixed before any step runs, so the player already looks away from the door.
        player.setFacing(Direction.DOWN, true);

        return true;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) { }

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1: {
                // Place the player at the doorway and walk them out.
                v.stageHud.setAlpha(0.5f);

                PlazaStageAssets stageAssets = (PlazaStageAssets)GameContext.instance.stageAssets;
                // The (true, false) then (false, true) pair differs from the (true, true) then
                // (false, false) pair used by the bank entry in step order.
                stageAssets.setFirstSignVisible(true, false);

                player.placeAtTile(764.0f, 192.0f, 21, 6, Direction.DOWN);
                boolean isFadeOut = true;
                MovePath path = EffectHelper.applyDirectionFlags(player, isFadeOut, Direction.DOWN, true, 2);

                path.addPoint(player.x, player.y);
                // The end is measured from getMidY() rather than from y, so the drop equals 192
                // plus the offset between the two.
                path.addPoint(player.x, player.getMidY() + 192.0f);
                // startPath moves along the path itself, unlike the entry events, which build a
                // timed MoveAction.
                player.startPath(path, new SceneActionHandler(this, 28));
                break;
            }

            case 2: {
                PlazaStageAssets stageAssets = (PlazaStageAssets)GameContext.instance.stageAssets;
                stageAssets.setFirstSignVisible(false, true);
                player.updateTilePosition();

                finishEvent();
                break;
            }
        }
    }
}
