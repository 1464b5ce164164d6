package region;

/** The size of an image in pixels. */
public class Bounds {
    public int width;
    public int height;

    public Bounds(final int width, final int height) {
        this.width = width;
        this.height = height;
    }
}
