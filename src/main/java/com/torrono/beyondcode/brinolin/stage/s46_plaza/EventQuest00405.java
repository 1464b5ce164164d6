/*
 * Runs the conversation with the Plaza04Stage quest00405 actor that offers, tracks and rewards
 * quest status 102. On each call onEventRun picks one of three scripts from the quest's state. It
 * runs an offer while the quest is neither active nor completed, with a long first version at
 * quest stage 0 and a short repeat otherwise. It runs a progress check while the quest is active,
 * not completed and its counter is at most 5, and random chatter in every other case. Accepting
 * the offer sets paid, which needsTransition then reads to activate the quest.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import app.dialog.QuestHelper;
import game.GameContext;
import app.stage.WalkingStage;
import plaza.Plaza04Stage;
import app.battle.effect.EffectHelper;
import app.text.GameHelper;
import app.event.GameUtils;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00405 extends EventAbstract
{
	/**
	 * Both option labels are loaded once, when the class is initialised. The same strings are
	 * later passed to positionMessageBox and compared against the chosen option.
	 */
	public static final String optionYes = GameHelper.getStringResource(R.string.event_s46_q00405_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_s46_q00405_option_no);
	/**
	 * Set to true only when the player picks the yes option; it starts false for each new event.
	 */
	public boolean paid;

	public EventQuest00405()
	{
		super(SceneType.STAGE);
		this.paid = false;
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
		// Each call activates quest 102 when paid is true and then calls advanceStage(1) whether
		// or not the offer was taken, so a second call repeats both effects.
		if(this.paid)
		{
			EventParameter.instance.questStatusList.get(102).setActive(true);
		}
		EventParameter.instance.questStatusList.get(102).advanceStage(1);
		return true;
	}

	@Override
	public final void onStart(String param)
	{

	}

	@Override
	public final void onEventRun(int step, String param)
	{
		Integer actor = R.string.event_s46_q00405_actor;
        GameContext gc0 = GameContext.instance;
		ActorAbstract actor1 = ((Plaza04Stage)gc0.stageAssets.mapLayer).quest00405Actor;
		WalkingStage stage0 = gc0.walkingStage;
		QuestStatus qs0 = EventParameter.instance.questStatusList.get(102);

		// Quest not yet taken: offer it
		if(!qs0.isQuestActive() && !qs0.isQuestCompleted())
		{
			// Stage 0 selects the long first offer; any other stage in this branch uses the short
			// repeat in the else-if chain below.
			int questStage = qs0.getQuestStage();
			String option0 = EventQuest00405.optionNo;
			String option1 = EventQuest00405.optionYes;
			if(questStage == 0)
			{
				switch(step)
				{
					case 7:
						actor1.actionBubble.setVisible(false);
						actor1.standFacing(actor1.getTalkFacing());
						actor1.resumeWander(true);
						this.finishEvent();
						break;
					case 6:
						// option2 is just another name for the yes label.
						String option2 = option1;
						if(QuestHelper.checkOption(actor1, param, option2))
						{
							actor1.actionBubble.showCount(2147483647);
							this.paid = true;
							this.appendText(actor,
								R.string.event_s46_q00405_A_dialog6A,
								R.string.event_s46_q00405_A_dialog6B
							);
						}
						else
						{
							this.appendText(actor, R.string.event_s46_q00405_A_dialog6C);
						}
						this.fadeOut(true);
						break;
					case 5:
						actor1.standFacing(actor1.getTalkFacing());
						// The yes label is passed first and the no label second. Step 6 here and
						// step 4 of the repeat test param against the yes label only, so any other
						// choice gets the refusal line.
						this.positionMessageBox(option1, option0);
						break;
					case 4:
						stage0.setFacing(stage0.facing, true);
						actor1.actionBubble.playEnd();
						actor1.standWaiting(actor1.getTalkFacing());
						this.appendText(actor,
							R.string.event_s46_q00405_A_dialog4A,
							R.string.event_s46_q00405_A_dialog4B,
							R.string.event_s46_q00405_A_dialog4C,
							R.string.event_s46_q00405_A_dialog4D,
							R.string.event_s46_q00405_A_dialog4E,
							R.string.event_s46_q00405_A_dialog4F
						);
						this.fadeOut(false);
						break;
					case 3:
						EffectHelper.setDirectionAndRefresh(stage0.facing, actor1, stage0);
						this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00405_A_dialog3);
						this.fadeOut(false);
						break;
					case 2:
						// The string id shown is the value returned by moveAndFaceActor, which is
						// also given the walker, its facing and the actor.
						this.appendText(actor, GameUtils.moveAndFaceActor(stage0, stage0.facing, true, actor1, R.string.event_s46_q00405_A_dialog2));
						this.fadeOut(false);
						break;
					case 1:
						actor1.pauseWander();
						actor1.startTalk(new CallbackDispatcher(5, this, null));
						break;
				}
			}
			else if(step == 3)
			{
				EffectHelper.setVisibleAndFace(actor1.actionBubble, false, actor1);
				this.positionMessageBox(option1, option0);
			}
			else if(step == 4)
			{
				if(QuestHelper.checkOption(actor1, param, option1))
				{
					this.paid = true;
					this.appendText(actor,
						R.string.event_s46_q00405_B_dialog4A,
						R.string.event_s46_q00405_B_dialog4B
					);
				}
				else
				{
					this.appendText(actor, R.string.event_s46_q00405_B_dialog4C);
				}
				this.fadeOut(true);
			}
			else if(step == 2)
			{
				actor1.standWaiting(actor1.getTalkFacing());
				actor1.actionBubble.playEnd();
				this.appendText(actor, R.string.event_s46_q00405_B_dialog2);
				this.fadeOut(false);
			}
			else if(step == 5)
			{
				actor1.standFacing(actor1.getTalkFacing());
				actor1.resumeWander(true);
				this.finishEvent();
			}
			else if(step == 1)
			{
				actor1.pauseWander();
				actor1.startTalk(new CallbackDispatcher(5, this, null));
			}
		}
		// Quest running: reward once the counter is complete
		else if(qs0.isQuestActive() && !qs0.isQuestCompleted() && qs0.getQuestCounter() <= 5)
		{
			switch(step)
			{
				case 1:
					actor1.pauseWander();
					actor1.startTalk(new CallbackDispatcher(5, this, null));
					break;
				case 2:
					// Only a counter of exactly 5 runs the reward steps 3 to 8; any lower value
					// goes through setCounterAndRun(9). For example, a counter of 3 shows dialog9C
					// and 9D at step 9 because it is not 0, then marks quest 102 as waiting for
					// its reward at step 10.
					if(qs0.getQuestCounter() == 5)
					{
						actor1.actionBubble.showCount(2147483647);
						actor1.standWaiting(actor1.getTalkFacing());
						this.appendText(actor, R.string.event_s46_q00405_C_dialog2);
						this.fadeOut(false);
					}
					else
					{
						this.setCounterAndRun(9, null);
					}
					break;
				case 3:
					actor1.actionBubble.setVisible(false);
					this.appendText(actor, R.string.event_s46_q00405_C_dialog3A,
						R.string.event_s46_q00405_C_dialog3B
					);
					this.fadeOut(true);
					break;
				case 4:
					actor1.advanceToward(actor1.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
					break;
				case 5:
					stage0.statusIcon.playCounted(2147483647, null);
					// The stand types are unlocked first and then fetched again for
					// showDecorUnlocked, which gets index 0 and the callback that continues the
					// script.
					StandType[] stands = qs0.getStandTypes();
					EventParameter.unlockStandTypes(stands);
					this.showDecorUnlocked(qs0.getStandTypes(), 0, new CallbackDispatcher(5, this, null));
					break;
				case 6:
					actor1.retreatFrom(EffectHelper.setVisibleAndGetOpposite(stage0.statusIcon, false, actor1), 20.0F, new CallbackDispatcher(5, this, null));
					break;
				case 7:
					stage0.playActionAnimation(stage0.facing);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s46_q00405_C_dialog7);
					this.fadeOut(true);
					break;
				case 8:
					stage0.setFacing(stage0.facing, true);
					// Quest 102 is advanced and finished only here, after the unlock, the walk
					// back and the player's line.
					qs0.advanceStage(2);
					qs0.finish(true);
					actor1.resumeWander(true);
					this.finishEvent();
					break;
				case 9:
					actor1.standWaiting(actor1.getTalkFacing());
					// A counter of 0 gets the A/B pair, and any counter from 1 to 4 gets the C/D
					// pair.
					if(qs0.getQuestCounter() == 0)
					{
						this.appendText(actor,
							R.string.event_s46_q00405_C_dialog9A,
							R.string.event_s46_q00405_C_dialog9B
						);
					}
					else
					{
						this.appendText(actor,
							R.string.event_s46_q00405_C_dialog9C,
							R.string.event_s46_q00405_C_dialog9D
						);
					}
					this.fadeOut(true);
					break;
				case 10:
					actor1.standFacing(actor1.getTalkFacing());
					// This is the same QuestStatus as qs0, fetched again from the list.
					EventParameter.instance.questStatusList.get(102).markWaitingReward();
					actor1.resumeWander(true);
					this.finishEvent();
					break;
			}
		}
		else
		{
			switch(step)
			{
				case 3:
					actor1.standFacing(actor1.getTalkFacing());
					actor1.resumeWander(true);
					this.finishEvent();
					break;
				case 2:
					// moveAndFaceActor runs while the arrays are built, before showRandomText
					// picks a line, and its return value fills the first slot of the first group.
					this.showRandomText(actor, new Integer[] {
						GameUtils.moveAndFaceActor(stage0, stage0.facing, true, actor1, R.string.event_s46_q00405_D_dialog2A),
						R.string.event_s46_q00405_D_dialog2B,
						R.string.event_s46_q00405_D_dialog2C
					},
					new Integer[] {
						R.string.event_s46_q00405_D_dialog2D,
						R.string.event_s46_q00405_D_dialog2E
					},
					new Integer[] {
						R.string.event_s46_q00405_D_dialog2F,
						R.string.event_s46_q00405_D_dialog2G
					});
					this.fadeOut(true);
					break;
				case 1:
					actor1.pauseWander();
					actor1.startTalk(new CallbackDispatcher(5, this, null));
					break;
			}
		}
	}
}
