package app.event.util;

/**
 * Sine in-out curve for the side-to-side sway of rising bubbles (BattleEffectPack): slow at both
 * turning points, fastest in the middle of each swing.
 */
public final class SwayEasing implements easing.TaskCallback {
    private static SwayEasing instance;

    public static SwayEasing getInstance() {
        if (instance == null) {
            instance = new SwayEasing();
        }
        return instance;
    }

    @Override
    public float ease(final float secondsElapsed, final float duration) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * secondsElapsed / duration));
    }
}
