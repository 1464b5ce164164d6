/*
 * Walks the player to x 400 and turns them up. It then opens the request board scene when the
 * GUILD_TOWN_IsRequestBoardUnlocked flag is set, and otherwise shows a single line of the player's
 * dialogue. Cases 3 and 4 step back 20 units and end the event.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;

public class Event1907 extends EventAbstract {
	public Event1907() {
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
				// Only x changes; from x 350 the path runs right to x 400 at the same y.
				m_path.addPoint(400f, m_wstage.y);
				m_wstage.followPath(m_path, new SceneActionHandler(Event1907.this, 28));
				break;
			}

			case 2: {
				m_wstage.setFacing(Direction.UP, true);

				// The flag is read each time this step runs, so once it is set, the next visit
				// opens the board with no other change here.
				if (QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.getValue()) {
					GameContext.instance.stageHud.changeScene(SceneType.REQUESTBOARD);
				} else {
					appendText(ActorType.CHAR_SELF, R.string.event_s19_1907_dialog2);
					// Only the locked branch queues text and calls fadeOut; the unlocked branch
					// hands over to the request board scene change.
					fadeOut(true);
				}
				break;
			}

			case 3: {
				m_wstage.stepBack(20f, new SceneActionHandler(this, 28));
				break;
			}

			case 4: {
				finishEvent();
				break;
			}
		}
	}
}
