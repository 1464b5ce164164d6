/*
 * Cutscene that walks the player out through the chapel door. At counter 1 it plays the door-open
 * sound, shows the door overlay and lines the player up at x 388. At counter 2 it walks the player
 * down to y 736 while shifting the HUD along the path, and counter 3 finishes. needsTransition
 * starts the change to HOMESTEAD entry 4 and returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import app.music.MusicTrack;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import entity.Entity;

import game.GameContext;
import app.stage.StageHud;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event6501A extends EventAbstract
{
    public Event6501A()
    {
        super( SceneType.STAGE );
    }

    @Override
    public final String getClassName() { return this.getClass().getName(); }

    @Override
    public final boolean runEvent() { return true; }

    @Override
    public final boolean needsTransition()
    {
        // The stage change is requested here and false is returned.
        GameContext.instance.changeStage( StageType.HOMESTEAD, 4 );

        return false;
    }

    @Override
    public final void onStart( final String option )
    {
        // Do nothing.
    }

    @Override
    public final void onEventRun( final int counter, final String option )
    {
        final GameContext stageContext = GameContext.instance;
        final Entity    door = ( (ChapelStageAssets) stageContext.stageAssets )
                .doorSprite;
        final WalkingStage walkingStage = stageContext.walkingStage;

        switch ( counter )
        {
            case 1:
            {
                final MusicTrack soundEffect = CommonAssets.getEffect( CommonAssets.CommonEffectType.DOOR_OPEN );
                soundEffect.play();
                door.visible = true;

                // Line up with the door before walking out.
                float walkX = walkingStage.x;
                // 388 is the door's x line; when the player already stands on it, the walk is
                // skipped and the event advances at once.
                if ( walkX != 388 )
                {
                    if ( walkX < 388 )
                    {
                        walkingStage.walkAndStop( Direction.RIGHT, true );
                    }
                    else if ( walkX > 388 )
                    {
                        walkingStage.walkAndStop( Direction.LEFT, true );
                    }

                    // Two-point path to (388, current y). Its duration comes from the walk speed
                    // and the path length, and it eases with sine-out. When the move ends, the
                    // EventCallback holding this event is handed the end of the move.
                    MovePath movePath = new MovePath( 2 );
                    movePath.addPoint( walkingStage.x, walkingStage.y );
                    movePath.addPoint( 388, walkingStage.y );

                    // Clears any running action first so the new move is the only one driving the
                    // player.
                    walkingStage.clearActions();
                    walkingStage.registerEntityModifier( new MoveAction( CommonUtils.pathDuration( CommonUtils.walkSpeed, movePath ), movePath
                            , new EventCallback( this, 20 ), null, EasingFunction.sineOut() ) );
                }
                else
                {
                    advanceEvent( null );
                }

            }
            break;

            case 2:
            {
                MovePath movePath = new MovePath( 2 );
                movePath.addPoint( walkingStage.x, walkingStage.y );
                // Straight down from the door line to y 736, the same y where Event6501B places
                // the player on entry.
                movePath.addPoint( walkingStage.x, 736 );

                walkingStage.walkAlong( movePath, new SceneActionHandler( this, 28 ) );

                final StageHud stageHud = GameContext.instance.stageHud;
                // Feeds the same path and walk speed to the HUD effect, scaled by 1 / 100.
                EffectHelper.applyDistanceOffset(
                        movePath, CommonUtils.walkSpeed, 1 / 100f, stageHud );
            }
            break;

            case 3:
            {
                finishEvent();
            }
            break;
        }
    }
}
