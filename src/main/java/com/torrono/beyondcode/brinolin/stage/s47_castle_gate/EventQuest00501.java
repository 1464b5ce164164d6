/*
 * Sets up a quest conversation on the castle gate stage whose speaker depends on selectedOption.
 * No actor or name is fixed at construction. getActor, getPayload and getArgs each switch on the
 * same two option keys to return the matching actor from the QuestFourLayer, its name string and
 * three dialog groups. "a_elderwoman_01" selects the elder woman, and "b_soldier_01" selects the
 * soldier.
 */
package com.torrono.beyondcode.brinolin.stage.s47_castle_gate;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import questlayer.QuestFourLayer;

import game.GameContext;
public class EventQuest00501 extends EventS04 {


    public EventQuest00501() {
        // No actor or name is passed here; the three overrides below work them out from
        // selectedOption each time they are called.
        super(null, true, null, null);
    }

    // ---------------------------------------------
    // METHODS
    // ---------------------------------------------

    @Override
    public final ActorAbstract getActor() {
        // The cast requires the current map layer to be a QuestFourLayer.
        QuestFourLayer stageActors = (QuestFourLayer)GameContext.instance.stageAssets.mapLayer;
        ActorAbstract actorType = null;

        // An unknown key leaves the result null. A null selectedOption makes the String switch
        // throw NullPointerException.
        switch (selectedOption) {

            case "a_elderwoman_01":
                actorType = stageActors.elderWoman;
                break;

            case "b_soldier_01":
                actorType = stageActors.soldier;
                break;
        }

        return actorType;
    }

    @Override
    public final Object getPayload() {

        Integer actorName = null;

        // Returns the name string id boxed as an Integer, or null when the key matches neither
        // case.
        switch (selectedOption) {

            case "a_elderwoman_01":
                actorName = R.string.event_s47_q00501_A_actor;
                break;

            case "b_soldier_01":
                actorName = R.string.event_s47_q00501_B_actor;
                break;
        }

        return actorName;
    }

    @Override
    public final Object[] getArgs() {
        Object[] argArray = null;

        // Each case builds three dialog groups; only their sizes differ between cases. The elder
        // woman's groups hold 2, 2 and 2 strings, and the soldier's hold 3, 2 and 2.
        switch (selectedOption) {

            case "a_elderwoman_01":
                argArray = new Object[] {new Integer[] {R.string.event_s47_q00501_A_dialog2A, R.string.event_s47_q00501_A_dialog2B},
                    new Integer[] {R.string.event_s47_q00501_A_dialog2C, R.string.event_s47_q00501_A_dialog2D},
                    new Integer[] {R.string.event_s47_q00501_A_dialog2E, R.string.event_s47_q00501_A_dialog2F}};
                break;

            case "b_soldier_01":
                argArray = new Object[] {new Integer[] {R.string.event_s47_q00501_B_dialog2A, R.string.event_s47_q00501_B_dialog2B, R.string.event_s47_q00501_B_dialog2C},
                    new Integer[] {R.string.event_s47_q00501_B_dialog2D, R.string.event_s47_q00501_B_dialog2E},
                    new Integer[] {R.string.event_s47_q00501_B_dialog2F, R.string.event_s47_q00501_B_dialog2G}};
                break;
        }

        return argArray;
    }

    @Override
    public final void onStart(String arg) {

    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

}
