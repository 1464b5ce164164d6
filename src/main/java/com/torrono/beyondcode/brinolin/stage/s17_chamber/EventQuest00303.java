package com.torrono.beyondcode.brinolin.stage.s17_chamber;

import sprite.AnimatedSprite;
import sprite.AnimationData;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.SoundCallback;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.ReportingSettings;

import app.battle.effect.EffectHelper;
import app.battle.effect.EventActionDispatcher;

import app.chamber.ChamberStage;

import weather.ActiveEffectGroup;

import game.GameContext;
import app.stage.WalkingStage;

import app.hotspot.HotSpot;

import billing.MultiCallback;

import app.event.GameUtils;

import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ParallelModifier;
import motion.MovePath;

/**
 * Entrance event for the chamber whose path depends on quest 80: a first visit gets a short intro,
 * holding the required item runs the wind jar scene, and anything else just walks out of the gate.
 */
public class EventQuest00303 extends EventAbstract {

	// Stores the location of the entrance gate by getting the information
	// directly from the stage assets.
	public static final float startX = ((ChamberStageAssets) GameContext.instance.stageAssets).entranceGate
			.getX();
	public static final float startY = ((ChamberStageAssets) GameContext.instance.stageAssets).entranceGate
			.getY();

	public EventQuest00303() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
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
	public final void onStart(final String parameter) {
		// nothing to do here
	}

