/*
 * Supplies a twin's talk to EventS04 through overrides, keyed on selectedOption, instead of
 * through constructor arguments. "twin_a" yields twinAActor, ActorType.TWIN_A and the G–L dialog
 * set; "twin_b" yields twinBActor, TWIN_B and the A–F set. Any other value gives a null actor and
 * payload, while getArgs still returns the G–L set.
 */
package com.torrono.beyondcode.brinolin.stage.s61_mine_entrance;

import app.actor.path.MineEntranceStage;
import game.GameContext;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00518 extends EventS04
{
    public EventQuest00518()
    {
        // Actor and dialog slots are passed as null here because the overrides below compute them
        // from selectedOption.
        super(null, true, null, null);
    }

    @Override
    public final ActorAbstract getActor()
    {
        // A switch on a null String throws NullPointerException, so selectedOption must be set
        // before this is called; unmatched values return null, and the map layer must be a
        // MineEntranceStage for the casts.
        switch (this.selectedOption)
        {
            case "twin_a":
            {
                return ((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).twinAActor;
            }
            case "twin_b":
            {
                return ((MineEntranceStage)GameContext.instance.stageAssets.mapLayer).twinBActor;
            }
        }
        return null;
    }

    @Override
    public final Object getPayload()
    {
        // Same keys as getActor; unmatched values fall through to null.
        switch (this.selectedOption)
        {
            case "twin_a":
            {
                return ActorType.TWIN_A;
            }
            case "twin_b":
            {
                return ActorType.TWIN_B;
            }
        }
        return null;
    }

    @Override
    public final Object[] getArgs()
    {
        // Calls equals on the "twin_b" literal, so a null selectedOption is accepted here and,
        // like any value other than "twin_b", gets the G–L set of three two-id arrays.
        return "twin_b".equals(this.selectedOption)
                ? new Object[] { new Integer[] { R.string.event_s61_q00518_dialog2A, R.string.event_s61_q00518_dialog2B },
                        new Integer[] { R.string.event_s61_q00518_dialog2C, R.string.event_s61_q00518_dialog2D }, new Integer[] {
                                R.string.event_s61_q00518_dialog2E, R.string.event_s61_q00518_dialog2F } }
                : new Object[] { new Integer[] { R.string.event_s61_q00518_dialog2G, R.string.event_s61_q00518_dialog2H },
                        new Integer[] { R.string.event_s61_q00518_dialog2I, R.string.event_s61_q00518_dialog2J }, new Integer[] {
                                R.string.event_s61_q00518_dialog2K, R.string.event_s61_q00518_dialog2L } };
    }

    @Override
    public final String getClassName()
    {
        return this.getClass().getName();
    }

    @Override
    public final boolean needsTransition()
    {
        return true;
    }

    @Override
    public final void onStart(String options)
    {
        // unused
    }
}
