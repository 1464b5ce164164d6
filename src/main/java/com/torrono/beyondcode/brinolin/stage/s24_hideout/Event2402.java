package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.bridge.MultiRoleAdapter;

import app.event.util.EasingFunction;

import app.dispatch2.ActorGroupCallback;

import game.GameContext;
import app.stage.WalkingStage;

import app.hideout.Quest2402Callback;

import motion.MoveAction;
import motion.MovePath;

import app.text.GameHelper;

/**
 * Portal event for the hideout. It lines HERO up with the portal, then offers either advance/exit
 * or map/re-enter, depending on whether the SEWER dungeon is completed.
 */
public class Event2402 extends EventAbstract {

	/***************************************************************************
	 Variables
	 ***************************************************************************/

	public static final String advanceOption = GameHelper.getStringResource(R.string.event_portal_option_advance);
	public static final String travelOption = GameHelper.getStringResource(R.string.event_portal_option_travel);
	public static final String reEnterOption = GameHelper.getStringResource(R.string.event_portal_option_re_enter);
	public static final String exitOption = GameHelper.getStringResource(R.string.event_portal_option_exit);
	public static final String cancelOption = GameHelper.getStringResource(R.string.event_portal_option_cancel);
    /**
     * These are read once, when the class is first loaded. The stage assets must already be
     * HideoutStageAssets with floatingSprite in place at that moment, or the cast or the read
     * fails.
     */
    public static final float portalX = ((HideoutStageAssets)GameContext.instance.stageAssets).portalEffect.getCenterX();
	public static final float portalY = ((HideoutStageAssets)GameContext.instance.stageAssets).portalEffect.getCenterY();


	/***************************************************************************
	 Constructor
	 ***************************************************************************/

	public Event2402() {
		super(SceneType.STAGE);
	}


	/***************************************************************************
	 EventAbstract methods
	 ***************************************************************************/

	@Override public final String getClassName() {
		return this.getClass().getName();
	}

	@Override public final boolean runEvent() {
		return true;
	}

	@Override public final boolean needsTransition() {
		return true;
	}

	@Override public final void onStart(String data) {

	}

	/**
	 * Ids 1 to 3 walk HERO to the portal in two legs, horizontal first and then vertical. Ids 5
	 * and 12 branch by jumping to later ids.
	 */
	@Override
	public final void onEventRun(int id, String data) {

		// Initialize some frequently-used objects
		final WalkingStage     stage   = GameContext.instance.walkingStage;
		final HideoutStageAssets assets  = (HideoutStageAssets) GameContext.instance.stageAssets;


		// Initialize the dialog options
		final String optionReEnter = reEnterOption;
		final String optionExit = exitOption;
		final String optionMap = travelOption;
		final String optionAdvance = advanceOption;
		final String optionCancel = cancelOption;


		switch (id) {
			// ---- Initial trigger event ---- //
			case 1:

				// Disable input for the transition
				GameContext.instance.stageHud.setInputEnabled(false);

				// Walk the character to the left/right if necessary
				if (stage.x != portalX) {

					if (stage.x < portalX) {
						stage.walkAndStop(Direction.RIGHT, true);
					}

					else if (stage.x > portalX) {
						stage.walkAndStop(Direction.LEFT, true);
					}


					// Compile the move path
					MovePath path = new MovePath(2);

					// The path is two points on the current row, so this leg only moves HERO along
					// x. For example, (500, 900) goes to (portalX, 900).
					path.addPoint(stage.x, stage.y);
					path.addPoint(portalX, stage.y);


					// Execute the path
					stage.stopMoving();

					stage.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path,
							new Quest2402Callback(this, 0),
							null,
							EasingFunction.sineOut()));

				}

				// Continue to the next event
				else { advanceEvent(null); }

				break;


			case 2:
				// ---- Walk up or down to the portal ---- //

				if (stage.y != portalY) {

					// Activate the appropriate walking frames
					if (stage.y < portalY) {
						stage.walkAndStop(Direction.DOWN, true);
					}

					else {
						stage.walkAndStop(Direction.UP, true);
					}


					// Compile the move path
					MovePath path = new MovePath(2);

					// This leg keeps x and only changes y to portalY, finishing the alignment
					// begun in case 1.
					path.addPoint(stage.x, stage.y);
					path.addPoint(stage.x, portalY);

					stage.registerEntityModifier(new MoveAction(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
							path,
							new Quest2402Callback(this, 1),
							null,
							EasingFunction.sineOut()));

				}

