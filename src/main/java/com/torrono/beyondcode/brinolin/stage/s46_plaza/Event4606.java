/*
 * Short scripted scene in the plaza, run in three steps. Step 1 walks the player on an L-shaped
 * route: first horizontally to x = 1104, then vertically to y = 948. Step 2 faces them up, queues
 * four self-spoken lines and fades out. Step 3 refreshes the tile position and finishes.
 * needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Walks the player to a spot in the plaza and shows a short monologue.
 */
public class Event4606 extends EventAbstract
{
    public Event4606() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() {
        return true;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) {}

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1: {
                // Three points give the horizontal leg first and the vertical leg second. If x is
                // already 1104, the first leg has zero length.
                MovePath path = new MovePath(3);
                path.addPoint(player.x, player.y);
                path.addPoint(1104.0f, player.y);
                path.addPoint(1104.0f, 948.0f);

                // SceneActionHandler index 28 is the same callback the exit events pass to
                // startPath.
                player.startPath(path, new SceneActionHandler(this, 28));
                break;
            }

            case 2: {
                player.setFacing(Direction.UP, true);
                // The four lines are queued in one call, in the order given.
                appendText(ActorType.CHAR_SELF,
                           R.string.event_s46_4606_dialog2A,
                           R.string.event_s46_4606_dialog2B,
                           R.string.event_s46_4606_dialog2C,
                           R.string.event_s46_4606_dialog2D);

                fadeOut(true);
                break;
            }

            case 3: {
                // The path changed the position, and the tile is refreshed before finishEvent.
                player.updateTilePosition();
                finishEvent();
                break;
            }
        }
    }
}
