/*
 * Scripted exit from the plaza to the market, run as numbered steps through onEventRun. Step 1
 * lines the player up on x = 420 with a horizontal move. Step 2 walks them straight down to y =
 * 1640, and the stage HUD is driven from the same path. Step 3 ends the event. Each move carries a
 * PlazaEvent4601Handler built with this event and a step index, 0 and then 1. needsTransition
 * requests the market stage at entry 5 and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.plaza.PlazaEvent4601Handler;
import motion.MovePath;
import motion.MoveAction;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Walks the player down out of the plaza into the market.
 */
public class Event4601A extends EventAbstract
{
    public Event4601A() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() {
        GameContext game = GameContext.instance;
        game.changeStage(StageType.MARKET, 5);
        return false;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) {}

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;
        switch (step) {
            case 1:
                // Faces the player toward x = 420 before moving: x = 300 walks RIGHT and x = 500
                // walks LEFT. At exactly 420 neither branch runs and the facing is left unchanged.
                if (player.x < 420.0f)
                    player.walkAndStop(Direction.RIGHT, true);
                else if (player.x > 420.0f)
                    player.walkAndStop(Direction.LEFT, true);

                // The comparison is exact, so an offset as small as 419.9 still builds a 0.1-unit
                // move. halt() runs before the new move is registered.
                if (player.x != 420.0f) {
                    MovePath path = new MovePath(2);
                    path.addPoint(player.x, player.y);
                    path.addPoint(420.0f, player.y);

                    player.halt();

                    // The duration comes from walkSpeed and this path, so a longer offset gives a
                    // proportionally timed walk.
                    float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                    MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4601Handler(this, 0), null, EasingFunction.sineOut());
                    player.registerEntityModifier(action);
                } else {
                    // Already on the line, so no move with handler index 0 exists; the event is
                    // advanced here instead.
                    advanceEvent(null);
                }

                break;

            case 2:
            {
                MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                // Only y changes, so the walk is a vertical line at the x reached in step 1.
                path.addPoint(player.x, 1640.0f);
                player.walkAndStop(Direction.DOWN, true);

                float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4601Handler(this, 1), null, EasingFunction.sineOut());
                player.registerEntityModifier(action);

                // Uses the same path and walkSpeed as the move above, so the HUD effect spans the
                // same walk.
                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, v.stageHud);
                break;
            }

            case 3:
                finishEvent();
                break;
        }
    }
}
