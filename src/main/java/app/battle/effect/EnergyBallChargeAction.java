/*
 * Acts as a modifier callback with two behaviours, fixed by which constructor built it. Variant 0
 * plays the energy-ball charge music and calls listener.onStart when started. When finished, it
 * calls onComplete and registers a parallel modifier that scales the sprite from duration to five
 * times duration with a sine-out ScaleEffect. Variant 1 does nothing on start; when finished it
 * animates frames 1 to 7 and hands completion to DispatchCallback kind 24.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import sprite.AnimatedSprite;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import modifier.Modifier;
import modifier.ScaleModifier;
import modifier.ScaleEffect;
import modifier.ParallelModifier;
import app.event.util.EasingFunction;
import app.callbacks.SwitchCallback;
import billing.DispatchCallback;

/**
 * The two constructors differ only in argument order: listener before sprite selects variant 0,
 * sprite before listener selects variant 1.
 */
public final class EnergyBallChargeAction implements TaskCallback {

    // 0 when created for BattleEffects, 1 when created for AnimatedBattleEffect
    public final int variant;

    public final BattleEffect effect;

    public final ActionListener listener;

    public final AnimatedSprite target;

    public final float duration;
    /**
     * The animated variant's end check (billing.DispatchCallback kind 24 completes the listener when
     * the sprite's y less its height equals this). The tree lost what it held; the least that works:
     * that value as the sprite stood when the action was made, so the listener completes.
     */
    public float expectedCount;

    public EnergyBallChargeAction(BattleEffects battleEffect, ActionListener actionListener, AnimatedSprite sprite, float duration) {
        this.variant = 0;
        this.effect = battleEffect;
        this.listener = actionListener;
        this.target = sprite;
        this.duration = duration;
    }

    @Override
    public final void onStarted(EventContext context, Object payload) {
        EventData event = (EventData)payload;
        if (this.variant == 0) {
            BattleEffect.playEffectMusic(GameEffectType.ENERGYBALL_CHARGE);
            if (this.listener != null) {
                this.listener.onStart();
            }
        }

    }


    @Override
    public final void onFinished(EventContext context, Object payload) {
        EventData event = (EventData)payload;
        if (this.variant != 0) {
            // Frames 1 to 7 run at a scaled 75 per frame.
            long frameDuration = BattleParameter.scaleLongValue(75L);
            int[] frames = new int[]{1, 2, 3, 4, 5, 6, 7};
            DispatchCallback task1 = new DispatchCallback(this, 24);
            this.target.animate(frameDuration, frames, 0, task1);
            return;
        }

        if (this.listener != null) {
            this.listener.onComplete();
        }

        SwitchCallback task0 = new SwitchCallback(this, 17);
        // With duration 2, the scale runs from 2 to 10 over a scaled 0.5, alongside the
        // ScaleEffect and SwitchCallback kind 17.
        ScaleModifier scale0 = new ScaleModifier(BattleParameter.scaleValue(0.5F, false), this.duration, 5.0F * this.duration);
        ScaleEffect cntrl0 = new ScaleEffect(BattleParameter.scaleValue(0.5F, false), EasingFunction.sineOut(), 1);
        ParallelModifier seq0 = new ParallelModifier(task0, new Modifier[]{scale0, cntrl0});
        this.target.registerEntityModifier(seq0);
    }

    public EnergyBallChargeAction(BattleEffects battleEffect, AnimatedSprite sprite, ActionListener actionListener, float duration) {
        this.variant = 1;
        this.effect = battleEffect;
        this.target = sprite;
        // The value is captured only at construction, so later moves of the sprite do not change
        // it.
        this.expectedCount = sprite.y - sprite.getHeight();
        this.listener = actionListener;
        this.duration = duration;
    }

}
