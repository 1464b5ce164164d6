/*
 * Drives talks with seven attic NPCs from a single event, keyed by the selectedOption string. The
 * constructor passes a null actor and payload to EventS04, and three overrides resolve them
 * instead. getActor picks the actor from the HighlandAtticEvent map layer, getPayload picks the
 * actor-name string id, and getArgs builds three dialog groups. The three switches cover the same
 * seven keys, so a new NPC needs a case in each; an unknown key makes all three return null.
 */
package com.torrono.beyondcode.brinolin.stage.s39_highland;

import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import airship.HighlandAtticEvent;

import game.GameContext;
public class EventQuest00502 extends EventS04 {
    public EventQuest00502() {
        // Actor and payload are null here and are supplied per selected option by getActor and
        // getPayload.
        super(null, true, null, null);
    }

    @Override
    public final ActorAbstract getActor() {
        // Casts the current map layer, so these actors resolve only while a HighlandAtticEvent is
        // loaded; the layer is read on every call, not cached.
        HighlandAtticEvent event = (HighlandAtticEvent) GameContext.instance.stageAssets.mapLayer;
        String str = this.selectedOption;
        // Switching on a String throws NullPointerException when selectedOption is null, in this
        // method and in the two below.
        switch (str) {
            case "b_birdfolk_woman_01":
                return event.birdFolkWoman01;
            case "g_birdfolk_man_04":
                return event.birdFolkMan04;
            case "d_birdfolk_man_02":
                return event.birdFolkMan02;
            case "a_birdfolk_man_01":
                return event.birdFolkMan01;
            case "e_man_04":
                return event.man04;
            case "c_birdfolk_woman_02":
                return event.birdFolkWoman02;
            case "f_birdfolk_girl_01":
                return event.birdFolkGirl01;
            // Keys outside the seven cases give no actor.
            default:
                return null;
        }
    }

    @Override
    public final Object getPayload() {
        // The upper-case letter in each string id matches the key's leading letter; for example,
        // "d_birdfolk_man_02" gives the D actor name.
        String replace = this.selectedOption;
        switch (replace) {
            case "b_birdfolk_woman_01":
                return Integer.valueOf(R.string.event_s39_q00502_B_actor);
            case "g_birdfolk_man_04":
                return Integer.valueOf(R.string.event_s39_q00502_G_actor);
            case "d_birdfolk_man_02":
                return Integer.valueOf(R.string.event_s39_q00502_D_actor);
            case "a_birdfolk_man_01":
                return Integer.valueOf(R.string.event_s39_q00502_A_actor);
            case "e_man_04":
                return Integer.valueOf(R.string.event_s39_q00502_E_actor);
            case "c_birdfolk_woman_02":
                return Integer.valueOf(R.string.event_s39_q00502_C_actor);
            case "f_birdfolk_girl_01":
                return Integer.valueOf(R.string.event_s39_q00502_F_actor);
            default:
                return null;
        }
    }

    @Override
    public final Object[] getArgs() {
        // Each case builds a fresh Object[3] whose slots are Integer[] groups of string ids; the
        // line count per group differs by NPC.
        Object args;
        switch (this.selectedOption) {
            // Groups of three, two and two lines: A to C, D to E, F to G.
            case "a_birdfolk_man_01":
                Object[] args2 = new Object[3];
                args2[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_A_dialog2A), Integer.valueOf(R.string.event_s39_q00502_A_dialog2B), Integer.valueOf(R.string.event_s39_q00502_A_dialog2C)};
                args2[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_A_dialog2D), Integer.valueOf(R.string.event_s39_q00502_A_dialog2E)};
                args2[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_A_dialog2F), Integer.valueOf(R.string.event_s39_q00502_A_dialog2G)};
                args = args2;
                break;
            // Groups of two, two and three lines; the last group holds E, F and G.
            case "b_birdfolk_woman_01":
                Object[] args3 = new Object[3];
                args3[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_B_dialog2A), Integer.valueOf(R.string.event_s39_q00502_B_dialog2B)};
                args3[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_B_dialog2C), Integer.valueOf(R.string.event_s39_q00502_B_dialog2D)};
                args3[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_B_dialog2E), Integer.valueOf(R.string.event_s39_q00502_B_dialog2F), Integer.valueOf(R.string.event_s39_q00502_B_dialog2G)};
                args = args3;
                break;
            // Groups of three, three and two lines: A to C, D to F, G to H.
            case "c_birdfolk_woman_02":
                Object[] args4 = new Object[3];
                args4[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_C_dialog2A), Integer.valueOf(R.string.event_s39_q00502_C_dialog2B), Integer.valueOf(R.string.event_s39_q00502_C_dialog2C)};
                args4[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_C_dialog2D), Integer.valueOf(R.string.event_s39_q00502_C_dialog2E), Integer.valueOf(R.string.event_s39_q00502_C_dialog2F)};
                args4[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_C_dialog2G), Integer.valueOf(R.string.event_s39_q00502_C_dialog2H)};
                args = args4;
                break;
            // Groups of two, three and two lines: A to B, C to E, F to G.
            case "d_birdfolk_man_02":
                Object[] args5 = new Object[3];
                args5[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_D_dialog2A), Integer.valueOf(R.string.event_s39_q00502_D_dialog2B)};
                args5[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_D_dialog2C), Integer.valueOf(R.string.event_s39_q00502_D_dialog2D), Integer.valueOf(R.string.event_s39_q00502_D_dialog2E)};
                args5[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_D_dialog2F), Integer.valueOf(R.string.event_s39_q00502_D_dialog2G)};
                args = args5;
                break;
            // Three two-line groups: A to B, C to D, E to F.
            case "e_man_04":
                Object[] args6 = new Object[3];
                args6[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_E_dialog2A), Integer.valueOf(R.string.event_s39_q00502_E_dialog2B)};
                args6[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_E_dialog2C), Integer.valueOf(R.string.event_s39_q00502_E_dialog2D)};
                args6[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_E_dialog2E), Integer.valueOf(R.string.event_s39_q00502_E_dialog2F)};
                args = args6;
                break;
            // Same three two-line shape as the e_man_04 case, with the F string ids.
            case "f_birdfolk_girl_01":
                Object[] args7 = new Object[3];
                args7[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_F_dialog2A), Integer.valueOf(R.string.event_s39_q00502_F_dialog2B)};
                args7[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_F_dialog2C), Integer.valueOf(R.string.event_s39_q00502_F_dialog2D)};
                args7[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_F_dialog2E), Integer.valueOf(R.string.event_s39_q00502_F_dialog2F)};
                args = args7;
                break;
            case "g_birdfolk_man_04":
                Object[] args8 = new Object[3];
                args8[0] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_G_dialog2A), Integer.valueOf(R.string.event_s39_q00502_G_dialog2B), Integer.valueOf(R.string.event_s39_q00502_G_dialog2C)};
                args8[1] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_G_dialog2D), Integer.valueOf(R.string.event_s39_q00502_G_dialog2E), Integer.valueOf(R.string.event_s39_q00502_G_dialog2F)};
                args8[2] = new Integer[]{Integer.valueOf(R.string.event_s39_q00502_G_dialog2G), Integer.valueOf(R.string.event_s39_q00502_G_dialog2H), Integer.valueOf(R.string.event_s39_q00502_G_dialog2I)};
                args = args8;
                break;
            // Unknown keys return null directly and skip the cast below.
            default:
                return null;
        }
        // The cast always holds, since every case assigns an Object[].
        return (Object[]) args;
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
    public final void onStart(String optionSelected) {
    }
}
