/*
 * Has the EventS04 parent run the dwarf chief's talk. The parent is given that actor from the
 * citadel layer, the dwarf chief speaker type and three dialog strings. This class adds no steps
 * of its own: onStart is empty, and needsTransition always returns true.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import stagesupport.CitadelMapLayer;

import game.GameContext;
public class EventQuest00506 extends EventS04 {
    // ===========================================================
    // Fields
    // ===========================================================

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00506() {
        // The map layer is read and cast when the event is built. A CitadelMapLayer must be the
        // current layer then, or a ClassCastException is thrown. The true and null arguments go to
        // the parent as they are.
        super(((CitadelMapLayer) GameContext.instance.stageAssets.mapLayer).dwarfChief, true, null, ActorType.DWARF_CHIEF, R.string.event_s57_q00506_dialog2A, R.string.event_s57_q00506_dialog2B,
                R.string.event_s57_q00506_dialog2C);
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
        // Returns true without looking at any state.
        return true;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
