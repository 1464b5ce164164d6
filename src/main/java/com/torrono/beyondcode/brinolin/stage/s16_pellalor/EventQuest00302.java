/*
 * Follow-up talk with twin A. Phase 1 moves the twin out of the way or turns it toward the player.
 * Phase 2 shows either a silent message or one of two random lines, then fades out. Phase 3 stands
 * the twin facing down and finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import pellalor.PellaLorTwins;

import game.GameContext;
public class EventQuest00302 extends EventAbstract
{
	public EventQuest00302() {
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
		GameContext app = GameContext.instance;

		ActorAbstract twinA = ((PellaLorTwins)app.stageAssets.mapLayer).twinA;
		GridWalker target = app.walkingStage;

		switch (phase) {
			case 1: {
				// Twin A steps aside only when the player faces LEFT; otherwise it just turns
				// toward the player.
				if (target.facing == Direction.LEFT) {
					// The twin steps UP when the player's bottom is at or past the twin's bottom,
					// and DOWN otherwise. Equal bottoms choose UP.
					if (target.getBottom() >= twinA.getBottom()) {
						//Twin A: move up
						twinA.stepAside(Direction.UP, null, new CallbackDispatcher(5, this, null));
					}
					else {
						//Twin A: move down
						twinA.stepAside(Direction.DOWN, null, new CallbackDispatcher(5, this, null));
					}
				}
				else {
					twinA.faceTowardPlayer(new CallbackDispatcher(5, this, null));
				}
			}
				break;
			case 2: {
				// Indices 0 and 1 share the silent branch, and only 2 gives a spoken line.
				int currentIndex = CommonUtils.randomInt(0, 2);

				switch (currentIndex) {
					case 0:
					case 1:
						twinA.standFacing(twinA.facing);
						appendText(ActorType.TWIN_A, R.string.event_message_silent);

						break;
					case 2:
						twinA.setTalkDirection(twinA.facing);
						// Both candidate lines are handed to showRandomText, which picks the one
						// shown.
						showRandomText(ActorType.TWIN_A, R.string.event_s16_q00302_dialog2A, R.string.event_s16_q00302_dialog2B);

						break;
				}

				fadeOut(true);
			}
				break;
			case 3: {
				// The twin ends facing down, matching the pose EventQuest00301 leaves the twins
				// in.
				twinA.standFacing(Direction.DOWN);
				finishEvent();
			}
				break;
		}
	}
}
