/*
 * Plays the campsite conversation between the hero and the merchant as numbered steps, each
 * starting one caption, camera move, animation, dialog or delay and returning until its callback
 * brings the next counter value. Steps 3 and 17 bracket the scene: the first parks and freezes the
 * hero and gives the current room to the camera focus, and the last gives it back to the hero and
 * recentres him. Step 18 finishes the event, and needsTransition moves to BEACH entry 0.
 */
package com.torrono.beyondcode.brinolin.stage.s00_colorback;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog2.CampsiteStage;
import app.dispatch2.TaggedCallback;
import app.stage.DungeonScene;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

public class EventQuest00402 extends EventAbstract
{
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}

	public EventQuest00402()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final void onStart(String p_command)
	{
		
	}

	@Override
	public final void onEventRun(final int p_counter, String p_command)
	{
		GameContext context = GameContext.instance;
		// Both the stage and its merchant actor are read again on every step, so this event must
		// only run while a CampsiteStage is the map layer.
		CampsiteStage stage = (CampsiteStage)context.stageAssets.mapLayer;
		WalkingStage hero = context.walkingStage;
		ActorAbstract merchantMan = stage.merchantMan;
		
		switch (p_counter)
		{
		case 1:
			context.stageHud.fadeColor(0.5f, Color.BLACK, new TaggedCallback(15, this, hero));
			return;
			
		case 2:
			stage.showDialog(R.string.event_s00_q00402_caption01, new CallbackDispatcher(5, this, null));
			return;
			
		case 3:
			// Places the hero at (364, 230) and the camera focus 40 px to his right at (404, 230);
			// setCurrentRoom takes the camera focus here and the hero again in step 17.
			hero.setPosition(364.0f, 230.0f);
			GameContext.instance.attachWalker(hero);
			DungeonScene.instance.setCurrentRoom(GameContext.instance.cameraFocus);
			
			GameContext.instance.cameraFocus.setPosition(404.0f, 230.0f);
			hero.setFacing(Direction.DOWN, true);
			// The hero is frozen for the whole conversation; no step in this event calls setFrozen
			// again.
			hero.setFrozen(true);
			
			// runSequence is called with true here and with false in step 16; each call advances
			// the counter through its dispatcher when done.
			stage.runSequence(true, new CallbackDispatcher(5, this, null));
			return;
			
		case 4:
			runAfterDelay(2.5f, new CallbackDispatcher(5, this, null));
			return;
			
		case 5:
			// Merchant lines follow one pattern: he plays a downward walk animation and the hero
			// turns right. Hero lines instead play the hero's action animation toward the right.
			// The second argument to playWalkAnimation varies between 1 and 3 from line to line.
			merchantMan.playWalkAnimation(Direction.DOWN, 3);
			hero.setFacing(Direction.RIGHT, true);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog5);
			fadeOut(false);
			return;
			
		case 6:
			merchantMan.playWalkAnimation(Direction.DOWN, 2);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog6);
			fadeOut(false);
			return;
			
		case 7:
			merchantMan.playWalkAnimation(Direction.DOWN, 1);
			hero.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00402_dialog7A, R.string.event_s00_q00402_dialog7B);
			fadeOut(false);
			return;
			
		case 8:
			merchantMan.playWalkAnimation(Direction.DOWN, 2);
			hero.setFacing(Direction.RIGHT, true);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog8);
			fadeOut(false);
			return;
			
		case 9:
			merchantMan.playWalkAnimation(Direction.DOWN, 1);
			hero.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00402_dialog9);
			fadeOut(false);
			return;
			
		case 10:
			merchantMan.playWalkAnimation(Direction.DOWN, 2);
			hero.setFacing(Direction.RIGHT, true);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog10);
			fadeOut(false);
			return;
			
		case 11:
			merchantMan.playWalkAnimation(Direction.DOWN, 3);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog11A, R.string.event_s00_q00402_dialog11B, R.string.event_s00_q00402_dialog11C);
			fadeOut(false);
			return;
			
		case 12:
			merchantMan.playWalkAnimation(Direction.DOWN, 2);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog12A, R.string.event_s00_q00402_dialog12B, R.string.event_s00_q00402_dialog12C);
			fadeOut(false);
			return;
			
		case 13:
			merchantMan.playWalkAnimation(Direction.DOWN, 1);
			hero.playActionAnimation(Direction.RIGHT);
			appendText(ActorType.CHAR_SELF, R.string.event_s00_q00402_dialog13);
			fadeOut(false);
			return;
			
		case 14:
			merchantMan.playWalkAnimation(Direction.DOWN, 2);
			hero.setFacing(Direction.RIGHT, true);
			appendText(ActorType.MERCHANT_MAN, R.string.event_s00_q00402_dialog14A, R.string.event_s00_q00402_dialog14B);
			// Only this last exchange passes true to fadeOut; every earlier dialog step here
			// passes false.
			fadeOut(true);
			return;
			
		case 15:
			// Step 15 plays the merchant's walk animation with argument 0 and waits 1.75 s before
			// the closing sequence.
			merchantMan.playWalkAnimation(Direction.DOWN, 0);
			runAfterDelay(1.75f, new CallbackDispatcher(5, this, null));
			return;
			
		case 16:
			stage.runSequence(false, new CallbackDispatcher(5, this, null));
			return;
			
		case 17:
			// The current room goes back to the hero before he is recentred; for a 32 by 48
			// sprite, the centring below gives (384, 216).
			DungeonScene.instance.setCurrentRoom(hero);
			// Center the hero on the 800x480 screen
			hero.setPosition((800.0f - hero.getWidth()) * 0.5f, (480.0f - hero.getHeight()) * 0.5f);
			stage.showDialog(R.string.event_s00_q00402_caption02, new CallbackDispatcher(5, this, null));
			return;
			
		case 18:
			finishEvent();
			return;
		}
	}

	@Override
	public final boolean needsTransition()
	{
		// Returns false after requesting the BEACH stage at entry 0.
		GameContext.instance.changeStage(StageType.BEACH, 0);
		return false;
	}

	@Override
	public final boolean runEvent()
	{
		return false;
	}



}
