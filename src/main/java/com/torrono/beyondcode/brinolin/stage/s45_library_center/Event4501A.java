/*
 * Runs a numbered portal sequence at the library center: onEventRun gets an eventState and each
 * case does one step. The step then moves on through advanceEvent, setCounterAndRun, or a callback
 * handed to a move, transition or delay. The player is lined up with the portal gate, first
 * horizontally, then vertically, then snapped onto it and shown a menu. The chosen destination is
 * written into InventoryParameter before the portal effects play and the player walks in under a
 * fade to black. Choosing to enter a locked or unavailable library, or cancelling, branches
 * instead to dialog or a step back from the portal.
 */
package com.torrono.beyondcode.brinolin.stage.s45_library_center;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import app.fendaNo.Event4501ACallback;
import app.battle.effect.PortalEffect;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import motion.MoveAction;
import motion.MovePath;

/**
 * Portal menu at the library center: return to the entrance or enter the library.
 */
public class Event4501A extends EventAbstract
{
	/**
	 * The menu labels are resolved once, when the class loads, and double as selection keys: case
	 * 6 compares the returned result to these same strings with equals.
	 */
	public static final String optionReturn = GameHelper.getStringResource(R.string.event_s45_4501A_option_return);
	public static final String optionEnter = GameHelper.getStringResource(R.string.event_s45_4401A_option_enter);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_portal_option_cancel);
	
	// ========================================
	// Constructor
	// ========================================

	public Event4501A()
	{
	    super(SceneType.STAGE);
	}


	// ========================================
	// Event Methods
	// ========================================
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	
	@Override
	public final void onStart(String param)
	{
	}
	
	@Override
	public final void onEventRun(int eventState, String result)
	{
	    GameContext game = GameContext.instance;
	    FendaNoStageAssets stage = (FendaNoStageAssets)(game.stageAssets);
        WalkingStage walkingStage = game.walkingStage;
        
        PortalEffect portal = stage.portal;
        // The local aliases fix the menu order used in case 5: option6 (return) is listed first
        // and option5 (cancel) last, with option4 (enter) between them only by day.
        String option4 = optionEnter;
        String option5 = optionCancel;
        String option6 = optionReturn;

	    // ==============================
	    // Start Event Sequence
	    // ==============================

        switch (eventState)
        {
            // Line up with the portal gate.
            case 1:
                // The main HUD panel is hidden at the first step, and no later case in this event
                // shows it again.
                game.stageHud.setMainPanelVisible(false);

                // Alignment is split into two straight legs, x here and y in case 2, so the walker
                // never moves diagonally. The test is exact float equality: when x already equals
                // the gate's x, no move is made and advanceEvent goes straight on to case 2.
                if (walkingStage.x != portal.getGateX()) // horizontal alignment
                {
                    // Face the portal.
                    if (walkingStage.x < portal.getGateX()) {
                        // Turn toward the gate before moving; for example x=100 with gateX=160
                        // faces RIGHT, and the path below then runs from (100, y) to (160, y).
                        walkingStage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (walkingStage.x > portal.getGateX()) {
                        walkingStage.walkAndStop(Direction.LEFT, true);
                    }

                    // Walk to the portal.
                    MovePath path = new MovePath(2);
                    // The path has two points, the current position and (gateX, current y);
                    // pathDuration derives the move time from walkSpeed and this path, so the time
                    // depends on the size of the gap.
                    path.addPoint(walkingStage.x, walkingStage.y);
                    path.addPoint(portal.getGateX(), walkingStage.y);

                    walkingStage.stopMovement();
                    // The second argument of Event4501ACallback tells the three scripted moves
                    // apart: 0 for this horizontal leg, 1 for the vertical leg in case 2 and 2 for
                    // the walk into the portal in case 8.
                    walkingStage.runMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event4501ACallback(this, 0), null, EasingFunction.sineOut()));
                }
                else {
                    this.advanceEvent(null);
                }
                break;
            case 2: // vertical alignment
                // A walker above the gate (smaller y) faces DOWN; for example y=400 with gateY=450
                // walks 50 pixels down to the gate row, keeping the x reached in case 1.
                if (walkingStage.y != portal.getGateY())
                {
                    // Face the portal.
                    if (walkingStage.y < portal.getGateY()) {
                        walkingStage.walkAndStop(Direction.DOWN, true);
                    }
                    else {
                        walkingStage.walkAndStop(Direction.UP, true);
                    }

                    // Walk to the portal.
                    MovePath path = new MovePath(2);
                    path.addPoint(walkingStage.x, walkingStage.y);
                    path.addPoint(walkingStage.x, portal.getGateY());

                    walkingStage.runMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event4501ACallback(this, 1), null, EasingFunction.sineOut()));
                }
                else {
                    this.advanceEvent(null);
                }
                break;
            // Snap onto the portal gate.
            case 3:
                // Setting the exact gate coordinates puts the walker on the gate even when cases 1
                // and 2 skipped their moves. updateTilePosition keeps the tile coordinates in step
                // with this direct pixel move.
                walkingStage.setPosition(portal.getGateX(), portal.getGateY());
                walkingStage.updateTilePosition();
                walkingStage.setPaused(true);

                walkingStage.setFacing(Direction.UP, true);
                this.advanceEvent(null);
                break;
            case 4:
                this.appendText(ActorType.CHAR_SELF, R.string.event_s44_4402A_dialog_4);
                this.fadeOut(false);
                break;
            
            // Give player a choice of where to go.
            case 5:
                // At night the enter option is left out, so the menu holds only return and cancel;
                // by day all three appear.
                if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
                    this.positionMessageBox(option6, option5);
                }
                else {
                    this.positionMessageBox(option6, option4, option5);
                }
                break;

            // Handle result from the menu selection.
            case 6:
                EventParameter eventParameters = EventParameter.instance;

                // Entry needs both flags: a library that is unlocked but not available still jumps
                // to the refusal dialog in case 9, and the text box stays visible for that dialog.
                if (result.equals(option4) && (!eventParameters.isLIBRARYUnlocked || !eventParameters.isLIBRARYAvailable)) {
                    // The library cannot be entered.
                    this.setCounterAndRun(9, null);
                }
                else {
                    // The text box is hidden only on this branch, where the choice is acted on.
                    this.setTextBoxVisible(false);

                    if (result.equals(option6)) // Return to the library entrance
                    {
                        InventoryParameter inventoryParameter = InventoryParameter.instance;
                        // Each destination sets exactly one of selectedDungeonType and
                        // selectedStageType and nulls the other. Return picks the LIBRARY_ENTRANCE
                        // stage; enter, below, picks the LIBRARY dungeon.
                        inventoryParameter.selectedDungeonType = null;
                        inventoryParameter.selectedStageType = StageType.LIBRARY_ENTRANCE;

                        this.advanceEvent(null);
                    }
                    else if (result.equals(option4)) // Enter the library dungeon
                    {
                        InventoryParameter inventoryParameter = InventoryParameter.instance;
                        inventoryParameter.selectedDungeonType = DungeonType.LIBRARY;
                        inventoryParameter.selectedStageType = null;

                        this.advanceEvent(null);
                    }
                    else if (result.equals(option5)) // Cancel
                    {
                        // Step away from the portal.
                        this.setCounterAndRun(10, null);
                    }
                }
                break;

            // Play portal effects.
            case 7:
                // Both accepted destinations arrive here. The portal's idle effect is resumed and
                // its open effect played, and runTransition is given a dispatcher so the walk-in
                // in case 8 waits for the transition.
                CommonAssets.getEffect(CommonEffectType.PORTAL_IDLE).resume();
                CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
                stage.runTransition(new CallbackDispatcher(5, this, null));
                break;
            
            // Walk into the portal.
            case 8:
                MovePath path = new MovePath(2);
                path.addPoint(walkingStage.x, walkingStage.y);
                // The target is 30 pixels above the current point, matching the UP facing set
                // next.
                path.addPoint(walkingStage.x, walkingStage.y - 30f);

                walkingStage.walkAndStop(Direction.UP, false);
                // The fade to black below reuses the same pathDuration as this walk, so the screen
                // goes black just as the walk into the portal ends.
                walkingStage.runMoveAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path, new Event4501ACallback(this, 2), null, EasingFunction.sineOut()));

                // Fade to black.
                GameContext.instance.stageHud.fadeOutBlack(CommonUtils.pathDuration(CommonUtils.walkSpeed, path));
                break;
                
            case 9: // Library cannot be entered.
                this.appendText(ActorType.CHAR_SELF, R.string.event_s44_4402A_dialog_9);
                this.fadeOut(true);
                break;

            // Step back from the portal.
            case 10:
                // Reached from a cancel in case 6 and from case 13; the walker walks 30 pixels
                // away from the gate.
                walkingStage.walkDistance(30f, new SceneActionHandler(this, 28));
                break;
                
            // Finish event.
            case 11:
                this.finishEvent();
                break;

            case 12:
                // Another line of dialog; case 13 after it leads into the same step back as a
                // cancel.
                this.appendText(ActorType.CHAR_SELF, R.string.event_s44_4402A_dialog_12);
                this.fadeOut(true);
                break;
                
            // Step back from the portal.
            case 13:
                this.setCounterAndRun(10, null);
                break;
        }
	}
}
