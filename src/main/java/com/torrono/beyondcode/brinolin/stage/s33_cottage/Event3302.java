/*
 * Shows that a door is locked. Step 1 lines the walker up at x 488, advancing straight on when
 * they are already there. Step 2 faces them up, shows the locked-door line, plays the locked sound
 * and calls fadeOut(true). Step 3 walks the player 40 pixels, and step 4 finishes. needsTransition
 * returns true without any other action.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.tavern.StageEventCallback;

import motion.MoveAction;
import motion.MovePath;

public class Event3302 extends EventAbstract {

    public Event3302() {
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
            case 1: { // Halt and face the door.

                // Same horizontal line-up as Event3301A but at x 488. When x already equals 488 no
                // path is built and advanceEvent is called instead.
                if (walker.x != 488) {
                    if (walker.x < 488) {
                        walker.walkAndStop(Direction.RIGHT,true);
                    }
                    else if (walker.x > 488) {
                        walker.walkAndStop(Direction.LEFT,true);
                    }

                    final MovePath levelPath = new MovePath(2);
                    levelPath.addPoint(walker.x, walker.y);
                    levelPath.addPoint(488, walker.y);
                    walker.clearEntityModifiers();
                    // pathDuration scales the walk time to the horizontal gap, and sineOut eases
                    // the walker into the stop at x 488.
                    walker.registerEntityModifier(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, levelPath), levelPath, new StageEventCallback(this, 2), null, EasingFunction.sineOut()));

                } else {
                    advanceEvent(null);
                }
                break;
            }
            case 2: { // Play message.

                walker.setFacing(Direction.UP,true);

                // The message is spoken by the player character, taken from the
                // R.string.event_door_locked resource.
                appendText(ActorType.CHAR_SELF, R.string.event_door_locked);

                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_LOCKED).play();
                fadeOut(true);

                break;
            }
            case 3: {

                // Walks 40 pixels, twice the 20-pixel step back that Event3303 uses at its
                // bookshelf.
                walker.walkDistance(40, new SceneActionHandler(this, 28));
                break;
            }
            case 4: {
                finishEvent();
                break;
            }
        }
    }
}
