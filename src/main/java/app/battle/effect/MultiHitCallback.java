package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Wraps the effect listener of a double (kind 0) or triple (kind 1) hit splash, whose listener
 * reaches two upper splashes: each start is passed on (a hit per splash), and the wrapped
 * listener completes once, when the last of the two splashes has ended. notifyEnd is the
 * effect's end flag as the splash call got it.
 */
public final class MultiHitCallback implements ActionListener {
    public final BattleEffectPack pack;
    public final boolean notifyEnd;
    public final ActionListener listener;
    public final int kind;
    public int completed;

    public MultiHitCallback(final BattleEffectPack pack, final boolean notifyEnd, final ActionListener listener, final int kind) {
        this.pack = pack;
        this.notifyEnd = notifyEnd;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }

    @Override
    public void onComplete() {
        // Both kinds hand this listener to two splashes.
        this.completed++;
        if (this.completed == 2 && this.listener != null) {
            this.listener.onComplete();
        }
    }
}
