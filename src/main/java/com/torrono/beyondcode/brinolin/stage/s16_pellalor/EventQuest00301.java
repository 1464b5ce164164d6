/*
 * Twins meeting cutscene. needsTransition faces the player down and sets the QUEST003_IsMeetTWINS
 * flag. Phase 1 warps the player in at the height stored in EventParameter and places both twins
 * to the left, facing right. Phase 2 walks the player 96 left. Phases 3–4 play twin A's bubble and
 * step it right. Phases 5–19 run the dialog, and phase 20 walks a twin away along a path. Each
 * phase sets up its actors and then waits for a callback or fade before the next phase. Phase 21
 * turns twin B down, releases control and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s16_pellalor;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.cutscene.CutsceneAction;

import pellalor.PellaLorTwins;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class EventQuest00301 extends EventAbstract
{
	public EventQuest00301() {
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
		GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
		// The quest flag is set when the transition check runs, before any phase of the cutscene
		// plays.
		QuestFlagManager.QuestFlagBooleanType.QUEST003_IsMeetTWINS.setValue(true);

		return true;
	}

	@Override
	public final void onStart(String eventKey) { }

	@Override
	public final void onEventRun(int phase, String eventKey) {
		GameContext app = GameContext.instance;

		WalkingStage target = app.walkingStage;
		// The map layer must be a PellaLorTwins, or the cast throws ClassCastException.
		PellaLorTwins currentState = (PellaLorTwins)app.stageAssets.mapLayer;
		ActorAbstract twinA = currentState.twinA;
		ActorAbstract twinB = currentState.twinB;

		switch (phase) {
			case 1: {
				float targetHeight = EventParameter.instance.entranceOffset;
				// Unlike Event1601B, the offset has a floor of 72. An offset of 0 becomes 72,
				// giving y=320; an offset of 200 stays 200, giving y=448.
				targetHeight = (targetHeight <= 72f ? 72f : targetHeight);

				target.warpTo(1000f, 248f + targetHeight, 13, 8, Direction.LEFT);
				target.setCutsceneMode(true);

				// Twin A stands 20 above and twin B 32 below the player's y, both 180 to the left.
				// With the player at (1000, 320) they stand at (820, 300) and (820, 352).
				twinA.placeAt(target.x - 180f, target.y - 20f);
				twinA.standFacing(Direction.RIGHT);

				twinB.placeAt(target.x - 180f, target.y + 32f);
				twinB.standFacing(Direction.RIGHT);

				// A 0.2 delay separates the placement from the walk in phase 2.
				runAfterDelay(0.20f, new CallbackDispatcher(5, this, null));
			}
				break;
			case 2: {
				app.stageHud.setZoomFactor(0.50f);

				// The player walks 96 left. In the example the player ends at x=904, 84 units from
				// the twins.
				MovePath devicePath = new MovePath(2);
				devicePath.addPoint(target.x, target.y);
				//							 X										Y
				devicePath.addPoint(target.x + +	-96f, target.y);

				target.followPath(devicePath, new SceneActionHandler(this, 28));
			}
				break;
			case 3: {
				// The bubble plays once, and its callback moves the event on to phase 4.
				twinA.actionBubble.playOnce(new CallbackDispatcher(5, this, null));
			}
				break;
			case 4: {
				twinA.walkBy(
					Direction.RIGHT,
					+	20f,
					new CallbackDispatcher(5, this, null)
				);
			}
				break;
			case 5: {
				// Twin A speaks first under the unknown-actor name, before its name is shown.
				twinA.setTalkDirection(Direction.DOWN);

				appendText(
					R.string.event_actor_unknown,
					R.string.event_s16_q00301_dialog5
				);

				fadeOut(true);
			}
				break;
			case 6: {
				twinA.standFacing(Direction.DOWN);

				twinB.walkBy(
					Direction.RIGHT,
					+	20f,
					new CallbackDispatcher(5, this, null)
				);
			}
				break;
			case 7: {
				// From here to phase 19, the twin who speaks gets setTalkDirection and the other
				// gets standFacing RIGHT, so only one twin is posed as talking at a time.
				twinA.standFacing(Direction.RIGHT);
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					ActorType.TWIN_B,
					R.string.event_s16_q00301_dialog7
				);

				fadeOut(false);
			}
				break;
			case 8: {
				twinA.setTalkDirection(Direction.RIGHT);
				twinB.standFacing(Direction.RIGHT);

				appendText(
					ActorType.TWIN_A,
					R.string.event_s16_q00301_dialog8
				);

				fadeOut(false);
			}
				break;
			case 9: {
				twinA.standFacing(Direction.RIGHT);
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					ActorType.TWIN_B,
					R.string.event_s16_q00301_dialog9
				);

				fadeOut(false);
			}
				break;
			case 10: {
				twinA.setTalkDirection(Direction.RIGHT);
				twinB.standFacing(Direction.RIGHT);

				appendText(
					ActorType.TWIN_A,
					R.string.event_s16_q00301_dialog10
				);

				fadeOut(false);
			}
				break;
			case 11: {
				twinA.standFacing(Direction.RIGHT);
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					ActorType.TWIN_B,
					R.string.event_s16_q00301_dialog11
				);

				fadeOut(false);
			}
				break;
			case 12: {
				twinA.setTalkDirection(Direction.RIGHT);
				twinB.standFacing(Direction.RIGHT);

				appendText(
					ActorType.TWIN_A,
					R.string.event_s16_q00301_dialog12
				);

				fadeOut(false);
			}
				break;
			case 13: {
				twinA.standFacing(Direction.RIGHT);
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					ActorType.TWIN_B,
					R.string.event_s16_q00301_dialog13
				);

				fadeOut(false);
			}
				break;
			case 14: {
				twinB.standFacing(Direction.RIGHT);
				// The player's status icon plays during the player's line and is hidden in the
				// next phase.
				target.statusIcon.playAnimation(Integer.MAX_VALUE, null);
				target.startTalking(target.facing);

				appendText(
					ActorType.CHAR_SELF,
					R.string.event_s16_q00301_dialog14
				);

				fadeOut(false);
			}
				break;
			case 15: {
				// The player turns left, toward the twins standing on that side.
				target.turnTo(Direction.LEFT, true);
				target.statusIcon.setVisible(false);

				twinA.setTalkDirection(Direction.RIGHT);
				twinB.standFacing(Direction.RIGHT);

				appendText(
					ActorType.TWIN_A,
					R.string.event_s16_q00301_dialog15
				);

				fadeOut(false);
			}
				break;
			case 16: {
				twinA.standFacing(Direction.RIGHT);
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					ActorType.TWIN_B,
					R.string.event_s16_q00301_dialog16
				);

				fadeOut(false);
			}
				break;
			case 17: {
				twinA.setTalkDirection(Direction.RIGHT);
				// Both twins are posed as talking for the joint line shown under the shared
				// "together" name.
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					R.string.event_s16_q00301_together,
					R.string.event_s16_q00301_dialog17
				);

				fadeOut(false);
			}
				break;
			case 18: {
				twinA.setTalkDirection(Direction.RIGHT);
				twinB.standFacing(Direction.RIGHT);

				appendText(
					ActorType.TWIN_A,
					R.string.event_s16_q00301_dialog18
				);

				fadeOut(false);
			}
				break;
			case 19: {
				twinA.standFacing(Direction.RIGHT);
				twinB.setTalkDirection(Direction.RIGHT);

				appendText(
					ActorType.TWIN_B,
					R.string.event_s16_q00301_dialog19
				);

				fadeOut(true);
			}
				break;
			case 20: {
				// The three points added below fill the capacity passed here. The path starts at
				// twin A's position, goes to x=704 at the same y, then to (704, 312). Both twins
				// are handed to CutsceneAction.
				MovePath devicePath = EffectHelper.setDirectionAndCreate(3, Direction.RIGHT, twinB);
				devicePath.addPoint(twinA.x, twinA.y);
				devicePath.addPoint(704f, twinA.y);
				devicePath.addPoint(+ + + 704f,  +312f);

				twinA.walkAlongPath(devicePath, new CutsceneAction(this, twinB, twinA, 1));
			}
				break;
			case 21: {
				// After the walk-off, twin B is left facing down.
				twinB.standFacing(Direction.DOWN);

				target.releaseControl();
				finishEvent();
			}
				break;
		}
	}
}
