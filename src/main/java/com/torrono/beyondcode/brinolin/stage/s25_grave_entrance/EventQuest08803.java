/*
 * Scripts the first meeting with the cowboy. An unnamed voice calls out, and the cowboy walks in
 * from the left edge to the hero and talks under the unknown-actor name. He then plays an
 * animation on a separate map-layer sprite, speaks under his own actor type and walks back to his
 * post. needsTransition advances quest 88 to stage 1, which stops EventQuest08802 from adding its
 * trigger, and points the cowboy's hotspot at EventQuest08804.
 */
package com.torrono.beyondcode.brinolin.stage.s25_grave_entrance;

import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import sprite.AnimatedSprite;

import animation.AnimationListener;

import game.GameContext;
import app.dispatch2.TaggedCallback;

import grave.GraveEntranceStage;

import motion.MovePath;

public class EventQuest08803 extends EventAbstract {

	// ***** CORE METHODS *****
	
	public EventQuest08803 () {
		
		super(SceneType.STAGE);
		
	}

	// ***** INHERITED METHODS *****
	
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

		// Quest is now at stage 1
		EventParameter.instance.questStatusList.get(88).setStage(1);
		
		// Change Cowboy's event to the next one
		((GraveEntranceAssets)GameContext.instance.stageAssets).cowboyActor.setHotSpotEvent(EventQuest08804.class.getName(), null);

		return true;
	
	}
	
	@Override
	public final void onStart(String param) {
		
	}
	
	@Override
	public final void onEventRun(int counter, String param) {
		
		// This id is the speaker name for steps 1 to 6; from step 8 the cowboy speaks under
		// ActorType.COWBOY.
		final Integer unknownActorName = R.string.event_actor_unknown;
		
		final GameContext game = GameContext.instance;
		final WalkingStage hero = game.walkingStage;
		final ActorAbstract cowboy = ((GraveEntranceAssets)game.stageAssets).cowboyActor;
		final GraveEntranceStage stage = (GraveEntranceStage)game.stageAssets.mapLayer;
		
		switch (counter) {
			
			case 1:
				
				hero.statusIcon.lunge(null);
				appendText(unknownActorName, R.string.event_s25_q08803_dialog1);
				fadeOutFlagged(true);
				// Step 1 starts this same event by its class name right after queuing its dialog.
				game.startEvent(getClassName());
				break;
				
			case 2:

				// Integer.MAX_VALUE is the largest int timer value; step 6 later hides the icon.
				hero.statusIcon.setTimer(Integer.MAX_VALUE, null);
				// Turn to watch him
				hero.setFacing(Direction.LEFT, true);
				// Place cowboy at the left exit
				cowboy.setPosition(-10.0F, 300.0F);
				cowboy.setVisible(true);
				MovePath path = new MovePath(3);
				// Start outside the borders
				path.addPoint(cowboy.x, cowboy.y);
				// Stop short of the hero's X position
				path.addPoint(hero.x - 16.0F, cowboy.y);
				// Stop at hero's X position
				path.addPoint(hero.x, cowboy.y);
				// With the hero at x = 400, the path runs (-10, 300) to (384, 300) to (400, 300).
				// It stays at y = 300 because cowboy.y was set just above. The 3 given to MovePath
				// matches the three points added.
				cowboy.followPath(path, new TaggedCallback(6, this, hero));
				break;
			
			case 3:

				cowboy.standWaiting(Direction.DOWN);
				appendText(unknownActorName, R.string.event_s25_q08803_dialog3);
				fadeOut(false);
				break;
				
			case 4:
				
				hero.playActionAnimation(Direction.UP);
				cowboy.playWalkAnimation(Direction.DOWN, 0);
				appendText(ActorType.CHAR_SELF, R.string.event_s25_q08803_dialog4);
				fadeOut(false);
				break;
			
			case 5:
		
				hero.setFacing(Direction.UP, true);
				cowboy.standWaiting(Direction.DOWN);
				appendText(unknownActorName, R.string.event_s25_q08803_dialog5A, R.string.event_s25_q08803_dialog5B);
				fadeOut(false);
				break;
				
			case 6:
				
				hero.statusIcon.setVisible(false);
				appendText(unknownActorName, R.string.event_s25_q08803_dialog6);
				fadeOut(true);
				break;
			
			case 7:
				
				// Ready callback
				final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
				// Animate the cowboy sprite
				final AnimatedSprite cowboySprite = ((GraveEntranceAssets)GameContext.instance.stageAssets).cowboyActor;
				// Two objects change here: the cowboy actor itself gets sprite index 49, while the
				// map layer's separate cowboySprite is made visible and animated.
				stage.cowboySprite.visible = true;
				cowboySprite.setSpriteIndex(49);
				// The frame list has 21 entries, so at 250 per frame the animation spans 21 × 250
				// = 5250 of that time unit. The ActorCallback wraps callback, which takes the
				// sequence to step 8.
				stage.cowboySprite.animate(250L, new int[] { 0, 1, 2, 3, 4, 3, 5, 6, 7, 7, 7, 8, 9, 8, 9, 8, 9, 8, 9, 10, 0 }, 0, new scripting.ActorCallback(stage, callback, cowboySprite, 10, false));
				break;
				
			case 8:
				
				// The special move's animation has ended (step 7's callback): its sprite leaves the cowboy drawn alone.
				stage.cowboySprite.visible = false;
				appendText(ActorType.COWBOY, R.string.event_s25_q08803_dialog8);
				fadeOut(false);
				break;
				
			case 9:
				
				hero.playActionAnimation(Direction.UP);
				cowboy.standFacing(Direction.DOWN);
				appendText(ActorType.CHAR_SELF, R.string.event_s25_q08803_dialog9);
				fadeOut(false);
				break;

			case 10:

				hero.setFacing(Direction.UP, true);
				cowboy.standWaiting(Direction.DOWN);
				appendText(ActorType.COWBOY, R.string.event_s25_q08803_dialog10A, R.string.event_s25_q08803_dialog10B, R.string.event_s25_q08803_dialog10C);
				fadeOut(false);
				break;
				
			case 11:

				hero.playActionAnimation(Direction.UP);
				cowboy.standFacing(Direction.DOWN);
				appendText(ActorType.CHAR_SELF, R.string.event_s25_q08803_dialog11);
				fadeOut(false);
				break;

			case 12:

				hero.setFacing(Direction.UP, true);
				cowboy.standWaiting(Direction.DOWN);
				appendText(ActorType.COWBOY, R.string.event_s25_q08803_dialog12A, R.string.event_s25_q08803_dialog12B, R.string.event_s25_q08803_dialog12C);
				fadeOut(true);
				break;

			// Walk back to position
			case 13:
				
				// Create the return journey path
				path = new MovePath(3);
				path.addPoint(cowboy.x, cowboy.y);
				path.addPoint(300.0F, cowboy.y);
				path.addPoint(300.0F, 196.0F);
				
				// Start the path
				cowboy.followPath(path, new SceneActionHandler(this, 28));
				break;
				
			// Finish up
			case 14:
				
				// The cowboy is left facing up once the walk's handler has brought the sequence to
				// step 14.
				cowboy.standFacing(Direction.UP);
				finishEvent();
				break;

		}

	}

}
