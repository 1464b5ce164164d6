/*
 * Repeats the Event1902 pattern with five lines of the player's dialogue. Case 1 makes a 20-unit
 * move in y with the walking pose facing up. Case 2 turns the player up and shows the text with
 * fadeOut(true), and case 3 calls finishEvent.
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

public class Event1904 extends EventAbstract {
	public Event1904() {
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
				// Only y changes, and x is taken from the player's current position; from (300,
				// 400) the path ends at (300, 420).
				m_path.addPoint(m_wstage.x, m_wstage.y + 20f);

				m_wstage.walkAndStop(Direction.UP, true);
				// No easing function is passed here, unlike the sineOut move in Event1905; the
				// duration is worked out from the walk speed and this path.
				m_wstage.addAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, m_path), m_path, new CallbackDispatcher(this, 17)));
				break;
			}

			case 2: {
				// The player is set to face up before the text is queued, whatever pose the walk
				// left.
				m_wstage.setFacing(Direction.UP, true);
				appendText(ActorType.CHAR_SELF, R.string.event_s19_1904_dialog2A, R.string.event_s19_1904_dialog2B, R.string.event_s19_1904_dialog2C, R.string.event_s19_1904_dialog2D, R.string.event_s19_1904_dialog2E);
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
