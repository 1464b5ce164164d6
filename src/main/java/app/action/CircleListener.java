package app.action;

import context.EventContext;
import entity.Entity;
import modifier.TaskCallback;

/**
 * A ring of a magic circle growing in (MixGameMagicCircle.start; ring = which ring of which
 * variant): the ring is shown as its scale-in starts.
 */
public final class CircleListener implements TaskCallback<Object> {
    public final MixGameMagicCircle circle;
    public final int ring;

    public CircleListener(final MixGameMagicCircle circle, final int ring) {
        this.circle = circle;
        this.ring = ring;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object item) {
        if (item instanceof Entity) {
            ((Entity) item).setVisible(true);
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object item) {
    }
}
