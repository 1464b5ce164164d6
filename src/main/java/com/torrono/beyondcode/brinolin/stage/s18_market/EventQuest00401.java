/*
 * Supplies the florist's market dialogue for the quest whose status sits at index 3 of the event
 * parameters' quest list. The constructor binds the florist actor from the market stage assets and
 * keeps that QuestStatus object. Each call to getArgs then turns the quest's current stage into an
 * array of dialog groups, where each group is an Integer[] of string ids.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00401 extends EventS04
{
	/**
	 * The stage is read from this object on every getArgs call rather than stored at construction,
	 * so stage changes made later are still seen.
	 */
	public final QuestStatus questStatus;

	
	public EventQuest00401()
	{
		// The cast throws ClassCastException unless the current stage assets are a
		// MarketStageAssets.
		super( ((MarketStageAssets)GameContext.instance.stageAssets).floristActor, true, null, ActorType.FLORIST);
		this.questStatus = EventParameter.instance.questStatusList.get(3);
	}

	@Override
	public final Object[] getArgs()
	{
		final ArrayList<Object> o = new ArrayList<Object>();
		// A case without a break runs on into the cases below it and adds their groups too. Stage
		// 1 yields four groups (2A/2B through 2G/2H) and stage 3 yields two. Stage 8 yields eight
		// groups, ending with 2AA/2AB, while stages 6 and 7 give only 2I/2J/2K. Stage 0, negative
		// stages and stages above 45 return an empty array.
		switch (this.questStatus.getQuestStage())
		{
			case 1:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2A, R.string.event_s18_q00401_dialog2B} );
			
			case 2:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2C, R.string.event_s18_q00401_dialog2D} );

			case 3:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2E, R.string.event_s18_q00401_dialog2F} );
				
			case 4:
			case 5:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2G, R.string.event_s18_q00401_dialog2H} );
				
				break;

			case 6:
			case 7:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2I, R.string.event_s18_q00401_dialog2J, R.string.event_s18_q00401_dialog2K} );
				
				break;

			case 8:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2L, R.string.event_s18_q00401_dialog2M} );
				
			case 9:
			case 10:	
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2N, R.string.event_s18_q00401_dialog2O} );
				
			case 11:
			case 12:
			case 13:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2P, R.string.event_s18_q00401_dialog2Q} );
				
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2R, R.string.event_s18_q00401_dialog2S} );
				
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2T, R.string.event_s18_q00401_dialog2U} );
				
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2V, R.string.event_s18_q00401_dialog2W, R.string.event_s18_q00401_dialog2X} );
				
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2Y, R.string.event_s18_q00401_dialog2Z} );
				
			case 44:
			case 45:
				o.add( new Integer[]{R.string.event_s18_q00401_dialog2AA, R.string.event_s18_q00401_dialog2AB} );
		}
		
		return o.toArray();
	}

	@Override
	public final void onStart(final String option){}

	@Override
	public final String getClassName(){ return this.getClass().getName(); }

	@Override
	public final boolean needsTransition(){ return true; }
}
