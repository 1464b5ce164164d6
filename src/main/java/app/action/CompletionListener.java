package app.action;

import app.dialog.TaggedCallback;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The end of a magic circle's run (MixGameMagicCircle.start: kind 0 after the 11 s of variant 0,
 * kind 1 after the 4 s of variant 1): the caller's callback is told the circle is done.
 */
public final class CompletionListener implements TaskCallback<Object> {
    public final int kind;
    public final TaggedCallback callback;

    public CompletionListener(final int kind, final TaggedCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
