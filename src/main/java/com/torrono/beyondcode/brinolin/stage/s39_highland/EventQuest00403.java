/*
 * Scripts the player entering Highland Town through the main door and meeting Kid Sparrow, in six
 * steps driven by onEventRun's index. Step 1 opens the door, places the player at a fixed spot and
 * registers a 120-unit walk down. Step 2 closes the door, refreshes the tile position and waits
 * 0.5 seconds. Steps 3 to 5 walk Kid Sparrow over, queue his three lines and send him 250 down.
 * Step 6 advances quest 3 to stage 37 and hides him.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import app.event.GameUtils;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import airship.HighlandTownEvent;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MoveAction;
import motion.MovePath;

/**
 * The player steps in through the main door; Kid Sparrow walks up, talks and leaves.
 */
public class EventQuest00403 extends EventAbstract {
	
	/**
	 * This is the same quest entry that EventQuest00401 advances to stage 34; this event advances
	 * it to 37.
	 */
	public final QuestStatus questStatus;
	
	//=================================================
	// Constructor
	//=================================================
	
	public EventQuest00403() {
		super(SceneType.STAGE);
		this.questStatus = EventParameter.instance.questStatusList.get(3);
	}

	//=================================================
	// Getters
	//=================================================
	
	@Override
	public String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public boolean runEvent() {
		return false;
	}
	
	@Override
	public boolean needsTransition() {
		return true;
	}

	//=================================================
	// Events
	//=================================================
	
	@Override
	public void onStart(String eventId) { }
	
	@Override
	public void onEventRun(int index, String objectId) {
		final GameContext context = GameContext.instance;
		final HighlandStageAssets stageAssets = (HighlandStageAssets)context.stageAssets;
		final ActorAbstract kidSparrow = ((HighlandTownEvent)stageAssets.mapLayer).kidSparrow;
		final WalkingStage walker = context.walkingStage;
		
		switch (index) {
			case 1: {
				// The door stays open for the whole walk in step 1 and is closed only in step 2.
				stageAssets.setMainDoorOpen(true);
				
				// The player starts at pixel (924, 0), with 9, 3 as the extra arguments.
				walker.placeAtPixel(924, 0, 9, 3);
				// The two points added below fill the capacity of 2 passed here.
				final MovePath movePath = GameUtils.setFlagAndCreate(walker, true, 2);
				movePath.addPoint(walker.x, walker.y);
				movePath.addPoint(walker.x, walker.y + 120);
				walker.walkAndStop(Direction.DOWN, true);
				// Duration comes from pathDuration over walkSpeed and this path, so the walk moves
				// at normal walking speed. EventCallback(this, 19) is the only hand-off out of
				// this step.
				walker.registerMovement(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, 
					movePath), movePath, new EventCallback(this, 19), 
					null, EasingFunction.getInstance()));
				
				GameContext.instance.stageHud.fadeOut(0.5f);
				break;
			}
			case 2:
				stageAssets.setMainDoorOpen(false);
				walker.setFacing(Direction.DOWN, true);
				// The tile position is refreshed after the MoveAction shifted the walker by
				// pixels.
				walker.updateTilePosition();
				runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));
				break;
			case 3: {
				final MovePath movePath = new MovePath(3);
				movePath.addPoint(kidSparrow.x, kidSparrow.y);
				// The path goes across first to the x of his below-side bubble point, then down to
				// that point's y, in two straight legs.
				movePath.addPoint(kidSparrow.getBubbleXFromSelf(Direction.DOWN), kidSparrow.y);
				movePath.addPoint(kidSparrow.getBubbleXFromSelf(Direction.DOWN), kidSparrow.getBubbleYFromSelf(Direction.DOWN));
				// His arrival is handed to SceneActionHandler(this, 28).
				kidSparrow.followPath(movePath, new SceneActionHandler(this, 28));
				break;
			}
			case 4: // Talk, walk off
				kidSparrow.standWaiting(Direction.UP);
				appendText(ActorType.KID_SPARROW, R.string.event_s39_q00403_dialog4A, R.string.event_s39_q00403_dialog4B, R.string.event_s39_q00403_dialog4C);
				fadeOut(true);
				break;
			case 5:
				// He walks 250 down before step 6 hides him.
				kidSparrow.advanceToward(Direction.DOWN, 250, new CallbackDispatcher(5, this, null));
				break;
			case 6:
				// The quest stage is written before he is hidden and the event finishes.
				questStatus.advanceStage(37);
				kidSparrow.setVisible(false);
				finishEvent();
				break;
		}
	}

}
