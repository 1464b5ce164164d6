/*
 * Starts the pig sound on the Dorlenex stage assets and ends at once. onStart does no setup, and
 * needsTransition only returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import game.GameContext;
public class Event1504 extends EventAbstract {

    public Event1504()
    {
        super(SceneType.STAGE);
    }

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
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String paramDataStr)
    {
    }

    @Override
    public final void onEventRun(int stage, String data)
    {
        // The cast requires the current stage assets to be DorleNexStageAssets.
        DorleNexStageAssets assets = (DorleNexStageAssets)GameContext.instance.stageAssets;
        // The stage number and data are ignored: every call activates the sound and finishes, so
        // the event takes effect in one step.
        assets.pigSound.activate();
        finishEvent();
    }
}
