package app.modifier;

import entity.EventData;
import modifier.BaseModifier;
import modifier.TaskCallback;

/**
 * A modifier that moves one float from {@code from} to {@code to} over its duration and hands
 * it to the subclass: {@link #onInitialize} with the start value when it starts, then
 * {@link #onApply} each tick with the eased fraction done and the value.
 */
public abstract class FloatModifier extends BaseModifier {

    public final float from;
    public final float to;

    protected FloatModifier(float duration, float from, float to, TaskCallback listener, easing.TaskCallback ease) {
        super(duration, listener, ease);
        this.from = from;
        this.to = to;
    }

    public abstract void onInitialize(float value, Object target);

    public abstract void onApply(Object target, float fraction, float value);

    @Override
    protected void onStart(EventData item) {
        onInitialize(from, item);
    }

    @Override
    protected void apply(float fraction, EventData item) {
        onApply(item, fraction, lerp(from, to, fraction));
    }

    @Override
    public FloatModifier deepCopy() {
        throw new UnsupportedOperationException("Not copyable: " + getClass().getName());
    }
}
