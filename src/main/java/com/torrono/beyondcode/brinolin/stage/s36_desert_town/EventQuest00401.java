/*
 * Scripts a cutscene as numbered steps: onEventRun receives a step count, and each case sets up
 * actors, the walker, the fog effect or the camera zoom for that step. Each step then either
 * passes a completion callback or queues dialog and calls fadeOut. Steps 1 to 7 hide both actors,
 * place and pause the walker at the point taken from the fog effect's size, and bring the rune
 * smith and the idol in along short paths. Steps 8 to 24 alternate dialog, zooms, pauses and
 * moves. Step 25 backs up the save state, attaches talk hot spots that open EventQuest00402 and
 * EventQuest00403, starts the lift music and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import anim.StepCallback;
import app.zalnoBex.ActorScript;
import app.zalnoBex.ZalnoBexQuestStage;
import app.dialog.ActionCallback;
import app.dialog.TaggedCallback;
import app.battle.effect.EffectHelper;
// app.version.TaggedCallback: named in full below (app.dialog.TaggedCallback is imported)
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

import motion.MovePath;

public class EventQuest00401 extends EventAbstract
{
	/////////////////////////////////////////////////////////////////////////
	////					 DECLARATION AND SETUPS						////
	/////////////////////////////////////////////////////////////////////////
	public static final float pointX = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).fogEffect.getWidth();
	public static final float pointY = ((ZalnoBexStageAssets)GameContext.instance.stageAssets).fogEffect.getHeight();
	
	
	public EventQuest00401()
	{
		super(SceneType.STAGE);
	}


	@Override
	public final boolean needsTransition()
	{
		// Before reporting that a transition is needed, sets quest entry 3 to status 13 and marks
		// quest 97 completed with status 0. These writes repeat on every call.
		EventParameter.instance.questStatusList.get(3).setStatus(13);
		EventParameter.instance.questStatusList.get(97).setCompleted(true);
		EventParameter.instance.questStatusList.get(97).setStatus(0);
		return true;
	}
	@Override
	public final boolean runEvent()
	{
		return false;
	}

	@Override
	public final void onStart(String previousEvent)
	{
	
	}

	@Override
	public final void onEventRun(int stepCount, String previousEvent)
	{
		// Every step fetches the context, assets, layer and actors again, so each case works on
		// the current instances instead of ones kept between calls.
		GameContext gameContext = GameContext.instance;
		ZalnoBexStageAssets assets = (ZalnoBexStageAssets)gameContext.stageAssets;
		ZalnoBexQuestStage layer = (ZalnoBexQuestStage)assets.mapLayer;
		ActorAbstract idolActor = layer.desertIdolActor;
		ActorAbstract runeSmithActor = layer.runeSmithActor;
		WalkingStage walker = gameContext.walkingStage;
		switch (stepCount)
		{
		case 1:
		{
			// Both actors stay hidden until their entrance steps, 4 for the rune smith and 6 for
			// the idol, make them visible.
			idolActor.setVisible(false);
			runeSmithActor.setVisible(false);
			walker.placeAtPixel(EventQuest00401.pointX, EventQuest00401.pointY, 5, 5);
			// The walker is paused and its blocking is cleared while scripted paths move it; step
			// 5 sets blocking back to true.
			walker.setPaused(true);
			walker.blocking = false;
			assets.fogEffect.setEnabled(false);
			gameContext.stageHud.setOverlayAlpha(0.5f);
			// Waits 0.7 seconds, then invokes the dispatcher built on this event.
			this.runAfterDelay(0.7f, new CallbackDispatcher(5, this, null));
			return;
		}
		case 2:
			//Portal opens
			CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
			assets.runTransition(new CallbackDispatcher(5, this, null));
			return;
		case 3:
			showDungeonToken(GameHelper.getStringResource(R.string.stage_DESERT_TOWN_full_name), new CallbackDispatcher(5, this, null));
			return;
		case 4:
		{
			//Come down
			runeSmithActor.setVisible(true);		
			
			// Three-point path that drops 60 pixels and then moves 80 pixels left. For example,
			// starting at (200, 100) it visits (200, 100), (200, 160) and (120, 160).
			MovePath movePath2 = new MovePath(3);
			movePath2.addPoint(runeSmithActor.x, runeSmithActor.y);
			movePath2.addPoint(runeSmithActor.x, runeSmithActor.y + 60);
			movePath2.addPoint(runeSmithActor.x - 80, runeSmithActor.y + 60);
			// A SceneActionHandler with this event and 28 is the completion handler here, and the
			// same pairing follows the walker's path in step 5 and the idol's paths in steps 6 and
			// 24.
			runeSmithActor.followPath(movePath2, new SceneActionHandler(this, 28));
			return;
		}
		case 5:
		{
			//Go back a bit
			runeSmithActor.playWalkAnimation(Direction.LEFT, 2);
			walker.blocking = true;
			// The path begins with the offset sequence around the fog point. It then goes, at the
			// point's x, to the smith's right-bubble y, across to 10 pixels past the right-bubble
			// x, up to the up-bubble y, and ends at the up-bubble x.
			MovePath movePath = EffectHelper.createSequenceWithOffset(pointX, pointY, 5);
			movePath.addPoint(pointX, runeSmithActor.getBubbleYFromSelf(Direction.RIGHT));
			movePath.addPoint(runeSmithActor.getBubbleXFromSelf(Direction.RIGHT) + 10, runeSmithActor.getBubbleYFromSelf(Direction.RIGHT));
			movePath.addPoint(runeSmithActor.getBubbleXFromSelf(Direction.RIGHT) + 10, runeSmithActor.getBubbleYFromSelf(Direction.UP));
			movePath.addPoint(runeSmithActor.getBubbleXFromSelf(Direction.UP), runeSmithActor.getBubbleYFromSelf(Direction.UP));
			walker.startPath(movePath, new SceneActionHandler(this, 28));
			return;
		}
		case 6:
			//Get down The idol
			walker.setFacing(Direction.UP, true);
			idolActor.setVisible(true);
			MovePath movePath = new MovePath(3);
			movePath.addPoint(idolActor.x, idolActor.y);
			// The idol drops 60 pixels like the smith, but shifts only 10 pixels left instead of
			// 80.
			movePath.addPoint(idolActor.x, idolActor.y + 60);
			movePath.addPoint(idolActor.x - 10, idolActor.y + 60);
			idolActor.followPath(movePath, new SceneActionHandler(this, 28));
			return;
		case 7:
			//Face left and play the fog effect
			idolActor.standFacing(Direction.LEFT);
			CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
			// The fog effect, disabled in step 1, plays here with the dispatcher as its completion
			// callback.
			assets.fogEffect.playThen(callback);
			return;
		case 8:
			runeSmithActor.standWaiting(Direction.UP);
			walker.setFacing(Direction.DOWN, true);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00401_dialog8A, R.string.event_s36_q00401_dialog8B);
			fadeOut(false);
			return;
		case 9:
		{
			Direction lookDirection = Direction.LEFT;
			runeSmithActor.standWaiting(lookDirection);
			walker.setFacing(lookDirection, true);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00401_dialog9);
			fadeOut(true);
			return;
		}
		case 10:
		{
			//Zoom in
			runeSmithActor.standFacing(Direction.LEFT);			
			// Control goes to the walker, and the walker is set as the dungeon scene's current
			// room, before the first zoom.
			gameContext.setControlledWalker(walker);
			DungeonScene.instance.setCurrentRoom(gameContext.walkingStage);			
			// Steps 10, 12, 14 and 16 each call zoomThenRun with Color.b and a different callback,
			// and steps 11, 13 and 15 put 1.5-second pauses between them. Step 16 is the only one
			// that passes 1.15 as the third argument.
			this.zoomThenRun(1.15f, 0.5f, 0.5f, Color.b, new TaggedCallback(9, this, layer));
			return;
		}
		case 11:
		{
			//Pause
			this.runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			return;
		}
		case 12:
		{
			// The layer's ActionCallback is scheduled 0.5 seconds out while the zoom starts at
			// once, so the two overlap.
			this.runAfterDelay(0.5f, new ActionCallback(layer, 5));
			this.zoomThenRun(0.5f, 0.5f, 0.5f, Color.b, new StepCallback(this, 6));
			return;
		}
		case 13:
		{
			//Pause
			this.runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			return;
		}
		case 14:
			// This fully qualified TaggedCallback is a different type from the imported
			// app.dialog.TaggedCallback used in steps 10 and 16.
			this.zoomThenRun(0.5f, 0.5f, 0.5f, Color.b, new app.version.TaggedCallback(this, 7));
			return;
		case 15:
		{
			//Pause
			this.runAfterDelay(1.5f, new CallbackDispatcher(5, this, null));
			return;
		}
		case 16:
		{
			this.zoomThenRun(0.5f, 0.5f, 1.15f, Color.b, new TaggedCallback(10, this, walker));
			return;
		}
		case 17:
		{
			runeSmithActor.standFacing(Direction.UP);
			idolActor.standFacing(Direction.UP);
			// The walker's status bubble is shown with Integer.MAX_VALUE; step 18 hides it by
			// making the status icon invisible.
			walker.statusIcon.showBubble(Integer.MAX_VALUE, null);
			walker.playActionAnimation(Direction.DOWN);
			appendText(ActorType.CHAR_SELF, R.string.event_s36_q00401_dialog17);
			fadeOut(false);
			return;
		}
		case 18:
			idolActor.playWalkAnimation(Direction.LEFT, 2);
			runeSmithActor.standWaiting(Direction.UP);
			walker.statusIcon.setVisible(false);
			walker.setFacing(Direction.DOWN, true);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00401_dialog18A, R.string.event_s36_q00401_dialog18B);
			fadeOut(false);
			return;
		case 19:
			runeSmithActor.standWaiting(Direction.RIGHT);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00401_dialog19A, R.string.event_s36_q00401_dialog19B);
			fadeOut(false);
			return;
		case 20:
			idolActor.playWalkAnimation(Direction.LEFT, 3);
			runeSmithActor.standFacing(Direction.RIGHT);
			appendText(ActorType.DESERT_IDOL, R.string.event_s36_q00401_dialog20);
			fadeOut(false);
			return;
		case 21:
			runeSmithActor.standFacing(Direction.UP);
			idolActor.standFacing(Direction.UP);
			walker.playActionAnimation(Direction.DOWN);
			appendText(ActorType.CHAR_SELF, R.string.event_s36_q00401_dialog21);
			fadeOut(true);
			return;
		case 22:
			runeSmithActor.standFacing(Direction.LEFT);
			// Lunges the walker 100 pixels left with the dispatcher as its callback; step 24
			// lunges it 160 pixels with no callback.
			walker.lunge(Direction.LEFT, 100, new CallbackDispatcher(5, this, null));
			return;
		case 23:
			runeSmithActor.standWaiting(Direction.LEFT);
			walker.setFacing(Direction.RIGHT, true);
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00401_dialog23A, R.string.event_s36_q00401_dialog23B);
			fadeOut(true);
			return;
		case 24:
			// The idol goes 40 pixels up and then 80 pixels right, opposite in direction to its
			// entrance path in step 6.
			MovePath movePath1 = new MovePath(3);
			movePath1.addPoint(idolActor.x, idolActor.y);
			movePath1.addPoint(idolActor.x, idolActor.y - 40);
			movePath1.addPoint(idolActor.x + 80, idolActor.y - 40);
			idolActor.followPath(movePath1, new SceneActionHandler(this, 28));
			
			// The idol's path, the smith's 30-pixel advance and the walker's lunge all start in
			// this one step, each with a different callback or none.
			runeSmithActor.advanceToward(Direction.UP, 30, new ActorScript(runeSmithActor, 0));
			walker.lunge(Direction.LEFT, 160, null);
			return;
			
		case 25:
			// The state backup is taken before the hot spots are created and the event finishes.
			GeneralParameter.current.backupState();
			idolActor.playWalkAnimation(Direction.DOWN, 2);
			// The hot spots name their follow-up events by class name: the smith leads to
			// EventQuest00402 and the idol to EventQuest00403.
			runeSmithActor.createDefaultHotSpot(EventQuest00402.class.getName(), null);
			idolActor.createDefaultHotSpot(EventQuest00403.class.getName(), null);
			layer.liftMusic.start();
			// Falls through to default, which only returns.
			this.finishEvent();
		default:
			return;
		}
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}
