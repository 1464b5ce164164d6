package numeric;

/** Float arithmetic helpers of the ease functions. */
public final class FloatMath {

    private FloatMath() {
    }

    /** a * b * c + d (the bounce ease's quadratic pieces: 7.5625 * t * t + offset). */
    public static float multiplyAdd(final float a, final float b, final float c, final float d) {
        return a * b * c + d;
    }
}
