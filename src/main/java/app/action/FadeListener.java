package app.action;

import app.dialog.TaggedCallback;
import context.EventContext;
import entity.Entity;
import modifier.TaskCallback;

/**
 * A magic circle layer fading out (MixGameMagicCircle.start, variant 1 called again): the faded
 * layer is hidden; the first layer's end (layer 0) tells the caller's callback the circle is gone.
 */
public final class FadeListener implements TaskCallback<Object> {
    public final int layer;
    public final int kind;
    public final TaggedCallback callback;

    public FadeListener(final int layer, final int kind, final TaggedCallback callback) {
        this.layer = layer;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
        if (item instanceof Entity) {
            ((Entity) item).setVisible(false);
        }
        if (this.layer == 0 && this.callback != null) {
            this.callback.onComplete();
        }
    }
}
