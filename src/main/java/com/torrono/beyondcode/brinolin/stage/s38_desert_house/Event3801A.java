/*
 * Walks the player out of the desert house and into the desert town. onEventRun handles three
 * message ids. Message 1 opens the door, shows the door sensor and lines the walker up on y 368.
 * Message 2 walks the walker sideways to the exit chosen by StageParameter.stageEntryPoint.
 * Message 3 ends the event. The walking steps give control back through Event3801ACallback, or
 * through advanceEvent when no walk is needed. needsTransition then switches to DESERT_TOWN,
 * turning the house entry point into a town entrance index.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import app.battle.effect.EffectHelper;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.lordenia.stage.Event3801ACallback;

import app.event.util.EasingFunction;

import entity.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3801A extends EventAbstract
{
    public Event3801A()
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
        final GameContext context = GameContext.instance;

        // 사막 마을 스테이지로 이동합니다.
        final int entryPoint = StageParameter.instance.stageEntryPoint;

        // 들어온 출입구에 따라 마을의 다른 출입구로 이동하게 됩니다.
        int entryPointIndex = Integer.MIN_VALUE;
        // Entry point 0 leads to town entrance 2, and entry point 1 leads to entrance 3.
        switch(entryPoint)
        {
            case 0: entryPointIndex = 2; break;
            case 1: entryPointIndex = 3; break;
        }

        context.changeStage(StageType.DESERT_TOWN, entryPointIndex);

        return false;
    }

    @Override
    public final void onStart(String param)
    {
    }

    @Override
    public final void onEventRun(int msgID, String param)
    {
        // Each message id arrives in a separate call, so the context, assets and walker are read
        // again every time.
        final GameContext context = GameContext.instance;
        // Assumes the current stage assets are LordeNiaStageAssets, and that doorSensor has not
        // yet been released by onEnter.
        final LordeNiaStageAssets houseAssets = (LordeNiaStageAssets) context.stageAssets;

        final Entity sensorSprite = houseAssets.doorSensor;
        final WalkingStage w = context.walkingStage;

        switch(msgID)
        {
            case 1:
            {
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();

                // 문 영역 표시
                sensorSprite.visible = true;

                // This is an exact float comparison. If the walker is already on the door row, no
                // walk is queued and advanceEvent moves the event on at once. For example, at y
                // 300 the walker is above the row, so it faces DOWN and walks from (x, 300) to (x,
                // 368).
                if(w.y != 368.0f)
                {
                    if(w.y < 368.0f)
                        w.setFacing(Direction.DOWN, true);
                    else if(w.y > 368.0f)
                        w.setFacing(Direction.UP, true);

                    final MovePath movePath = new MovePath(2);
                    movePath.addPoint(w.x, w.y);
                    movePath.addPoint(w.x, 368.0f);

                    // Any movement already in progress is stopped before the scripted walk is
                    // registered.
                    w.stopMovement();
                    // The duration comes from walkSpeed and the path. The callback tagged 0 is
                    // handed to the move action, so the next step runs when the walk ends.
                    w.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath,
                            new Event3801ACallback(this, 0),
                            null,
                            EasingFunction.sineOut()));
                }
                else
                    this.advanceEvent(null);

                break;
            }

            case 2:
            {
                // 출입구 쪽으로 수평 이동합니다.
                float endX = Integer.MIN_VALUE;

                final int entryPoint = StageParameter.instance.stageEntryPoint;

                switch(entryPoint)
                {
                    case 0: // 플레이어가 왼쪽 문에서 나가게 됩니다.
                        w.setFacing(Direction.LEFT, true);
                        endX = 24.0f;
                        break;
                    case 1: // 플레이어가 오른쪽 문에서 나가게 됩니다.
                        w.setFacing(Direction.RIGHT, true);
                        endX = 780.0f;
                        break;
                }

                // Only x changes. For example, with entry point 0 a walker at (400, 368) goes to
                // (24, 368), facing LEFT.
                final MovePath movePath = new MovePath(2);
                movePath.addPoint(w.x, w.y);
                movePath.addPoint(endX, w.y);

                w.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath,
                        new Event3801ACallback(this, 1),
                        null,
                        EasingFunction.sineOut()));

                // This gets the same path and walk speed as the move action, so both are based on
                // one walked distance.
                EffectHelper.applyDistanceOffset(movePath, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
                break;
            }

            // Message 3 is the last step and closes the event.
            case 3:
                this.finishEvent();
                break;
        }
    }
}
