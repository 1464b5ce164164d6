package com.torrono.beyondcode.brinolin.stage.s19_garrano;

import app.garrano.stage.Event1901ACallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import shape.RectangleSprite;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import motion.MoveAction;
import motion.MovePath;

/* Door entrance: open the door, line up with it, then walk through it
 */
public class Event1901A extends EventAbstract {

	public Event1901A() {
		super(SceneType.STAGE);
	}

	@Override public final String getClassName() {
		return getClass().getName();
	}

	@Override public final boolean needsTransition() {
		// Changes to the market stage here, once the walk through the door has ended, and
		// returns false so the usual transition is skipped.
		GameContext.instance.changeStage(StageType.MARKET, 2);
		return false;
	}

	@Override public final boolean runEvent() {
		// Returns true so the event body runs; the move to the market stage happens in
		// needsTransition once the walk through the door ends.
		return true;
	}

	@Override public final void onStart(String pParam) {}

	@Override public final void onEventRun(int count, String param) {
		final GarraNoStageAssets	m_assets= (GarraNoStageAssets) GameContext.instance.stageAssets;
		final RectangleSprite			m_counter = m_assets.highlightRect;
		final WalkingStage		m_player= GameContext.instance.walkingStage;

		switch(count) {
			// Open the door and line up with it
			case 1: {
				CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
				m_counter.visible = true;

				// Line up with the door at x = 134 before walking down; exact float equality skips
				// the sideways move only when already aligned.
				if (m_player.x != 134f) {
					if (m_player.x < 134f) m_player.walkAndStop(Direction.RIGHT, true);
					else if (m_player.x > 134f) m_player.walkAndStop(Direction.LEFT, true);

					// The path is built from the position right after walkAndStop, so it starts
					// where the player currently stands.
					final MovePath m_path = new MovePath(2);
					m_path.addPoint(m_player.x, m_player.y);
					m_path.addPoint(134f, m_player.y);

					// stopWalking keeps the sideways MoveAction alone in charge of the player's
					// position; its callback index 0 advances to step 2.
					m_player.stopWalking();
					m_player.addAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, m_path), m_path,
							new Event1901ACallback(this, 0),
							null,
							EasingFunction.sineOut()
					));
				} else advanceEvent(null);
				break;
			}

			case 2: {
				final MovePath m_path = new MovePath(2);
				m_path.addPoint(m_player.x, m_player.y);
				// Walks down to y = 848, through the door; callback index 1 signals the end of the
				// walk.
				m_path.addPoint(m_player.x, 848f);

				m_player.walkAndStop(Direction.DOWN, true);

				m_player.addAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, m_path), m_path,
						new Event1901ACallback(this, 1),
						null,
						EasingFunction.sineOut()
				));


				// The scene follows the same path at walking speed so the view keeps up with the
				// player during the exit.
				EffectHelper.applyDistanceOffset(m_path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
				break;
			}

			case 3: {
				finishEvent();
				break;
			}
		}
	}
}
