/*
 * Runs a short scripted exit: it lines the walking player up with x 1488, walks them down off the
 * stage to y 1248, and then ends. The tower stage change (TOWER, 2) is requested from
 * needsTransition, not from the steps. onEventRun is driven by a step counter. Step 1 either
 * starts a sideways move or advances at once when already aligned. Step 2 starts the downward walk
 * and a matching HUD distance offset, and step 3 finishes. Each move registers a
 * ClearingEventHandler built with this event and its own tag (0, then 1).
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.handlers.ClearingEventHandler;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

public class Event6201A extends EventAbstract
{
    public Event6201A()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final boolean needsTransition()
    {
        // changeStage is called every time this method is asked, before it returns false. The
        // query itself therefore queues the switch to TOWER with 2, and a second call would issue
        // it again.
        GameContext.instance.changeStage(StageType.TOWER, 2);
        return false;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public final void onEventRun(int counter, String passedArgument)
    {
        WalkingStage stage = GameContext.instance.walkingStage;
        MovePath path;

        switch (counter)
        {
            // line up with the exit
            case 1:
                // x offset
                if (stage.x != 1488.0f)
                {
                    // The walk direction comes from the sign of the offset from 1488. For example,
                    // x 1400 walks RIGHT and x 1600 walks LEFT. The float comparison is exact, so
                    // any offset, however small, starts a walk.
                    if (stage.x < 1488.0f)
                    {
                        stage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (stage.x > 1488.0f)
                    {
                        stage.walkAndStop(Direction.LEFT, true);
                    }

                    // The two-point path runs from the current position to (1488, current y), so
                    // only x changes. pathDuration scales the time with path length at walkSpeed,
                    // so a larger offset gives a longer move.
                    path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(1488.0f, stage.y);

                    // resetMovement runs after the path has read the current position and before
                    // the move is registered.
                    stage.resetMovement();

                    stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                                                     path,
                                                     new ClearingEventHandler(this, 0),
                                                     null,
                                                     EasingFunction.sineOut()));

                    // The step ends without advancing; moving on is left to the move's
                    // ClearingEventHandler with tag 0.
                    break;
                }

                // The player is already at x 1488, so no move is needed and the event goes
                // straight to step 2.
                advanceEvent(null);
                break;

            // walk down out of the stage
            case 2:
                // The walk keeps the current x and heads for y 1248. Its handler carries tag 1,
                // unlike tag 0 in step 1.
                stage.walkAndStop(Direction.DOWN, true);

                path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x, 1248.0f);

                // y offset
                stage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                                                 path,
                                                 new ClearingEventHandler(this, 1),
                                                 null,
                                                 EasingFunction.sineOut()));

                // The HUD offset gets the same path and walkSpeed as the walk, so it covers the
                // same distance. The 0.01f factor is passed as given.
                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f,
                                                 GameContext.instance.stageHud);
                break;

            case 3:
                // Step 3 is the last step and only ends the event.
                finishEvent();
                break;
        }
    }
}
