package app.battle.effect.modifier;

import entity.EventData;
import modifier.BaseModifier;

/**
 * Scales the entity about a fixed centre: x from fromScaleX to toScaleX and y from fromScaleY to
 * toScaleY over the duration, with the scale centre set to (centerX, centerY) when it starts.
 * The pillar columns use it to make each flame pulse about the middle of its tile.
 */
public class ScalePulseModifier extends BaseModifier {
    public final float fromScaleX;
    public final float toScaleX;
    public final float fromScaleY;
    public final float toScaleY;
    public final float centerX;
    public final float centerY;

    public ScalePulseModifier(float duration, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY,
            float centerX, float centerY, easing.TaskCallback ease) {
        super(duration, null, ease);
        this.fromScaleX = fromScaleX;
        this.toScaleX = toScaleX;
        this.fromScaleY = fromScaleY;
        this.toScaleY = toScaleY;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void onStart(EventData item) {
        item.setScaleCenter(this.centerX, this.centerY);
    }

    @Override
    protected void apply(float fraction, EventData item) {
        item.setScale(lerp(this.fromScaleX, this.toScaleX, fraction), lerp(this.fromScaleY, this.toScaleY, fraction));
    }

    @Override
    public ScalePulseModifier deepCopy() {
        return new ScalePulseModifier(this.duration, this.fromScaleX, this.toScaleX, this.fromScaleY, this.toScaleY,
                this.centerX, this.centerY, this.ease);
    }
}
