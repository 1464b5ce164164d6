/*
 * Runs a short scripted scene on the walking stage, with each step chosen by the counter passed to
 * onEventRun. The stage recoils downward, then the fighter master says one of four lines at
 * random. The player character replies only when quest 85 sits at stage 5, and then the event
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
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
		return true;
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}
	
	@Override
	public final void onEventRun(final int counter, final String selectedOption) {
		WalkingStage brireVelActor = GameContext.instance.walkingStage;
		switch(counter) {
			case 1:
				brireVelActor.recoil(Direction.DOWN, 20f, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				this.showRandomText(ActorType.FIGHTER_MASTER,
						R.string.event_s20_q00304_dialog2A,
						R.string.event_s20_q00304_dialog2B,
						R.string.event_s20_q00304_dialog2C,
						R.string.event_s20_q00304_dialog2D);
				// The flag is false exactly when quest 85 is at stage 5, which is the case where
				// step 3 still has a reply to show.
				this.fadeOut(EventParameter.instance.questStatusList.get(85).getQuestStage() == 5 ? false : true);
				break;
			case 3:
				if (EventParameter.instance.questStatusList.get(85).getQuestStage() == 5) {
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q00304_dialog2E);
					this.fadeOut(true);
				} else {
					// With no reply to show, the event advances without adding text.
					this.advanceEvent(null);
				}
				break;
			case 4:
				this.finishEvent();
				break;
		}
	}
	
	@Override
	public final void onStart(final String sceneData) {
		
	}
	
}
