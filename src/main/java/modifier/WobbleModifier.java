package modifier;

import entity.EventData;

/**
 * Scales the entity about a fixed centre: x from {@code fromX} to {@code toX} and y from
 * {@code fromY} to {@code toY} (the highland forest layers pass 1, 1 for y, so only their width
 * pulses), with the scale centre set to (centerX, centerY) when the modifier starts.
 */
public class WobbleModifier extends ScaleModifier {

    public final float centerX;
    public final float centerY;

    public WobbleModifier(float duration, float fromX, float toX, float fromY, float toY,
            float centerX, float centerY, easing.TaskCallback ease) {
        super(duration, fromX, toX, fromY, toY, null, ease, SCALE);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void onStart(EventData item) {
        super.onStart(item);
        item.setScaleCenter(centerX, centerY);
    }

    @Override
    public WobbleModifier deepCopy() {
        return new WobbleModifier(duration, fromA, toA, fromB, toB, centerX, centerY, ease);
    }
}
