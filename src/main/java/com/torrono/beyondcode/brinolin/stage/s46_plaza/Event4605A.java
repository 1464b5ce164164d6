/*
 * Alchemy store door event that branches on whether entry 2 of EventParameter's questStatusList is
 * completed. When it is, the steps show the third sign, align the player on x = 1692, walk up to y
 * = 172 with PlazaEvent4605Handler indices 0 and 1, and hide the sign. Otherwise the steps align
 * the player with handler index 2 and face the door. They then play the locked-door effect and
 * text, fade out, step back 40 units and finish. needsTransition and onEventRun each re-read the
 * quest entry.
 */
package com.torrono.beyondcode.brinolin.stage.s46_plaza;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.stage.plaza.PlazaEvent4605Handler;
import motion.MovePath;
import motion.MoveAction;
import game.GameContext;
import app.stage.WalkingStage;

/**
 * Alchemy store door: enters the store once the quest allows it, otherwise the door is locked.
 */
public class Event4605A extends EventAbstract
{
    public Event4605A() {
        super(SceneType.STAGE);
    }

    @Override public final String getClassName() { return getClass().getName(); }

    /**
     * Switches to the alchemy store (entry 0) once entry 2 of questStatusList is completed; while the
     * door is locked the stage stays. Returns true either way.
     */
    @Override public final boolean needsTransition() {
        GameContext v = GameContext.instance;
        // get(2) indexes the list directly, so it needs at least three entries.
        if (!EventParameter.instance.questStatusList.get(2).isCompleted())
            return true;
        v.changeStage(StageType.STORE_ALCHEMY, 0);
        return true;
    }

    @Override public final boolean runEvent() { return true; }
    @Override public final void onStart(String s) {}

    @Override public final void onEventRun(int step, String s) {
        GameContext v = GameContext.instance;
        WalkingStage player = v.walkingStage;

        EventParameter eventParam = EventParameter.instance;
        // Checked on every step, so the branch follows the quest state at the moment each step
        // runs.
        if (eventParam.questStatusList.get(2).isCompleted()) {
            switch (step) {
                case 1:
                {
                    PlazaStageAssets stageAssets = (PlazaStageAssets)v.stageAssets;
                    // Turned on with (true, true) here and off with (false, false) in step 3.
                    stageAssets.setThirdSignVisible(true, true);

                    // Example: x = 1500 faces RIGHT, x = 1800 faces LEFT, and exactly 1692 keeps
                    // the facing.
                    if (player.x < 1692.0f)
                        player.walkAndStop(Direction.RIGHT, true);
                    else if (player.x > 1692.0f)
                        player.walkAndStop(Direction.LEFT, true);

                    // Any x other than exactly 1692 gets a move with handler index 0.
                    if (player.x != 1692.0f) {
                        MovePath path = new MovePath(2);
                        path.addPoint(player.x, player.y);
                        path.addPoint(1692.0f, player.y);

                        player.halt();

                        float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                        MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4605Handler(this, 0), null, EasingFunction.sineOut());
                        player.registerEntityModifier(action);
                    } else {
                        // Already aligned, so the event advances without a move.
                        advanceEvent(null);
                    }

                    break;
                }

                case 2:
                {
                    MovePath path = new MovePath(2);
                    path.addPoint(player.x, player.y);
                    // From y = 400 this walks 228 units straight up to the door line at 172.
                    path.addPoint(player.x, 172.0f);
                    player.walkAndStop(Direction.UP, true);

                    float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                    MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4605Handler(this, 1), null, EasingFunction.sineOut());
                    player.registerEntityModifier(action);

                    // Same path and walkSpeed as the walk, so the HUD effect tracks it.
                    EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, v.stageHud);
                    break;
                }

                case 3: {
                    PlazaStageAssets stageAssets = (PlazaStageAssets)v.stageAssets;
                    // Hidden once the walk has led to step 3.
                    stageAssets.setThirdSignVisible(false, false);

                    finishEvent();
                    break;
                }
            }
        } else {
            switch (step) {
                case 1: {
                    // Same alignment as the open branch, with no sign shown.
                    if (player.x < 1692.0f)
                        player.walkAndStop(Direction.RIGHT, true);
                    else if (player.x > 1692.0f)
                        player.walkAndStop(Direction.LEFT, true);

                    if (player.x != 1692.0f) {
                        MovePath path = new MovePath(2);
                        path.addPoint(player.x, player.y);
                        path.addPoint(1692.0f, player.y);

                        player.halt();

                        float travelTime = CommonUtils.pathDuration(CommonUtils.walkSpeed, path);
                        // Handler index 2 keeps the locked sequence apart from the entry's index
                        // 0.
                        MoveAction action = new MoveAction(travelTime, path, new PlazaEvent4605Handler(this, 2), null, EasingFunction.sineOut());
                        player.registerEntityModifier(action);
                    } else {
                        advanceEvent(null);
                    }

                    break;
                }

                case 2: {
                    // Faces the door before the locked sound and text.
                    player.setFacing(Direction.UP, true);
                    CommonAssets.getEffect(CommonEffectType.DOOR_LOCKED).play();
                    appendText(ActorType.CHAR_SELF, R.string.event_door_locked);
                    // Fades out after the text; the event continues to step 3.
                    fadeOut(true);
                    break;
                }

                case 3: {
                    // Backs the player 40 units off the door using the SceneActionHandler index 28
                    // callback.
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
