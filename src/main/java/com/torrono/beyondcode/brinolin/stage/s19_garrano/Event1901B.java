/*
 * Runs an arrival through the Garrano door. Case 1 shows the highlight rectangle, places the
 * player and walks them 120 units in y while the stage HUD fades. Case 2 plays the door-close
 * sound, hides the highlight and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import shape.RectangleSprite;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MovePath;
import app.event.GameUtils;

public class Event1901B extends EventAbstract {

	public Event1901B() {
		super(SceneType.STAGE);
	}

	@Override public final String getClassName() {
		return getClass().getName();
	}

	@Override public final boolean needsTransition() {
		return true;
	}

	@Override public final boolean runEvent() {
		return true;
	}

	@Override public final void onStart(String pParam) {}

	@Override public final void onEventRun(int count, String param) {
		final GarraNoStageAssets m_assets = (GarraNoStageAssets) GameContext.instance.stageAssets;
		final RectangleSprite m_counter = m_assets.highlightRect;
		final WalkingStage m_wstage = GameContext.instance.walkingStage;

		switch (count) {
			case 1: {
				m_counter.visible = true;

				// Placing comes first because the path below reads x and y back, so it starts from
				// the placed point, for example from (134, 888) to (134, 768).
				m_wstage.placeAt(134f, 888f, 1, 8);

				final MovePath m_path = GameUtils.setFlagAndCreate(m_wstage, true, 2);
				m_path.addPoint(m_wstage.x, m_wstage.y);
				m_path.addPoint(m_wstage.x, (m_wstage.y - 120));

				m_wstage.followPath(m_path, new SceneActionHandler(Event1901B.this, 28));

				GameContext.instance.stageHud.fade(0.5f);
				
				break;
			}

			case 2: {
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				// Undoes the highlight shown in case 1 so it is not left visible after the event.
				m_counter.visible = false;
				finishEvent();
				break;
			}
		}
	}
}
