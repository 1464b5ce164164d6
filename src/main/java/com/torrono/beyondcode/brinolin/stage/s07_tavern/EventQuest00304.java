/*
 * Drives a three-step conversation with the idol, who can be either in the tavern quest stage or
 * in the inn. Step 1 picks the actor from the map layer named by the argument and keeps it in the
 * actor field for the later steps; it also pauses the idol's wandering and starts the talk. Step 2
 * chooses dialogue from a computed index and the state of several quests. Step 3 turns the idol
 * back, resumes wandering and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.tavern.TavernQuest3Stage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import stage.inn.InnIdolEvent;

public class EventQuest00304 extends EventAbstract
{
	/**
	 * Set in step 1 and reused by steps 2 and 3, so step 1 must run first on the same instance.
	 */
	public ActorAbstract actor;
	
	public EventQuest00304()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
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
	public final void onStart(String argument)
	{
	
	}

	@Override
	public final void onEventRun(int eventID, String argument)
	{
		int uniqueIndex;
		
		switch(eventID)
		{
			case 1:
			{
				// Only "tavern" and "inn" are recognised. Any other argument leaves actor null on
				// a fresh instance, so pauseWander below throws NullPointerException, and a null
				// argument throws at equals.
				if(argument.equals("tavern"))
				{
					TavernQuest3Stage tavern = (TavernQuest3Stage)GameContext.instance.stageAssets.mapLayer;
					this.actor = tavern.idol;
				}
				else if (argument.equals("inn"))
				{
					InnIdolEvent inn = (InnIdolEvent)GameContext.instance.stageAssets.mapLayer;
					this.actor = inn.idol;
				}
				
				this.actor.pauseWander();
				this.actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				uniqueIndex = 0;
				// The switch below handles indices 0 to 3. Any other result adds no text but still
				// reaches fadeOut.
				uniqueIndex = EffectHelper.refreshAndComputeIndex(this.actor, uniqueIndex, 3);
				switch(uniqueIndex)
				{
					case 0:
					{
						// Checks run in priority order and the first match wins. The order is
						// quest 80 active, then quest 2 active at exactly stage 4, then quest 2
						// active past stage 4, then quest 89 active; otherwise the default lines
						// play.
						if(EventParameter.instance.questStatusList.get(80).isQuestActive())
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2A, R.string.event_s07_q00304_dialog2B, R.string.event_s07_q00304_dialog2C);
						}
						else if(EventParameter.instance.questStatusList.get(2).isQuestActive() && EventParameter.instance.questStatusList.get(2).getQuestStage() == 4)
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2R, R.string.event_s07_q00304_dialog2S);
						}
						else if (EventParameter.instance.questStatusList.get(2).isQuestActive() && EventParameter.instance.questStatusList.get(2).getQuestStage() > 4)
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2T, R.string.event_s07_q00304_dialog2U);
						}
						else if (EventParameter.instance.questStatusList.get(89).isQuestActive())
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2V);
						}
						else
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2D, R.string.event_s07_q00304_dialog2E);
						}
						break;
					}
					case 1:
					{
						// Same order as index 0 but without the quest 80 check, and with a
						// different line (2W) when quest 89 is active.
						if(EventParameter.instance.questStatusList.get(2).isQuestActive() && EventParameter.instance.questStatusList.get(2).getQuestStage() == 4)
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2R, R.string.event_s07_q00304_dialog2S);
						}
						else if (EventParameter.instance.questStatusList.get(2).isQuestActive() && EventParameter.instance.questStatusList.get(2).getQuestStage() > 4)
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2T, R.string.event_s07_q00304_dialog2U);
						}
						else if (EventParameter.instance.questStatusList.get(89).isQuestActive())
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2W);
						}
						else
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2F, R.string.event_s07_q00304_dialog2G);
						}
						break;
					}
					case 2:
					{
						appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2H, R.string.event_s07_q00304_dialog2I);
						break;
					}
					case 3:
					{
						if(EventParameter.instance.questStatusList.get(85).isQuestActive())
						{
							// Quest 85's stage picks one of three pairs: stages up to 2, stages 3
							// through 9, or stage 10 and above. For example, stage 9 shows 2L and
							// 2M, while stage 10 shows 2N and 2O.
							if (EventParameter.instance.questStatusList.get(85).getQuestStage() <= 2)
							{
								appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2J, R.string.event_s07_q00304_dialog2K);
							}
							else if (EventParameter.instance.questStatusList.get(85).getQuestStage() <= 9)
							{
								appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2L, R.string.event_s07_q00304_dialog2M);
							}
							else
							{
								appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2N, R.string.event_s07_q00304_dialog2O);
							}
						}
						else
						{
							appendText(ActorType.IDOL, R.string.event_s07_q00304_dialog2P, R.string.event_s07_q00304_dialog2Q);
						}
						break;
					}
				}
				fadeOut(true);
				break;
			}
			case 3:
			{
				actor.standFacing(actor.getTalkFacing());
				actor.resumeWander(true);
				finishEvent();
				break;
			}
		}
	}

}
