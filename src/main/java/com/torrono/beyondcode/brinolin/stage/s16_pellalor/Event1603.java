/*
 * Short monologue: phase 1 shows one of two self-dialog pairs chosen by the time slot, then fades
 * out. Phase 2 walks the player 40 units, and phase 3 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class Event1603 extends EventAbstract
{
	public Event1603() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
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
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
		// The walking stage is typed as GridWalker here because only walkDistance is needed.
		GridWalker target = GameContext.instance.walkingStage;

		switch (phase) {
			case 1: {
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
					appendText(
						ActorType.CHAR_SELF,
						R.string.event_s16_1603_dialog1A,
						R.string.event_s16_1603_dialog1B
					);
				}
				else {
					appendText(
						ActorType.CHAR_SELF,
						R.string.event_s16_1603_dialog1C,
						R.string.event_s16_1603_dialog1D
					);
				}

				fadeOut(true);
			}
				break;
			case 2: {
				// The SceneActionHandler with 28 is the completion callback for the walk.
				target.walkDistance(40f, new SceneActionHandler(this, 28));
			}
				break;
			case 3: {
				finishEvent();
			}
				break;
		}
	}
}
