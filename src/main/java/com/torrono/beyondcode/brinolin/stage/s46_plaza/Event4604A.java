/*
 * Attire store door event in three steps. needsTransition requests STORE_ATTIRE at entry 0 and
 * returns true. Step 1 shows the second sign and aligns the player on x = 1292, using handler
 * index 0 or advancing at once. Step 2 walks up to y = 160 with handler index 1, driving the stage
 * HUD effect from the same path. Step 3 hides the sign and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.plaza.PlazaEvent4604Handler;
import motion.MovePath;
import motion.MoveAction;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Attire store door: walks the player into the store.
 */
public class Event4604A extends EventAbstract
{
    public Event4604A() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    /**
     * Unlike the plaza exits to other stages, this requests the new stage and still returns true.
     */
    @Override public final boolean needsTransition() {
        GameContext v = GameContext.instance;
        v.changeStage(StageType.STORE_ATTIRE, 0);
        return true;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) {}

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        switch (step) {
            case 1: {
                PlazaStageAssets stageAssets = (PlazaStageAssets)v.stageAssets;
                stageAssets.setSecondSignVisible(true, true);

                // Example: x = 1100 faces RIGHT, x = 1400 faces LEFT, and exactly 1292 keeps the
                // current facing.
                if (player.x < 1292.0f)
                    player.walkAndStop(Direction.RIGHT, true);
                else if (player.x > 1292.0f)
                    player.walkAndStop(Direction.LEFT, true);

                // Exact float match: only x == 1292 skips the horizontal move.
                if (player.x != 1292.0f) {
                    MovePath path = new MovePath(2);
                    path.addPoint(player.x, player.y);
                    path.addPoint(1292.0f, player.y);

                    player.halt();

                    float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                    MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4604Handler(this, 0), null, EasingFunction.sineOut());
                    player.registerEntityModifier(action);
                } else {
                    // Already aligned, so step 2 starts without a move.
                    advanceEvent(null);
                }

                break;
            }

            case 2: {
                MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                // The door line is y = 160, slightly higher than the bank and alchemy doors at
                // 172.
                path.addPoint(player.x, 160.0f);
                player.walkAndStop(Direction.UP, true);

                float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4604Handler(this, 1), null, EasingFunction.sineOut());
                player.registerEntityModifier(action);

                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, v.stageHud);
                break;
            }

            case 3: {
                PlazaStageAssets stageAssets = (PlazaStageAssets)v.stageAssets;
                // Sign turned on with (true, true) at step 1 and off with (false, false) here.
                stageAssets.setSecondSignVisible(false, false);

                finishEvent();
                break;
            }
        }
    }
}
