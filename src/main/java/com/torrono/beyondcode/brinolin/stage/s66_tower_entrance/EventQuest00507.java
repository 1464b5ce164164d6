/*
 * Gives one shared talk event to four students at the tower entrance. The selected option id picks
 * both the speaking actor and the first line, and the last two lines are the same for all four.
 * The parent gets a null actor at construction; getActor resolves it later from selectedOption.
 */
package com.torrono.beyondcode.brinolin.stage.s66_tower_entrance;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.callbacks.TowerEntranceStage;

public class EventQuest00507 extends EventS04 {

	/* Constructor */

	public EventQuest00507() {
		super(null, true, null, R.string.event_s66_q00507_actor);
	}

	/* Public Methods (EventAbstract) */

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String mapId) {
	}

	@Override
	public final ActorAbstract getActor() {
		final TowerEntranceStage mapData = (TowerEntranceStage) GameContext.instance.stageAssets.mapLayer;
		// selectedOption must be non-null, since a switch on a null String throws
		// NullPointerException; an id not in the list returns a null actor.
		String actorId = this.selectedOption;

		switch (actorId) {
			case "academy_student_man_01":
				return mapData.studentManOne;
			case "academy_student_man_03":
				return mapData.studentManThree;
			case "academy_student_woman_01":
				return mapData.studentWomanOne;
			case "academy_student_woman_02":
				return mapData.studentWomanTwo;
		}

		return null;
	}

	@Override
	public final Object[] getArgs() {
		int dialogId;

		switch (this.selectedOption) {
			case "academy_student_man_01":
				dialogId = R.string.event_s66_q00507_dialog2A;
				break;
			case "academy_student_man_03":
				dialogId = R.string.event_s66_q00507_dialog2B;
				break;
			case "academy_student_woman_01":
				dialogId = R.string.event_s66_q00507_dialog2C;
				break;
			case "academy_student_woman_02":
				dialogId = R.string.event_s66_q00507_dialog2D;
				break;
			default:
				// An unknown id leaves Integer.MIN_VALUE as the first entry, in step with the null
				// actor that getActor returns for the same id.
				dialogId = Integer.MIN_VALUE;
				break;
		}

		return new Object[] { dialogId, R.string.event_s66_q00507_dialog2E, R.string.event_s66_q00507_dialog2F };
	}

}
