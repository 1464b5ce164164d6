/*
 * Lets the EventS04 parent drive the whole talk. The parent is given the citadel's dragon actor,
 * the dragon speaker type and three dialog strings. Here onStart does nothing, and needsTransition
 * always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import stagesupport.CitadelMapLayer;

import game.GameContext;
public class EventQuest00505 extends EventS04 {
    // ===========================================================
    // Fields
    // ===========================================================

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00505() {
        // The map layer is read and cast while the object is being built. So this event can only
        // be created while a CitadelMapLayer is current, or the cast throws. The true and null
        // arguments go to EventS04 unchanged.
        super(((CitadelMapLayer) GameContext.instance.stageAssets.mapLayer).dragonBrave, true, null, ActorType.DRAGON_BRAVE, R.string.event_s57_q00505_dialog2A, R.string.event_s57_q00505_dialog2B,
                R.string.event_s57_q00505_dialog2C);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    // ===========================================================
    // Methods for/from Superclass/Interfaces
    // ===========================================================

    /**
     * @see {@link EventAbstract#onStart(String)}
     */
    @Override
    public final void onStart(final String name) {
    }

    /**
     * @see {@link EventAbstract#needsTransition()}
     */
    @Override
    public final boolean needsTransition() {
        // Always true; nothing about the scene is checked.
        return true;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
