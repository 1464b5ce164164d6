/*
 * Runs a talk with the clock man as a counter-driven script: onEventRun receives a step number,
 * and each case either shows dialog and fades out or jumps to another step with setCounterAndRun.
 * Step 1 stops the clock man's wandering and starts the talk. Step 2 picks a branch from quest 4's
 * stage and a first-talk flag. The dialog steps insert clock times from EventParameter into format
 * strings. Steps 6 and 8 jump back to step 4, which turns the clock man back and resumes his
 * wandering before finishing.
 */
package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

// clock man
public class EventQuest00503 extends EventAbstract
{
	/**
	 * Entry 4 of the shared quest status list, the same index the other homestead quest 005 events
	 * read, so stage changes made there decide the branch taken in step 2.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(4);

	public EventQuest00503()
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
		// get objects for manipulation
		final WalkingStage hero = GameContext.instance.walkingStage;
		final HomesteadStage mainLayer = (HomesteadStage)GameContext.instance.stageAssets.mapLayer;
		// The clock man is fetched from the homestead map layer on every call, so each step acts
		// on whichever actor the layer holds at that moment.
		final ActorAbstract clockmanActor = mainLayer.clockManActor;

		// quest info
		final QuestStatus questStatus = this.questStatus;

		switch (counter)
		{
			case 1: // clockman dialog
				// stop wandering, face the player, then continue
				clockmanActor.pauseWander();
				clockmanActor.standFacing(clockmanActor.getTalkFacing());
				clockmanActor.startTalk(new CallbackDispatcher(
						5, this, null));
				break;

			case 2: // quest status
				// Only quest stages 39 and 41 open the clock hint branch; any other stage gets the
				// generic lines at step 7.
				if (questStatus.getQuestStage() == 39 ||
						questStatus.getQuestStage() == 41)
				{
					// The first-talk flag is flipped as soon as it reads true, so this opening
					// line plays once, and later talks in these stages go straight to step 5's
					// hints.
					if (QuestFlagManager.QuestFlagBooleanType.QUEST005_Homestead_CLOCK_MAN_TalkFirstTime.getValue() == true)
					{
						// quest logic
						QuestFlagManager.QuestFlagBooleanType.QUEST005_Homestead_CLOCK_MAN_TalkFirstTime.flipValue();

						// player idling
						hero.playActionAnimation(hero.facing);

						// play lily interaction
						this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00503_dialog2);

						// finish
						this.fadeOut(false);
					}
					else
					{
						this.setCounterAndRun(5, null);
					}
				}
				else
				{ // run default dialog after this
					this.setCounterAndRun(7, null);
				}
				break;

			// Turns the player toward the clock man, then shows two fixed lines and a third built
			// by inserting the lower-cased clock time text for index 1 into a format string.
			case 3: // clockman dialog
				// make the player face the clock man
				EffectHelper.setDirectionAndRefreshActor(hero, hero.facing, true,
						clockmanActor);

				// dialog
				this.appendText(ActorType.CLOCK_MAN,
					R.string.event_s63_q00503_dialog3A,
					R.string.event_s63_q00503_dialog3B,
					String.format(GameHelper.getStringResource(R.string.event_s63_q00503_dialog3C),
						EventParameter.instance.getClockTimeText(1).toLowerCase()));

				// finish
				this.fadeOut(true);
				break;

			case 4: // finish
				// restore the clock man
				clockmanActor.standFacing(clockmanActor.getTalkFacing());
				// Resumes the wandering paused in step 1; because steps 6 and 8 route through
				// here, the talks that reach them also end with the clock man restored.
				clockmanActor.resumeWander(true);

				// finish
				this.finishEvent();
				break;

			// Every candidate is built before the random pick: the first uses clock time index 3
			// plus the homestead clock puzzle value, the next two use indexes 0 and 2, and the
			// last is a plain resource string.
			case 5: // clockman dialog
				// make the clock man stand guard
				clockmanActor.standWaiting(clockmanActor.getTalkFacing());

				// dialog
				this.showRandomText(ActorType.CLOCK_MAN,
					String.format(GameHelper.getStringResource(R.string.event_s63_q00503_dialog5A),
						EventParameter.instance.getClockTimeText(3).toLowerCase(),
						EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD)),
					String.format(GameHelper.getStringResource(R.string.event_s63_q00503_dialog5B),
						EventParameter.instance.getClockTimeText(0).toLowerCase()),
					new String[]{String.format(GameHelper.getStringResource(R.string.event_s63_q00503_dialog5C),
						EventParameter.instance.getClockTimeText(2).toLowerCase()),
					GameHelper.getStringResource(R.string.event_s63_q00503_dialog5D)});

				// finish
				this.fadeOut(true);
				break;

			// Jumps back to step 4 rather than repeating its restore code.
			case 6: // clockman dialog
				// restore the clock man
				this.setCounterAndRun(4, null);
				break;

			case 7: // clockman dialog
				// make the clock man stand guard
				clockmanActor.standWaiting(clockmanActor.getTalkFacing());

				// dialog
				this.showRandomText(ActorType.CLOCK_MAN,
					R.string.event_s63_q00503_dialog7A,
					R.string.event_s63_q00503_dialog7B,
					R.string.event_s63_q00503_dialog7C);

				// finish
				this.fadeOut(true);
				break;

			case 8: // clockman dialog
				// restore the clock man
				this.setCounterAndRun(4, null);
				break;

			default:
				break;
		}
	}
}
