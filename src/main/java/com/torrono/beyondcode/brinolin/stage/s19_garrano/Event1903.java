/*
 * Same three steps as Event1902, with a longer 30-unit move in y and six dialogue lines. Case 1
 * sets the walking pose facing up and adds a timed MoveAction whose callback dispatcher is built
 * on this event. Case 2 turns the player up and shows the text, and case 3 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.battle.effect.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MoveAction;
import motion.MovePath;

public class Event1903 extends EventAbstract {
	public Event1903() {
		super(SceneType.STAGE);
	}

	// ---------------------------------------------------
	// DEBUGGING
	// ---------------------------------------------------

	@Override public final String getClassName() {
		return getClass().getName();
	}

	// ---------------------------------------------------
	// ACCESSOR METHODS
	// ---------------------------------------------------

	@Override public final boolean	needsTransition() { return true; }
	@Override public final boolean	runEvent() { return true; }

	// ---------------------------------------------------
	// PUBLIC METHODS
	// ---------------------------------------------------

	@Override public final void onStart(String pParam) {}

	@Override
	public final void onEventRun(int pCount, String pParam) {
		final WalkingStage m_wstage = GameContext.instance.walkingStage;

		switch(pCount) {
			case 1: {
				final MovePath m_path = new MovePath(2);
				m_path.addPoint(m_wstage.x, m_wstage.y);
				// This is 30 units, against 20 in Event1902 and Event1904; from y 500 the path
				// ends at y 530, and pathDuration times it from these points and the walk speed.
				m_path.addPoint(m_wstage.x, m_wstage.y + 30f);

				m_wstage.walkAndStop(Direction.UP, true);
				m_wstage.addAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, m_path), m_path, new CallbackDispatcher(this, 16)));
				break;
			}

			case 2: {
				m_wstage.setFacing(Direction.UP, true);
				// All six lines are queued in one call before fadeOut(true).
				appendText(ActorType.CHAR_SELF, R.string.event_s19_1903_dialog2A, R.string.event_s19_1903_dialog2B, R.string.event_s19_1903_dialog2C, R.string.event_s19_1903_dialog2D, R.string.event_s19_1903_dialog2E, R.string.event_s19_1903_dialog2F);
				fadeOut(true);
				break;
			}

			case 3: {
				finishEvent();
				break;
			}
		}
	}
}
