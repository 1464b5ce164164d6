/*
 * Supplies talk data for three town characters picked by the inherited selectedOption. getActor
 * maps the option to a TownStage actor, getArgs maps it to dialog string ids, and getPayload maps
 * it to an ActorType constant. Unknown options give null from all three methods, and a null option
 * throws NullPointerException at the String switch.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.TownStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00504 extends EventS04 {

    public EventQuest00504() {
        super(
            null,
            true,
            null,
            null);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition() {
        // Always true; this event touches no quest state.
        return true;
    }

    @Override
    public final void onStart(final String eventArg) {
    }

    @Override
    public final ActorAbstract getActor() {
        // The cast throws ClassCastException unless stageAssets.mapLayer is a TownStage.
        final TownStage assets = (TownStage) GameContext.instance.stageAssets.mapLayer;
        switch (selectedOption) {
            case "guard_02": return assets.guard02;
            case "guard_03": return assets.guard03;
            case "nick":     return assets.nick;
            default: return null;
        }
    }

    @Override
    public final Object[] getArgs() {
        // guard_02 and nick each give three Integer[] groups. guard_03 gives a different shape,
        // two bare string ids followed by one two-id group, so entries may be single ids as well
        // as groups.
        switch (selectedOption) {
            case "guard_02": return new Object[] {
                new Integer[] {
                R.string.event_s03_q00504_A_dialog2A, 
                R.string.event_s03_q00504_A_dialog2B, }, 
                new Integer[] {
                R.string.event_s03_q00504_A_dialog2C, 
                R.string.event_s03_q00504_A_dialog2D, 
                R.string.event_s03_q00504_A_dialog2E, }, 
                new Integer[] {
                R.string.event_s03_q00504_A_dialog2F, 
                R.string.event_s03_q00504_A_dialog2G, 
                R.string.event_s03_q00504_A_dialog2H, }
            };
            case "guard_03": return new Object[] {
                R.string.event_s03_q00504_B_dialog2A,
                R.string.event_s03_q00504_B_dialog2B,
                new Integer[] {
                R.string.event_s03_q00504_B_dialog2C, 
                R.string.event_s03_q00504_B_dialog2D, }
            };
            case "nick": return new Object[] {
                new Integer[] {
                R.string.event_s03_q00504_C_dialog2A, 
                R.string.event_s03_q00504_C_dialog2B, }, 
                new Integer[] {
                R.string.event_s03_q00504_C_dialog2C, 
                R.string.event_s03_q00504_C_dialog2D, }, 
                new Integer[] {
                R.string.event_s03_q00504_C_dialog2E, 
                R.string.event_s03_q00504_C_dialog2F, 
                R.string.event_s03_q00504_C_dialog2G, } 
            };
            default: return null;
        }
    }

    @Override
    public final Object getPayload() {
        switch (selectedOption) {
            // The payload is the ActorType of the chosen character.
            case "guard_02": return ActorType.GUARD_02;
            case "guard_03": return ActorType.GUARD_03;
            case "nick": return ActorType.NICK;
            default: return null;
        }
    }

}
