package tween;

import modifier.AlphaModifier;

/**
 * A one-value tween from {@code from} to {@code to} over {@code duration} seconds; {@code id} picks
 * the value as AlphaModifier's ids do (0 = alpha). StageAssetAbstract.runMoveSequence makes the
 * stage windows' light flicker with it (alpha 0.3 to 0.05 and back).
 */
public class TweenModifier extends AlphaModifier {

    public TweenModifier(final float duration, final float from, final float to, final int id) {
        super(duration, from, to, id);
    }
}
