/*
 * Handles inspecting a wardrobe during the same investigation. Step 1 shows two lines on the first
 * visit and one line on later visits, then fades out. Step 2 records the wardrobe as checked and
 * hands off to EventQuest00304.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class EventQuest00302 extends EventAbstract {
	
	public EventQuest00302() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String PARAMETER) {
	}

	@Override
	public final void onEventRun(final int COUNTER, final String PARAMETER) {
		
		switch(COUNTER) {
		
		case 1:
			if (QuestFlagBooleanType.QUEST003_CheckBrireVelWardrobe.getValue() == false)
				appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00302_dialog1A), GameHelper.getStringResource(R.string.event_s21_q00302_dialog1B));
			else {
				appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00302_dialog1C));
			}
			
			fadeOut(true);
			break;
			
		case 2:
			// The flag is set before the hand-off so that EventQuest00304's six-flag test counts
			// this wardrobe. A repeat visit sets it again with no change.
			QuestFlagBooleanType.QUEST003_CheckBrireVelWardrobe.setValue(true);
			GameContext.instance.startEvent(1, EventQuest00304.class.getName(), "");
			break;
		}
	}
}
