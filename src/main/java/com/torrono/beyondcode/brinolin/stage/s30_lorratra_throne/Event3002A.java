/*
 * Plays the departure scene in which the player steps into a portal and is sent to the Dream Land
 * dungeon. onEventRun is entered once per numbered stage and switches on eventStage. Stages 1 to 5
 * each start an animation, scale effect or fade and hand it a callback object holding this event,
 * so the stages run as a chain. The portal sprite, walking stage, HUD and stage assets all come
 * from the shared GameContext.instance. Stage 6 writes the dungeon selection, resets the
 * character, calls enterDungeon and then finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne;

import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.util.color.Color;

import entity.Entity;

import modifier.ScaleEffect;

/**
 * Event - The Player leaves through a Portal and enters the Dream Land dungeon.
 */

public class Event3002A extends EventAbstract {

	public Event3002A() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent() {
		return false;
	}

	@Override
	public final boolean needsTransition() {
		return false;
	}

	@Override
	public final void onStart(String previousScene) {
	}

	@Override
	public final void onEventRun(int eventStage, String modeType) {
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		// The cast requires the current stage assets to be the throne stage's; any other assets
		// would throw ClassCastException.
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
				// Frames 3 to 7 open the portal; stage 4 plays the same frames in reverse to close
				// it.
				gameContext.portalSprite.animate(150, new int[]{3,4,5,6,7}, 0, new DungeonSceneTask(this, 25));

				break;

			case 3:		//Animate Player
				// Unlike the opening and closing runs, this 8 to 10 loop gets Integer.MAX_VALUE
				// and no task, so the callback for this stage comes from the scale effect instead.
				gameContext.portalSprite.animate(150, new int[]{8,9,10}, Integer.MAX_VALUE, null);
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
				// The portal is paused as well as hidden, so no frames keep advancing behind the
				// fade.
				portalSprite.animationRunning = false;		//Set Paused
				portalSprite.visible = false;		//Set Invisible

				stageAssets.playAnimation(0, null);
				GameContext.instance.stageHud.fadeWithCallback(1.15f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 6:		//Enter Dream Land
				// Clearing selectedStageType leaves Dream Land as the only selection when
				// enterDungeon is called.
				InventoryParameter.instance.selectedStageType = null;
				InventoryParameter.instance.selectedDungeonType = DungeonType.DREAM_LAND;
				// Whether the reset is rogue-like is taken from the dungeon type rather than fixed
				// here.
				GeneralParameter.current.resetCharacter(DungeonType.DREAM_LAND.isRogueLikeMode());
				GameContext.instance.enterDungeon();
				finishEvent();
				break;
		}
	}
}
