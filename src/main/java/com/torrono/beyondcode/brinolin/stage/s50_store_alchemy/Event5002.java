/*
 * Scripts an attempt to open a locked door. The player is lined up at x 408 and faces up, the
 * locked-door line shows with its sound, and then the player walks 40 units and the event ends.
 * State 1 only moves or advances, state 2 shows the text and fades, state 3 walks, and state 4
 * finishes. Unlike Event5001A, this event touches no overlay and changes no stage.
 */
package com.torrono.beyondcode.brinolin.stage.s50_store_alchemy;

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
import app.stage.CallbackDispatcher;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;
import motion.MoveAction;

public class Event5002 extends EventAbstract {

    public Event5002() {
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
    public final void onStart(String optionId) {

    }

    @Override
    public final void onEventRun(int eventState, String optionId) {
        WalkingStage ws = GameContext.instance.walkingStage;
        switch (eventState) {
            case 1:
                float px = ws.x;
                // Uses the same alignment as Event5001A, but to x 408 and with a
                // CallbackDispatcher(this, 2) when the move completes. Only an exact x of 408
                // advances at once.
                if (px != 408) {
                    // Example: at x = 380 the walker faces RIGHT and moves 28 pixels to 408. At x
                    // = 430 it faces LEFT and moves 22 pixels.
                    if (px < 408) {
                        ws.walkAndStop(Direction.RIGHT, true);
                        MovePath path = new MovePath(2);
                        path.addPoint(ws.x, ws.y);
                        path.addPoint(408, ws.y);
                        ws.stopWalking();
                        MoveAction action = new MoveAction(
                                CommonUtils.pathDuration(
                                        CommonUtils.walkSpeed, path),
                                path, new CallbackDispatcher(this, 2), null,
                                EasingFunction.sineOut()
                        );
                        ws.registerEntityModifier(action);
                    } else if (px > 408) {
                        ws.walkAndStop(Direction.LEFT, true);
                        MovePath path = new MovePath(2);
                        path.addPoint(ws.x, ws.y);
                        path.addPoint(408, ws.y);
                        ws.stopWalking();
                        MoveAction action = new MoveAction(
                                CommonUtils.pathDuration(
                                        CommonUtils.walkSpeed, path),
                                path, new CallbackDispatcher(this, 2), null,
                                EasingFunction.sineOut()
                        );
                        ws.registerEntityModifier(action);
                    }
                } else
                    this.advanceEvent(null);
                break;
            case 2:
                // Facing, text, sound and fadeOut(true) all happen in this one state; the walk
                // comes in the next state.
                ws.setFacing(Direction.UP, true);
                this.appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_LOCKED).play();
                this.fadeOut(true);
                break;
            case 3:
                // The last move before finishEvent in state 4.
                ws.walkDistance(40, new SceneActionHandler(this, 28));
                break;
            case 4:
                this.finishEvent();
                break;
        }
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }
}
