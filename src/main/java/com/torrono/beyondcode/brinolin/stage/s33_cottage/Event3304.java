package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.ActorStepCallback;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3304 extends EventAbstract {

	/**
	 * Index 99 is the same quest Event3305 holds as questStatus99, so both events read one shared
	 * quest state.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(99);
	
	/**
	 * Integer.MIN_VALUE marks "no queued walk index". Case 6 then makes the botanist stand still
	 * instead of resuming a walk.
	 */
	public int savedX = Integer.MIN_VALUE;
	public Direction savedDirection = null;
	/**
	 * This is set only when case 4 actually moves the player. Case 6 reads it to decide whether to
	 * walk the player back.
	 */
	public boolean moving = false;
	
	public Event3304() {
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
	public final void onStart(String startEvent) {
		// No need.
	}
	
	@Override
	public final void onEventRun(int counter, String eventParameter) {
		final GameContext ctx = GameContext.instance;
		final WalkingStage walker = ctx.walkingStage;
		
		final ActorAbstract actor = ((CottageStageAssets)ctx.stageAssets).actor;
		
		switch(counter) {
		
			// Function 1: When examining an object...
			case 1:
				// The examined object's id is stored here so that case 5 can read it back through
				// getParameter(0) after the walk.
				EventParameter.instance.activeEventParameterStorage.add(eventParameter);
				
				// If the botanist is present, remember its state and let it react.
				if(actor != null) {
					savedX = actor.pathIndex;
					savedDirection = actor.facing;
					
					// When the botanist is in the room, the player's own remarks are skipped and
					// the botanist answers in cases 3 to 6 instead.
					this.setCounterAndRun(3, null);
					break;
				}
				
				// Based on the examined object...
				switch(eventParameter) {
				
				// Plant 1.
				case "plant_1":
					this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2A, R.string.event_s33_3304_dialog2B);
					break;
					
				// Plant 2.
				case "plant_2":
					this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2C, R.string.event_s33_3304_dialog2D);
					break;
					
				// Drawer.
				case "drawer":
					this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2E, R.string.event_s33_3304_dialog2F);
					break;
					
				// Paper.
				case "paper":
					this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2G, R.string.event_s33_3304_dialog2H);
					break;
					
				// Seeds.
				case "seeds":
					this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2I);
					
					// If the quest is active and past its first stage...
					if(this.questStatus.isQuestActive()
					&& this.questStatus.getQuestStage() != 0) {
						this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2K);
					}
					// Otherwise...
					else {
						this.appendText(ActorType.CHAR_SELF, R.string.event_s33_3304_dialog2J);
					}
					
					break;
				}
				
				// Finish up.
				this.fadeOut(true);
				break;
			case 2:
				this.finishEvent();
				break;
				
			// Function 2: When the botanist is present.
			case 3:
				// Before anything, stop the botanist.
				actor.actionBubble.clearPath(null);
				// The path is cleared and wandering is paused first, so the facing chosen below is
				// not overridden by a walk in progress.
				actor.pauseWander();
				
				// If the player is clearly above or below the botanist, or overlaps it horizontally...
				if(walker.getBottom() < actor.getTop() - (actor.getBoxHeight() * 0.5f)
				&& walker.getTop() < actor.getTop() - (actor.getBoxHeight() * 0.5f)
				|| walker.getBottom() > actor.getBottom() + (actor.getBoxHeight() * 0.5f)
				&& walker.getTop() > actor.getBottom() + (actor.getBoxHeight() * 0.5f)
				|| walker.getRight() > actor.getLeft() && walker.getLeft() < actor.getRight()
				|| walker.getLeft() < actor.getRight() && walker.getRight() > actor.getLeft()) {
					// Change the botanist's orientation.
					if(walker.getTop() >= actor.getTop()) {
						actor.standWaiting(Direction.DOWN);
					}
					else {
						actor.standWaiting(Direction.UP);
					}
				}
				// If the player is to the left.
				else if(walker.getRight() <= actor.getLeft()) {
					// Change the botanist's orientation.
					actor.standWaiting(Direction.LEFT);
				}
				// If the player is to the right.
				else {
					// Change the botanist's orientation.
					actor.standWaiting(Direction.RIGHT);
				}
				
				// Give the player a warning.
				this.showRandomText(ActorType.BOTANIST, R.string.event_s33_3304_dialog3A, R.string.event_s33_3304_dialog3B, R.string.event_s33_3304_dialog3C);
				this.fadeOutFlagged(false);
				break;
				
			// Function 3: Walk the player to a new spot if needed.
			case 4: {
				// The targets start at the player's own position, so any axis no rule below
				// changes is left where it is.
				float targetX = walker.x;
				float targetY = walker.y;
				
				// If the botanist's top is more than one box height below the player's bottom, the
				// player is pulled down to half a box below their current bottom.
				if(actor.getTop() > walker.getBottom() + walker.getBoxHeight()) {
					targetY = walker.getBottom() + (walker.getBoxHeight() * 0.5f);
				}
				if(actor.getTop() < walker.getTop() - (walker.getBoxHeight() * 2.0f)) {
					targetY = walker.getTop() - (walker.getBoxHeight() * 2.0f);
				}
				// If the botanist is more than two box widths to the left, the player moves left
				// by one box width.
				if(actor.getRight() < walker.getRight() - (walker.getBoxWidth() * 2.0f)) {
					targetX = walker.getRight() - walker.getBoxWidth();
				}
				
				// No need to move.
				if(targetX == walker.x && targetY == walker.y) {
					this.advanceEvent(null);
					break;
				}
				
				// Cancel the hero's movement.
				ctx.stopMovement(walker);
				
				// Walk the player along the path.
				DungeonScene.instance.setCurrentRoom(ctx.cameraFocus);
				MovePath movePath = new MovePath(3);
				movePath.addPoint(walker.x, walker.y);
				movePath.addPoint(walker.x, targetY);
				movePath.addPoint(targetX, targetY);
				// The callback resumes this event once the walk ends, so no dialog is shown while
				// the player is moving.
				ctx.followPath(movePath, new CallbackDispatcher(5, this, null));
				
				// Keep the botanist facing its current direction.
				actor.standFacing(actor.facing);
				
				// Set the moving flag.
				moving = true;
				
				// Hide the playfield text box.
				this.setTextBoxVisible(false);
				break;
			}
			
			case 5:
				// Have the botanist wait facing its current direction.
				actor.standWaiting(actor.facing);
				
				// Based on the examined object...
				final String nameID = EventAbstract.getParameter(0);
				switch(nameID) {
				
				// Plant 1.
				case "plant_1":
					this.appendText(ActorType.BOTANIST, R.string.event_s33_3304_dialog5A, R.string.event_s33_3304_dialog5B, R.string.event_s33_3304_dialog5C);
					break;
					
				// Plant 2.
				case "plant_2":
					this.appendText(ActorType.BOTANIST, R.string.event_s33_3304_dialog5D, R.string.event_s33_3304_dialog5E, R.string.event_s33_3304_dialog5F);
					break;
					
				// Drawer.
				case "drawer":
					this.appendText(ActorType.BOTANIST, R.string.event_s33_3304_dialog5G, R.string.event_s33_3304_dialog5H);
					break;
					
				// Paper.
				case "paper":
					this.appendText(ActorType.BOTANIST, R.string.event_s33_3304_dialog5I, R.string.event_s33_3304_dialog5J);
					break;
					
				// Seeds.
				case "seeds":
					this.appendText(ActorType.BOTANIST, R.string.event_s33_3304_dialog5K, R.string.event_s33_3304_dialog5L);
					break;
				}
				
				// Finish up.
				this.fadeOut(true);
				break;
				
			// Function 4: Restore the botanist's state.
			case 6:
				actor.actionBubble.setVisible(false);
				
				// Reset the botanist's orientation.
				if(savedX == Integer.MIN_VALUE) {
					((CottageStageAssets)ctx.stageAssets).actor.standFacing(savedDirection);
				}
				else {
					((CottageStageAssets)ctx.stageAssets).actor.playWalkAnimation(savedDirection, savedX);
				}
				
				// If the player was moved...
				if(moving) {
					// Walk the player back.
					MovePath movePath = new MovePath(3);
					// The player is walked back in the reverse order of case 4: horizontal first,
					// then vertical, returning to the walker's position.
					movePath.addPoint(ctx.cameraFocus.x, ctx.cameraFocus.y);
					movePath.addPoint(walker.x, ctx.cameraFocus.y);
					movePath.addPoint(walker.x, walker.y);
					ctx.followPath(movePath, new ActorStepCallback(27, this, walker));
				}
				else {
					this.advanceEvent(null);
				}
				break;
			case 7:
				this.finishEvent();
				break;
		}
	}
}
