/*
 * Plays the entry into the miner hut. needsTransition turns the walker to face up and returns
 * true. Step 1 shows the walkway, places the walker at pixel (348, 588) and walks it 100 px up
 * while the HUD fades out over 0.5. Step 2 closes the door, refreshes the walker's tile position,
 * hides the walkway and finishes. EventQuest00501 extends this class and reuses its step 1.
 */
package com.torrono.beyondcode.brinolin.stage.s60_miner_hut;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;

import entity.Entity;

import motion.MovePath;

public class Event6001B extends EventAbstract
{
	public Event6001B()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.walkingStage.setFacing(Direction.UP, true);
		return true;
	}
	@Override
	public final void onStart(String payload) {}
	@Override
	public void onEventRun(int eventNumber, String payload)
	{
		final GameContext context = GameContext.instance;
		final Entity walkwaySprite = ((MinerHutStageAssets) context.stageAssets).walkwaySprite;
		final WalkingStage walker = context.walkingStage;
		
		switch (eventNumber)
		{
			case 1:
				walkwaySprite.visible = true;
				// The x of 348 is the same column, 0x15C, that Event6001A walks the walker to
				// before leaving.
				walker.placeAtPixel(348f, 588f, 0x3, 0x6);
				
				final MovePath movePath = GameUtils.setFlagAndCreate(walker, true, 2);
				movePath.addPoint(walker.x, walker.y);
				// Worked example: starting at y 588, the path ends at y 488, straight up along the
				// same x.
				movePath.addPoint(walker.x, walker.y - 100f);
				walker.startPath(movePath, new SceneActionHandler(this, 28));
				GameContext.instance.stageHud.fadeOut(0.5f);
				return;
			case 2:
				CommonAssets.getEffect(CommonEffectType.DOOR_CLOSE).play();
				// The tile position is refreshed after the pixel-based path, so the grid position
				// matches where the walk left the walker.
				walker.updateTilePosition();
				walkwaySprite.visible = false;
				finishEvent();
				return;
		}
	}
	@Override
	public String getClassName() { return getClass().getName(); }
}
