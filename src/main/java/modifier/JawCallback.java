package modifier;

import entity.EventData;

/**
 * A modifier without duration that sets the entity's scale centre to the given point when it
 * starts, so that the scale changes running beside it grow and shrink the entity about that
 * point. The request board builds it with (width / 2, height / 2) for its selection stamp.
 */
public class JawCallback extends BaseModifier {

    public final float centerX;
    public final float centerY;

    public JawCallback(float centerX, float centerY) {
        super(0.0f, null, null);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void onStart(EventData item) {
        item.setScaleCenter(centerX, centerY);
    }

    @Override
    public JawCallback deepCopy() {
        return new JawCallback(centerX, centerY);
    }
}
