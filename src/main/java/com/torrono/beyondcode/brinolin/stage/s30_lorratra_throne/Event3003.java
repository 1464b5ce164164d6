/*
 * Plays the portal departure from the throne room; needsTransition is what moves the player to
 * Sweet Home. onEventRun switches on the numbered stage. Stage 1 plays a stage animation and 2
 * opens the portal. Stage 3 loops the portal while the player's scale effect runs, and 4 closes
 * the portal. Stage 5 hides player and portal and fades the HUD, and 6 finishes the event. All
 * objects it touches come from GameContext.instance.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import entity.Entity;

import modifier.ScaleEffect;

/**
 * Event - The Player leaves through a Portal for Sweet Home.
 */

public class Event3003 extends EventAbstract {

	public Event3003() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return null;
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		// The stage change runs as a side effect of this query, before it returns false.
		GameContext.instance.changeStage(StageType.SWEET_HOME, 1);
		return false;
	}

	@Override
	public final void onStart(String previousScene) {
	}

	@Override
	public final void onEventRun(int eventStage, String modeType) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		// The cast requires the throne stage's assets to be current; any other assets would throw
		// ClassCastException.
		LorraTraThroneStageAssets stageAssets = (LorraTraThroneStageAssets) gameContext.stageAssets;

		switch (eventStage) {
			case 1:
				stageAssets.playAnimation(4, new CallbackDispatcher(5, this, null));
				break;

			case 2:		//Portal Up and Get Ready
				CommonAssets.getEffect(CommonEffectType.PORTAL_OPEN).play();

				//Show the Portal
				Entity portal = gameContext.portalSprite;
				portal.visible = true;
				portal.setAlpha(1);
				gameContext.portalSprite.animate(150, new int[]{3,4,5,6,7}, 0, new DungeonSceneTask(this, 25));

				break;

			case 3:		//Animate Player
				gameContext.portalSprite.animate(150, new int[]{8,9,10}, Integer.MAX_VALUE, null);
				// The status icon is hidden before the scale effect starts, so it does not stay
				// over the departing player.
				walkingStage.statusIcon.setVisible(false);
				walkingStage.setFacing(Direction.DOWN, true);
				walkingStage.registerEffect(new ScaleEffect(1.6f, new EventCallback(this,6), EasingFunction.sineOut(), 1));
				break;

			case 4:		//Portal Down and Disappear
				CommonAssets.getEffect(CommonEffectType.PORTAL_CLOSE).play();
				gameContext.portalSprite.animate(150, new int[]{7,6,5,4,3}, 0, new DungeonSceneTask(this, 25));
				break;

			case 5:		//Hide Player and Portal, then fade out
				walkingStage.visible = false;							//Hide the Player

				AnimatedSprite portalSprite = gameContext.portalSprite;
				// Pausing as well as hiding stops the portal frames advancing behind the fade.
				portalSprite.animationRunning = false;		//Set Paused
				portalSprite.visible = false;		//Set Invisible

				stageAssets.playAnimation(0, null);
				GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 6:
				// This stage only ends the event; the move to Sweet Home is made in
				// needsTransition.
				finishEvent();
				break;
		}
	}
}
