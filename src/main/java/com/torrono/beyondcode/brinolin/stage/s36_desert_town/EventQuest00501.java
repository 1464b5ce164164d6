/*
 * Looks up one of eight desert-town villagers by the key in selectedOption and returns, through
 * three getters, that villager's actor on the current map layer, a speaker-name string resource
 * and a set of dialog groups made of string resource ids. The three getters switch on the same
 * eight keys and return null for any other key. The dialog groups for the first soldier depend on
 * the time slot held in the timeSlot field, which is read once when the event object is built.
 * onStart does nothing, so the getters do all the work when they are called.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexDayEvents;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00501 extends EventS04 {
	/**
	 * Read only at construction, so the soldier's closing lines in getArgs follow the slot at that
	 * moment, not the slot at the time getArgs runs.
	 */
	public final TimeSlot timeSlot = GeneralParameter.current.getEffectiveTimeSlot();

	public EventQuest00501() {
		super(null,true,null,null); //Call the constructor for the parent
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String strParameter) {}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final ActorAbstract getActor() {
		// Casts the current stage without checking, so this event only works while
		// ZalnoBexDayEvents is the active stage.
		final ZalnoBexDayEvents parent = (ZalnoBexDayEvents)GameContext.instance.stageAssets.mapLayer;

		// selectedOption must be set before this runs; a Java switch on a null String throws
		// NullPointerException instead of reaching the null return.
		switch(this.selectedOption) {
			case "desert_woman_01":
				return parent.desertWoman01;
			case "desert_man_01":
				return parent.desertMan01;
			case "desert_man_02":
				return parent.desertMan02;
			case "desert_man_03":
				return parent.desertMan03;
			case "man_04":
				return parent.man04;
			case "desert_soldier_01":
				return parent.desertSoldier01;
			case "desert_soldier_02":
				return parent.desertSoldier02;
			case "desert_woman_02":
				return parent.desertWoman02;
		}

		// Any key not listed above gives no actor.
		return null;
	}

	@Override
	public final Object getPayload() {
		// Uses the same keys as getActor, but the resource letters don't follow the case order:
		// desert_man_03 maps to the E resources, man_04 to D and desert_woman_02 to F.
		switch(this.selectedOption) {
			case "desert_woman_01":
				return R.string.event_s36_q00501_A_actor;
			case "desert_man_01":
				return R.string.event_s36_q00501_B_actor;
			case "desert_man_02":
				return R.string.event_s36_q00501_C_actor;
			case "desert_man_03":
				return R.string.event_s36_q00501_E_actor;
			case "man_04":
				return R.string.event_s36_q00501_D_actor;
			case "desert_soldier_01":
				return R.string.event_s36_q00501_G_actor;
			case "desert_soldier_02":
				return R.string.event_s36_q00501_H_actor;
			case "desert_woman_02":
				return R.string.event_s36_q00501_F_actor;
		}

		// An unknown key gives no speaker name, the same as getActor.
		return null;
	}

	@Override
	public final Object[] getArgs() {
		// Each outer element is one dialog group of string resource ids, and group sizes vary; for
		// example, desert_man_02 yields groups of 2, 3 and 2 ids.
		switch(this.selectedOption) {
			case "desert_woman_01":
				return new Object[] { new Integer[]
					{ R.string.event_s36_q00501_A_dialog2A, R.string.event_s36_q00501_A_dialog2B },
					new Integer[]
					{ R.string.event_s36_q00501_A_dialog2C, R.string.event_s36_q00501_A_dialog2D },
					new Integer[]
					{ R.string.event_s36_q00501_A_dialog2E, R.string.event_s36_q00501_A_dialog2F }
				};
			case "desert_man_01":
				return new Object[] { new Integer[]
					{ R.string.event_s36_q00501_B_dialog2A, R.string.event_s36_q00501_B_dialog2B },
					new Integer[]
					{ R.string.event_s36_q00501_B_dialog2C, R.string.event_s36_q00501_B_dialog2D },
					new Integer[]
					{ R.string.event_s36_q00501_B_dialog2E, R.string.event_s36_q00501_B_dialog2F }
				};
			case "desert_man_02":
				return new Object[] { new Integer[]
					{ R.string.event_s36_q00501_C_dialog2A, R.string.event_s36_q00501_C_dialog2B },
					new Integer[]
					{ R.string.event_s36_q00501_C_dialog2C, R.string.event_s36_q00501_C_dialog2D, R.string.event_s36_q00501_C_dialog2E },
					new Integer[]
					{ R.string.event_s36_q00501_C_dialog2F, R.string.event_s36_q00501_C_dialog2G }
				};
			case "desert_man_03":
				// Here the middle element is a single Integer instead of an Integer array, so the
				// outer array mixes both shapes.
				return new Object[] {
					new Integer[] { R.string.event_s36_q00501_E_dialog2A,
					R.string.event_s36_q00501_E_dialog2B },
					R.string.event_s36_q00501_E_dialog2C,
					new Integer[] { R.string.event_s36_q00501_E_dialog2D,
					R.string.event_s36_q00501_E_dialog2E }
				};
			case "man_04":
				return new Object[] { new Integer[]
					{ R.string.event_s36_q00501_D_dialog2A, R.string.event_s36_q00501_D_dialog2B },
					new Integer[]
					{ R.string.event_s36_q00501_D_dialog2C, R.string.event_s36_q00501_D_dialog2D },
					new Integer[]
					{ R.string.event_s36_q00501_D_dialog2E, R.string.event_s36_q00501_D_dialog2F }
				};
			case "desert_soldier_01":
				final Integer[] lastDialog;

				if (this.timeSlot != TimeSlot.NIGHT) {
					lastDialog = new Integer[] {R.string.event_s36_q00501_G_dialog2F, R.string.event_s36_q00501_G_dialog2G};
				} else {
					lastDialog = new Integer[] {R.string.event_s36_q00501_G_dialog2H, R.string.event_s36_q00501_G_dialog2I};
				}

				return new Object[] {
					new Integer[] { R.string.event_s36_q00501_G_dialog2A,
					R.string.event_s36_q00501_G_dialog2B, R.string.event_s36_q00501_G_dialog2C },
					new Integer[] { R.string.event_s36_q00501_G_dialog2D,
					R.string.event_s36_q00501_G_dialog2E },
					lastDialog
				};

			case "desert_soldier_02":
				return new Object[] { new Integer[]
					{ R.string.event_s36_q00501_H_dialog2A, R.string.event_s36_q00501_H_dialog2B, R.string.event_s36_q00501_H_dialog2C },
					new Integer[]
					{ R.string.event_s36_q00501_H_dialog2D, R.string.event_s36_q00501_H_dialog2E, R.string.event_s36_q00501_H_dialog2F },
					new Integer[]
					{ R.string.event_s36_q00501_H_dialog2G, R.string.event_s36_q00501_H_dialog2H }
				};
			case "desert_woman_02":
				return new Object[] { new Integer[]
					{ R.string.event_s36_q00501_F_dialog2A, R.string.event_s36_q00501_F_dialog2B },
					new Integer[]
					{ R.string.event_s36_q00501_F_dialog2C, R.string.event_s36_q00501_F_dialog2D, R.string.event_s36_q00501_F_dialog2E },
					new Integer[]
					{ R.string.event_s36_q00501_F_dialog2F, R.string.event_s36_q00501_F_dialog2G }
				};
		}

		// Unknown keys give null here too, so all three getters agree on which keys are
		// recognised.
		return null;
	}
}
