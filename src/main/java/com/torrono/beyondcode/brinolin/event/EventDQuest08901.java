/*
 * Builds a Dream Queen conversation on top of EventD06's steps 1 to 3, with steps 4 to 10
 * overridden here. The player walks a short pattern and speaks, the Queen speaks, then a yes/no
 * choice either goes on to her closing line or loops back to repeat her explanation.
 * needsTransition also serves as a setup hook, hiding the status icon and clearing a quest flag.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

public class EventDQuest08901 extends EventD06 {

	/**
	 * Both option strings are read from resources once, when the class loads. Step 8 compares the
	 * chosen text against optionYes by equality, so that exact string must be offered in step 7.
	 */
	public static final String optionYes = GameHelper.getStringResource(R.string.event_dq08901_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_dq08901_option_no);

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
		// These side effects run each time needsTransition is called, before it returns true.
		DungeonScene.instance.playerSprite.statusIcon.setVisible(false);
		QuestFlagManager.QuestFlagBooleanType.DREAM_LAND_NeedIntroduction.setValue(false);
		
		return true;
	}

	@Override
	public final void onEventRun(final int counter, final String result) {
		final DungeonScene dungeonScene = DungeonScene.instance;
		final GridWalker playerSprite = dungeonScene.playerSprite;
		
		switch (counter) {
			case 4:
				// Four directions are handed over in one call; the lunge and the dialog start
				// straight after.
				playerSprite.walkSequence(new Direction[] { Direction.DOWN, Direction.UP, Direction.LEFT, Direction.RIGHT });
				playerSprite.statusIcon.lunge(new DispatchCallback(playerSprite, 1));
				
				appendText(ActorType.CHAR_SELF, R.string.event_dq08901_dialog4);
				fadeOut(false);
				break;

			case 5:
				playerSprite.setFacing(Direction.DOWN, true);
				playerSprite.statusIcon.setVisible(false);
				
				appendText(ActorType.DREAM_QUEEN, R.string.event_dq08901_dialog5);
				fadeOut(false);
				break;

			case 6:
				appendText(ActorType.DREAM_QUEEN, R.string.event_dq08901_dialog6A, R.string.event_dq08901_dialog6B, R.string.event_dq08901_dialog6C,
						R.string.event_dq08901_dialog6D, R.string.event_dq08901_dialog6E,
						String.format(GameHelper.getStringResource(R.string.event_dq08901_dialog6F), 2000), R.string.event_dq08901_dialog6G);
				fadeOut(false);
				break;
				
			case 7:
				positionMessageBox(optionYes, optionNo);
				break;
				
			case 8:
				if (result.equals(optionYes)) {
					advanceEvent(null);
				} else {
					setCounterAndRun(6, null);
				}
				break;

			case 9:
				appendText(ActorType.DREAM_QUEEN, R.string.event_dq08901_dialog9);
				fadeOut(true);
				break;
				
			case 10:
				// The quest indicator is turned off before finishEvent, the same order used by
				// EventDQuest00201's final step.
				dungeonScene.uiRoot.questIndicator.setActive(false);
				
				finishEvent();
				break;
				
			default:
				super.onEventRun(counter, result);
				break;
		}
	}

}
