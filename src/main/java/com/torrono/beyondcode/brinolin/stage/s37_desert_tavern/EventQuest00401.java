/*
 * Plays a scripted tavern scene one numbered step at a time: onEventRun receives a counter and
 * each case poses actors, moves them along MovePath points or plays sounds. Each case then either
 * shows dialog through appendText and fadeOut, or hands a callback to a delay, path, fade or
 * bubble so the event continues when that finishes. needsTransition starts loading the tavern
 * stage in the background and shows the blank stage meanwhile, and case 1 loads the stage and
 * passes the actors on. The knock track lives from onContextReady to onLoadingStarted, and cases 5
 * and 9 use it in between. Case 20 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s37_desert_tavern;

import app.dialog.DelayedCallback;
import app.zalnoBex.ActorStepCallback;
import app.battle.effect.EffectHelper;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.handlers.ActorSequenceListener;

import telrinia.SceneActors;
import telrinia.TavernPairAction;
import telrinia.TavernWalkAction;

import stageload.StageLoadCallback;

import motion.MovePath;

import scene.SceneContext;

import particles.ParticleEmitter;

import resource.ResourceLoader;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

public class EventQuest00401 extends EventLoadingAbstract {
		
	/**
	 * Becomes true in case 9, right after the knock track is completed.
	 */
	public boolean knockDone = false;
	/**
	 * Created in onContextReady and disposed then nulled in onLoadingStarted; case 5 plays it and
	 * case 9 completes it, so both cases depend on it existing at that time.
	 */
	public MusicTrack doorKnock;
	

	@Override
	public final void onContextReady(SceneContext scene) {
		 doorKnock = new MusicTrack("effect/door_knock.ogg", true, false, 1.2f);
	}

	@Override
	public final void onCreateStage(Engine engine, ResourceLoader loader) {

	}
	
	@Override
	public final void onLoadingStarted() {
		 // After disposal the field is nulled, so nothing may use the track again until
		 // onContextReady builds a new one.
		 doorKnock.dispose();
		 doorKnock = null;
	}
	
	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}
	
	@Override
	public final boolean needsTransition() {
		// The tavern loads asynchronously while the blank stage is shown; case 1 later calls
		// loadStage for the stage named in StageParameter.
		loadStageAsync(StageType.DESERT_TAVERN);
		GameContext.instance.changeStage(StageType.BLANK, 0);
		return false;
	}

	@Override
	public final void onStart(final String message) {
		
	}
	
	@Override
	public final void onLoadingFinished() {

	}
	
	// Hops the actor up, to the given side, down and back to where it started.
	public final void hopAside(ActorAbstract source, Direction awayFrom) {
		// Five points make a box-shaped hop: an actor at (100, 200) hopping LEFT goes through
		// (100,200), (100,170), (70,170), (70,200) and back to (100,200). When the path ends, a
		// DelayedCallback built from this event, the actor, the direction and 12 takes over.
		MovePath hopPath = new MovePath(5);
		hopPath.addPoint(source.x, source.y);
		hopPath.addPoint(source.x, source.y - 30);
		// LEFT gives -1, and every other Direction, including UP and DOWN, gives +1, so the
		// sideways step is always 30 units.
		hopPath.addPoint(source.x + (awayFrom == Direction.LEFT ? -1 : 1 ) * 30, source.y - 30);
		hopPath.addPoint(source.x + (awayFrom == Direction.LEFT ? -1 : 1 ) * 30, source.y);
		hopPath.addPoint(source.x, source.y);
		source.followPath(hopPath, new DelayedCallback(this, source, awayFrom, 12));
	}

	@Override
	public final void onEventRun(int eventCounter, String message) {
		MovePath dialogPath;
		GameContext gameContext = GameContext.instance;
		
		// Both casts assume the current stage is the desert tavern; other stage assets would throw
		// a ClassCastException here.
		DesertTavernStageAssets assets = (DesertTavernStageAssets) gameContext.stageAssets;
		SceneActors actors = (SceneActors) assets.mapLayer;
		// The local names differ from the SceneActors fields: soldier is desertWoman, idol is
		// pedestalLayer, brat is baseLayer, spectator is roofSprite and tavernDoor is doorLayer.
		ActorAbstract soldier = actors.desertWoman;
		ActorAbstract bartender = actors.bartender;
		ActorAbstract idol = actors.pedestalLayer;
		ActorAbstract brat = actors.baseLayer;
		ActorAbstract spectator = actors.roofSprite;
		ActorAbstract tavernDoor = actors.doorLayer;
		WalkingStage walkingStage = gameContext.walkingStage;
		
		switch (eventCounter) {
		case 1:
			// StageLoadCallback receives the walking stage and all six actors, so it can set them
			// up once loading completes.
			loadStage(StageParameter.instance.stageToLoad, false, new StageLoadCallback(walkingStage, bartender, idol, soldier, brat, spectator, tavernDoor));
			break;
		case 2:
			// Waits half a second before the dispatcher moves the event on.
			runAfterDelay(0.5f, new CallbackDispatcher(5, this, null));	
			break;
		case 3:
			appendText(R.string.event_s37_q00401_actor_desert_woman, R.string.event_s37_q00401_dialog3);
			fadeOut(false);
			break;
		case 4:
			Direction[] lookDirections = {Direction.LEFT, Direction.RIGHT};
			
			// look-around settings used by the call below
			bartender.lookAroundRandom = false;
			bartender.lookAroundOnce = false;
			bartender.lookAroundInOrder = true;
			bartender.lookAroundReverse = false;
			bartender.lookAroundPaused = false;
			bartender.lookAroundCount = Integer.MIN_VALUE;
			// The flags set just above configure how startLookAround cycles the bartender through
			// lookDirections.
			bartender.startLookAround(true, lookDirections, 0, 1.2f);
			appendText(R.string.event_actor_unknown, R.string.event_s37_q00401_dialog4);
			fadeOut(true);
			break;
		case 5:
			// Of the four bubbles only the spectator's clear gets a callback, so the event moves
			// on once that one clears; the other three clear without being waited for.
			soldier.actionBubble.clearBubble(null);
			soldier.standFacing(Direction.DOWN);
			bartender.actionBubble.clearBubble(null);
			bartender.standFacing(Direction.DOWN);
			brat.actionBubble.clearBubble(null);
			brat.standFacing(Direction.DOWN);

			spectator.actionBubble.clearBubble(new CallbackDispatcher(5, this, null));
			spectator.standFacing(Direction.DOWN);

			// The knock keeps going until case 9 calls handleCompletion on it.
			doorKnock.play();
			break;
		case 6:
			
			soldier.actionBubble.showBubble(Integer.MAX_VALUE, null);
			// The soldier hops left and the spectator hops right, so the two jump apart in
			// opposite directions while the line is shown.
			hopAside(soldier, Direction.LEFT);
			spectator.actionBubble.showBubble(Integer.MAX_VALUE, null);
			hopAside(spectator, Direction.RIGHT);
			appendText(R.string.event_s37_q00401_actor_desert_man, R.string.event_s37_q00401_dialog6);
			fadeOut(true);
			break;
		case 7:
			dialogPath = new MovePath(2);
			dialogPath.addPoint(brat.x, brat.y);
			// The brat keeps its own y and only moves to the bartender's x; SceneActionHandler
			// resumes the event when the walk ends.
			dialogPath.addPoint(bartender.x, brat.y);
			brat.followPath(dialogPath, new SceneActionHandler(this, 28));
			break;
		case 8:
			// In the dialog cases the speaking actor is set to standWaiting and the listeners to
			// standFacing.
			brat.standWaiting(Direction.DOWN);
			appendText(ActorType.DESERT_SOLDIER, R.string.event_s37_q00401_dialog8);
			fadeOut(false);
			break;
		case 9:
			// Completes the knock started in case 5 before the next line of dialog is shown.
			doorKnock.handleCompletion();
			knockDone = true;
		
			brat.standFacing(Direction.DOWN);
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00401_dialog9);
			fadeOut(false);
			break;
		case 10:
			bartender.standWaiting(Direction.DOWN);
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00401_dialog10);
			fadeOut(true);
			break;
		case 11:
			MovePath walkPath = EffectHelper.setDirectionAndCreate(2, Direction.DOWN, bartender);
			walkPath.addPoint(brat.x, brat.y);
			// After starting at its own spot, the brat walks to the fixed stage point (272, 584).
			walkPath.addPoint(272, 584);
			brat.followPath(walkPath, new ActorSequenceListener(brat, 2));
			
			// The door flag is set in the same step as the door sound and the idol becoming
			// visible.
			assets.stageFlags.doorOpened = true;
			
			CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
			idol.setVisible(true);

			MovePath followPath = new MovePath(4);
			// The idol moves vertically to 10 units below the bartender's downward bubble y,
			// across to the bartender's right-side bubble x, then to the bartender's own y, ending
			// beside him on the right.
			followPath.addPoint(idol.x, idol.y);
			followPath.addPoint(idol.x, bartender.getBubbleYFromSelf(Direction.DOWN) + 10);
			followPath.addPoint(bartender.getBubbleXFromSelf(Direction.RIGHT), bartender.getBubbleYFromSelf(Direction.DOWN) + 10);
			followPath.addPoint(bartender.getBubbleXFromSelf(Direction.RIGHT), bartender.y);
			idol.followPath(followPath, new ActorStepCallback(bartender, soldier,
					spectator, brat, idol));

			// The bartender action at 0.2 s and the particle emitter at 0.4 s are staggered after
			// the idol starts moving.
			runAfterDelay(0.2f, new TavernWalkAction(walkingStage, bartender, 0));
			
			runAfterDelay(0.4f, new ParticleEmitter(this, tavernDoor, bartender, assets, 2));
			break;
		case 12:
			bartender.standWaiting(Direction.RIGHT);
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00401_dialog12);
			fadeOut(false);
			break;
		case 13:
			bartender.standFacing(Direction.RIGHT);
			idol.standWaiting(Direction.LEFT);
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00401_dialog13A, R.string.event_s37_q00401_dialog13B);
			fadeOut(false);
			break;
		case 14:
			bartender.standWaiting(Direction.RIGHT);
			idol.standFacing(Direction.LEFT);
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00401_dialog14);
			fadeOut(false);
			break;
		case 15:
			bartender.standWaiting(Direction.DOWN);
			idol.standFacing(Direction.DOWN);
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00401_dialog15);
			fadeOut(false);
			break;
		case 16:
			bartender.standFacing(Direction.DOWN);
			tavernDoor.standFacing(Direction.LEFT);
			walkingStage.playActionAnimation(Direction.UP);
			appendText(ActorType.CHAR_SELF, R.string.event_s37_q00401_dialog16);
			fadeOut(false);
			break;
		case 17:
			bartender.standWaiting(Direction.DOWN);
			idol.standFacing(Direction.DOWN);
			tavernDoor.standFacing(Direction.UP);
			walkingStage.setFacing(Direction.UP, true);
			appendText(ActorType.DESERT_BARTENDER, R.string.event_s37_q00401_dialog17A, R.string.event_s37_q00401_dialog17B, R.string.event_s37_q00401_dialog17C);
			fadeOut(false);
			break;
		case 18:
			bartender.standFacing(Direction.DOWN);
			idol.standWaiting(Direction.DOWN);
			appendText(ActorType.DESERT_IDOL, R.string.event_s37_q00401_dialog18);
			fadeOut(true);
			break;
		case 19:
			// The idol steps up 20 units and then 140 units left; it gets no callback, so its walk
			// does not advance the event.
			MovePath path = new MovePath(3);
			path.addPoint(idol.x, idol.y);
			path.addPoint(idol.x, idol.y - 20);
			path.addPoint(idol.x - 140, idol.y - 20);
			idol.followPath(path, null);
			
			MovePath path2 = new MovePath(4);
			path2.addPoint(tavernDoor.x, tavernDoor.y);
			path2.addPoint(bartender.getBubbleXFromSelf(Direction.LEFT), tavernDoor.y);
			path2.addPoint(bartender.getBubbleXFromSelf(Direction.LEFT), bartender.getBubbleYFromSelf(Direction.LEFT));
			path2.addPoint(bartender.getBubbleXFromSelf(Direction.LEFT) - 60, bartender.getBubbleYFromSelf(Direction.LEFT));
			tavernDoor.followPath(path2, null);
			
			// The walking stage takes the same last two points as the door actor, ending 60 units
			// left of the bartender's left-side bubble point.
			MovePath path3 = new MovePath(4);
			path3.addPoint(walkingStage.x, walkingStage.y);
			path3.addPoint(bartender.getBubbleXFromSelf(Direction.LEFT), walkingStage.y);
			path3.addPoint(bartender.getBubbleXFromSelf(Direction.LEFT), bartender.getBubbleYFromSelf(Direction.LEFT));
			path3.addPoint(bartender.getBubbleXFromSelf(Direction.LEFT) - 60, bartender.getBubbleYFromSelf(Direction.LEFT));
			walkingStage.startPath(path3, new TavernPairAction(bartender, spectator, 0));
			// Of the moves started in this case, only the fade's dispatcher leads on to case 20.
			gameContext.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
			break;
		case 20:
			// Ends the scene after the fade from case 19.
			finishEvent();
			break;
		}
	}
}
