/*
 * Places the player back in the stage after a transition. Step 1 fades in from Color.b while
 * putting the walker at a fixed spot, facing down and paused. Step 2 refreshes the walker's tile
 * position, faces it down again and ends the event.
 */
package com.torrono.beyondcode.brinolin.stage.s62_tower_clearing;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import org.andengine.util.color.Color;

public class EventQuest00506 extends EventAbstract {
	public EventQuest00506() {
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}

	@Override
	public final boolean needsTransition() {
		return true;
	}

	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final void onStart(String args) { }

	@Override
	public final void onEventRun(int counter, String args) {
		GameContext eventContext = GameContext.instance;

		switch (counter) {
		case 1:
			eventContext.stageHud.fadeFromColor(0.5f, Color.b,
					new CallbackDispatcher(5, this, null));
			// Both pixel coordinates and tile indices are passed; step 2 recomputes the tile
			// position once the fade's callback arrives.
			eventContext.walkingStage.placeAtTile(1488.0f, 420.0f, 19, 4, Direction.DOWN);
			eventContext.walkingStage.setPaused(true);
			return;
		case 2:
			eventContext.walkingStage.updateTilePosition();
			GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
			finishEvent();
			return;
		}

		return;
	}
}
