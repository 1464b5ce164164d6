/*
 * Supplies EventS03C with the stage's steward actor, the STEWARD_02 name and the string resource
 * IDs for each phase of the steward's exchange. Several getters return resources whose keys differ
 * from the method's name, so which text appears in each phase depends on when the base class calls
 * each getter.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventS03C;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1908C extends EventS03C {

	public Event1908C() {
		// This is the same stage-asset cast as in Event1908B, so constructing this event while
		// another stage asset class is loaded throws ClassCastException.
		super(((GarraNoStageAssets) GameContext.instance.stageAssets).steward, R.string.actor_name_STEWARD_02);
	}

	@Override
	public final Integer[] getConfirmMessages() {
		return (new Integer[] {R.string.event_s19_1908C_dialog_cancel});
	}

	@Override
	public final Integer[] getConfirmPromptMessages() {
		return (new Integer[] {R.string.event_s19_1908C_dialog_confirmA, R.string.event_s19_1908C_dialog_confirmB});
	}

	@Override
	public final Integer[] getLeaveMessages() {
		return (new Integer[] {R.string.event_s19_1908C_dialog_done});
	}

	@Override
	public final Integer[] getDeclineMessages() {
		return (new Integer[] {R.string.event_s19_1908C_dialog_more});
	}

	@Override
	public final Integer[] getPurchaseMessages() {
		// getPurchaseMessages returns the no_gold lines and getInsufficientMessages returns the
		// no_merit lines, so the two shortfall texts are kept apart by getter.
		return (new Integer[] {R.string.event_s19_1908C_dialog_no_goldA, R.string.event_s19_1908C_dialog_no_goldB});
	}

	@Override
	public final Integer[] getInsufficientMessages() {
		return (new Integer[] {R.string.event_s19_1908C_dialog_no_meritA, R.string.event_s19_1908C_dialog_no_meritB});
	}

	@Override
	public final Integer[] getSaleMessages() {
		// The sale phase opens with the two start lines.
		return (new Integer[] {R.string.event_s19_1908C_dialog_startA, R.string.event_s19_1908C_dialog_startB});
	}
	
	@Override
	public final boolean runEvent(){
		return true;
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
}
