/*
 * Continues an item display chain on an EventAbstract once the current animation finishes. Type 0
 * calls showItemsGivenChain and any other type calls showItemsObtainedChain, each with the next
 * index and the same items and dispatcher. onStart does nothing for any type.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/**
 * Invoked to continue the chain of given or obtained items on the event with
 * the next index once the current animation has completed.
 */
public final class ItemsCompletion implements ActionListener
{
    public final EventAbstract mEvent;
    public final InventoryItem[] mItems;
    public final int mIndex;
    public final CallbackDispatcher mListener;
    /**
     * Selects the chain: 0 continues the given-items chain, and any other value continues the
     * obtained-items chain.
     */
    public final int mType;

    public ItemsCompletion(final EventAbstract event,
                           final InventoryItem[] items,
                           final int index,
                           final CallbackDispatcher listener,
                           int type)
    {
        this.mType = type;
        this.mEvent = event;
        this.mItems = items;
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
                // along unchanged.
                this.mEvent.showItemsGivenChain(this.mItems,
                                                this.mIndex + 1,
                                                this.mListener);
                break;
            }
            default:
            {
                // Reached for every type other than 0, so type 1 and any other value alike
                // continue the obtained-items chain.
                this.mEvent.showItemsObtainedChain(this.mItems,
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
