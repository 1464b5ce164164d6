/*
 * Plays the botanist dialog that EventQuest09902 hands over to from its state 25, when the first
 * required item is short or the player picks talk, by passing string resource ids to the EventS04
 * base. getActor returns the cottage actor and records its path index and facing. needsTransition
 * uses those values to return the actor to its place and then reports true.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

public class EventQuest09903 extends EventS04 {

	//-----------------------------------------------------
	// PROPERTIES
	//-----------------------------------------------------
	public int savedX = Integer.MIN_VALUE;
	public Direction savedDirection = null;

	//-----------------------------------------------------
	// CONSTRUCTOR
	//-----------------------------------------------------
	public EventQuest09903()
	{
		super(null, true, null, ActorType.BOTANIST);
	}

	//-----------------------------------------------------
	// METHODS
	//-----------------------------------------------------
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onStart(final String hotSpotId)
	{
	}

	@Override
	public final ActorAbstract getActor()
	{
		final ActorAbstract actor = ((CottageStageAssets) GameContext.instance.stageAssets).actor;
		// Capturing the position here moves savedX off Integer.MIN_VALUE whenever the actor is
		// requested, so needsTransition walks the actor back along its path.
		this.savedX = actor.pathIndex;
		this.savedDirection = actor.facing;
		return actor;
	}

	@Override
	public final boolean needsTransition()
	{
		final GameContext gameContext = GameContext.instance;
		final CottageStageAssets stageAssets = (CottageStageAssets)gameContext.stageAssets;
		if(this.savedX == Integer.MIN_VALUE)
		{
			// Then we were talking to default actor.
			stageAssets.actor.standFacing(this.savedDirection);
		}
		else
		{
			// We were queued, walk back to queue
			stageAssets.actor.playWalkAnimation(this.savedDirection, this.savedX);
		}
		return true;
	}

	@Override
	public final Object[] getArgs()
	{
		// The list holds one bare id followed by five arrays of two, two, two, two and three ids,
		// and toArray returns them in that order.
		final ArrayList<Object> args = new ArrayList<Object>();
		args.add(R.string.event_s33_q09903_dialog2A);
		args.add(new Integer[] { R.string.event_s33_q09903_dialog2B, R.string.event_s33_q09903_dialog2C });
		args.add(new Integer[] { R.string.event_s33_q09903_dialog2D, R.string.event_s33_q09903_dialog2E });
		args.add(new Integer[] { R.string.event_s33_q09903_dialog2F, R.string.event_s33_q09903_dialog2G });
		args.add(new Integer[] { R.string.event_s33_q09903_dialog2H, R.string.event_s33_q09903_dialog2I });
		args.add(new Integer[] { R.string.event_s33_q09903_dialog2J, R.string.event_s33_q09903_dialog2K,
				R.string.event_s33_q09903_dialog2L });
		return args.toArray();
	}
}
