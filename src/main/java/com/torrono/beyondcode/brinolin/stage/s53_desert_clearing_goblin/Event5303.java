/*
 * Shows a randomly chosen remark by the player's own character about the spot named by the
 * argument: "bridge", "hut", "cage" or "ruin". Each case passes showRandomText a mix of single
 * string ids and arrays of ids. Step 1 then calls fadeOut(true), and step 2 finishes the event.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class Event5303
    extends EventAbstract
{
    public Event5303()
    {
        super(SceneType.STAGE);
    }


    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }


    @Override
    public final boolean runEvent()
    {
        return true;
    }


    @Override
    public final boolean needsTransition()
    {
        return true;
    }


    @Override
    public final void onStart(String arg)
    {
    }


    @Override
    public final void onEventRun(int nextEvent, String arg)
    {
        switch(nextEvent)
        {
        case 1:
            // An argument that matches none of the four cases shows no text, but the fadeOut below
            // still runs.
            switch(arg)
            {
            case "bridge":
                showRandomText(ActorType.CHAR_SELF,
                    new Integer[] {R.string.event_s53_5303_dialog2P, R.string.event_s53_5303_dialog2Q},
                    new Integer[] {R.string.event_s53_5303_dialog2R, R.string.event_s53_5303_dialog2S}
                );
                break;

            case "hut":
                showRandomText(ActorType.CHAR_SELF,
                    new Integer[] {R.string.event_s53_5303_dialog2E, R.string.event_s53_5303_dialog2F},
                    new Integer[] {R.string.event_s53_5303_dialog2G, R.string.event_s53_5303_dialog2H},
                    new Integer[] {R.string.event_s53_5303_dialog2I, R.string.event_s53_5303_dialog2J}
                );
                break;

            case "cage":
                // Here, and in the "ruin" case, a single id wrapped with Integer.valueOf sits next
                // to two-element arrays in the same call.
                showRandomText(ActorType.CHAR_SELF,
                    Integer.valueOf(R.string.event_s53_5303_dialog2A),
                    new Integer[] {R.string.event_s53_5303_dialog2B, R.string.event_s53_5303_dialog2C},
                    Integer.valueOf(R.string.event_s53_5303_dialog2D)
                );
                break;

            case "ruin":
                showRandomText(ActorType.CHAR_SELF,
                    Integer.valueOf(R.string.event_s53_5303_dialog2K),
                    new Integer[] {R.string.event_s53_5303_dialog2L, R.string.event_s53_5303_dialog2M},
                    new Integer[] {R.string.event_s53_5303_dialog2N, R.string.event_s53_5303_dialog2O}
                );
                break;
            }

            // Runs after every case of the inner switch, so each inspection reaches the same exit
            // path.
            fadeOut(true);
            break;

        case 2:
            // Ends the event once the next step after the fade is reached.
            finishEvent();
            break;
        }
    }
}
