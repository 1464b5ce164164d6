/*
 * Plays a three-step scene. Step 1 shows one line spoken by the player's own character and fades
 * out with true. Step 2 walks the player a distance of 20, with a SceneActionHandler holding this
 * event and 28. Step 3 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s15_dorlenex;

import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event1502 extends EventAbstract {

    public Event1502()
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
        // The walking stage is used here only through its GridWalker type, which provides
        // walkDistance.
        final GridWalker player = GameContext.instance.walkingStage;

        switch(stage)
        {
            case 1:
                appendText(ActorType.CHAR_SELF, R.string.event_s15_1502_dialog1);
                fadeOut(true);
                break;

            case 2:
                player.walkDistance(20, new SceneActionHandler(this, 28));
                break;

            case 3:
                finishEvent();
                break;
        }
    }
}
