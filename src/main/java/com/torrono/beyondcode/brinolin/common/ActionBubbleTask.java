package com.torrono.beyondcode.brinolin.common;

/**
 * A listener handed to an action bubble's sequence (kind 1: sweetie's alert in the evlerel event;
 * kind 2: the attire store head's bubble as its stage opens). The bubble runs its own frames; the
 * tree does not show more for the end of these sequences, so nothing else is done.
 */
public final class ActionBubbleTask implements ActionListener {
    public final ActionBubble bubble;
    public final int kind;

    public ActionBubbleTask(final ActionBubble bubble, final int kind) {
        this.bubble = bubble;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
