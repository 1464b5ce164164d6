/*
 * Scripted exit from the avenue. The player turns down and walks 48 units. The player's horizontal
 * offset from x 540 is stored in EventParameter, where Event401B reads it back to place the
 * player.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import app.event.StageEventHandler;

public class Event401A extends EventAbstract
{
    public Event401A()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final boolean needsTransition()
    {
        // Requests the change to the TOWN stage as a side effect and then answers false.
        GameContext.instance.changeStage(StageType.TOWN, 3);
        return false;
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
            // Remember how far from the entrance the player left
            EventParameter.instance.entranceOffset = professorStage.x - 540.0F;
            // A two-point path straight down by 48 from the current position.
            // CommonUtils.pathDuration turns it and the walk speed into the move's duration.
            final MovePath path = new MovePath(2);
            path.addPoint(professorStage.x, professorStage.y);
            path.addPoint(professorStage.x, professorStage.y + 48.0F);
            professorStage.setFacing(Direction.DOWN, true);
            final float walkingAnimSpeed = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
            professorStage.registerEntityModifier(new MoveAction(walkingAnimSpeed, path, new StageEventHandler(this, 4), null, EasingFunction.sineOut()));
            EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
            break;
        // Step 2 ends the event.
        case 2:
            finishEvent();
            break;
        }
    }
}
