package app.battle.effect;

import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import context.EventContext;
import modifier.TaskCallback;

/**
 * The end of the squash that follows a pound (SquashEffects' pound-squash kinds 0 to 2): like
 * EffectFinishHandler without the squash sound (the pound sounds itself), the listener starts and
 * completes with the squash, and the actor is put back in shape and place at its end.
 */
public final class EffectEndHandler implements TaskCallback<Object> {
    public final SquashEffects battleHandler;
    public final ActionListener callback;
    public final BattleActor actor;
    public final int mode;

    public EffectEndHandler(final SquashEffects battleHandler, final ActionListener callback, final BattleActor actor, final int mode) {
        this.battleHandler = battleHandler;
        this.callback = callback;
        this.actor = actor;
        this.mode = mode;
    }

    @Override
    public void onStarted(final EventContext modifier, final Object entity) {
        if (this.callback != null) {
            this.callback.onStart();
        }
    }

    @Override
    public void onFinished(final EventContext modifier, final Object entity) {
        if (this.callback != null) {
            this.callback.onComplete();
        }
        SquashEffects.resetAndCenter(this.battleHandler, this.actor);
    }
}
