/*
 * Scripted exit through the Library door. State 1 opens the door, shows the walkway sprite and
 * walks the player along their row to x = 340. State 2 walks them straight down to y = 992, and
 * state 3 plays the close sound and ends the event. Each walk carries a RaldaRixCallback4401 with
 * its own flag. needsTransition sends the game to Highland Town entry 6 instead of asking for a
 * transition. onEventRun casts the stage assets, so they must be a RaldaRixStageAssets while this
 * event runs.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import app.battle.effect.EffectHelper;
import entity.Entity;
import app.raldarix.RaldaRixCallback4401;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

import app.event.util.EasingFunction;

public class Event4401A extends EventAbstract {

    public Event4401A() {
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
        final GameContext context = GameContext.instance;
        context.travelTo(StageType.HIGHLAND_TOWN, 6);
        // The travel is requested here and false is returned, so this event never asks for its own
        // transition.
        return false;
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
            // States advance through the RaldaRixCallback4401 flags passed to the moves.
            case 1: {
                // open Library door
                CommonAssets.getEffect(CommonEffectType.DOOR_OPEN).play();
                walkwaySprite.visible = true;
                
                // move character to the door position, then continue
                final float moveX = player.x;
                // Exact float comparison: only a player standing at exactly 340 skips the walk and
                // goes straight to the next state. The return keeps the code below from also
                // starting a move of zero length.
                if (moveX == 340f) {
                    advanceEvent(null);
                    return;
                }
                
                // decide the walking direction
                if (moveX < 340f) {
                    player.walkAndStop(Direction.RIGHT, true);
                } else if (moveX > 340f) {
                    player.walkAndStop(Direction.LEFT, true);
                }
                
                // use only horizontal movement
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                // Keeping y fixed means the player reaches the door in one straight horizontal leg
                // before state 2 turns them down.
                path.addPoint(340f, player.y);
                
                // setup movement
                player.clearPath();
                final float defaultSpeed = CommonUtils.walkSpeed;
                // The duration is derived from walk speed and this path, so the move lasts as long
                // as the walk needs at normal pace.
                final float duration = CommonUtils.pathDuration(defaultSpeed, path);
                final int flag = 0;
                final EasingFunction easingFunction = EasingFunction.sineOut();
                final MoveAction playerMove = new MoveAction(duration, path, 
                        new RaldaRixCallback4401(this, flag), null, easingFunction);
                player.followPath(playerMove);
            } break;
            case 2: {
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);
                
                // walk down
                path.addPoint(player.x, 992f);
                final boolean moving = true;
                player.walkAndStop(Direction.DOWN, moving);
                
                // setup movement
                final float speed = CommonUtils.walkSpeed;
                final int callback = 1;
                final float guiOffset = 0.01f;
                final EasingFunction easingFunction = EasingFunction.sineOut();
                final MoveAction actionX = new MoveAction(
                        CommonUtils.pathDuration(speed, path), path, 
                        new RaldaRixCallback4401(this, callback), 
                        null, easingFunction);
                player.followPath(actionX);
                EffectHelper.applyDistanceOffset(path, speed, guiOffset, context.stageHud);
            } break;
            case 3: {
                // finish
                final CommonEffectType effectType = CommonEffectType.DOOR_CLOSE;
                CommonAssets.getEffect(effectType).play();
                finishEvent();
            } break;
        }
    }
}
