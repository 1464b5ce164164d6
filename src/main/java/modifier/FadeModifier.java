package modifier;

/**
 * An alpha fade under the name the drawer builds it by. (duration, from, to) fades the alpha
 * between the two values; (duration, [listener,] ease, id) fades in (id 0: alpha 0 to 1) or out
 * (id 1: alpha 1 to 0), as ScaleEffect does with the same arguments.
 */
public class FadeModifier extends AlphaModifier {

    public FadeModifier(float duration, float from, float to) {
        super(duration, from, to, AlphaModifier.ALPHA);
    }

    /** Fades in (id 0) or out (id 1) evenly. */
    public FadeModifier(float duration, int id) {
        this(duration, null, easing.FadeEasing.getInstance(), id);
    }

    public FadeModifier(float duration, easing.TaskCallback ease, int id) {
        this(duration, null, ease, id);
    }

    public FadeModifier(float duration, TaskCallback listener, easing.TaskCallback ease, int id) {
        super(duration, id == ScaleEffect.FADE_OUT ? 1.0f : 0.0f, id == ScaleEffect.FADE_OUT ? 0.0f : 1.0f,
                listener, ease, AlphaModifier.ALPHA);
    }
}
