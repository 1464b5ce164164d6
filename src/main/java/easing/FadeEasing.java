package easing;

/**
 * The ease the drawer's fades run with: an even (linear) change over the duration, one shared
 * instance.
 */
public final class FadeEasing implements TaskCallback {

    private static FadeEasing instance;

    private FadeEasing() {
    }

    public static FadeEasing getInstance() {
        if (instance == null) {
            instance = new FadeEasing();
        }
        return instance;
    }

    @Override
    public float ease(final float secondsElapsed, final float duration) {
        return duration <= 0f ? 1f : secondsElapsed / duration;
    }
}
