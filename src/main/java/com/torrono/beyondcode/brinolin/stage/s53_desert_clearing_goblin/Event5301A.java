/*
 * Walks the player off the desert clearing toward one of two exits and then changes the stage. The
 * exit name arrives as the argument of step 1 and is kept in target. Step 1 moves the walker
 * vertically onto the exit row, which is y 2052 for "goblin" and y 528 for "ruin". Step 2 walks
 * along that row to a point past the edge and runs EffectHelper.followPath on the same path. Step
 * 3 finishes the event. needsTransition reads target to choose the next stage, so it depends on
 * step 1 having run first.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

public class Event5301A
    extends EventAbstract
{
    public Event5301A()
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
    public final boolean needsTransition()
    {
        // Depends on step 1 having set target; a value other than the two exit names changes no
        // stage.
        if(target.equals("goblin"))
        {
            final GameContext gameContext = GameContext.instance;

            final StageType stageType = StageType.DESERT_CLEARING_PUZZLE;

            // "goblin" leads to DESERT_CLEARING_PUZZLE with 5 as the second argument, while "ruin"
            // leads to DESERT_CLEARING_RUIN with 0.
            gameContext.changeStage(stageType, 5);
        }
        else
        if(target.equals("ruin"))
        {
            final GameContext gameContext = GameContext.instance;
            gameContext.changeStage(StageType.DESERT_CLEARING_RUIN, 0);
        }

        // Returns false in every case, after this method has requested any stage change itself.
        return(false);
    }


    @Override
    public final void onStart(String arg)
    {
    }


    /**
     * Exit name copied from the argument of step 1; step 2 and needsTransition read it later.
     */
    public String target;

    @Override
    public final void onEventRun(int nextEvent, String arg)
    {
        final GameContext state = GameContext.instance;
        final WalkingStage walker = state.walkingStage;

        switch(nextEvent)
        {
        case 1:
            target = arg;

            // An argument other than "goblin" or "ruin" returns here without walking or advancing,
            // so the event stays at step 1.
            switch(arg)
            {
            case "goblin":
                // Only y is adjusted and x stays the same, so the path is a vertical segment from
                // the current position down or up to row 2052.
                if(walker.y != 2052)
                {
                    final MovePath path = new MovePath(2);
                    path.addPoint(walker.x, walker.y);
                    path.addPoint(walker.x, 2052);
                    walker.startPath(path, new SceneActionHandler(this, 28));
                }
                else
                {
                    // The walker is already on the row, so no path is needed and the event goes
                    // straight on to step 2.
                    advanceEvent(null);
                }
                return;

            case "ruin":
                if(walker.y != 528)
                {
                    final MovePath path = new MovePath(2);
                    path.addPoint(walker.x, walker.y);
                    path.addPoint(walker.x, 528);
                    walker.startPath(path, new SceneActionHandler(this, 28));
                }
                else
                {
                    advanceEvent(null);
                }
                return;
            }
            return;

        case 2:
            // Step 1 has already aligned y, so both branches walk horizontally; any target other
            // than "goblin" heads for x 1242.
            if(target.equals("goblin"))
            {
                final MovePath path = new MovePath(2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(-32, 2052);
                walker.startPath(path, new SceneActionHandler(this, 28));

                // Gets the same path object that the walker follows, with 0.01f and the stage HUD.
                EffectHelper.followPath(path, CommonUtils.defaultPathMode, 0.01f, state.stageHud);
            }
            else
            {
                final MovePath path = new MovePath(2);
                path.addPoint(walker.x, walker.y);
                path.addPoint(1242, 528);
                walker.startPath(path, new SceneActionHandler(this, 28));

                EffectHelper.followPath(path, CommonUtils.defaultPathMode, 0.01f, state.stageHud);
            }
            return;

        case 3:
            finishEvent();
            return;
        }
    }
}
