/*
 * Handles inspecting a chest during a quest investigation. Step 1 chooses the player's lines from
 * two quest flags and fades out. Step 2 marks this chest as checked and starts EventQuest00304,
 * which tests whether every clue has been found.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class EventQuest00301 extends EventAbstract {
	
	public EventQuest00301() {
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
			// A first visit shows two lines, then a third line that depends on whether the other
			// chest's flag is already set. A repeat visit shows a single line.
			if (QuestFlagBooleanType.QUEST003_CheckBrireVelChest.getValue() == false) {
				appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00301_dialog1A), GameHelper.getStringResource(R.string.event_s21_q00301_dialog1B));
				
				if (QuestFlagBooleanType.QUEST003_CheckEvvoTraChest.getValue() == false)
					appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00301_dialog1C));
				else appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00301_dialog1D));

			}
			else {
				appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00301_dialog1E));
			}
			
			fadeOut(true);
			break;
			
		case 2:
			// The flag is set only after the text, so step 1 still reads the old value. Setting it
			// before EventQuest00304 starts lets that event's six-flag check count this chest.
			QuestFlagBooleanType.QUEST003_CheckBrireVelChest.setValue(true);
			GameContext.instance.startEvent(1, EventQuest00304.class.getName(), "");
			break;
		}
	}
}
