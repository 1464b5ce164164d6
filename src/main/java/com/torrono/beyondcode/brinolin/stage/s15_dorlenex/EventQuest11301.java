/*
 * Short talk with a fishing tribesman that can run on either of two stages. In step 1 the actor is
 * picked from the current stage assets according to lastAnswer, set waiting, and the dialog
 * options are handed to showRandomText before a fade-out. Step 2 turns the same actor to face down
 * and finishes the event. needsTransition and runEvent always return true.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.ClearingStageAssets;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest11301 extends EventAbstract
{
	/**
	 * Assigned in step 1 and reused in step 2, so step 2 must follow step 1 on the same instance,
	 * or actor is still null.
	 */
	public ActorAbstract actor;
	
	// -=4=-=4=-=4=-
	public EventQuest11301()
	{
		super( SceneType.STAGE );
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onStart( final String optionKey )
	{
		
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final void onEventRun( final int counter, final String lastAnswer )
	{
		switch ( counter )
		{
		case 1:
			// lastAnswer here carries the stage type as a string. Only DORLENEX selects the
			// village fisherman; any other value assumes the current stage is ClearingStageAssets.
			if ( lastAnswer.equals( "" + StageType.DORLENEX ) )
			{
				this.actor = ( (DorleNexStageAssets)GameContext.instance.stageAssets ).fisherman;
			}
			else
			{
				this.actor = ( (ClearingStageAssets)GameContext.instance.stageAssets ).tribesFishingActor;
			}
			this.actor.standWaiting( this.actor.getTalkFacing( ) );
			// The arguments mix two single string ids with two Integer[] groups, one of two ids
			// and one of three.
			showRandomText(
					ActorType.TRIBES_FISHING,
					R.string.event_s15_q11301_dialog2A,
					R.string.event_s15_q11301_dialog2B,
					new Integer[] { R.string.event_s15_q11301_dialog2C, R.string.event_s15_q11301_dialog2D },
					new Integer[] { R.string.event_s15_q11301_dialog2E, R.string.event_s15_q11301_dialog2F, R.string.event_s15_q11301_dialog2G } );
			fadeOut( true );
			break;
		case 2:
			this.actor.standFacing( Direction.DOWN );
			finishEvent( );
			break;
		}
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final String getClassName()
	{
		return getClass( ).getName( );
	}
}
