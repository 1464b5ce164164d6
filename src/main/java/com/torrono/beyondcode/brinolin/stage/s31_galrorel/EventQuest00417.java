/*
 * Plays a scripted scene among the player, a knight, the Rune Smith and the desert idol. Each call
 * to onEventRun runs one step, chosen by the progress number. Most steps pose the actors, queue
 * dialog with appendText and then call fadeOut. Movement steps instead start paths or animations
 * and hand out callback objects built with this event. Because each step is a separate call,
 * anything one step leaves for a later one lives in the fields, such as the Rune Smith's position
 * saved in step 9. needsTransition also updates shared game state before it reports that a
 * transition is needed.
 */
package com.torrono.beyondcode.brinolin.stage.s31_galrorel;

import app.battle.effect.EffectHelper;

import app.zalnoBex.ActorStepCallback;

import app.dialog.QuestHelper;

import fishing.ActionCallback;

import game.GameContext;
import app.stage.WalkingStage;

import galrorel.GalroRelQuestStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

import retrofit2.j_2;

import particles.ParticleEmitter;

import java.util.concurrent.atomic.AtomicInteger;

import org.andengine.util.color.Color;

public class EventQuest00417 extends EventAbstract
{
	public EventQuest00417()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() 
	{
		// Each call stocks the bakery merchant with 2 and sets the quest status entry at index 3
		// to 12, so repeated calls repeat both updates.
		EventParameter.stockBakeryMerchant(2);
		EventParameter.instance.questStatusList.get(3).setStatus(12);
		return true;
	}

	@Override
	public final void onStart(String option) {}

	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	public AtomicInteger counter;
	/**
	 * Set only in step 9, and only when the Rune Smith was invisible there; it stays false if he
	 * was already shown.
	 */
	public boolean hiddenActorShown = false;
	/**
	 * Integer.MIN_VALUE marks a position not yet saved; step 9 overwrites both with where the Rune
	 * Smith stood before he is moved.
	 */
	public float savedX = Integer.MIN_VALUE, savedY = Integer.MIN_VALUE;
	
	//-----------------------------------------------------------------------------------------------
	//-----------------------------------------------------------------------------------------------
	@Override
	public final void onEventRun(int progress, String option) 
	{
		//Get references.
		GalroRelStageAssets areaAssets = (GalroRelStageAssets) GameContext.instance.stageAssets;
		// The casts need the stage assets to be GalroRelStageAssets and the map layer to be a
		// GalroRelQuestStage; a mismatch throws ClassCastException on every call, whatever the
		// progress.
		GalroRelQuestStage questStage = (GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer;
		ActorAbstract desertIdol = questStage.desertIdol;
		ActorAbstract knight = questStage.knight01;
		ActorAbstract runeSmith = questStage.runeSmith;
		WalkingStage stage = GameContext.instance.walkingStage;
		
		// Each case is one step; progress values with no case, such as 27 or anything above 28, do
		// nothing.
		switch(progress)
		{
			case 1: 
				knight.triggerAction(Direction.UP, Direction.LEFT, 
					new CallbackDispatcher(5, this, null));
				break;
				
			case 2:
				appendText(R.string.event_s31_q00417_actor, 
					QuestHelper.getDialogText(knight, R.string.event_s31_q00417_dialog2));
				fadeOut(false);
				break;
				
			case 3:
				knight.standFacing(knight.getTalkFacing());
				// Steps 3 to 6 alternate. When the player speaks, the knight holds standFacing and
				// the player plays the action animation. When the knight speaks, he switches to
				// standWaiting and the player returns to a plain facing.
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s31_q00417_dialog3);
				fadeOut(false);
				break;
				
			case 4:
				knight.standWaiting(knight.getTalkFacing());
				stage.setFacing(stage.facing, true);
				appendText(R.string.event_s31_q00417_actor,
					R.string.event_s31_q00417_dialog4A, R.string.event_s31_q00417_dialog4B, 
					R.string.event_s31_q00417_dialog4C, R.string.event_s31_q00417_dialog4D, 
					R.string.event_s31_q00417_dialog4E);
				fadeOut(false);
				break;
				
			case 5:
				knight.standFacing(knight.getTalkFacing());
				// The status icon is cleared here and hidden in step 6, before the player walks.
				stage.statusIcon.clear();
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s31_q00417_dialog5);
				fadeOut(false);
				break;
				
			case 6:
				knight.standWaiting(knight.getTalkFacing());
				stage.statusIcon.setVisible(false);
				stage.setFacing(stage.facing, true);
				appendText(R.string.event_s31_q00417_actor, R.string.event_s31_q00417_dialog6);
				fadeOut(true);
				break;
				
			case 7:
				// After the helper's setup, the path gets the player's current spot and a point at
				// the same x, at the height of the idol's right-side bubble, so the walk is purely
				// vertical.
				MovePath path = EffectHelper.setDirectionAndCreate(2, Direction.LEFT, knight);
				path.addPoint(stage.x, stage.y);
				path.addPoint(stage.x, desertIdol.getBubbleYFromSelf(Direction.RIGHT));
				stage.startPath(path, new SceneActionHandler(this, 28));
				break;
				
			case 8:
				areaAssets.shimmerEffect.setEnabled(false);
				areaAssets.runTransition(new CallbackDispatcher(5, this, null));
				// Plays the shared PORTAL_OPEN effect while the area transition runs; the player
				// then turns left and plays the status icon once.
				CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_OPEN).play();
				stage.setFacing(Direction.LEFT, true);
				stage.statusIcon.playOnce(null);
				break;
				
