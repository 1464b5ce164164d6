/*
 * Brings the player into the clearing from the edge chosen by the argument of step 1. The entry
 * points match the exit points used by Event5301A. Step 1 pauses the walker, places it at (-32,
 * 2052) for "goblin" or (1242, 528) for "ruin", walks it 120 or 160 pixels inward, and fades out
 * the stage HUD. Step 2 refreshes the tile coordinates and finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import app.dialog.QuestHelper;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
public class Event5301B
    extends EventAbstract
{
    public Event5301B()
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
        return true;
    }


    @Override
    public final void onStart(String arg)
    {
    }


    @Override
    public final void onEventRun(int nextEvent, String arg)
    {
        final GameContext state = GameContext.instance;
        final GridWalker walker = state.walkingStage;

        switch(nextEvent)
        {
        case 1:
            walker.setPaused(true);

            switch(arg)
            {
            case "goblin":
                // The path starts at the same pixel as the placement, so the walker does not jump
                // when the walk begins.
                walker.placeAtPixel(-32, 2052, 1, 8);
                walker.startPath(QuestHelper.createPath(-32, 2052, 88, 2052, 2), new SceneActionHandler(this, 28));
                break;

            case "ruin":
                walker.placeAtPixel(1242, 528, 1, 8);
                walker.startPath(QuestHelper.createPath(1242, 528, 1082, 528, 2), new SceneActionHandler(this, 28));
                break;
            }

            // Runs for any argument; for an unmatched argument the walker is paused but no path is
            // started.
            state.stageHud.fadeOut(0.5f);
            break;

        case 2:
            // Makes the tile coordinates match the pixel position the walk ended at before the
            // event finishes.
            walker.updateTileCoords();
            finishEvent();
            break;
        }
    }
}
