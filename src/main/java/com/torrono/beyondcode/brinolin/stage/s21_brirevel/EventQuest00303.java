/*
 * Handles inspecting a footprint during the investigation. The player is turned to face down, and
 * the lines are chosen from two footprint flags. After the fade, this footprint's flag is set and
 * EventQuest00304 is started to test the full set of clues.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.text.GameHelper;

public class EventQuest00303 extends EventAbstract {
	
	public EventQuest00303() {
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
			GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
			
			// There are three outcomes: a first visit with the other footprint unchecked, a first
			// visit with it checked, or a repeat visit, which gets one line.
			if (QuestFlagBooleanType.QUEST003_CheckBrireVelFootPrint.getValue() == false) {
				if (QuestFlagBooleanType.QUEST003_CheckEvvoTraFootPrint.getValue() == false) {
					appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00303_dialog1A), GameHelper.getStringResource(R.string.event_s21_q00303_dialog1B));
				}
				else appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00303_dialog1C), GameHelper.getStringResource(R.string.event_s21_q00303_dialog1D));
			}
			else {
				appendText(ActorType.CHAR_SELF, GameHelper.getStringResource(R.string.event_s21_q00303_dialog1E));
			}
			
			fadeOut(true);
			break;
			
		case 2:
			// As in the chest and wardrobe events, the flag must be true before EventQuest00304
			// runs its check.
			QuestFlagBooleanType.QUEST003_CheckBrireVelFootPrint.setValue(true);
			GameContext.instance.startEvent(1, EventQuest00304.class.getName(), "");
			break;
		}
	}
}
