/*
 * Plays a brief fighter-master exchange on the walking stage, stepped by the counter given to
 * onEventRun. Step 1 picks one of two lines at random. Step 2 adds a player reply only when quest
 * 85 is at stage 5. Step 3 walks the stage 20 units, and step 4 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
public class EventQuest00305 extends EventAbstract {
	
	public EventQuest00305() {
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
				// Values below 2 pick dialog1A, so a roll of 0 or 1 gives 1A and a roll of 2 or
				// more gives 1B.
				final int randomNumber = CommonUtils.randomInt(0, 3);
				if (randomNumber < 2) {
					this.appendText(ActorType.FIGHTER_MASTER, R.string.event_s20_q00305_dialog1A);
				} else {
					this.appendText(ActorType.FIGHTER_MASTER, R.string.event_s20_q00305_dialog1B);
				}
				// Passes false exactly when quest 85 is at stage 5, which matches the branch in
				// step 2 that adds one more line.
				this.fadeOut(EventParameter.instance.questStatusList.get(85).getQuestStage() == 5 ? false : true);
				break;
			case 2:
				if (EventParameter.instance.questStatusList.get(85).getQuestStage() == 5) {
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q00305_dialog2);
					this.fadeOut(true);
				} else {
					this.advanceEvent(null);
				}
				break;
			case 3:
				brireVelActor.walkDistance(20f, new SceneActionHandler(this, 28));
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
