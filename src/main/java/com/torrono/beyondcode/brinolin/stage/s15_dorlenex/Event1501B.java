/*
 * Moves the player out of the area in one scripted walk and then finishes. needsTransition turns
 * the player to face up. Step 1 halves the HUD zoom, places the player at tile position 7,7 facing
 * up, and walks it along a two-point path to y = height + 568, with a SwitchCallback holding this
 * event and 3. Step 2 updates the player's tile position and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.callbacks.SwitchCallback;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

public class Event1501B extends EventAbstract {

    public Event1501B() {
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
        GameContext.instance.walkingStage.setFacing(Direction.UP, true);
        return true;
    }

    @Override
    public final void onStart(String paramDataStr) {
    }

    @Override
    public final void onEventRun(final int stage, final String data) {
        GameContext game = GameContext.instance;
        final WalkingStage player = game.walkingStage;

        switch (stage) {
            case 1:

                // Player moves out of area
                game.stageHud.setZoom(.5f);
                // Placement has to come before the path is built, because the path's points read
                // player.x, player.y and player.height.
                player.placeAtTile(768, 768, 7, 7, Direction.UP);
                MovePath path = EffectHelper.applyDirectionFlags(player, true, Direction.UP, true, 2);
                path.addPoint(player.x, player.y);
                // The end y is height + 768 - 200, so a height of 64 gives 632.
                path.addPoint(player.x, player.height + 768.0F - 200.0F);
                player.registerEntityModifier(new MoveAction(
                        CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
                        new SwitchCallback(this, 3), null,
                        EasingFunction.sineOut()));
                break;

            case 2:

                // Finish
                player.updateTilePosition();
                finishEvent();
                break;
        }
    }
}
