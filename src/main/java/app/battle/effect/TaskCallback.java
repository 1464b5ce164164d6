package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.event.EventAbstract;

/**
 * Follow-up listener picked by kind (owner, kind).
 * 13: the battle queue's effect message is over (BattleEffectQueue): its effect's listener hears the end,
 *     then the queue moves on.
 * 23: a pound throw landed (CallbackDispatcher kind 4, owner ThrowEffectCallback): as the
 *     ActionDispatcher's kind 16, the start tells onFinish, the end tells onCancel and gives the view
 *     back to its pool.
 * 25: an event's walk is over: the event goes on.
 */
public final class TaskCallback implements ActionListener {
    public final Object owner;
    public final int kind;

    /** The owner under the name CallbackDispatcher kind 2 reads. */
    public final Object target;

    public TaskCallback(Object owner, int kind) {
        this.owner = owner;
        this.target = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.kind == 23) {
            final ActionListener onFinish = ((ThrowEffectCallback)((CallbackDispatcher)this.owner).target).onFinish;
            if (onFinish != null) {
                onFinish.onStart();
            }
        }
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 13: {
                // As ActionWrapperB kind 13: the message's effect hears its end, then the queue moves on.
                final EffectParams effect = ((BattleEffectQueue)this.owner).currentEffect;
                if (effect != null && effect.callback != null) {
                    effect.callback.onComplete();
                }
                ((BattleEffectQueue)this.owner).advanceQueue(false);
                return;
            }
            case 23: {
                final ThrowEffectCallback throwEffect = (ThrowEffectCallback)((CallbackDispatcher)this.owner).target;
                if (throwEffect.onCancel != null) {
                    throwEffect.onCancel.onComplete();
                }
                throwEffect.context.actorPool.recycle(throwEffect.view);
                return;
            }
            default:
                if (this.owner instanceof EventAbstract) {
                    ((EventAbstract)this.owner).advanceEvent(null);
                }
        }
    }
}
