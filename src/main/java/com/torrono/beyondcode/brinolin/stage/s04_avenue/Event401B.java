/*
 * Scripted entry into the avenue, started by AvenueStageAssets.onTick at second 1. The player is
 * placed at the offset saved by Event401A, facing up, and walks 120 units toward smaller y. The
 * HUD fades out when the walk starts.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import app.event.StageEventHandler;

public class Event401B extends EventAbstract
{
    public Event401B()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final boolean needsTransition()
    {
        // Turns the player to face up before the transition and asks for the transition by
        // returning true.
        GameContext.instance.walkingStage.setFacing(Direction.UP, true);
        return true;
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final void onStart(final String settings)
    {

    }

    @Override
    public final void onEventRun(final int step, final String string)
    {
        final WalkingStage professorStage = GameContext.instance.walkingStage;
        switch (step)
        {
        case 1:
            // Fall back to the entrance itself when the stored offset is out of range
            float startingPosition = EventParameter.instance.entranceOffset;
            if (startingPosition < 0 || startingPosition > professorStage.getWidth() + 172.0F)
            {
                startingPosition = 0;
            }
            else
            {
                startingPosition = EventParameter.instance.entranceOffset;
            }
            GameContext.instance.stageHud.fadeOut(0.5f);
            professorStage.placeAtTile(startingPosition + 540.0F, 878, 6, 8, Direction.UP);
            // applyDirectionFlags supplies the path, and the current position plus a point 120
            // lower in y are appended to it.
            final MovePath path = EffectHelper.applyDirectionFlags(professorStage, true, Direction.UP, true, 2);
            path.addPoint(professorStage.x, professorStage.y);
            path.addPoint(professorStage.x, professorStage.y - 120.0F);
            final float walkingAnimSpeed = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
            professorStage.registerEntityModifier(new MoveAction(walkingAnimSpeed, path, new StageEventHandler(this, 5), null, EasingFunction.sineOut()));
            break;
        // Step 2 finishes the event.
        case 2:
            finishEvent();
            break;
        }
    }
}
