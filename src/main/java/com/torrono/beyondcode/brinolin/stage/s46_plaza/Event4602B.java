/*
 * Scripted entry into the plaza from the castle gate side, in two steps. Step 1 halves the stage
 * HUD alpha and places the player at (2184, 1100) on tile (9, 4), facing down. It then registers a
 * 110-unit downward move on a path from EffectHelper.applyDirectionFlags, with a
 * CallbackDispatcher using index 23. Step 2 updates the tile position, faces the player down and
 * ends the event.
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
 * Walks the player down into the plaza from the castle gate side.
 */
public class Event4602B extends EventAbstract
{
    public Event4602B() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() { return true; }
    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) { }

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1: {
                // Place the player at the entrance and walk them in.
                v.stageHud.setAlpha(0.5f);
                player.placeAtTile(2184.0f, 1100.0f, 9, 4, Direction.DOWN);
                boolean allowInput = true;
                // Same call shape as the market-side entry, but with DOWN as the direction; the
                // boolean here fills the same parameter slot that the other entry events pass as
                // isFadeOut.
                MovePath path = EffectHelper.applyDirectionFlags(player, allowInput, Direction.DOWN, true, 2);

                path.addPoint(player.x, player.y);
                // Relative to the placed position: a start y of 1100 ends at 1210.
                path.addPoint(player.x, player.y + 110.0f);

                float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                MoveAction action = new MoveAction(travelTime, path, new CallbackDispatcher(this, 23), null, EasingFunction.sineOut());
                player.registerEntityModifier(action);
                break;
            }

            case 2: {
                player.updateTilePosition();
                // Reaches the same walkingStage that player refers to, through GameContext.
                GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
                finishEvent();
                break;
            }
        }
    }
}
