/*
 * Plays the farm's chicken sound and finishes at once, whatever step onEventRun is called with,
 * since step and argument are ignored.
 */
package com.torrono.beyondcode.brinolin.stage.s11_farm;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public class Event1103 extends EventAbstract {

    public Event1103() { super(SceneType.STAGE); }

    @Override public final String  getClassName()                          { return getClass().getName(); }
    @Override public final boolean runEvent()                              { return true; }
    @Override public final boolean needsTransition()                       { return true; }
    @Override public final void    onStart(String eventRunSource)          { }
    @Override public final void    onEventRun(int step, String argument)   {

        GameContext context = GameContext.instance;
        ((FarmStageAssets)context.stageAssets).chickenSound.play();
        finishEvent();

    }

}
