/*
 * Cutscene for walking into the chapel through its door, started by ChapelStageAssets.onTick for
 * event 1. needsTransition turns the player to face up before the transition. Counter 1 shows the
 * door, places the player at (388, 736), walks the player 100 pixels up and fades the HUD out over
 * 0.5. Counter 2 plays the door-close sound, stops the player, hides the door again and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import entity.Entity;

import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MovePath;

import app.event.GameUtils;

public class Event6501B extends EventAbstract
{
    public Event6501B()
    {
        super( SceneType.STAGE );
    }

    @Override
    public String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public boolean needsTransition()
    {
        GameContext stageContext = GameContext.instance;
        stageContext.walkingStage.setFacing( Direction.UP, true );

        return true;
    }

    @Override
    public final void onStart( final String option )
    {
        // Do nothing.
    }

    @Override
    public void onEventRun( final int counter, final String option )
    {
        final GameContext stageContext = GameContext.instance;
        final Entity    door = ( (ChapelStageAssets) stageContext.stageAssets )
                .doorSprite;
        final WalkingStage walkingStage = stageContext.walkingStage;

        switch ( counter )
        {
            case 1:
            {
                // The door overlay is shown open while the player steps in and hidden again at
                // counter 2.
                door.visible = true;

                final float stopY = 736;
                // Same x 388 and y 736 that Event6501A uses on the way out, so entry and exit
                // share the door line.
                walkingStage.placeAt( 388, stopY, 3, 6 );

                MovePath movePath = GameUtils.setFlagAndCreate( walkingStage, true, 2 );
                movePath.addPoint( walkingStage.x, walkingStage.y );
                // Walks 100 pixels up from y 736, ending at y 636.
                movePath.addPoint( walkingStage.x, walkingStage.y - 100 );

                walkingStage.walkAlong( movePath, new SceneActionHandler( this, 28 ) );

                StageHud stageHud = GameContext.instance.stageHud;
                stageHud.fadeOut( 0.5f );
            }
            break;

            case 2:
            {
                final MusicTrack soundEffect = CommonAssets.getEffect(
                        CommonAssets.CommonEffectType.DOOR_CLOSE
                );
                soundEffect.play();

                walkingStage.standStill();
                // Hiding the door overlay leaves the closed door of the base image showing.
                door.visible = false;

                finishEvent();
            }
            break;
        }
    }
}
