/*
 * Scripts the opening house tour as a numbered series of steps. Each call to onEventRun receives a
 * counter and runs one case of the switch, such as moving the familiar or the player along a
 * MovePath, queuing dialogue, showing a two-way prompt, granting items or opening a tutorial. For
 * the steps after a prompt, onEventRun also receives the chosen option text. Most steps end by
 * handing a callback built with this event to a path, bubble, timer or item display, or by calling
 * fadeOut after queuing text, while setCounterAndRun and advanceEvent jump or skip ahead
 * explicitly. needsTransition prepares the stage and sets the first quest's progress to 6. The
 * only state kept across steps is introDone, which changes steps 12, 13 and 16 when step 26 sends
 * the tour back to step 8.
 */
package com.torrono.beyondcode.brinolin.stage.s01_home;

import app.actor.path.ActorCallback;
import app.callback.StageActorScript;
import app.home.events.FamiliarHomeStage;
import app.home.events.Quest00101Listener;
import app.hotspot.HotSpot;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.DirectionCycler;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.GruffActor;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import com.torrono.crunchybit.alchemica.R;
import timer.TimedAction;
import motion.MovePath;

public class EventQuest00101 extends EventAbstract {
	
	/**
	 * The option strings are resolved once when the class loads, so the same String references are
	 * passed to positionMessageBox and later compared with equals against the returned choice.
	 */
	public static final String tourOptionText = GameHelper.getStringResource(R.string.event_s01_q00101_option_tour);
	public static final String skipTourText = GameHelper.getStringResource(R.string.event_s01_q00101_skip_tour);
	public static final String optionOneText = GameHelper.getStringResource(R.string.event_s01_q00101_option1_1);
	public static final String optionTwoText = GameHelper.getStringResource(R.string.event_s01_q00101_option1_2);

	/**
	 * Item types granted in steps 41 and 42; healingItems has a single entry, which steps 43, 45
	 * and 53 read at index 0.
	 */
	public static final InventoryType redSphrucePetalItem = InventoryType.ITEM_IN_RedSphrucePetal;
	public static final InventoryType freshWaterItem = InventoryType.ITEM_DR_FreshWater;
	public static final InventoryType[] healingItems = new InventoryType[]{ InventoryType.ITEM_PT_HealingSmall };

	static {
		// The second set of option strings is looked up but not kept by this event
		GameHelper.getStringResource(R.string.event_s01_q00101_option2_1);
		GameHelper.getStringResource(R.string.event_s01_q00101_option2_2);
		GameHelper.getStringResource(R.string.event_s01_q00101_option2_3);
	}
	
	/**
	 * False until the first pass through step 16, and never reset afterwards, so a replay of the
	 * tour from step 26 sees true.
	 */
	public boolean introDone;
	
	public EventQuest00101() {
		super(SceneType.STAGE);
		this.introDone = false;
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
		GameContext gameContext = GameContext.instance;
		// Registers the home map's bounds with the context before the sequence starts; mapLayer
		// must be a FamiliarHomeStage or the cast throws ClassCastException.
		gameContext.boundsList.add(((FamiliarHomeStage) gameContext.stageAssets.mapLayer).bounds);
		
		EventParameter eventParams = EventParameter.instance;
		eventParams.isDrawerTutorialShown = true;
		// Marks the drawer tutorial as shown and sets quest 0's progress to 6, the exact value
		// EventQuest00102 checks before running its own steps.
		eventParams.questStatusList.get(0).setProgress(6);
		return true;
	}

	@Override
	public final void onStart(String caller) { }

	@Override
	public final void onEventRun(int counter, String choice) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		// The familiar comes from the home map layer; several steps cast it to GruffActor to
		// switch its overlay, so it must be of that type.
		ActorAbstract renton = ((FamiliarHomeStage) gameContext.stageAssets.mapLayer).familiar;
		
		// The same references go to positionMessageBox in steps 6 and 24 and are matched against
		// choice in steps 7 and 25.
		String tourNoOption = skipTourText;
		String tourYesOption = tourOptionText;
		String option1 = optionOneText;
		String option2 = optionTwoText;
		
