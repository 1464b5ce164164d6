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
    /** Set by the three-point form: only x follows the arc, y stays where the entity is. */
    public final boolean horizontal;

    /**
     * The three-point form (MixGameResultDialog's slot items): x swings from start through middle
     * (at half time) to end over 2.2 s, the items' fade-in, hold and fade-out (0.2 + 1.7 + 0.3 s;
     * the tree lost the real duration); y is left as it is.
     */
    public ArcEffect(final float start, final float middle, final float end) {
        super(2.2F, null, null);
        this.fromX = start;
        this.fromY = 0.0F;
        this.toX = end;
        this.toY = 0.0F;
        this.height = (start + end) * 0.5F - middle;
        this.horizontal = true;
    }

    public ArcEffect(final float duration, final float fromX, final float fromY, final float toX, final float toY,
            final float height, final TaskCallback listener) {
        super(duration, listener, null);
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
        this.height = height;
        this.horizontal = false;
    }

    @Override
    protected void apply(final float fraction, final EventData item) {
        if (this.horizontal) {
            item.setPosition(lerp(this.fromX, this.toX, fraction) - 4.0F * this.height * fraction * (1.0F - fraction), item.getY());
            return;
        }
        final float x = lerp(this.fromX, this.toX, fraction);
        // y grows downwards: the arc's top is height above the line at fraction 0.5.
        final float y = lerp(this.fromY, this.toY, fraction) - 4.0F * this.height * fraction * (1.0F - fraction);
        item.setPosition(x, y);
    }

    @Override
    public ArcEffect deepCopy() {
        if (this.horizontal) {
            return new ArcEffect(this.fromX, (this.fromX + this.toX) * 0.5F - this.height, this.toX);
        }
        return new ArcEffect(this.duration, this.fromX, this.fromY, this.toX, this.toY, this.height, firstListener());
    }
}
