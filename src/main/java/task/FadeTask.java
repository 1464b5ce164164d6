package task;

/**
 * A pooled effect sprite's end step: the effect that owns the pool, the sprite and the listener to
 * tell. ActionWrapperB (kind 20) reads them as holder/sprite/listener, ActionDispatcher (kind 3)
 * as effects/sprite/callback: both names hold the same values.
 */
public final class FadeTask {
    public final Object holder;
    public final Object effects;
    public final Object sprite;
    public final Object listener;
    public final Object callback;

    public FadeTask(final Object holder, final Object sprite, final Object listener) {
        this.holder = holder;
        this.effects = holder;
        this.sprite = sprite;
        this.listener = listener;
        this.callback = listener;
    }
}
