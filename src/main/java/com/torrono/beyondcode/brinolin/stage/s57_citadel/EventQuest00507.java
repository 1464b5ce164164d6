/*
 * Shows one random remark by the player character, then ends. The data string given with counter 1
 * selects the set of lines: "mine_entrance" picks the A set of three, and any other value picks
 * the B set. Counter 2 finishes the event. The class keeps no state.
 */
package com.torrono.beyondcode.brinolin.stage.s57_citadel;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00507 extends EventAbstract {
    // ===========================================================
    // Fields
    // ===========================================================

    // ===========================================================
    // Constructors
    // ===========================================================

    public EventQuest00507() {
        super(SceneType.STAGE);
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
        // nothing yet
    }

    /**
     * @see {@link EventAbstract#onEventRun(int, String)}
     */
    @Override
    public final void onEventRun(final int counter, final String data) {
        // Any counter other than 1 or 2 is ignored.
        switch (counter) {
            case 1:
                // equals is called on data, so counter 1 needs a non-null data string, or a
                // NullPointerException is thrown. The match is exact and case-sensitive, so
                // "Mine_Entrance" would pick the B set.
                if (data.equals("mine_entrance")) {
                    this.showRandomText(ActorType.CHAR_SELF, R.string.event_s57_q00507_A_dialog2A, R.string.event_s57_q00507_A_dialog2B,
                            R.string.event_s57_q00507_A_dialog2C);
                } else {
                    this.showRandomText(ActorType.CHAR_SELF, R.string.event_s57_q00507_B_dialog2A, R.string.event_s57_q00507_B_dialog2B,
                            R.string.event_s57_q00507_B_dialog2C);
                }

                // The remark is followed by fadeOut(true). Counter 2 then only has to finish the
                // event.
                this.fadeOut(true);
                break;

            case 2:
                this.finishEvent();
                break;
        }
    }

    /**
     * @see {@link EventAbstract#runEvent()}
     */
    @Override
    public final boolean runEvent() {
        return true;
    }

    /**
     * @see {@link EventAbstract#needsTransition()}
     */
    @Override
    public final boolean needsTransition() {
        return true;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
}
