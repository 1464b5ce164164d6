/*
 * Runs a talk event with one wandering actor, and the quest's stage number picks which of two step
 * sequences plays. onStart must run first, because it sets the quest status and the actor that
 * every step of onEventRun uses. At stage 0 the player gives an accept line, the actor answers
 * with the complete text, and the stage is advanced. At any other stage the actor only speaks the
 * incomplete text.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import game.GameContext;
public class EventRandom001 extends EventAbstract
{
	public QuestRandomStatus questStatus;
	public ActorAbstract actor;
	
	public EventRandom001()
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
		// data must be a decimal index, or parseInt throws NumberFormatException, and the list
		// entry must be a QuestRandomStatus, or the cast throws ClassCastException.
		this.questStatus = ((QuestRandomStatus)EventParameter.instance.questStatusList.get(Integer.parseInt(data)));
		// The actor is found by the repeatable quest's number, so that number has to match an
		// actor registered in the stage assets.
		this.actor = GameContext.instance.stageAssets.getActor(this.questStatus.getQuestRepeatable().getQuestNumber());
	}
	
	@Override
	public final void onEventRun(int eventStep, String data)
	{
		final GridWalker self = GameContext.instance.walkingStage;
		
		// The stage is read again on every step, so it is only advanced in the last step; raising
		// it sooner would send the remaining steps into the else branch.
		if (questStatus.getQuestStage() == 0)
		{
			// ask for quest
			if (eventStep == 1)
			{
				this.actor.pauseWander();
				// Nothing in this method moves on to step 2, so the next step depends on the
				// CallbackDispatcher handed to startTalk.
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
			}
			else if (eventStep == 2)
			{
				self.playActionAnimation(self.facing);
				this.actor.standFacing(this.actor.getTalkFacing());
				
				appendText(ActorType.CHAR_SELF, questStatus.getQuestRepeatable().getAcceptText(), this.questStatus.getQuestRepeatable().getDeclineText());
				this.fadeOut(false);
			}
			else if (eventStep == 3)
			{
				self.setFacing(self.facing, true);
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getCompleteText());
				this.fadeOut(true);
			}
			else if (eventStep == 4)
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				
				// Advancing by 1 sends later visits to the else branch, so this accept exchange
				// plays only while the stage is 0.
				this.questStatus.advanceStage(1);
				this.finishEvent();
			}
		}
		else
		{
			// Later stages skip the accept exchange and never change the stage, so every visit
			// repeats the incomplete line.
			if (eventStep == 1)
			{
				this.actor.pauseWander();
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
			}
			else if (eventStep == 2)
			{
				self.setFacing(self.facing, true);
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getIncompleteText());
				this.fadeOut(true);
			}
			else if (eventStep == 3)
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				this.finishEvent();
			}
		}
	}
}
