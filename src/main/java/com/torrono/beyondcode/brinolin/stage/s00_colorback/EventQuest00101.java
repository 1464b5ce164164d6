/*
 * Runs the opening sequence of an event that the color-back stage starts while quest 0 is active.
 * needsTransition switches to the town stage itself. onEventRun then steps through a fade-out, a
 * centred disclaimer with a scale-and-delay sequence, a chapter-and-title message, and
 * finishEvent. Each step hands a callback object to the fade, modifier or dialog. Every step casts
 * the stage's mapLayer to ChoiceDialog, which getMapLayer returns while quest 0 is active.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.bridge.MultiRoleAdapter;

import app.dispatch2.TaggedCallback;

import app.dialog2.ChoiceDialog;

import app.event.util.EasingFunction;

import app.battle.effect.EventActionDispatcher;

import game.GameContext;
import app.stage.WalkingStage;

import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

import org.andengine.util.color.Color;

import app.shore.TaskDispatcher;

import app.text.GameHelper;

public class EventQuest00101 extends EventAbstract{
	public EventQuest00101(){
		super(SceneType.STAGE);
	}
	
	@Override
	final public String getClassName(){return getClass().getName();}
	@Override
	final public boolean runEvent(){return false;}
	@Override
	final public void onStart(String jsonParams){}
	
	//switches straight to the town stage, so no transition is reported
	@Override
	final public boolean needsTransition(){
		GameContext.instance.changeStage(StageType.TOWN, 1, false, false);
		return false;
	}
	
	@Override
	final public void onEventRun(int stepCount, String jsonParams) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		// This cast runs before the switch, so every step, even 1 and 4, throws ClassCastException
		// if mapLayer is not a ChoiceDialog.
		ChoiceDialog choiceDialog = (ChoiceDialog)gameContext.stageAssets.mapLayer;
		
		switch(stepCount){
			case 1:
				gameContext.stageHud.fadeOut(0.5f, Color.b, new TaggedCallback(11, this, walkingStage));
				break;
			case 2:
				// The same adapter finishes step 2 by either of two routes: the direct call below,
				// or the dispatcher at the end of the modifier sequence.
				MultiRoleAdapter eventComplete = new MultiRoleAdapter(this, 26);
				//without a title label the disclaimer is skipped
				if(choiceDialog.titleText == null){
					eventComplete.onComplete();
					return;
				}
				
				choiceDialog.titleText.visible = false;
				choiceDialog.messageText.setText(GameHelper.getStringResource(R.string.event_s00_q00101_disclaimer));
				// This subtracts half the text's size to centre it on (400, 240). A text 300 wide
				// and 40 high starts at (250, 220).
				choiceDialog.messageText.setPosition(400f - (choiceDialog.messageText.getWidth() * 0.5f),
						240f - (choiceDialog.messageText.getHeight() * 0.5f));

				// The modifiers run in turn: a ScaleEffect with 0, a DelayModifier of 8, then a
				// ScaleEffect with 1. After that the EventActionDispatcher is handed the dialog
				// and the adapter.
				choiceDialog.messageText.registerEntityModifier(new SequenceModifier(null, new EventActionDispatcher(26, choiceDialog, eventComplete),
						new Modifier[]{new ScaleEffect(1.5f,  EasingFunction.sineIn(), 0), new DelayModifier(8), new ScaleEffect(1.5f,  EasingFunction.sineIn(), 1)}));
				break;
			case 3:
				choiceDialog.showMessage(R.string.event_s00_q00101_chapter, R.string.event_s00_q00101_title, new TaskDispatcher(this, 4));
				break;
			case 4:
				// The last step only ends the event; step 4 is the step number that step 3's
				// dispatcher was built with.
				finishEvent();
				break;
		}
	}
}
