package app.ui;

import entity.EventData;
import modifier.BaseModifier;
import modifier.TaskCallback;

/**
 * Moves an entity from (fromX, fromY) to (toX, toY) along an arc that rises height above the
 * straight line at its middle (a thrown item, a shot): x goes linearly, y follows a parabola.
 */
public class ArcEffect extends BaseModifier {

    public final float fromX;
    public final float fromY;
    public final float toX;
    public final float toY;
    public final float height;

    public ArcEffect(final float duration, final float fromX, final float fromY, final float toX, final float toY,
            final float height, final TaskCallback listener) {
        super(duration, listener, null);
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.height = height;
    }

    @Override
    protected void apply(final float fraction, final EventData item) {
        final float x = lerp(this.fromX, this.toX, fraction);
        // y grows downwards: the arc's top is height above the line at fraction 0.5.
        final float y = lerp(this.fromY, this.toY, fraction) - 4.0F * this.height * fraction * (1.0F - fraction);
        item.setPosition(x, y);
    }

    @Override
    public ArcEffect deepCopy() {
        return new ArcEffect(this.duration, this.fromX, this.fromY, this.toX, this.toY, this.height, firstListener());
    }
}