		InventoryType[] healingItemList = healingItems;
		
		switch(counter) {
			case 1:
				gameContext.stageHud.fadeOut(0.5f);
				
				// The player is snapped to a grid cell, then moved to pixel x 410 while keeping
				// the y the grid placement gave, then paused and hidden so the familiar walks
				// alone.
				walkingStage.placeAtGrid(4, 7, Direction.RIGHT);
				walkingStage.placeAtPixel(410f, walkingStage.y, 4, 6);
				walkingStage.setPaused(true);
				walkingStage.visible = false;
				
				// The familiar starts at the hidden player's spot and walks up 180, then left 60;
				// for example, from (410, 500) the points are (410,500), (410,320) and (350,320).
				renton.setPosition(walkingStage.x, walkingStage.y);
				
				final MovePath tourSteps = new MovePath(3);
				tourSteps.addPoint(renton.x, renton.y);
				tourSteps.addPoint(renton.x, renton.y - 180f);
				tourSteps.addPoint(renton.x - 60f, renton.y - 180f);
				
				renton.followPath(tourSteps, new SceneActionHandler(this, 28));
				break;
				
			case 2:
				renton.standFacing(Direction.RIGHT);
				
				final HomeStageAssets assetLibrary = (HomeStageAssets) gameContext.stageAssets;
				// The cast requires the stage assets to be HomeStageAssets; the player reappears
				// with the stairs sound and walks 160 up from the spot the familiar started at.
				assetLibrary.footstepsStairsSound.play();
				
				walkingStage.visible = true;
				
				final MovePath finishTourStep = new MovePath(2);
				finishTourStep.addPoint(walkingStage.x, walkingStage.y);
				finishTourStep.addPoint(walkingStage.x, walkingStage.y - 160f);
				walkingStage.startPath(finishTourStep, new SceneActionHandler(this, 28));
				break;
				
			case 3:
				// The player walks in place, and a DirectionCycler on a 0.6 s TimedAction turns it
				// through RIGHT, UP and LEFT; the 2.4 s delay before the dispatcher equals four
				// 0.6 s intervals.
				final Direction[] playerDirections = new Direction[] { Direction.RIGHT, Direction.UP, Direction.LEFT };
				walkingStage.stepPending = false;
				walkingStage.moving = true;
				walkingStage.playWalkAnimation(walkingStage.facing = playerDirections[0]);
				
				final TimedAction animationTimer = new TimedAction(0.6f, false, new DirectionCycler(walkingStage, 0, playerDirections, 0.6f));
				GameHelper.instance.engine.c(animationTimer);
				
				runAfterDelay(2.4f, new CallbackDispatcher(5, this, null));
				break;
				
			case 4:
				walkingStage.playActionAnimation(Direction.UP);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s01_q00101_dialog4A, R.string.event_s01_q00101_dialog4B);
				fadeOut(false);
				break;
				
			case 5:
				walkingStage.setFacing(Direction.LEFT, true);
				
				// The player's ActorCallback is scheduled 0.6 s out while the familiar's lines are
				// queued in the same step.
				runAfterDelay(0.6f, new ActorCallback(walkingStage, 6));
				