				else { advanceEvent(null); }

				break;


			case 3:
				// ---- Display the default dialog for the portal ---- //

				// Pause the stage and make the player face up
				stage.setPaused(true);
				stage.setFacing(Direction.UP, true);


				// Append the dialog
				appendText(ActorType.CHAR_SELF, R.string.event_portal_default_start_dialog);

				fadeOut(false);

				break;


			// A completed SEWER offers map and re-enter. Otherwise it offers advance and exit.
			// Cancel is always offered.
			case 4:
				// ---- Option selection ---- //

				if (DungeonType.SEWER.isDungeonCompleted(false)) {
					this.positionMessageBox(optionMap, optionReEnter, optionCancel);
				}

				else {
					this.positionMessageBox(optionAdvance, optionExit, optionCancel);
				}

				break;


			case 5:
				// ---- Confirm selection ---- //

				// Hide the option box
				setTextBoxVisible(false);


				// Advance to the next dungeon level
				if (data.equals(optionAdvance)) {
					setCounterAndRun(10, null);
				}

				// Open the map screen to select an area
				else if (data.equals(optionMap) || data.equals(optionExit)) {
					// Both the map option and the exit option open the map selection inventory.
					GameContext.instance.stageHud.openInventory(InventoryCallerType.STAGE_MAPSELECT);
				}

				// Go back into the cleared dungeon
				else if (data.equals(optionReEnter)) {
					setCounterAndRun(12, null);
				}

				// Step away from the portal
				else {
					setCounterAndRun(8, null);
				}


				break;


			case 6:
				// ---- Transport HERO to the DUNGEON ---- //

				// Switch the portal effects
				CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).stop();
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();


				// Initiate the transition
				assets.runTransition(new ActorGroupCallback(this, 3));

				break;


			case 7:
				// ---- Move the character up by 30 pixels ---- //

				MovePath path2 = new MovePath(2);

				path2.addPoint(stage.x, stage.y);
				// Subtracting 30 moves HERO 30 pixels up the screen. For example, posY 900 becomes
				// 870.
				path2.addPoint(stage.x, stage.y - 30f);

				stage.walkAndStop(Direction.UP, false);

				stage.registerEntityModifier(new MoveAction(
						CommonUtils.pathDuration(CommonUtils.walkSpeed, path2),
						path2,
						new Quest2402Callback(this, 2),
						null,
						EasingFunction.sineOut()));

				// This uses the same duration as the MoveAction, so the shown duration matches the
				// walk.
				GameContext.instance.stageHud.showPathDuration(CommonUtils.pathDuration(CommonUtils.walkSpeed, path2));

				break;


			case 8:
				// ---- Walk the character away by 30 pixels ---- //

				stage.walkDistance(30f, new SceneActionHandler(this, 28));

				break;


			case 9:
				finishEvent();
				break;


			case 10:
				// ---- Continue onto the next dungeon level ---- //

				// Select the SEWER dungeon
				InventoryParameter.instance.selectedDungeonType = DungeonType.SEWER;
				// Clearing selectedStageType leaves only the dungeon type selected for the
				// transition in id 11.
				InventoryParameter.instance.selectedStageType = null;

				advanceEvent(null);
				break;


			case 11:
				// ---- Transport HERO to the selected DUNGEON ---- //

			    assets.runTransition(new MultiRoleAdapter(this, 18));

				break;


			case 12:
				// ---- Check the time of day before re-entering ---- //

				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
					// Show the night-time dialog
					appendText(ActorType.CHAR_SELF, StageParameter.getInvMapDialogResId(1));

					fadeOut(true);
				}

				else {
					setCounterAndRun(14, null);
				}

				break;


			case 13:
				// ---- Return the player to the room ---- //

				setCounterAndRun(8, null);
				break;


			case 14:
				// ---- Select the dungeon to re-enter ---- //

				// Setup the values for dungeon selection
				InventoryParameter.instance.selectedDungeonType = StageParameter.instance.stageToLoad.getReEnterDungeonType();
				InventoryParameter.instance.selectedStageType = null;

				// Run the next event
				setCounterAndRun(11, null);

				break;
		}
	}
}
