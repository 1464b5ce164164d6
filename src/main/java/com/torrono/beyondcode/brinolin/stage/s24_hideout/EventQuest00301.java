package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EventActionDispatcher;

import entity.Entity;

import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import app.hideout.HideoutMainEvent;

import modifier.ColorCycleModifier;
import motion.MoveAction;
import motion.MovePath;
import modifier.ScaleEffect;

import sprite.Sprite;

import app.text.GameHelper;

import org.andengine.util.color.Color;

/**
 * Hideout unlock sequence. HERO searches three spots, a sound plays, the moving sprite slides
 * away, and the unlock flag is set.
 */
public class EventQuest00301 extends EventAbstract {

	/***************************************************************************
	 Variables
	 ***************************************************************************/

	public static final String yesAnswer = GameHelper.getStringResource(R.string.event_s24_q00301_answer_yes);
	public static final String noAnswer = GameHelper.getStringResource(R.string.event_s24_q00301_answer_no);


	/***************************************************************************
	 Constructor
	 ***************************************************************************/

	public EventQuest00301() {
		super(SceneType.STAGE);
	}


	/***************************************************************************
	 EventAbstract methods
	 ***************************************************************************/

	@Override public final String getClassName() {
		return this.getClass().getName();
	}

	/**
	 * Runs only while the hideout is still locked. Id 21 sets the flag, so the sequence cannot
	 * repeat once it has completed.
	 */
	@Override public final boolean runEvent() {
		return !QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.getValue();
	}

	@Override public final boolean needsTransition() {
		return true;
	}

	@Override public final void onStart(String data) {

	}

	@Override
	public final void onEventRun(int id, String data) {

		// Cache some frequently-used objects
		final WalkingStage     stage   = GameContext.instance.walkingStage;


		// Setup the dialog responses
		final String optionYes = yesAnswer;
		final String optionNo = noAnswer;


		switch (id) {
			// ---- Initial trigger event ---- //

			case 1:

				// Make the HERO move up and over to x = 452
				MovePath path = new MovePath(3);

				// HERO first goes vertically to y = 800 and then horizontally to x = 452. Later
				// paths assume HERO starts from (452, 800).
				path.addPoint(stage.x, stage.y);
				path.addPoint(stage.x, 800f);
				path.addPoint(452f, 800f);

				stage.startPath(path, new SceneActionHandler(this, 28));

				break;


			case 2:
				// ---- Display the initial dialog ---- //

				// Face up
				stage.setFacing(Direction.UP, false);


				// Append the dialog
				appendText(ActorType.CHAR_SELF, R.string.event_s24_q00301_dialog2A, R.string.event_s24_q00301_dialog2B, R.string.event_s24_q00301_dialog2C);

				fadeOut(false);

				break;


			case 3:
				// ---- Create some response buttons ---- //

				positionMessageBox(optionYes, optionNo);

				break;


			case 4:
				// ---- Process the answer ---- //

				// Checks if the answer was "no"
				if (data.equals(optionNo)) {
					setTextBoxVisible(false);
					// Declining steps HERO 20 pixels away before the event finishes.
					stage.walkDistance(20f, new SceneActionHandler(this, 28));
				}

				// Proceeds with the sequence
				else {
					setCounterAndRun(6, null);
				}

				break;


			case 5:
				// ---- Finish the event ---- //

				finishEvent();
				break;


			case 6:
				// ---- Make the HERO move up by 10 pixels ---- //

				setTextBoxVisible(false);

				// Setup the path
				MovePath path2 = new MovePath(2);

				// This starts from hard-coded coordinates rather than the current position. It
				// relies on case 1 having left HERO at (452, 800).
				path2.addPoint(452f, 800f);
				path2.addPoint(452f, 790f);

				stage.startPath(path2, new SceneActionHandler(this, 28));

				break;


			case 7:
				// ---- Show the status icon ---- //

				stage.statusIcon.showIcon(Integer.MAX_VALUE, null);

				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));

				break;


			case 8:
				// ---- Move the HERO to the next spot ---- //

				// Make the icon disappear
				stage.statusIcon.setVisible(false);

				// Setup the path
				MovePath pathA = new MovePath(4);

				// Each search leg steps down 10 pixels, moves along row 800 and steps back up.
				// This one goes from 452 to 492.
				pathA.addPoint(452f, 790f);
				pathA.addPoint(452f, 800f);
				pathA.addPoint(492f, 800f);
				pathA.addPoint(492f, 790f);

				stage.startPath(pathA, new SceneActionHandler(this, 28));

				break;


			case 9:
				// ---- Show the status icon ---- //

