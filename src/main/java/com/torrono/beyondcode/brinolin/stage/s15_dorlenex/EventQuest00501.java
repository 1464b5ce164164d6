/*
 * Multi-speaker event in which the speaker, its name payload and its dialog all depend on
 * selectedOption, one of five option keys. The constructor passes no actor, name or facing.
 * getPayload, getActor and getArgs each switch on the same key to pick the name (an ActorType or a
 * string id), the actor from the DorleNexStageEvent map layer, and the dialog groups. An unknown
 * key gives null from all three methods.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.dorlenex.DorleNexStageEvent;

public class EventQuest00501 extends EventS04
{
	// -=4=-=4=-=4=-
	public EventQuest00501()
	{
		// Actor and name are passed as null here because getActor and getPayload supply them per
		// option.
		super(
				null,
				true, null, null
				);
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final Object getPayload( )
	{
		// A switch on a String compares keys with equals and throws NullPointerException when
		// selectedOption is null, so an option must already be selected before any of the three
		// switching methods is called.
		switch ( this.selectedOption )
		{
		case "a_tribes_messenger":
			return ActorType.TRIBES_MESSENGER;
		case "b_tribesman_01":
			return R.string.event_s15_q00501_B_actor;
		case "c_tribesman_02":
			return R.string.event_s15_q00501_C_actor;
		case "d_tribesman_03":
			return R.string.event_s15_q00501_D_actor;
		case "e_tribesman_04":
			return R.string.event_s15_q00501_E_actor;
			
		default:
			return null;
		}
	}
	
	@Override
	public final ActorAbstract getActor( )
	{
		// The cast requires the current stage setup to be a DorleNexStageEvent.
		final DorleNexStageEvent sceneEvent = (DorleNexStageEvent)GameContext.instance.stageAssets.mapLayer;
		
		switch ( this.selectedOption )
		{
		case "a_tribes_messenger":
			return sceneEvent.actorMessenger;
		case "b_tribesman_01":
			return sceneEvent.actorTribesman01;
		case "c_tribesman_02":
			return sceneEvent.actorTribesman02;
		case "d_tribesman_03":
			return sceneEvent.actorTribesman03;
		case "e_tribesman_04":
			// e_tribesman_04 has a name payload but no actor, and getArgs has no case for it, so
			// its dialog also comes back null through the default branch.
			return null;
			
		default:
			return null;
		}
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final Object[] getArgs()
	{
		switch ( this.selectedOption )
		{
		case "a_tribes_messenger":
			return new Object[] {
					new Integer[] { R.string.event_s15_q00501_A_dialog2A, R.string.event_s15_q00501_A_dialog2B },
					new Integer[] { R.string.event_s15_q00501_A_dialog2C, R.string.event_s15_q00501_A_dialog2D },
					new Integer[] { R.string.event_s15_q00501_A_dialog2E, R.string.event_s15_q00501_A_dialog2F }
					};
		case "b_tribesman_01":
		{
			// Reads the stage of quest 81 to pick the second line of the first group: stage 7 or 8
			// gives dialog2B, and any other stage, for example 6, gives dialog2C.
			final int stage = EventParameter.instance.questStatusList.get( 81 ).getQuestStage( );
			return new Object[] {
					new Integer[] { R.string.event_s15_q00501_B_dialog2A, (
							stage == 7 || stage == 8 ) ? R.string.event_s15_q00501_B_dialog2B : R.string.event_s15_q00501_B_dialog2C },
					new Integer[] { R.string.event_s15_q00501_B_dialog2D, R.string.event_s15_q00501_B_dialog2E },
					new Integer[] { R.string.event_s15_q00501_B_dialog2F, R.string.event_s15_q00501_B_dialog2G }
					};
		}
		case "c_tribesman_02":
			return new Object[] {
					new Integer[] { R.string.event_s15_q00501_C_dialog2A, R.string.event_s15_q00501_C_dialog2B, R.string.event_s15_q00501_C_dialog2C },
					new Integer[] { R.string.event_s15_q00501_C_dialog2D, R.string.event_s15_q00501_C_dialog2E },
					new Integer[] { R.string.event_s15_q00501_C_dialog2F, R.string.event_s15_q00501_C_dialog2G }
					};
		case "d_tribesman_03":
			return new Object[] {
					new Integer[] { R.string.event_s15_q00501_D_dialog2A, R.string.event_s15_q00501_D_dialog2B },
					new Integer[] { R.string.event_s15_q00501_D_dialog2C, R.string.event_s15_q00501_D_dialog2D, R.string.event_s15_q00501_D_dialog2E },
					new Integer[] { R.string.event_s15_q00501_D_dialog2F, R.string.event_s15_q00501_D_dialog2G }
					};
			
		default:
			return null;
		}
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final boolean needsTransition( )
	{
		return true;
	}
	
	@Override
	public final void onStart( final String optionKey )
	{}
	
	// -=4=-=4=-=4=-
	@Override
	public final String getClassName( )
	{
		return getClass( ).getName( );
	}
}
