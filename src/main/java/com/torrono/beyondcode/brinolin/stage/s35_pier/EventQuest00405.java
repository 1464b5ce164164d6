/*
 * Runs the beach man's pier dialogue entirely through EventS04; this class only supplies the actor
 * and fixed string ids.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import pier.events.PierQuest004Event;

public class EventQuest00405 extends EventS04 {

    public EventQuest00405()
    {
        // The actor is read from GameContext at construction, so the pier layer must already be
        // the current map layer when this event is created.
        super(((PierQuest004Event)GameContext.instance.stageAssets.mapLayer).beachMan, true, null,
                R.string.event_s35_q00405_actor,
                R.string.event_s35_q00405_dialog2A,
                new Integer[] {
                    R.string.event_s35_q00405_dialog2B,
                    R.string.event_s35_q00405_dialog2C
                },
                R.string.event_s35_q00405_dialog2D);
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String profile)
    {

    }
}
