/*
 * Sets up a pair of mirrored particle sprites when a task starts. onStarted gives each sprite the
 * same blend values, initializers and colour-shift particle modifier, which differ only in the
 * sign of its first two movement arguments. It then attaches both sprites to the controller and
 * notifies the optional listener. All state arrives through the constructor and is final, so the
 * object only wires together sprites built elsewhere. onFinished only casts its caller and changes
 * nothing.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import particle.ActionSprite;
import app.particle.initializer.AlphaModifier;
import app.particle.initializer.MoveModifier;
import app.particle.modifier.ColorFlickerModifier;
import app.particle.modifier.ColorShift;

public final class BiteDamageCallback implements TaskCallback {
    /**
     * Selects the switch branch in both callbacks: 0 takes the first case and any other value
     * takes the default, but both branches run the same steps.
     */
    public final int mode;
    public final ActionSprite leftSprite;
    public final ActionSprite rightSprite;
    /**
     * Passed as both the first and the second argument of the first AlphaModifier on each sprite.
     */
    public final float offset;
    public final EventData controller;
    /**
     * May be null; onStarted checks for null before calling onStart.
     */
    public final ActionListener callback;


    public BiteDamageCallback(final ActionSprite leftSprite, final float offset, final EventData controller, final ActionSprite rightSprite, final ActionListener callback, int mode) {
        this.mode = mode;
        this.leftSprite = leftSprite;
        this.offset = offset;
        this.controller = controller;
        this.rightSprite = rightSprite;
        this.callback = callback;
    }

    @Override
    public final void onStarted(EventContext eventContext, Object caller) {
        switch (mode) {
            case 0 -> {
                // The cast runs first, so a caller that is not an EventData throws
                // ClassCastException before either sprite is changed.
                EventData data = (EventData) caller;
                this.leftSprite.blendSource = 770;
                this.leftSprite.blendDestination = 1;

                // Initializers are added before attachChild, so each sprite is fully configured by
                // the time the controller takes it.
                this.leftSprite.addInitializer(new AlphaModifier(this.offset, this.offset, 0));
                // The left sprite gets -10 and -150 as its first two move arguments where the
                // right sprite gets 10 and 150; the last two arguments match, so the pair mirror
                // each other on that axis.
                this.leftSprite.addInitializer(new MoveModifier(-10.0f, -150.0f, 10.0f, 150.0f, false));
                this.leftSprite.addInitializer(new AlphaModifier(0.0f, 360.0f, 1));
                // One scaled value feeds both ColorFlickerModifier arguments, while the ColorShift
                // below calls scaleValue(0.5f, false) again on its own.
                float leftScale = BattleParameter.scaleValue(0.5f, false);
                this.leftSprite.addInitializer(new ColorFlickerModifier(leftScale, leftScale));
                this.leftSprite.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.5f, false), 0.6f, 1.2f));
                this.controller.attachChild(this.leftSprite);

                this.rightSprite.blendSource = 770;
                this.rightSprite.blendDestination = 1;

                this.rightSprite.addInitializer(new AlphaModifier(this.offset, this.offset, 0));
                this.rightSprite.addInitializer(new MoveModifier(10.0f, 150.0f, 10.0f, 150.0f, false));
                this.rightSprite.addInitializer(new AlphaModifier(0.0f, 360.0f, 1));
                float rightScale = BattleParameter.scaleValue(0.5f, false);
                this.rightSprite.addInitializer(new ColorFlickerModifier(rightScale, rightScale));
                this.rightSprite.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.5f, false), 0.6f, 1.2f));
                this.controller.attachChild(this.rightSprite);

                // The listener is told only after both sprites are attached, so it can rely on
                // them being in the controller.
                if (this.callback != null) {
                    this.callback.onStart();
                }
            }
            default -> {
                EventData data = (EventData) caller;
                this.leftSprite.blendSource = 770;
                this.leftSprite.blendDestination = 1;

                this.leftSprite.addInitializer(new AlphaModifier(this.offset, this.offset, 0));
                this.leftSprite.addInitializer(new MoveModifier(-10.0f, -150.0f, 10.0f, 150.0f, false));
                this.leftSprite.addInitializer(new AlphaModifier(0.0f, 360.0f, 1));
                float leftScale = BattleParameter.scaleValue(0.5f, false);
                this.leftSprite.addInitializer(new ColorFlickerModifier(leftScale, leftScale));
                this.leftSprite.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.5f, false), 0.6f, 1.2f));
                this.controller.attachChild(this.leftSprite);

                this.rightSprite.blendSource = 770;
                this.rightSprite.blendDestination = 1;

                this.rightSprite.addInitializer(new AlphaModifier(this.offset, this.offset, 0));
                this.rightSprite.addInitializer(new MoveModifier(10.0f, 150.0f, 10.0f, 150.0f, false));
                this.rightSprite.addInitializer(new AlphaModifier(0.0f, 360.0f, 1));
                float rightScale = BattleParameter.scaleValue(0.5f, false);
                this.rightSprite.addInitializer(new ColorFlickerModifier(rightScale, rightScale));
                this.rightSprite.addParticleModifier(new ColorShift(BattleParameter.scaleValue(0.5f, false), 0.6f, 1.2f));
                this.controller.attachChild(this.rightSprite);

                if (this.callback != null) {
                    this.callback.onStart();
                }
            }
        }
    }

    @Override
    public final void onFinished(EventContext eventContext, Object caller) {
        switch (mode) {
            case 0 -> {
                // Only the cast runs here: a caller that is not an EventData throws
                // ClassCastException, and any other caller leaves all state unchanged.
                EventData data = (EventData) caller;
            }
            default -> {
                EventData data = (EventData) caller;
            }
        }
    }
}
