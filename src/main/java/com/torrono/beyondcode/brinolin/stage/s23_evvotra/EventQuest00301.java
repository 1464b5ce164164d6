/*
 * Handles looking at a chest for quest 003. The first look shows three lines from the player
 * character and each later look shows one line. Step 2 records the look in a quest flag and starts
 * the EventQuest00304 event from the s21_brirevel package. needsTransition returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class EventQuest00301 extends EventAbstract {

	public EventQuest00301()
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
			// The flag is read here but set only in step 2, after the text, so the first look
			// takes this branch and every later one takes the else branch.
			if (!QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraChest.getValue())
			{
				appendText(ActorType.CHAR_SELF,
						GameHelper.getStringResource(R.string.event_s23_q00301_dialog1A),
						GameHelper.getStringResource(R.string.event_s23_q00301_dialog1B),
						GameHelper.getStringResource(R.string.event_s23_q00301_dialog1C));
			}
			else
			{
				appendText(ActorType.CHAR_SELF,
						GameHelper.getStringResource(R.string.event_s23_q00301_dialog1D));
			}
			
			fadeOut(true);
			break;
			
		case 2:
			// Setting it to true again on later looks changes nothing.
			QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraChest.setValue(true);
			// Step 2 calls startEvent rather than finishEvent. The package-qualified name is
			// needed because this package has its own EventQuest00304.
			GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00304.class.getName(), "");
			break;
			
		}
	}
}
