/*
 * Quest dialog event at the castle gate that sets up its EventS04 base entirely in the
 * constructor: the speaking actor, a true flag, a null argument, the actor's name string, and
 * three dialog groups of three, two and three strings. The actor is read from the current map
 * layer at construction time. The event must therefore be created only while getMapLayer has
 * chosen QuestThreeLayer, or the cast fails.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.crunchybit.alchemica.R;

import questlayer.QuestThreeLayer;

public class EventQuest00401 extends EventS04 {

    public EventQuest00401() {
        super(
                ((QuestThreeLayer) GameContext.instance.stageAssets.mapLayer).actor,
                true,
                null,
                R.string.event_s47_q00401_actor,
                new Integer[]{R.string.event_s47_q00401_dialog2A, R.string.event_s47_q00401_dialog2B, R.string.event_s47_q00401_dialog2C},
                new Integer[]{R.string.event_s47_q00401_dialog2D, R.string.event_s47_q00401_dialog2E},
                new Integer[]{R.string.event_s47_q00401_dialog2F, R.string.event_s47_q00401_dialog2G, R.string.event_s47_q00401_dialog2H}
        );
    }

    @Override
    public final String getClassName() { return getClass().getName(); }

    @Override
    public final boolean needsTransition() { return true; }

    @Override
    public final void onStart(final String objName) {
        // not implemented
    }
}
