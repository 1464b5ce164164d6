package app.actor.path;

import app.battle.effect.BattleEffectQueue;
import context.EventContext;
import modifier.TaskCallback;

/**
 * Delay listener of the battle's effect queue (owner, astral, kind). Kind 3: the pause after a
 * labelled effect's message is over, so the effect is dispatched and its timer started, as the
 * queue does at once for effects without a label.
 */
public final class ActorPathCallback implements TaskCallback<Object> {
    public final BattleEffectQueue owner;
    public final boolean astral;
    public final int kind;

    public ActorPathCallback(BattleEffectQueue owner, boolean astral, int kind) {
        this.owner = owner;
        this.astral = astral;
        this.kind = kind;
    }

    @Override
    public void onStarted(EventContext modifier, Object item) {
    }

    @Override
    public void onFinished(EventContext modifier, Object item) {
        if (this.kind == 3) {
            this.owner.dispatchEffect(this.owner.currentEffect.enabled);
            this.owner.startEffectTimer(this.astral);
        }
    }
}
