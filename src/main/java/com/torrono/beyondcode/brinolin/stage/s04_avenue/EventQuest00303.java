/*
 * Plays Lucas's talk in the avenue or evlerel scene, picking lines from the state of quests 80, 85
 * and 2 and from the time slot. Case 1 finds Lucas from the source scene and pauses his wandering.
 * Case 2 appends one group of lines and fades out. Case 3 turns him back and resumes wandering.
 * The three quest statuses are looked up on every call, so case 2 sees their current state.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueFullScene;
import app.battle.effect.EffectHelper;
import app.evlerel.EvleRelQuest80Scene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00303 extends EventAbstract
{
	/* Quest 80 */
	
	public ActorAbstract actor;

	public EventQuest00303()
	{
		super(SceneType.STAGE);
	}
	
	/*** Interface methods ***/
	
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
	public final void onStart(String source)
	{
		// Ignore
	}
	
	@Override
	public final void onEventRun(int counter, String source)
	{
		/* Setup */
		GameContext context = GameContext.instance;
		// Index 80 is read as questMainA, 85 as questMainB and 2 as questDovis, and only case 2
		// reads them.
		QuestStatus questMainA = EventParameter.instance.questStatusList.get(80);
		QuestStatus questMainB = EventParameter.instance.questStatusList.get(85);
		QuestStatus questDovis = EventParameter.instance.questStatusList.get(2);

		switch(counter)
		{
			// Talk with Lucas: find him in the current scene
			case 1:
				// Lucas is kept in the actor field because cases 2 and 3 run in later calls and
				// need the actor found here.
				if(source.equals("avenue"))
				{
					actor = ((AvenueFullScene)context.stageAssets.mapLayer).lucasActor;
				}
				else if(source.equals("evlerel"))
				{
					actor = ((EvleRelQuest80Scene)context.stageAssets.mapLayer).lucas;
				}
				// Stop Lucas from walking around
				actor.pauseWander();
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			// Check quest status
			case 2:
				// Walk through conditional dialog branches until one matches
				switch(EffectHelper.refreshAndComputeIndex(actor, 0, 3))
				{
					// The index from refreshAndComputeIndex(actor, 0, 3) picks one of four groups.
					// Only index 0 depends on quest progress, and only index 1 depends on the time
					// slot.
					case 0:
						// Branches are tried in order and the first match wins. Quest 80 active at
						// stage 3 gives dialog2C, while quest 80 active at stage 6 fails this test
						// and falls through to the later checks.
						if(questMainA.isQuestActive() && questMainA.getQuestStage() <= 5)
						{
							if(questMainA.getQuestStage() <= 2)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2A, R.string.event_s04_q00303_dialog2B);
							}
							else if(questMainA.getQuestStage() <= 4)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2C);
							}
							else if(questMainA.getQuestStage() <= 5)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2D, R.string.event_s04_q00303_dialog2E);
							}
						}
						else if(questMainA.isQuestCompleted() && !questMainB.isQuestActive())
						{
							// Quest 80 completed is enough only while quest 85 is inactive; once
							// quest 85 is active, the final branch handles it instead.
							appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2F, R.string.event_s04_q00303_dialog2G);
						}
						else if(questDovis.isQuestActive() && questDovis.getQuestStage() <= 3
								&& !questMainB.isQuestActive())
						{
							// Quest 2 at stage 3 or lower also needs quest 85 inactive. With quest
							// 85 active, this branch is skipped even for quest 2 at stage 1.
							appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2H);
						}
						else if(questMainB.isQuestActive())
						{
							if(questMainB.getQuestStage() <= 3)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2I, R.string.event_s04_q00303_dialog2J);
							}
							else if(questMainB.getQuestStage() <= 6)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2K, R.string.event_s04_q00303_dialog2L);
							}
							else if(questMainB.getQuestStage() <= 9)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2M, R.string.event_s04_q00303_dialog2N);
							}
							else if(questMainB.getQuestStage() <= 10)
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2O, R.string.event_s04_q00303_dialog2P,
										R.string.event_s04_q00303_dialog2Q);
							}
							else if(questDovis.getQuestStage() <= 4)
							{
								// Above stage 10 of quest 85, the choice moves to quest 2. Stage 4
								// or lower gives these lines, and anything higher gives dialog2AC.
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2R, R.string.event_s04_q00303_dialog2S);
							}
							else
							{
								appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2AC);
							}
						}
						// If none of the conditions holds, index 0 appends no text, yet
						// fadeOut(true) below still runs.
						break;
					case 1:
						// NIGHT gives dialog2T and 2U; every other time slot gives dialog2V and
						// 2W.
						if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
						{
							appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2T, R.string.event_s04_q00303_dialog2U);
						}
						else
						{
							appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2V, R.string.event_s04_q00303_dialog2W);
						}
						break;
					case 2:
						appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2X, R.string.event_s04_q00303_dialog2Y);
						break;
					case 3:
						appendText(ActorType.LUCAS, R.string.event_s04_q00303_dialog2Z, R.string.event_s04_q00303_dialog2AA, R.string.event_s04_q00303_dialog2AB);
						break;
				}
				fadeOut(true);
				break;
			// Let Lucas wander again
			case 3:
				actor.standFacing(actor.getTalkFacing());
				actor.resumeWander(true);
				finishEvent();
				break;
		}
	}
}
