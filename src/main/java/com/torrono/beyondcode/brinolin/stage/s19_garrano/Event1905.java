/*
 * Handles a locked door: the player is lined up at x 628, turned up and shown the locked-door line
 * with its sound, then stepped back 40 units before the event ends. Case 1 either adds an eased
 * move to that x or, when the player is already there, advances at once without moving.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import app.battle.effect.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MoveAction;
import motion.MovePath;

/* Locked door: line up with it, show the locked message, then step back
 */

public class Event1905 extends EventAbstract {
	public Event1905() {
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

	@Override public final boolean runEvent() { return true; }
	@Override public final boolean needsTransition() { return true; }

	// ---------------------------------------------------
	// PUBLIC METHODS
	// ---------------------------------------------------

	@Override public final void onStart(String pParam) {}

	@Override
	public final void onEventRun(int pCount, String pParam) {
		final WalkingStage m_wstage = GameContext.instance.walkingStage;

		switch(pCount) {
			case 1: {
				// The exact float comparison means only an x of exactly 628 skips the walk; from x
				// 600 the player walks right along (600, y) to (628, y), and from x 650 walks
				// left.
				if (m_wstage.x != 628f) {
					if (m_wstage.x < 628f) m_wstage.walkAndStop(Direction.RIGHT, true);
					else if (m_wstage.x > 628f) m_wstage.walkAndStop(Direction.LEFT, true);

					final MovePath m_path = new MovePath(2);
					m_path.addPoint(m_wstage.x, m_wstage.y);
					m_path.addPoint(628f, m_wstage.y);

					m_wstage.stopWalking();
					// The MoveAction carries the player to x 628 over a time derived from the walk
					// speed and the path, eased with sineOut.
					m_wstage.addAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, m_path), m_path,
							new CallbackDispatcher(this, 18),
							null,
							EasingFunction.sineOut()
					));
				} else advanceEvent(null);
				break;
			}

			case 2: {
				m_wstage.setFacing(Direction.UP, true);

				appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
				// The lock sound plays along with the message, and fadeOut(true) follows, as at
				// the end of the other dialogue steps.
				CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
				
				fadeOut(true);
				break;
			}

			case 3: {
				// Steps back 40 units, twice the 20 used by the bookshelf and request board
				// events.
				m_wstage.stepBack(40f, new SceneActionHandler(this, 28));
				break;
			}

			case 4: {
				finishEvent();
				break;
			}
		}
	}
}
