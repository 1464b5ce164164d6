/*
 * Runs a four-step stage script that ends in a locked-door message. Step 1 lines the walker up on
 * x 628 with an eased two-point path, or calls advanceEvent at once if it already stands exactly
 * there. Step 2 faces the walker up, appends the event_door_locked text, plays the DOOR_LOCKED
 * effect and fades out. Step 3 walks 40 pixels by walkDistance. Step 4 finishes the event. Step 1
 * follows the same alignment scheme as Event1401A, at a different x.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;
import motion.MoveAction;

public class Event1405 extends EventAbstract {

    public Event1405() {
        super(SceneType.STAGE);
    }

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
    public final void onStart(String args) {
    }


    @SuppressWarnings("unused")
    @Override
    public final void onEventRun(int stage, String args) {
        GameContext context = GameContext.instance;
        final WalkingStage stageWalking = context.walkingStage;

        switch (stage) {
            case 1: {
                // @begin_keep_custom_section_1
                // Line the player up with the door's x position first.
                if (stageWalking.x != 628.0f) {
                    // The direction only sets how walkAndStop turns the walker; the target x is
                    // the same on either side.
                    if (stageWalking.x < 628.0f) {
                        stageWalking.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (stageWalking.x > 628.0f) {
                        stageWalking.walkAndStop(Direction.LEFT, true);
                    }

                    // For a walker at x 700, LEFT is chosen and the path runs from (700, y) to
                    // (628, y), 72 pixels along x with y unchanged.
                    MovePath movePath = new MovePath(2);
                    movePath.addPoint(stageWalking.x, stageWalking.y);
                    movePath.addPoint(628.0f, stageWalking.y);

                    stageWalking.halt();
                    // EventCallback bound with 26 and sineOut easing; the duration comes from
                    // walkSpeed and this path.
                    MoveAction actionMove = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, movePath), movePath, new EventCallback(this, 26), null, EasingFunction.sineOut());
                    stageWalking.registerEntityModifier(actionMove);
                }
                else {
                    // Already on x 628: nothing is queued, so advanceEvent is called directly with
                    // a null argument.
                    this.advanceEvent(null);
                }
                // @end_keep_custom_section_1
                break;
            }
            case 2: {
                // @begin_keep_custom_section_2
                stageWalking.setFacing(Direction.UP, true);
                this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                // The effect plays right after the text is appended and before fadeOut.
                CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
                this.fadeOut(true);
                // @end_keep_custom_section_2
                break;
            }
            case 3: {
                // @begin_keep_custom_section_3
                stageWalking.walkDistance(40.0f, new SceneActionHandler(this, 28));
                // @end_keep_custom_section_3
                break;
            }
            case 4: {
                // @begin_keep_custom_section_4
                this.finishEvent();
                // @end_keep_custom_section_4
                break;
            }
        }
    }

}
