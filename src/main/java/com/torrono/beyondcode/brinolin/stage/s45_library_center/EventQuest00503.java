/*
 * Supplies four groups of dialog string IDs for a talk event whose actor is the brave actor of the
 * current DragonBraveStage, and only the second group depends on quest 4's stage. The constructor
 * casts the current map layer to DragonBraveStage before anything else, so the event can only be
 * built while that layer is in place. FendaNoStageAssets.getMapLayer returns that type only when
 * quest 4 is active. The other three groups are the same on every call.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.fendaNo.DragonBraveStage;

import game.GameContext;
public class EventQuest00503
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
	
	public EventQuest00503()
	{
		// The cast throws ClassCastException if the current map layer is any other type.
		super(((DragonBraveStage)GameContext.instance.stageAssets.mapLayer).braveActor, true, null, ActorType.DRAGON_BRAVE);
		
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
		final Integer[] args0 = new Integer[] { R.string.event_s45_q00503_dialog2A, R.string.event_s45_q00503_dialog2B, R.string.event_s45_q00503_dialog2C } ;
		
		// Stages up to 3 give M and N, exactly 4 gives O and P, and 5 or more falls through to D,
		// E and F. For example, stage 2 takes the first branch and stage 7 takes the last.
		final Integer[] args1 = 
			(this.questStatus.getQuestStage() <= 3 ? new Integer[]{ R.string.event_s45_q00503_dialog2M, R.string.event_s45_q00503_dialog2N } : 
			(this.questStatus.getQuestStage() == 4 ? new Integer[]{ R.string.event_s45_q00503_dialog2O, R.string.event_s45_q00503_dialog2P } : 
				new Integer[]{ R.string.event_s45_q00503_dialog2D, R.string.event_s45_q00503_dialog2E, R.string.event_s45_q00503_dialog2F }
			));
		
		final Integer[] args2 = new Integer[] { R.string.event_s45_q00503_dialog2G, R.string.event_s45_q00503_dialog2H, R.string.event_s45_q00503_dialog2I };
		final Integer[] args3 = new Integer[] { R.string.event_s45_q00503_dialog2J, R.string.event_s45_q00503_dialog2K, R.string.event_s45_q00503_dialog2L };
		
		// Four groups here against three in EventQuest00502 and EventQuest00504, so a reader of
		// getArgs cannot assume a fixed count.
		final Object[] args = new Integer[][] { args0, args1, args2, args3 };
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
