/*
 * Walks the player to x 400 and faces UP, then animates door 2. After that it records this event
 * under its class name and finishes. Step 1 moves on through SceneActionHandler tag 28, and step 2
 * through a CallbackDispatcher with 5 handed to the door animation.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MovePath;

public class Event6203 extends EventAbstract
{
    public Event6203()
    {
        super(SceneType.STAGE);
    }

    @Override
    public String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String passedArgument)
    {
    }

    @Override
    public void onEventRun(int counter, String passedArgument)
    {
        GameContext context = GameContext.instance;
        WalkingStage stage = context.walkingStage;
        TowerClearingStageAssets asset = (TowerClearingStageAssets) context.stageAssets;

        MovePath path;

        switch (counter)
        {
            case 1:
                path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                // Only x changes on this walk; the current y is kept.
                path.addPoint(400.0f, stage.y);
                stage.followPath(path, new SceneActionHandler(this, 28));
                break;

            case 2:
                // set user facing up
                stage.setFacing(Direction.UP, true);

                // The door animation gets index 2 and a dispatcher carrying this event, which is
                // what leads to step 3.
                asset.animateDoor(2, new CallbackDispatcher(5, this, null));
                break;

            case 3:
                // getClassName returns the runtime class's full name, so a subclass would be
                // recorded under its own name rather than this one.
                context.recordEvent(getClassName());
                finishEvent();
                break;
        }
    }
}
