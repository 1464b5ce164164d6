/*
 * Supplies three groups of dialog string IDs for a talk event with the scholar actor of the
 * current DragonBraveStage, and only the last group depends on quest 4's stage. As in
 * EventQuest00503, the constructor casts the map layer, so a DragonBraveStage must be current when
 * the event is built. EventQuest00505 calls advanceStage with 25 and then creates a scholar hot
 * spot naming this class, and 25 is the value this getArgs compares against.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.fendaNo.DragonBraveStage;

import game.GameContext;
public class EventQuest00504
extends EventS04
{
	//==============================================================
	// Fields
	//==============================================================
	
	/** The quest status. */
	public final QuestStatus questStatus;
	
	//==============================================================
	// Constructors
	//==============================================================
	
	public EventQuest00504()
	{
		// The cast throws ClassCastException unless the current map layer is a DragonBraveStage.
		super(((DragonBraveStage)GameContext.instance.stageAssets.mapLayer).scholarActor, true, null, ActorType.DRAGON_SCHOLAR);
		
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	//==============================================================
	// Methods - Query/Inquiry/Information	/ET
	//==============================================================
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final Object[] getArgs()
	{
		final Integer[] args0 = new Integer[] { R.string.event_s45_q00504_dialog2A, R.string.event_s45_q00504_dialog2B };
		final Integer[] args1 = new Integer[] { R.string.event_s45_q00504_dialog2C, R.string.event_s45_q00504_dialog2D };
		
		// Below 25 gives E to G, and 25 or more gives H to J. For example, stage 24 yields E, F, G
		// and stage 25 yields H, I, J.
		final Integer[] args2 = (this.questStatus.getQuestStage() < 25 ?
				new Integer[] { R.string.event_s45_q00504_dialog2E, R.string.event_s45_q00504_dialog2F, R.string.event_s45_q00504_dialog2G } : 
				new Integer[] { R.string.event_s45_q00504_dialog2H, R.string.event_s45_q00504_dialog2I, R.string.event_s45_q00504_dialog2J });
		
		final Object[] args = new Integer[][] { args0, args1, args2 };
		return args;
	}
	
	//==============================================================
	// Methods - Routine/Utility	/RU
	//==============================================================
	
	@Override
	public final void onStart(final String mapType)
	{
		// Does Nothing
	}
}
