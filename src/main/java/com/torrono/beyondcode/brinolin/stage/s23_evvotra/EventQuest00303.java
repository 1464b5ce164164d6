/*
 * Handles looking at footprints for quest 003. The text depends on two flags that this and the
 * wardrobe event share. Step 1 turns the character down and picks one of three texts. Step 2 may
 * set the footprint flag, then always starts the s21_brirevel EventQuest00304 event.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class EventQuest00303 extends EventAbstract {

	public EventQuest00303()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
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
		return false;
	}

	@Override
	public final void onStart(String sceneName) {
	}

	@Override
	public final void onEventRun(int counter, String sceneName) {
		switch (counter) {
			
		case 1:
		{
			// Turns the character down before any text, whichever branch follows.
			GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
			
			// Three outcomes. If the wardrobe is unchecked, line G is shown. If the wardrobe is
			// checked but the footprint is not, lines A to C are shown. If both are checked, lines
			// D to F are shown.
			if (QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraWardrobe.getValue())
			{
				if (!QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraFootPrint.getValue())
				{
					appendText(ActorType.CHAR_SELF,
							GameHelper.getStringResource(R.string.event_s23_q00303_dialog1A),
							GameHelper.getStringResource(R.string.event_s23_q00303_dialog1B),
							GameHelper.getStringResource(R.string.event_s23_q00303_dialog1C));
				}
				else
				{
					appendText(ActorType.CHAR_SELF,
							GameHelper.getStringResource(R.string.event_s23_q00303_dialog1D),
							GameHelper.getStringResource(R.string.event_s23_q00303_dialog1E),
							GameHelper.getStringResource(R.string.event_s23_q00303_dialog1F));
				}
			}
			else
			{
				appendText(ActorType.CHAR_SELF,
						GameHelper.getStringResource(R.string.event_s23_q00303_dialog1G));
			}
			
			fadeOut(true);
			break;
		}
			
		case 2:
			// The footprint flag is set only once the wardrobe has been checked.
			if (QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraWardrobe.getValue())
			{
				QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraFootPrint.setValue(true);
			}
			// Runs whatever the flags are, so the follow-up event starts even on a visit that set
			// nothing.
			GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00304.class.getName(), "");
			break;
			
		}
	}
}
