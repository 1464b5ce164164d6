package effect;

import entity.EventData;
import modifier.BaseModifier;

/**
 * Scales an actor from the scale it has when the effect starts to a target scale over the
 * duration (app/dialog ActorCallback kinds 2 and 3: a quarter second down to scale 1).
 */
public class ShrinkEffect extends BaseModifier {

    public final float toScale;
    private float fromX;
    private float fromY;

    public ShrinkEffect(float duration, float toScale) {
        super(duration, null, null);
        this.toScale = toScale;
    }

    @Override
    protected void onStart(EventData item) {
        this.fromX = item.getScaleX();
        this.fromY = item.getScaleY();
    }

    @Override
    protected void apply(float fraction, EventData item) {
        item.setScale(lerp(fromX, toScale, fraction), lerp(fromY, toScale, fraction));
    }

    @Override
    public ShrinkEffect deepCopy() {
        return new ShrinkEffect(duration, toScale);
    }
}
