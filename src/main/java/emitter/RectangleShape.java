package emitter;

/**
 * Spawns particles at random points of a rectangle given by its centre and size.
 */
public class RectangleShape extends ShapeBase {

    public float width;
    public float height;
    /** Half the size, kept in step by the callers that resize the rectangle (BattleEffectHandler's spores); the spawn uses width and height. */
    public float halfWidth;
    public float halfHeight;

    public RectangleShape(float centerX, float centerY, float width, float height) {
        super(centerX, centerY);
        this.width = width;
        this.height = height;
        this.halfWidth = width * 0.5f;
        this.halfHeight = height * 0.5f;
    }

    @Override
    public void getPositionOffset(float[] out) {
        out[0] = x - width * 0.5f + RANDOM.nextFloat() * width;
        out[1] = y - height * 0.5f + RANDOM.nextFloat() * height;
    }
}