			case 9:
				desertIdol.setVisible(true);
				desertIdol.actionBubble.animate(Integer.MAX_VALUE, null);
				
				// Five points for five addPoint calls. With the idol at (100, 200), the knight's
				// left bubble x at 400 and the knight's y at 260, the idol goes down to (100,
				// 230), across to (350, 230), then to (350, 260), and ends at (400, 260) beside
				// the knight.
				MovePath idolPath = new MovePath(5);
				idolPath.addPoint(desertIdol.x, desertIdol.y);
				idolPath.addPoint(desertIdol.x, desertIdol.y + 30.0f);
				idolPath.addPoint(knight.getBubbleX(Direction.LEFT) - 50.0f, desertIdol.y + 30.0f);
				idolPath.addPoint(knight.getBubbleX(Direction.LEFT) - 50.0f, knight.y);
				idolPath.addPoint(knight.getBubbleX(Direction.LEFT), knight.y);
				desertIdol.followPath(idolPath, new ParticleEmitter(this, areaAssets, stage, desertIdol, 27));
				
				//Remember whether the Rune Smith had to be shown, and where he stood.
				if(!runeSmith.visible)
				{
					runeSmith.setVisible(true);
					hiddenActorShown = true;
				}
				
				// Saved after the visibility check but before setPosition, so the values hold
				// where he stood, not his new start point.
				savedX = runeSmith.x;
				savedY = runeSmith.y;
				// He starts 200 below his own down-side bubble point and the next path lifts him
				// 140, ending 60 below it: with a bubble y of 300 he starts at 500 and stops at
				// 360.
				runeSmith.setPosition(runeSmith.getBubbleX(Direction.DOWN), runeSmith.getBubbleY(Direction.DOWN) + 200);
				
				MovePath smithPath = new MovePath(2);
				smithPath.addPoint(runeSmith.x, runeSmith.y);
				smithPath.addPoint(runeSmith.x, runeSmith.y - 140.0f);
				runeSmith.followPath(smithPath, null);
				break;
				
			case 10:
				desertIdol.playWalkAnimation(Direction.DOWN, 4);
				// Here the idol speaks under the unknown-actor name; from step 13 on it speaks as
				// ActorType.DESERT_IDOL.
				appendText(R.string.event_actor_unknown, R.string.event_s31_q00417_dialog10);
				fadeOut(false);
				break;
				
			case 11:
				desertIdol.playWalkAnimation(Direction.DOWN, 4);				
				knight.standWaiting(Direction.LEFT);
				
