/*
 * Plays the cave clearing quest scene, one step per onEventRun call, split by a yes/no choice in
 * step 5. Accepting sets questAccepted and continues through the status icon, recoil, gate
 * opening, the actor walking up and the walker leaving along an exit path. Refusing hands 24 to
 * setCounterAndRun, matching steps 24 to 26, which repeat Event5602C's refusal lines and closing
 * animation. needsTransition reads questAccepted: after acceptance it unlocks the citadel, updates
 * the quest status and changes stage itself.
 */
package com.torrono.beyondcode.brinolin.stage.s56_cave_clearing;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.event.StageEventHandler;

import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;

import state.StageState;

/**
 * 동굴 클리어링 연출.
 */
public class EventQuest00502 extends EventAbstract
{
	public static final String optionOkay = GameHelper.getStringResource(R.string.event_s56_q00502_option_okay);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s56_q00502_option_cancel);

	/**
	 * Set only in step 6, on the accepting branch; read by needsTransition to choose between
	 * changing stage and returning true.
	 */
	public boolean questAccepted;

	public EventQuest00502()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean needsTransition()
	{
		// On acceptance, flags the citadel as unlocked, sets entry 4 of questStatusList to status
		// 5 and calls changeStage for CITADEL with 1, then returns false.
		if (questAccepted == true)
		{
			EventParameter.instance.isCITADELUnlocked = true;
			EventParameter.instance.questStatusList.get(4).setStatus(5);

			final GameContext gameContext = GameContext.instance;

			gameContext.changeStage(StageType.CITADEL, 1);
			return false;
		}
		else
		{
			// Refused or undecided: questAccepted is still false, so true is returned and no quest
			// data changes.
			return true;
		}
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(String input)
	{

	}

	@Override
	public final void onEventRun(int step, String input)
	{
		final int unitActorId = R.string.event_s56_q00502_actor;

		final GameContext gameContext = GameContext.instance;
		final CaveClearingStageAssets assets = (CaveClearingStageAssets)gameContext.stageAssets;
		final StageState actors = (StageState)assets.mapLayer;
		final WalkingStage stage = gameContext.walkingStage;
		final ActorAbstract selfActor = actors.actor;

		switch (step)
		{
			case 1:
			{
				// Places the actor at 770, 771 facing up before the walker arrives, ready for the
				// steps that move it later.
				selfActor.standFacing(Direction.UP);
				selfActor.setBasePosition(770, 771);

				// The same corner path as Event5602C: across to x 290, then to y 256.
				MovePath setStopPath = new MovePath(3);
				setStopPath.addPoint(stage.x, stage.y);
				setStopPath.addPoint(290.0f, stage.y);
				setStopPath.addPoint(290.0f, 352.0f - 96.0f);

				stage.startPath(setStopPath, new SceneActionHandler(this, 28));
				break;
			}

			case 2:
			{
				stage.setFacing(Direction.UP, true);

				assets.playPeepholeAnimation(0, new CallbackDispatcher(5, this, null));
				break;
			}

			// 대사
			case 3:
			{
				assets.playPeepholeAnimation(1, null);
				showRandomText(unitActorId, R.string.event_s56_q00502_dialog2A, R.string.event_s56_q00502_dialog2B, R.string.event_s56_q00502_dialog2C);
				fadeOut(false);
				break;
			}

			// 선택지를 띄운다.
			case 4:
			{
				positionMessageBox(optionOkay, optionCancel);
				break;
			}

			// 결정을 내린다.
			case 5:
			{
				// Any input other than optionOkay counts as refusal.
				final int answer = input.equals(optionOkay) ? 0 : 1;

				if (answer == 0)
				{
					advanceEvent(null);
				}
				else
				{
					// 24 matches the refusal steps below, which leave every quest value untouched.
					setCounterAndRun(24, null);
				}
				break;
			}

			case 6:
			{
				// 퀘스트 수정
				questAccepted = true;

				// The flag set above is only read by needsTransition; nothing in these steps
				// checks it.
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_message_silent);
				fadeOut(false);
				break;
			}

			case 7:
			{
				stage.setFacing(stage.facing, true);
				showRandomText(unitActorId, R.string.event_s56_q00502_dialog7);
				fadeOut(true);
				break;
			}

			case 8:
			{
				stage.statusIcon.play(0, new CallbackDispatcher(5, this, null));
				break;
			}

			case 9:
			{
				// Adds a 1.5 second pause after the icon animation before reporting back.
				runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
				break;
			}

			case 10:
			{
				stage.statusIcon.onStep(null);
				appendText(ActorType.CHAR_SELF, R.string.event_s56_q00502_dialog10);
				fadeOut(true);
				break;
			}

			case 11:
			{
				// Pushes the walker 20 units downward, with a callback when the recoil ends.
				stage.recoil(Direction.DOWN, 20.0f, new CallbackDispatcher(5, this, null));
				break;
			}

			case 12:
			{
				// With Integer.MAX_VALUE repeats the icon loops for the rest of the scene in
				// practice; step 13 hides it.
				stage.statusIcon.playRepeated(Integer.MAX_VALUE, null);
				stage.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF,R.string.event_s56_q00502_dialog12);
				fadeOut(true);
				break;
			}

			case 13:
			{
				stage.statusIcon.setVisible(false);
				stage.setFacing(Direction.UP, true);
				selfActor.actionBubble.play(0, new CallbackDispatcher(5, this, null));
				break;
			}

			case 14:
			{
				assets.playPeepholeAnimation(3, new CallbackDispatcher(5, this, null));

				break;
			}

			case 15:
			{
				assets.playGateAnimation(true, true, true, new CallbackDispatcher(5, this, null));
				break;
			}

			case 16:
			{
				// The walker moves sideways to the x of the actor's right bubble point while the
				// actor moves vertically to that bubble's y. Only the actor's path carries a
				// handler, so only its arrival is reported back.
				MovePath jewelPath = new MovePath(2);

				jewelPath.addPoint(stage.x, stage.y);
				jewelPath.addPoint(selfActor.getBubbleXFromSelf(Direction.RIGHT), stage.y);

				stage.startPath(jewelPath, null);

				MovePath selfPath = new MovePath(2);

				selfPath.addPoint(selfActor.x, selfActor.y);
				selfPath.addPoint(selfActor.x, selfActor.getBubbleY(Direction.RIGHT));

				selfActor.followPath(selfPath, new SceneActionHandler(this, 28));
				break;
			}

			case 17:
			{
				stage.setFacing(Direction.LEFT, true);
				selfActor.standWaiting(Direction.RIGHT);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s56_q00502_dialog17);
				fadeOut(true);
				break;
			}

			case 18:
			{
				stage.setFacing(Direction.UP, true);
				// Moves the actor 60 units upward; step 20 repeats the same move.
				selfActor.advanceToward(Direction.UP, 60.0f, new CallbackDispatcher(5, this, null));
				break;
			}

			case 19:
			{
				selfActor.standWaiting(Direction.DOWN);
				appendText(ActorType.DRAGON_BRAVE, R.string.event_s56_q00502_dialog19);
				fadeOut(true);
				break;
			}

			case 20:
			{
				selfActor.advanceToward(Direction.UP, 60.0f, new CallbackDispatcher(5, this, null));
				// Registered together with the second 60-unit move, so both run at the same time.
				selfActor.registerEntityModifier(new ScaleEffect(0.5f, 1));
				break;
			}

			case 21:
			{
				appendText(ActorType.CHAR_SELF, R.string.event_s56_q00502_dialog21);
				fadeOut(true);
				break;
			}

			case 22:
			{
				// Exit route: across to x 290, then to y 160, past the y 256 stop used in step 1.
				MovePath exitPath = new MovePath(3);

				exitPath.addPoint(stage.x, stage.y);
				exitPath.addPoint(290.0f, stage.y);
				exitPath.addPoint(290.0f, 160.0f);

				stage.walkAndStop(Direction.UP, true);

				final float moveSpeed = CommonUtils.walkSpeed;

				// Duration comes from CommonUtils.pathDuration at walkSpeed over this path, eased
				// with sineOut, and a StageEventHandler for this event is attached.
				final MoveAction moveAction = new MoveAction(
					CommonUtils.pathDuration(moveSpeed, exitPath),
					exitPath,
					new StageEventHandler(this, 7),
					null,
					EasingFunction.sineOut());

				stage.registerEntityModifier(moveAction);
				// Given the same path and speed as the move, so the HUD offset follows the same
				// route.
				EffectHelper.applyDistanceOffset(exitPath, moveSpeed, 0.01f, gameContext.stageHud);
				break;
			}

			case 23:
			{
				finishEvent();
				break;
			}

			case 24:
			{
				assets.playPeepholeAnimation(2, null);
				// Uses Event5602C's actor and dialog resources, so the refusal matches that
				// event's step 5.
				showRandomText(R.string.event_s56_5602C_actor, R.string.event_s56_5602C_dialog5A, R.string.event_s56_5602C_dialog5B, R.string.event_s56_5602C_dialog5C);
				fadeOut(true);
				break;
			}

			case 25:
			{
				// Closing peephole animation 4, as in Event5602C's step 6.
				assets.playPeepholeAnimation(4, new CallbackDispatcher(5, this, null));
				break;
			}

			case 26:
			{
				finishEvent();
				break;
			}
		}
	}
}
