/*
 * Dialogue with the chapel NPC that can send the player to the clock room. Counter 1 saves the
 * player's facing, hides the HUD and walks the player to the NPC's stand x. Counter 2 restores the
 * facing and shows one of two lines depending on quest 4's step. Counter 3 offers travel or
 * cancel, and counter 4 routes the choice. Counter 5 marks the trip and plays the NPC's departure,
 * and counter 6 finishes. needsTransition changes to CLOCK_ROOM only after counter 5 has set
 * haveTriggered.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.OblaLorAssets;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

import app.text.GameHelper;

public class Event6502A extends EventAbstract
{
    // Constants
    public static final String DIALOG_3A =
            GameHelper.getStringResource( R.string.event_s65_6502_option_travel );
    public static final String DIALOG_3B =
            GameHelper.getStringResource( R.string.event_s65_6502_option_cancel );

    // Members
    public Direction playerFacing;
    /**
     * Stays false unless the player picks travel; a cancelled dialogue then finishes without
     * changing stage.
     */
    public boolean   haveTriggered = false;

    public Event6502A()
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
        if ( this.haveTriggered )
        {
            // Enters the clock room at the entry index that OblaLorAssets exposes.
            GameContext.instance.changeStage( StageType.CLOCK_ROOM
                    , OblaLorAssets.triggerIndex );
        }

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
        final ChapelStageAssets stageAssets =
                (ChapelStageAssets)stageContext.stageAssets;
        final WalkingStage walkingStage = stageContext.walkingStage;

        switch ( counter )
        {
            case 1:
            {
                // Remember the current facing.
                this.playerFacing = walkingStage.facing;
                // Hide HUD.
                stageContext.stageHud.setVisible( false );

                float stopX, stopY;
                // Only the x is matched; the player keeps the current y and walks sideways to the
                // NPC's stand x.
                stopX = stageAssets.chapelNpcs.getStandX();
                stopY = walkingStage.y;

                if ( walkingStage.x != stopX )
                {
                    if ( walkingStage.x < stopX )
                    {
                        walkingStage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if ( walkingStage.x > stopX )
                    {
                        walkingStage.walkAndStop(Direction.LEFT, true);
                    }

                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(walkingStage.x, walkingStage.y);
                    movePath.addPoint(stopX, stopY);

                    walkingStage.clearActions();
                    // Same line-up move as the door events, with code 21 in the EventCallback.
                    // When the player is already at the stand x, the event advances immediately.
                    walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath)
                            , movePath
                            , new EventCallback( this, 21 )
                            , null
                            , EasingFunction.sineOut()));
                }
                else
                {
                    advanceEvent( null );
                }
            }
            break;

            case 2:
            {
                // Restore the original facing.
                walkingStage.setFacing( playerFacing, true );

                final EventParameter eventParam = EventParameter.instance;

                if ( eventParam.questStatusList.get( 4 )
                        .getStep() <= 43 )
                {
                    appendText(
                            ActorType.CHAR_SELF, R.string.event_s65_6502_dialog2A );
                }
                else
                {
                    appendText(
                            ActorType.CHAR_SELF, R.string.event_s65_6502_dialog2B );
                }
                fadeOut( false );
            }
            break;

            case 3:
            {
                positionMessageBox( DIALOG_3A, DIALOG_3B );
            }
            break;

            case 4:
            {
                // Hide the text box.
                setTextBoxVisible( false );

                // Only the travel label advances to counter 5. Any other option, including cancel,
                // jumps to counter 6 and skips the departure.
                if ( option.equals( DIALOG_3A ) )
                {
                    advanceEvent( null );
                }
                else
                {
                    setCounterAndRun( 6, null );
                }
            }
            break;

            case 5:
            {
                // Set before the departure plays, so needsTransition requests the clock room when
                // the event ends.
                this.haveTriggered = true;
                stageAssets.chapelNpcs.playDeparture(
                        new CallbackDispatcher(
                                26, this, walkingStage ) );
            }
            break;

            case 6:
            {
                finishEvent();
            }
            break;
        }
    }
}