				appendText(R.string.event_s31_q00417_actor, 
					R.string.event_s31_q00417_dialog11A, R.string.event_s31_q00417_dialog11B);
				fadeOut(true);
				
				// A new counter starting at 0 replaces any earlier one each time step 11 runs.
				counter = new AtomicInteger(0);
				
				// path was declared in case 7; all cases share one switch scope, so it can be
				// reassigned here even though case 7 did not run in this call.
				path = new MovePath(3);
				path.addPoint(stage.x, stage.y);
				// The player walks horizontally to the idol's down-side bubble x, then vertically
				// to its down-side bubble y.
				path.addPoint(desertIdol.getBubbleXFromSelf(Direction.DOWN), stage.y);
				path.addPoint(desertIdol.getBubbleXFromSelf(Direction.DOWN), desertIdol.getBubbleYFromSelf(Direction.DOWN));
				stage.startPath(path, null);
				
				MovePath runePath = new MovePath(2);
				runePath.addPoint(runeSmith.x, runeSmith.y);
				// Only the y changes, so the Rune Smith moves straight to 15 above the knight's
				// down-side bubble y. His path alone gets a callback, built with this event and
				// 11; the player's path gets null.
				runePath.addPoint(runeSmith.x, knight.getBubbleYFromSelf(Direction.DOWN) - 15.0f);
				runeSmith.followPath(runePath, new ActionCallback(this, 11));	
				break;
				
			case 12:
				// The listener is built with 26, the progress value whose case walks the idol away
				// and fades the HUD.
				desertIdol.actionBubble.playWithListener(0, new j_2(this, 26));
				break;
				
			case 13:
				// Restarts the idol's bubble with Integer.MAX_VALUE, as in step 9, after step 12
				// played it with a listener.
				desertIdol.actionBubble.animate(Integer.MAX_VALUE, null);
				desertIdol.playWalkAnimation(Direction.RIGHT, 3);
				knight.standFacing(Direction.LEFT);
				appendText(ActorType.DESERT_IDOL, R.string.event_s31_q00417_dialog13);
				fadeOut(false);
				break;
				
			case 14:
				// All three onlookers react at once: the knight and the Rune Smith play their
				// bubbles once and the player plays the status icon once.
				knight.actionBubble.playOnce(null);
				runeSmith.actionBubble.playOnce(null);
				stage.statusIcon.playOnce(null);
				appendText(ActorType.DESERT_IDOL, R.string.event_s31_q00417_dialog14);
				fadeOut(false);
				break;
				
			case 15:
				knight.standWaiting(Direction.LEFT);
				desertIdol.playWalkAnimation(Direction.RIGHT, 2);
				appendText(R.string.event_s31_q00417_actor, R.string.event_s31_q00417_dialog15);
				fadeOut(false);
				break;
				
			case 16:
				desertIdol.playWalkAnimation(Direction.RIGHT, 3);
				knight.standFacing(Direction.LEFT);
				appendText(ActorType.DESERT_IDOL, R.string.event_s31_q00417_dialog16A,
					R.string.event_s31_q00417_dialog16B, R.string.event_s31_q00417_dialog16C,
					R.string.event_s31_q00417_dialog16D);
				fadeOut(false);
				break;
				
			case 17:
				desertIdol.playWalkAnimation(Direction.RIGHT, 2);
				knight.standWaiting(Direction.LEFT);
				appendText(R.string.event_s31_q00417_actor, R.string.event_s31_q00417_dialog17);
				fadeOut(false);
				break;
				
			case 18:
				desertIdol.playWalkAnimation(Direction.DOWN, 2);
				knight.standFacing(Direction.DOWN);
				runeSmith.standFacing(Direction.LEFT);
				stage.playActionAnimation(Direction.UP);
				appendText(ActorType.CHAR_SELF, R.string.event_s31_q00417_dialog18);	
				fadeOut(false);
				break;
				
