/*
 * Plays a short exchange with the cowboy. He shows an action bubble, the two turn to face each
 * other, he says one of three lines, the walker is moved 20 px along Y, and the event ends. The
 * cowboy and walker are looked up from the GraveMausoleumStage map layer on each step, and step 3
 * waits for the walk through a SceneActionHandler.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import app.callback2.GraveMausoleumStage;

public class EventQuest08802 extends EventAbstract {
	public EventQuest08802() { super(SceneType.STAGE); }
	@Override public final String getClassName() { return this.getClass().getName(); }
	@Override public final boolean runEvent() { return true; }
	@Override public final void onStart(String parameter){}
	@Override public final boolean needsTransition() { return true; }
	
	@Override
	public final void onEventRun(int counter, String parameter) {
		GameContext context = GameContext.instance;
		GraveMausoleumStage stage = (GraveMausoleumStage)context.stageAssets.mapLayer;
		
		ActorAbstract cowboy = stage.cowboy;
		WalkingStage walker = context.walkingStage;
		
		switch (counter) {
		case 1:
			cowboy.actionBubble.show(new CallbackDispatcher(5, this, null));
			break;
		case 2:
			// Turns the two toward each other by comparing x. With the walker at x = 100 and the
			// cowboy at x = 150, the cowboy looks left and the walker right. Equal x takes the
			// else branch, so the cowboy looks right.
			if(walker.x < cowboy.x) {
				cowboy.standWaiting(Direction.LEFT);
				walker.setFacing(Direction.RIGHT, true);
			} else {
				cowboy.standWaiting(Direction.RIGHT);
				walker.setFacing(Direction.LEFT, true);
			}
			
			// Three alternative cowboy lines are passed to showRandomText.
			this.showRandomText(
					ActorType.COWBOY, 
					R.string.event_s26_q08802_dialog2A,
					R.string.event_s26_q08802_dialog2B,
					R.string.event_s26_q08802_dialog2C);
			this.fadeOut(true);
			break;
		case 3:
			// The path is built from the cowboy facing up. The walker's position and a point 20 px
			// further in Y are appended, and the walker runs it.
			MovePath walkPath = EffectHelper.setDirectionAndCreate(2, Direction.UP, cowboy);
			walkPath.addPoint(walker.x, walker.y);
			walkPath.addPoint(walker.x, walker.y+20);
		
			walker.startPath(walkPath, new SceneActionHandler(this, 28));
			break;
		case 4:
			this.finishEvent();
			break;
		}
	}
}
