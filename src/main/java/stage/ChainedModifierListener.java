package stage;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Modifier listener (owner, kind) of the fishing layer's mana icon run (battle.actor.ActionCallback,
 * kind 16): the icon's shrink runs side by side with its move to the centre prop, and the move's
 * end drives the next step, so the shrink's own end has nothing left to do.
 */
public final class ChainedModifierListener implements TaskCallback<Object> {
    public final Object owner;
    public final int kind;

    public ChainedModifierListener(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
    }
}
