/*
 * Entry walk at the castle gate, started by CastleGateAssets.onTick on step 0. Step 1 zooms the
 * HUD to 0.5, places the player at (512, 860) facing up and walks them 120 units up to y 740. Step
 * 2 stops the animation, faces up and finishes the event. The move carries a CallbackDispatcher
 * built with this event and 25.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import app.event.util.EasingFunction;

import app.battle.effect.CallbackDispatcher;
import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event4701B extends EventAbstract {

    public Event4701B() { super(SceneType.STAGE); }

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
    public final void onStart(final String objName) {
        // not implemented
    }

    @Override
    public final void onEventRun(final int nEvent, final String objName) {
        final GameContext world = GameContext.instance;
        final WalkingStage player = world.walkingStage;

        switch (nEvent) {
            case 1: // place the player at the gate and walk up
                world.stageHud.setZoom(0.5f);

                final float targetX = 512;
                final float targetY = 860;
                // Tile (6, 8) is index 8 * 9 + 6 = 78 of the stage grid, a DIRTFLOOR cell inside
                // the open block.
                final int tileColumn = 6;
                final int tileRow = 8;
                final Direction direction = Direction.UP;
                player.placeAt(targetX, targetY, tileColumn, tileRow, direction);

                // The path object comes from EffectHelper.applyDirectionFlags, and the two points
                // are added to it afterwards, from the placed position to 120 units higher.
                final MovePath path = EffectHelper.applyDirectionFlags(player, true, Direction.UP, true, 2);
                path.addPoint(player.x, player.y);           // 1 . start
                path.addPoint(player.x, player.y - 120);     // 2. end

                final float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                final MoveAction action01 = new MoveAction(duration, path,
                        new CallbackDispatcher(this, 25), null, EasingFunction.sineOut());
                player.registerEntityModifier(action01);
                break;
            case 2:
                player.stopAnimation();
                player.setFacing(Direction.UP, true);
                finishEvent();
        }
    }
}
