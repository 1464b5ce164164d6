/*
 * Drives sprites through their animations for two kinds of owner. Built for a BeamFistEffect,
 * modes 0 and 1 show the sprite when its animation begins and start a pound effect centred on it.
 * On finish they notify the listener and return the sprite to the body or tail pool. Built for a
 * BattleEffectSet, mode 2 ignores the start, and at the finish it fades the sprite with two alpha
 * modifiers whose ends are reported through ProjectileActionDispatcher.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import context.EventContext;
import app.event.util.EasingFunction;
import particle.ActionSprite;
import modifier.AlphaModifier;
import modifier.TaskCallback;
import entity.Entity;
import entity.EventData;
import sprite.Sprite;
import app.ui.ZOrderEntityGroup;

// Modes 0 and 1 reveal the sprite and play a pound effect on it; mode 2 fades the sprite out when it ends.
public final class EffectAnimationListener implements TaskCallback {
    /**
     * The first constructor takes mode from its caller, and the second always sets 2. Any value
     * other than 0 or 1 takes the fade branch.
     */
    public final int mode;
    public final BattleEffect effect;
    public final Sprite sprite;
    public final ActionListener listener;
    public final Object payload;
    public final EventData group;
    /** Under the names the fade's end (ProjectileActionDispatcher) reads: mode 2's two particle
     * systems (payload, then the second one; group stays null there), the listener and the effect. */
    public final Object target;
    /**
     * Holds the second particle system in mode 2 and stays null for the first constructor.
     */
    public final Object action;
    public final ActionListener callback;
    public final Object scene;

    /**
     * For modes 0 and 1, group must be a ZOrderEntityGroup, because onStarted casts it to call
     * bringToFront.
     */
    public EffectAnimationListener(BeamFistEffect effect, Sprite sprite, BattleEffect payload, EventData group, ActionListener listener, int mode) {
        this.mode = mode;
        this.effect = effect;
        this.sprite = sprite;
        this.payload = payload;
        this.group = group;
        this.listener = listener;
        this.target = payload;
        this.action = null;
        this.callback = listener;
        this.scene = effect;
    }

    public EffectAnimationListener(BattleEffectSet effect, Sprite sprite, ActionListener listener, ActionSprite payload, ActionSprite group) {
        this.mode = 2;
        this.effect = effect;
        this.sprite = sprite;
        this.listener = listener;
        this.payload = payload;
        this.group = null;
        this.target = payload;
        this.action = group;
        this.callback = listener;
        this.scene = effect;
    }

    @Override
    public final void onStarted(EventContext context, Object item) {
        switch(this.mode) {
        case 0: {
            EventData data = (EventData)item;
            // The pound is placed at the sprite's centre, passed as the second coordinate pair
            // with the first left at 0, 0. For example, a sprite at x 100, y 50 sized 40 by 20
            // gives 120, 60. The pound gets no listener of its own.
            this.sprite.setVisible(true);
            ((BattleEffect)this.payload).start(0.0F, 0.0F, this.sprite.x + this.sprite.getWidth() * 0.5F, this.sprite.y + this.sprite.getHeight() * 0.5F, ((BeamFistEffect)this.effect).actor, ((BeamFistEffect)this.effect).target, ((BeamFistEffect)this.effect).battleInfo, EffectType.POUND, this.group, false, null);
            ((ZOrderEntityGroup)this.group).bringToFront(this.sprite);
            break;
        }
        case 1: {
            EventData data = (EventData)item;
            this.sprite.setVisible(true);
            ((BattleEffect)this.payload).start(0.0F, 0.0F, this.sprite.x + this.sprite.getWidth() * 0.5F, this.sprite.y + this.sprite.getHeight() * 0.5F, ((BeamFistEffect)this.effect).actor, ((BeamFistEffect)this.effect).target, ((BeamFistEffect)this.effect).battleInfo, EffectType.POUND, this.group, false, null);
            ((ZOrderEntityGroup)this.group).bringToFront(this.sprite);
            break;
        }
        default: {
            EventData data = (EventData)item;
            break;
        }
        }

    }

    @Override
    public final void onFinished(EventContext context, Object item) {
        switch(this.mode) {
        case 0: {
            EventData data = (EventData)item;
            // The listener hears of completion before the sprite goes back to bodyEffect, so it
            // runs while the sprite is still out of the pool.
            if (this.listener != null) {
                this.listener.onComplete();
            }

            ((BeamFistEffect)this.effect).bodyEffect.release(this.sprite);
            break;
        }
        case 1: {
            EventData data = (EventData)item;
            if (this.listener != null) {
                this.listener.onComplete();
            }

            ((BeamFistEffect)this.effect).tailEffect.release(this.sprite);
            break;
        }
        default: {
            EventData data = (EventData)item;
            // Both fades last BattleParameter.scaleValue(0.2F, false). One goes from 0.6 to 0, and
            // the other goes from 1 to 0 with sine-in easing. Each reports to a
            // ProjectileActionDispatcher with index 0 or 1.
            AlphaModifier fade = new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 0.6F, 0.0F, new ProjectileActionDispatcher(this, 0), 0);
            Entity entity = this.sprite;
            entity.registerEntityModifier(fade);
            entity.registerEntityModifier(new AlphaModifier(BattleParameter.scaleValue(0.2F, false), 1.0F, 0.0F, new ProjectileActionDispatcher(this, 1), EasingFunction.sineIn(), 0));
            break;
        }
        }

    }
}
