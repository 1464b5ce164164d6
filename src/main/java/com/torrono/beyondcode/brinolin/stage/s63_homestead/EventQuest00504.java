/*
 * Runs a talk with a guard actor, the map layer's manActor, as a counter-driven script in which
 * each case shows dialog or jumps to another step. Step 2 chooses between an explanation of the
 * clock puzzle, a short reminder, or generic lines, based on quest 4's stage and the first clock
 * puzzle input value. Finishing the explanation at step 4 changes that input value from -1 to 0
 * and refreshes the homestead clocks, so later talks go to the reminder. The speaker is passed as
 * a string resource id rather than an ActorType.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import app.dialog.QuestHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00504 extends EventAbstract
{
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

	public EventQuest00504()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }

	@Override
	public final boolean needsTransition() { return true; }

	@Override
	public final void onStart(String mapId)
	{
	}

	@Override
	public final void onEventRun(int counter, String mapId)
	{
		// speaker name shown in the dialog
		Integer actorName = R.string.event_s63_q00504_actor;

		// get objects for manipulation
		final HomesteadStage mainLayer = (HomesteadStage)GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract guardActor = mainLayer.manActor;

		// quest info
		final QuestStatus questStatus = this.questStatus;

		switch (counter)
		{
			case 1: // guard dialog
				// stop wandering, face the player, then continue
				guardActor.pauseWander();
				guardActor.standFacing(guardActor.getTalkFacing());
				guardActor.startTalk(new CallbackDispatcher(
						5, this, null));
				break;

			case 2: // quest status
				// The first test goes through QuestHelper.getQuestValue with the guard, while the
				// second reads the stage directly; the puzzle branch opens if either is true.
				if (QuestHelper.getQuestValue(guardActor, questStatus) == 39 ||
						questStatus.getQuestStage() == 41)
				{
					// -1 means the puzzle is not yet unlocked and leads to the explanation at 3; any
					// other value leads to the short reminder at 5.
					if (QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() == -1)
					{
						this.advanceEvent(null);
					}
					else
					{
						this.setCounterAndRun(5, null);
					}
				}
				else
				{
					this.setCounterAndRun(7, null);
				}
				break;

			case 3: // guard dialog
				// The first-talk flag is cleared before the five-line explanation is queued, so
				// later visits that still reach step 3 get only the two-line version.
				if (QuestFlagManager.QuestFlagBooleanType.QUEST005_Homestead_MAN_03_TalkFirstTime.getValue() == true)
				{
					QuestFlagManager.QuestFlagBooleanType.QUEST005_Homestead_MAN_03_TalkFirstTime.setValue(false);

					// dialog
					this.appendText(actorName,
						R.string.event_s63_q00504_dialog2A,
						R.string.event_s63_q00504_dialog2B,
						R.string.event_s63_q00504_dialog2C,
						R.string.event_s63_q00504_dialog2D,
						R.string.event_s63_q00504_dialog2E);
				}
				else
				{
					// dialog
					this.appendText(actorName,
						R.string.event_s63_q00504_dialog2F,
						R.string.event_s63_q00504_dialog2G);
				}

				// finish
				this.fadeOut(true);
				break;

			case 4: // finish
				// Setting 0 moves the value off -1, so step 2 sends the next talk in stages 39 and
				// 41 to the reminder at step 5; the clocks are then refreshed from the value just
				// stored.
				QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.setValue(0);

				// refresh clocks
				mainLayer.refreshClockPuzzle(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue());

				// restore the guard
				guardActor.standFacing(guardActor.getTalkFacing());

				// finish
				this.finishEvent();
				break;

			case 5: // guard dialog
				// dialog
				this.showRandomText(actorName,
					R.string.event_s63_q00504_dialog5A,
					R.string.event_s63_q00504_dialog5B,
					R.string.event_s63_q00504_dialog5C);

				// finish
				this.fadeOut(true);
				break;

			// Repeats step 4's facing reset but leaves the puzzle input value unchanged.
			case 6: // finish
				// restore the guard
				guardActor.standFacing(guardActor.getTalkFacing());

				// finish
				this.finishEvent();
				break;

			// Random pick among one single line and two groups of two lines each, passed as
			// Integer arrays.
			case 7: // guard dialog
				// dialog
				this.showRandomText(actorName,
					R.string.event_s63_q00504_dialog7A,
					new Integer[]{R.string.event_s63_q00504_dialog7B,
							R.string.event_s63_q00504_dialog7C},
					new Integer[]{R.string.event_s63_q00504_dialog7D,
							R.string.event_s63_q00504_dialog7E});

				// finish
				this.fadeOut(true);
				break;

			case 8: // finish
				// restore the guard
				guardActor.standFacing(guardActor.getTalkFacing());

				// finish
				this.finishEvent();
				break;

			default:
				break;
		}
	}
}
