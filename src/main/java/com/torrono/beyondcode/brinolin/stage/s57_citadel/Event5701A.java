/*
 * Walks the player to the gate at x 752, turns them down, opens the gate and walks them down to y
 * 680. The stage then changes to CAVE_CLEARING with argument 2 through needsTransition. Each step
 * of onEventRun starts a move or an animation that is built with this event as its listener,
 * except that step 1 calls advanceEvent itself when no move is needed.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import motion.MoveAction;
import motion.MovePath;

import citadel.EventStepListener;

public class Event5701A extends EventAbstract {

    public Event5701A()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        // Switches the stage as a side effect and returns false, so the change happens inside this
        // check.
        GameContext.instance.changeStage(StageType.CAVE_CLEARING, 2);
        return false;
    }

    @Override
    public final void onStart(String param)
    {
    }

    @Override
    public final void onEventRun(int step, String param)
    {
        WalkingStage walkingStage = GameContext.instance.walkingStage;
        switch (step)
        {
            default:
                break;
            case 4:
                this.finishEvent();
                break;
            case 3:
            {
                // Walks straight down from the current position to y 680, the point where
                // Event5701B places the player when coming back through the gate, and applies a
                // distance-based offset to the stage HUD along the same path.
                MovePath path = new MovePath(2);
                path.addPoint(walkingStage.x, walkingStage.y);
                path.addPoint(walkingStage.x, 680.0f);
                walkingStage.walkAndStop(Direction.DOWN, true);
                MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventStepListener(this, 1), null, EasingFunction.sineOut());
                walkingStage.registerEntityModifier(action);
                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
                break;
            }
            case 2:
            {
                // Faces down and opens the gate with the shaking animation and sound, passing the
                // dispatcher as the gate's finish callback.
                walkingStage.setFacing(Direction.DOWN, true);
                CitadelStageAssets stageAssets = (CitadelStageAssets) GameContext.instance.stageAssets;
                stageAssets.playGateAnimation(true, true, true, new CallbackDispatcher(5, this, null));
                break;
            }
            case 1:
            {
                // Exact float comparison: only a player already at x 752 skips the walk and
                // advances at once. From x 600, for example, the player faces right and walks from
                // (600, y) to (752, y) at walk speed.
                if (walkingStage.x != 752.0f)
                {
                    if (walkingStage.x < 752.0f)
                    {
                        walkingStage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (walkingStage.x > 752.0f)
                    {
                        walkingStage.walkAndStop(Direction.LEFT, true);
                    }
                    MovePath path = new MovePath(2);
                    path.addPoint(walkingStage.x, walkingStage.y);
                    path.addPoint(752.0f, walkingStage.y);
                    walkingStage.prepareMove();
                    MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new EventStepListener(this, 0), null, EasingFunction.sineOut());

                    walkingStage.registerEntityModifier(action);
                }
                else
                {
                    this.advanceEvent(null);
                }
                break;
            }
        }
    }
}