			case 19:
				desertIdol.playWalkAnimation(Direction.RIGHT, 2);
				// The knight's bubble plays its alternate once here. It is hidden in step 20, runs
				// its alternate with Integer.MAX_VALUE in step 21, and is hidden again in steps 22
				// and 23.
				knight.actionBubble.playAlternateOnce(null);
				knight.standWaiting(Direction.DOWN);
				runeSmith.standFacing(Direction.UP);
				stage.setFacing(Direction.UP, true);
				appendText(R.string.event_s31_q00417_actor,
					R.string.event_s31_q00417_dialog19A, R.string.event_s31_q00417_dialog19B);	
				fadeOut(false);
				break;
				
			case 20:
				desertIdol.playWalkAnimation(Direction.DOWN, 2);
				knight.actionBubble.setVisible(false);
				knight.standFacing(Direction.DOWN);
				runeSmith.standWaiting(Direction.UP);
				stage.setFacing(Direction.RIGHT, true);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00417_dialog20A,
					R.string.event_s31_q00417_dialog20B, R.string.event_s31_q00417_dialog20C);
				fadeOut(false);
				break;
				
			case 21:
				desertIdol.playWalkAnimation(Direction.RIGHT, 2);
				knight.actionBubble.animateAlternate(Integer.MAX_VALUE, null);
				knight.playWalkAnimation(Direction.DOWN, 0);
				runeSmith.standFacing(Direction.UP);
				stage.setFacing(Direction.UP, true);
				appendText(R.string.event_s31_q00417_actor, R.string.event_s31_q00417_dialog21);
				fadeOut(false);
				break;
				
			case 22:
				knight.actionBubble.setVisible(false);
				knight.standWaiting(Direction.DOWN);
				appendText(R.string.event_s31_q00417_actor,
					R.string.event_s31_q00417_dialog22A, R.string.event_s31_q00417_dialog22B);
				fadeOut(false);
				break;
			
			
			case 23:
				desertIdol.playWalkAnimation(Direction.DOWN, 3);
				knight.actionBubble.setVisible(false);
				knight.standFacing(Direction.LEFT);
				appendText(ActorType.DESERT_IDOL, R.string.event_s31_q00417_dialog23);
				fadeOut(false);
				break;
				
			case 24:
				desertIdol.playWalkAnimation(Direction.DOWN, 2);
				knight.standFacing(Direction.DOWN);
				runeSmith.standWaiting(Direction.UP);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00417_dialog24A, R.string.event_s31_q00417_dialog24B);
				fadeOut(false);
				break;
				
			case 25:
				runeSmith.standWaiting(Direction.LEFT);
				stage.setFacing(Direction.RIGHT, true);
				appendText(ActorType.RUNE_SMITH, R.string.event_s31_q00417_dialog25);
				fadeOut(true);
				break;
				
			case 26:
				MovePath idolWalkAway = new MovePath(3);
				idolWalkAway.addPoint(desertIdol.x, desertIdol.y);
				// With the idol at (200, 100) and its left bubble x at 150, it walks to (120, 100)
				// and then down to (120, 240), while the Rune Smith advances 160 downward.
				idolWalkAway.addPoint(desertIdol.getBubbleX(Direction.LEFT) - 30.0f, desertIdol.y);
				idolWalkAway.addPoint(desertIdol.getBubbleX(Direction.LEFT) - 30.0f, desertIdol.y + 140);
				desertIdol.followPath(idolWalkAway, null);
				
				runeSmith.advanceToward(Direction.DOWN, 160.0f, null);
				
				// The bounce callback gets all four actors and 17. The HUD fade starts alongside
				// it, holding a dispatcher built like those in steps 1 and 8.
				bounceEffect(new ActorStepCallback(this, desertIdol, knight, runeSmith, stage, 17));
				GameContext.instance.stageHud.fadeWithCallback(1.15f, true, 
					Color.b, new CallbackDispatcher(5, this, null));
				break;
				
			case 28:
				// Matches the 28 given to the path handler in step 7; ends the event.
				finishEvent();
				break;
				
			default: break;
		}
	}
}
