/*
 * Runs a talk event in which the actor hands one item to the player. onStart caches the quest
 * status, the actor and the first required item, and onEventRun then dispatches on the step
 * number. At stage 0 the player accepts and the actor replies. If the item fits, the actor steps
 * forward, the item is added, the actor steps back and the stage advances; if it does not fit,
 * steps 10 to 12 play the incomplete line. At later stages step 2 sends control to steps 13 and 14
 * for a text chosen by index.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import game.GameContext;
public class EventRandom003 extends EventAbstract
{
	public QuestRandomStatus questStatus;
	public ActorAbstract actor;
	/**
	 * The single item handed over, taken from the quest's required items in onStart.
	 */
	public InventoryItem item;
	
	public EventRandom003()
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
	public final void onStart(String data)
	{
		this.questStatus = ((QuestRandomStatus)EventParameter.instance.questStatusList.get(Integer.parseInt(data)));
		this.actor = GameContext.instance.stageAssets.getActor(this.questStatus.getQuestRepeatable().getQuestNumber());
		// Throws ArrayIndexOutOfBoundsException if the quest lists no required items.
		this.item = this.questStatus.getRequiredItems()[0];
	}
	
	@Override
	public final void onEventRun(int eventStep, String data)
	{		
		final GridWalker self = GameContext.instance.walkingStage;
		
		switch (eventStep)
		{
			case 1:
				this.actor.pauseWander();
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				this.actor.standFacing(this.actor.getTalkFacing());
				// The stage is checked only here, so steps 3 to 12 assume stage 0 and steps 13 to
				// 14 assume a later stage.
				if (this.questStatus.getQuestStage() == 0)
				{
					self.playActionAnimation(self.facing);
					
					appendText(ActorType.CHAR_SELF, this.questStatus.getQuestRepeatable().getAcceptText());
					this.fadeOut(false);
				}
				else
				{
					setCounterAndRun(13, null);
				}
				break;
			case 3:
				self.setFacing(self.facing, true);
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(this.questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getDeclineText());
				this.fadeOut(true);
				break;
			case 4:
				// The fit check comes before any animation, so a full inventory never reaches step
				// 6, where the item is added.
				if (InventoryParameter.instance.canFitInInventory(this.item))
				{
					advanceEvent(null);
				}
				else
				{
					// Step 10 dismisses the actor's action bubble before the incomplete line in
					// step 11.
					setCounterAndRun(10, null);
				}
				break;
			case 5:
				this.actor.advanceToward(this.actor.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 6:
				self.statusIcon.showIcon(Integer.MAX_VALUE, null);
				
				// The obtained notice is started before addToInventory, and the step after it
				// depends on the notice's CallbackDispatcher.
				showItemObtained(null, this.item, new CallbackDispatcher(5, this, null));
				InventoryParameter.instance.addToInventory(this.item);
				break;
			case 7:
				self.statusIcon.setVisible(false);
				this.actor.retreatFrom(this.actor.getTalkFacing().getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case 8:
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(this.questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getCompleteText());
				this.fadeOut(true);
				break;
			case 9:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				// The stage is advanced only on this path, after step 6 added the item. A player
				// turned away for lack of space keeps stage 0 and meets the same offer again.
				this.questStatus.advanceStage(1);
				
				this.finishEvent();
				break;
			case 10:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.actionBubble.dismiss(new CallbackDispatcher(5, this, null));
				break;
			case 11:
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(this.questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getIncompleteText());
				this.fadeOut(true);
				break;
			case 12:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				this.finishEvent();
				break;
			case 13:
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getText(this.questStatus.getQuestRepeatable().getIndex()));
				this.fadeOut(true);
				break;
			case 14:
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				this.finishEvent();
				break;
			// Step numbers outside 1 to 14 are ignored.
			default:
				break;
		}
	}
}
