/*
 * Plays a short cutscene for entering the store: the player is placed at a fixed spot and walks
 * down. The wall tile changes to index 2 for the walk and back to 0 with a door-close sound. The
 * prop then shows an emote and steps up. needsTransition starts EventQuest00207C and returns
 * false.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

import game.GameContext;
import app.stage.WalkingStage;

import app.battle.effect.EffectHelper;

import motion.MovePath;

public class EventQuest00207A extends EventAbstract
{
	public EventQuest00207A()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final boolean needsTransition()
	{		
        // Starts EventQuest00207C and returns false instead of loading a transition itself.
        GameContext.instance.startEvent(1, EventQuest00207C.class.getName(), null);
		
		return false;
	}

	@Override
	public final void onStart(String className)
	{
		
	}

	@Override
	public final void onEventRun(int eventFrame, String className)
	{
		GameContext gameContext = GameContext.instance;
		WalkingStage walkingStage = gameContext.walkingStage;
		ActorAbstract propReference = ((StoreStageAssets)gameContext.stageAssets).bottomRightPropSprites;

		switch (eventFrame)
		{
			case 1:
			{
				// Fades out the stage HUD over half a second while the scripted entry plays.
				gameContext.stageHud.fadeOut(0.5f);

				((StoreStageAssets)GameContext.instance.stageAssets).wallLayer.currentTileIndex = 2;

				// The player and the prop share x 508, with the prop 140 pixels lower at y 322.
				walkingStage.placeAt(508.0f, 182.0f, 5, 3, Direction.DOWN);
				walkingStage.setFrozen(true);

				propReference.resetWander();
				propReference.setPosition(508.0f, 322.0f);

				final MovePath movePath = EffectHelper.newPathFacing(2, Direction.UP, propReference);
				movePath.addPoint(walkingStage.x, walkingStage.y);
				// The target y depends on the player's height: with a height of 64 the walk ends
				// at y 266, which is 84 below the start at 182.
				movePath.addPoint(walkingStage.x, walkingStage.height + 182.0f + 20.0f);

				walkingStage.followPath(movePath, new SceneActionHandler(this, 28));

				break;
			}
			case 2:
			{
                walkingStage.standFacing(Direction.DOWN, true);

                ((StoreStageAssets)GameContext.instance.stageAssets).wallLayer.currentTileIndex = 0;
                CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				
                propReference.actionBubble.playEmote(new CallbackDispatcher(5, this, null));

				break;
			}
			case 3:
			{
				final MovePath movePath = new MovePath(2);
				movePath.addPoint(propReference.x, propReference.y);
				// The prop steps 20 pixels up, toward the player above it.
				movePath.addPoint(propReference.x, propReference.y - 20.0f);

				propReference.followPath(movePath, new SceneActionHandler(this, 28));

				break;
			}
			case 4:
			{
				// EventAbstract is finished
				
				finishEvent();
				
				break;
			}
		}
	}
}
