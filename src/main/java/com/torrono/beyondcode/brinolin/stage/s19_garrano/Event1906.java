/*
 * Opens the bookshelf for reading. The player walks to y 572, turns up, hears the open sound and
 * gets the inventory opened with the custom bookshelf caller type. Afterwards the close sound
 * plays, the player steps back 20 units and the event ends.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;

/**
 * Bookshelf: walk up to it and open it for reading.
 */
public class Event1906 extends EventAbstract {
	public Event1906() {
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
				// Only y moves, so the player keeps the x at which the event began; from y 620 the
				// path ends at y 572.
				m_path.addPoint(m_wstage.x, 572f);
				m_wstage.followPath(m_path, new SceneActionHandler(Event1906.this, 28));
				break;
			}

			case 2: {
				m_wstage.setFacing(Direction.UP, true);

				CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
				// Nothing here advances the counter or queues text; case 3 plays the matching
				// close sound, so the two cases bracket the time the inventory is open.
				GameContext.instance.stageHud.openInventory(2, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
				break;
			}

			case 3: {
				CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();
				// A 20-unit step back moves the player off the shelf before finishEvent in case 4.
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
