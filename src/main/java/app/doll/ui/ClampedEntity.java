package app.doll.ui;

/**
 * The doll list's slot holder (DollListPanel.camera): an entity whose position can be kept at or
 * above a minimum (setMinPosition) while clampEnabled is on; the panel turns the clamp on at
 * (0, 0) while shown and off, with an unbounded minimum, while hidden.
 */
public final class ClampedEntity extends entity.Entity {
    public boolean clampEnabled;
    public float minX = Integer.MIN_VALUE;
    public float minY = Integer.MIN_VALUE;

    public ClampedEntity(final float x, final float y) {
        super(x, y);
    }

    public void setMinPosition(final float x, final float y) {
        this.minX = x;
        this.minY = y;
    }

    @Override
    public void setPosition(final float x, final float y) {
        if (this.clampEnabled) {
            super.setPosition(Math.max(x, this.minX), Math.max(y, this.minY));
        } else {
            super.setPosition(x, y);
        }
    }
}
