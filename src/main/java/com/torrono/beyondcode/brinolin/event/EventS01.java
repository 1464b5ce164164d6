/*
 * Runs the portal sequence on a walking stage. The walker first steps to the portal's x, then its
 * y, snaps there, faces up and says the event's message. A menu then offers travel, re-entry into
 * a dungeon when one is set, or cancel. Travel opens the map-select inventory. Re-entry may stop
 * at night with a line and then walk away; otherwise it sets the selected dungeon and goes into
 * the portal transition. Entering ends with a short walk up under a fade to black, and cancelling
 * walks the player 30 pixels away before the event finishes. Steps move forward through movement
 * callbacks and advanceEvent, or jump with setCounterAndRun.
 */
package com.torrono.beyondcode.brinolin.event;

import billing.MultiCallback;
import billing.PurchaseOfferings;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import app.text.GameHelper;
import motion.MoveAction;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;
import task.RetryCallback;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class EventS01 extends EventAbstract {
	
	/**
	 * These menu labels are loaded once at class load and matched by equality in step 5.
	 */
	public static final String optionTravel = GameHelper.getStringResource(R.string.event_portal_option_travel);
	public static final String optionReEnter = GameHelper.getStringResource(R.string.event_portal_option_re_enter);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_portal_option_cancel);
	
	/**
	 * Pixel coordinates; they are compared with the walker's x and y and used as path endpoints.
	 */
	public final float targetX, targetY;
	
	/**
	 * Plays the portal's transition in step 6, and its completion callback moves the script on.
	 */
	public final StageAssetAbstract stageAsset;
	
	/**
	 * Text the player says in step 3, just before the menu.
	 */
	public final String message;
	
	public static final String defaultStartDialog = GameHelper.getStringResource(R.string.event_portal_default_start_dialog);
	
	public EventS01(final float targetX, final float targetY, final StageAssetAbstract stageAsset, final String message) {
		super(SceneType.STAGE);
		
		this.targetX = targetX;
		this.targetY = targetY;
		
		this.stageAsset = stageAsset;
		this.message = message;
	}
	
	public abstract void onPortalEntered();

	/** The portal-entered hook (onPortalEntered) under the name the walk-in callback calls it by. */
	public final void cleanUp() {
		this.onPortalEntered();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final void onEventRun(final int counter, final String result) {
		final GameContext gameContext = GameContext.instance;
		final WalkingStage walkingStage = gameContext.walkingStage;
		
		final String optionTravel = EventS01.optionTravel;
		final String optionReEnter = EventS01.optionReEnter;
		final String optionCancel = EventS01.optionCancel;
		
		final float targetX = this.targetX;
		final float targetY = this.targetY;
		
		switch(counter) {
			case 1:
				gameContext.stageHud.setMainPanelVisible(false);
				
			    // Example: the walker is at x 100 and targetX is 160. It faces right and moves
			    // along (100, y) to (160, y), for as long as pathDuration gives for the walk
			    // speed. EventS01Callback(this, 0) then continues the script. When x already
			    // equals targetX, the move is skipped.
			    if (walkingStage.x != targetX) {
			    	if (walkingStage.x < targetX) {
			    		walkingStage.walkAndStop(Direction.RIGHT, true);
			    	} else if (walkingStage.x > targetX) {
			    		walkingStage.walkAndStop(Direction.LEFT, true);
			    	}
			    	
			    	final MovePath movePath = new MovePath(2);
			    	movePath.addPoint(walkingStage.x, walkingStage.y);
			    	movePath.addPoint(targetX, walkingStage.y);

			    	walkingStage.stop();
			    	walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventS01Callback(this, 0), null, EasingFunction.sineOut()));
			    } else {
			    	advanceEvent(null);
			    }
				break;

			case 2:
				// Step 2 is the vertical leg. A larger y means moving down, so a smaller target y
				// turns the walker up.
				if (walkingStage.y != targetY) {
			    	if (walkingStage.y < targetY) {
			    		walkingStage.walkAndStop(Direction.DOWN, true);
			    	} else {
			    		walkingStage.walkAndStop(Direction.UP, true);
			    	}

			    	final MovePath movePath = new MovePath(2);
			    	movePath.addPoint(walkingStage.x, walkingStage.y);
			    	movePath.addPoint(walkingStage.x, targetY);

			    	walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventS01Callback(this, 1), null, EasingFunction.sineOut()));
				} else {
					advanceEvent(null);
				}
				break;
				
			case 3:
				// Snapping to the exact target makes the position match targetX and targetY
				// wherever the two eased moves ended. The tile position is refreshed so that it
				// agrees.
				walkingStage.setPosition(targetX, targetY);
				walkingStage.updateTilePosition();
				walkingStage.setPaused(true);
				
				walkingStage.setFacing(Direction.UP, true);
				
				appendText(ActorType.CHAR_SELF, this.message);
				fadeOut(false);
				break;
				
			case 4:
				// The re-enter option is offered only when the stage to load gives a non-null
				// re-enter dungeon type, so the menu has two or three entries.
				final DungeonType dungeonType = StageParameter.instance.stageToLoad.getReEnterDungeonType();
				
				if (dungeonType == null) {
					positionMessageBox(optionTravel, optionCancel);
				} else {
					positionMessageBox(optionTravel, optionReEnter, optionCancel);
				}
				break;

			case 5:
				// Any result other than travel or re-enter, including cancel, hides the text box
				// and jumps to step 8, the walk-away.
				if (result.equals(optionTravel)) {
					setTextBoxVisible(false);
					gameContext.stageHud.openInventory(InventoryCallerType.STAGE_MAPSELECT);
				} else if (result.equals(optionReEnter)) {
					setCounterAndRun(10, null);
				} else {
					setTextBoxVisible(false);
					setCounterAndRun(8, null);
				}
				break;

			case 6:
				CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).stop();
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				
				// DispatchCallback(this, 2) is called when the portal transition completes.
				stageAsset.runTransition(new DispatchCallback(this, 2));
				break;

			case 7:
				{
					final GameHelper helper = GameHelper.instance;
					final DungeonActivity activity = helper.activity;
					final PurchaseOfferings po = activity.purchaseHelper;
					final RetryCallback retryCallback = new RetryCallback(22);
					
					if (po.query(true) != null) {
						final AtomicInteger retryAllowedSpread = po.retryCounter;
	
						retryAllowedSpread.set(retryAllowedSpread.get() + 1);
	
						// every 20th pass resets the counter and runs the callback in the background
						if (retryAllowedSpread.get() >= 20) {
							retryAllowedSpread.set(0);
							
							GameHelper.runInBackground(new MultiCallback(0, po, retryCallback));
						}
					}
					
					// The walker moves 30 pixels up, into the portal. The screen fades to black
					// over the same pathDuration, so the fade and the walk finish together.
					final MovePath movePath = new MovePath(2);
					movePath.addPoint(walkingStage.x, walkingStage.y);
					movePath.addPoint(walkingStage.x, walkingStage.y - 30.0f);
					
					walkingStage.walkAndStop(Direction.UP, false);
					
					walkingStage.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventS01Callback(this, 2), null, EasingFunction.sineOut()));
					
					gameContext.stageHud.fadeOutBlack(
							CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath));
				}
				break;

			case 8:
				// SceneActionHandler(this, 28) is called when the 30-pixel walk ends.
				walkingStage.walkDistance(30.0f, new SceneActionHandler(this, 28));
				break;
				
			case 9:
				finishEvent();
				break;

			case 10:
				// At night, re-entry is refused with a dialog. Step 11 then sends the player to
				// the walk-away in step 8. At other times it goes straight to step 12.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
					appendText(ActorType.CHAR_SELF, StageParameter.getInvMapDialogResId(1));
					fadeOut(true);
				} else {
					setCounterAndRun(12, null);
				}
				break;
				
			case 11:
				setCounterAndRun(8, null);
				break;
				
			case 12:
				// Selecting the re-enter dungeon and clearing the selected stage sets up the
				// destination before step 6 opens the portal.
				InventoryParameter.instance.selectedDungeonType = StageParameter.instance.stageToLoad.getReEnterDungeonType();
				InventoryParameter.instance.selectedStageType = null;
				
				setCounterAndRun(6, null);
				break;
		}
	}

}
