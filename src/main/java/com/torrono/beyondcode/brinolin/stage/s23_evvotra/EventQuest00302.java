/*
 * Handles looking at a wardrobe for quest 003, following the same two-step pattern as the chest
 * event. The first look shows three lines and later looks show one. Step 2 sets the wardrobe flag
 * and starts the s21_brirevel EventQuest00304 event. This event also passes false from
 * needsTransition.
 */
package com.torrono.beyondcode.brinolin.stage.s23_evvotra;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class EventQuest00302 extends EventAbstract {

	public EventQuest00302()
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
			// The wardrobe flag is set only in step 2, so the longer text appears until one full
			// run has ended. Event Quest00303 also reads this flag.
			if (!QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraWardrobe.getValue())
			{
				appendText(ActorType.CHAR_SELF,
						GameHelper.getStringResource(R.string.event_s23_q00302_dialog1A),
						GameHelper.getStringResource(R.string.event_s23_q00302_dialog1B),
						GameHelper.getStringResource(R.string.event_s23_q00302_dialog1C));
			}
			else
			{
				appendText(ActorType.CHAR_SELF,
						GameHelper.getStringResource(R.string.event_s23_q00302_dialog1D));
			}
			
			fadeOut(true);
			break;
			
		case 2:
			// The footprint event checks this same flag before it sets its own, so this step is
			// what opens the footprint text.
			QuestFlagManager.QuestFlagBooleanType.QUEST003_CheckEvvoTraWardrobe.setValue(true);
			// The name is package-qualified so that it selects the s21_brirevel class and not this
			// package's EventQuest00304.
			GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s21_brirevel.EventQuest00304.class.getName(), "");
			break;
			
		}
	}
}