	@Override
	public final void onEventRun(final int stepIndex, final String parameter) {

		// obtain our scene variables for convenience
		GameContext game = GameContext.instance;
		ChamberStageAssets assets = (ChamberStageAssets) game.stageAssets;
		ChamberStage chamber = (ChamberStage) game.stageAssets.mapLayer;
		WalkingStage stage = game.walkingStage;

		// retrieve quest variables for convenience
		QuestStatus qStatus = EventParameter.instance.questStatusList
				.get(80);

		// load common parameters for our stage
		final float toX = startX;
		final float toY = startY;

		switch (stepIndex) {
		case 1: // prepare the stage
		{
			// just place the walker in the predetermined location
			game.walkingStage.placeAtPixel(toX, toY, 5, 5);

			// pause the walker
			game.walkingStage.setPaused(true);

			// turn off the walk animation
			game.walkingStage.visible = false;

			// reset the entrance gate
			assets.entranceGate.setOpen(false);

			// fade the screen in
			game.stageHud.fadeOut(0.5F);

			// continue after a short delay
			runAfterDelay(0.7F, new CallbackDispatcher(5, this, null));

		}
			break;
		case 2: // do the portal effect at the gate, then fade into a
				// transition effect
		{
			// activate the portal/teleportation effect
			CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();

			// we then do the transition
			assets.runTransition(new CallbackDispatcher(5, this, null));
		}
			break;
		case 3: // move the walker out of the gate
		{

			// first check (a)
			if ((qStatus.getQuestStage() <= 3)
					&& QuestFlagManager.QuestFlagBooleanType.QUEST080_ChamberFirstTime
							.getValue()) {

				// turn on the walk animation
				stage.visible = true;

				// initialize a movepath
				MovePath path = EffectHelper
						.createSequenceWithOffset(toX, toY, 2);
				path.addPoint(toX, toY + 90.0F);

				// start the path effect for the walker
				game.walkingStage.startPath(path, new SceneActionHandler(this,
						28));
			}

			// second check (b)
			else if ((GameUtils.getInventoryParameterValue(
					qStatus.getRequiredItems()[0],
					InventoryParameter.instance, Integer.MIN_VALUE,
					Integer.MIN_VALUE) > 0)) {

				// jump to the step that walks to the wind jar
				setCounterAndRun(7, null);

			}

			// if none of the above
			else {

				// jump to the step that walks out of the gate
				setCounterAndRun(20, null);
			}

		}
			break;
		case 4: // transition back to the stage to load
		{
			// set the walker to face down
			game.walkingStage.setFacing(Direction.DOWN, true);

			// move on to the next step
			showDungeonToken(
					StageType.getStageName(StageParameter.instance.stageToLoad),
					new CallbackDispatcher(5, this, null));

			// animate the entrance gate
			assets.entranceGate.animate(null);

		}
			break;
		case 5: // lead the player with the dialog
		{
			// move the walker
			stage.walkSequence(new Direction[] { Direction.LEFT,
					Direction.UP, Direction.RIGHT, Direction.DOWN });

			// set up the dialog text and run it
			appendText(ActorType.CHAR_SELF,
					R.string.event_s17_s00303_dialog5A,
					R.string.event_s17_s00303_dialog5B);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
			break;
		case 6: // complete the event
		{
			// set the walker to face down
			stage.setFacing(Direction.DOWN, true);

			// reset the walker tile coordinates
			stage.updateTilePosition();

			// clear the flag marking the first visit to the chamber
			QuestFlagManager.QuestFlagBooleanType.QUEST080_ChamberFirstTime
					.setValue(false);

			// finish the event
			finishEvent();

		}
			break;
		// Path: down 90 pixels, right 180, then up to 80 pixels above the gate, e.g. from
		// (100,100) it goes to (100,190), (280,190) and (280,20).
		case 7: // move the walker up to the items
		{
			// turn on the walk animation
			stage.visible = true;

			// initialize a movepath
			MovePath path = EffectHelper.createSequenceWithOffset(toX, toY, 4);
			path.addPoint(toX, toY + 90.0F);
			path.addPoint(toX + 180.0F, toY
					+ 90.0F);
			path.addPoint(toX + 180.0F, toY
					+ -80.0F);

			// start the path effect for the walker
			GameContext.instance.walkingStage.startPath(path, new MultiCallback(
					24, this, assets));

		}
			break;
		case 8: // dialog before the collecting animation occurs
		{
			// set the walker to face down
			stage.setFacing(Direction.DOWN, true);

			// initialize the ids
			final ActorType playerId = ActorType.CHAR_SELF;

			// display the text
			appendText(playerId, R.string.event_s17_s00303_dialog8);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
			break;
		case 9: // do the collection animation
		{
			// play the walker's idle animation facing down
			stage.playIdleAnimation(Direction.DOWN, 0);

			// start the sounds
			chamber.harvestSound.play();

			// place the wind jar beside the walker
			chamber.windJar.setPosition(stage.x
					+ 15.0F,
					stage.y);

			// run sequence for the game object
			chamber.windJar.registerEntityModifier(new ParallelModifier(
					new EventActionDispatcher(6, this, chamber),
					new Modifier[] {
							new AlphaModifier(2.0F,
									chamber.windJar.y, chamber.windJar.y
											+ 40.0F, null, ReportingSettings.backOut(),
									2),
							new AlphaModifier(2.0F,
									0.0F, 1.0F, null, ReportingSettings.backOut(), 0) }));
		}
			break;
		case 10: // dialog after the collecting animation occurs
		{
			// set the walker to face down
			stage.setFacing(Direction.DOWN, true);

			// stop the sound
			chamber.harvestSound.stop();

			// initialize the ids
			final ActorType playerId = ActorType.CHAR_SELF;

			// display the text
			appendText(playerId, R.string.event_s17_s00303_dialog10);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
			break;
		case 11: // do the get new item wobble bit (a)
		{
			// animate the wind jar
			chamber.windJar.animate(
					150L,
					new int[] { 0, 1 },
					3,
					new DungeonSceneTask(this, 25));

		}
			break;
		case 12: // do the get new item wobble bit (b)
		{
			// start the sounds
			chamber.windJarSuckSound.play();

			// run the second bit
			chamber.windJar
					.animate(
							new long[] { 150L, 150L },
							new int[] { 0, 1 });

			// play the walker's status icon
			stage.statusIcon.playThen(new CallbackDispatcher(5, this, null));

		}
			break;
		case 13: // make the walker recoil upward
		{
			// recoil the walker
			stage.recoil(Direction.UP, 20.0F,
					new CallbackDispatcher(5, this, null));

		}
			break;
		case 14: // do the new item wind up bit
		{
			// run the sequence
			chamber.windJar
					.animate(
							150L,
							new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 6, 7,
									8, 9, 6, 7, 8, 9 },
							0, new DungeonSceneTask(this, 25));

		}
			break;
		case 15: // do the new item wind down bit
		{
			// run the sequence
			chamber.windJar
					.animate(new long[] { 150L, 150L, 150L, 150L },
							new int[] { 6, 7, 8, 9 });

			// stop the active effect group if there is one, then continue
			WeatherController weather = GameContext.instance.stageHud.weather;
			CallbackDispatcher nextAction = new CallbackDispatcher(5, this, null);
			ActiveEffectGroup activeEffectGroup = weather.effect;

			// if there is an effect currently running
			if (activeEffectGroup != null) {
				activeEffectGroup.stopEffectAnd(nextAction);
			} else {
				nextAction.onComplete();
			}

		}
			break;
		case 16: // do the new item take out bit
		{
			// run the sequence
			AnimatedSprite windJar = chamber.windJar;
			long[] durations = { 150L, 150L, 150L, 150L, 150L, 250L, 250L,
					250L, 250L, 250L, 250L };
			DungeonSceneTask task = new DungeonSceneTask(this, 25);
			AnimationData animation = windJar.animationData;
			// There are 11 durations and 11 frames, given as a count of 11; the three arrays must
			// keep the same length.
			animation.set(durations, 11, new int[] { 10, 11, 12, 13, 14, 15, 16,
					15, 16, 15, 16 }, 0);
			windJar.startAnimation(task);

		}
			break;
		case 17: // start up the wind jar wobble
		{
			// turn the walker around
			stage.walkSequence(new Direction[] { Direction.DOWN,
					Direction.RIGHT, Direction.UP, Direction.LEFT });

			// start the game object
			chamber.windJar
					.animate(
							250L,
							new int[] { 15, 16 },
							Integer.MAX_VALUE, null);

			// initialize the ids
			final ActorType playerId = ActorType.CHAR_SELF;

			// display the text
			appendText(playerId, R.string.event_s17_s00303_dialog17);

			// fade the dialog out to remove it from the screen
			fadeOut(false);

		}
			break;
		case 18: // dialog after the wind jar animation
		{
			// set the walker to face down
			stage.setFacing(Direction.DOWN, true);

			// initialize the ids
			final ActorType playerId = ActorType.CHAR_SELF;

			// display the text
			appendText(playerId, R.string.event_s17_s00303_dialog18);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
			break;
		case 19: // complete the event by updating the quest flags
		{
			// remove the item from the inventory sack
			InventoryParameter.instance
					.removeItemsFromScreen(InventoryScreenType.SACK,
							qStatus.getRequiredItems()[0].getItemType(),
							Integer.MIN_VALUE, 1);

			// remove the EventQuest00301 event
			game.removeEvent(EventQuest00301.class.getName());

			// reposition and turn the tribesmen
			chamber.tribesmen[0].standFacing(Direction.RIGHT);
			// Fixed pixel position for the second tribesman; it assumes there are at least three
			// tribesmen.
			chamber.tribesmen[1].setPosition(376.0F, 384.0F);
			chamber.tribesmen[1].standFacing(Direction.LEFT);
			chamber.tribesmen[2].standFacing(Direction.LEFT);

			// advance the quest stage
			qStatus.advanceStage(9);

			// hook the tribesmen to EventQuest00304 and add the hot spot
			// for EventQuest00306
			for (int i = 0; i < chamber.tribesmen.length; i++) {
				chamber.tribesmen[i].setEvent(
						EventQuest00304.class.getName(), String.valueOf(i));
			}
			// Use-button hot spot at (340, 888), 60 by 30, reachable from any direction, which
			// starts EventQuest00306.
			game.hotSpots
					.add(new HotSpot(
							HotSpotTriggerType.TRIGGER_USE_BUTTON,
							new Direction[] { Direction.DOWN, Direction.UP,
									Direction.LEFT, Direction.RIGHT },
							340.0F,
							888.0F,
							60.0F,
							30.0F,
							EventQuest00306.class.getName()));

			// finish the event
			finishEvent();

		}
			break;
		// Reached only by the jump from step 3; this path is the same as the first-visit path.
		case 20: // move the walker out of the gate
		{
			// turn on the walk animation
			stage.visible = true;

			// initialize a movepath
			MovePath path = EffectHelper.createSequenceWithOffset(toX, toY, 2);
			path.addPoint(toX, toY + 90.0F);

			// start the path effect for the walker
			game.walkingStage.startPath(path, new SceneActionHandler(this, 28));

		}
			break;
		case 21: {
			// set the walker to face down
			game.walkingStage.setFacing(Direction.DOWN, true);

			// animate the entrance gate
			final CallbackDispatcher nextAction = new CallbackDispatcher(5, this, null);
			assets.entranceGate.animate(nextAction);
		}
			break;
		case 22: // show the status icon with the dialog
		{
			// play the walker's status icon
			ActionBubble bubble = game.walkingStage.statusIcon;
			bubble.play(new SoundCallback(bubble, 0));

			// initialize the ids
			final ActorType playerId = ActorType.CHAR_SELF;

			// display the text
			appendText(playerId, R.string.event_s17_s00303_dialog22);

			// fade the dialog out to remove it from the screen
			fadeOut(true);

		}
			break;
		case 23: {
			// hide the status icon again
			game.walkingStage.statusIcon.setVisible(false);

			// finish the event
			finishEvent();
		}
			break;
		default: // do nothing
			break;
		}
	}

}
