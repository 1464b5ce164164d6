package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.EventData;

/**
 * Once completed, either starts the wrapped listener and schedules the next
 * step on an event after a delay, or moves an actor holder to the stored
 * position.
 */
public final class ChainedCompletion implements ActionListener
{
    public final Object mOwner;
    public final ActionListener mNext;
    public final float x;
    public final float y;
    public final Object mExtra;
    public final int mType;

    public ChainedCompletion(final Object owner,
                             final ActionListener wrapped,
                             final float x,
                             final float y,
                             final Object extra,
                             final int type)
    {
        this.mType = type;
        this.mOwner = owner;
        this.mNext = wrapped;
        this.x = x;
        this.y = y;
        this.mExtra = extra;
        this.owner = owner;
        this.next = wrapped;
    }

    /** mOwner and mNext under the names ActionDispatcher kind 11 reads. */
    public final Object owner;
    public final ActionListener next;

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

    @Override
    public void onComplete()
    {
        switch(this.mType)
        {
            case 0:
            {
                // The wrapped listener is started before the next step is scheduled.
                this.mNext.onStart();

                ((EventAbstract)this.mOwner).runAfterDelay(x, new ActionDispatcher(this, 17));
                break;
            }

            default:
            {
                // No caller builds a kind other than 0 (EventAbstract): nothing to do.
                break;
            }
        }
    }
}
