/*
 * Supplies the dialog for a talk event whose actor type is LUCAS, choosing string resource IDs
 * from the selected map option and from how far quest 4 has progressed. The constructor passes
 * null as the first argument to EventS04 and takes the shared QuestStatus at index 4 of
 * EventParameter's list, the same entry the other events in this package read. getActor looks up
 * the actor on whichever map layer is current at call time. getArgs rebuilds its three groups on
 * every call, so a change in quest stage shows up on the next call without creating a new event.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.evlerel.EvleRelQuest4Scene;

import app.fendaNo.DragonBraveStage;

import game.GameContext;
public class EventQuest00502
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
	
	public EventQuest00502()
	{
		super(null, true, null, ActorType.LUCAS);
		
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
	
	/**
	 * Nothing is cached, so the result follows the map layer that is current at call time.
	 */
	@Override
	public final ActorAbstract getActor()
	{
		// The cast must match the map layer for the option: "library_center" expects
		// DragonBraveStage, "guild_town" expects EvleRelQuest4Scene, otherwise a
		// ClassCastException is thrown. Any other option returns null.
		if(this.selectedOption.equals("library_center"))
			return ((DragonBraveStage)GameContext.instance.stageAssets.mapLayer).lucasActor;
		else if(this.selectedOption.equals("guild_town"))
			return ((EvleRelQuest4Scene)GameContext.instance.stageAssets.mapLayer).lucas;
		else
			return null;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final Object[] getArgs()
	{
		// Any option other than library_center, guild_town included, gets dialog2C and dialog2D.
		final Integer[] args0 = (this.selectedOption.equals("library_center") ? 
				new Integer[] { R.string.event_s45_q00502_dialog2A, R.string.event_s45_q00502_dialog2B } : 
				new Integer[] { R.string.event_s45_q00502_dialog2C, R.string.event_s45_q00502_dialog2D });
		
		// The second group follows the same option test as the first: library_center gets E and F,
		// every other option gets G and H.
		final Integer[] args1 = (this.selectedOption.equals("library_center") ? 
				new Integer[] { R.string.event_s45_q00502_dialog2E, R.string.event_s45_q00502_dialog2F } : 
				new Integer[] { R.string.event_s45_q00502_dialog2G, R.string.event_s45_q00502_dialog2H });
		
		final Integer[] args2 = 
			(this.questStatus.getQuestStage() < 22 ? new Integer[]{ R.string.event_s45_q00502_dialog2I, R.string.event_s45_q00502_dialog2J, R.string.event_s45_q00502_dialog2K, R.string.event_s45_q00502_dialog2L } : 
			(this.questStatus.getQuestStage() < 46 ? new Integer[]{ R.string.event_s45_q00502_dialog2O, R.string.event_s45_q00502_dialog2P, R.string.event_s45_q00502_dialog2Q } : 
				new Integer[]{ R.string.event_s45_q00502_dialog2M, R.string.event_s45_q00502_dialog2N }
			));

		
		// The runtime type is Integer[][], so the returned Object[] accepts only Integer[]
		// elements, and storing anything else in it throws ArrayStoreException.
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
