/*
 * Defines the man's talk on the avenue entirely through EventS04's constructor. It passes the
 * actor, a true flag, null, a name string, two dialog strings and an array of two more strings.
 */
package com.torrono.beyondcode.brinolin.stage.s04_avenue;

import app.avenue.AvenueBasicScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00101 extends EventS04 {

    public EventQuest00101() {
        // The map layer is cast when the event is constructed, so it must be an AvenueBasicScene
        // at that moment, or a ClassCastException is thrown.
        super(
                ((AvenueBasicScene) GameContext.instance.stageAssets.mapLayer).manActor,
                true,
                null,
                R.string.event_s04_q00101_actor,
                R.string.event_s04_q00101_dialog2A,
                R.string.event_s04_q00101_dialog2B,
                new Integer[]{
                        R.string.event_s04_q00101_dialog2C,
                        R.string.event_s04_q00101_dialog2D
                }
        );
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String options) {

    }
}
