/*
 * Sets up a talk with the female wizard NPC by handing the shared EventS04 flow its actor, the
 * speaker name and four pairs of dialog string ids. The steps themselves run in EventS04.
 */
package com.torrono.beyondcode.brinolin.stage.s22_calbevan;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import app.calbevan.events.CalbeVanNpcSetup;

import game.GameContext;
public class EventQuest00302 extends EventS04 {
    // Constructor
    public EventQuest00302() {
        // The actor is read when the event is constructed, so the current map layer must already
        // be a CalbeVanNpcSetup; otherwise the cast throws ClassCastException.
        super(((CalbeVanNpcSetup) GameContext.instance.stageAssets.mapLayer).wizardFemaleActor,
                true,
                null,
                R.string.event_s22_q00302_actor,
                new Integer[]{
                        R.string.event_s22_q00302_dialog2A,
                        R.string.event_s22_q00302_dialog2B
                },
                new Integer[]{
                        R.string.event_s22_q00302_dialog2D,
                        R.string.event_s22_q00302_dialog2E
                },
                new Integer[]{
                        R.string.event_s22_q00302_dialog2F,
                        R.string.event_s22_q00302_dialog2G
                },
                new Integer[]{
                        R.string.event_s22_q00302_dialog2H,
                        R.string.event_s22_q00302_dialog2I
                });
    }

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(final String pOptionalArguments) {

    }
}
