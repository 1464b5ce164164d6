/*
 * Walks the player to a bookshelf and opens the inventory in shelf-reading mode. Step 1 walks
 * vertically to y 252. Step 2 faces up, plays the open effect and opens the inventory with the
 * caller type STAGE_READCUSTOMBOOKSHELF. Step 3 plays the close effect and walks 20 pixels. Step 4
 * finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.battle.actor.ActorMoveCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event2203 extends EventAbstract {

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String parameter) {}

    public Event2203() {
        super(SceneType.STAGE);
    }

    @Override
    public final void onEventRun(int callStep, String keyArg) {
        WalkingStage walking = GameContext.instance.walkingStage;

        switch (callStep) {
            case 1: {
                // Only y changes; the player keeps their current x.
                final MovePath path = new MovePath(2);
                path.addPoint(walking.x, walking.y);
                path.addPoint(walking.x, 252.0f);
                walking.startPath(path, new ActorMoveCallback(this, 28));
                break;
            }
            case 2: {
                // Faces the player UP before the shelf opens.
                walking.setFacing(Direction.UP, true);
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_OPEN).play();
                // The caller type tells the inventory it was opened for reading a bookshelf; 4 is
                // passed through unchanged.
                GameContext.instance.stageHud.openInventory(4, InventoryCallerType.STAGE_READCUSTOMBOOKSHELF);
                break;
            }
            case 3: {
                CommonAssets.getEffect(CommonEffectType.BOOKSHELF_CLOSE).play();
                // Walks 20 pixels after the shelf closes, with the same kind of ActorMoveCallback
                // as step 1.
                walking.walkDistance(20.0f, new ActorMoveCallback(this, 28));
                break;
            }
            case 4: {
                finishEvent();
                break;
            }
        }
    }

    @Override
    public final boolean runEvent() {
        return true;
    }
}
