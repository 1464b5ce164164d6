package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.cottage.CottageStageHandler;

/**
 * Quest 91 cottage event: the elder woman talks, and depending on quest state and the hook flag
 * she either hands over the first reward item or explains she cannot.
 */
public class EventQuest00401 extends EventAbstract
{
	public EventQuest00401()
	{
		super(SceneType.STAGE);
	}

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
	public final void onStart(String eventData) {}
	
	@Override
	public final void onEventRun(int lastStep, String eventData)
	{
		// actor 1: granna
		Integer actor1_name = R.string.event_s33_q00401_actor;
		final QuestFlagManager.QuestFlagIntegerType q91_state = QuestFlagManager.QuestFlagIntegerType.QUEST091_COTTAGE_BookElementalCookingState;
		// The hook flag is read once per step, so a value set in step 9 or 12 only matters on a
		// later run of the event.
		int hookStage = q91_state.getValue();
		QuestStatus questData = EventParameter.instance.questStatusList.get(91);
		GameContext c = GameContext.instance;
		ActorAbstract granna = ((CottageStageHandler)c.stageAssets.mapLayer).elderWoman;
		GridWalker w = c.walkingStage;
		
		switch(lastStep)
		{
			case 1:
				// Start the talk.
				granna.pauseWander();
				granna.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				granna.standWaiting(granna.getTalkFacing());
				// If the quest is not started, or is active below stage 6, and the
				// hook stage is not 2, jump to step 4.
				if (((!questData.isQuestActive() && !questData.isQuestCompleted()) || (questData.isQuestActive() && questData.getQuestStage() < 6)) && hookStage != 2)
				{
					setCounterAndRun(4, null);
					break;
				}
				// The quest is active and below stage 6.
				else if (questData.isQuestActive() && questData.getQuestStage() < 6)
				{
					showRandomText(
							actor1_name,
							new Integer[] {R.string.event_s33_q00401_dialog2A, R.string.event_s33_q00401_dialog2B}, R.string.event_s33_q00401_dialog2C,
							new Integer[] {R.string.event_s33_q00401_dialog2D, R.string.event_s33_q00401_dialog2E, R.string.event_s33_q00401_dialog2F});
					
				}
				// Otherwise.
				else
				{
					showRandomText(
							actor1_name,
							new Integer[] {R.string.event_s33_q00401_dialog2G, R.string.event_s33_q00401_dialog2H},
							new Integer[] {R.string.event_s33_q00401_dialog2I, R.string.event_s33_q00401_dialog2J},
							new Integer[] {R.string.event_s33_q00401_dialog2K, R.string.event_s33_q00401_dialog2L});
				}
				fadeOut(true);
				break;
			case 3:
				// Resume wandering and finish the event.
				granna.standFacing(granna.getTalkFacing());
				granna.resumeWander(true);
				finishEvent();
				break;
			case 4:
				// The dialog depends on the current hook stage.
				if (hookStage == 0)
				{
					this.appendText(actor1_name, R.string.event_s33_q00401_dialog4A, R.string.event_s33_q00401_dialog4B, R.string.event_s33_q00401_dialog4C, R.string.event_s33_q00401_dialog4D);
				}
				else
				{
					this.appendText(actor1_name, R.string.event_s33_q00401_dialog4E);
				}
				this.fadeOut(true);
				break;
			case 5:
				// If the reward fits in the inventory, step toward the player.
				if (InventoryParameter.instance.canFitInInventory(questData.getRewardItems()[0]))
				{
					granna.advanceToward(granna.getTalkFacing(), 20, new CallbackDispatcher(5, this, null));
				}
				// Otherwise jump to step 10.
				else
				{
					// A full inventory skips the hand-over (steps 6 to 9) and goes to the bubble
					// and dialog in steps 10 to 12.
					setCounterAndRun(10, null);
				}
				break;
			case 6:
				// Give the reward item and show the received item prompt.
				w.statusIcon.setStatusValue(Integer.MAX_VALUE, null);
				InventoryParameter.instance.addToInventory(questData.getRewardItems()[0]);
				showItemObtained(null, questData.getRewardItems()[0], new CallbackDispatcher(5, this, null));
				break;
			case 7:
				// Hide the status icon and step back.
				w.statusIcon.setVisible(false);
				// She steps back the same 20 units she advanced in step 5, so she ends up at her
				// starting tile.
				granna.retreatFrom(granna.facing.getOpposite(), 20, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				// Closing dialog after the reward was handed over.
				granna.standWaiting(granna.facing);
				this.appendText(actor1_name, R.string.event_s33_q00401_dialog8);
				this.fadeOut(true);
				break;
			case 9:
				// Update the status flag.
				q91_state.setValue(2);
				setCounterAndRun(3, null);
				break;
			case 10:
				// The inventory is full: show the action bubble.
				granna.standFacing(granna.getTalkFacing());
				granna.actionBubble.showBubble(new CallbackDispatcher(5, this, null));
				break;
			case 11:
				// Dialog for a full inventory.
				this.appendText(actor1_name, QuestHelper.formatWithActor(granna, R.string.event_s33_q00401_dialog11A), R.string.event_s33_q00401_dialog11B);
				this.fadeOut(true);
				break;
			case 12:
				// Update the status flag.
				q91_state.setValue(1);
				setCounterAndRun(3, null);
				break;
		}
	}
}
