/*
 * Handles taking the first of the quest's required items at a fixed spot. The player walks to
 * (1004, 328) and faces down. If items[0] fits in the inventory, an animation plays, the item is
 * added and LocketHalf1State becomes 2; otherwise a dialog runs and the flag becomes 1. After the
 * pickup, LocketHalf2State decides whether the quest stage advances to 20 or 21, or, once the flag
 * is 3 or more, whether EventQuest00405 is queued through transitionQueued.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.binding.SceneBinding;

import motion.MovePath;

public class EventQuest00404 extends EventAbstract {

	/**
	 * Entry 3 of the shared quest status list, which EventQuest00405 also reads. items[0] must
	 * exist for steps 2 and 3.
	 */
	public final QuestStatus questStatus;
	public final InventoryItem[] items;
	public boolean transitionQueued;
	
	public EventQuest00404() {
		super(SceneType.STAGE);
		transitionQueued = false;
		questStatus = EventParameter.instance.questStatusList.get(3);
		items = questStatus.getRequiredItems();
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final void onStart(String option) { }

	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		if (transitionQueued) {
			// The "event" option makes EventQuest00405 jump to its missing-item dialog instead of
			// finishing silently when both items are not held.
			GameContext.instance.startEvent(1, EventQuest00405.class.getName(), "event");
			return false;
		}
		return true;
	}

	@Override
	public final void onEventRun(int step, String option) {
		GameContext instance = GameContext.instance;
		WalkingStage stage = instance.walkingStage;
		SceneBinding scene = ((SceneBinding)instance.stageAssets.mapLayer);
		
		switch (step) {
			case 1:
				final float destX = 1004.0f;
				final float destY = 328.0f;
				
				// Same L-shaped walk as EventQuest00403: vertically to y 328, then horizontally to
				// x 1004.
				MovePath path = new MovePath(3);
				path.addPoint(stage.x, stage.y);
				path.addPoint(stage.x, destY);
				path.addPoint(destX, destY);
				stage.startPath(path, new SceneActionHandler(this, 28));
				break;
			case 2:
				stage.setFacing(Direction.DOWN, true);
				
				if (InventoryParameter.canFitInInventory(items[0])) {
					stage.playSpecialAnimation(3, new CallbackDispatcher(5, this, null));
					scene.statusBar.open();
				}
				else {
					// When there is no room, step 8 explains it and step 9 sets LocketHalf1State
					// to 1. EventQuest00403 step 7 then skips to its step 10.
					setCounterAndRun(8, null);
				}
				break;
			case 3:
				scene.statusBar.close();
				QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State.setValue(2);
				stage.setFacing(Direction.DOWN, true);
				InventoryParameter.addToInventory(items[0]);
				showItemObtained(null, items[0], new CallbackDispatcher(5, this, null));
				// Reverses the setActive(true) made in EventQuest00403 step 7.
				scene.setActive(false);
				break;
			case 4:
				// A value of 0 shows dialog 4 and ends at step 5 with quest stage 20. Any other
				// value jumps to step 6.
				if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() == 0) {
					appendText(ActorType.CHAR_SELF, R.string.event_s53_q00404_dialog4A, R.string.event_s53_q00404_dialog4B, R.string.event_s53_q00404_dialog4C);
					fadeOut(true);
				}
				else {
					setCounterAndRun(6, null);
				}
				break;
			case 5:
				questStatus.advanceStage(20);
				finishEvent();
				break;
			case 6:
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00404_dialog6A);
				// Below 3, the quest moves to stage 21. At 3 or more, the stage stays put and step
				// 7 queues EventQuest00405.
				if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() < 3) {
					appendText(ActorType.CHAR_SELF, R.string.event_s53_q00404_dialog6B);
					questStatus.advanceStage(21);
				}
				fadeOut(true);
				break;
			case 7:
				// Both locket halves collected: continue with the next event
				if (QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State.getValue() >= 2 &&
					QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.getValue() >= 3) {
					transitionQueued = true;
				}
				finishEvent();
				break;
			case 8:
				appendText(ActorType.CHAR_SELF, R.string.event_s53_q00404_dialog8);
				fadeOut(true);
				break;
			case 9:
				QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf1State.setValue(1);
				finishEvent();
				break;
			default:
				break;
		}
	}
}
