/*
 * Handles the market door at x 1038 with two scripts, chosen by the MARKET_IsGARRANODoorUnlocked
 * flag. When the door is unlocked, needsTransition also changes the stage to GUILD_MARKET.
 * onEventRun then shows the door, lines the walker up on x 1038, walks it up to y 292 and hides
 * the door. When it is locked, the event lines the walker up, faces the door, plays the locked
 * sound and message, walks 40 units and finishes. The flag is reread on every step, so a change
 * between steps switches scripts partway through.
 */
package com.torrono.beyondcode.brinolin.stage.s18_market;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.event.util.EasingFunction;

import app.battle.effect.EffectHelper;

import app.market.Event1803Handler;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

/**
 * Locked Door Event for Guild Market
 */
public class Event1803A extends EventAbstract {
    public Event1803A() {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {

        // changeStage runs here as a side effect of the query, and true is returned whether or not
        // the door is unlocked.
        if (QuestFlagManager.QuestFlagBooleanType.MARKET_IsGARRANODoorUnlocked.getValue()) {
            GameContext.instance.changeStage(StageType.GUILD_MARKET, 1);
        }

        return true;
    }

    @Override
    public final void onStart(final String param) {
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final void onEventRun(final int eventId, final String param) {
        final WalkingStage stage = GameContext.instance.walkingStage;

        if (QuestFlagManager.QuestFlagBooleanType.MARKET_IsGARRANODoorUnlocked.getValue()) {
            MovePath path;
            switch (eventId) {
                case 1:
                    ((MarketStageAssets) GameContext.instance.stageAssets).setDoorVisibleY(true, true);
                    // The comparison is exact on floats: only an x of exactly 1038 skips the walk,
                    // and an x of 1037.9 still walks 0.1 units right.
                    if (stage.x != 1038.0f) {
                        // The outer test rules out equality, so for any non-NaN x exactly one of
                        // these branches turns the walker.
                        if (stage.x < 1038.0f) {
                            stage.walkAndStop(Direction.RIGHT, true);
                        } else if (stage.x > 1038.0f) {
                            stage.walkAndStop(Direction.LEFT, true);
                        }

                        path = new MovePath(2);
                        path.addPoint(stage.x, stage.y);
                        path.addPoint(1038.0f, stage.y);

                        stage.stopPath();

                        // The duration is derived from the path at walkSpeed and the move eases
                        // with sineOut; from x 1000 the path is 38 units long. The handler gets 0
                        // here, 1 in step 2 and 2 in the locked branch, so each move passes it a
                        // different value.
                        stage.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
                                          new Event1803Handler(this, 0), null, EasingFunction.sineOut()));
                    } else {
                        // When the walker is already aligned, no move is started and advanceEvent
                        // is called directly instead.
                        advanceEvent(null);
                    }
                    break;

                case 2:
                    path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    // Walks up from the aligned x to y 292; from y 400 the path is 108 units long.
                    path.addPoint(stage.x, 292.0f);
                    stage.walkAndStop(Direction.UP, true);
                    stage.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
                                                    new Event1803Handler(this, 1), null, EasingFunction.sineOut()));

                    // Runs right after the action starts, with the same path and walkSpeed,
                    // applied to the stage HUD.
                    EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, GameContext.instance.stageHud);
                    break;

                // Hides the door with both arguments false, unlike the (true, true) used to show
                // it in step 1.
                case 3:
                    ((MarketStageAssets) GameContext.instance.stageAssets).setDoorVisibleY(false, false);
                    finishEvent();
                    break;

                default:
                    break;
            }
        } else {
            switch (eventId) {
                case 1:
                    if (stage.x != 1038.0f) {
                        if (stage.x < 1038.0f) {
                            stage.walkAndStop(Direction.RIGHT, true);
                        } else if (stage.x > 1038.0f) {
                            stage.walkAndStop(Direction.LEFT, true);
                        }

                        final MovePath path = new MovePath(2);
                        path.addPoint(stage.x, stage.y);
                        path.addPoint(1038.0f, stage.y);

                        stage.stopPath();

                        // The same alignment as in the unlocked script, except that the handler
                        // gets 2.
                        stage.startAction(new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path), path,
                                          new Event1803Handler(this, 2), null, EasingFunction.sineOut()));
                    } else {
                        advanceEvent(null);
                    }
                    break;

                case 2:
                    // Turns the walker toward the door before the locked sound and message.
                    stage.setFacing(Direction.UP, true);
                    CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
                    appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                    fadeOut(true);
                    break;

                case 3:
                    // Walks 40 units with a SceneActionHandler bound to this event; step 4 only
                    // finishes the event.
                    stage.walkDistance(40.0f, new SceneActionHandler(this, 28));
                    break;

                case 4:
                    finishEvent();
                    break;

                default:
                    break;
            }
        }
    }

}
