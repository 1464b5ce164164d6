/*
 * Scripted walk that lines the hero up at x 752, walks them up to y 180 and then ends. Each move's
 * completion callback drives the next step. Step 1 either starts a timed, eased horizontal walk or
 * moves straight on when the hero is already in line. Step 2 is the vertical walk. When asked
 * about a transition, it changes the stage to BEACH_TOWN with 8 itself and then reports false.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import pier.events.Event3501ACallback;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import app.event.util.EasingFunction;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MoveAction;
import motion.MovePath;

public class Event3501A extends EventAbstract
{
    //Constructors
    public Event3501A()
    {
        super(SceneType.STAGE);
    }

    //Public Methods
    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent()
    {
        return true;
    }

    @Override
    public boolean needsTransition()
    {
        // Each call starts the stage change, so this is not a pure query; false is returned only
        // after the change has been requested.
        GameContext.instance.changeStage(StageType.BEACH_TOWN, 8);

        return false;
    }

    @Override
    public final void onStart(String params)
    {
        //--None
    }

    @Override
    public final void onEventRun(int eventStep, String params)
    {
        WalkingStage hero = GameContext.instance.walkingStage;

        switch (eventStep)
        {
            case 1:
                // The comparison is exact, so a hero at x 751.5 still gets a short walk; only an
                // exact match skips to step 2 through advanceEvent.
                if (hero.x != 752f)
                {
                    if (hero.x < 752f)
                    {
                        hero.walkAndStop(Direction.RIGHT, true);
                    }
                    else if (hero.x > 752f)
                    {
                        hero.walkAndStop(Direction.LEFT, true);
                    }

                    // Two-point path from the current spot to x 752 on the same row. For example,
                    // from x 700 the walk covers 52 pixels, and pathDuration turns that length at
                    // walkSpeed into the move's duration.
                    MovePath path = new MovePath(2);
                    path.addPoint(hero.x, hero.y);
                    path.addPoint(752f, hero.y);

                    hero.clearPath();

                    MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                    path,
                                                       new Event3501ACallback(this, 0),
    null,
                                                       EasingFunction.sineOut());
                    hero.registerEntityModifier(action);
                }
                else
                {
                    this.advanceEvent(null);
                }
                break;

            case 2:
            {
                MovePath path = new MovePath(2);
                path.addPoint(hero.x, hero.y);
                // Keeps x and walks to y 180; the duration again scales with the distance at
                // walkSpeed.
                path.addPoint(hero.x, 180f);

                hero.walkAndStop(Direction.UP, true);
                MoveAction action = new MoveAction(CommonUtils.pathDuration(CommonUtils.walkSpeed, path),
                path,
                                                   new Event3501ACallback(this, 1),
                                                   null,
                                                   EasingFunction.sineOut());
                hero.registerEntityModifier(action);
                // Gets the same path, walk speed and a 0.01 factor as the move above, so both are
                // derived from one distance.
                EffectHelper.applyDistanceOffset(path, CommonUtils.walkSpeed, 0.01f,
                GameContext.instance.stageHud);
                break;
            }

            case 3:
                this.finishEvent();
                break;
        }
    }
}
