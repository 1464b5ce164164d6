/*
 * Scripted entry into the plaza from the market side, in two steps. Step 1 halves the stage HUD
 * alpha and places the player at (420, 1680) on tile (6, 8), facing up. It then registers a move
 * 120 units upward on a path obtained from EffectHelper.applyDirectionFlags, with a
 * CallbackDispatcher using index 22. Step 2 refreshes the tile position, faces the player up and
 * finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import app.event.util.EasingFunction;
import app.battle.effect.CallbackDispatcher;
import app.battle.effect.EffectHelper;
import motion.MovePath;
import motion.MoveAction;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Walks the player up into the plaza from the market side.
 */
public class Event4601B extends EventAbstract
{
    public Event4601B() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() { return true; }
    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) {}

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1:
            {
                // Place the player at the entrance and walk them in.
                v.stageHud.setAlpha(0.5f);
                player.placeAtTile(420.0f, 1680.0f, 6, 8, Direction.UP);
                boolean isFadeOut = true;
                // The returned path is the one filled below; 2 is passed as its last argument,
                // matching the two points added.
                MovePath path = EffectHelper.applyDirectionFlags(player, isFadeOut, Direction.UP, true, 2);

                path.addPoint(player.x, player.y);
                // The end point is relative to where placeAtTile left the player: a start y of
                // 1680 ends at 1560.
                path.addPoint(player.x, player.y - 120.0f);

                float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                MoveAction action = new MoveAction(travelTime, path, new CallbackDispatcher(this, 22), null, EasingFunction.sineOut());
                player.registerEntityModifier(action);
                break;
            }

            case 2:
                player.updateTilePosition();
                // Facing is set again after the move so the player ends looking up, the way they
                // entered.
                player.setFacing(Direction.UP, true);
                finishEvent();
                break;
        }
    }
}
