/*
 * Extends the lantern-arrival script with the first quest 88 scene. Steps 1 to 3 fall through to
 * Event2601B for placement, portal and walk-in. From step 4 the cowboy reacts and talks, and the
 * walker is led aside. A path then runs 200 px from the walker and back, around lines spoken under
 * an unknown-actor name and by the cyclops zombie. The cowboy and map layer are fetched from the
 * GraveMausoleumStage on every step, and the scene ends with finishEvent in step 15 rather than
 * the parent's jump to Event002.
 */
package com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;
import app.stage.DungeonScene;

import motion.MovePath;

import app.callback2.GraveMausoleumStage;

public class EventQuest08801 extends Event2601B {
	@Override public final String getClassName(){ return this.getClass().getName(); }
	/**
	 * Besides requesting a transition, every call sets quest 88's progress to 4 and triggers the
	 * cyclops on the map layer, so these side effects happen whenever the engine asks this
	 * question.
	 */
	@Override public final boolean needsTransition(){ 
		EventParameter.instance.questStatusList.get(88).setProgress(4);
		((GraveMausoleumStage)GameContext.instance.stageAssets.mapLayer).triggerCyclops();
		return true; }
	@Override public final void onStart(String parameter){}
	
	// Overrides
	@Override
	public final void onEventRun(int counter, String parameter) {
		GraveMausoleumAssets asset = (GraveMausoleumAssets) GameContext.instance.stageAssets;
		GraveMausoleumStage stage = (GraveMausoleumStage) asset.mapLayer;
		ActorAbstract cowboy = stage.cowboy;
		WalkingStage walker = GameContext.instance.walkingStage;
		
		switch (counter) {
		// Replaces the parent's step 4: the lantern still animates, but instead of the stage name
		// the cowboy turns right and shows an action bubble.
		case 4:	
			GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
			asset.lantern.playAnimation(null);
			// Cowboy action bubble
			cowboy.standFacing(Direction.RIGHT);
			cowboy.actionBubble.show(new CallbackDispatcher(5, this, null));
			break;
		case 5:
			cowboy.standWaiting(Direction.RIGHT);
			GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
			this.appendText(ActorType.COWBOY, R.string.event_s26_q08801_dialog5);
			this.fadeOut(true);
			break;
		case 6:
			// The path is built by EffectHelper from the cowboy facing right. The walker's own
			// points are then appended, and the walker runs it.
			MovePath path = EffectHelper.setDirectionAndCreate(3, Direction.RIGHT, cowboy);
			path.addPoint(walker.x, walker.y);
			// 32f*5 is 160 px, five 32 px units, so the walker goes from its spot to x − 160 and
			// then to y − 32.
			path.addPoint(walker.x-32f*5, walker.y);
			path.addPoint(walker.x-32f*5, walker.y-32f);
			
			walker.startPath(path, new SceneActionHandler(this, 28));
			break;
		case 7:
			cowboy.standWaiting(Direction.RIGHT);
			GameContext.instance.walkingStage.setFacing(Direction.LEFT, true);
			this.appendText(ActorType.COWBOY, R.string.event_s26_q08801_dialog7);
			this.fadeOut(false);
			break;
		case 8:
			cowboy.standWaiting(Direction.UP);
			this.appendText(ActorType.COWBOY, R.string.event_s26_q08801_dialog8);
			this.fadeOut(true);
			break;
		case 9:
			cowboy.standFacing(Direction.UP);
			walker.setFacing(Direction.UP, true);
			
			// Before the path runs, the walker is set on the context and the current room is set
			// to the camera focus; step 13 sets the room back to the walker.
			GameContext.instance.setWalker(walker);
			DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
			
			MovePath walkPath = new MovePath(2);
			walkPath.addPoint(walker.x, walker.y);
			walkPath.addPoint(walker.x, walker.y-200);
			
			// The path runs from the walker's position to 200 px lower in Y, and the
			// CallbackDispatcher continues the script when it ends.
			GameContext.instance.runPath(walkPath, new CallbackDispatcher(5, this, null));
			break;
		case 10:
			// Clears the stage's action bubble overlay before the two lines under the
			// unknown-actor name.
			stage.actionBubble.clearOverlay(null);
			this.appendNamedText(
					R.string.event_actor_unknown,
					R.string.event_s26_q08801_dialog10A,
					R.string.event_s26_q08801_dialog10B);
			this.fadeOut(false);
			break;
		case 11:
			this.appendNamedText(
					R.string.enemy_CYCLOPS_ZOMBIE_name,
					R.string.event_s26_q08801_dialog11A,
					R.string.event_s26_q08801_dialog11B);
			this.fadeOut(true);
			break;
		case 12:
			// Hides the stage bubble and runs the reverse of step 9's path, from 200 px off back
			// to the walker's position.
			stage.actionBubble.setVisible(false);
			
			MovePath carefullyPath = new MovePath(2);
			
			carefullyPath.addPoint(walker.x, walker.y-200);
			carefullyPath.addPoint(walker.x, walker.y);
			
			GameContext.instance.runPath(carefullyPath, new CallbackDispatcher(5, this, null));
			break;
		case 13:
			// Room tracking returns to the walker now that the return path has run.
			DungeonScene.instance.setCurrentRoom(walker);
			walker.playActionAnimation(Direction.LEFT);
			cowboy.standFacing(Direction.RIGHT);
			
			appendText(ActorType.CHAR_SELF, R.string.event_s26_q08801_dialog13);
			this.fadeOut(false);
			break;
		case 14:
			walker.setFacing(Direction.LEFT, true);
			cowboy.standWaiting(Direction.RIGHT);
				
			this.appendText(ActorType.COWBOY, 
					R.string.event_s26_q08801_dialog14A,
					R.string.event_s26_q08801_dialog14B);
			this.fadeOut(true);
			
			break;
		case 15:
			cowboy.standFacing(Direction.UP);
			this.finishEvent();
			break;
		// Steps 1 to 3, and any counter not listed, run Event2601B's arrival code. The parent's
		// step 5, which would start Event002, is overridden above.
		default:
			super.onEventRun(counter, parameter);
			break;
		}
	}
}
