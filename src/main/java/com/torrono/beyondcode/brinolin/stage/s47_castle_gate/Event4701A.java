/*
 * Scripted walk at the castle gate: the player is first lined up on x 512, then walks down to y
 * 860, and the event finishes on its third step. Each move registers a MoveAction carrying an
 * EventStepCallback bound to this event. When needsTransition is asked, the event changes to the
 * plaza stage itself.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import questlayer.EventStepCallback;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event4701A extends EventAbstract {

    public Event4701A() { super(SceneType.STAGE); }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    /**
     * The stage change to PLAZA with the value 1 happens inside this call, and the method then
     * returns false.
     */
    @Override
    public final boolean needsTransition() {
        GameContext.instance.changeStage(StageType.PLAZA, 1);
        return false;
    }

    @Override
    public final void onStart(final String objName) {
        // not implemented
    }

    @Override
    public final void onEventRun(final int nEvent, final String objName) {
        final WalkingStage player = GameContext.instance.walkingStage;

        switch (nEvent) {
            // If the player is off x 512, they face toward it and move along a straight path at
            // their current y to x 512. The duration comes from the path and
            // CommonUtils.walkSpeed. For example, from x 400 the player turns RIGHT and travels
            // 112 units. Already at 512, the move is skipped and advanceEvent continues at once.
            case 1: // now center x
                if (player.x != 512) {
                    if (player.x < 512) {
                        player.walkAndStop(Direction.RIGHT, true);
                    } else if (player.x > 512) {
                        player.walkAndStop(Direction.LEFT, true);
                    }

                    final MovePath path = new MovePath(2);
                    path.addPoint(player.x, player.y);           // 1 . start
                    path.addPoint(512, player.y);    // 2. end

                    player.resetMovement();
                    final float speed = CommonUtils.walkSpeed;
                    final float duration = CommonUtils.pathDuration(speed, path);
                    final EasingFunction easing = EasingFunction.sineOut();
                    final EventStepCallback callback = new EventStepCallback(this, 0);
                    final MoveAction action = new MoveAction(duration, path, callback, null, easing);
                    player.registerEntityModifier(action);
                } else { // skip this
                    advanceEvent(null);
                }
                break;
            // The end point y 860 is the gate position where Event4701B places the player. The
            // same path and speed go to EffectHelper.applyDistanceOffset with 0.01 and the stage
            // HUD.
            case 2: // slowly move to the gate
                final MovePath path = new MovePath(2);
                path.addPoint(player.x, player.y);            // 1 . start
                path.addPoint(player.x, 860);       // 2. end

                player.walkAndStop(Direction.DOWN, true);

                final float speed = CommonUtils.walkSpeed;
                final float duration = CommonUtils.pathDuration(speed, path);
                final EventStepCallback callback = new EventStepCallback(this, 1);
                final EasingFunction easing = EasingFunction.sineOut();
                final MoveAction action = new MoveAction(duration, path, callback, null, easing);
                player.registerEntityModifier(action);

                EffectHelper.applyDistanceOffset(path, speed, 0.01f, GameContext.instance.stageHud);
                break;
            case 3:
                finishEvent();
        }
    }
}
