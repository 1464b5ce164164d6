/*
 * Drives one conversation whose speaker, name string and dialogue depend on the inherited
 * selectedOption, one of man_02, woman_02, knight or soldier. The constructor passes no actor or
 * name. Instead getActor, getPayload and getArgs each switch on the same four keys, so adding a
 * speaker needs a case in all three. Any other key makes all three methods return null.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.market.MarketQuest005Stage;

import game.GameContext;
public class EventQuest00503 extends EventS04
{
	public EventQuest00503()
	{
		// The actor and name are left null here; this class supplies them through getActor and
		// getPayload.
		super( null, true, null, null );
	}

	@Override
	public final Object getPayload()
	{
		// A switch on a String throws NullPointerException if selectedOption is null. The string
		// letters do not follow the order of the cases: woman_02 uses the A strings, man_02 the B
		// strings, soldier the C strings and knight the D strings.
		switch (this.selectedOption)
		{
			case "man_02": return R.string.event_s18_q00503_B_actor;
            case "woman_02": return R.string.event_s18_q00503_A_actor;
            case "knight": return R.string.event_s18_q00503_D_actor;
            case "soldier": return R.string.event_s18_q00503_C_actor;
            default: return null;
		}
	}

	@Override
	public final Object[] getArgs()
	{
		switch (this.selectedOption)
		{
			// man_02 is the only option whose first and third groups hold three lines each.
			case "man_02": return new Object[]{new Integer[]{R.string.event_s18_q00503_B_dialog2A, R.string.event_s18_q00503_B_dialog2B, R.string.event_s18_q00503_B_dialog2C},
												new Integer[]{R.string.event_s18_q00503_B_dialog2D, R.string.event_s18_q00503_B_dialog2E},
												new Integer[]{R.string.event_s18_q00503_B_dialog2F, R.string.event_s18_q00503_B_dialog2G, R.string.event_s18_q00503_B_dialog2H}};

            case "woman_02": return new Object[]{new Integer[]{R.string.event_s18_q00503_A_dialog2A, R.string.event_s18_q00503_A_dialog2B},
            									new Integer[]{R.string.event_s18_q00503_A_dialog2C, R.string.event_s18_q00503_A_dialog2D},
            									new Integer[]{R.string.event_s18_q00503_A_dialog2E, R.string.event_s18_q00503_A_dialog2F}};

            case "knight": return new Object[]{new Integer[]{R.string.event_s18_q00503_D_dialog2A, R.string.event_s18_q00503_D_dialog2B},
            									new Integer[]{R.string.event_s18_q00503_D_dialog2C, R.string.event_s18_q00503_D_dialog2D},
            									new Integer[]{R.string.event_s18_q00503_D_dialog2E, R.string.event_s18_q00503_D_dialog2F}};
            									
            case "soldier":
            	// Only the soldier's first group changes: 2A/2B in any time slot except NIGHT, and
            	// 2C/2D at night. The other two groups stay the same.
            	return new Object[]{GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT ? new Integer[]{R.string.event_s18_q00503_C_dialog2A, R.string.event_s18_q00503_C_dialog2B} 
            							: new Integer[]{R.string.event_s18_q00503_C_dialog2C, R.string.event_s18_q00503_C_dialog2D},
            							new Integer[]{R.string.event_s18_q00503_C_dialog2E, R.string.event_s18_q00503_C_dialog2F},
            							new Integer[]{R.string.event_s18_q00503_C_dialog2G, R.string.event_s18_q00503_C_dialog2H}};
            									
            default: return null;
		}
	}

	@Override
	public final ActorAbstract getActor()
	{
		// This casts to MarketQuest005Stage rather than BirdRoofMarketStage. Because the cast runs
		// before the switch, a different map layer throws ClassCastException even for an unknown
		// option.
		final MarketQuest005Stage stage = ((MarketQuest005Stage)GameContext.instance.stageAssets.mapLayer);
		switch (this.selectedOption)
		{
			case "man_02": return stage.man02Actor;
            case "woman_02": return stage.woman02Actor;
            case "knight": return stage.knight01Actor;
            case "soldier": return stage.soldierGuardActor;
            default: return null;
		}
	}

	@Override
	public final boolean needsTransition(){ return true; }

	@Override
	public final String getClassName(){ return this.getClass().getName(); }

	@Override
	public final void onStart(final String option){}
}
