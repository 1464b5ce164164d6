/*
 * Arrival cutscene at the NPC's spot, started by ChapelStageAssets.onTick for event 2.
 * needsTransition turns the player to face down. Counter 1 places the player at the NPC's stand
 * position for facing down, then locks and hides the player while the NPC's arrival animation
 * plays with a dispatcher on code 27. Counter 2 stops the player and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

public class Event6502B extends EventAbstract
{
    public Event6502B()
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
        GameContext.instance.walkingStage.setFacing( Direction.DOWN, true );

        return true;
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
        final ChapelStageAssets stageAssets = (ChapelStageAssets) stageContext.stageAssets;
        final WalkingStage walkingStage = stageContext.walkingStage;

        switch ( counter )
        {
            case 1:
            {
                final float stopX = stageAssets.chapelNpcs.getStandX(), stopY = stageAssets.chapelNpcs.getStandY( Direction.DOWN );
                // Uses the pixel-placement call, since the NPC helper gives its stand position in
                // scene pixels.
                walkingStage.placeAtPixel( stopX, stopY, 3, 6 );

                // The player is locked and hidden so only the NPC's arrival animation is seen;
                // counter 2 only stops the player.
                walkingStage.setLocked( true );
                walkingStage.visible = false;

                stageAssets.chapelNpcs.playArrival( new CallbackDispatcher( 27, this, walkingStage ) );
            }
            break;

            case 2:
            {
                walkingStage.standStill();

                finishEvent();
            }
            break;
        }
    }
}
