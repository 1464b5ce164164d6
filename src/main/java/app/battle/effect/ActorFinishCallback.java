/*
 * Bridges an animation task to an optional ActionListener: task start forwards to the listener's
 * onStart, and task finish forwards to onComplete and then calls SquashEffects.resetAndCenter for
 * the stored owner and actor. The kind value is stored per instance, but kinds 0, 1 and every
 * other value run identical code in both methods.
 */
package app.battle.effect;

import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorFinishCallback implements TaskCallback {
    /**
     * Chosen at construction; no branch currently behaves differently for it.
     */
    public final int kind;
    public final SquashEffects owner;
    public final ActionListener callback;
    public final BattleActor actor;

    public ActorFinishCallback(SquashEffects owner, ActionListener callback, BattleActor actor, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.actor = actor;
    }

    @Override
    public final void onStarted(EventContext ctx, Object raw) {
        // The unused cast still throws ClassCastException when raw is not an EventData, before the
        // listener is reached.
        EventData event = (EventData) raw;
        switch (this.kind) {
            case 0: {
                if (this.callback != null) {
                    this.callback.onStart();
                }
                return;
            }
            case 1: {
                if (this.callback != null) {
                    this.callback.onStart();
                }
                return;
            }
            default: {
                if (this.callback != null) {
                    this.callback.onStart();
                }
                return;
            }
        }
    }

    @Override
    public final void onFinished(EventContext ctx, Object raw) {
        EventData event = (EventData) raw;
        switch (this.kind) {
            case 0: {
                if (this.callback != null) {
                    this.callback.onComplete();
                }
                // The listener is notified first, so it runs before resetAndCenter touches this
                // owner and actor; a null listener skips straight to the reset.
                SquashEffects.resetAndCenter(this.owner, this.actor);
                return;
            }
            case 1: {
                if (this.callback != null) {
                    this.callback.onComplete();
                }
                SquashEffects.resetAndCenter(this.owner, this.actor);
                return;
            }
            default: {
                if (this.callback != null) {
                    this.callback.onComplete();
                }
                SquashEffects.resetAndCenter(this.owner, this.actor);
                return;
            }
        }
    }
}
