package emitter;

/**
 * Where a particle system spawns its particles (the particle emitter): a centre (x, y), and a random
 * point of the shape around it.
 */
public abstract class ShapeBase {

    protected static final java.util.Random RANDOM = new java.util.Random();

    public float x;
    public float y;

    protected ShapeBase(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setCenter(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Writes a spawn point into out[0] (x) and out[1] (y). */
    public abstract void getPositionOffset(float[] out);
}
