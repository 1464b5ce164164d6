package app.battle.effect;

/**
 * The jaw fade ends of the crystal fang bite (BiteCleanupCallback kind 1): the same steps as the
 * plain bite's (AlphaStepListener): kind 0 = upper jaw, kind 1 = lower jaw and the bursts.
 */
public final class AlphaPhaseListener extends AlphaStepListener {
    public AlphaPhaseListener(BiteCleanupCallback owner, int kind) {
        super(owner, kind);
    }
}
