/*
 * Dialog event for tribesmanThird on a DorleNexAltSetup stage. getArgs builds a fresh argument
 * list on every call: two single string ids followed by one Integer[] group of three ids.
 * needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.dorlenex.DorleNexAltSetup;

import java.util.ArrayList;

public class EventQuest00403 extends EventS04
{
	// -=4=-=4=-=4=-
	public EventQuest00403()
	{
		// The stage setup must be a DorleNexAltSetup. The dialog content is supplied by
		// getArgs instead of the constructor.
		super(
				( (DorleNexAltSetup)GameContext.instance.stageAssets.mapLayer ).tribesmanThird,
				true, null, R.string.event_s15_q00403_actor );
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final Object[] getArgs()
	{
		final ArrayList<Object> args = new ArrayList<Object>( );
		// These first two entries are added as boxed Integer values rather than arrays, so the
		// returned Object[] mixes single ids and an Integer[] group, and whatever reads it must
		// accept both shapes.
		args.add( R.string.event_s15_q00403_dialog2A );
		args.add( R.string.event_s15_q00403_dialog2B );
		args.add( new Integer[] { R.string.event_s15_q00403_dialog2C, R.string.event_s15_q00403_dialog2D, R.string.event_s15_q00403_dialog2E } );
		return args.toArray( );
	}
	
	// -=4=-=4=-=4=-
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart( final String optionKey )
	{}
	
	// -=4=-=4=-=4=-
	@Override
	public final String getClassName()
	{
		return getClass( ).getName( );
	}
}
