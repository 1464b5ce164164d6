package app.battle.effect;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Wraps the effect listener of a double (kind 0) or triple (kind 1) hit splash, whose listener
 * reaches two upper splashes: the first start and the last end are those of the first commit's
 * BattleMusicCallback (the splash sound, the effect's hit landed through endBattle, the wrapped
 * listener told, the queue moved on), once for the effect. notifyEnd is the effect's sound flag
 * as the splash call got it.
 */
public final class MultiHitCallback implements ActionListener {
    public final BattleEffectPack pack;
    public final boolean notifyEnd;
    public final ActionListener listener;
    public final int kind;
    public final BattleMusicCallback end;
    public int started;
    public int completed;

    public MultiHitCallback(final BattleEffectPack pack, final boolean notifyEnd, final ActionListener listener, final int kind) {
        this.pack = pack;
        this.notifyEnd = notifyEnd;
        this.listener = listener;
        this.kind = kind;
        this.end = new BattleMusicCallback(pack, notifyEnd, listener, kind);
    }

    @Override
    public void onStart() {
        if (this.started++ == 0) {
            this.end.onStart();
        }
    }

    @Override
    public void onComplete() {
        // Both kinds hand this listener to two splashes.
        this.completed++;
        if (this.completed == 2) {
            this.end.onComplete();
        }
    }
}
