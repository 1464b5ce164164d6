// Stand-in for AndEngine's org.andengine.util.color.Color (an RGBA colour with float channels 0..1).
// The short constant and method names (a, b, c, ..., i(), c()) are the names the game's code calls.
package org.andengine.util.color;

/**
 * Holds an RGBA colour as four plain floats that the getters and setters read and write directly;
 * AndEngine's Color also keeps packed int and float forms refreshed on each change, which this
 * stub never computes.
 */
public class Color implements java.io.Serializable {

    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);
    public static final Color RED = new Color(1f, 0f, 0f, 1f);
    public static final Color YELLOW = new Color(1f, 1f, 0f, 1f);
    public static final Color GREEN = new Color(0f, 1f, 0f, 1f);
    public static final Color CYAN = new Color(0f, 1f, 1f, 1f);
    public static final Color BLUE = new Color(0f, 0f, 1f, 1f);
    public static final Color PINK = new Color(1f, 0f, 1f, 1f);
    public static final Color TRANSPARENT = new Color(0f, 0f, 0f, 0f);

    /** White: used to reset a tint. */
    public static final Color a = WHITE;
    /** Black: used for fades to black. */
    public static final Color b = BLACK;
    /** Red: damage and warning tints. */
    public static final Color c = RED;
    public static final Color d = YELLOW;
    public static final Color e = CYAN;
    /** Green: healing and success tints. */
    public static final Color k = GREEN;
    public static final Color l = BLUE;
    public static final Color m = new Color(0.8f, 0.8f, 0.8f, 1f);
    public static final Color n = PINK;
    public static final Color a_4 = TRANSPARENT;

    private float red;
    private float green;
    private float blue;
    private float alpha;

    public Color(final float red, final float green, final float blue) {
        this(red, green, blue, 1f);
    }

    public Color(final float red, final float green, final float blue, final float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    public float getAlpha() {
        return this.alpha;
    }

    /** Obfuscated name of {@link #getAlpha()}. */
    public float c() {
        return this.alpha;
    }

    public void setRed(final float red) {
        this.red = red;
    }

    public void setGreen(final float green) {
        this.green = green;
    }

    public void setBlue(final float blue) {
        this.blue = blue;
    }

    public void setAlpha(final float alpha) {
        this.alpha = alpha;
    }

    public void set(final float red, final float green, final float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void set(final float red, final float green, final float blue, final float alpha) {
        set(red, green, blue);
        this.alpha = alpha;
    }

    public void set(final Color color) {
        set(color.red, color.green, color.blue, color.alpha);
    }

    /** Obfuscated name of {@link #set(Color)}. */
    public void i(final Color color) {
        set(color);
    }

    public boolean isSameAs(final Color other) {
        return other != null && this.red == other.red && this.green == other.green
                && this.blue == other.blue && this.alpha == other.alpha;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof Color && isSameAs((Color) o);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {this.red, this.green, this.blue, this.alpha});
    }

    @Override
    public String toString() {
        return "[Red: " + this.red + ", Green: " + this.green + ", Blue: " + this.blue + ", Alpha: " + this.alpha + "]";
    }
}
