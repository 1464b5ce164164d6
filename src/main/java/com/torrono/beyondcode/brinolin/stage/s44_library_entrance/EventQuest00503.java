/*
 * Defines a kid dialogue event through EventS04 that passes no actor to the constructor and
 * resolves it later in getActor from the selected option. The time slot at construction fixes the
 * middle dialog group: 2D and 2E in daytime, otherwise 2F and 2G.
 */
package com.torrono.beyondcode.brinolin.stage.s44_library_entrance;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventS04;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.raldarix.RaldaRixQuest005Event;

import game.GameContext;
public class EventQuest00503 extends EventS04
{
    public EventQuest00503()
    {
        // The null actor argument is filled in by getActor. The time slot is read once here, so a
        // slot change after construction does not switch the middle group.
        super(null, true, null, ActorType.KID_SPARROW,
                new Integer[] { R.string.event_s44_q00503_dialog2A, R.string.event_s44_q00503_dialog2B, R.string.event_s44_q00503_dialog2C },
                // The second dialog set depends on the current time slot
                GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.DAYTIME
                        ? new Integer[] { R.string.event_s44_q00503_dialog2D, R.string.event_s44_q00503_dialog2E }
                        : new Integer[] { R.string.event_s44_q00503_dialog2F, R.string.event_s44_q00503_dialog2G },
                new Integer[] { R.string.event_s44_q00503_dialog2H, R.string.event_s44_q00503_dialog2I, R.string.event_s44_q00503_dialog2J }
            );
    }
    
  // ===========================================================
  // Methods for/from SuperClass/Interfaces
  // ===========================================================

    @Override
    public final ActorAbstract getActor()
    {
        // A switch on a String throws NullPointerException when selectedOption is null. Only
        // "library_entrance" yields the kid from the RaldaRixQuest005Event layer, and every other
        // option returns null.
        switch (this.selectedOption)
        {
            case "library_entrance":
                return ((RaldaRixQuest005Event) GameContext.instance.stageAssets.mapLayer).kidSparrow;
            default:
                return null;
        }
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
    public final void onStart(String input)
    {
    }
}
