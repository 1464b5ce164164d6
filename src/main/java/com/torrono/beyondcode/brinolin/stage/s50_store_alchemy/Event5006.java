/*
 * Opens the store's custom bookshelf. Step 1 walks the player straight along y to 248. Step 2
 * turns the player up, plays the bookshelf-open sound and opens the read screen. Step 3 plays the
 * closing sound and walks the player 20 units. Step 4 ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

import motion.MovePath;

import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public class Event5006 extends EventAbstract {
	public Event5006() { super(SceneType.STAGE); }

	@Override
	public final String getClassName() { return this.getClass().getName(); }
	@Override
	public final boolean runEvent() { return true; }
	@Override
	public final boolean needsTransition() { return true; }
	@Override
	public final void onStart(String savedData) { }

	@Override
	public final void onEventRun(int param, String optionText) {
		WalkingStage self = GameContext.instance.walkingStage;

		switch(param) {
			case 1:
				MovePath path = new MovePath(2);
				path.addPoint(self.x, self.y);
				path.addPoint(self.x, 248.0f);
				// This step does not advance to step 2 itself. The walk hands over to a
				// SceneActionHandler built on this event, and step 3 does the same before step 4.
				self.startPath(path, new SceneActionHandler(this, 28));
				break;
			case 2:
				self.setFacing(Direction.UP, true);
				CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
				GameContext.instance.stageHud.openReadScreen(9, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
				break;
			case 3:
				CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();
				self.walkDistance(20.0f, new SceneActionHandler(this, 28));
				break;
			case 4:
				this.finishEvent();
				break;
		}
	}
}
