/*
 * Closes the investigation once every clue is found. Step 1 checks six quest flags and the stage
 * of quest entry 85, then either runs a short scene or jumps straight to finishing. The scene
 * fades in, shows a status icon over the player, waits, fades out, plays three lines and then
 * advances quest 85 to stage 5. The event does not start by default; the chest, wardrobe and
 * footprint events start it.
 */
package com.torrono.beyondcode.brinolin.stage.s21_brirevel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import org.andengine.util.color.Color;

public class EventQuest00304 extends EventAbstract {
	
	public EventQuest00304() {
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
	public final void onStart(final String PARAMETER) {
	}

	@Override
	public final void onEventRun(final int COUNTER, final String PARAMETER) {
		
		GameContext context = GameContext.instance;
		GridWalker walker = context.walkingStage;
		
		switch(COUNTER) {
		
			case 1:
				// Any unchecked clue sends the event to step 7, which only finishes. An inspection
				// that leaves clues open therefore ends without a scene.
				if (QuestFlagBooleanType.QUEST003_CheckBrireVelChest.getValue() == false ||
						QuestFlagBooleanType.QUEST003_CheckBrireVelWardrobe.getValue() == false ||
						QuestFlagBooleanType.QUEST003_CheckBrireVelFootPrint.getValue() == false ||
						QuestFlagBooleanType.QUEST003_CheckEvvoTraChest.getValue() == false ||
						QuestFlagBooleanType.QUEST003_CheckEvvoTraWardrobe.getValue() == false ||
						QuestFlagBooleanType.QUEST003_CheckEvvoTraFootPrint.getValue() == false) {
					setCounterAndRun(7, null);
					break;
				}
				/* Else, execute the event. */
				else {
					// For example, with all six flags set and quest 85 at stage 4, steps 2 to 6
					// run. Step 6 then moves the quest to stage 5, so any later inspection fails
					// this test and goes to step 7.
					if (EventParameter.instance.questStatusList.get(85).getQuestStage() != 4) {
						setCounterAndRun(7, null);
						break;
					}
					else {
						advanceEvent(null);
						break; 
					}
				}
					
			/* Fade in. */
			case 2:
				// Steps 2, 3 and 4 never call advanceEvent themselves. Each waits on the
				// CallbackDispatcher given this event, which fires after the fade or delay.
				context.stageHud.fadeInWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;
				
			case 3:
				walker.setFacing(Direction.DOWN, true);
				walker.statusIcon.showIcon(Integer.MAX_VALUE, null);
				runAfterDelay(1.25f, new CallbackDispatcher(5, this, null));
				break;
				
			/* Fade out again. */
			case 4:
				context.stageHud.fadeOutWithCallback(1.15f, Color.b, new CallbackDispatcher(5, this, null));
				break;
			
			case 5:
				appendText(ActorType.CHAR_SELF, R.string.event_s21_q00304_dialog5A, R.string.event_s21_q00304_dialog5B, R.string.event_s21_q00304_dialog5C);
				fadeOut(true);
				break;
				
			case 6:
				// This hides the status icon that step 3 showed before the quest stage changes.
				walker.statusIcon.setVisible(false);
				EventParameter.instance.questStatusList.get(85).advanceStage(5);
				finishEvent();
				break;
				
			case 7:
				finishEvent();
				break;
		}
	}
}