				((GruffActor) renton).overlay.enabled = true;
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog5A, R.string.event_s01_q00101_dialog5B);
				fadeOut(false);
				renton.standWaiting(Direction.RIGHT);
				break;
				
			case 6:
				// Shows the yes/no tour prompt; whichever text the player picks comes back as
				// choice in step 7.
				positionMessageBox(tourYesOption, tourNoOption);
				break;
				
			case 7:
				// choice must be non-null here. A text matching neither option leaves the step
				// doing nothing, and declining jumps to step 27, past the whole tour.
				if(choice.equals(tourYesOption)) {
					appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog7);
					fadeOut(true);
				}
				else if(choice.equals(tourNoOption)) {
					setCounterAndRun(27, null);
				}
				break;
				
			case 8:
				// The camera focus is detached from the player and moved 160 up, the same distance
				// the player walked in step 2.
				gameContext.detachFocus(walkingStage);
				DungeonScene.instance.setCurrentRoom(gameContext.cameraFocus);
				
				final MovePath exitDoorStep = new MovePath(2);
				exitDoorStep.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y);
				exitDoorStep.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y - 160f);
				gameContext.moveFocus(exitDoorStep, null);
				
				// The familiar goes left 60, up 220, left 100, then up 40; Quest00101Listener gets
				// index 0 here, and steps 20, 22, 36 and 38 pass 1 to 4.
				final MovePath hallwayMoveStep = new MovePath(6);
				hallwayMoveStep.addPoint(renton.x, renton.y);
				hallwayMoveStep.addPoint(renton.x - 60f, renton.y);
				hallwayMoveStep.addPoint(renton.x - 60f, renton.y - 80f);
				hallwayMoveStep.addPoint(renton.x - 60f, renton.y - 220f);
				hallwayMoveStep.addPoint(renton.x - 160f, renton.y - 220f);
				hallwayMoveStep.addPoint(renton.x - 160f, renton.y - 260f);
				
				renton.followPath(hallwayMoveStep, new Quest00101Listener(this, walkingStage, 0));
				break;
				
			case 9:
				renton.standWaiting(Direction.UP);
				((GruffActor) renton).overlay.enabled = false;
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog9);
				fadeOut(false);
				break;
				
			case 10:
				renton.standWaiting(Direction.DOWN);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog10A, R.string.event_s01_q00101_dialog10B);
				fadeOut(true);
				break;
				
			case 11:
				// Steps 11 and 14 build the same loop (down 40, right 100, up 40), so the familiar
				// ends 100 to the right of where it started each time.
				final MovePath moveDownHallwayStep = new MovePath(4);
				moveDownHallwayStep.addPoint(renton.x, renton.y);
				moveDownHallwayStep.addPoint(renton.x, renton.y + 40f);
				moveDownHallwayStep.addPoint(renton.x + 100f, renton.y + 40f);
				moveDownHallwayStep.addPoint(renton.x + 100f, renton.y);
				
				renton.followPath(moveDownHallwayStep, new SceneActionHandler(this, 28));
				break;
				
			case 12:
				renton.standWaiting(Direction.UP);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog12);
				// fadeOut is given introDone, so its argument is false on the first tour and true
				// on a replay.
				fadeOut(this.introDone);
				break;
				
			case 13:
				// On a replay the 13A and 13B lines are skipped through advanceEvent; on the first
				// pass they are shown.
				if(this.introDone) {
					advanceEvent(null);
				}
				else {
					renton.standWaiting(Direction.DOWN);
					
					appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog13A, R.string.event_s01_q00101_dialog13B);
					fadeOut(true);
				}
				break;
				
			case 14:
				final MovePath reverseHallwayMovement = new MovePath(4);
				reverseHallwayMovement.addPoint(renton.x, renton.y);
				reverseHallwayMovement.addPoint(renton.x, renton.y + 40f);
				reverseHallwayMovement.addPoint(renton.x + 100f, renton.y + 40f);
				reverseHallwayMovement.addPoint(renton.x + 100f, renton.y);
				
				renton.followPath(reverseHallwayMovement, new SceneActionHandler(this, 28));
				break;
				
			case 15:
				renton.standWaiting(Direction.UP);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog15);
				fadeOut(false);
				break;
				
			case 16:
				renton.standWaiting(Direction.DOWN);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog16A);
				
				// 16B and 16C play only on the first pass. Setting introDone here is what switches
				// steps 12, 13 and this step to their replay form.
				if(this.introDone == false) {
					appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog16B, R.string.event_s01_q00101_dialog16C);
					this.introDone = true;
				}
				
				fadeOut(true);
				break;
				
			case 17:
				// A short hop down 60 and right 40 from the familiar's current spot.
				final MovePath graceRoomMovement = new MovePath(3);
				graceRoomMovement.addPoint(renton.x, renton.y);
				graceRoomMovement.addPoint(renton.x, renton.y + 60f);
				graceRoomMovement.addPoint(renton.x + 40f, renton.y + 60f);
				
				renton.followPath(graceRoomMovement, new SceneActionHandler(this, 28));
				break;
				
			case 18:
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog18);
				fadeOut(false);
				break;
				
			case 19:
				renton.standWaiting(Direction.DOWN);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog19A, R.string.event_s01_q00101_dialog19B);
				fadeOut(true);
				break;
				
			case 20:
				// The familiar goes left 130, down 240, right 180, then up 40, with listener index
				// 1.
				final MovePath mistyRoomPath = new MovePath(6);
				mistyRoomPath.addPoint(renton.x, renton.y);
				mistyRoomPath.addPoint(renton.x - 130f, renton.y);
				mistyRoomPath.addPoint(renton.x - 130f, renton.y + 200f);
				mistyRoomPath.addPoint(renton.x - 130f, renton.y + 240f);
				mistyRoomPath.addPoint(renton.x + 50f, renton.y + 240f);
				mistyRoomPath.addPoint(renton.x + 50f, renton.y + 200f);
				
				renton.followPath(mistyRoomPath, new Quest00101Listener(this, walkingStage, 1));
				break;
				
			case 21:
				renton.standWaiting(Direction.LEFT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog21A, R.string.event_s01_q00101_dialog21B);
				fadeOut(true);
				break;
				
			case 22:
				// The familiar goes down 40, left 130, then up 40, with listener index 2.
				final MovePath reverseRoomMovement = new MovePath(4);
				reverseRoomMovement.addPoint(renton.x, renton.y);
				reverseRoomMovement.addPoint(renton.x, renton.y + 40f);
				reverseRoomMovement.addPoint(renton.x - 130f, renton.y + 40f);
				reverseRoomMovement.addPoint(renton.x - 130f, renton.y);
				
				renton.followPath(reverseRoomMovement, new Quest00101Listener(this, walkingStage, 2));
				break;
				
			case 23:
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog23);
				fadeOut(false);
				break;
				
			case 24:
				renton.standFacing(Direction.RIGHT);
				
				// Second prompt: option2 shows dialog25, after which step 26 jumps back to step 8,
				// while option1 skips to step 27.
				positionMessageBox(option1, option2);
				break;
				
			case 25:
				// choice must be non-null here; a text matching neither option leaves the step
				// doing nothing.
				if(choice.equals(option2)) {
					((GruffActor) renton).overlay.enabled = true;
					
					renton.standWaiting(Direction.RIGHT);
					
					renton.actionBubble.show(null);
					appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog25);
					fadeOut(true);
				}
				else if(choice.equals(option1)) {
					setCounterAndRun(27, null);
				}
				break;
				
			case 26:
				// Hides the bubble shown in step 25 and restarts the tour at step 8, this time
				// with introDone already true.
				renton.actionBubble.setVisible(false);
				setCounterAndRun(8, null);
				break;
				
			case 27:
				// Both skip branches (steps 7 and 25) land here, so the steps from 27 onward are
				// shared by every route through the tour.
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog27A, R.string.event_s01_q00101_dialog27B);
				fadeOut(false);
				break;
				
			case 28:
				renton.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s01_q00101_dialog28A, R.string.event_s01_q00101_dialog28B);
				fadeOut(false);
				break;
				
			case 29:
				walkingStage.setFacing(Direction.LEFT, true);
				
				((GruffActor) renton).overlay.enabled = true;
				renton.standWaiting(Direction.RIGHT);
				
				renton.actionBubble.show(null);
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog29);
				fadeOut(false);
				break;
				
			case 30:
				((GruffActor) renton).overlay.enabled = false;
				renton.actionBubble.setVisible(false);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog30A, R.string.event_s01_q00101_dialog30B);
				fadeOut(false);
				break;
				
			case 31:
				renton.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s01_q00101_dialog31);
				fadeOut(false);
				break;
				
			case 32:
				renton.standWaiting(Direction.RIGHT);
				renton.actionBubble.show(null);
				
				walkingStage.setFacing(Direction.LEFT, true);
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog32);
				fadeOut(false);
				break;
				
			case 33:
				renton.standFacing(Direction.RIGHT);
				renton.actionBubble.setVisible(false);
				
				walkingStage.playActionAnimation(Direction.LEFT);
				appendText(ActorType.CHAR_SELF, R.string.event_s01_q00101_dialog33);
				fadeOut(true);
				break;
				
			case 34:
				walkingStage.setFacing(Direction.LEFT, true);
				renton.actionBubble.playAlternate(2, new CallbackDispatcher(5, this, null));
				break;
				
			case 35:
				renton.actionBubble.show(null);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog35A, R.string.event_s01_q00101_dialog35B);
				fadeOut(true);
				break;
				
			case 36:
				// Repeats step 8's camera move up 160, while the familiar goes left 60, up 180,
				// then left 140, with listener index 3.
				gameContext.detachFocus(walkingStage);
				DungeonScene.instance.setCurrentRoom(gameContext.cameraFocus);
				
				final MovePath exitDungeonDoorStep = new MovePath(2);
				exitDungeonDoorStep.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y);
				exitDungeonDoorStep.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y - 160f);
				gameContext.moveFocus(exitDungeonDoorStep, null);
				
				final MovePath returnMainHallPath = new MovePath(5);
				returnMainHallPath.addPoint(renton.x, renton.y);
				returnMainHallPath.addPoint(renton.x - 60f, renton.y);
				returnMainHallPath.addPoint(renton.x - 60f, renton.y - 80f);
				returnMainHallPath.addPoint(renton.x - 60f, renton.y - 180f);
				returnMainHallPath.addPoint(renton.x - 200f, renton.y - 180f);
				
				renton.followPath(returnMainHallPath, new Quest00101Listener(this, walkingStage, 3));
				break;
				
			case 37:
				renton.actionBubble.playRepeated(1, new CallbackDispatcher(5, this, null));
				break;
				
			case 38:
				// The familiar goes right 140, down 180, then right 60 (listener index 4), while
				// the camera pans from its detached position back to the player with a
				// StageActorScript for the player.
				final MovePath shopEntrancePath = new MovePath(5);
				shopEntrancePath.addPoint(renton.x, renton.y);
				shopEntrancePath.addPoint(renton.x + 140f, renton.y);
				shopEntrancePath.addPoint(renton.x + 140f, renton.y + 80f);
				shopEntrancePath.addPoint(renton.x + 140f, renton.y + 180f);
				shopEntrancePath.addPoint(renton.x + 200f, renton.y + 180f);
				
				renton.followPath(shopEntrancePath, new Quest00101Listener(this, walkingStage, 4));
				
				final MovePath followPlayerPath = new MovePath(2);
				followPlayerPath.addPoint(gameContext.cameraFocus.x, gameContext.cameraFocus.y);
				followPlayerPath.addPoint(walkingStage.x, walkingStage.y);
				gameContext.panFocus(followPlayerPath, new StageActorScript(walkingStage, 6));
				break;
				
			case 39:
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog39);
				fadeOut(true);
				break;
				
			case 40:
				renton.advanceToward(renton.getTalkFacing(), 10.0f, new CallbackDispatcher(5, this, null));
				break;
				
			case 41:
				// Uses the largest int as the repeat count; steps 44 and 45 hide the icon again.
				walkingStage.statusIcon.playRepeated(Integer.MAX_VALUE, null);
				
				// Adds 12 petals to the shared inventory before the obtained-item display; step 42
				// adds 6 fresh water the same way.
				final InventoryItem redSphrucePetal = new InventoryItem(redSphrucePetalItem, 12);
				InventoryParameter.instance.addToInventory(redSphrucePetal);
				
				showItemObtained(null, redSphrucePetal, new CallbackDispatcher(5, this, null));
				break;
				
			case 42:
				final InventoryItem freshWaterBottle = new InventoryItem(freshWaterItem, 6);
				InventoryParameter.instance.addToInventory(freshWaterBottle);
				
				showItemObtained(null, freshWaterBottle, new CallbackDispatcher(5, this, null));
				break;
				
			case 43:
				// Shows the combinations for the healing list starting at index 0.
				showCombinationsObtained(healingItemList, 0, new CallbackDispatcher(5, this, null));
				break;
				
			case 44:
				renton.retreatFrom(Direction.LEFT, 10.0f, new CallbackDispatcher(5, this, null));
				walkingStage.statusIcon.setVisible(false);
				break;
				
			case 45:
				walkingStage.statusIcon.setVisible(false);
				renton.standWaiting(Direction.RIGHT);
				
				// dialog45A is a format string filled with getItemName(2) of the only healing
				// item; step 53 fills dialog53 the same way.
				appendText(ActorType.FAMILIAR, String.format(GameHelper.getStringResource(R.string.event_s01_q00101_dialog45A), healingItemList[0].getItemName(2)), R.string.event_s01_q00101_dialog45B);
				fadeOut(false);
				break;
				
			case 46:
				renton.actionBubble.setVisible(false);
				renton.standFacing(Direction.RIGHT);
				walkingStage.playActionAnimation(Direction.LEFT);
				
				appendText(ActorType.CHAR_SELF, R.string.event_s01_q00101_dialog46);
				fadeOut(true);
				break;
				
			case 47:
				walkingStage.setFacing(Direction.LEFT, true);
				gameContext.stageHud.openTutorial(TutorialType.ALCHEMY_BASIC, null);
				break;
				
			case 48:
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog48A, R.string.event_s01_q00101_dialog48B, R.string.event_s01_q00101_dialog48C);
				fadeOut(false);
				break;
				
			case 49:
				// No cases exist for 50 to 52, so this jump is how step 53 is reached; return
				// leaves without running anything else.
				setCounterAndRun(53, null);
				return;
				
			case 53:
				((GruffActor) renton).overlay.enabled = false;
				renton.actionBubble.setVisible(false);
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, String.format(GameHelper.getStringResource(R.string.event_s01_q00101_dialog53), healingItemList[0].getItemName(2)));
				fadeOut(false);
				break;
				
			case 54:
				renton.standFacing(Direction.LEFT);
				renton.actionBubble.playOnce(new CallbackDispatcher(5, this, null));
				break;
				
			case 55:
				renton.standWaiting(Direction.RIGHT);
				
				appendText(ActorType.FAMILIAR, R.string.event_s01_q00101_dialog55A, R.string.event_s01_q00101_dialog55B, R.string.event_s01_q00101_dialog55C, R.string.event_s01_q00101_dialog55D);
				fadeOut(true);
				break;
				
			case 56:
				// The book added to the inventory and the one shown are separate InventoryItem
				// instances with the same type and count.
				final InventoryItem selfRecipeBook = new InventoryItem(InventoryType.ITEM_BK_Recipe, 1);
				InventoryParameter.instance.addToInventory(selfRecipeBook);
				
				showItemObtained(null, new InventoryItem(InventoryType.ITEM_BK_Recipe, 1), new CallbackDispatcher(5, this, null));
				break;
				
			case 57:
				final MovePath exitRentonRoomStep = new MovePath(2);
				exitRentonRoomStep.addPoint(renton.x, renton.y);
				exitRentonRoomStep.addPoint(renton.x - 70f, renton.y);
				
				// The familiar steps 70 to the left.
				renton.followPath(exitRentonRoomStep, new SceneActionHandler(this, 28));
				break;
				
			case 58:
				renton.standFacing(Direction.RIGHT);
				
				// The familiar gets a hotspot that starts EventQuest00103 from LEFT, RIGHT or UP.
				// A TRIGGER_EVENT hotspot for EventQuest00105 with the values 280, 440, 100 and 45
				// is added before finishEvent closes this event.
				renton.createHotSpot(EventQuest00103.class.getName(), new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP }, null);
				gameContext.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, Direction.UP, 280f, 440f, 100f, 45f, EventQuest00105.class.getName()));
				
				finishEvent();
				break;
		}
	}
}
