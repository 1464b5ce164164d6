package app.battle.effect;

import context.EventContext;
import modifier.TaskCallback;

/**
 * Delay listener of the battle effect queue (owner, kind), registered on the intro scene.
 * 0: the effect's own play time is over: its callback is told it is complete, and an inactive
 *    effect (no part wait that moves the queue on, see EffectQueueCallback) moves the queue on.
 * 1: the damage parts of all targets were shown: the queue moves on to the next effect.
 */
public final class GameStateCallback implements TaskCallback<Object> {
    public final BattleEffectQueue owner;
    public final int kind;

    public GameStateCallback(BattleEffectQueue owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStarted(EventContext modifier, Object item) {
    }

    @Override
    public void onFinished(EventContext modifier, Object item) {
        if (this.kind == 0) {
            final EffectParams effect = this.owner.currentEffect;
            if (effect != null && effect.callback != null) {
                effect.callback.onComplete();
            }
            if (effect != null && !effect.active) {
                this.owner.advanceQueue(false);
            }
        } else {
            this.owner.advanceQueue(false);
        }
    }
}
