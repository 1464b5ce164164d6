/*
 * Scripts the beach quest scene with the merchant pair and two fishmen as one counter-driven
 * switch. Steps 1 to 11 walk the player in, run the dialog and bring the fishmen in from the right
 * edge. Step 12 backs up the current state and starts a battle against two FISHMAN_1. Steps 13 and
 * 14 split on idMatch: "win" goes on through steps 15 to 20, and any other value jumps to the
 * defeat steps 21 to 24.
 */
package com.torrono.beyondcode.brinolin.stage.s42_beach;

import app.battle.effect.EffectHelper;
import app.beach.GalroRelScene;
import app.event.util.EasingFunction;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import billing.MultiCallback;

import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import telrinia.TavernPairAction;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract {

	///////////////////////////////////////////////////////////////////////////
	// Instantiation
	///////////////////////////////////////////////////////////////////////////
	public boolean questComplete = false;
	public EventQuest00401(){
		super(SceneType.STAGE);
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// Base implementation
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final String getClassName(){
		return this.getClass().getName();
	}
	@Override
	public final boolean runEvent(){
		return false;
	}
	@Override
	public final void onStart(String idMatch){
	}
	@Override
	public final boolean needsTransition(){
		// questComplete stays false until step 20, so after a defeat or an unfinished scene this
		// returns false and leaves the quest status alone. After a win it pushes the current hit
		// and stamina points to the skill button, sets entry 3 of the quest list to status 9, and
		// returns true.
		if (this.questComplete){
			GameContext.instance.stageHud.skillUpButton.updatePoints(GeneralParameter.current.getHitPointLeft(), GeneralParameter.current.getStaminaPointLeft(), false);
			EventParameter.instance.questStatusList.get(3).setStatus(9);
			return true;
		}
		return false;
	}

	///////////////////////////////////////////////////////////////////////////
	// Execution
	///////////////////////////////////////////////////////////////////////////
	@Override
	public final void onEventRun(int counter, String idMatch){
		GameContext gctx = GameContext.instance;
		// All four actors come from the current map layer cast to GalroRelScene, so this event
		// only works while that scene is loaded; any other map layer fails the cast.
		GalroRelScene scene = (GalroRelScene) gctx.stageAssets.mapLayer;
		ActorAbstract eatFishA = scene.fishmanActorA,
                      eatFishB = scene.fishmanActorB,
			          manGuy = scene.merchantGirlActor,
			          manager = scene.merchantManActor;
		WalkingStage walker = gctx.walkingStage;
		
		switch (counter){
		case 1:
			// player walks up to the merchant man
			manager.setPosition(376, 104);
			// The path is built around the merchant man but run by the walker. Its two points
			// reach the spot below him from 300 pixels to its left, so the player enters moving
			// right.
			MovePath path = EffectHelper.setDirectionAndCreate(2, Direction.RIGHT, manager);
			path.addPoint(manager.getBubbleXFromSelf(Direction.DOWN) - 300, manager.getBubbleYFromSelf(Direction.DOWN));
			path.addPoint(manager.getBubbleXFromSelf(Direction.DOWN), manager.getBubbleYFromSelf(Direction.DOWN));
			walker.startPath(path, new SceneActionHandler(this, 28));
			// The merchant girl walks 100 pixels right at y 104, from x 216 to 316, alongside the
			// player. Only the player's path gets a handler tied to this event.
			MovePath material = new MovePath(2);
			material.addPoint(216, 104);
			material.addPoint(316, 104);
			manGuy.followPath(material, null);
			GameContext.instance.stageHud.setDelay(0.5f);
			break;
		case 2:
			// merchant girl speaks
			manGuy.actionBubble.hide();
			manGuy.standWaiting(Direction.RIGHT);
			manager.standFacing(Direction.LEFT);
			walker.setFacing(Direction.LEFT, true);
			this.appendText(ActorType.MERCHANT_GIRL, R.string.event_s42_q00401_dialog2);
			this.fadeOut(false);
			break;
		case 3:
			// merchant man speaks
			manGuy.actionBubble.setVisible(false);
			manGuy.standFacing(Direction.RIGHT);
			manager.standWaiting(Direction.LEFT);
			walker.setFacing(Direction.UP, true);
			this.appendText(ActorType.MERCHANT_MAN, R.string.event_s42_q00401_dialog3);
			this.fadeOut(false);
			break;
		case 4:
			// merchant man turns to the player
			manager.standWaiting(Direction.RIGHT);
			walker.setFacing(Direction.RIGHT, true);
			this.appendText(ActorType.MERCHANT_MAN, R.string.event_s42_q00401_dialog4);
			this.fadeOut(true);
			break;
		case 5:
			// fishmen walk in from the right edge
			eatFishA.setPosition(DungeonScene.instance.getExitX(eatFishA, Direction.RIGHT), manager.y - 30);
			eatFishB.setPosition(DungeonScene.instance.getExitX(eatFishB, Direction.RIGHT), manager.y + 60);
			path = new MovePath(2);
			path.addPoint(eatFishA.x, eatFishA.y);
			path.addPoint(manager.x + 160, eatFishA.y);
			eatFishA.followPath(path, null);
			// B gets three points: it overshoots to 170 pixels right of the merchant man before
			// settling at 160, the same x where A stops.
			path = new MovePath(3);
			path.addPoint(eatFishB.x, eatFishB.y);
			path.addPoint(manager.x + 170, eatFishB.y);
			path.addPoint(manager.x + 160, eatFishB.y);
			// Only B's path carries a callback, so only B's arrival is reported back to this
			// event; A's walk is not waited on.
			eatFishB.followPath(path, new MultiCallback(17, this, manager));
			manager.standFacing(Direction.RIGHT);
			break;
		case 6:
			gctx.stageHud.hide();
			((GalroRelScene)GameContext.instance.stageAssets.mapLayer).liftMusic.stop();
			manGuy.actionBubble.startAnimation(Integer.MAX_VALUE, null);
			manager.standWaiting(Direction.RIGHT);
			manager.actionBubble.startAnimation(Integer.MAX_VALUE, null);
			this.appendText(ActorType.MERCHANT_MAN, R.string.event_s42_q00401_dialog6A, R.string.event_s42_q00401_dialog6B);
			this.fadeOut(true);
			break;
		case 7:
			// player walks past the merchant man
			path = EffectHelper.setDirectionAndCreate(3, Direction.RIGHT, manager);
			path.addPoint(walker.x, walker.y);
			path.addPoint(manager.getBubbleXFromSelf(Direction.RIGHT) + 30, walker.y);
			path.addPoint(manager.getBubbleXFromSelf(Direction.RIGHT) + 30, manager.getBubbleYFromSelf(Direction.RIGHT));
			walker.travelPath(path, new SceneActionHandler(this, 28));
			break;
		case 8:
			// player speaks
			walker.setFacing(Direction.RIGHT, true);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q00401_dialog8);
			this.fadeOut(true);
			break;
		case 9:
			// fishman speaks
			this.appendText(R.string.name_fishman, R.string.event_s42_q00401_dialog9);
			this.fadeOut(true);
			break;
		case 10:
			// fishmen advance
			eatFishA.advanceToward(Direction.LEFT, 20, null);
			eatFishB.advanceToward(Direction.LEFT, 20, new CallbackDispatcher(5, this, null));
			break;
		case 11:
			// encounter
			scene.liftMusic.play();
			CommonAssets.getEffect(CommonEffectType.ENCOUNTER_01).play();
			gctx.stageHud.runWhenDone(new CallbackDispatcher(5, this, null), false);
			break;
		case 12:
			// battle
			GeneralParameter.current.backupState();
			EnemyType[] fenemy = new EnemyType[2];
			// Both slots of the two-element array hold the same enemy type, so the battle is
			// against two FISHMAN_1.
			fenemy[0] = fenemy[1] = EnemyType.FISHMAN_1;
			gctx.startBattle(fenemy, DungeonType.BEACH, 1, false);
			break;
		case 13:
			// victory or defeat
			scene.liftMusic.stop();
			// Only the exact string "win" counts as victory; every other idMatch takes the defeat
			// branch here and in step 14.
			if (idMatch.equals("win")){
				manager.actionBubble.setVisible(false);
			} else {	
				walker.playGreeting();
			}
			break;
		case 14:
			// On a defeat the event jumps over the whole victory block to step 21, so steps 15 to
			// 20 never run after a loss.
			if (idMatch.equals("win")){
				// victory
				this.advanceEvent(null);
			} else {
				// defeat
				setCounterAndRun(21, null);
			}
			break;
		case 15:
			// fishmen leave
			gctx.stageHud.hide();
			GeneralParameter.current.onDungeonExit(false);
			path = new MovePath(2);
			path.addPoint(eatFishA.x, eatFishA.y);
			path.addPoint(eatFishA.x, eatFishA.y + 240);
			eatFishA.followPath(path, null);
			eatFishA.actionBubble.startAnimation(Integer.MAX_VALUE, null);
			path = new MovePath(2);
			path.addPoint(eatFishB.x, eatFishB.y);
			path.addPoint(eatFishB.x, eatFishB.y + 240);
			// The pair action is given both fishmen but is attached only to B's path, which, like
			// A's, runs straight down 240 pixels.
			eatFishB.followPath(path, new TavernPairAction(eatFishA, eatFishB, 1));
			eatFishB.actionBubble.startAnimation(Integer.MAX_VALUE, null);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q00401_dialog15);
			this.fadeOut(false);
			break;
		case 16:
			// merchant girl speaks
			manGuy.standWaiting(Direction.RIGHT);
			manager.standFacing(Direction.LEFT);
			walker.setFacing(Direction.LEFT, true);
			this.appendText(ActorType.MERCHANT_GIRL, R.string.event_s42_q00401_dialog16);
			this.fadeOut(false);
			break;
		case 17:
			// merchant man speaks
			manGuy.standFacing(Direction.RIGHT);
			manager.standWaiting(Direction.LEFT);
			this.appendText(ActorType.MERCHANT_MAN, R.string.event_s42_q00401_dialog17);
			this.fadeOut(false);
			break;
		case 18:
			// player speaks
			manGuy.actionBubble.setVisible(false);
			manager.standFacing(Direction.RIGHT);
			walker.playActionAnimation(Direction.LEFT);
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q00401_dialog18);
			this.fadeOut(true);
			break;
		case 19:
			// walker moves forward
			walker.lunge(Direction.RIGHT, 20, new CallbackDispatcher(5, this, null));
			break;
		// This is the only place questComplete becomes true, and it is set before finishEvent so
		// needsTransition sees it. The merchant man and girl then get EventQuest00403 and
		// EventQuest00404, attached by class name.
		case 20:
			// quest completion flag is set
			this.questComplete = true;
			manGuy.actionBubble.startAnimation(Integer.MAX_VALUE, null);
			manGuy.startEvent(EventQuest00404.class.getName(), null);
			manager.startEvent(EventQuest00403.class.getName(), null);
			// The grid tile is refreshed after the pixel moves of steps 7 and 19.
			walker.updateTilePosition();
			finishEvent();
			break;
		case 21:
			// player defeated
			gctx.stageHud.hide();
			CommonAssets.getEffect(CommonEffectType.ZERO_HITPOINT).play();
			this.appendText(ActorType.CHAR_SELF, R.string.event_s42_q00401_dialog21);
			this.fadeOut(true);
			break;
		case 22:
			// collapse
			walker.playFlashSequence(0, new CallbackDispatcher(5, this, null));
			break;
		case 23:
			// fadeout
			gctx.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 24:
			// The delayed call is scheduled before finishEvent, so it runs half a second after
			// this event has already ended.
			this.runAfterDelay(0.5f, new EasingFunction(5));
			finishEvent();
			break;
		}
	}
}
