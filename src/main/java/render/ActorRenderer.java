package render;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * An action queued 0.5 s after an event has ended (desert town EventQuest00405 kind 8,
 * EventQuest00407 kind 9, mine entrance EventQuest00513 kind 2, after a defeat). The tree does not
 * show what it does once the event is over; nothing is done.
 */
public final class ActorRenderer implements ActionListener {
    public final int kind;

    public ActorRenderer(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        // Nothing shown for this post-event action.
    }
}
