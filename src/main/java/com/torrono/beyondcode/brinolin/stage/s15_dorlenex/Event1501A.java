/*
 * Scripts a short two-step walk on the Dorlenex stage and then ends. Step 1 moves the player
 * sideways to x=768, or advances at once if the player is already there. Step 2 walks the player
 * straight down to y=768 while a HUD effect runs along the same path, and step 3 finishes. Each
 * walk is a MoveAction whose duration comes from walk speed and path length, with a
 * DorleNexActionListener built from this event.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import app.dorlenex.DorleNexActionListener;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import motion.MoveAction;
import motion.MovePath;

public class Event1501A extends EventAbstract {

    public Event1501A() {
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
        // Calling this has a side effect: every call asks the game context to change to the
        // CLEARING stage with argument 2 before it reports that a transition is needed.
        GameContext.instance.changeStage(StageType.CLEARING, 2);
        return true;
    }

    @Override
    public final void onStart(String paramDataStr) {
    }

    @Override
    public final void onEventRun(final int stage, final String data) {
        final WalkingStage player = GameContext.instance.walkingStage;
        switch (stage) {
            case 1:
                // Hero walks into spot
                if (player.x != 768) {
                    if (player.x < 768) {
                        player.walkAndStop(Direction.RIGHT, true);
                    } else if (player.x > 768) {
                        player.walkAndStop(Direction.LEFT, true);
                    }
                    MovePath movePath1 = new MovePath(2);
                    movePath1.addPoint(player.x, player.y);
                    movePath1.addPoint(768, player.y);
                    // The path's start point was read from player.x and player.y before movement
                    // stops. The duration below comes from walkSpeed and this two-point path.
                    player.stopMovement();
                    float duration = CommonUtils.pathDuration(CommonUtils.walkSpeed,
                            movePath1);
                    player.registerEntityModifier(new MoveAction(duration, movePath1,
                            new DorleNexActionListener(this, 0), null,
                            EasingFunction.sineOut()));

                } else {
                    advanceEvent(null);
                }
                break;
            case 2: {
                // Hero walks down
                MovePath movePath2 = new MovePath(2);
                movePath2.addPoint(player.x, player.y);
                movePath2.addPoint(player.x, 768);
                player.walkAndStop(Direction.DOWN, true);
                float speed = CommonUtils.walkSpeed;
                // Despite its name, this value is a duration, taken from walk speed and the
                // vertical distance to y=768. The x coordinate stays fixed along the path.
                float yExpected = CommonUtils.pathDuration(speed, movePath2);
                player.registerEntityModifier(new MoveAction(yExpected, movePath2,
                        new DorleNexActionListener(this, 1), null,
                        EasingFunction.sineOut()));
                // The HUD effect gets the same path and speed as the move, plus 0.01f and the
                // stage HUD.
                EffectHelper.applyDistanceOffset(movePath2, speed, 0.01f,
                        GameContext.instance.stageHud);
            }
            break;
            case 3:
                finishEvent();
                break;
        }
    }
}
