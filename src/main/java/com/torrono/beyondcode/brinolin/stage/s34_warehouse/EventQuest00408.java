/*
 * Runs the hand-over of a required item to the harbor master. onEventRun checks the inventory,
 * plays a short stepping exchange and an exit walk, then removes one item, advances quest 91 to
 * stage 10 and sets teleportPending. needsTransition reads that flag and switches to the
 * BEACH_TOWN stage instead of returning true. Without the item, step 2 jumps to steps 10 and 11,
 * which show a line from the player character, let the harbor master wander again and finish.
 */
package com.torrono.beyondcode.brinolin.stage.s34_warehouse;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import app.event.GameUtils;

import quest.warehouse.DirectionalMoveTask;

public class EventQuest00408 extends EventAbstract
{
	public EventQuest00408() { super(SceneType.STAGE); }

	@Override public final String getClassName() { return getClass().getName(); }
	@Override public final void onStart(String trigger) { }
	@Override public final boolean runEvent() { return true; }

	/**
	 * teleportPending is false until step 9, so before that this returns true. Afterwards it
	 * changes the stage with argument 6 and returns false.
	 */
	@Override public final boolean needsTransition()
	{
		// Teleport to GalroRel
		if (teleportPending)
		{
			GameContext.instance.changeStage(StageType.BEACH_TOWN, 6);
			return false;
		}
		return true;
	}

	@Override public final void onEventRun(int step, String id)
	{
		// Common References
		QuestStatus galroRelQuest = EventParameter.instance.questStatusList.get(91);
		// The first required item of quest 91 is fetched on every step; an empty required-items
		// array would throw ArrayIndexOutOfBoundsException.
		final InventoryItem originalFeather = galroRelQuest.getRequiredItems()[0];
		ActorAbstract actor = ((WarehouseStageAssets)GameContext.instance.stageAssets).harborMaster;
		WalkingStage walker = GameContext.instance.walkingStage;
		boolean result;

		switch (step)
		{
		case 1:
			actor.pauseWander();
			actor.startTalk(new CallbackDispatcher(5, this, null));
			break;

		case 2:
			/* QUEST: If the required item is in the Inventory. Else fail. */

			// Check some Inventory Parameter values
			result = GameUtils.getInventoryParameterValue(originalFeather, InventoryParameter.instance, Integer.MIN_VALUE, Integer.MIN_VALUE) > 0;

			// Advance, or not
			if (result)
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00408_dialog2A, R.string.event_s34_q00408_dialog2B);
				fadeOut(false);
			}
			else advanceTo(10, null);
			break;

		case 3:
			actor.standFacing(actor.getTalkFacing());
			walker.turnToTalk(walker.facing);
			appendText(ActorType.CHAR_SELF, R.string.event_s34_q00408_dialog3);
			fadeOut(true);
			break;

		case 4:
			// Step toward the harbor master
			walker.stepForward(walker.facing, 14F, new CallbackDispatcher(5, this, null));
			break;

		case 5:
			walker.statusIcon.playAnimation(Integer.MAX_VALUE, null);
			// giveItem runs here, but the item is only removed from the sack in step 9.
			giveItem(originalFeather, true);
			break;

		case 6:
			// Step back again
			walker.statusIcon.setVisible(false);
			walker.stepBackward(walker.facing.getOpposite(), 14F, new CallbackDispatcher(5, this, null));
			break;

		case 7:
			actor.standWaiting(actor.getTalkFacing());
			walker.setFacing(walker.facing, true);
			appendText(ActorType.HARBOR_MASTER, R.string.event_s34_q00408_dialog7);
			fadeOut(true);
			break;

		case 8:
			// Walk off while the screen fades
			Direction moveDirection = null;
			// At DAWN a facing of UP exits LEFT, otherwise DOWN; at DAYTIME or DUSK a facing of
			// RIGHT exits DOWN, otherwise LEFT; any other slot leaves moveDirection null.
			switch (GeneralParameter.current.getEffectiveTimeSlot())
			{
			case DAWN:
				if (walker.facing == Direction.UP) moveDirection = Direction.LEFT;
				else moveDirection = Direction.DOWN;
				break;
			case DAYTIME:
			case DUSK:
				if (walker.facing == Direction.RIGHT) moveDirection = Direction.DOWN;
				else moveDirection = Direction.LEFT;
				break;
			}
			actor.advanceToward(moveDirection, 100F, null);
			walker.setFacing(moveDirection, true);

			// The walker's move is delayed by 0.3F after the harbor master starts moving, and the
			// dispatcher on the fade is what reaches step 9.
			runAfterDelay(0.3F, new DirectionalMoveTask(walker, moveDirection, 1));
			GameContext.instance.stageHud.fadeWithCallback(0.5F, true, Color.b, new CallbackDispatcher(5, this, null));
			break;

		case 9:
			// Take the item, advance the quest and leave for GalroRel
			InventoryParameter.instance.removeItemsFromScreen(InventoryScreenType.SACK, originalFeather.getInventoryType(), Integer.MIN_VALUE, 1);
			teleportPending = true;
			galroRelQuest.advanceStage(10);
			finishEvent();
			break;

		case 10:
			appendText(ActorType.CHAR_SELF, R.string.event_s34_q00408_dialog10A, R.string.event_s34_q00408_dialog10B);
			fadeOut(true);
			break;

		case 11:
			// Only this failure path resumes the wandering that step 1 paused.
			actor.resumeWander(true);
			finishEvent();
			break;
		}
	}

	// State
	public boolean teleportPending;
}
