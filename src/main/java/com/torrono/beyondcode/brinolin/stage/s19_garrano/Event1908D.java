/*
 * Gives EventS03D the steward actor, its name resource and the dialog for an unlock exchange: an
 * already-unlocked intro, the unlock line, a price prompt and two no_gold lines.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.event.EventS03D;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1908D extends EventS03D {

	public Event1908D() {
		super(((GarraNoStageAssets) GameContext.instance.stageAssets).steward, R.string.actor_name_STEWARD_02);
	}

	@Override
	public final Object[] getIntroMessages() {
		return (new Object[] {R.string.event_s19_1908D_dialog_already_unlock});
	}

	@Override
	public final Object[] getUnlockMessages() {
		return (new Object[] {R.string.event_s19_1908D_dialog_unlock});
	}

	@Override
	public final Object[] getThanksMessages() {
		// The thanks slot carries the no_gold pair, not a thanks text.
		return (new Object[] {R.string.event_s19_1908D_dialog_no_goldA, R.string.event_s19_1908D_dialog_no_goldB});
	}

	@Override
	public final Integer getPriceMessage() {
		return (R.string.event_s19_1908D_dialog_start);
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
}
