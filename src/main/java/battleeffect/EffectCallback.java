package battleeffect;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The end of a potion a confused actor used during a status effect (billing MultiCallback kind
 * 20, kind 0 here): the status effect's own listener (the owner's argument) completes.
 */
public final class EffectCallback implements ActionListener {

    public final Object owner;
    public final int kind;

    public EffectCallback(final Object owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.owner instanceof billing.MultiCallback) {
            final Object listener = ((billing.MultiCallback) this.owner).argument;
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onComplete();
            }
        }
    }
}
