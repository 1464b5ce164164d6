/*
 * Scripted entry through the Library door, the mirror of Event4401A's exit. State 1 opens the
 * door, shows the walkway and places the player at (340, 992). It then walks them 120 pixels up
 * while the HUD fades to 0.5. State 2 closes the door, turns the player up, hides the walkway
 * again and ends the event. The CallbackDispatcher on the walk is what moves the event on from
 * state 1.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import app.battle.effect.CallbackDispatcher;
import entity.Entity;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import motion.MoveAction;
import motion.MovePath;

import app.event.util.EasingFunction;

import app.event.GameUtils;

public class Event4401B extends EventAbstract {

    public Event4401B() {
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
    public final void onStart(final String option) {
    }

    @Override
    public final void onEventRun(final int state, final String option) {
        final GameContext context = GameContext.instance;
        final RaldaRixStageAssets stage = (RaldaRixStageAssets)context.stageAssets;
        final Entity walkwaySprite = stage.walkwaySprite;
        final WalkingStage player = context.walkingStage;
        switch(state) {
            case 1: {
                // open Library door
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                walkwaySprite.visible = true;
                
                final float entryX = 340f;
                final float entryY = 992f;
                
                // put player at the door
                final int left = 4;
                final int bottom = 4;
                // The player is placed before the path is built, because the path points below
                // read player.x and player.y.
                player.placeAtPixel(entryX, entryY, left, bottom);
                
                // set animation to walk up
                boolean lockFacing = true;
                final MovePath path = GameUtils.setFlagAndCreate(player, lockFacing, 2);
                path.addPoint(player.x, player.y);
                // From y = 992 this ends at y = 872, with x held at 340.
                path.addPoint(player.x, player.y - 120f);
                lockFacing = true;
                player.walkAndStop(Direction.UP, lockFacing);
                
                // set movement
                final float defaultSpeed = CommonUtils.walkSpeed;
                final float duration = CommonUtils.pathDuration(defaultSpeed, path);
                final EasingFunction easingFunction = EasingFunction.sineOut();
                // The walk eases out with a sine curve over the duration computed from walk speed
                // and the 120-pixel path.
                final MoveAction actionX = new MoveAction(duration, path, new CallbackDispatcher(this, 11), null, easingFunction);
                player.followPath(actionX);
                context.stageHud.fadeTo(0.5f);
            } break;
            case 2: {
                // close Library door
                final CommonEffectType effectType = CommonEffectType.DOOR_CLOSE;
                CommonAssets.getEffect(effectType).play();
                
                // face up
                final Direction faceDirection = Direction.UP;
                final boolean lockFacing = true;
                player.setFacing(faceDirection, lockFacing);
                // Hiding the walkway undoes the change from state 1, so the sprite shows only
                // during the door scene.
                walkwaySprite.visible = false;
                finishEvent();
            } break;
        }
    }
}
