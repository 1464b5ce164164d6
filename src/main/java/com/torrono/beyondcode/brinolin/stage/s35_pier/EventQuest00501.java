/*
 * Runs one of three pier conversations through EventS04, choosing the speaker, the dialogue blocks
 * and the name at run time from selectedOption rather than at construction. getActor, getArgs and
 * getPayload all switch on the same three keys, so adding a speaker needs a matching case in each.
 * Any other key makes all three return null. The actors come from the PierQuest005Event layer,
 * which must be the loaded map layer whenever getActor is called.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import pier.events.PierQuest005Event;

public class EventQuest00501 extends EventS04 {

    public EventQuest00501()
    {
        // Only nulls go to the parent constructor; each speaker's actor, dialogue blocks and name
        // are returned by the overrides below.
        super(null, true, null, null);
    }

    @Override
    public final ActorAbstract getActor()
    {
        final PierQuest005Event stageAssets = (PierQuest005Event)GameContext.instance.stageAssets.mapLayer;

        // selectedOption must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (selectedOption)
        {
            case "beachman_02":
                return stageAssets.beachMan;
            case "beachwoman_01":
                return stageAssets.beachWoman;
            case "beach_elderman_01":
                return stageAssets.elderMan;
            default:
                return null;
        }
    }

    @Override
    public final Object[] getArgs()
    {
        // Each case returns three Integer arrays of string ids, the same shape as the three blocks
        // EventQuest00407 passes to the EventS04 constructor.
        switch (selectedOption)
        {
            case "beachman_02":
                return new Object[]{
                        new Integer[]{
                                R.string.event_s35_q00501_A_dialog2A,
                                R.string.event_s35_q00501_A_dialog2B
                        },
                        new Integer[]{
                                R.string.event_s35_q00501_A_dialog2C,
                                R.string.event_s35_q00501_A_dialog2D,
                                R.string.event_s35_q00501_A_dialog2E
                        },
                        new Integer[]{
                                R.string.event_s35_q00501_A_dialog2F,
                                R.string.event_s35_q00501_A_dialog2G
                        }
                };

            // Every block for the beach woman opens with the same C_dialog2A line, followed by a
            // different second line.
            case "beachwoman_01":
                return new Object[]{
                        new Integer[]{
                                R.string.event_s35_q00501_C_dialog2A,
                                R.string.event_s35_q00501_C_dialog2B
                        },
                        new Integer[]{
                                R.string.event_s35_q00501_C_dialog2A,
                                R.string.event_s35_q00501_C_dialog2C
                        },
                        new Integer[]{
                                R.string.event_s35_q00501_C_dialog2A,
                                R.string.event_s35_q00501_C_dialog2D
                        }
                };

            case "beach_elderman_01":
                return new Object[]{
                        new Integer[]{
                                R.string.event_s35_q00501_B_dialog2A,
                                R.string.event_s35_q00501_B_dialog2B
                        },
                        new Integer[]{
                                R.string.event_s35_q00501_B_dialog2C,
                                R.string.event_s35_q00501_B_dialog2D
                        },
                        new Integer[]{
                                R.string.event_s35_q00501_B_dialog2E,
                                R.string.event_s35_q00501_B_dialog2F
                        }
                };

            default:
                return null;
        }
    }

    @Override
    public final Object getPayload()
    {
        // The payload is the speaker's name string id, boxed as an Integer. The key-to-letter
        // mapping is: beachman_02 uses A, beach_elderman_01 uses B and beachwoman_01 uses C.
        switch (selectedOption)
        {
            case "beachman_02":
                return R.string.event_s35_q00501_A_actor;

            case "beachwoman_01":
                return R.string.event_s35_q00501_C_actor;

            case "beach_elderman_01":
                return R.string.event_s35_q00501_B_actor;

            default:
                return null;
        }
    }

    @Override
    public final String getClassName()
    {
        return getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String profile)
    {

    }
}
