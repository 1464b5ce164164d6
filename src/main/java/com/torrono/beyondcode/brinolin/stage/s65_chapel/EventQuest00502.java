/*
 * Runs a short talk with a wandering chapel townsperson, using quest status entry 4 to choose
 * between two dialog pools split at quest stage 45. The actor, its name and both pools come from
 * overridable getters, so EventQuest00503 to 00506 reuse the whole sequence and swap only those
 * four values. Case 1 stops the wandering and turns the actor toward the talker. Case 2 shows a
 * line from the chosen pool and fades. Case 3 restores facing, resumes wandering and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s65_chapel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import app.chapel.ChapelClockPuzzleStage;

import game.GameContext;
public class EventQuest00502 extends EventAbstract
{
	// ===========================================================
	// Inherited/Overrides
	// ===========================================================
	public EventQuest00502()
	{
		super(SceneType.STAGE);
		
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	public ActorAbstract getActor()
	{
		return ((ChapelClockPuzzleStage)GameContext.instance.stageAssets.mapLayer).man;
	}
	
	public Object getActorName()
	{
		return R.string.event_s65_q00502_actor;
	}
	
	public Object[] getDialogsA()
	{
		// Each entry is either one string resource or an Integer[] group of two, and the array is
		// rebuilt on every call.
		return new Object[]{
			new Integer[]{R.string.event_s65_q00502_A_dialog2A, R.string.event_s65_q00502_A_dialog2B},
			new Integer[]{R.string.event_s65_q00502_A_dialog2C, R.string.event_s65_q00502_A_dialog2D},
			new Integer[]{R.string.event_s65_q00502_A_dialog2E, R.string.event_s65_q00502_A_dialog2F}
		};
	}
	
	public Object[] getDialogsB()
	{
		return new Object[]{
			R.string.event_s65_q00502_B_dialog2A,
			R.string.event_s65_q00502_B_dialog2B,
			R.string.event_s65_q00502_B_dialog2C,
		};
	}
	
	@Override
	public String getClassName()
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
	
	// -----------------------------------------------------------
	// Data
	
	public final QuestStatus questStatus;
	
	// ===========================================================
	// Event Setup
	// ===========================================================

	@Override
	public final void onStart(final String parameter)
	{
		
	}

	@Override
	public final void onEventRun(final int counter, final String parameter)
	{
		final QuestStatus questStatus = this.questStatus;
		
		switch(counter)
		{
		case 1:
			this.getActor().pauseWander();
			this.getActor().standFacing(this.getActor().getTalkFacing());
			
			// Before stage 45, an actor that ends up facing left, or whose talk facing is right,
			// skips startTalk and advances directly. The identical test in case 3 decides whether
			// the actor is turned up afterwards, so the two tests must stay in step.
			if(questStatus.getQuestStage() < 45 && (this.getActor().facing == Direction.LEFT || this.getActor().getTalkFacing() == Direction.RIGHT))
				this.advanceEvent(null);
			else
				this.getActor().startTalk(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			this.getActor().standWaiting(this.getActor().getTalkFacing());
			// The stage is read again here: a quest stage of 44 uses pool A, and 45 or higher uses
			// pool B.
			this.showRandomText(this.getActorName(), questStatus.getQuestStage() < 45 ? this.getDialogsA() : this.getDialogsB());
			this.fadeOut(true);
			break;
		case 3:
			if(questStatus.getQuestStage() < 45 && (this.getActor().facing == Direction.LEFT || this.getActor().getTalkFacing() == Direction.RIGHT))
				this.getActor().standFacing(Direction.UP);
			else
				this.getActor().standFacing(this.getActor().getTalkFacing());
			
			// Wandering was paused in case 1, so without this call the actor would stay paused
			// after the talk.
			this.getActor().resumeWander(true);
			this.finishEvent();
			break;
		}
	}
}
