package effects;

import context.EventContext;
import entity.Entity;
import modifier.TaskCallback;

/**
 * The listener of one sprite's fade in a group (TaggedCallback kind 26): owner is the callback,
 * index the sprite's place in the group. When the fade ends the faded sprite (the modifier's item)
 * is hidden.
 */
public final class IndexedListener implements TaskCallback {
    public final Object owner;
    public final int index;
    public final int kind;

    public IndexedListener(final Object owner, final int index, final int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (item instanceof Entity) {
            ((Entity) item).visible = false;
        }
    }
}
