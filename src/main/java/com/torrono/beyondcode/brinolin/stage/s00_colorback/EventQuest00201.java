/*
 * Runs an event that the color-back stage starts while quest 2 is active below stage 1.
 * needsTransition switches to the store stage itself and reports no transition. onEventRun fades
 * out, shows a chapter-and-title message on the ChoiceDialog that getMapLayer supplies for that
 * quest state, and ends with finishEvent on step 3.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.dispatch2.ActorGroupCallback;
import app.dispatch2.TaggedCallback;

import app.dialog2.ChoiceDialog;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

public class EventQuest00201 extends EventAbstract{
	public EventQuest00201(){
		super(SceneType.STAGE);
	}
	
	@Override
	final public String getClassName(){return getClass().getName();}
	@Override
	final public boolean runEvent(){return false;}
	@Override
	final public void onStart(String jsonParams){}
	
	@Override
	final public boolean needsTransition(){
		// The stage change happens as a side effect of this query, so calling it twice changes
		// stage twice.
		GameContext.instance.changeStage(StageType.STORE, 0, false, false);
		return false;
	}
	
	@Override
	final public void onEventRun(int stepCount, String jsonParams) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		
		switch(stepCount){
			case 1:
				gameContext.stageHud.fadeOut(0.5f, Color.b, new TaggedCallback(12, this, walkingStage));
				break;
			// Unlike the quest-0 event, this event casts mapLayer only in this step, so steps 1
			// and 3 work with any layer.
			case 2:
				((ChoiceDialog)gameContext.stageAssets.mapLayer).showMessage(
						R.string.event_s00_q00201_chapter,
						R.string.event_s00_q00201_title,
						new ActorGroupCallback(this, 11));
				break;
			case 3:
				finishEvent();
				break;
		}
	}
}
