/*
 * Chains a pound effect after another step. Start events are passed on to the wrapped listener,
 * and on completion the effect is started at the stored coordinates with the trigger's actor,
 * target and params. The mode only decides which wrapper object is handed to that new effect as
 * its own listener.
 */
package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;

import org.andengine.util.color.Color;

import entity.EventData;

// When the wrapped step completes, plays a pound effect using the trigger's actor, target and params.
public final class DelayedEffectCallback implements ActionListener {
    /**
     * Zero wraps the follow-up in ActionWrapperB with 6, and any other value uses ActionDispatcher
     * with 4.
     */
    public final int mode;
    public final BattleEffect trigger;
    public final ActionListener listener;
    public final BattleEffect effect;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;
    public final EventData group;

    public DelayedEffectCallback(BattleEffect trigger, ActionListener listener, BattleEffect effect, float x1, float y1, float x2, float y2,
            EventData group, int mode) {
        this.mode = mode;
        this.trigger = trigger;
        this.listener = listener;
        this.effect = effect;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.group = group;
    }

    @Override
    public final void onStart() {
        switch(this.mode) {
        case 0: {
            // A null listener is allowed, and the start event is then dropped.
            ActionListener callback = this.listener;
            if (callback != null) {
                callback.onStart();
            }
            break;
        }
        default: {
            ActionListener callback = this.listener;
            if (callback != null) {
                callback.onStart();
            }
        }
        }

    }

    @Override
    public final void onComplete() {
        switch(this.mode) {
        case 0: {
            BattleEffect source = this.trigger;
            // params is the trigger's own battleInfo object, so the tint set next also stays on
            // the trigger after this call.
            EffectParams params = source.battleInfo;
            params.tint = Color.a;
            // The wrapper receives this instance, so its public listener, coordinates and group
            // are reachable once the pound ends.
            this.effect.start(this.x1, this.y1, this.x2, this.y2, source.actor, source.target, params, EffectType.POUND, this.group, true, new ActionWrapperB(this, 6));
            break;
        }
        default: {
            BattleEffect source = this.trigger;
            EffectParams params = source.battleInfo;
            params.tint = Color.a;
            this.effect.start(this.x1, this.y1, this.x2, this.y2, source.actor, source.target, params, EffectType.POUND, this.group, true, new ActionDispatcher(this, 4));
        }
        }

    }
}
