/*
 * Runs a hand-in talk event with one actor. At stage 0 the actor asks for items. If the player
 * holds them and picks the finish answer, the walker lunges, gives the first required item and
 * recoils, and the quest then turns its items in and advances a stage. Without the items, or with
 * any other answer, control goes to step 10 for the incomplete line. At later stages the actor
 * speaks a text chosen by the quest's index. onStart must run before any step, because it sets
 * questStatus and actor.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
public class EventRandom002 extends EventAbstract
{
	public QuestRandomStatus questStatus;
	public ActorAbstract actor;
	
	/**
	 * Both answer strings load once, when the class initializes. Step 4 tells the chosen answer
	 * apart by comparing data with answerFinishText, so the box entry and this field must match
	 * exactly.
	 */
	public static final String answerFinishText = GameHelper.getStringResource(R.string.event_R002_answer_finish);
	public static final String answerWaitText = GameHelper.getStringResource(R.string.event_R002_answer_wait);
	
	public EventRandom002()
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
		// parseInt throws NumberFormatException on non-numeric data, and the entry must be a
		// QuestRandomStatus for the cast to succeed.
		this.questStatus = ((QuestRandomStatus)EventParameter.instance.questStatusList.get(Integer.parseInt(data)));
		this.actor = GameContext.instance.stageAssets.getActor(this.questStatus.getQuestRepeatable().getQuestNumber());
	}
	
	@Override
	public final void onEventRun(int eventStep, String data)
	{
		final GridWalker self = GameContext.instance.walkingStage;
		
		// ask for quest
		if (this.questStatus.getQuestStage() == 0)
		{
			if (eventStep == 1)
			{
				this.actor.pauseWander();
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
			}
			else if (eventStep == 2)
			{
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getAcceptText());
				this.fadeOut(false);
			}
			else if (eventStep == 3)
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				
				// The choice is offered only to a player who holds the required items; otherwise
				// it is skipped and step 10 is handed to setCounterAndRun.
				if (this.questStatus.hasRequiredItems())
				{
					positionMessageBox(answerFinishText, answerWaitText);
				}
				else
				{
					setCounterAndRun(10, null);
				}
			}
			else if (eventStep == 4)
			{
				// data is the selected answer here and must not be null, since equals is called on
				// it. Any answer other than the finish text, such as answerWaitText, leads to step
				// 10.
				if (data.equals(answerFinishText))
				{
					this.actor.standWaiting(this.actor.getTalkFacing());
					
					appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getDeclineText());
					this.fadeOut(true);
				}
				else
				{
					setCounterAndRun(10, null);
				}
			}
			// hand the required item over
			else if (eventStep == 5)
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				self.lunge(self.facing, 20.0f, new CallbackDispatcher(5, this, null));
			}
			else if (eventStep == 6)
			{
				self.setFacing(self.facing, true);
				self.statusIcon.showIcon(Integer.MAX_VALUE, null);
				// Only element 0 of the required items is shown being given, so the array must
				// hold at least one item or this throws ArrayIndexOutOfBoundsException.
				giveItem(this.questStatus.getRequiredItems()[0], true);
			}
			else if (eventStep == 7)
			{
				self.recoil(self.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				self.statusIcon.setVisible(false);
			}
			else if (eventStep == 8)
			{
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getCompleteText());
				this.fadeOut(true);
			}
			else if (eventStep == 9)
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				// The items are turned in before the stage is advanced. Both happen in this last
				// step because the stage is read at the start of every step.
				this.questStatus.tryTurnInItems(true, false);
				this.questStatus.advanceStage(1);
				
				this.finishEvent();
			}
			else if (eventStep == 10)
			{
				// The icon is hidden even though this step is reached from step 3 or 4, before
				// step 6 ever shows it.
				self.statusIcon.setVisible(false);
				
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getIncompleteText());
				this.fadeOut(true);
			}
			else if (eventStep == 11)
			{
				this.actor.standFacing(this.actor.getTalkFacing());
				this.actor.resumeWander(true);
				
				this.finishEvent();
			}
		}
		else
		{
			if (eventStep == 1)
			{
				this.actor.pauseWander();
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
			}
			else if (eventStep == 2)
			{
				self.setFacing(self.facing, true);
				
				this.actor.standWaiting(this.actor.getTalkFacing());
				
				// Later stages use the repeatable's text at its current index instead of a fixed
				// line.
				appendText(questStatus.getQuestRepeatable().getActorName(), this.questStatus.getQuestRepeatable().getText(this.questStatus.getQuestRepeatable().getIndex()));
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
