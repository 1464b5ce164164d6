package app.battle.control;

import app.battle.effect.BattleEffectPack;
import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * The first bubble of a bubble beam (BattleEffectPack.spawnBubbleBeam): when it reaches the target
 * the beam's listener is told the hit starts; the last bubble carries the finish.
 */
public final class BeamStartCallback implements ActionListener {
    public final BattleEffectPack pack;
    public final boolean flipped;
    public final ActionListener listener;

    public BeamStartCallback(final BattleEffectPack pack, final boolean flipped, final ActionListener listener) {
        this.pack = pack;
        this.flipped = flipped;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
        if (this.listener != null) {
            this.listener.onStart();
        }
    }
}
