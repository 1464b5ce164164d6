/*
 * Bank door event that branches on GeneralParameter's effective time slot. Outside NIGHT,
 * needsTransition requests the BANK stage. The steps then show the first sign, align the player on
 * x = 764, walk them up to y = 172 and hide the sign. At NIGHT no stage change is made. The steps
 * align the player, face them up, play the locked-door effect with a line of text, fade out, step
 * back 40 units and finish. Both needsTransition and onEventRun read the time slot independently
 * on each call.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.plaza.PlazaEvent4603Handler;
import motion.MovePath;
import motion.MoveAction;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Bank door: enters the bank, except at night when the door is locked.
 */
public class Event4603A extends EventAbstract
{
    public Event4603A() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    /**
     * Returns false after requesting BANK at entry 0, and true at NIGHT with no stage request.
     */
    @Override public final boolean needsTransition() {
        GeneralParameter generalParam = GeneralParameter.current;
        if (generalParam.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            GameContext game = GameContext.instance;
            game.changeStage(StageType.BANK, 0);
            return false;
        }

        return true;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) {}

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        GeneralParameter generalParam = GeneralParameter.current;
        // Re-read on every step, so each step follows whichever branch the current slot selects;
        // the two branches number their steps differently (3 versus 4).
        if (generalParam.getEffectiveTimeSlot() != TimeSlot.NIGHT) {
            switch (step) {
                case 1:
                {
                    PlazaStageAssets stageAssets = (PlazaStageAssets)GameContext.instance.stageAssets;
                    // Entering turns the first sign on with (true, true) here and off with (false,
                    // false) in step 3, the reverse of the pairs used when leaving the bank.
                    stageAssets.setFirstSignVisible(true, true);

                    // Example: x = 600 faces RIGHT, x = 900 faces LEFT, and exactly 764 leaves the
                    // facing alone.
                    if (player.x < 764.0f)
                        player.walkAndStop(Direction.RIGHT, true);
                    else if (player.x > 764.0f)
                        player.walkAndStop(Direction.LEFT, true);

                    // An exact float match skips the move; any other x registers a move with
                    // handler index 0.
                    if (player.x != 764.0f) {
                        MovePath path = new MovePath(2);
                        path.addPoint(player.x, player.y);
                        path.addPoint(764.0f, player.y);

                        player.halt();

                        float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                        MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4603Handler(this, 0), null, EasingFunction.sineOut());
                        player.registerEntityModifier(action);
                    } else {
                        // Already aligned, so the event advances without waiting on a move.
                        advanceEvent(null);
                    }
                    break;
                }

                case 2: {
                    MovePath path = new MovePath(2);
                    path.addPoint(player.x, player.y);
                    // Walks straight up at the aligned x; from y = 400 that is a 228-unit walk.
                    path.addPoint(player.x, 172.0f);
                    player.walkAndStop(Direction.UP, true);

                    float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                    MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4603Handler(this, 1), null, EasingFunction.sineOut());
                    player.registerEntityModifier(action);

                    // Driven by the same path and walkSpeed as the walk to the door.
                    EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, v.stageHud);
                    break;
                }

                case 3: {
                    PlazaStageAssets stageAssets = (PlazaStageAssets)GameContext.instance.stageAssets;
                    // Hidden only once step 3 is reached, after the walk to the door.
                    stageAssets.setFirstSignVisible(false, false);

                    finishEvent();
                    break;
                }
            }
        } else {
            switch (step) {
                case 1: {
                    // Same alignment as the open branch, but the move uses handler index 2 so the
                    // locked sequence is kept apart from the entry one.
                    if (player.x < 764.0f)
                        player.walkAndStop(Direction.RIGHT, true);
                    else if (player.x > 764.0f)
                        player.walkAndStop(Direction.LEFT, true);

                    if (player.x != 764.0f) {
                        MovePath path = new MovePath(2);
                        path.addPoint(player.x, player.y);
                        path.addPoint(764.0f, player.y);

                        player.halt();

                        float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                        MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4603Handler(this, 2), null, EasingFunction.sineOut());
                        player.registerEntityModifier(action);
                    } else {
                        advanceEvent(null);
                    }

                    break;
                }

                case 2: {
                    // Faces the door before the locked sound and message so the player looks at
                    // it.
                    player.setFacing(Direction.UP, true);
                    CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
                    appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                    // Fades out after queueing the text; step 3 follows before the event finishes.
                    fadeOut(true);
                    break;
                }

                case 3: {
                    // Steps the player 40 units away from the door; SceneActionHandler index 28 is
                    // the same callback the exit events pass to startPath.
                    player.walkDistance(40.0f, new SceneActionHandler(this, 28));
                    break;
                }

                case 4: {
                    finishEvent();
                    break;
                }
            }
        }
    }
}
