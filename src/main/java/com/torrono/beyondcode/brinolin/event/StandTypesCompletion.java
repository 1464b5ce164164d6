/*
 * Continues a decor display chain on an EventAbstract once the current animation finishes. Type 0
 * calls showDecorUnlocked and any other type calls showDecorAvailable, each with the next index
 * and the same stand types and dispatcher. onStart does nothing for any type.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

/**
 * Invoked to continue the chain of unlocked or available decor on the event
 * with the next index once the current animation has completed.
 */
public final class StandTypesCompletion implements ActionListener
{
    public final EventAbstract mEvent;
    public final StandType[] mTypes;
    public final int mIndex;
    public final CallbackDispatcher mListener;
    /**
     * Selects the chain: 0 continues the unlocked-decor chain, and any other value continues the
     * available-decor chain.
     */
    public final int mType;

    public StandTypesCompletion(final EventAbstract event,
                                final StandType[] types,
                                final int index,
                                final CallbackDispatcher listener,
                                final int type)
    {
        this.mType = type;
        this.mEvent = event;
        this.mTypes = types;
        this.mIndex = index;
        this.mListener = listener;
    }

    @Override
    public void onComplete()
    {
        switch(this.mType)
        {
            case 0:
            {
                // A step built with index 0 leads to index 1; the array and dispatcher are passed
                // along unchanged, and no bound check happens here.
                this.mEvent.showDecorUnlocked(this.mTypes,
                                              this.mIndex + 1,
                                              this.mListener);
                break;
            }
            default:
            {
                // Reached for every type other than 0, so type 1 and any other value alike
                // continue the available-decor chain.
                this.mEvent.showDecorAvailable(this.mTypes,
                                               this.mIndex + 1,
                                               this.mListener);
            }
        }
    }

    @Override
    public void onStart()
    {
        switch(mType)
        {

        default:
        case 0:
            break;
        case 1:
            break;
        }
    }
}
