/*
 * Runs the florist's talk. Section 1 turns the florist to its talk facing in a waiting pose and
 * shows four groups of two dialog ids under the FLORIST actor type. Section 2 stands it at the
 * same facing, resumes its wandering and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00308 extends EventAbstract {
	
	public EventQuest00308() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onStart(String chosen) {
	
	}

	@Override
	public final void onEventRun(int e, String chosen) {

		// Retrieve the actor that was tapped
		ActorAbstract florist = ((MarketStageAssets) GameContext.instance.stageAssets).floristActor;

		// Unlike the other market events, this one reads the actor from the stage assets cast to
		// MarketStageAssets rather than from the map layer. That cast fails unless the market's
		// assets are loaded.
		if (e == 1) {
			florist.standWaiting(florist.getTalkFacing());

			// The speaker is given as ActorType.FLORIST rather than a name string id, and every
			// argument is a two-id array.
			showRandomText(
				ActorType.FLORIST,

				new Integer[] {
					R.string.event_s18_q00308_dialog1A,
					R.string.event_s18_q00308_dialog1B
				},

				new Integer[] {
					R.string.event_s18_q00308_dialog1C,
					R.string.event_s18_q00308_dialog1D
				},

				new Integer[] {
					R.string.event_s18_q00308_dialog1E,
					R.string.event_s18_q00308_dialog1F
				},

				new Integer[] {
					R.string.event_s18_q00308_dialog1G,
					R.string.event_s18_q00308_dialog1H
				}
			);

			fadeOut(true);
		}
		else if (e == 2) {
			florist.standFacing(florist.getTalkFacing());
			florist.resumeWander(true);
			finishEvent();
		}
	}
}
