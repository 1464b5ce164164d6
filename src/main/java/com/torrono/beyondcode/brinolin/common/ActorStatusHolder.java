package com.torrono.beyondcode.brinolin.common;

/**
 * A listener for an action bubble's sequence (town EventQuest00111 kind 2: the guard's bubble
 * closes), with an optional listener to pass the end on to. The tree shows nothing else for it.
 */
public final class ActorStatusHolder implements ActionListener {
    public final ActionBubble bubble;
    public final ActionListener listener;
    public final int kind;

    public ActorStatusHolder(final ActionBubble bubble, final ActionListener listener, final int kind) {
        this.bubble = bubble;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
