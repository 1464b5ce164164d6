package modifiers;

import modifier.Modifier;

/**
 * A modifier that stays registered on its entity and runs the actions queued on it one after
 * another (queue.ActionQueue).
 */
public interface QueuedAction extends Modifier {

    /** Queues an action; it starts once the ones before it have finished. */
    void enqueue(Modifier action);
}
