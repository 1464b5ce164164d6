/*
 * Sets up EventS03B's steward exchange. The constructor binds the stage's steward actor and the
 * STEWARD_02 name resource. Each override hands the base class the string resource IDs for one
 * dialog phase: ask, price, budget, intro, reward and thanks. Every message getter builds a new
 * array on each call, with the lines in the order shown.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventS03B;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

public class Event1908B extends EventS03B {

	public Event1908B() {
		// The constructor casts the current stage to GarraNoStageAssets, so this event can
		// only be built while the guild market stage is loaded; elsewhere the cast throws.
		super(((GarraNoStageAssets) GameContext.instance.stageAssets).steward, R.string.actor_name_STEWARD_02);
	}
	
	@Override
	public final void moveActor(Direction direction, ActorAbstract actorAbstract, WalkingStage walkingStage) {
		
	}
	
	@Override
	public final boolean runEvent(){
		return true;
	}
	
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}

	@Override
	public final Integer[] getIntroMessages() {
		// The intro phase uses the inv_full pair of lines, A then B.
		return (new Integer[] {R.string.event_s19_1908B_dialog_inv_fullA, R.string.event_s19_1908B_dialog_inv_fullB});
	}

	@Override
	public final Integer[] getRewardMessages() {
		return (new Integer[] {R.string.event_s19_1908B_dialog_reward});
	}

	@Override
	public final Integer[] getThanksMessages() {
		return (new Integer[] {R.string.event_s19_1908B_dialog_reward_reply});
	}

	@Override
	public final Integer[] getAskMessages() {
		return (new Integer[] {R.string.event_s19_1908B_dialog_start});
	}

	@Override
	public final Integer getPriceTextId() {
		return (R.string.event_s19_1908B_dialog_total_gold_needed);
	}

	@Override
	public final Integer[] getBudgetMessages() {
		// The budget phase uses the two total_gold_not_enough lines, while getPriceTextId supplies
		// the single total_gold_needed line on its own.
		return (new Integer[] {R.string.event_s19_1908B_dialog_total_gold_not_enoughA, R.string.event_s19_1908B_dialog_total_gold_not_enoughB});
	}
}
