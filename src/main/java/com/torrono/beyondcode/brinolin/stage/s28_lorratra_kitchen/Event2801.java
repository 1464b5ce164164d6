/*
 * Scripts a short entry scene, one step per event ID passed to onEventRun. In order, the steps
 * lock controls and fade in with the player hidden, show the player and open the portal, loop the
 * open portal while a scale effect runs on the player, close the portal, and finally hide it,
 * unlock controls and finish the event. Cases 1 to 4 each hand a callback or task object to the
 * fade or animation they start. Controls locked in case 1 are released only in case 5.
 */
package com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import modifier.ScaleEffect;

import org.andengine.util.color.Color;

import sprite.AnimatedSprite;

public class Event2801 extends EventAbstract
{
	public Event2801()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}
	
	@Override
	public boolean runEvent()
	{
		// Returns false only when this instance is an EventQuest08901, and true for every other
		// instance.
		return ! (this instanceof EventQuest08901);
	}
	
	@Override
	public boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public void onStart(String data)
	{
		
	}
	
	@Override
	public void onEventRun(int eventID, String data)
	{
		final GameContext gameContext = GameContext.instance;
		final WalkingStage playerSprite = gameContext.walkingStage;
		
		switch (eventID)
		{
			case 1:
			{
				// Place the hidden player and fade the screen in.
				gameContext.controls.lock();
				playerSprite.placeAtPixel(324.0f, 420.0f, 2, 4);
				playerSprite.setPaused(true);
				// Hidden and paused during the fade, so the stage fades in without the player.
				playerSprite.visible = false;
				
				GameContext.instance.stageHud.fade(1.5f, Color.b, new CallbackDispatcher(5, this, null));
			}
			break;
			
			case 2:
			{
				// Show the player and open the portal.
				playerSprite.visible = true;
				// The visible flag is on but alpha is 0, so the player is still not seen as the
				// portal opens.
				playerSprite.setAlpha(0.0f);
				playerSprite.setFacing(Direction.DOWN, true);
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();
				
				GameContext.instance.portal.visible = true;
				GameContext.instance.portal.setAlpha(1.0f);
				// Opening plays frames 3 to 7 once (loop count 0) at 2 * 75 per frame; case 4
				// plays the same frames in reverse to close.
				GameContext.instance.portal.animate
				(
					2 * 75, new int[] {3, 4, 5, 6, 7}, 0,
					new DungeonSceneTask(this, 25)
				);
			}
			break;
			
			case 3:
			{
				// Loop the open portal and run a timed effect on the player.
				gameContext.portal.animate(2 * 75, new int[] {8, 9, 10}, Integer.MAX_VALUE, null);
				
				playerSprite.setFacing(Direction.DOWN, true);
				playerSprite.registerEntityModifier
				(
					new ScaleEffect
					(
						1.6f,
						new EventCallback(this, 6),
						EasingFunction.sineOut(),
						0
					)
				);
			}
			break;
			
			case 4:
			{
				// Close the portal.
				CommonAssets.getEffect(CommonEffectType.PORTAL_CLOSE).play();
				GameContext.instance.portal.animate
				(
					2 * 75, new int[] {7, 6, 5, 4, 3}, 0,
					new DungeonSceneTask(this, 25)
				);
			}
			break;
			
			case 5:
			{
				// Hide the portal and end the event.
				gameContext.controls.unlock();
				
				AnimatedSprite effectPortal = GameContext.instance.portal;
				effectPortal.visible = false;
				effectPortal.visible = false;
				
				// Called after the unlock above, so the player has control again once the event
				// ends.
				this.finishEvent();
			}
			break;
		}
	}
}
