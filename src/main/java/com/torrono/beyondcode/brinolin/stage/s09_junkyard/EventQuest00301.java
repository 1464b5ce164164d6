/*
 * Runs a phased cutscene at the junkyard entrance, and the script it follows depends on the
 * effective time slot. At night the walker is placed at the door and walks up; while quest 79
 * progress is 0 she looks around and speaks, and progress becomes 1; otherwise the event ends at
 * once. In any other slot a 38-phase scene plays with leadActor, secondActor and the camera,
 * alternating walks handed to this event with dialog lines. It ends by setting progress 2, adding
 * a hotspot naming EventQuest00302 and setting the workshop door flag.
 */
package com.torrono.beyondcode.brinolin.stage.s09_junkyard;

import junkyard.ActionCallback;
import app.dialog.WalkingStageCallback;
import junkyard.ActorStatusHolder;
import app.dialog.DelayedCallback;
import app.dialog.JunkyardCannonScene;
import junkyard.SceneAnimationCallback;

import sprite.AnimatedSprite;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.SequenceStepCallback;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import app.event.GameUtils;

import motion.MovePath;

public class EventQuest00301 extends EventAbstract
{

	public EventQuest00301()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	/**
	 * Returns false, unlike Event904, Event905 and EventQuest00201 to 00203, which all return
	 * true.
	 */
	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String questCommand)
	{
	}

	/**
	 * The parameter named flag is the phase number. The time-slot check below is made again on
	 * every call, so if the slot changed between phases, the same number would run in the other
	 * script.
	 */
	@Override
	public final void onEventRun(final int flag, final String questCommand)
	{
		// Resource id passed as the speaker in phases 3 and 5, in place of an ActorType.
		final Integer actorNameUnknown = R.string.event_actor_unknown;

		final GameContext gameContext = GameContext.instance;
		final WalkingStage sheWalks = gameContext.walkingStage;

		// The cast runs on every phase, night ones included, so gameContext.stageAssets must be a
		// JunkyardStageAssets whenever this event runs, or a ClassCastException is thrown.
		final JunkyardStageAssets stageAssets = (JunkyardStageAssets) gameContext.stageAssets;
		final ActorAbstract leadActor = stageAssets.leadActor;
		final ActorAbstract secondActor = stageAssets.secondActor;

		// Night script of five phases, where quest 79 progress 0 chooses between a look-around
		// scene and ending straight away; it returns before the day script below.
		if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
		{
			switch (flag)
			{
				case 1:
				{

					// The door x shifts with entranceOffset: an offset of 0 gives 708 and 100
					// gives 808, while y stays 660.
					final float doorCenterX =
						EventParameter.instance.entranceOffset
							+ 708.0f;
					final float doorCenterY = 660.0f;

					GameContext.instance.stageHud.fadeOut(0.5f);

					sheWalks.setEntryPosition(
						doorCenterX,
						doorCenterY,
						8,
						6,
						Direction.UP);

					// Built after setEntryPosition, so the points below read the walker's x and y
					// as that call leaves them.
					final MovePath exitPath =
						GameUtils.setFlagAndCreate(
							sheWalks,
							true,
							2);

					exitPath.addPoint(
						sheWalks.x,
						sheWalks.y);

					// Straight walk up, by 120 while quest 79 progress is 0 and by 60 otherwise;
					// from y 660 that ends at 540 or 600.
					exitPath.addPoint(
						sheWalks.x,
						sheWalks.y
							- (EventParameter.instance.questStatusList.get(79).getProgress() == 0 ? 120 : 60));

					sheWalks.walkAlong(
						exitPath,
						new SceneActionHandler(this, 28));

					break;
				}

				case 2:
					// At progress 0, advanceEvent moves on without finishing; any other value
					// releases control and finishes here.
					if (EventParameter.instance.questStatusList.get(79).getProgress() == 0)
					{
						this.advanceEvent(null);
						break;
					}

					sheWalks.releaseControl();

					this.finishEvent();
					break;

				case 3:
					// The walker turns left, up and down, and after a delay of 3.0 a dispatcher
					// bound to this event is run.
					sheWalks.lookAround(new Direction[] {
						Direction.LEFT, Direction.UP, Direction.DOWN });

					this.runAfterDelay(3.0f, new CallbackDispatcher(5, this, null));
					break;

				case 4:
					sheWalks.setFacing(Direction.UP, true);

					this.appendText(ActorType.CHAR_SELF, R.string.event_s09_q00301_A_dialog4);
					this.fadeOut(true);
					break;

				case 5:
					sheWalks.releaseControl();

					// With progress now 1, a later night visit walks 60 instead of 120 in phase 1
					// and takes the short branch of phase 2.
					EventParameter.instance.questStatusList.get(79).setProgress(1);
					this.finishEvent();
					break;

				default:
					break;
			}

			return;
		}

		// Day script, phases 1 to 38; phase 1 matches the night one, except that the walk up is
		// always 60.
		switch (flag)
		{
			case 1:
			{
				final float doorCenterX =
					EventParameter.instance.entranceOffset
						+ 708.0f;
				final float doorCenterY = 660.0f;

				GameContext.instance.stageHud.fadeOut(0.5f);

				sheWalks.setEntryPosition(
					doorCenterX,
					doorCenterY,
					8,
					6,
					Direction.UP);

				final MovePath exitPath =
					GameUtils.setFlagAndCreate(
						sheWalks,
						true,
						2);

				exitPath.addPoint(
					sheWalks.x,
					sheWalks.y);

				exitPath.addPoint(
					sheWalks.x,
					sheWalks.y - 60.0f);

				sheWalks.walkAlong(
					exitPath,
					new SceneActionHandler(this, 28));

				break;
			}

			case 2:
			{
				// Centres on the walker before the room is set from cameraFocus and before the pan
				// below starts from the walker's position.
				gameContext.centerCameraTargetOn(sheWalks);

				DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);

				// Three points: start at the walker, go vertically to leadActor's y, then across
				// to leadActor's x, so the camera pans in an L rather than diagonally.
				final MovePath setClosingPath =
					new MovePath(3);

				setClosingPath.addPoint(
					sheWalks.x,
					sheWalks.y);
				setClosingPath.addPoint(
					sheWalks.x,
					leadActor.y);
				setClosingPath.addPoint(
					leadActor.x,
					leadActor.y);

				gameContext.moveCameraTarget(
					setClosingPath,
					new CallbackDispatcher(5, this, null));

				break;
			}

			case 3:
				this.appendText(actorNameUnknown, R.string.event_s09_q00301_B_dialog3);
				this.fadeOut(true);
				break;

			case 4:
			{
				// secondActor appears at the fixed spot (908, 356), then walks down to leadActor's
				// y and across to leadActor.x plus its sprite width, ending at leadActor's right
				// edge.
				secondActor.setPosition(
					908.0f,
					356.0f);

				secondActor.setVisible(true);

				((JunkyardStageAssets) gameContext.stageAssets).setDoorOpen(true, true);

				final MovePath setRightDoorPath =
					new MovePath(3);

				setRightDoorPath.addPoint(
					secondActor.x,
					secondActor.y);

				setRightDoorPath.addPoint(
					secondActor.x,
					leadActor.y);

				setRightDoorPath.addPoint(
					leadActor.x + leadActor.getSpriteWidth(),
					leadActor.y);

				secondActor.followPath(
					setRightDoorPath,
					new ActionCallback(this, 0));

				break;
			}

			case 5:
				secondActor.standWaiting(Direction.LEFT);
				this.appendText(actorNameUnknown, R.string.event_s09_q00301_B_dialog5);

				this.fadeOut(false);
				break;

			case 6:
				leadActor.actionBubble.setVisible(false);
				leadActor.standWaiting(Direction.RIGHT);
				secondActor.standFacing(Direction.LEFT);

				this.appendText(ActorType.GASKET,
					R.string.event_s09_q00301_B_dialog6A,
					R.string.event_s09_q00301_B_dialog6B);

				this.fadeOut(false);
				break;

			case 7:
				secondActor.standWaiting(Direction.LEFT);
				secondActor.actionBubble.showValue(Integer.MAX_VALUE);
				leadActor.standFacing(Direction.RIGHT);

				this.appendText(ActorType.TINKERD,
					R.string.event_s09_q00301_B_dialog7A,
					R.string.event_s09_q00301_B_dialog7B);

				this.fadeOut(true);
				break;

			case 8:
			{
				leadActor.actionBubble.playDelayed(
					Integer.MAX_VALUE,
					null);

				leadActor.playWalkAnimation(Direction.UP, 0);
				secondActor.actionBubble.setVisible(false);

				// secondActor walks across to the walker's x and then to walker y minus its own
				// height minus 30; with walker y 600 and height 80 that is 490.
				final MovePath secondClosingPath =
					new MovePath(3);

				secondClosingPath.addPoint(
					secondActor.x,
					secondActor.y);

				secondClosingPath.addPoint(
					sheWalks.x,
					secondActor.y);

				secondClosingPath.addPoint(
					sheWalks.x,
					sheWalks.y - secondActor.getHeight() - 30);

				secondActor.followPath(
					secondClosingPath,
					new SceneActionHandler(this, 28));

				// The camera pans back from its focus to the walker in an L; its callback gets the
				// walker rather than this event, so only secondActor's walk above is handed this
				// event.
				final MovePath cameraPath =
					new MovePath(3);

				cameraPath.addPoint(
					GameContext.instance.cameraFocus.x,
					GameContext.instance.cameraFocus.y);

				cameraPath.addPoint(
					sheWalks.x,
					GameContext.instance.cameraFocus.y);

				cameraPath.addPoint(
					sheWalks.x,
					sheWalks.y);

				gameContext.moveCameraTarget(
					cameraPath,
					new WalkingStageCallback(sheWalks, 0));

				break;
			}

			case 9:
				secondActor.actionBubble.playThen(
					new CallbackDispatcher(5, this, null));

				break;

			case 10:
			{
				// A second short move on the same column, to walker y minus height plus 28; with
				// the numbers above that is 548, which is 58 past where phase 8 stopped.
				final MovePath secondClosingPath =
					new MovePath(2);

				secondClosingPath.addPoint(
					secondActor.x,
					secondActor.y);
				secondClosingPath.addPoint(
					secondActor.x,
					(sheWalks.y - secondActor.getHeight()) + 28);

				secondActor.followPath(
					secondClosingPath,
					new SceneActionHandler(this, 28));

				break;
			}

			case 11:
				secondActor.standWaiting(Direction.DOWN);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog11);
				this.fadeOut(false);
				break;

			case 12:
				secondActor.standFacing(Direction.DOWN);
				sheWalks.setTalkDirection(Direction.UP);
				sheWalks.statusIcon.playRepeating(Integer.MAX_VALUE, null);

				this.appendText(ActorType.CHAR_SELF, R.string.event_s09_q00301_B_dialog12);
				this.fadeOut(false);
				break;

			case 13:
				secondActor.standWaiting(Direction.DOWN);
				sheWalks.setFacing(Direction.UP, true);

				this.appendText(ActorType.TINKERD,
					R.string.event_s09_q00301_B_dialog13A,
					R.string.event_s09_q00301_B_dialog13B);

				this.fadeOut(true);
				break;

			case 14:
			{
				sheWalks.statusIcon.setVisible(false);

				// secondActor walks vertically to leadActor.y + height - 30 (for example 300 + 80
				// - 30 = 350), then to 40 left of leadActor's x on that row.
				final MovePath closeLoverPath =
					new MovePath(3);

				closeLoverPath.addPoint(
					secondActor.x,
					secondActor.y);

				closeLoverPath.addPoint(
					secondActor.x,
					leadActor.y + leadActor.getHeight() - 30.f);

				closeLoverPath.addPoint(
					leadActor.x - 40.f,
					leadActor.y + leadActor.getHeight() - 30.f);

				secondActor.followPath(
					closeLoverPath,
					new DelayedCallback(this, sheWalks, leadActor, 0));

				break;
			}

			case 15:
				secondActor.standWaiting(Direction.UP);
				sheWalks.setFacing(Direction.UP, true);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog15);
				this.fadeOut(false);
				break;

			case 16:
				leadActor.actionBubble.setVisible(false);
				leadActor.standWaiting(Direction.UP);
				secondActor.standFacing(Direction.UP);

				this.appendText(ActorType.GASKET, R.string.event_s09_q00301_B_dialog16);
				this.fadeOut(false);
				break;

			case 17:
				leadActor.playWalkAnimation(Direction.UP, 0);
				secondActor.standWaiting(Direction.UP);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog17);
				this.fadeOut(false);
				break;

			case 18:
				leadActor.actionBubble.playThen(null);
				sheWalks.statusIcon.playThen(null);
				sheWalks.setFacing(Direction.LEFT, true);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog18);
				this.fadeOut(false);
				break;

			case 19:
				leadActor.standFacing(Direction.DOWN);
				secondActor.standWaiting(Direction.RIGHT);
				secondActor.actionBubble.showCount(Integer.MAX_VALUE);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog19);
				this.fadeOut(false);
				break;

			case 20:
				leadActor.advanceToward(
					Direction.DOWN,
					20.f,
					new CallbackDispatcher(5, this, null));

				break;

			case 21:
				leadActor.standWaiting(Direction.DOWN);
				secondActor.standFacing(Direction.UP);
				secondActor.actionBubble.setVisible(false);
				sheWalks.setFacing(Direction.UP, true);

				this.appendText(
					ActorType.GASKET,
					R.string.event_s09_q00301_B_dialog21A,
					R.string.event_s09_q00301_B_dialog21B);

				this.fadeOut(false);
				break;

			case 22:
				leadActor.standFacing(Direction.DOWN);
				secondActor.standFacing(Direction.RIGHT);
				sheWalks.setTalkDirection(Direction.UP);

				this.appendText(ActorType.CHAR_SELF, R.string.event_s09_q00301_B_dialog22);
				this.fadeOut(false);
				break;

			case 23:
				leadActor.actionBubble.playDelayed(
					Integer.MAX_VALUE,
					null);

				leadActor.playWalkAnimation(Direction.DOWN, 1);
				secondActor.standFacing(Direction.UP);
				sheWalks.setFacing(Direction.UP, true);

				this.appendText(
					ActorType.GASKET,
					R.string.event_s09_q00301_B_dialog23A,
					R.string.event_s09_q00301_B_dialog23B);

				this.fadeOut(false);
				break;

			case 24:
				secondActor.standWaiting(Direction.RIGHT);
				sheWalks.setFacing(Direction.LEFT, true);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog24);
				this.fadeOut(false);
				break;

			case 25:
				leadActor.actionBubble.setVisible(false);
				leadActor.standFacing(Direction.DOWN);
				secondActor.standFacing(Direction.RIGHT);
				sheWalks.setTalkDirection(Direction.UP);

				this.appendText(ActorType.CHAR_SELF, R.string.event_s09_q00301_B_dialog25);
				this.fadeOut(false);
				break;

			case 26:
				leadActor.standWaiting(Direction.DOWN);
				secondActor.standFacing(Direction.UP);
				sheWalks.setFacing(Direction.UP, true);

				this.appendText(
					ActorType.GASKET,
					R.string.event_s09_q00301_B_dialog26A,
					R.string.event_s09_q00301_B_dialog26B);

				this.fadeOut(false);
				break;

			case 27:
				leadActor.actionBubble.playDelayed(
					Integer.MAX_VALUE,
					null);

				leadActor.playWalkAnimation(Direction.DOWN, 1);

				this.appendText(ActorType.GASKET, R.string.event_s09_q00301_B_dialog27);
				this.fadeOut(true);
				break;

			case 28:
			{
				leadActor.actionBubble.setVisible(false);

				final MovePath closeSonPath =
					new MovePath(2);

				// leadActor moves 120 to the left along its own row.
				closeSonPath.addPoint(
					leadActor.x,
					leadActor.y);
				closeSonPath.addPoint(
					leadActor.x
						- 120.f,
					leadActor.y);

				leadActor.followPath(
					closeSonPath,
					new SceneActionHandler(this, 28));

				break;
			}

			case 29:
				leadActor.standWaiting(Direction.RIGHT);

				this.appendText(
					ActorType.GASKET,
					R.string.event_s09_q00301_B_dialog29A,
					R.string.event_s09_q00301_B_dialog29B);

				this.fadeOut(true);
				break;

			case 30:
			{
				leadActor.standFacing(Direction.RIGHT);

				// This cast requires the stage's mapLayer to be a JunkyardCannonScene when day
				// phase 30 runs.
				final JunkyardCannonScene scene =
					(JunkyardCannonScene) gameContext.stageAssets.mapLayer;

				final CallbackDispatcher onFinished =
					new CallbackDispatcher(5, this, null);

				final AnimatedSprite sprite = scene.cannonProp;

				// Durations and frame indices are paired by position, and both arrays hold 28
				// entries to match the count passed to set. The durations add up to 4500: six of
				// 250, twelve of 150, nine of 100 and one of 300.
				final long[] frameDurations = {
					250L, 250L, 250L, 250L, 250L, 250L, 150L, 150L, 150L, 150L, 150L, 150L, 150L, 150L,
					150L, 150L, 150L, 150L, 100L, 100L, 100L, 100L, 100L, 300L, 100L, 100L, 100L, 100L };

				final SceneAnimationCallback animationCallback =
					new SceneAnimationCallback(0, scene, onFinished);

				// Play the scene sprite's 28-frame sequence, then continue the event
				final AnimatedSprite animation = sprite.animation;
				// Frames run 3-5 twice, then 6-8 six times, then 9-12 once; the single 300
				// duration falls on the last frame 8, just before 9.
				animation.set(frameDurations, 28,
					new int[] {
						3, 4, 5, 3, 4, 5, 6, 7, 8, 6, 7, 8, 6, 7, 8, 6, 7, 8, 6, 7, 8, 6, 7, 8, 9, 10,
						11, 12 },
					0);

				// The dispatcher bound to this event reaches the animation only by way of
				// SceneAnimationCallback, together with the scene; this phase queues no text.
				sprite.startAnimation(animationCallback);

				break;
			}

			case 31:
				leadActor.actionBubble.playSequence(
					new SequenceStepCallback(leadActor.actionBubble, new CallbackDispatcher(5, this, null), 2));

				break;

			case 32:
				leadActor.standWaiting(Direction.RIGHT);

				this.appendText(ActorType.GASKET, R.string.event_s09_q00301_B_dialog32);
				this.fadeOut(true);
				break;

			case 33:
			{
				// leadActor walks across until it is level with secondActor's x, keeping its own
				// y.
				final MovePath checkinPath =
					new MovePath(2);

				checkinPath.addPoint(
					leadActor.x,
					leadActor.y);

				checkinPath.addPoint(
					secondActor.x,
					leadActor.y);

				leadActor.followPath(
					checkinPath,
					new SceneActionHandler(this, 28));

				break;
			}

			case 34:
				leadActor.standWaiting(Direction.DOWN);

				this.appendText(ActorType.GASKET, R.string.event_s09_q00301_B_dialog34);
				this.fadeOut(false);
				break;

			case 35:
				leadActor.standFacing(Direction.DOWN);
				secondActor.standWaiting(Direction.UP);

				this.appendText(ActorType.TINKERD, R.string.event_s09_q00301_B_dialog35);
				this.fadeOut(false);
				break;

			case 36:
			{
				// leadActor goes to the fixed x 620 on its row and then 20 up. This walk is not
				// handed this event, and the dialog is queued in the same phase.
				final MovePath reunitePath =
					new MovePath(3);

				reunitePath.addPoint(
					leadActor.x,
					leadActor.y);

				reunitePath.addPoint(
					620.f,
					leadActor.y);

				reunitePath.addPoint(
					620.f,
					leadActor.y - 20.f);

				leadActor.followPath(
					reunitePath,
					new ActorStatusHolder(leadActor, 0));

				secondActor.standWaiting(Direction.RIGHT);
				sheWalks.setFacing(Direction.LEFT, true);

				this.appendText(
					ActorType.TINKERD,
					R.string.event_s09_q00301_B_dialog36A,
					R.string.event_s09_q00301_B_dialog36B);

				this.fadeOut(true);
				break;
			}

			case 37:
			{
				// secondActor steps 60 left, then moves vertically to leadActor's y.
				final MovePath tinkerdPath =
					new MovePath(3);

				tinkerdPath.addPoint(
					secondActor.x,
					secondActor.y);

				tinkerdPath.addPoint(
					secondActor.x
						- 60.f,
					secondActor.y);

				tinkerdPath.addPoint(
					secondActor.x
						- 60.f,
					leadActor.y);

				secondActor.followPath(
					tinkerdPath,
					new SceneActionHandler(this, 28));

				break;
			}

			// Closing phase: control returns to the player, quest 79 progress becomes 2,
			// secondActor gets a hotspot naming EventQuest00302 with the string junkyard_new, and
			// the workshop door flag is set before the event finishes.
			case 38:
				secondActor.playWalkAnimation(Direction.RIGHT, 0);
				sheWalks.setFacing(Direction.DOWN, true);
				sheWalks.releaseControl();

				// Neither script checks for 2, so after this the night phase 2 takes its short
				// branch, as it does for 1.
				EventParameter.instance.questStatusList.get(79).setProgress(2);

				secondActor
					.createDefaultHotSpot(EventQuest00302.class.getName(), "junkyard_new");

				QuestFlagManager.QuestFlagBooleanType.JUNKYARD_IsWORKSHOPDoorUnlocked
					.setValue(true);

				this.finishEvent();
				break;

			default:
				break;
		}
	}
}