				stage.statusIcon.showIcon(Integer.MAX_VALUE, null);

				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));


				break;


			case 10:
				// ---- Move the HERO to the next spot ---- //

				// Make the icon disappear
				stage.statusIcon.setVisible(false);

				// Setup the path
				MovePath pathB = new MovePath(4);

				// Goes from 492 to 372, passing the first spot.
				pathB.addPoint(492f, 790f);
				pathB.addPoint(492f, 800f);
				pathB.addPoint(372f, 800f);
				pathB.addPoint(372f, 790f);

				stage.startPath(pathB, new SceneActionHandler(this, 28));

				break;


			case 11:
				// ---- Show the status icon ---- //

				stage.statusIcon.showIcon(Integer.MAX_VALUE, null);

				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));


				break;


			case 12:
				// ---- Move the HERO back to the first spot ---- //

				// Make the icon disappear
				stage.statusIcon.setVisible(false);

				// Setup the path
				MovePath pathC = new MovePath(4);

				// Returns to 452, so the search ends where it began.
				pathC.addPoint(372f, 790f);
				pathC.addPoint(372f, 800f);
				pathC.addPoint(452f, 800f);
				pathC.addPoint(452f, 790f);

				stage.startPath(pathC, new SceneActionHandler(this, 28));

				break;


			case 13:
				// ---- Show the status icon ---- //

				stage.statusIcon.showIcon(Integer.MAX_VALUE, null);

				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));

				break;


			case 14:
				// ---- Searching complete, proceed with event ---- //

				// Hide the status icon
				stage.statusIcon.setVisible(false);

				// Output the message
				appendText(ActorType.CHAR_SELF, R.string.event_s24_q00301_dialog14A, R.string.event_s24_q00301_dialog14B);
				fadeOut(true);

				break;


			case 15:
				// ---- Play the impact sound ---- //

				((HideoutStageAssets) GameContext.instance.stageAssets).stonePressSound.play();
				runAfterDelay(1f, new CallbackDispatcher(5, this, null));

				break;


			case 16:
				// ---- Play the grinding sound and fade the status icon ---- //

				DungeonScene.instance.setCurrentRoom(null);

				// Speed is reset before the grind sound, so id 18 can raise it afterwards.
				GameHelper.getActivityData().setGameSpeed(1f);

				((HideoutStageAssets) GameContext.instance.stageAssets).stoneGrindSound.play();
				stage.statusIcon.fadeIcon(new CallbackDispatcher(5, this, null));

				break;


			case 17:
				// ---- Make the HERO recoil downwards ---- //

				stage.recoil(Direction.DOWN, 10f, new CallbackDispatcher(5, this, null));

				break;


			case 18:
				// ---- Animate the moving sprite and its overlays ---- //

				// Set the game speed
				GameHelper.getActivityData().setGameSpeed(3f);

				HideoutStageAssets hideoutAssets = (HideoutStageAssets) GameContext.instance.stageAssets;
				CallbackDispatcher callback = new CallbackDispatcher(5, this, null);

				Sprite movingSprite = hideoutAssets.secretDoorSprite;

				// Without the sprite, continue right away
				if (movingSprite == null) {
					callback.onComplete();
					break;
				}

				movingSprite.setPosition(388f, 744f);
				hideoutAssets.secretDoorFloorSprite.setColor(Color.b);
				hideoutAssets.secretDoorDepth.setAlpha(1f);

				Entity tintEntity = hideoutAssets.secretDoorFloorSprite;
				tintEntity.registerEntityModifier(new ColorCycleModifier(14f, 0f, 0f, 1f, 1f, 1f, 1f, EasingFunction.linear(), 0));

				Entity overlayEntity = hideoutAssets.secretDoorDepth;
				overlayEntity.registerEntityModifier(new ScaleEffect(14f, EasingFunction.linear(), 1));

				movingSprite.registerEntityModifier(new ColorCycleModifier(4f, 0.8627451f, 0.627451f, 0.8627451f, 0.627451f, 0.8627451f, 0.627451f, EasingFunction.linear(), 0));

				// Move the sprite up, then to the right past its own width
				MovePath pathD = new MovePath(3);

				pathD.addPoint(movingSprite.x, movingSprite.y);
				pathD.addPoint(movingSprite.x, movingSprite.y - 30f);
				// The final x is past the sprite's own width plus 10 pixels. For example, posX 388
				// and width 64 give 462.
				pathD.addPoint(movingSprite.getWidth() + movingSprite.x + 10f, movingSprite.y - 30f);

				movingSprite.registerEntityModifier(new MoveAction(
						14f,
						pathD,
						new EventActionDispatcher(24, hideoutAssets, callback),
						null,
						EasingFunction.linear()));

				break;


			case 19:
				// ---- Reset the game speed and wait ---- //

				GameHelper.getActivityData().setGameSpeed(1f);
				runAfterDelay(1f, new CallbackDispatcher(5, this, null));

				break;


			case 20:
				// ---- Restore the scene and show the final dialog ---- //

				// Remove the game speed setup
				GameHelper.getActivityData().resetGameSpeed();
				((HideoutStageAssets) GameContext.instance.stageAssets).stoneGrindSound.stop();


				// Turn off the map layer's hot spot
				((HideoutMainEvent)GameContext.instance.stageAssets.mapLayer).hotSpot.enabled = false;


				// Restores the current room that id 16 cleared to null.
				DungeonScene.instance.setCurrentRoom(stage);

				// Append the dialog
				appendText(ActorType.CHAR_SELF, R.string.event_s24_q00301_dialog20);

				fadeOut(true);

				break;


			case 21:
				// ---- Unlock the HIDEOUT ---- //

				QuestFlagManager.QuestFlagBooleanType.MARKET_IsHIDEOUTUnlocked.setValue(true);

				finishEvent();
				break;
		}
	}
}
