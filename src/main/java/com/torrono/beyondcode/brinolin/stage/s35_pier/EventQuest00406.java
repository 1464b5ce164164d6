/*
 * Runs the beach elder man's pier dialogue through EventS04, with the actor facing up and string
 * ids chosen by this constructor.
 */
package com.torrono.beyondcode.brinolin.stage.s35_pier;

import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import pier.events.PierQuest004Event;

public class EventQuest00406 extends EventS04 {

    public EventQuest00406()
    {
        // The middle dialogue block depends on whether the pier stage has been unlocked by a
        // quest: three lines (2B to 2D) while it has not, and two (2E, 2F) once it has. The check
        // runs only once, at construction, so an instance created before the unlock keeps the
        // older lines.
        super(((PierQuest004Event)GameContext.instance.stageAssets.mapLayer).beachElderMan, false, Direction.UP,
                R.string.event_s35_q00406_actor,
                R.string.event_s35_q00406_dialog2A,
                !EventParameter.instance.isStageUnlockedByQuest(StageType.PIER) ?
                        new Integer[] {
                                R.string.event_s35_q00406_dialog2B,
                                R.string.event_s35_q00406_dialog2C,
                                R.string.event_s35_q00406_dialog2D
                        } :
                        new Integer[] {
                                R.string.event_s35_q00406_dialog2E,
                                R.string.event_s35_q00406_dialog2F
                        },
                        new Integer[]{R.string.event_s35_q00406_dialog2G,
                                R.string.event_s35_q00406_dialog2H
                        });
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
