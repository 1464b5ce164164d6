/*
 * Scripted exit from the plaza to the castle gate, run as numbered steps through onEventRun. Step
 * 1 aligns the player on x = 2184 with a horizontal move. Step 2 walks them straight up to y =
 * 1080, with the stage HUD effect fed the same path. Step 3 finishes the event. Each move uses a
 * PlazaEvent4602Handler with index 0 and then 1. needsTransition requests CASTLE_GATE at entry 0
 * and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.plaza.PlazaEvent4602Handler;
import motion.MovePath;
import motion.MoveAction;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Walks the player up out of the plaza to the castle gate.
 */
public class Event4602A extends EventAbstract
{
    public Event4602A() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    @Override public final boolean needsTransition() {
        GameContext v = GameContext.instance;
        v.changeStage(StageType.CASTLE_GATE, 0);
        return false;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) { }

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1: {
                // Example: x = 2000 faces RIGHT and x = 2300 faces LEFT. At exactly 2184 the
                // facing is left as it was.
                if (player.x < 2184.0f)
                    player.walkAndStop(Direction.RIGHT, true);
                else if (player.x > 2184.0f)
                    player.walkAndStop(Direction.LEFT, true);

                // The check is an exact float match, so even a tiny offset produces a short move.
                // halt() precedes registering it.
                if (player.x != 2184.0f) {
                    MovePath path = new MovePath(2);
                    path.addPoint(player.x, player.y);
                    path.addPoint(2184.0f, player.y);

                    player.halt();

                    float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                    MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4602Handler(this, 0), null, EasingFunction.sineOut());
                    player.registerEntityModifier(action);
                } else {
                    // No horizontal move is needed, so step 2 is reached without handler index 0.
                    advanceEvent(null);
                }

                break;
            }

            case 2: {
                MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                // Only y changes: for example, from y = 1300 the player walks 220 units straight
                // up.
                path.addPoint(player.x, 1080.0f);
                player.walkAndStop(Direction.UP, true);

                float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4602Handler(this, 1), null, EasingFunction.sineOut());
                player.registerEntityModifier(action);

                // Shares the walk's path and walkSpeed, so the HUD effect lines up with the move.
                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, v.stageHud);
                break;
            }

            case 3:
                finishEvent();
                break;
        }
    }
}
