/*
 * Runs the beach woman's pier dialogue entirely through EventS04; this class only fixes the actor
 * and three blocks of string ids.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import pier.events.PierQuest004Event;

public class EventQuest00407 extends EventS04 {

    public EventQuest00407()
    {
        // The three dialogue blocks hold three, two and four ids. The actor is taken from the pier
        // layer at construction, so that layer must be loaded when the event is created.
        super(((PierQuest004Event)GameContext.instance.stageAssets.mapLayer).beachWoman, true, null,
                R.string.event_s35_q00407_actor,
                new Integer[] {
                        R.string.event_s35_q00407_dialog2A,
                        R.string.event_s35_q00407_dialog2B,
                        R.string.event_s35_q00407_dialog2C
                },
                new Integer[] {
                        R.string.event_s35_q00407_dialog2D,
                        R.string.event_s35_q00407_dialog2E
                },
                new Integer[] {
                        R.string.event_s35_q00407_dialog2F,
                        R.string.event_s35_q00407_dialog2G,
                        R.string.event_s35_q00407_dialog2H,
                        R.string.event_s35_q00407_dialog2I
                });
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
