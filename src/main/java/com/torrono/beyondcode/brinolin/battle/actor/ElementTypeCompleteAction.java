/*
 * On completion, takes the element type at position slot minus one in frontElementTypes and asks
 * the owner to cast an element spell for that slot. It passes a fresh CrabShellAnimationListener
 * built around this action as the follow-up. The start event is ignored. The remaining arrays, the
 * count and the config are held unchanged as given to the constructor.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import webview.provider.CrabShellAnimationListener;

/**
 * ElementTypeCompleteAction makes its {@link GoldenDiskActor} cast with the
 * front element type of its slot once the action completes.
 */
public final class ElementTypeCompleteAction implements com.torrono.beyondcode.brinolin.common.ActionListener {

    /**
     * Actor whose castElementSpell performs the cast when this action completes.
     */
    public final GoldenDiskActor owner;

    /**
     * Used both as a 1-based index and passed unchanged to the cast. Slot 1 reads
     * frontElementTypes[0]. Slot 0, or a slot larger than the array length, throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int slot;

    public final com.torrono.beyondcode.brinolin.common.ElementType[] frontElementTypes;

    public final com.torrono.beyondcode.brinolin.common.ElementType[] backElementTypes;

    public final com.torrono.beyondcode.brinolin.common.ElementType[] resistElementTypes;

    public final com.torrono.beyondcode.brinolin.common.ElementType[] weakElementTypes;

    public final int elementCount;

    public final com.torrono.beyondcode.brinolin.common.ElementType[] immuneElementTypes;

    public final ActionCallbackWrapper config;

    public ElementTypeCompleteAction(
            GoldenDiskActor owner,
            int slot,
            com.torrono.beyondcode.brinolin.common.ElementType[] frontElementTypes,
            com.torrono.beyondcode.brinolin.common.ElementType[] backElementTypes,
            com.torrono.beyondcode.brinolin.common.ElementType[] resistElementTypes,
            com.torrono.beyondcode.brinolin.common.ElementType[] weakElementTypes,
            int elementCount,
            com.torrono.beyondcode.brinolin.common.ElementType[] immuneElementTypes,
            ActionCallbackWrapper config) {

        // The arrays are stored by reference, so any later writes the caller makes to
        // frontElementTypes are visible when onComplete reads it.
        this.owner = owner;
        this.slot = slot;
        this.frontElementTypes = frontElementTypes;
        this.backElementTypes = backElementTypes;
        this.resistElementTypes = resistElementTypes;
        this.weakElementTypes = weakElementTypes;
        this.elementCount = elementCount;
        this.immuneElementTypes = immuneElementTypes;
        this.config = config;
    }

    /**
     * Starting the action has no effect; all the work happens on completion.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Slots are 1-based
        com.torrono.beyondcode.brinolin.common.ElementType opposite =
                this.frontElementTypes[this.slot - 1];

        // A new listener is created on each completion, given this action and the kind value 27.
        CrabShellAnimationListener completionCallback =
                new CrabShellAnimationListener(this, 27);

        // The slot is passed as received, still 1-based, together with the chosen element, 0.4f,
        // true and the follow-up listener.
        this.owner.castElementSpell(
                this.slot,
                0.4f,
                opposite,
                true,
                completionCallback);
    }
}
