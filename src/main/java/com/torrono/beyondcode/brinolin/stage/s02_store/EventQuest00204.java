/*
 * Scene in which the store's bottom-right prop actor comes to the player, talks, and walks off.
 * EventQuest00202 starts it with option "up" and EventQuest00203 with "down". Case 1 stores which
 * one in cameFromUp. Cases 2, 3 and 10 choose different paths or completion handlers from that
 * flag, while the dialog in cases 4 to 9 is shared. The actor's wandering is paused in case 1 and
 * resumed in case 11. needsTransition sets quest 1's progress to 2 and returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import brinolin.store.handler.Quest00204Callback;

import motion.MovePath;

import dortador.EventHandler;

import app.shore.TaskDispatcher;

public class EventQuest00204 extends EventAbstract {

	// 開始時のオプションが "up" だったかどうか
	public boolean cameFromUp;

	public EventQuest00204() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		
		EventParameter.instance.questStatusList.get(1).setProgress(2);
		
		return true;
	}

	@Override
	public final void onStart(String option) {
	}

	@Override
	public final void onEventRun(int procedureCount, String option) {

		GameContext game = GameContext.instance;
		WalkingStage sceneStage = game.walkingStage;
		StoreStageAssets s = (StoreStageAssets) game.stageAssets;

		final ActorAbstract dogRobot_b = s.bottomRightPropSprites;

		switch (procedureCount) {

			case 1: {

				// Only the exact text "up" sets the flag; every other option counts as the lower
				// entry. A null option would throw here.
				cameFromUp = option.equals("up");

				// Wandering stays paused for the whole script, so scripted paths are not
				// disturbed, until resumeWander in case 11.
				dogRobot_b.pauseWander();

				runAfterDelay(1.0f, new CallbackDispatcher(5, this, null));
			}
			break;

			case 2: {

				// From above, the actor only turns and plays its bubble once. From below, it first
				// walks in x-unchanged to the absolute y 300.
				if (cameFromUp) {

					dogRobot_b.standFacing(Direction.DOWN);

					dogRobot_b.actionBubble.animateOnceThen(new CallbackDispatcher(5, this, null));
				}
				else {

					MovePath movePath = new MovePath(2);
					movePath.addPoint(dogRobot_b.x, dogRobot_b.y);
					movePath.addPoint(dogRobot_b.x, 300.0f);

					dogRobot_b.followPath(movePath, new EventHandler(14, this, dogRobot_b));
				}
			}
			break;

			case 3: {

				if (cameFromUp) {

					MovePath movePath = new MovePath(4);
					movePath.addPoint(dogRobot_b.x, dogRobot_b.y);
					// From above, the path goes to y 464, then to 60 left of the player, then to
					// 10 above the player's y.
					movePath.addPoint(dogRobot_b.x, 464.0f);
					movePath.addPoint(sceneStage.x - 60.0f, 464.0f);
					movePath.addPoint(sceneStage.x - 60.0f, sceneStage.y - 10.0f);

					dogRobot_b.followPath(movePath, new Quest00204Callback(this, sceneStage, dogRobot_b, 0));
				}
				else {

					MovePath movePath = new MovePath(3);
					movePath.addPoint(dogRobot_b.x, dogRobot_b.y);
					// From below, the path goes across to the player's x and then to 60 below the
					// player's y.
					movePath.addPoint(sceneStage.x, dogRobot_b.y);
					movePath.addPoint(sceneStage.x, sceneStage.y + 60.0f);

					dogRobot_b.followPath(movePath, new retrofit2.j_2(this, 10));
				}
			}
			break;

			case 4: {

				dogRobot_b.standWaiting(dogRobot_b.getTalkFacing());

				appendText(ActorType.FAMILIAR, R.string.event_s02_q00204_dialog4A, R.string.event_s02_q00204_dialog4B);

				fadeOut(false);
			}
			break;

			case 5: {

				dogRobot_b.standFacing(dogRobot_b.getTalkFacing());

				// The player keeps their current facing and only switches to the talking pose.
				sceneStage.faceTalking(sceneStage.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00204_dialog5);

				fadeOut(false);
			}
			break;

			case 6: {

				sceneStage.setFacing(sceneStage.facing, true);
				// A null speaker with the silent message gives a wordless beat between the two
				// lines.
				appendText(null, R.string.event_message_silent);

				fadeOut(false);
			}
			break;

			case 7: {

				dogRobot_b.standWaiting(dogRobot_b.getTalkFacing());

				// The looping bubble runs until case 8 hides it.
				dogRobot_b.actionBubble.animateLoop(Integer.MAX_VALUE, null);

				appendText(ActorType.FAMILIAR, R.string.event_s02_q00204_dialog7A, R.string.event_s02_q00204_dialog7B);

				fadeOut(false);
			}
			break;

			case 8: {

				dogRobot_b.actionBubble.setVisible(false);

				appendText(ActorType.FAMILIAR, R.string.event_s02_q00204_dialog8);

				fadeOut(false);
			}
			break;

			case 9: {

				dogRobot_b.standFacing(dogRobot_b.getTalkFacing());

				sceneStage.faceTalking(sceneStage.facing);

				appendText(ActorType.CHAR_SELF, R.string.event_s02_q00204_dialog9);

				fadeOut(true);
			}
			break;

			case 10: {

				sceneStage.setFacing(sceneStage.facing, true);

				if (cameFromUp) {

					// Both branches walk the same path, e.g. from (500, 300) to (500, 440) and
					// then to (622, 440); only the completion handler differs.
					MovePath movePath2 = new MovePath(3);
					movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
					movePath2.addPoint(dogRobot_b.x, 440.0f);
					movePath2.addPoint(622.0f, 440.0f);

					dogRobot_b.followPath(movePath2, new Quest00204Callback(this, sceneStage, dogRobot_b, 1));
				}
				else {

					MovePath movePath2 = new MovePath(3);
					movePath2.addPoint(dogRobot_b.x, dogRobot_b.y);
					movePath2.addPoint(dogRobot_b.x, 440.0f);
					movePath2.addPoint(622.0f, 440.0f);

					dogRobot_b.followPath(movePath2, new TaskDispatcher(this, 14));
				}
			}
			break;

			// 終了処理
			case 11: {

				// The actor faces down before wandering resumes, and the event finishes after
				// that.
				dogRobot_b.standFacing(Direction.DOWN);

				dogRobot_b.resumeWander(true);
				finishEvent();
			}
			break;
		}
	}
}
