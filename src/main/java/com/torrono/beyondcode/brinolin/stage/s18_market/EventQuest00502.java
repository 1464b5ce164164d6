/*
 * Supplies the florist's dialogue for the quest stored at index 4 of the quest list, the entry
 * that EventQuest00501 advances. As in EventQuest00401, the constructor binds the florist, and
 * getArgs maps the current quest stage to dialog groups. Here no case ends in a break, so an
 * earlier stage collects every group that follows its own.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.ArrayList;

import game.GameContext;
public class EventQuest00502 extends EventS04
{
	/**
	 * The quest stage is read from this object on each getArgs call and is not stored.
	 */
	public final QuestStatus questStatus;

	
	public EventQuest00502()
	{
		super( ((MarketStageAssets)GameContext.instance.stageAssets).floristActor, true, null, ActorType.FLORIST);
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}

	@Override
	public final Object[] getArgs()
	{
		// These ids are kept in locals because the 2U/2V pair is added twice: once for stages 22
		// to 24 and again for stages 53 and 54.
		final Integer dialogU = R.string.event_s18_q00502_dialog2U;
		final Integer dialogV = R.string.event_s18_q00502_dialog2V;
		
		final ArrayList<Object> o = new ArrayList<Object>();
		// Each stage adds its own group and then every group below it. Stage 0 yields all 16
		// groups, with 2U/2V in 11th and 16th place. Stage 22 yields six groups that start and end
		// with 2U/2V, and stage 53 or 54 yields only 2U/2V. Negative stages and stages above 54
		// return an empty array.
		switch (this.questStatus.getQuestStage())
		{
			case 0:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2A, R.string.event_s18_q00502_dialog2B} );
				
			case 1:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2C, R.string.event_s18_q00502_dialog2D} );
				
			case 2:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2E, R.string.event_s18_q00502_dialog2F} );
				
			case 3:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2G, R.string.event_s18_q00502_dialog2H} );
			
			case 4:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2I, R.string.event_s18_q00502_dialog2J} );

			case 5:
			case 6:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2K, R.string.event_s18_q00502_dialog2L} );
				
			case 7:
			case 8:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2M, R.string.event_s18_q00502_dialog2N} );
				
			case 9:
			case 10:
			case 11:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2O, R.string.event_s18_q00502_dialog2P} );
				
			case 12:
			case 13:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2Q, R.string.event_s18_q00502_dialog2R} );
				
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2S, R.string.event_s18_q00502_dialog2T} );
				
			case 22:
			case 23:
			case 24:
				o.add( new Integer[]{dialogU, dialogV} );
				
			case 25:
			case 26:
			case 27:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2W, R.string.event_s18_q00502_dialog2X} );
				
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2Y, R.string.event_s18_q00502_dialog2Z} );
				
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2AA, R.string.event_s18_q00502_dialog2AB} );
				
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
				o.add( new Integer[]{R.string.event_s18_q00502_dialog2AC, R.string.event_s18_q00502_dialog2AD} );
				
			// This is the last case, so these stages stop without needing a break.
			case 53:	
			case 54:
				o.add( new Integer[]{dialogU, dialogV} );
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
