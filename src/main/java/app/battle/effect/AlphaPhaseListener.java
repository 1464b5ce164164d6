package app.battle.effect;

/**
 * The jaw fade ends of the crystal fang bite (SequenceCallback2 kind 1): the same steps as the
 * plain bite's (AlphaStepListener): kind 0 = upper jaw, kind 1 = lower jaw and the bursts.
 */
public final class AlphaPhaseListener extends AlphaStepListener {
    public AlphaPhaseListener(SequenceCallback2 owner, int kind) {
        super(owner, kind);
    }
}
