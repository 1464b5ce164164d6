/*
 * Runs the talk with the florist as numbered steps, using quest flags and quest entries to decide
 * what the player can ask. The first visit plays steps 3 to 11 and then opens the menu at step 12.
 * Later visits jump to a greeting at steps 14 to 15, and step 16 loops back to the menu. Step 13
 * reads the chosen label from key. Cancel leads through steps 17 to 19 to a goodbye and the end.
 * askNothing leads through steps 20 to 22 to start the stage's quest event. The two quest
 * questions start another event.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import com.google.gson.internal.f_2;

import app.battle.effect.EffectHelper;

import app.text.GameHelper;

import game.GameContext;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Event 1807: 꽃집 주인과의 대화.
 * 퀘스트 진행 상태에 따라 물어볼 수 있는 항목이 달라진다.
 */
public class Event1807 extends EventAbstract
{
	public Event1807() { super(SceneType.STAGE); }
	
	@Override public final boolean runEvent() { return true; }
	@Override public final boolean needsTransition() { return true; }
	
	@Override public final String getClassName() { return this.getClass().getName(); }

	/**
	 * These labels are loaded once, when the class is initialised. They serve both as menu text
	 * and as the keys matched in step 13, so two labels resolving to the same text would make the
	 * earlier branch there always win.
	 */
	public final static String askSewer      = GameHelper.getStringResource(R.string.event_s18_1807_ask_sewer);
	public final static String askAlrauneOne = GameHelper.getStringResource(R.string.event_s18_1807_ask_alraune1);
	public final static String askAlrauneTwo = GameHelper.getStringResource(R.string.event_s18_1807_ask_alraune2);
	public final static String askNothing    = GameHelper.getStringResource(R.string.event_s18_1807_ask_nothing);
	public final static String cancel        = GameHelper.getStringResource(R.string.event_s18_1807_cancel);
	
	@Override public final void onStart(String key) { }
	
	@Override
	public final void onEventRun(int step, String key)
	{
		final GameContext engine = GameContext.instance;
		final GridWalker self = engine.walkingStage;
		// Every step reads the florist from the current stage assets, so those assets must be
		// MarketStageAssets while the event runs.
		final ActorAbstract actor = ((MarketStageAssets) engine.stageAssets).floristActor;
		
		switch (step)
		{
			case 1:
			{
				actor.pauseWander();
				// Stops the florist's wandering until step 19 resumes it. The talk callback is
				// built with 5.
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}

			case 2:
			{
				// A first visit continues to step 3. A repeat visit skips the intro and goes
				// straight to the greeting at step 14.
				if (QuestFlagBooleanType.MARKET_IsFLORISTFirstTime.getValue() == true)
					advanceEvent(null);
				else
					setCounterAndRun(14, null);
				break;
			}

			case 3:
				// Clearing the flag here means the intro plays only once, even if the talk is cut
				// short later.
				QuestFlagBooleanType.MARKET_IsFLORISTFirstTime.setValue(false);

				actor.standWaiting(actor.getTalkFacing());

				appendText(R.string.event_actor_unknown, R.string.event_s18_1807_dialog3);
				fadeOut(false);
				break;

			case 4:
				actor.standFacing(actor.getTalkFacing());

				self.playActionAnimation(self.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s18_1807_dialog4);
				fadeOut(false);
				break;

			case 5:
				actor.actionBubble.show(null);
				actor.standWaiting(actor.getTalkFacing());

				self.setFacing(self.facing, true);
				appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog5);
				fadeOut(false);
				break;

			case 6:
				actor.actionBubble.setVisible(false);

				appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog6);
				fadeOut(false);
				break;

			case 7:
				actor.standFacing(actor.getTalkFacing());

				self.playActionAnimation(self.facing);
				// The status icon loops for Integer.MAX_VALUE plays. It is stopped at step 10.
				self.statusIcon.play(Integer.MAX_VALUE, null);

				appendText(ActorType.CHAR_SELF, R.string.event_s18_1807_dialog7);
				fadeOut(false);
				break;

			case 8:
				actor.standWaiting(actor.getTalkFacing());
				self.setFacing(self.facing, true);

				appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog8A, R.string.event_s18_1807_dialog8B, R.string.event_s18_1807_dialog8C, R.string.event_s18_1807_dialog8D);
				fadeOut(false);
				break;

			case 9:
				actor.playWalkAnimation(actor.getTalkFacing(), 0);

				appendText(ActorType.HAT, R.string.event_message_silent);
				fadeOut(false);
				break;

			case 10:
				actor.standFacing(actor.getTalkFacing());
				self.statusIcon.stop();

				appendText(ActorType.CHAR_SELF, R.string.event_s18_1807_dialog10);
				fadeOut(false);
				break;

			case 11:
				actor.standWaiting(actor.getTalkFacing());

				appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog11A, R.string.event_s18_1807_dialog11B);
				fadeOut(false);
				break;

			case 12:
			{
				actor.standFacing(actor.getTalkFacing());

				final ArrayList<String> arrayMessage = new ArrayList<>();

				//하수도 질문
				if ((EventParameter.instance.questStatusList.get(85).isStarted() == true && (EventParameter.instance.questStatusList.get(85).getStep() == 7 || EventParameter.instance.questStatusList.get(85).getStep() == 8)))
					arrayMessage.add(askSewer);

				//알라우네 질문
				if ((EventParameter.instance.questStatusList.get(82).isStarted() == true) || (EventParameter.instance.questStatusList.get(82).isCompleted() == true))
				{
					if (EventParameter.instance.questStatusList.get(82).getStep() == 0)
						arrayMessage.add(askAlrauneOne);
					else
						arrayMessage.add(askAlrauneTwo);
				}

				// Only the quest questions are sorted, before the fixed entries are appended, so
				// askNothing and cancel always stay at the end. With both quest questions present
				// and a quest stage class set, the menu has four entries.
				if (arrayMessage.size() >= 2)
					Collections.sort(arrayMessage, new f_2(2));

				final String stageClassName = ((MarketStageAssets) engine.stageAssets).getQuestStageClassName();
				
				// askNothing is offered only when a quest stage class name exists, which
				// guarantees step 22 has a non-null name.
				if (stageClassName != null)
					arrayMessage.add(askNothing);
				
				arrayMessage.add(cancel);

				positionMessageBox(arrayMessage.toArray(new String[arrayMessage.size()]));
				break;
			}

			case 13:
			{
				// key is the chosen label and must not be null here. A key matching none of the
				// labels leaves the event at this step.
				if (key.equals(askNothing))
					setCounterAndRun(20, null);
				else if (key.equals(cancel))
					setCounterAndRun(17, null);
				else if (key.equals(askAlrauneOne) || key.equals(askAlrauneTwo))
					engine.startEvent(1, EventQuest08201.class.getName(), null);
				else if (key.equals(askSewer))
					engine.startEvent(1, EventQuest00314.class.getName(), null);
				break;
			}

			case 14:
				actor.playWalkAnimation(actor.getTalkFacing(), 0);

				appendText(ActorType.HAT, R.string.event_message_silent);
				fadeOut(false);
				break;

			case 15:
			{
				// The index is requested with bounds 0 and 3. Each value from 0 to 3 picks a
				// two-line greeting. Any other value appends nothing, but fadeOut still runs.
				final int resultVideo = EffectHelper.refreshAndComputeIndex(actor, 0, 3);

				switch (resultVideo)
				{
					default: break;
					case 1: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog15C, R.string.event_s18_1807_dialog15D); break;
					case 2: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog15E, R.string.event_s18_1807_dialog15F); break;
					case 3: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog15G, R.string.event_s18_1807_dialog15H); break;
					case 0: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog15A, R.string.event_s18_1807_dialog15B); break;

				}

				fadeOut(false);
				break;
			}

			case 16:
				// Reopens the menu after the greeting, so a repeat visit goes 14, 15, 16, then 12.
				setCounterAndRun(12, null);
				break;

			case 17:
				actor.playWalkAnimation(actor.getTalkFacing(), 0);

				appendText(ActorType.HAT, R.string.event_message_silent);
				fadeOut(false);
				break;

			case 18:
			{
				final int resultVideo = EffectHelper.refreshAndComputeIndex(actor, 0, 3);

				switch (resultVideo)
				{
					default: break;
					// Index 0 gives a single goodbye line, dialog18A, while 1 to 3 each give two
					// lines.
					case 1: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog18B, R.string.event_s18_1807_dialog18C); break;
					case 2: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog18D, R.string.event_s18_1807_dialog18E); break;
					case 3: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog18F, R.string.event_s18_1807_dialog18G); break;
					case 0: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog18A); break;
				}

				fadeOut(true);
				break;
			}

			case 19:
				actor.standFacing(actor.getTalkFacing());
				// Ends the pause begun in step 1 before the event finishes.
				actor.resumeWander(false);

				finishEvent();
				break;

			case 20:
			{
				final int resultVideo = EffectHelper.refreshAndComputeIndex(actor, 0, 3);

				switch (resultVideo)
				{
					default: break;
					// Each index gives one line before step 21 and the quest event at step 22.
					case 1: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog20B); break;
					case 2: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog20C); break;
					case 3: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog20D); break;
					case 0: appendText(ActorType.FLORIST, R.string.event_s18_1807_dialog20A); break;

				}
				fadeOut(false);
				break;
			}

			case 21:
				actor.playWalkAnimation(actor.getTalkFacing(), 0);

				appendText(ActorType.HAT, R.string.event_message_silent);
				fadeOut(false);
				break;

			case 22:
				// Reads the class name again. It was non-null when askNothing was offered in step
				// 12.
				engine.startEvent(1, ((MarketStageAssets) engine.stageAssets).getQuestStageClassName(), null);
				break;
			
			default:
				break;
		}
	}
}
