/*
 * Scripts a stage event that takes the walker out through a door, driven one step at a time
 * through onEventRun. Step 1 plays the door-open effect, shows the glow sprite and slides the
 * walker sideways to x = 116. Step 2 moves the walker straight down, and step 3 finishes the
 * event. Steps 1 and 2 hand control on through the EventCallback attached to each MoveAction,
 * while step 1 calls advanceEvent itself when no move is needed. needsTransition requests the
 * change to the MARKET stage with 3 and answers false.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import app.scene.fightermarket.EventCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import app.event.util.EasingFunction;
import entity.Entity;
import app.battle.effect.EffectHelper;
import motion.MoveAction;
import motion.MovePath;
import game.GameContext;
import app.stage.WalkingStage;

public class Event2001A extends EventAbstract
{
    public Event2001A()
    {
        super(SceneType.STAGE);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public final void onStart(String args)
    {

    }

    @Override
    public final boolean needsTransition()
    {
        // The stage change is requested as a side effect of this query, before the method answers
        // false.
        GameContext.instance.changeStage(StageType.MARKET, 3);
        return false;
    }

    @Override
    public final void onEventRun(int eventStep, String args)
    {
        GameContext ctx = GameContext.instance;
        FighterMarketStageAssets stageAssets = (FighterMarketStageAssets)ctx.stageAssets;
        Entity glowSprite = stageAssets.glowSprite;
        WalkingStage stage = ctx.walkingStage;

        switch (eventStep)
        {
            case 1: // open the door and line up with it
                CommonAssets.getEffect(CommonAssets.CommonEffectType.DOOR_OPEN).play();
                glowSprite.visible = true;

                // The test is an exact float comparison, so only a walker standing at exactly 116
                // skips the slide. For example, at x = 100 the walker faces right and gets a
                // 16-pixel path from (100, y) to (116, y).
                if (stage.x != 116.0f)
                {
                    if (stage.x < 116.0f)
                    {
                        stage.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (stage.x > 116.0f)
                    {
                        stage.walkAndStop(Direction.LEFT, true);
                    }

                    // The path runs from the current position to the door column at the same y, so
                    // the move is purely horizontal and its length sets the duration through
                    // pathDuration.
                    MovePath path = new MovePath(2);
                    path.addPoint(stage.x, stage.y);
                    path.addPoint(116.0f, stage.y);

                    stage.halt();
                    stage.registerEntityModifier(new MoveAction(
                            CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                            path,
                            new EventCallback(this, 0),
                            null,
                            EasingFunction.sineOut()
                    ));
                }
                else
                {
                    // No MoveAction is queued here, so no callback would fire, and the event is
                    // advanced directly instead.
                    advanceEvent(null);
                }
                break;

            case 2: // walk down
                MovePath path = new MovePath(2);
                path.addPoint(stage.x, stage.y);
                // The target y is 814 - 50 = 764 and x is kept, so the path is purely vertical.
                path.addPoint(stage.x, 814 - 50);

                stage.walkAndStop(Direction.DOWN, true);
                stage.registerEntityModifier(new MoveAction(
                        CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                        path,
                        new EventCallback(this, 1),
                        null,
                        EasingFunction.sineOut()
                ));

                // The same path and walkSpeed are passed to the HUD offset helper, so it works
                // from the same distance and speed as the walker's move.
                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f, ctx.stageHud);
                break;

            case 3:
                finishEvent();
                break;
        }
    }
}
