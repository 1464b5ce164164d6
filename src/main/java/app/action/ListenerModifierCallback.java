package app.action;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Modifier listener that completes a listener when the modifier ends (BattleEffect.addArcEffect,
 * kind 8: the thrown item's arc has landed). Nothing shows the lost kind telling the listener of the
 * start, so the start is left to the callers (the least that works).
 */
public final class ListenerModifierCallback implements TaskCallback<Object> {
    public final int kind;
    public final ActionListener listener;

    public ListenerModifierCallback(final int kind, final ActionListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
