/*
 * Scripts leaving the market through an entrance at x = 256 + 266 = 522. Step 1 slides the walker
 * sideways to that column, step 2 walks it up to y = 160 and then 40 pixels left, and step 3
 * finishes the event. Step 1 hands on through the CallbackDispatcher on its MoveAction, or calls
 * advanceEvent itself when the walker is already aligned. Step 2 hands on through the
 * SceneActionHandler given to startPath. needsTransition requests the change to the FIGHTER_MASTER
 * stage with 1 and answers false.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import app.battle.effect.CallbackDispatcher;
import motion.MoveAction;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;

public class Event2002A extends EventAbstract
{
    public Event2002A()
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
    public final void onStart(String args)
    {

    }

    @Override
    public final boolean needsTransition()
    {
        GameContext.instance.changeStage(StageType.FIGHTER_MASTER, 1);
        return false;
    }

    @Override
    public final void onEventRun(int eventStep, String args)
    {
        GameContext ctx = GameContext.instance;
        WalkingStage stage = ctx.walkingStage;

        switch (eventStep)
        {
            case 1: // line up with the entrance
                // The test is an exact float comparison against 522. For example, from x = 500 the
                // walker faces right and slides 22 pixels, and from 540 it faces left and slides
                // 18.
                if (stage.x != 256.0f + 266.0f)
                {
                    if (stage.x < 256.0f + 266.0f)
                    {
                        stage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (stage.x > 256.0f + 266.0f)
                    {
                        stage.walkAndStop(Direction.LEFT, true);
                    }

                    MovePath path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(256.0f + 266.0f, stage.y);

                    stage.halt();
                    stage.registerEntityModifier(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                            path,
                            new CallbackDispatcher(this, 21),
                            null,
                            EasingFunction.sineOut()
                    ));
                }
                else
                {
                    // The walker is already aligned, so no MoveAction callback will fire and the
                    // step is advanced here.
                    advanceEvent(null);
                }
                break;

            case 2: // walk up
                MovePath path = new MovePath(3);
                path.addPoint(stage.x, stage.y);
                path.addPoint(stage.x, 64 + 96);
                // When step 1 left the walker at x = 522, the path ends at (522 - 40, 160) = (482,
                // 160).
                path.addPoint(stage.x - 40, 64 + 96);
                stage.startPath(path, new SceneActionHandler(this, 28));

                // The HUD timeout is the walk time of the whole three-point path plus 0.01, which
                // sets it just longer than the walk.
                ctx.stageHud.setTimeout(CommonUtils.pathDuration(CommonUtils.walkSpeed, path) + 0.01f);
                break;

            case 3:
                finishEvent();
                break;
        }
    }
}
