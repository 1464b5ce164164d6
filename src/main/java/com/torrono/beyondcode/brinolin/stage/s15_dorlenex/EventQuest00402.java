/*
 * Dialog event for tribesmanSecond on a DorleNexAltSetup stage. The constructor binds the actor
 * and its name string. getArgs supplies the dialog as three Integer[] groups of string ids.
 * needsTransition always returns true, and onStart does nothing.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.dorlenex.DorleNexAltSetup;

import java.util.ArrayList;

public class EventQuest00402 extends EventS04
{
	// -=4=-=4=-=4=-
	public EventQuest00402()
	{
		// The cast requires the current map layer to be a DorleNexAltSetup, or construction throws
		// ClassCastException.
		super(
				( (DorleNexAltSetup)GameContext.instance.stageAssets.mapLayer ).tribesmanSecond,
				true, null, R.string.event_s15_q00402_actor );
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final Object[] getArgs()
	{
		final ArrayList<Object> args = new ArrayList<Object>( );
		args.add( new Integer[] { R.string.event_s15_q00402_dialog2A, R.string.event_s15_q00402_dialog2B } );
		args.add( new Integer[] { R.string.event_s15_q00402_dialog2C, R.string.event_s15_q00402_dialog2D } );
		args.add( new Integer[] { R.string.event_s15_q00402_dialog2E, R.string.event_s15_q00402_dialog2F } );
		// toArray yields an Object[] with three Integer[] elements, one per group, in the order
		// added.
		return args.toArray( );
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
