/*
 * Event run in the stage scene that walks the player right to x 1096 and then moves the game to
 * the beach town. needsTransition itself calls changeStage with BEACH_TOWN and 9 and returns
 * false. In onEventRun, id 1 starts the walk and id 2 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import app.battle.effect.EffectHelper;
import app.callbacks.SwitchCallback;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

/**
 * Walks the player off the right side of the beach and into the beach town.
 */
public class Event4201A extends EventAbstract
{
    public Event4201A()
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
    public final void onStart(String tag)
    {

    }

    @Override
    public final boolean needsTransition()
    {
        // The stage change is requested from inside this query, before it returns false.
        GameContext.instance.changeStage(StageType.BEACH_TOWN, 9);
        return false;
    }

    @Override
    public final void onEventRun(int id, String tag)
    {
        WalkingStage player = GameContext.instance.walkingStage;

        switch(id)
        {
            case 1: //move player
                // The path has two points: the player's current position and x 1096 at the same
                // height, so the walk is purely horizontal.
                MovePath movePath = new MovePath(2);
                movePath.addPoint(player.x, player.y);
                movePath.addPoint(1096, player.y);

                player.walkAndStop(Direction.RIGHT, true);

                float speed = CommonUtils.walkSpeed;
                float duration = CommonUtils.pathDuration(speed, movePath);
                // The duration comes from the walking speed and the path length, and movement
                // eases out along a sine curve; the SwitchCallback is given this event and 11.
                player.registerEntityModifier(new MoveAction(duration, movePath, new SwitchCallback(this, 11), null, EasingFunction.sineOut()));

                EffectHelper.applyDistanceOffset(movePath, speed, 0.01f, GameContext.instance.stageHud);
                break;

            case 2: //end
                finishEvent();
                break;
        }
    }
}
