/*
 * Walks the player to a bookshelf and opens it. Step 1 moves the walker straight to y 254, keeping
 * their x. Step 2 faces them up, plays the open sound and opens bookshelf 6 through the stage HUD
 * with caller type STAGE_READCUSTOMBOOKSHELF. Step 3 plays the close sound and walks 20 pixels,
 * and step 4 finishes. needsTransition returns true without any other action.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event3303 extends EventAbstract {

    public Event3303() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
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
    public final void onStart(final String tag) {
    }

    @Override
    public final void onEventRun(final int index, final String tag) {

        final GameContext scene = GameContext.instance;
        final WalkingStage walker = scene.walkingStage;

        switch (index) {
            case 1: { // Walk to bookshelf.

                // Only y changes, so the walker moves straight to y 254 from any starting x; there
                // is no horizontal line-up as in the door events.
                final MovePath levelPath = new MovePath(2);
                levelPath.addPoint(walker.x, walker.y);
                levelPath.addPoint(walker.x, 254);

                walker.startPath(levelPath, new SceneActionHandler(this, 28));
                break;
            }
            case 2: { // Face bookshelf and open it.

                walker.setFacing(Direction.UP,true);

                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOOKSHELF_OPEN).play();
                // Step 3 runs separately from the open, so the close sound plays only when the
                // event advances past this step, not right after opening.
                GameContext.instance.stageHud.openBookshelf(6, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
                break;
            }
            case 3: { // Step back from bookshelf.

                CommonAssets.getEffect(CommonAssets.CommonEffectType.BOOKSHELF_CLOSE).play();
                // A 20-pixel step, half the 40 pixels Event3302 walks after its locked-door
                // message.
                walker.walkDistance(20, new SceneActionHandler(this, 28));

                break;
            }
            case 4: {
                finishEvent();
                break;
            }
        }
    }
}
