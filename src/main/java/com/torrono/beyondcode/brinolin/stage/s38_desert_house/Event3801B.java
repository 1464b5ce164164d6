/*
 * Walks the player into the house through one of its two doorways. needsTransition turns the
 * walker according to StageParameter.stageEntryPoint and lets the transition go ahead. Message 1
 * shows the door sensor, puts the walker in event mode, places it at the doorway named by param,
 * walks it 120 pixels into the room and starts a HUD fade. Message 2 plays the door-close sound,
 * ends event mode, hides the sensor and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s38_desert_house;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;

import entity.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3801B extends EventAbstract
{
    public Event3801B()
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
        final int stageEntryPoint = StageParameter.instance.stageEntryPoint;
        // Entry point 0 faces the walker RIGHT and entry point 1 faces it LEFT. Any other value
        // leaves the facing as it was.
        switch(stageEntryPoint)
        {
            case 0: GameContext.instance.walkingStage.setFacing(Direction.RIGHT, true); break;
            case 1: GameContext.instance.walkingStage.setFacing(Direction.LEFT, true); break;
        }

        return true;
    }


    @Override
    public final void onStart(String param)
    {

    }

    @Override
    public final void onEventRun(int msgID, String param)
    {
        final GameContext context = GameContext.instance;
        final LordeNiaStageAssets houseAssets = (LordeNiaStageAssets) context.stageAssets;

        final Entity sensorSprite = houseAssets.doorSensor;
        final WalkingStage w = context.walkingStage;

        switch(msgID)
        {
            case 1:
                // 문 영역 표시
                sensorSprite.visible = true;

                // Event mode stays on for the scripted entry and is cleared again in message 2.
                w.setEventMode(true);

                // param must be non-null; "houseA" and "houseB" come from
                // LordeNiaStageAssets.use. Any other value skips placement but still fades in,
                // and step 2 never arrives.
                if(param.equals("houseA"))
                {
                    // 왼쪽 출입구
                    w.placeAtPixel(24.0f, 368.0f, 3, 6);

                    // The path starts wherever placeAtPixel left the walker and ends 120 pixels to
                    // the right, for example from x 24 to x 144 on y 368.
                    final MovePath path = new MovePath(2);
                    path.addPoint(w.x, w.y);
                    path.addPoint(w.x + 120.0f, w.y);

                    // Completion is reported through a SceneActionHandler built with this event
                    // and code 28.
                    w.followPath(path, new SceneActionHandler(this, 28));
                }
                else if(param.equals("houseB"))
                {
                    // 오른쪽 출입구
                    w.placeAtPixel(780.0f, 368.0f, 3, 6);

                    // This mirrors houseA: the walk ends 120 pixels to the left, for example from
                    // x 780 to x 660.
                    final MovePath path = new MovePath(2);
                    path.addPoint(w.x, w.y);
                    path.addPoint(w.x - 120.0f, w.y);

                    w.followPath(path, new SceneActionHandler(this, 28));
                }

                // The fade starts right away, at the same time as the walk, not after it.
                context.stageHud.fadeOut(0.5f);
                break;

            case 2:
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();

                // This undoes the setEventMode call from message 1 before the event finishes.
                w.clearEventMode();

                // 문 영역 숨김
                sensorSprite.visible = false;

                this.finishEvent();
                break;
        }
    }
}
