/*
 * End-of-day summary for the store, one step per onEventRun index. Index 1 writes a result line
 * from storeIncome and storeHaggleSuccessCounter. Index 2 shows a status icon and one of four
 * random reactions, chosen by the same test. Index 3 hides the icon, queues a task on the engine's
 * update thread and finishes. runEvent returns false and needsTransition returns true. The labeled
 * block lets each index leave with break string once its step is done.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import app.battle.control.TaskRunnable;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TurnSequenceCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import java.util.Locale;

import org.andengine.engine.options.EngineOptions.ScreenOrientation;

public class Event203B extends EventAbstract {

	public Event203B() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(String optionChoice) {}

	@Override
	public final void onEventRun(int index, String optionChoice) {
		GameContext context = GameContext.instance;
		GridWalker walker = context.walkingStage;
		string:
		{
			if (index == 1) {
				ScreenOrientation orientation = CommonUtils.screenOrientation;
				// formatLong turns the income into text once, and that string fills the format
				// slot in both the top and middle messages.
				String totalIncome = EffectHelper.formatLong(StageParameter.instance.storeIncome);
				walker.setFacing(Direction.DOWN, true);
				// The top message needs the stands sold out and more than 3 haggle successes.
				// Exactly 3 falls through to the middle branch.
				if (StageParameter.instance.isDisplayStandEmpty() && StageParameter.instance.storeHaggleSuccessCounter > 3) {
					appendText(
							ActorType.CHAR_SELF,
							String.format(
									Locale.ENGLISH,
									GameHelper.getStringResource(R.string.event_s02_203B_dialog1A),
									totalIncome));
				}
				else if (StageParameter.instance.storeHaggleSuccessCounter > 0) {
					// Any count from 1 upward lands here, including 4 or more when
					// isDisplayStandEmpty is false. The second format argument is the plural
					// suffix: empty for a count of 1 and "s" for 2.
					appendText(
							ActorType.CHAR_SELF,
							String.format(
									Locale.ENGLISH,
									GameHelper.getStringResource(R.string.event_s02_203B_dialog1B),
									StageParameter.instance.storeHaggleSuccessCounter,
									(StageParameter.instance.storeHaggleSuccessCounter > 1) ? "s" : "",
									totalIncome));
				}
				else {
					// Reached only when the haggle counter is 0 or less.
					appendText(ActorType.CHAR_SELF, R.string.event_s02_203B_dialog1C);
				}
				fadeOut(false);
				break string;
			}

			if (index == 2) {
				// Same test as index 1, so the reaction matches the message shown before it, as
				// long as the counter and stands do not change between the two steps.
				if (StageParameter.instance.isDisplayStandEmpty() && StageParameter.instance.storeHaggleSuccessCounter > 3) {
					walker.statusIcon.showCount(Integer.MAX_VALUE);
					showRandomText(
							ActorType.CHAR_SELF,
							R.string.event_s02_203B_dialog2A,
							R.string.event_s02_203B_dialog2B,
							R.string.event_s02_203B_dialog2C,
							R.string.event_s02_203B_dialog2D);
				}
				else if (StageParameter.instance.storeHaggleSuccessCounter > 0) {
					walker.statusIcon.showNumber(Integer.MAX_VALUE);
					showRandomText(
							ActorType.CHAR_SELF,
							R.string.event_s02_203B_dialog2E,
							R.string.event_s02_203B_dialog2F,
							R.string.event_s02_203B_dialog2G,
							R.string.event_s02_203B_dialog2H);
				}
				else {
					walker.statusIcon.playSequence(new TurnSequenceCallback(walker.statusIcon, 2));
					showRandomText(
							ActorType.CHAR_SELF,
							R.string.event_s02_203B_dialog2I,
							R.string.event_s02_203B_dialog2J,
							R.string.event_s02_203B_dialog2K,
							R.string.event_s02_203B_dialog2L);
				}

				fadeOut(true);
				break string;
			}

			if (index == 3) {
				walker.statusIcon.setVisible(false);
				// The store closes: store mode off, the time slot on, the game saved, the fade out.
				GameHelper.instance.engine.runOnUpdateThread(new TaskRunnable(context.stageAssets, 12), false);
				finishEvent();
				break string;
			}
		}
	}
}
