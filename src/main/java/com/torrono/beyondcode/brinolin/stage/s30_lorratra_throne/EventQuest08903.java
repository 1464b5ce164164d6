/*
 * Replaces the Dream Queen conversation with a quest-89 script, chosen by quest stage on every
 * step. Below stage 9 it runs its own scene: stage 5 gets the full introduction, 6–7 a short
 * reminder, and 8 the reveal that ends by setting stage 9. At stages 9–10 it overrides only the
 * dungeon and return dialogue and defers the rest to Event3004. Instead of returning a choice from
 * the menu, the scripted endings set selectedOption so that the inherited needsTransition decides
 * what follows. At stage 11 and above no step does anything.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import motion.MovePath;

//EventQuest: Quest 89-03
public class EventQuest08903 extends Event3004
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public final void onEventRun(final int counter, final String chosenOption)
	{
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);
		final WalkingStage w = GameContext.instance.walkingStage;
		final LorraTraThroneStageAssets s = ((LorraTraThroneStageAssets)GameContext.instance.stageAssets);

		if (questStatus.getQuestStage() < 9)
		{
			//Pre-Quest version

			switch (counter)
			{
				//TalkEvent start
				case 1:
				{
					MovePath p = new MovePath(3);
					p.addPoint(w.x, w.y);
					p.addPoint(324.0f, w.y);
					p.addPoint(324.0f, 354.0f);

					w.startPath(p, new SceneActionHandler(this, 28));
					break;
				}

				//Branch on quest stage
				case 2:
				{
					// Stage 5 continues to the introduction in case 3, stages 6–7 jump to case 6,
					// and stage 8 jumps to case 8. A stage below 5 ends the step without changing
					// the counter.
					if (questStatus.getQuestStage() == 5)
					{
						advanceEvent(null);
						break;
					}
					if (questStatus.getQuestStage() <= 7)
					{
						setCounterAndRun(6, null);
						break;
					}
					if (questStatus.getQuestStage() == 8)
					{
						setCounterAndRun(8, null);
						break;
					}
					break;
				}

				//TalkEvent: Actor silhouette
				case 3:
				{
					s.playAnimation(1, null);
					appendText(R.string.event_actor_unknown, R.string.event_s30_q08903_A_dialog3);
					fadeOut(false);
					break;
				}

				case 4:
				{
					appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_A_dialog4A, R.string.event_s30_q08903_A_dialog4B,
						R.string.event_s30_q08903_A_dialog4C, R.string.event_s30_q08903_A_dialog4D, R.string.event_s30_q08903_A_dialog4E);
					fadeOut(true);
					break;
				}

				case 5:
				{
					// Setting the return option makes needsTransition start Event3003 after
					// finishEvent, and the stage moves to 6, so the next visit gets the shorter
					// case 6 dialogue.
					selectedOption = optionReturn;
					w.statusIcon.showStatusIcon(Integer.MAX_VALUE, null);
					questStatus.setQuestStage(6);
					finishEvent();
					break;
				}

				case 6:
				{
					s.playAnimation(1, null);
					appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_A_dialog6A, R.string.event_s30_q08903_A_dialog6B);
					fadeOut(true);
					break;
				}

				case 7:
				{
					w.statusIcon.showStatusIcon(Integer.MAX_VALUE, null);
					// Same hand-off to Event3003 as case 5, but the stage is left unchanged.
					selectedOption = optionReturn;
					finishEvent();
					break;
				}

				case 8:
				{
					s.playAnimation(1, null);
					appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_A_dialog8);
					fadeOut(false);
					break;
				}

				case 9:
				{
					s.playAnimation(0, null);
					w.playActionAnimation(Direction.UP);
					appendText(ActorType.CHAR_SELF, R.string.event_s30_q08903_A_dialog9A, R.string.event_s30_q08903_A_dialog9B, R.string.event_s30_q08903_A_dialog9C);
					fadeOut(true);
					break;
				}

				case 10:
				{
					w.setFacing(Direction.UP, true);
					s.camera.moveTo(0, new CallbackDispatcher(5, this, null));
					break;
				}

				case 11:
				{
					s.camera.animate(Integer.MAX_VALUE, null);
					s.playAnimation(2, null);
					w.statusIcon.showStatusIcon(Integer.MAX_VALUE, null);

					appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_A_dialog11A, R.string.event_s30_q08903_A_dialog11B);
					fadeOut(false);
					break;
				}

				case 12:
				{
					w.statusIcon.setVisible(false);
					s.camera.setVisible(false);
					s.playAnimation(1, null);

					appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_A_dialog12A, R.string.event_s30_q08903_A_dialog12B, R.string.event_s30_q08903_A_dialog12C,
						R.string.event_s30_q08903_A_dialog12D, R.string.event_s30_q08903_A_dialog12E, R.string.event_s30_q08903_A_dialog12F);

					fadeOut(true);
					break;
				}

				case 13:
				{
					s.playAnimation(0, null);
					w.walkDistance(50.0f, new SceneActionHandler(this, 28));
					break;
				}

				//Finish TalkEvent
				case 14:
				{
					// Cancel makes needsTransition return true; moving to stage 9 switches later
					// visits to the post-quest branch.
					selectedOption = optionCancel;
					questStatus.setQuestStage(9);
					finishEvent();
					break;
				}
			}
		}
		else if (questStatus.getQuestStage() < 11)
		{
			//Post-Quest version
			switch (counter)
			{
				case 5:
				{
					// Only at stage 9 does choosing the dungeon raise the introduction flag; stage
					// 10 skips it.
					if (questStatus.getQuestStage() == 9)
					{
						QuestFlagManager.QuestFlagBooleanType.DREAM_LAND_NeedIntroduction.setValue(true);
					}

					s.playAnimation(1, null);
					showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_B_dialog5A, R.string.event_s30_q08903_B_dialog5B, R.string.event_s30_q08903_B_dialog5C);
					fadeOut(true);
					break;
				}

				case 7:
				{
					s.playAnimation(1, null);
					showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_q08903_B_dialog7A, R.string.event_s30_q08903_B_dialog7B, R.string.event_s30_q08903_B_dialog7C);
					fadeOut(true);
					break;
				}

				default:
				{
					// All other steps, including the walk, the menu, talk, cancel and rewards, run
					// as in Event3004.
					super.onEventRun(counter, chosenOption);
					break;
				}
			}
		}
	}
}
