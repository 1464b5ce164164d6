/*
 * Walks the player to the bookshelf and opens the inventory in bookshelf-reading mode. Step 1
 * walks straight up or down to y 124, and step 2 faces the player up and opens the shelf. Step 3
 * closes the shelf and walks the player 20 pixels, and step 4 finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s05_hall;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

/**
 * Hall event: reading the custom bookshelf.
 *
 */
public class Event503 extends EventAbstract {

	public Event503() {
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName() {
		return getClass().getName();
	}
	
	@Override
	public final boolean runEvent() {
		return true;	
	}
	
	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final void onStart(final String parameters) {
		// Do nothing
	}

	@Override
	public final void onEventRun(final int step, final String param) {
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		final HallStageAssets assets = (HallStageAssets)context.stageAssets;
		
		switch(step) {
		case 1:
			final MovePath path = new MovePath(2);
			path.addPoint(walker.x, walker.y);
			path.addPoint(walker.x, 124);
			// The SceneActionHandler passed here and in step 3 is what moves the event on once the
			// walk ends.
			walker.startPath(path, new SceneActionHandler(this, 28));			
			break;
		case 2:
			walker.setFacing(Direction.UP, true);
			CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
			// No callback from this event is passed to openInventory, so step 2 does not schedule
			// step 3 by itself.
			context.stageHud.openInventory(0, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
			break;
		case 3:
			CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();
			walker.walkDistance(20, new SceneActionHandler(this, 28));
			break;
		case 4:
			finishEvent();
			break;
		}
	}
}
