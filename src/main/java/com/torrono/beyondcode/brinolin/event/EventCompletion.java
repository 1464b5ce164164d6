/*
 * Links the steps of EventAbstract.giveItemsSequentially. When the current animation completes,
 * the same event, item array, flag and dispatcher are passed back with the index moved up by one,
 * so each step schedules the next. onStart does nothing, so all the work happens on completion.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

/**
 * Invoked to start the next call to {@link EventAbstract#giveItemsSequentially(InventoryItem[], int, boolean, CallbackDispatcher)}
 * once the current animation has completed.
 */
public final class EventCompletion implements ActionListener
{
    public final EventAbstract mEvent;
    public final InventoryItem[] mItems;
    public final int mIndex;
    public final boolean mGivesItem;
    public final CallbackDispatcher mListener;

    public EventCompletion(final EventAbstract event,
                           final InventoryItem[] items,
                           final int index,
                           final boolean givesItem,
                           final CallbackDispatcher listener)
    {
        this.mEvent = event;
        this.mItems = items;
        this.mIndex = index;
        this.mGivesItem = givesItem;
        this.mListener = listener;
    }

    @Override
    public void onStart()
    {
        return;
    }

    @Override
    public void onComplete()
    {
        // Passing mIndex + 1 moves the chain forward, e.g. a listener built with index 2 resumes
        // the sequence at index 3. No bound check happens here, so the index is handed over as is.
        this.mEvent.giveItemsSequentially(this.mItems,
                                          this.mIndex + 1,
                                          this.mGivesItem,
                                          this.mListener);
    }
}
