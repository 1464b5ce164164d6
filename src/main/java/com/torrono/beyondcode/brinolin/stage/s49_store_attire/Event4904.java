/*
 * Places the player at a fixed spot inside the attire store, facing up, and fades the stage HUD
 * before finishing. Unlike the other store events, runEvent returns false.
 */
package com.torrono.beyondcode.brinolin.stage.s49_store_attire;

import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import org.andengine.util.color.Color;

public class Event4904 extends EventAbstract {

    public Event4904() {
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
        return true;
    }

    @Override
    public final void onStart(String argument) { }

    @Override
    public final void onEventRun(int counter, String argument) {

        final WalkingStage stage = GameContext.instance.walkingStage;

        switch (counter) {

            case 1:
                // Grid placement at (4, 3) facing UP is followed by a pixel override to (190, 228)
                // and a tile update, so the tile matches the final pixel position.
                stage.placeAtGrid(4, 3, Direction.UP);
                stage.setPixelPosition(190.0f, 228.0f);
                stage.updateTilePosition();

                // The 0.5 fade with Color.b reports back through a CallbackDispatcher bound to
                // this event before step 2 finishes.
                GameContext.instance.stageHud.fade(0.5f, Color.b, new CallbackDispatcher(5, this, null));
                break;

            case 2:
                this.finishEvent();
                break;

            default: break;
        }
    }
}
