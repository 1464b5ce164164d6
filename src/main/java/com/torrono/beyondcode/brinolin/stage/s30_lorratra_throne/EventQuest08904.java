/*
 * Scripts a throne-room scene whose branch depends on the dungeon run just finished. Counters up
 * to 5 go to the parent event; counter 6 checks the dungeon score and level and jumps to one of
 * several dialogue branches. Each later counter plays one step of animation, text or movement, and
 * setCounterAndRun jumps to the next step. The scene reads and advances quest status entry 89. On
 * one branch it registers EventQuest08905 in place of EventQuest08903, and the steps at 14 and 15
 * end the scene.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
public class EventQuest08904 extends Event3002B
{
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public final void onStart(final String s)
	{
	}
	
	@Override
	public final void onEventRun(final int counter, final String option)
	{
		// EventQuest08905 reads the same entry 89, so the stages set here (10 and 11) come before
		// the stage 12 that class sets.
		final QuestStatus questStatus = EventParameter.instance.questStatusList.get(89);
		final GridWalker caller = GameContext.instance.walkingStage;
		final LorraTraThroneStageAssets d = (LorraTraThroneStageAssets)GameContext.instance.stageAssets;
		// This class only adds counters 6 through 20 on top of the parent's first five steps.
		if (counter <= 5)
		{
			super.onEventRun(counter, option);
			return;
		}
		int i;
		int j;
		switch (counter)
		{
			case 6:
			{
				// Only a quest still at stage 9 is moved to 10, so running the scene again does
				// not push a later stage back.
				if (questStatus.getQuestStage() == 9)
				{
					questStatus.advanceStage(10);
				}
				caller.setFacing(Direction.UP, true);
				d.playAnimation(1, null);
				// Branch choice, traced: a score of 0 or a fainted run goes to 9; a positive score
				// below the maximum level goes to 7; at or above the maximum level, a score of
				// 1500 goes to 11 and a score of 2500 goes to 16.
				if (DungeonParameter.instance.dungeonScore > 0 && !DungeonParameter.instance.dungeonScoreIsFainted)
				{
					i = DungeonParameter.instance.getCurrentDungeonLevel();
					j = DungeonParameter.instance.getMaxDungeonLevel();
					if (i >= j)
					{
						// The 2000 threshold is also shown to the player in case 12, so both
						// literals must change together.
						if (DungeonParameter.instance.dungeonScore < 2000)
						{
							this.setCounterAndRun(11, null);
							return;
						}
						this.setCounterAndRun(16, null);
						return;
					}
					else
					{
						this.setCounterAndRun(7, null);
					}
					break;
				}
				this.setCounterAndRun(9, null);
				break;
			}
			case 7:
			{
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08904_dialog7);
				this.fadeOut(false);
				break;
			}
			// Steps 8 and 10 both rejoin the shared dialogue at 12.
			case 8:
			{
				this.setCounterAndRun(12, null);
				break;
			}
			case 9:
			{
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08904_dialog9);
				this.fadeOut(false);
				break;
			}
			case 10:
			{
				this.setCounterAndRun(12, null);
				break;
			}
			case 11:
			{
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08904_dialog11);
				this.fadeOut(false);
				break;
			}
			case 12:
			{
				final ActorType type = ActorType.DREAM_QUEEN;
				this.showRandomText(type, R.string.event_s30_q08904_dialog12A, R.string.event_s30_q08904_dialog12B, R.string.event_s30_q08904_dialog12C);
				// Fills the dialog12D template with the threshold formatted with thousands
				// separators.
				this.appendText(type, String.format(GameHelper.getStringResource(R.string.event_s30_q08904_dialog12D), CommonUtils.formatWithCommas(2000L)));
				this.fadeOut(false);
				break;
			}
			case 13:
			{
				d.playAnimation(2, null);
				d.camera.animateLoop(Integer.MAX_VALUE, null);
				this.showRandomText(ActorType.DREAM_QUEEN, R.string.event_s30_q08904_dialog13A, R.string.event_s30_q08904_dialog13B, R.string.event_s30_q08904_dialog13C);
				this.fadeOut(true);
				break;
			}
			case 14:
			{
				d.camera.setVisible(false);
				d.playAnimation(0, null);
				// Case 20 also jumps here, so every branch that reaches 14 leaves through this
				// 60-unit walk.
				caller.walkDistance(60.0f, new SceneActionHandler(this, 28));
				break;
			}
			case 15:
			{
				this.finishEvent();
				break;
			}
			case 16:
			{
				d.camera.animateLoop(Integer.MAX_VALUE, null);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08904_dialog16);
				this.fadeOut(false);
				break;
			}
			case 17:
			{
				d.playAnimation(0, null);
				caller.statusIcon.animate();
				this.appendText(ActorType.CHAR_SELF, R.string.event_s30_q08904_dialog17);
				this.fadeOut(false);
				break;
			}
			case 18:
			{
				d.camera.setVisible(false);
				caller.statusIcon.setVisible(false);
				caller.setFacing(Direction.UP, true);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s30_q08904_dialog18);
				this.fadeOut(false);
				break;
			}
			case 19:
			{
				d.playAnimation(1, null);
				caller.setFacing(Direction.UP, true);
				this.appendText(ActorType.DREAM_QUEEN, R.string.event_s30_q08904_dialog19A, R.string.event_s30_q08904_dialog19B, R.string.event_s30_q08904_dialog19C);
				this.fadeOut(true);
				break;
			}
			case 20:
			{
				// Only this step records stage 11 and swaps EventQuest08903 for EventQuest08905
				// before reusing the exit at 14.
				questStatus.advanceStage(11);
				GameContext.instance.replaceEvent(EventQuest08903.class.getName(), EventQuest08905.class.getName());
				this.setCounterAndRun(14, null);
				break;
			}
		}
	}
}
