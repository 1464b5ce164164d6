/*
 * A modifier that swings an entity's rotation around the rotation it had at start. Each apply sets
 * the rotation to startRotation plus sin of one float argument, times an amplitude that
 * GameUtils.diffScaleOffset derives from baseValue, range and the other argument.
 */
package app.ui;

import entity.EventData;
import app.event.GameUtils;
import app.event.util.ReportingSettings;
import app.modifier.FloatModifier;

public final class SinusoidalRotationModifier extends FloatModifier {
    public final float baseValue;
    public final float range;
    public float startRotation;

    public SinusoidalRotationModifier(final float duration, final float radius, final float minSpeed, final float maxSpeed) {
        super(duration, 0f, radius, null, ReportingSettings.linear());
        this.baseValue = minSpeed;
        this.range = maxSpeed;
    }

    @Override
    public final void onInitialize(final float duration, Object target) {
        // The rotation is captured once, so every swing is centred on it rather than accumulating.
        startRotation = ((EventData) target).getRotation();
    }

    @Override
    public final void onApply(final Object target, final float init, final float speedMultiplier) {
        EventData popup = (EventData) target;
        final float baseValueRange = GameUtils.diffScaleOffset(this.range, this.baseValue, init, this.baseValue);
        // Math.sin takes radians; the entity's current scale is passed back unchanged.
        popup.setRotation(baseValueRange * ((float) Math.sin(speedMultiplier)) + startRotation, popup.getScale());
    }
}
